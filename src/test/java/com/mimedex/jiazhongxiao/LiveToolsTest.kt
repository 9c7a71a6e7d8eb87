/*
 * Checks three SDK pieces in isolation: the stream URL and name helpers, the player's file log
 * with its start, stop and age rules, and the channel join packet's byte layout as written
 * directly and through the delegating writer.
 */
package com.mimedex.jiazhongxiao

import app.rtc.net.ChannelPacket
import app.rtc.net.DelegatingPacketWriter
import com.baijiayun.livecore.wrapper.util.StreamUrlUtil
import com.ixtavan.baijiashilian.liveplayer.FileLog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The live-class SDK's stream URL helpers, the player's file log and the channel join packet. */
@RunWith(RobolectricTestRunner::class)
class LiveToolsTest {
    @Test
    fun streamUrlHelpers() {
        assertEquals("rtmp://h.example:1935/mgclient/s1", StreamUrlUtil.getRtmpUrl("h.example", "s1"))
        assertEquals("rtmp://h.example:1935/mgclient/s1", StreamUrlUtil.getRtmpStreamUrl("h.example", "s1"))
        assertEquals("a-b0071", StreamUrlUtil.getStreamName("a", "b", 7))
        assertEquals("rtp://10.0.0.1:5000", StreamUrlUtil.getRtpUrl("10.0.0.1", 5000))
        // The name is the text after the later pull or push marker, up to the dash. With no dash,
        // or with empty input, the result is empty.
        assertEquals(listOf("XYZ", "node", "", ""), listOf("abcpullXYZ-1", "pullA_pushnode-2", "nodash", "").map { StreamUrlUtil.getNameAfterPullOrPush(it) })
    }

    @Test
    fun fileLogWritesQueuedLinesAndDropsAWeekOldFile() {
        val file = File.createTempFile("player", ".log")
        file.writeText("old line\n")
        // Backdated eight days, so starting the log drops the week-old file. The line logged
        // before start is not written either.
        file.setLastModified(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000)
        FileLog.d(LiveToolsTest::class.java, "T", "before start")
        FileLog.setLogFilePath(file.path)
        FileLog.start(RuntimeEnvironment.getApplication())
        FileLog.e(LiveToolsTest::class.java, "T", "hello")
        // The file is filled asynchronously, so the test polls until it has content before
        // stopping.
        AppTest.waitFor { file.readText().isNotEmpty() }
        FileLog.stop()
        // Logged after stop, so it never reaches the file, and hello stays the only line.
        FileLog.i(LiveToolsTest::class.java, "T", "after stop")
        val lines = file.readLines()
        assertEquals(1, lines.size)
        assertTrue(lines[0], lines[0].endsWith("/com.mimedex.jiazhongxiao E/T: hello"))
        assertFalse(FileLog.isRunning())
    }

    @Test
    fun channelPacketIsLengthPrefixedLittleEndian() {
        val packet = ChannelPacket().apply {
            token = "tk"; channelName = "room"; uid = 7; clientRole = 1; extraB = null; extras = arrayListOf("x")
        }
        // Layout, all little-endian: the whole packet's length as a short, then four strings each
        // prefixed by a short length, with a null extraB written like an empty string. Then five
        // ints, two zero shorts, the extras count, and each extra prefixed by its length. For
        // example, "tk" becomes the short 2 followed by its two bytes.
        val bytes = packet.toBytes()
        val expected = ByteBuffer.allocate(bytes.size).order(ByteOrder.LITTLE_ENDIAN).apply {
            putShort(bytes.size.toShort())
            for (s in listOf("tk", "room", "", "")) { putShort(s.length.toShort()); put(s.toByteArray()) }
            listOf(0, 1, 0, 0, 7).forEach { putInt(it) }
            putShort(0); putShort(0)
            putShort(1); putShort(1); put("x".toByteArray())
        }.array()
        assertArrayEquals(expected, bytes)
        // The writer, built from the same packet with extraB now empty, produces identical bytes.
        val writer = DelegatingPacketWriter().also { it.info = packet.apply { extraB = "" } }
        assertArrayEquals(expected, writer.toBytes())
    }
}
