/*
 * Wraps one lazily created Gson that turns JSON text into objects or typed lists, and objects back
 * into JSON. The list readers build a ParameterizedType by hand so Gson learns the element class
 * despite erasure. They return an empty list on any exception, while parseJson lets
 * JsonSyntaxException reach the caller.
 */
package com.mimedex.jiazhongxiao.util

import android.support.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.LinkedList

@Keep
object GsonUtil {

    /**
     * Builds Gson on first read. Because gson is a public mutable field, other code may replace it
     * or reset it to null, and the next read then creates a fresh instance.
     */
    private val gsonInstance: Gson
        get() {
            if (gson == null) {
                gson = Gson()
            }
            return gson as Gson
        }
    @JvmField
    var gson: Gson? = null

    @JvmStatic
    @Throws(JsonSyntaxException::class)
    fun <T : Any?> parseJson(json: String, clazz: Class<T>): T {
        return this.gsonInstance.fromJson(json, clazz)
    }

    @JvmStatic
    fun <T> parseLinkedList(json: String, clazz: Class<T>): LinkedList<T> {
        try {
            // The result is typed as LinkedList<clazz>, so Gson fills a LinkedList rather than its
            // default list type.
            return this.gsonInstance.fromJson(json, ParameterizedTypeImpl(LinkedList::class.java, arrayOf<Type>(clazz)))
        } catch (e: Exception) {
            return LinkedList()
        }

    }

    @JvmStatic
    fun <T> parseList(json: String, clazz: Class<T>): List<T> {
        try {
            // MutableList::class.java is java.util.List, so Gson picks its default List
            // implementation for the result.
            return this.gsonInstance.fromJson(json, ParameterizedTypeImpl(MutableList::class.java, arrayOf<Type>(clazz)))
        } catch (e: Exception) {
            return emptyList()
        }

    }

    @JvmStatic
    fun toJson(`object`: Any?): String {
        return this.gsonInstance.toJson(`object`)
    }

    class ParameterizedTypeImpl(@JvmField val raw: Class<*>, @JvmField val types: Array<Type>) : ParameterizedType {

        override fun getActualTypeArguments(): Array<out Type> {
            return types
        }

        override fun getRawType(): Type {
            return raw
        }

        override fun getOwnerType(): Type? {
            return null
        }
    }
}
