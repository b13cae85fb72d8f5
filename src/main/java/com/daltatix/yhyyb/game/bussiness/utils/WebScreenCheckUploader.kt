/*
 * Uploads a file away from the calling thread in three steps. A new thread checks the file and
 * derives its key, GameApi fetches an upload policy, and OkHttp posts a multipart form built from
 * that policy and enqueues it with an UploadCallback that logs the result. Nothing is returned to
 * the caller, and a missing file or a failed policy fetch ends the upload silently.
 */
package com.daltatix.yhyyb.game.bussiness.utils

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.lanmelor.FileDigest
import com.lanmelor.GameApi
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OssPolicy
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// Uploads a local file as a multipart form, using the upload policy fetched from the server.
class WebScreenCheckUploader {

    /**
     * The client is created on the first upload and then reused by every later upload from this
     * instance.
     */
    private val okHttpClient by lazy { OkHttpClient() }

    fun upload(dir: String, filePath: String) {
        // Each call starts its own thread, so several uploads can run at the same time.
        Thread {
            uploadFile(filePath, dir)
        }.start()
    }

    private fun uploadFile(filePath: String, dir: String) {
        if (!FileUtils.isFileExists(filePath)) {
            return
        }
        // When the digest is null, the name falls back to a millisecond timestamp. In either case
        // the suffix below is appended to form the key.
        val fileName = FileDigest.digest(File(filePath)) ?: "${System.currentTimeMillis()}"

        val suffix = ObfuscatedStrings.decode("")

        val key = "$fileName$suffix"

        GameApi.fetchOssPolicy(object : GameApi.ResultCallback<OssPolicy> {
            override fun onResult(
                isSuccess: Boolean,
                result: OssPolicy?,
                message: String?,
                errorCode: String?
            ) {
                if (!isSuccess || result == null) {
                    return
                }

                val fileBody = File(filePath).asRequestBody(ObfuscatedStrings.decode("").toMediaTypeOrNull())

                // This value is built from a fixed prefix plus dir and key. The same key also
                // names the file part below.
                val host = "${ObfuscatedStrings.decode("")}$dir/$key"

                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(ObfuscatedStrings.decode(""), key)
                    .addFormDataPart(ObfuscatedStrings.decode(""), host)
                    .addFormDataPart(ObfuscatedStrings.decode(""), result.policy)
                    .addFormDataPart(ObfuscatedStrings.decode(""), result.accessid)
                    .addFormDataPart(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .addFormDataPart(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .addFormDataPart(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .addFormDataPart(ObfuscatedStrings.decode(""), result.callback!!)
                    .addFormDataPart(ObfuscatedStrings.decode(""), result.signature!!)
                    .addFormDataPart(ObfuscatedStrings.decode(""), key, fileBody)
                    .build()

                okHttpClient.newCall(
                    Request.Builder()
                        .url(result.host!!)
                        .post(body)
                        .build()
                ).apply {
                    // Only the upload address is logged; the policy carries signing data.
                    Log.i(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + result.host)
                    enqueue(UploadCallback(result, dir, key))
                }
            }
        })
    }
}
