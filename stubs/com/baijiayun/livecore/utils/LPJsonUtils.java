// Stands in for the live-class SDK's LPJsonUtils (com.baijiayun.livecore): JSON text to and from models.
package com.baijiayun.livecore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LPJsonUtils {
    private static final Gson gson = new Gson();

    public static JsonObject toJsonObject(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    public static <T> T parseString(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toString(Object model) {
        return gson.toJson(model);
    }
}
