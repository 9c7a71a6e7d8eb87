/*
 * Given an upload token, returns an Observable that uploads each input to Qiniu storage in order
 * and emits one map from key to returned URL.
 */
package com.mimedex.jiazhongxiao.util

import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import java.io.IOException
import java.net.URI

/**
 * Uploads each file with the upload token it is given and answers each file's key with the URL
 * the storage gave it. The storage host is the system property upload.base.url when it is set.
 */
class Token2UrlFunc(private val inputs: List<InputInfo>) : Function<String, Observable<Map<String, String>>> {

    class InputInfo(val key: String, val file: File)

    /**
     * fromCallable defers the uploads to subscription, and syncPut blocks, so the uploads run on
     * the subscribing thread.
     */
    override fun apply(token: String): Observable<Map<String, String>> = Observable.fromCallable {
        val urls = LinkedHashMap<String, String>()
        for (input in inputs) {
            val info = uploadManager.syncPut(input.file, null, token, null)
            if (!info.isOK) {
                // The first failure ends the stream with this error; later files are not sent.
                throw IOException(info.error)
            }
            urls[input.key] = info.response.getString("url")
        }
        urls
    }

    companion object {
        /**
         * Built once on first use and shared by all instances, so the property is read only then.
         */
        private val uploadManager by lazy {
            val builder = Configuration.Builder()
            System.getProperty("upload.base.url")?.let { URI(it) }?.let {
                builder.zone(FixedZone(arrayOf(it.authority))).useHttps(it.scheme == "https")
            }
            UploadManager(builder.build())
        }
    }
}
