/*
 * Logs the outcome of an asynchronous OkHttp upload. A failure logs the exception, a success logs
 * the file's location built from the policy host, the directory and the file name, and an error
 * status logs the response body.
 */
package com.daltatix.yhyyb.game.bussiness.utils

import android.util.Log
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.OssPolicy
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class UploadCallback(
    private val ossPolicy: OssPolicy,
    private val dir: String,
    private val fileName: String
) : Callback {
    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        Log.e(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), e)
    }

    @Throws(IOException::class)
    override fun onResponse(
        call: Call,
        response: Response
    ) {
        if (response.isSuccessful) {
            Log.i(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("") + ossPolicy.host + ObfuscatedStrings.decode("") + dir + "/" + fileName
            )
        } else {
            // string() reads the whole body, and it can be called only once per response.
            Log.i(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + response.body?.string())
        }
    }
}
