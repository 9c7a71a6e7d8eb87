/*
 * Checks the rules by which network results become success or error messages. ResultConsumer takes
 * a server envelope and calls onSuccess or onFailure, and ErrorConsumer turns any exception into
 * one display message. The Gson converter factory turns bodies into envelopes and objects into
 * form fields. A converter failure carries the server's msg in an IllegalArgumentException, which
 * ErrorConsumer shows as it stands.
 */
package com.mimedex.jiazhongxiao

import app.net.ErrorConsumer
import app.net.ResultConsumer
import app.net.convert.GsonConverterFactory
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RoomInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import okio.Buffer
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.URLDecoder

class NetRulesTest : AppTest() {
    /**
     * Builds a server envelope from the given obj, result code and message.
     */
    private fun envelope(obj: String?, result: Int, msg: String) = ResultBase<String>().also {
        it.obj = obj
        it.result = result
        it.msg = msg
    }

    @Test
    fun resultConsumerSucceedsOnlyOnResultZeroWithAnObj() {
        val seen = mutableListOf<String>()
        val consumer = object : ResultConsumer<ResultBase<String>>() {
            override fun onSuccess(t: ResultBase<String>) {
                seen += "ok " + t.obj
            }

            override fun onFailure(code: String, msg: String) {
                seen += "failed $code $msg"
            }
        }
        // Success needs result 0 and a non-null obj. Otherwise onFailure gets the result code as a
        // string and the msg, so a null obj under result 0 fails with code "0".
        consumer.accept(envelope("x", 0, ""))
        consumer.accept(envelope(null, 0, "空"))
        consumer.accept(envelope("x", 3, "拒绝"))
        assertEquals(listOf("ok x", "failed 0 空", "failed 3 拒绝"), seen)
    }

    @Test
    fun errorConsumerNamesTheFailure() {
        val shown = mutableListOf<String>()
        val consumer = object : ErrorConsumer() {
            override fun showError(errorMsg: String) {
                shown += errorMsg
            }
        }
        val notFound = HttpException(Response.error<Any>(404, ResponseBody.create(null, "")))
        // Network errors, HTTP errors, unparsable JSON, IllegalArgumentException and anything else
        // each map to their own message. An HTTP error shows the exception's message, and an
        // IllegalArgumentException shows its own text.
        listOf(IOException(), notFound, JsonParseException("x"), IllegalArgumentException("服务器说不"), IllegalStateException())
            .forEach { consumer.accept(it) }
        assertEquals(listOf("检查网络连接", notFound.message(), "数据异常", "服务器说不", "服务器错误"), shown)
    }

    @Test
    fun responseConverterReadsTheServersMessageFromABodyThatDoesNotFit() {
        val type = object : TypeToken<ResultBase<RoomInfo>>() {}.type
        val converter = GsonConverterFactory(Gson()).responseBodyConverter(type, arrayOf(), null)!!
        val json = MediaType.parse("application/json")
        val room = converter.convert(ResponseBody.create(json, """{"result":0,"msg":"","obj":{"code":"c","roomId":"1"}}""")) as ResultBase<*>
        assertEquals("c", (room.obj as RoomInfo).code)
        // When obj does not fit the expected type, here a string where a RoomInfo belongs, the
        // converter throws IllegalArgumentException with the envelope's msg.
        val error = runCatching { converter.convert(ResponseBody.create(json, """{"result":2,"msg":"课程已下架","obj":"none"}""")) }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java to "课程已下架", error!!.javaClass to error.message)
    }

    class Note(val text: String, val tags: Array<String>)

    @Test
    fun requestConverterEncodesEachFieldsValue() {
        @Suppress("UNCHECKED_CAST")
        val converter = GsonConverterFactory(Gson()).requestBodyConverter(Note::class.java, arrayOf(), arrayOf(), null) as Converter<Note, RequestBody>
        /**
         * Fields are form-encoded as name=value pairs joined by &, with array elements joined by
         * commas. Values are percent-encoded, so the &, =, % and + in the text survive the split
         * below.
         */
        val body = Buffer().also { converter.convert(Note("a&b=c 50%+1", arrayOf("小", "学")))!!.writeTo(it) }.readUtf8()
        val fields = body.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(mapOf("text" to "a&b=c 50%+1", "tags" to "小,学"), fields)
    }
}
