/*
 * Returns the MD5 digest of a string as lowercase hex, or an empty string if the platform has no
 * MD5.
 */
package app.core

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    private val hexDigits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

    fun getMD5(text: String): String {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8.
            messageDigest.update(text.toByteArray())
            val digest = messageDigest.digest()
            val hexValue = StringBuilder()
            for (b in digest)
            {
                // Masking maps a signed byte to 0..255, e.g. -1 becomes 255, giving ff; 10 gives
                // a, padded to 0a, so each byte yields two chars and the result has 32.
                val unsigned = b.toInt() and 0xff
                var hex = Integer.toHexString(unsigned)
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                hexValue.append(hex)
            }
            return hexValue.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""

    }
}
