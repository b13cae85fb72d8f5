/*
 * Entry point for purchases and reward queries. payFromJson decodes a PayRequest and passes it,
 * wrapped in PayResultCallback, to startPurchase. startPurchase finds the top activity and the
 * FunctionInnerBuy service, then calls b0 with a success lambda and a failure lambda.
 * queryUserInfo and claimReward forward to RewardApi through RewardResultCallback and
 * ClaimResultCallback. The object holds no state, and every outcome, including early failures,
 * reaches the caller through the given callback.
 */
package com.lanmelor

import com.blankj.utilcode.util.ActivityUtils
import com.daltatix.yhyyb.utils.KotlinxSerializationUtils
import com.yao.guang.base.services.function.FunctionInnerBuy
import com.yao.guang.base.services.function.FunctionInnerBuy.ErrorInfo
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * 将购买流程封装为统一入口，外部只需要提供回调即可拿到结果。
 */
object PayBridge {

    /**
     * 付款请求参数，外部可以直接构造或者通过 JSON 反序列化。
     */
    @Serializable
    data class PayRequest(
        val payMode: Int = 0,
        val commodityID: String = "",
        val commodityNum: Int = 0,
        val extra: String = ""
    ) {
        /**
         * 将请求参数转换成 FunctionInnerBuy 需要的 FunctionInnerBuy.b。
         */
        fun toBuyInfo(): FunctionInnerBuy.b {
            return FunctionInnerBuy.b().apply {
                e(commodityID)
                f(commodityNum)
                // extra is passed on only when it is not empty, so the default empty string never
                // reaches g.
                if (extra.isNotEmpty()) {
                    g(extra)
                }
            }
        }
    }

    /**
     * 订单返回信息，通过 JSON 序列化输出。
     */
    @Serializable
    data class OrderInfo(
        val orderId: String
    )

    /**
     * 发起付款流程，结果通过回调返回。
     */
    fun startPurchase(request: PayRequest, callback: ResultCallback<OrderInfo>) {
        /**
         * With no foreground activity the purchase cannot start, so the callback gets a failure
         * with null data, and the method returns before the buy service is looked up.
         */
        val topActivity = ActivityUtils.getTopActivity() ?: run {
            callback.onResult(false, null, StringPool.decode(""), StringPool.decode(""))
            return
        }
        val buy = AppContext.getFunctionInnerBuy() ?: run {
            callback.onResult(false, null, StringPool.decode(""), StringPool.decode(""))
            return
        }
        buy.b0(topActivity, request.payMode, request.toBuyInfo(), { result ->
            notifySuccess(callback, result)
        }, { error ->
            notifyFailure(callback, error)
        })
    }

    /**
     * 通过 JSON 字串发起付款。
     */
    fun payFromJson(payJson: String, callback: ResultCallback<String>) {
        // A decode exception, such as malformed JSON or a wrong field type, is reported as a
        // failure carrying an error JSON string instead of being thrown. Fields missing from
        // payJson take the PayRequest defaults.
        val request = try {
            KotlinxSerializationUtils.json().decodeFromString(PayRequest.serializer(), payJson)
        } catch (e: Exception) {
            e.printStackTrace()
            val error = JSONObject().apply {
                put(StringPool.decode(""), StringPool.decode(""))
                put(StringPool.decode(""), StringPool.decode(""))
            }
            callback.onResult(false, error.toString(), StringPool.decode(""), StringPool.decode(""))
            return
        }

        startPurchase(request, PayResultCallback(callback))
    }

    /**
     * 查询记录，成功时同步到 AdRewardManager，结果以 JSON 字串返回。
     */
    fun queryUserInfo(callback: ResultCallback<String>) {
        val selfCallback = RewardResultCallback(callback)
        RewardApi.fetchRawJsonObject(selfCallback)
    }

    /**
     * 按 id 发起请求，成功时更新 AdRewardManager 中的时间，结果以 JSON 字串返回。
     */
    fun claimReward(id: Long, callback: ResultCallback<String>) {
        val selfCallback = ClaimResultCallback(callback)
        RewardApi.fetchRawJson(id, selfCallback)
    }


    /**
     * 付款成功后的内部处理。
     */
    private fun notifySuccess(callback: ResultCallback<OrderInfo>, result: FunctionInnerBuy.c) {
        val orderInfo = OrderInfo(result.b())
        callback.onResult(true, orderInfo, StringPool.decode(""), "")
    }

    /**
     * 付款失败后的内部处理。
     */
    private fun notifyFailure(callback: ResultCallback<OrderInfo>, error: ErrorInfo) {
        // The error code, as a string, goes in the third argument and error.msg goes in the
        // fourth; PayResultCallback reads these as msg and code.
        val code = "${error.code}"
        val message = error.msg
        callback.onResult(false, null, code, message)
    }
}
