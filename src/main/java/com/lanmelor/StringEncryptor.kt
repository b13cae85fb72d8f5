/*
 * Encrypts text with a string key through javax.crypto and returns the ciphertext as single-line
 * Base64. On a blank key, blank content or any exception, it returns the content unchanged.
 */
package com.lanmelor

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object StringEncryptor {

    fun encrypt(sKey: String, content: String): String {
        val result: String
        try {
            if (sKey.isBlank() || content.isBlank()) return content
            val keySpec = SecretKeySpec(sKey.toByteArray(Charsets.UTF_8), "")
            val cipher = Cipher.getInstance("")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            val encrypted = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the output free of line breaks.
            val encodeBytes = Base64.encode(encrypted, Base64.NO_WRAP)
            result = String(encodeBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            return content
        }
        return result
    }
}
