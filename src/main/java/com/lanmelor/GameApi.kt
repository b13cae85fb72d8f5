/*
 * Wraps backend endpoints as functions that each build a URL from baseUrl() and two decoded path
 * parts, fill a JSONObject body from their arguments, and send it with HttpRequestBuilder using
 * method code 1. Each request registers one success handler and one error handler from the private
 * functions below, which either turn the JSONObject or VolleyError into a ResultCallback.onResult
 * call or only write a log line. Success handlers mostly report true with a parsed model, while
 * error handlers report false with a fallback value for that type (null, false, zeros, an empty
 * list or a default object) and the error message. Several reward functions funnel into
 * requestRewardOfType with different type codes, and the timed submissions measure elapsed time
 * with SystemClock and report it through SensorsTracker. The object keeps no mutable state of its
 * own, and callers receive results only through their callbacks.
 */
package com.lanmelor

import android.os.SystemClock
import com.android.volley.VolleyError
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.yao.guang.base.net.YGServerError
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so separate calls share nothing except AppInfo.application, the request builder
 * and the helper objects they call.
 */
object GameApi {

    /**
     * Sends the six AdInfo fields flattened at the top level of the body, plus loginCode and text.
     * replyTrueD reports true without reading the response, so a successful HTTP reply is the only
     * thing callers can rely on.
     */
    fun submitFormWithText(loginCode: String, adInfo: AdInfo, text: String, callback: GameApi.ResultCallback<Boolean>) {
        // The host comes from baseUrl(), which is read again on every call, so flipping
        // AppInfo.isDebugEnv changes the target of the next request without rebuilding anything;
        // the other request functions repeat this pattern.
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val payload = JSONObject().apply {
            put(StringPool.decode(""), adInfo.adSourceType)
            put(StringPool.decode(""), adInfo.ecpm)
            put(StringPool.decode(""), adInfo.positionId)
            put(StringPool.decode(""), adInfo.sessionId)
            put(StringPool.decode(""), adInfo.sourceId)
            put(StringPool.decode(""), adInfo.adCodeId)
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), text)
        }
        // The application context is passed to the builder, and the handlers are attached before
        // build(). execute() is the last step and the function returns Unit, so the outcome
        // reaches the caller only through the callback.
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(payload)
            .onSuccess { json -> replyTrueD(callback, json) }
            .onError { error -> replyFalseErrorE(callback, error) }
            .build().execute()
    }

    /**
     * Posts one ad record together with the device environment flags and a retry marker, and
     * parses the reply into an AdConfig whose placementId is forced to adUnitId.
     */
    fun submitAdRecordById(
        loginCode: String,
        recordId: Long,
        adUnitId: String,
        adId: Long,
        adPrice: Float,
        winnerPlatform: Int,
        adStatus: Int,
        isRetry: Boolean,
        callback: GameApi.ResultCallback<AdConfig>,
    ) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), recordId)
            put(StringPool.decode(""), adUnitId)
            put(StringPool.decode(""), adId)
            put(StringPool.decode(""), adPrice)
            put(StringPool.decode(""), winnerPlatform)
            put(StringPool.decode(""), adStatus)
            // Flags are collected at call time, and each one becomes an element of the array in
            // iteration order; when no flag is found, an empty array is still sent under the same
            // key.
            val flags = EnvironmentChecker2.getSuspiciousFlags(AppInfo.application)
            val array = JSONArray()
            flags.forEach { array.put(it) }
            put(StringPool.decode(""), array)
            // The retry flag is sent as an integer rather than a JSON boolean: isRetry true gives
            // 1, false gives 0.
            put(StringPool.decode(""), if (isRetry) 1 else 0)
        }
        // loginCode goes into replyBusinessLogged's adStatus parameter, so the reported event text
        // carries the login code. The error path uses replyBusinessLoggedError, which sends an
        // empty message whatever the VolleyError says.
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyBusinessLogged(adUnitId, loginCode, callback, response) }
            .onError { error -> replyBusinessLoggedError(callback, error) }
            .build().execute()
    }

    /**
     * Posts an empty JSON body and parses the reply with QuotaInfo.fromJson; on a network error
     * the callback gets null data.
     */
    fun fetchQuotaInfo(callback: GameApi.ResultCallback<QuotaInfo>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyQuotaInfo(callback, response) }
            .onError { error -> replyNullErrorC(callback, error) }
            .build().execute()
    }

    /**
     * Success parses the reply into ProductList3. On error the callback receives a freshly
     * constructed ProductList3() instead of null, so failure and an empty list can only be told
     * apart by isSuccess.
     */
    fun fetchProductList3(loginCode: String, callback: GameApi.ResultCallback<ProductList3>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), loginCode)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyUserInfo(callback, response) }
            .onError { error -> replyEmptyUserInfoError(callback, error) }
            .build().execute()
    }

    /**
     * replyLong defaults a missing field to 0L, but if the response object itself is null the data
     * passed along is null even though isSuccess is true.
     */
    fun fetchLong(value: Long, callback: GameApi.ResultCallback<Long>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), value)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyLong(callback, response) }
            .onError { error -> replyNullErrorI(callback, error) }
            .build().execute()
    }

    /**
     * Both integers go into the body as separate fields, and the reply is parsed by
     * StyleSlot.parse; failures deliver null.
     */
    fun fetchStyleSlot(id: Int, id2: Int, callback: GameApi.ResultCallback<StyleSlot>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), id)
            put(StringPool.decode(""), id2)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyStyleSlot(callback, response) }
            .onError { error -> replyNullErrorP(callback, error) }
            .build().execute()
    }

    /**
     * Sends loginCode, a Double amount and an activity type; the reply is parsed by Assets.parser,
     * and a network failure gives null.
     */
    fun fetchAssets(loginCode: String, amount: Double, activityType: Int, callback: GameApi.ResultCallback<Assets>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), loginCode)
            // On Android, JSONObject.put throws JSONException for NaN or infinite doubles, and
            // Kotlin does not force a catch here, so such an amount escapes from this call before
            // any request is made.
            put(StringPool.decode(""), amount)
            put(StringPool.decode(""), activityType)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyAssets(callback, response) }
            .onError { error -> replyNullErrorN(callback, error) }
            .build().execute()
    }

    /**
     * Both fetchShowConfig and fetchShowConfigByName send a single adCode and parse with
     * ShowConfig.fromJson; they differ only in the path segments and in which handler pair they
     * use.
     */
    fun fetchShowConfig(adCode: String, callback: GameApi.ResultCallback<ShowConfig>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), adCode)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyShowConfig(callback, response) }
            .onError { error -> replyNullErrorJ(callback, error) }
            .build().execute()
    }

    /**
     * Posts an empty body; replyPairDoubleInt reads one double and one int, and any field that is
     * missing falls back to zero.
     */
    fun postPairDoubleInt(callback: GameApi.ResultCallback<Pair<Double, Int>>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyPairDoubleInt(callback, response) }
            .onError { error -> replyPairError(callback, error) }
            .build().execute()
    }

    /**
     * The Long is sent as is; success reports true without looking at the response body, and an
     * error reports false.
     */
    fun fetchBooleanByLong(cashTotal: Long, callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), cashTotal)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTrueE(callback, response) }
            .onError { error -> replyFalseErrorF(callback, error) }
            .build().execute()
    }

    /**
     * The caller gets no callback: success and failure are only written to Logger2.
     */
    fun reportStringAlt(message: String) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), message)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccessB(response) }
            .onError { error -> logErrorB(error) }
            .build().execute()
    }

    /**
     * Strings keep their list order in the JSON array. An empty list sends an empty array, and
     * enabled is sent as a JSON boolean, unlike the 1/0 retry marker in submitAdRecordById.
     */
    fun submitStringList(list: List<String>, enabled: Boolean, callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            val array = JSONArray()
            list.forEach { array.put(it) }
            put(StringPool.decode(""), array)
            put(StringPool.decode(""), enabled)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTrue(callback, response) }
            .onError { error -> replyFalseError(callback, error) }
            .build().execute()
    }

    /**
     * The single integer is the whole body; the outcome is a constant true on success and false on
     * error.
     */
    fun fetchBooleanByInt(activityType: Int, callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), activityType)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTrueC(callback, response) }
            .onError { error -> replyFalseErrorD(callback, error) }
            .build().execute()
    }

    /**
     * Delegates with type 3. adInfo defaults to null, in which case requestRewardOfType leaves out
     * the nested ad object.
     */
    fun requestRewardByTime(loginCode: String, adInfo: AdInfo? = null, time: Long, callback: GameApi.ResultCallback<RewardConfig>) {
        requestRewardOfType(loginCode, adInfo, time, 3, callback)
    }

    /**
     * replyPairIntBoolean reads an int and a boolean from the reply, defaulting to 0 and false; an
     * error gives Pair(0, false).
     */
    fun fetchPairIntBoolean(callback: GameApi.ResultCallback<Pair<Int, Boolean>>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyPairIntBoolean(callback, response) }
            .onError { error -> replyPairIntBooleanError(callback, error) }
            .build().execute()
    }

    /**
     * The keyword is the whole body, and ItemType.fromJson builds the result; errors deliver null.
     */
    fun fetchItemType(keyword: String, callback: GameApi.ResultCallback<ItemType>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), keyword)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyItemType(callback, response) }
            .onError { error -> replyNullErrorM(callback, error) }
            .build().execute()
    }

    /**
     * The only request function that guards its body building: the message is logged locally and
     * then sent, and the outcome is logged by logSuccess or logError.
     */
    fun reportString(message: String) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject()
        // If put throws, the stack trace is printed and the function returns before logging or
        // sending, so a failed body build leaves no trace in Logger2.
        try {
            json.put(StringPool.decode(""), message)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Logging happens before the request is built, so the message appears in the log even when
        // the request later fails.
        Logger2.info(StringPool.decode("") + message)
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccess(response) }
            .onError { error -> logError(error) }
            .build().execute()
    }

    /**
     * Delegates with type 1, passing loginCode and time through unchanged.
     */
    fun requestReward(loginCode: String, adInfo: AdInfo? = null, time: Long, callback: GameApi.ResultCallback<RewardConfig>) {
        requestRewardOfType(loginCode, adInfo, time, 1, callback)
    }

    /**
     * loginCode is left at its null default here, so the body carries the ad object, the time and
     * type 6 but no login field.
     */
    fun requestRewardByForm(adInfo: AdInfo, time: Long, callback: GameApi.ResultCallback<RewardConfig>) {
        requestRewardOfType(adInfo = adInfo, time = time, type = 6, callback = callback)
    }

    /**
     * Shared body builder for every reward request; each wrapper picks a type code: requestReward
     * 1, requestRewardWithForm 2, requestRewardByTime 3, getSmid 4, requestRewardByForm 6 and
     * reportForm 7. For example, requestRewardByForm(ad, 500) produces a body with the nested ad
     * object, time 500 and type 6 but no login field. Success parses RewardConfig, and errors
     * deliver null.
     */
    fun requestRewardOfType(
        loginCode: String? = null,
        adInfo: AdInfo?,
        time: Long? = null,
        type: Int,
        callback: GameApi.ResultCallback<RewardConfig>,
    ) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject()
        // The ad fields are nested under one key here, unlike submitFormWithText and reportAdInfo,
        // which put the same six fields at the top level.
        if (adInfo != null) {
            val adJson = JSONObject()
            adJson.put(StringPool.decode(""), adInfo.adSourceType)
            adJson.put(StringPool.decode(""), adInfo.ecpm)
            adJson.put(StringPool.decode(""), adInfo.positionId)
            adJson.put(StringPool.decode(""), adInfo.sessionId)
            adJson.put(StringPool.decode(""), adInfo.sourceId)
            adJson.put(StringPool.decode(""), adInfo.adCodeId)
            json.put(StringPool.decode(""), adJson)
        }
        // Null parameters are left out of the body entirely rather than sent as JSON null, so the
        // server sees the field as absent.
        if (loginCode != null) {
            json.put(StringPool.decode(""), loginCode)
        }
        if (time != null) {
            json.put(StringPool.decode(""), time)
        }
        // type is the only field written on every call, whatever the other arguments are.
        json.put(StringPool.decode(""), type)
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyRewardConfig(callback, response) }
            .onError { error -> replyNullErrorL(callback, error) }
            .build().execute()
    }

    /**
     * Integers are copied into a JSON array in list order; success always reports true, and an
     * error reports false.
     */
    fun submitIntList(list: List<Int>, callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            val array = JSONArray()
            list.forEach { array.put(it) }
            put(StringPool.decode(""), array)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTrueB(callback, response) }
            .onError { error -> replyFalseErrorC(callback, error) }
            .build().execute()
    }

    /**
     * Posts an empty body; replyRedBagState turns a reply that does not parse into a failure, even
     * though the HTTP call succeeded.
     */
    fun fetchRedBagState(callback: GameApi.ResultCallback<RedBagState>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyRedBagState(callback, response) }
            .onError { error -> replyNullErrorG(callback, error) }
            .build().execute()
    }

    /**
     * Sends a name with a Long value; the outcome is only logged through logSuccessD or logErrorC.
     */
    fun reportNamedTime(eventName: String, value: Long) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), eventName)
            put(StringPool.decode(""), value)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccessD(response) }
            .onError { error -> logErrorC(error) }
            .build().execute()
    }

    /**
     * Both handlers are no-ops, so the outcome of this report is discarded entirely, with no log
     * and no callback.
     */
    fun reportInt(value: Int) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), value)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> ignoreSuccess(response) }
            .onError { error -> ignoreError(error) }
            .build().execute()
    }

    /**
     * Same body and parser as fetchShowConfig; on failure replyNullErrorO delivers null with the
     * error message.
     */
    fun fetchShowConfigByName(adCode: String, callback: GameApi.ResultCallback<ShowConfig>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), adCode)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyShowConfigAlt(callback, response) }
            .onError { error -> replyNullErrorO(callback, error) }
            .build().execute()
    }

    /**
     * Sends the adCode and parses the reply with ProductList2.parse; on error the callback gets
     * null, unlike the default-object fallback of fetchProductList3.
     */
    fun fetchProductList2(adCode: String, callback: GameApi.ResultCallback<ProductList2>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), adCode)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyProductList2(callback, response) }
            .onError { error -> replyNullErrorF(callback, error) }
            .build().execute()
    }

    /**
     * Unlike the replyTrue family, replyBoolean reads a boolean field from the reply, so a
     * successful call can still report false data.
     */
    fun fetchBooleanStatus(callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyBoolean(callback, response) }
            .onError { error -> replyFalseErrorAlt(callback, error) }
            .build().execute()
    }

    /**
     * time is not passed, so it stays null and is left out of the body; type 4 is sent. The
     * wrapper logs the outcome and then forwards all four values unchanged to the caller's
     * callback.
     */
    fun getSmid(loginCode: String, adInfo: AdInfo, callback: GameApi.ResultCallback<RewardConfig>) {
        requestRewardOfType(loginCode, adInfo, type = 4, callback = object : GameApi.ResultCallback<RewardConfig> {
            override fun onResult(isSuccess: Boolean, data: RewardConfig?, status: String?, message: String?) {
                if (isSuccess && data != null) {
                    Logger2.info(StringPool.decode(""))
                } else {
                    // The reported text is a decoded prefix, then the session id, a full-width
                    // colon and the error message, with "" used when the message is null.
                    Logger2.reportEvent(StringPool.decode("") + adInfo.sessionId + '：' + (message ?: ""))
                }
                // Forwarding happens in both branches, so the caller is called exactly once per
                // result, just as with a direct request.
                callback.onResult(isSuccess, data, status, message)
            }
        })
    }

    /**
     * Sends type 7 with no caller callback; the result is only logged or reported as an event with
     * the session id.
     */
    fun reportForm(loginCode: String, adInfo: AdInfo, time: Long) {
        requestRewardOfType(loginCode, adInfo, time, 7, object : GameApi.ResultCallback<RewardConfig> {
            override fun onResult(isSuccess: Boolean, data: RewardConfig?, status: String?, message: String?) {
                if (isSuccess && data != null) {
                    Logger2.info(StringPool.decode(""))
                } else {
                    Logger2.reportEvent(StringPool.decode("") + adInfo.sessionId + '：' + (message ?: ""))
                }
            }
        })
    }

    /**
     * Sends the login code and device id; the reply is parsed by ChallengeState.parse, and errors
     * give null.
     */
    fun fetchChallengeState(loginCode: String, deviceId: String, callback: GameApi.ResultCallback<ChallengeState>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), deviceId)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyChallengeState(callback, response) }
            .onError { error -> replyNullErrorH(callback, error) }
            .build().execute()
    }

    /**
     * A failure delivers emptyList() rather than null, so callers can iterate the data without a
     * null check, but they must read isSuccess to tell an error from an empty reply.
     */
    fun fetchBaseHolderList(callback: GameApi.ResultCallback<List<BaseHolder>>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyItemList(callback, response) }
            .onError { error -> replyUserInfoError(callback, error) }
            .build().execute()
    }

    /**
     * A NaN or infinite value makes JSONObject.put throw before the request is sent; otherwise the
     * outcome is only logged.
     */
    fun reportDouble(key: String, value: Double) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), key)
            put(StringPool.decode(""), value)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccessF(response) }
            .onError { error -> logErrorE(error) }
            .build().execute()
    }

    /**
     * The name argument travels in the loginCode slot of requestRewardOfType, with type 2.
     */
    fun requestRewardWithForm(name: String, adInfo: AdInfo, time: Long, callback: GameApi.ResultCallback<RewardConfig>) {
        requestRewardOfType(name, adInfo, time, 2, callback)
    }

    /**
     * The body is an empty JSONObject; success goes through replyProfile, which parses
     * VipAdCardList, and errors deliver null.
     */
    fun fetchVipAdCardList(callback: GameApi.ResultCallback<VipAdCardList>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject()
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyProfile(callback, response) }
            .onError { error -> replyNullError(callback, error) }
            .build().execute()
    }

    /**
     * Posts an empty body; success reports a constant true, and an error reports false with the
     * message.
     */
    fun fetchBooleanFlag(callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyTrueAlt(callback, response) }
            .onError { error -> replyFalseErrorB(callback, error) }
            .build().execute()
    }

    /**
     * multiplier is sent as a String next to the flattened ad fields and loginCode;
     * replyNullErrorK uses an elvis, so its message is never null.
     */
    fun submitFormForWithdrawAmount(loginCode: String, adInfo: AdInfo, multiplier: String, callback: GameApi.ResultCallback<WithdrawAmount>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), adInfo.adSourceType)
            put(StringPool.decode(""), adInfo.ecpm)
            put(StringPool.decode(""), adInfo.positionId)
            put(StringPool.decode(""), adInfo.sessionId)
            put(StringPool.decode(""), adInfo.sourceId)
            put(StringPool.decode(""), adInfo.adCodeId)
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), multiplier)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyWithdrawAmount(callback, response) }
            .onError { error -> replyNullErrorK(callback, error) }
            .build().execute()
    }

    /**
     * Success is only logged, but a failure goes through logAdError, which reports an event tagged
     * with the ad session id.
     */
    fun reportAdInfo(adInfo: AdInfo) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), adInfo.adSourceType)
            put(StringPool.decode(""), adInfo.ecpm)
            put(StringPool.decode(""), adInfo.positionId)
            put(StringPool.decode(""), adInfo.sessionId)
            put(StringPool.decode(""), adInfo.sourceId)
            put(StringPool.decode(""), adInfo.adCodeId)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccessE(response) }
            .onError { error -> logAdError(adInfo, error) }
            .build().execute()
    }

    /**
     * Same flattened ad fields as reportAdInfo plus loginCode; both outcomes are only logged, with
     * no event report.
     */
    fun reportAdEvent(loginCode: String, adInfo: AdInfo) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), adInfo.adSourceType)
            put(StringPool.decode(""), adInfo.ecpm)
            put(StringPool.decode(""), adInfo.positionId)
            put(StringPool.decode(""), adInfo.sessionId)
            put(StringPool.decode(""), adInfo.sourceId)
            put(StringPool.decode(""), adInfo.adCodeId)
            put(StringPool.decode(""), loginCode)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccessC(response) }
            .onError { error -> logErrorD(error) }
            .build().execute()
    }

    /**
     * Posts an empty body and parses the reply with OssPolicy.fromJson; errors deliver null.
     */
    fun fetchOssPolicy(callback: GameApi.ResultCallback<OssPolicy>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyOssPolicy(callback, response) }
            .onError { error -> replyNullErrorD(callback, error) }
            .build().execute()
    }

    /**
     * replyCounter builds CursorWithdrawConfig directly from one boolean and one int in the reply,
     * defaulting to false and 0.
     */
    fun fetchCursorWithdrawConfig(callback: GameApi.ResultCallback<CursorWithdrawConfig>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyCounter(callback, response) }
            .onError { error -> replyNullErrorB(callback, error) }
            .build().execute()
    }

    /**
     * Sends two integers; success reports true without reading the body, and an error reports
     * false.
     */
    fun fetchBooleanByTwoInts(id: Int, activityType: Int, callback: GameApi.ResultCallback<Boolean>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), id)
            put(StringPool.decode(""), activityType)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTrueF(callback, response) }
            .onError { error -> replyFalseErrorG(callback, error) }
            .build().execute()
    }

    /**
     * Both Longs are sent as given, with no conversion; success and failure are only logged.
     */
    fun reportTimes(timestamp: Long, costMs: Long) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), timestamp)
            put(StringPool.decode(""), costMs)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> logSuccessAlt(response) }
            .onError { error -> logErrorAlt(error) }
            .build().execute()
    }

    /**
     * Sends the location and register flag with the environment flags, and times the round trip
     * for SensorsTracker. lat and lng must be finite, since put throws JSONException for NaN or
     * infinity.
     */
    fun submitLocation(loginCode: String, lat: Double, lng: Double, register: Boolean, callback: GameApi.ResultCallback<GameInfo.PageMeta>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), lat)
            put(StringPool.decode(""), lng)
            put(StringPool.decode(""), register)
            val flags = EnvironmentChecker2.getSuspiciousFlags(AppInfo.application)
            val array = JSONArray()
            flags.forEach { array.put(it) }
            put(StringPool.decode(""), array)
        }
        // Taken after the body is built, so collecting the flags is not counted; elapsedRealtime
        // is monotonic, so changes to the wall clock cannot make the difference negative.
        val startedAt = SystemClock.elapsedRealtime()
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTimedRecord(startedAt, callback, response) }
            .onError { error -> replyTimedRecordError(startedAt, callback, error) }
            .build().execute()
    }

    /**
     * Adds the device id, read through GameBusinessSdk.app rather than AppInfo.application; no
     * flags are sent, no time is measured, and replyBusiness does not report the response.
     */
    fun submitAdRecord(loginCode: String, adUnitId: String, adPrice: Float, winnerPlatform: Int, adStatus: Int, callback: GameApi.ResultCallback<AdConfig>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), DeviceIdProvider.getDeviceId(GameBusinessSdk.app))
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), adUnitId)
            put(StringPool.decode(""), adPrice)
            put(StringPool.decode(""), winnerPlatform)
            put(StringPool.decode(""), adStatus)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyBusiness(adUnitId, callback, response) }
            .onError { error -> replyNullBusinessError(callback, error) }
            .build().execute()
    }

    /**
     * The fullest ad submission: device id, location and environment flags are sent, and the
     * elapsed time is tracked on both success and error.
     */
    fun submitAdRecordTimed(
        loginCode: String,
        adUnitId: String,
        adPrice: Float,
        winnerPlatform: Int,
        adStatus: Int,
        lat: Double,
        lng: Double,
        callback: GameApi.ResultCallback<AdConfig>,
    ) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), DeviceIdProvider.getDeviceId(GameBusinessSdk.app))
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), adUnitId)
            put(StringPool.decode(""), adPrice)
            put(StringPool.decode(""), winnerPlatform)
            put(StringPool.decode(""), adStatus)
            put(StringPool.decode(""), lat)
            put(StringPool.decode(""), lng)
            val flags = EnvironmentChecker2.getSuspiciousFlags(AppInfo.application)
            val array = JSONArray()
            flags.forEach { array.put(it) }
            put(StringPool.decode(""), array)
        }
        // With a start of 10000 ms and a handler run at 10350 ms, SensorsTracker receives a cost
        // of 350.
        val startedAt = SystemClock.elapsedRealtime()
        // loginCode fills replyTimedBusiness's adStatus parameter, so the reported event carries
        // the login code.
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyTimedBusiness(adUnitId, startedAt, loginCode, callback, response) }
            .onError { error -> replyTimedBusinessError(startedAt, callback, error) }
            .build().execute()
    }

    /**
     * Same fields as submitAdRecordTimed, without environment flags and without timing.
     */
    fun submitAdRecordWithLocation(
        loginCode: String,
        adUnitId: String,
        adPrice: Float,
        winnerPlatform: Int,
        adStatus: Int,
        lat: Double,
        lng: Double,
        callback: GameApi.ResultCallback<AdConfig>,
    ) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        val json = JSONObject().apply {
            put(StringPool.decode(""), DeviceIdProvider.getDeviceId(GameBusinessSdk.app))
            put(StringPool.decode(""), loginCode)
            put(StringPool.decode(""), adUnitId)
            put(StringPool.decode(""), adPrice)
            put(StringPool.decode(""), winnerPlatform)
            put(StringPool.decode(""), adStatus)
            put(StringPool.decode(""), lat)
            put(StringPool.decode(""), lng)
        }
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(json)
            .onSuccess { response -> replyBusinessLoggedAlt(adUnitId, loginCode, callback, response) }
            .onError { error -> replyNullBusinessErrorAlt(callback, error) }
            .build().execute()
    }

    /**
     * replyFirstString takes one string from the first object of an array in the reply; errors
     * give "" rather than null.
     */
    fun fetchString(callback: GameApi.ResultCallback<String>) {
        val url = UrlBuilder.buildUrl(
            baseUrl(),
            StringPool.decode(""),
            StringPool.decode(""),
        )
        HttpRequestBuilder.create(AppInfo.application).url(url).method(1).body(JSONObject())
            .onSuccess { response -> replyFirstString(callback, response) }
            .onError { error -> replyEmptyStringError(callback, error) }
            .build().execute()
    }

    // Host differs between debug and release environments.
    private fun baseUrl(): String {
        // Reads the flag on each call instead of caching the host.
        if (AppInfo.isDebugEnv) {
            return StringPool.decode("")
        }
        return StringPool.decode("")
    }

    /**
     * Always reports success; whatever ProductList3.parse returns for this response, including for
     * null, is passed through as is.
     */
    private fun replyUserInfo(onResult: GameApi.ResultCallback<ProductList3>, response: JSONObject?) {
        onResult.onResult(true, ProductList3.parse(response), StringPool.decode(""), "")
    }

    /**
     * The message is error.message when error is non-null; that value may itself be null, so the
     * message can be null.
     */
    private fun replyEmptyUserInfoError(onResult: GameApi.ResultCallback<ProductList3>, error: VolleyError?) {
        onResult.onResult(false, ProductList3(), StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Parses the VipAdCardList reply and reports success with it.
     */
    private fun replyProfile(onResult: GameApi.ResultCallback<VipAdCardList>, response: JSONObject?) {
        onResult.onResult(true, VipAdCardList.parse(response), StringPool.decode(""), "")
    }

    /**
     * The one result contract for this object: isSuccess, optional data, a status string and a
     * message. The timed record error path fills status from a server error code; the other
     * handlers use a decoded constant.
     */
    interface ResultCallback<T> {
        fun onResult(isSuccess: Boolean, data: T?, status: String?, message: String?)
    }

    /**
     * Appends the error message to a decoded prefix; a null error appends "" instead.
     */
    private fun logError(error: VolleyError?) {
        Logger2.info(StringPool.decode("") + (if (error != null) error.message else ""))
    }

    /**
     * No-op handlers paired only with reportInt, so that request has no visible outcome.
     */
    private fun ignoreSuccess(response: JSONObject?) {}

    private fun ignoreError(error: VolleyError?) {}

    /**
     * The elapsed time is tracked even on failure, so timing figures cover failed round trips as
     * well.
     */
    private fun replyTimedRecordError(startedAt: Long, callback: GameApi.ResultCallback<GameInfo.PageMeta>, error: VolleyError?) {
        val costMs = SystemClock.elapsedRealtime() - startedAt
        SensorsTracker.trackEvent(
            StringPool.decode(""),
            JSONObject().apply {
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), costMs)
            },
        )
        // Server errors carry their own code; other failures fall back to the generic one.
        val serverError = error as? YGServerError
        // The let block always returns true, so the comparison with null is true only when the
        // cast failed, which ensures exactly one of the two onResult calls runs.
        if (serverError?.let {
                callback.onResult(false, null, it.errorCode.toString(), it.message ?: "")
                true
            } == null) {
                // This path covers any VolleyError that is not a YGServerError, and also a null
                // error.
                callback.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
        }
    }

    /**
     * Boolean failure handler: the data is false rather than null, so callers that ignore
     * isSuccess still see false.
     */
    private fun replyFalseError(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * When the response is null or the field is missing or not a boolean, the data is false.
     */
    private fun replyBoolean(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, response?.optBoolean(StringPool.decode(""), false) ?: false, StringPool.decode(""), "")
    }

    private fun logSuccess(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * For example, a reply with the double field but without the int field yields Pair(value, 0),
     * still reported as success.
     */
    private fun replyPairDoubleInt(onResult: GameApi.ResultCallback<Pair<Double, Int>>, response: JSONObject?) {
        val value = response?.optDouble(StringPool.decode(""), 0.0) ?: 0.0
        val count = response?.optInt(StringPool.decode(""), 0) ?: 0
        onResult.onResult(true, Pair(value, count), StringPool.decode(""), "")
    }

    /**
     * Returns the same zero pair that a completely empty successful reply would produce, so only
     * isSuccess tells them apart.
     */
    private fun replyPairError(onResult: GameApi.ResultCallback<Pair<Double, Int>>, error: VolleyError?) {
        onResult.onResult(false, Pair(0.0, 0), StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Missing fields fall back to 0 and false, so the pair is never null on success.
     */
    private fun replyPairIntBoolean(onResult: GameApi.ResultCallback<Pair<Int, Boolean>>, response: JSONObject?) {
        val count = response?.optInt(StringPool.decode(""), 0) ?: 0
        val flag = response?.optBoolean(StringPool.decode(""), false) ?: false
        onResult.onResult(true, Pair(count, flag), StringPool.decode(""), "")
    }

    /**
     * Mirrors the success defaults, Pair(0, false), with isSuccess false.
     */
    private fun replyPairIntBooleanError(onResult: GameApi.ResultCallback<Pair<Int, Boolean>>, error: VolleyError?) {
        onResult.onResult(false, Pair(0, false), StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Used by every reward request; the result of RewardConfig.parse is forwarded whatever it is.
     */
    private fun replyRewardConfig(onResult: GameApi.ResultCallback<RewardConfig>, response: JSONObject?) {
        onResult.onResult(true, RewardConfig.parse(response), StringPool.decode(""), "")
    }

    /**
     * Reward failures carry null data, which getSmid and reportForm treat the same as a failed
     * parse.
     */
    private fun replyNullErrorL(onResult: GameApi.ResultCallback<RewardConfig>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Parses with the same ShowConfig.fromJson as replyShowConfig.
     */
    private fun replyShowConfigAlt(onResult: GameApi.ResultCallback<ShowConfig>, response: JSONObject?) {
        onResult.onResult(true, ShowConfig.fromJson(response), StringPool.decode(""), "")
    }

    /**
     * Failure handler for fetchShowConfigByName: null data with the error message.
     */
    private fun replyNullErrorO(onResult: GameApi.ResultCallback<ShowConfig>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Uses an elvis, so a missing message becomes "" instead of the text "null" in the log line.
     */
    private fun logErrorE(error: VolleyError?) {
        Logger2.info(StringPool.decode("") + (error?.message ?: ""))
    }

    /**
     * StyleSlot failure: null data with the error message.
     */
    private fun replyNullErrorP(onResult: GameApi.ResultCallback<StyleSlot>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Logs the failure of reportAdEvent.
     */
    private fun logErrorD(error: VolleyError?) {
        Logger2.info(StringPool.decode("") + (error?.message ?: ""))
    }

    /**
     * Failure handler for fetchShowConfig: null data.
     */
    private fun replyNullErrorJ(onResult: GameApi.ResultCallback<ShowConfig>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Forwards whatever WithdrawAmount.parse returns, reported as success.
     */
    private fun replyWithdrawAmount(onResult: GameApi.ResultCallback<WithdrawAmount>, response: JSONObject?) {
        onResult.onResult(true, WithdrawAmount.parse(response), StringPool.decode(""), "")
    }

    /**
     * The elvis guarantees a non-null message, unlike the if form used by most other handlers.
     */
    private fun replyNullErrorK(onResult: GameApi.ResultCallback<WithdrawAmount>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), error?.message ?: "")
    }

    /**
     * The two fields are read positionally into the constructor, first the boolean and then the
     * int, each with its default when missing.
     */
    private fun replyCounter(onResult: GameApi.ResultCallback<CursorWithdrawConfig>, response: JSONObject?) {
        onResult.onResult(
            true,
            CursorWithdrawConfig(
                response?.optBoolean(StringPool.decode(""), false) ?: false,
                response?.optInt(StringPool.decode(""), 0) ?: 0,
            ),
            StringPool.decode(""),
            "",
        )
    }

    /**
     * CursorWithdrawConfig failure: null data.
     */
    private fun replyNullErrorB(onResult: GameApi.ResultCallback<CursorWithdrawConfig>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * A missing array, an empty array or a non-object first element all end the chain in null and
     * yield ""; optString itself returns "" for a missing key.
     */
    private fun replyFirstString(onResult: GameApi.ResultCallback<String>, response: JSONObject?) {
        onResult.onResult(true, response?.optJSONArray(StringPool.decode(""))?.optJSONObject(0)?.optString(StringPool.decode("")) ?: "", StringPool.decode(""), "")
    }

    /**
     * optLong also converts numeric strings and doubles, truncating 12.9 to 12; the result is null
     * only when the response object is null.
     */
    private fun replyLong(onResult: GameApi.ResultCallback<Long>, response: JSONObject?) {
        onResult.onResult(true, response?.optLong(StringPool.decode(""), 0L), StringPool.decode(""), "")
    }

    /**
     * Long failure: null data, matching what a null success response gives.
     */
    private fun replyNullErrorI(onResult: GameApi.ResultCallback<Long>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Ignores the response completely; success means only that the request returned without an
     * error.
     */
    private fun replyTrue(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * ItemType.fromJson result forwarded as success.
     */
    private fun replyItemType(onResult: GameApi.ResultCallback<ItemType>, response: JSONObject?) {
        onResult.onResult(true, ItemType.fromJson(response), StringPool.decode(""), "")
    }

    /**
     * ItemType failure: null data.
     */
    private fun replyNullErrorM(onResult: GameApi.ResultCallback<ItemType>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Logs the failure of reportNamedTime.
     */
    private fun logErrorC(error: VolleyError?) {
        Logger2.info(StringPool.decode("") + (error?.message ?: ""))
    }

    /**
     * Failure handler for fetchBooleanStatus: data false.
     */
    private fun replyFalseErrorAlt(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Success for submitIntList: constant true.
     */
    private fun replyTrueB(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * Failure for submitIntList: constant false.
     */
    private fun replyFalseErrorC(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Logs the failure of reportTimes.
     */
    private fun logErrorAlt(error: VolleyError?) {
        Logger2.info(StringPool.decode("") + (error?.message ?: ""))
    }

    /**
     * Success log for reportDouble; the response is not read.
     */
    private fun logSuccessF(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * ChallengeState failure: null data.
     */
    private fun replyNullErrorH(onResult: GameApi.ResultCallback<ChallengeState>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * ChallengeState.parse result forwarded as success.
     */
    private fun replyChallengeState(onResult: GameApi.ResultCallback<ChallengeState>, response: JSONObject?) {
        onResult.onResult(true, ChallengeState.parse(response), StringPool.decode(""), "")
    }

    /**
     * The empty list lets list consumers skip null handling on failure.
     */
    private fun replyUserInfoError(onResult: GameApi.ResultCallback<List<BaseHolder>>, error: VolleyError?) {
        onResult.onResult(false, emptyList(), StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * ItemListParser builds the list; its result is reported with isSuccess true.
     */
    private fun replyItemList(onResult: GameApi.ResultCallback<List<BaseHolder>>, response: JSONObject?) {
        onResult.onResult(true, ItemListParser.parseItems(response), StringPool.decode(""), "")
    }

    /**
     * Failure for fetchBooleanFlag: data false.
     */
    private fun replyFalseErrorB(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * A null parse turns a successful HTTP reply into isSuccess false with an empty message, so
     * callers cannot tell it from a network error by message alone.
     */
    private fun replyRedBagState(onResult: GameApi.ResultCallback<RedBagState>, response: JSONObject?) {
        val state = RedBagState.parser.parse(response)
        if (state != null) {
            onResult.onResult(true, state, StringPool.decode(""), "")
        } else {
            onResult.onResult(false, null, StringPool.decode(""), "")
        }
    }

    /**
     * Network failure for red bag state: null data and the error message.
     */
    private fun replyNullErrorG(onResult: GameApi.ResultCallback<RedBagState>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * ProductList2.parse result forwarded as success.
     */
    private fun replyProductList2(onResult: GameApi.ResultCallback<ProductList2>, response: JSONObject?) {
        onResult.onResult(true, ProductList2.parse(response), StringPool.decode(""), "")
    }

    /**
     * ProductList2 failure: null data.
     */
    private fun replyNullErrorF(onResult: GameApi.ResultCallback<ProductList2>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Success for submitFormWithText: constant true.
     */
    private fun replyTrueD(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * Uses an elvis, so the message is never null.
     */
    private fun replyFalseErrorE(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), error?.message ?: "")
    }

    /**
     * Failure for fetchBooleanByInt: data false.
     */
    private fun replyFalseErrorD(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Success log for reportAdInfo.
     */
    private fun logSuccessE(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * Reported as an event rather than an info log; the text joins a decoded prefix, the session
     * id, a full-width colon and the message.
     */
    private fun logAdError(adInfo: AdInfo, error: VolleyError?) {
        Logger2.reportEvent(StringPool.decode("") + adInfo.sessionId + '：' + (error?.message ?: ""))
    }

    /**
     * Success for fetchBooleanByLong: constant true.
     */
    private fun replyTrueE(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * Failure for fetchBooleanByLong: data false.
     */
    private fun replyFalseErrorF(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Success log for reportNamedTime.
     */
    private fun logSuccessD(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * Success log for reportTimes.
     */
    private fun logSuccessAlt(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * Success for fetchBooleanByTwoInts: constant true.
     */
    private fun replyTrueF(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * Failure for fetchBooleanByTwoInts: data false.
     */
    private fun replyFalseErrorG(onResult: GameApi.ResultCallback<Boolean>, error: VolleyError?) {
        onResult.onResult(false, false, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Success log for reportStringAlt.
     */
    private fun logSuccessB(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * Failure log for reportStringAlt.
     */
    private fun logErrorB(error: VolleyError?) {
        Logger2.info(StringPool.decode("") + (error?.message ?: ""))
    }

    /**
     * Parsing runs before the clock is read, so the tracked cost includes parse time; tracking
     * happens whether or not the parse succeeded.
     */
    private fun replyTimedRecord(startedAt: Long, callback: GameApi.ResultCallback<GameInfo.PageMeta>, response: JSONObject?) {
        val page = GameInfo.PageMeta.PARSER.parse(response)
        val costMs = SystemClock.elapsedRealtime() - startedAt
        SensorsTracker.trackEvent(
            StringPool.decode(""),
            JSONObject().apply {
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), costMs)
            },
        )
        // Reporting the raw response is wrapped in try, so an exception from toString or the
        // report cannot stop the callback below.
        if (page != null) {
            try {
                Logger2.reportEvent(StringPool.decode("") + (response?.toString() ?: StringPool.decode("")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback.onResult(true, page, StringPool.decode(""), "")
        } else {
            // A reply that does not parse is reported as a failure with an empty message.
            callback.onResult(false, null, StringPool.decode(""), "")
        }
    }

    /**
     * QuotaInfo failure: null data.
     */
    private fun replyNullErrorC(onResult: GameApi.ResultCallback<QuotaInfo>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * placementId is overwritten with the adUnitId that was sent, so the returned config names the
     * requested unit whatever the server put there.
     */
    private fun replyBusiness(adUnitId: String, callback: GameApi.ResultCallback<AdConfig>, response: JSONObject?) {
        val config = AdConfig.parser.parse(response)?.apply { placementId = adUnitId }
        if (config != null) {
            callback.onResult(true, config, StringPool.decode(""), "")
        } else {
            callback.onResult(false, null, StringPool.decode(""), "")
        }
    }

    /**
     * Unlike replyTimedRecordError, server errors are not treated separately here, so the status
     * is always the decoded constant.
     */
    private fun replyTimedBusinessError(startedAt: Long, callback: GameApi.ResultCallback<AdConfig>, error: VolleyError?) {
        val costMs = SystemClock.elapsedRealtime() - startedAt
        SensorsTracker.trackEvent(
            StringPool.decode(""),
            JSONObject().apply {
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), costMs)
            },
        )
        callback.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * AdConfig failure for submitAdRecord: null data with the message.
     */
    private fun replyNullBusinessError(callback: GameApi.ResultCallback<AdConfig>, error: VolleyError?) {
        callback.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * AdConfig failure for submitAdRecordWithLocation.
     */
    private fun replyNullBusinessErrorAlt(callback: GameApi.ResultCallback<AdConfig>, error: VolleyError?) {
        callback.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    // The error message is read but not passed on.
    private fun replyBusinessLoggedError(callback: GameApi.ResultCallback<AdConfig>, error: VolleyError?) {
        error?.message
        callback.onResult(false, null, StringPool.decode(""), "")
    }

    /**
     * QuotaInfo.fromJson result forwarded as success.
     */
    private fun replyQuotaInfo(onResult: GameApi.ResultCallback<QuotaInfo>, response: JSONObject?) {
        onResult.onResult(true, QuotaInfo.fromJson(response), StringPool.decode(""), "")
    }

    /**
     * Parses and pins placementId first, then tracks the elapsed time, then reports the raw
     * response only when the parse succeeded; the callback runs once in either branch.
     */
    private fun replyTimedBusiness(adUnitId: String, startedAt: Long, adStatus: String, callback: GameApi.ResultCallback<AdConfig>, response: JSONObject?) {
        val config = AdConfig.parser.parse(response)?.apply { placementId = adUnitId }
        val costMs = SystemClock.elapsedRealtime() - startedAt
        SensorsTracker.trackEvent(
            StringPool.decode(""),
            JSONObject().apply {
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), costMs)
            },
        )
        if (config != null) {
            try {
                // Empty separators join the pieces with nothing between them: prefix, then
                // adStatus, then adUnitId, then the response text or a decoded fallback when the
                // response is null.
                Logger2.reportEvent(StringPool.decode("") + adStatus + "" + adUnitId + "" + (response?.toString() ?: StringPool.decode("")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback.onResult(true, config, StringPool.decode(""), "")
        } else {
            callback.onResult(false, null, StringPool.decode(""), "")
        }
    }

    /**
     * String failure: data "" rather than null.
     */
    private fun replyEmptyStringError(onResult: GameApi.ResultCallback<String>, error: VolleyError?) {
        onResult.onResult(false, "", StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Same flow as replyTimedBusiness without timing; used by submitAdRecordById.
     */
    private fun replyBusinessLogged(adUnitId: String, adStatus: String, callback: GameApi.ResultCallback<AdConfig>, response: JSONObject?) {
        val config = AdConfig.parser.parse(response)?.apply { placementId = adUnitId }
        if (config != null) {
            try {
                Logger2.reportEvent(StringPool.decode("") + adStatus + "" + adUnitId + "" + (response?.toString() ?: StringPool.decode("")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback.onResult(true, config, StringPool.decode(""), "")
        } else {
            callback.onResult(false, null, StringPool.decode(""), "")
        }
    }

    /**
     * Success for fetchBooleanFlag: constant true.
     */
    private fun replyTrueAlt(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * Same flow as replyBusinessLogged; used by submitAdRecordWithLocation, which passes loginCode
     * as adStatus.
     */
    private fun replyBusinessLoggedAlt(adUnitId: String, adStatus: String, callback: GameApi.ResultCallback<AdConfig>, response: JSONObject?) {
        val config = AdConfig.parser.parse(response)?.apply { placementId = adUnitId }
        if (config != null) {
            try {
                Logger2.reportEvent(StringPool.decode("") + adStatus + "" + adUnitId + "" + (response?.toString() ?: StringPool.decode("")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback.onResult(true, config, StringPool.decode(""), "")
        } else {
            callback.onResult(false, null, StringPool.decode(""), "")
        }
    }

    /**
     * OssPolicy.fromJson result forwarded as success.
     */
    private fun replyOssPolicy(onResult: GameApi.ResultCallback<OssPolicy>, response: JSONObject?) {
        onResult.onResult(true, OssPolicy.fromJson(response), StringPool.decode(""), "")
    }

    /**
     * Assets.parser result forwarded as success, even when it is null.
     */
    private fun replyAssets(onResult: GameApi.ResultCallback<Assets>, response: JSONObject?) {
        onResult.onResult(true, Assets.parser.parse(response), StringPool.decode(""), "")
    }

    /**
     * Assets failure: null data.
     */
    private fun replyNullErrorN(onResult: GameApi.ResultCallback<Assets>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * StyleSlot.parse result forwarded as success.
     */
    private fun replyStyleSlot(onResult: GameApi.ResultCallback<StyleSlot>, response: JSONObject?) {
        onResult.onResult(true, StyleSlot.parse(response), StringPool.decode(""), "")
    }

    /**
     * Success for fetchBooleanByInt: constant true.
     */
    private fun replyTrueC(onResult: GameApi.ResultCallback<Boolean>, response: JSONObject?) {
        onResult.onResult(true, true, StringPool.decode(""), "")
    }

    /**
     * Success log for reportAdEvent.
     */
    private fun logSuccessC(response: JSONObject?) {
        Logger2.info(StringPool.decode(""))
    }

    /**
     * OssPolicy failure: null data.
     */
    private fun replyNullErrorD(onResult: GameApi.ResultCallback<OssPolicy>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

    /**
     * Success for fetchShowConfig, parsed by ShowConfig.fromJson.
     */
    private fun replyShowConfig(onResult: GameApi.ResultCallback<ShowConfig>, response: JSONObject?) {
        onResult.onResult(true, ShowConfig.fromJson(response), StringPool.decode(""), "")
    }

    /**
     * VipAdCardList failure: null data with the error message.
     */
    private fun replyNullError(onResult: GameApi.ResultCallback<VipAdCardList>, error: VolleyError?) {
        onResult.onResult(false, null, StringPool.decode(""), if (error != null) error.message else "")
    }

}
