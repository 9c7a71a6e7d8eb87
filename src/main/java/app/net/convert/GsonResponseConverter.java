/*
 * Reads a whole response body as UTF-8 text and parses it with the given adapter. If reading or
 * parsing fails, it tries the text as a generic ResultBase and rethrows as an
 * IllegalArgumentException carrying the server's msg, which ErrorConsumer then shows to the user.
 */
package app.net.convert;

import app.core.Logger;

import com.google.gson.TypeAdapter;
import com.mimedex.jiazhongxiao.base.ResultBase;
import com.mimedex.jiazhongxiao.util.GsonUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;

    public GsonResponseConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        // Stays empty if the read itself fails, so the fallback then parses an empty string.
        String responseText = "";
        T t;
        try {
            responseText = bufferedSource.readUtf8();
            t = adapter.fromJson(responseText);
        } catch (Exception e) {
            // On failure, read the server's message from the generic result wrapper
            Logger.debug("retrofit", e.getMessage());
            ResultBase result = GsonUtil.parseJson(responseText, ResultBase.class);
            // An empty body has no message to tell, so the failure itself goes on.
            if (result == null) throw e;
            throw new IllegalArgumentException(result.msg);
        } finally {
            // Runs on success and on failure alike, so the body's source is always released.
            bufferedSource.close();
        }
        return t;
    }

}
