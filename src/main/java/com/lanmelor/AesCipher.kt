/*
 * Stateless AES-CBC helper behind one shared instance. Key and IV strings become 16-byte MD5
 * digests, so any length works and the key is AES-128. Decrypting needs the same two strings used
 * to encrypt.
 */
package com.lanmelor

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES/CBC 加解密，密钥和向量由任意字符串经 MD5 得到 16 字节 */
class AesCipher private constructor() {

    /** 加密 data 并转为 Base64；出错时返回 fallback */
    fun encrypt(key: String, iv: String, data: String, fallback: String): String = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(md5(key), "AES"), IvParameterSpec(md5(iv)))
        // Padding fills whole 16-byte blocks, e.g. 5 bytes become 16 cipher bytes and 24 Base64
        // characters; NO_WRAP adds no line breaks.
        Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        fallback
    }

    /** 解密 Base64 形式的密文；出错时返回 fallback */
    fun decrypt(key: String, iv: String, data: String, fallback: String): String = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(md5(key), "AES"), IvParameterSpec(md5(iv)))
        String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
    } catch (e: Exception) {
        // Bad Base64, a padding error or any other exception returns fallback, which callers
        // cannot tell from a real result.
        fallback
    }

    private fun md5(text: String): ByteArray =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))

    companion object {
        private val INSTANCE = AesCipher()

        @JvmStatic
        fun getInstance(): AesCipher = INSTANCE
    }
}
