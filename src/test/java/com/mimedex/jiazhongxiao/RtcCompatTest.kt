/*
 * Tests the NRTC compat layer, which merges device settings from a built-in table, a local file
 * and a remote server. Each of these sources is wrapped in a CompatSource with a priority; the
 * tests expect lower numbers to win and the local file to override the server. JsonConfigParser
 * turns JSON into typed values through ConfigKeys, keeps only the listed groups, and drops unknown
 * keys and values. Compat holds global state, so the @After release resets it before the next
 * init. Remote completion is detected by searching ShadowLog for the update message under the
 * "Compat" tag.
 */
package com.mimedex.jiazhongxiao

import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Parcelable
import org.robolectric.RuntimeEnvironment
import com.netease.nrtc.compat.BuiltinCompatItem
import com.netease.nrtc.compat.CompatConfig
import com.netease.nrtc.compat.CompatItem
import com.netease.nrtc.compat.FileCompatItem
import com.netease.nrtc.compat.item.CompatSource
import com.netease.nrtc.compat.registry.CompatRegistry
import com.netease.nrtc.compat.registry.FilteredList
import com.netease.nrtc.compat.Compat
import com.netease.nrtc.compat.ConfigKeys
import com.netease.nrtc.compat.DeviceInfo
import com.netease.nrtc.engine.core.EngineConfig
import com.netease.nrtc.jsonconfig.JsonConfigParser
import com.netease.nrtc.usb.UsbDeviceFinder
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.ObjectOutputStream
import java.net.InetSocketAddress
import java.util.Collections

/** The RTC SDK's layered device settings: sources by priority, file and remote layers, built-in values. */
@RunWith(RobolectricTestRunner::class)
class RtcCompatTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() = Compat.release()

    /**
     * A source has been refreshed from its server once a "Compat" log line reports "<name> config
     * from server: updated".
     */
    private fun updated(name: String) = ShadowLog.getLogsForTag("Compat").any { it.msg.contains("$name config from server: updated") }

    /**
     * Every source gets its own parser over the same ConfigKeys provider.
     */
    private fun source(name: String, priority: Int) = CompatSource(name, priority, JsonConfigParser(ConfigKeys.provider))

    @Test
    fun initLayersLocalFileAndRemoteServerByPriorityOnceReleased() {
        val requests = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/compat") { ex ->
            requests += ex.requestURI.query
            // The server's default group sets audio mode 3 and AEC type 7. The "extra" group sets
            // AEC type 8.
            val body = """{"default":{"common":{"audio.mode":"3","audio.aec.type":"7"}},"extra":{"common":{"audio.aec.type":"8"}}}""".toByteArray()
            ex.responseHeaders.add("ETag", "v1")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            val dir = context.getExternalFilesDir("nrtc_config")!!
            // The local file sets audio mode 1 and codec aac.
            File(dir, "nrtc.cfg").writeText("""{"default":{"common":{"audio.mode":"1","audio.codec":"aac"}}}""")
            val url = "http://127.0.0.1:${http.address.port}/compat"
            Compat.init(context, url)
            // The first init fetches in the background. The wait lasts until the official source
            // logs its update, and the query it sent is checked afterwards.
            AppTest.waitFor { updated("official") }
            assertTrue(requests[0], requests[0].startsWith("clientType=1&sdkVersion=4.3.0&manufacturer="))
            Compat.release()

            Compat.init(context, url)
            // After a fresh init, no value is visible until applyGrayRelease is called.
            assertNull(Compat.getConfig<Any>(ConfigKeys.audioMode))
            Compat.applyGrayRelease(true, 0)
            // Audio mode 1 comes from the file, over the server's 3. AEC type 8 comes from the
            // server's extra group, over its default 7. The codec aac is expected to be dropped.
            assertEquals(1, Compat.getInt(ConfigKeys.audioMode, -1))
            assertEquals(8, Compat.getInt(ConfigKeys.aecType, -1))
            assertNull(Compat.getConfig<Any>(ConfigKeys.audioCodec))
            assertFalse(Compat.isEnabled(ConfigKeys.voipProfile))

            // modeScale is expected to read the 0.5 default before setLogLevel(3) and 1 after it.
            assertEquals(0.5f, Compat.getFloat(ConfigKeys.modeScale, 0.5f))
            Compat.setLogLevel(3)
            assertEquals(1f, Compat.getFloat(ConfigKeys.modeScale, 0.5f))
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun remoteConfigAsksAgainWithItsETagOnceTheCacheIsOld() {
        val tags = Collections.synchronizedList(mutableListOf<String?>())
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/c") { ex ->
            tags += ex.requestHeaders.getFirst("If-None-Match")
            val body = """{"default":{"audio.ns.type":"2"}}""".toByteArray()
            // Every request after the first gets a 304 with no body, while the first gets the
            // config and ETag e7. That makes a repeat fetch visible.
            if (tags.size > 1) ex.sendResponseHeaders(304, -1)
            else ex.responseHeaders.add("ETag", "e7").also { ex.sendResponseHeaders(200, body.size.toLong()) }
            ex.responseBody.use { it.write(if (tags.size > 1) ByteArray(0) else body) }
        }
        http.start()
        try {
            val dir = File(context.cacheDir, "remote").apply { mkdirs() }
            val url = "http://127.0.0.1:${http.address.port}/c"
            // The first config, with a maximum age of 60 s, fetches from the server and stores the
            // result in dir.
            CompatConfig(url, dir.path, 60_000, source("custom", 2))
            AppTest.waitFor { updated("custom") }
            // The same dir and age let reload read the cache without a request. The string "2"
            // comes back as the Int 2.
            val cached = CompatConfig(url, dir.path, 60_000, source("custom", 2)).apply { reload(false) }
            assertEquals(2, cached.getValue(ConfigKeys.nsType.name))
            // A maximum age of 0 makes the cache old, so this config asks again and sends the
            // stored ETag.
            CompatConfig(url, dir.path, 0, source("custom", 2))
            AppTest.waitFor { tags.size == 2 }
            // The first request carried no If-None-Match; the second carried e7.
            assertEquals(listOf(null, "e7"), tags.toList())
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun fileConfigIsReadFromItsCacheWhileTheFileKeepsItsTime() {
        val file = File(context.cacheDir, "a.cfg")
        // "aec.type" is not a known key, so it is dropped, while "audio.aec.type" is kept as the
        // Int 4.
        file.writeText("""{"default":{"aec.type":1,"audio.aec.type":"4"}}""")
        file.setLastModified(1_000_000)
        val first = FileCompatItem(file.path, source("local", 1)).apply { reload(false) }
        assertEquals(4, first.getValue("audio.aec.type"))
        assertNull(first.getValue("aec.type"))
        file.writeText("""{"default":{"audio.aec.type":"5"}}""")
        file.setLastModified(1_000_000)
        // The content changed but the modification time did not, so the cached 4 is still read.
        // Changing the time makes the item parse the file again and get 5.
        assertEquals(4, FileCompatItem(file.path, source("local", 1)).apply { reload(false) }.getValue("audio.aec.type"))
        file.setLastModified(2_000_000)
        assertEquals(5, FileCompatItem(file.path, source("local", 1)).apply { reload(false) }.getValue("audio.aec.type"))
        // A cache holding a type that no parsed config has is not read, and the file is parsed again.
        ObjectOutputStream(File(context.cacheDir, "local_config").outputStream()).use {
            it.writeLong(file.lastModified())
            it.writeObject(hashMapOf("default" to hashMapOf("audio.aec.type" to java.net.URI("x"))))
        }
        assertEquals(5, FileCompatItem(file.path, source("local", 1)).apply { reload(false) }.getValue("audio.aec.type"))
    }

    @Test
    fun registryFindsByPriorityAndListsApplyExcludesOfHigherItems() {
        // An anonymous CompatItem is filled through addValues and then reload, so its value can be
        // looked up.
        fun item(name: String, priority: Int, value: Any) = object : CompatItem(source(name, priority)) {}.apply {
            addValues(mapOf("k" to value), false)
            reload(false)
        }
        // FilteredList.create takes the values, then the values to exclude, then the element type.
        val registry = CompatRegistry(item("low", 3, FilteredList.create(arrayOf("a", "b"), null, String::class.java)))
        registry.addItem(item("high", 1, FilteredList.create(arrayOf("c"), arrayOf("a"), String::class.java)))
        // Worked example: the lower item's [a, b] loses a, which the higher item excludes, and
        // then the higher item's [c] is appended, giving [b, c].
        assertEquals(listOf("b", "c"), registry.findAll<String>("k"))
        // A new item with the same name and priority replaces the earlier one. The count stays 2,
        // and its "v" is what find returns.
        registry.addItem(item("high", 1, "v"))
        assertEquals(2, registry.items.size)
        assertEquals("v", registry.find<String>("k"))
        assertFalse(registry.hasKey("none"))
    }

    @Test
    fun builtinValuesFollowTheDeviceModelAndItsVoipProfileApplies() {
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setModel("Nexus 7")
        val item = BuiltinCompatItem(source("sdk", 4)).apply { reload(false) }
        // For this manufacturer and model, the built-in table is expected to give false for
        // hwAecBlacklist and true for h264HwEncoderBlacklist.
        assertEquals(false, item.getValue(ConfigKeys.hwAecBlacklist.name))
        assertEquals(true, item.getValue(ConfigKeys.h264HwEncoderBlacklist.name))
        ShadowBuild.setManufacturer("Xiaomi")
        ShadowBuild.setModel("MI 5")
        Compat.init(context, null)
        Compat.applyGrayRelease(false, 0)
        // Through Compat, a different model is expected to give audio mode 2 and to be on the
        // hardware AEC blacklist.
        assertEquals(2, Compat.getInt(ConfigKeys.audioMode, -1))
        assertEquals(true, Compat.getBoolean(ConfigKeys.hwAecBlacklist, false))
    }

    @Test
    fun jsonConfigTakesListedGroupsInOrderAndKeepsOnlyKnownValues() {
        val parser = JsonConfigParser(ConfigKeys.provider)
        // The empty name and the repeated "common" do not change the result. m1 comes after
        // common, so its audio mode -1 wins over 2. Its codec mp3 is dropped, leaving opus, and
        // the unknown key x and the unlisted group m2 are ignored.
        parser.setGroups(listOf("common", "", "m1", "common"))
        val json = """{"default":{"common":{"audio.mode":"2","audio.codec":"opus","x":1},"m1":{"audio.mode":"-1","audio.codec":"mp3"},"m2":{"arq.mode":"1"}}}"""
        assertEquals(mapOf("default" to mapOf("audio.mode" to -1, "audio.codec" to "opus")), parser.parseStream(json.byteInputStream()))
        // Malformed JSON gives an empty map instead of throwing.
        assertEquals(emptyMap<String, Any>(), parser.parseStream("{bad".byteInputStream()))
        // resolve returns null for an unknown key and converts the string "true" into a Boolean
        // for a known one.
        assertNull(ConfigKeys.resolve("audio.nope", 1))
        assertEquals(true, ConfigKeys.resolve(ConfigKeys.hdAudio60ms.name, "true"))
    }

    @Test
    fun deviceInfoAndTagsCarryTheUsbCameraId() {
        val itf = UsbInterface(0, 0, "video", 14, 1, 0)
        val config = UsbConfiguration(1, "c", 0, 0).apply { setInterfaces(arrayOf<Parcelable>(itf)) }
        val camera = UsbDevice.Builder("/dev/bus/usb/001/002", 0x46d, 0x825, 239, 2, 1, "m", "cam", "1",
                arrayOf(config), "s", false, false, false, false, false).build(object : IUsbSerialReader.Stub() {
                    override fun getSerial(packageName: String) = "s"
                })
        shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(camera, true)
        // The vendor id is formatted as four lowercase hex digits, so 0x46d becomes "046d".
        assertEquals("046d", UsbDeviceFinder.find(context).vendorId)
        ShadowBuild.setManufacturer("Acme")
        DeviceInfo.manufacturer = "Acme"
        val info = DeviceInfo.create(context)
        // uvcId joins the vendor and product ids with a colon: 046d and 0825.
        assertEquals("046d:0825", info.uvcId)
        val tags = Compat.buildTags(info)
        // Tags start with "common" and the manufacturer. The last tag joins manufacturer, board,
        // model and uvcId with '#'.
        assertEquals(listOf("common", "Acme"), tags.take(2))
        assertEquals("Acme#${info.board}#${info.model}#046d:0825", tags.last())
        // These EngineConfig fields are global, so they are reset right after the query is built.
        EngineConfig.platformType = 6
        EngineConfig.appKey = "k 1"
        val query = Compat.buildQueryString(info)
        EngineConfig.platformType = 0
        EngineConfig.appKey = null
        // The query URL-encodes ':' as %3A and the space as '+'. With platformType 6 it is
        // expected to end with clientSubType=TV.
        assertTrue(query, query.contains("&uvcId=046d%3A0825&appKey=k+1&clientSubType=TV"))
    }
}
