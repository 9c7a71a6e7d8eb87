/*
 * Writes ShowClassScheduleInfo as a two-field JSON object and reads it back one name at a time, so
 * field order does not matter.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ShowClassScheduleTypeAdapter:TypeAdapter<ShowClassScheduleInfo>() {
    /**
     * A null writer produces nothing, and a null value still writes an object whose key and value
     * are JSON null.
     */
    override fun write(out: JsonWriter?, value: ShowClassScheduleInfo?) {
       out?.apply {
           beginObject()
           name("key").value(value?.key)
           name("value").value(value?.value)
           endObject()
       }
    }

    /**
     * A null reader returns the empty-string defaults; for example, {"key":"a","x":1} yields key
     * "a" and value "".
     */
    override fun read(`in`: JsonReader?): ShowClassScheduleInfo {
           return ShowClassScheduleInfo().apply {
               if (`in` != null) {
                   `in`.beginObject()
                   while (`in`.hasNext()){
                       // Unknown names are skipped so that extra fields don't break parsing.
                       when(`in`.nextName()){
                           "key"->key=`in`.nextString()
                           "value"->value=`in`.nextString()
                           else->`in`.skipValue()
                       }
                   }
                   `in`.endObject()
               }
           }

        }
}
