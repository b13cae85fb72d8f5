/*
 * Builds one Volley JSON request through chained setters and sends it through a single
 * process-wide request queue. The setters only record values. build() turns them into a
 * JsonObjectRequest whose callbacks forward to whichever listeners are set at that moment.
 * execute() adds that request to the queue, running build() first if it has not run yet. Setters
 * called after build() do not change the request already built unless build() runs again.
 */
package com.lanmelor

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

/**
 * Volley 的 JSON 请求：create(context).url().method().body().onSuccess().onError().build().execute()
 */
class HttpRequestBuilder private constructor(context: Context) {

    /**
     * Keeps the application context, so the shared queue created from it does not hold an
     * Activity; the fallback covers a null applicationContext.
     */
    private val appContext: Context = context.applicationContext ?: context
    private var url: String = ""
    private var method: Int = Request.Method.POST
    private var body: JSONObject? = null
    private var successListener: Response.Listener<JSONObject>? = null
    private var errorListener: Response.ErrorListener? = null
    private var retryPolicy: RetryPolicy? = null
    private var request: Request<JSONObject>? = null

    fun url(url: String) = apply { this.url = url }

    fun method(method: Int) = apply { this.method = method }

    fun body(body: JSONObject?) = apply { this.body = body }

    fun onSuccess(listener: Response.Listener<JSONObject>?) = apply { successListener = listener }

    fun onError(listener: Response.ErrorListener?) = apply { errorListener = listener }

    fun retryPolicy(policy: RetryPolicy?) = apply { retryPolicy = policy }

    fun build(): HttpRequestBuilder {
        val req = JsonObjectRequest(
            method, url, body,
            { response -> successListener?.onResponse(response) },
            { error -> errorListener?.onErrorResponse(error) }
        )
        // Without a custom policy the request gets a 10-second timeout, 0 retries and a backoff
        // multiplier of 1. Responses are never cached.
        req.retryPolicy = retryPolicy ?: DefaultRetryPolicy(TIMEOUT_MS, 0, 1f)
        req.setShouldCache(false)
        request = req
        return this
    }

    fun execute() {
        // Reuses the request from an earlier build(), or builds one now.
        val req = request ?: build().request ?: return
        queue(appContext).add(req)
    }

    companion object {
        private const val TIMEOUT_MS = 10_000

        @Volatile
        private var requestQueue: RequestQueue? = null

        /**
         * Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
         * second check inside the lock stops two threads from each creating a queue.
         */
        private fun queue(context: Context): RequestQueue =
            requestQueue ?: synchronized(this) {
                requestQueue ?: Volley.newRequestQueue(context).also { requestQueue = it }
            }

        @JvmStatic
        fun create(context: Context): HttpRequestBuilder = HttpRequestBuilder(context)
    }
}
