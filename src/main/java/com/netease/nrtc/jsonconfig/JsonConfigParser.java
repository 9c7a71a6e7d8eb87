/*
 * Turns a JSON document with optional "default" and "extra" objects into a map holding one flat
 * key-value map per present section. Each value passes through the inherited verifyValue, and keys
 * it rejects are dropped. When setGroups has named groups, each section is read as an object of
 * groups and only the listed groups are merged. Empty input or malformed JSON yields an empty map,
 * while I/O failures are rethrown unchecked.
 */
package com.netease.nrtc.jsonconfig;

import android.text.TextUtils;

import com.netease.nrtc.base.Trace;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigParser extends ConfigParser {
   public final List<String> groups;

   /**
    * Replaces the list while skipping blank names and duplicates and keeping first-seen order.
    * Null or empty input leaves no groups, which switches parsing back to whole sections.
    */
   public void setGroups(List<String> names) {
      this.groups.clear();
      if (names != null && names.size() > 0) {
         Iterator<String> it = names.iterator();

         while(it.hasNext()) {
            String name = it.next();
            if (!TextUtils.isEmpty(name) && !this.groups.contains(name)) {
               this.groups.add(name);
            }
         }
      }

   }

   @Override
   public Map<String, Object> parseFile(String path) {
      try {
         // parseStream closes the reader around this stream after reading it fully.
         return this.parseStream(new FileInputStream(path));
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public Map<String, Object> parseStream(InputStream stream) {
      try {
         StringBuilder builder = new StringBuilder();
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

         String line;
         // readLine drops line terminators, so lines are joined with nothing between them.
         while((line = reader.readLine()) != null) {
            builder.append(line);
         }

         reader.close();
         if (builder.length() <= 0) {
            return Collections.emptyMap();
         } else {
            JSONObject root;
            try {
               root = new JSONObject(builder.toString());
            } catch (JSONException e) {
               Trace.error("JsonParser", -1L, "parse error: " + e.getMessage());
               return Collections.emptyMap();
            }

            Map<String, Object> map = new HashMap();
            // without groups the whole section is parsed, otherwise only the listed groups
            boolean skipGroup = this.groups.size() == 0;
            // isNull is true for a missing key or JSON null, and optJSONObject gives null for a
            // non-object. The section is added only when it holds an object.
            if (!root.isNull("default")) {
               JSONObject child = root.optJSONObject("default");
               if (child != null) {
                  Map<String, Object> group = new HashMap();
                  if (skipGroup) {
                     group.putAll(this.parseObject(child));
                  } else {
                     Iterator<String> it = this.groups.iterator();

                     // Groups merge in list order, so a later group overwrites an earlier one on a
                     // shared key, and a missing group adds nothing. Example: groups [a, b] with
                     // default {a:{x:1}, b:{x:2,y:3}} yield {x:2, y:3}.
                     while(it.hasNext()) {
                        String item = it.next();
                        group.putAll(this.parseObject(child.optJSONObject(item)));
                     }
                  }

                  map.put("default", group);
               }
            }

            if (!root.isNull("extra")) {
               JSONObject child = root.optJSONObject("extra");
               if (child != null) {
                  Map<String, Object> extra = new HashMap();
                  if (skipGroup) {
                     extra.putAll(this.parseObject(child));
                  } else {
                     Iterator<String> it = this.groups.iterator();

                     while(it.hasNext()) {
                        String item = it.next();
                        extra.putAll(this.parseObject(child.optJSONObject(item)));
                     }
                  }

                  map.put("extra", extra);
               }
            }

            return map;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   private Map<String, Object> parseObject(JSONObject object) {
      if (object == null) {
         return Collections.emptyMap();
      } else {
         Iterator<String> it = object.keys();
         Map<String, Object> map = new HashMap();

         while(it.hasNext()) {
            String key = it.next();
            // Only the object's direct keys are read, and a null from verifyValue drops the key.
            Object value = this.verifyValue(key, object.opt(key));
            if (value != null) {
               map.put(key, value);
            } else {
               Trace.warn("JsonParser", -1L, "verify fails, discard by key -> " + key);
            }
         }

         return map;
      }
   }

   public JsonConfigParser(Options config) {
      super(config);
      // Starts empty, so parsing uses whole sections until setGroups is called.
      this.groups = new ArrayList(0);
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At each call site T is inferred as RuntimeException, so any Throwable can be rethrown. The
      // method never returns; "throw sneakyThrow(e)" only satisfies the compiler's return
      // analysis.
      throw (T) thrown;
   }
}
