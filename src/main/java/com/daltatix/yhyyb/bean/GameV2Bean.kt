/*
 * Serializable model of one game listing, with display helpers computed from its fields on each
 * call. Counts of 10000 or more are shown in units of ten thousand, cut to one decimal. A
 * non-empty dynamic URL is preferred over the static one. Income is scaled by the multiplier read
 * from the AdRewardManager singleton.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep
import com.lanmelor.AdRewardManager
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.TimeFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the decoded data fall back to empty strings,
 * zeros, empty lists, or -1 for picture ids.
 */
@Keep
@Serializable
data class GameV2Bean(
    val activate: Int = 0,
    val appClassify: Int = 0,
    val appClassifyStr: String = "",
    val appType: Int = 0,
    val bannerUrl: String = "",
    val iconUrl: String = "",
    val id: Int = 0,
    val inPlayNumber: Int = 0,
    val income: Float = 0f,
    val packageName: String = "",
    val prdId: String = "",
    val productDescribe: String = "",
    val productName: String = "",
    val simpleDesc: String = "",
    val videoUrl: String = "",
    val rotatingUrl: String = "",
    val tagUrl: String = "",
    val rotatingColor: String = ObfuscatedStrings.decode(""),
    val packageUrl: String = "",
    val randomHeadPortrait: List<String> = listOf(),
    val unclaimedMoney: Float = 0f,
    val taskPlanList: List<TaskPlan> = listOf(),
    val bannerPictureId: Int = -1,
    val bannerPictureName: String = ObfuscatedStrings.decode(""),
    val iconPictureId: Int = -1,
    val iconPictureName: String = ObfuscatedStrings.decode(""),
    val rotatingPictureId: Int = -1,
    val rotatingPictureName: String = ObfuscatedStrings.decode(""),
    val gameLevelPictureUrl: String = "",
    val gameLevelPictureId: Int = -1,
    val gameLevelPictureName: String = ObfuscatedStrings.decode(""),
    val star: Double = 0.0,
    val starScore: String = "",
    val inPlayNumberV2: Int = 0,
    val incomeV2: Float = 0f,
    val cornerContent: String = "",
    val cornerBackColor: String = "",
    val dynamicIconUrl: String = "",
    val dynamicRotatingUrl: String = "",
    val tagList: List<Tag> = listOf()
) {
    // No field here has a default, so decoding with kotlinx.serialization fails if any key is
    // missing.
    @Keep
    @Serializable
    data class TaskPlan(
        val cplTaskPlanId: Int,
        val id: Int,
        // 任务是否完成
        val isComplete: Int,
        val isNewUserTask: Int,
        // 任务是否领取
        val isReceive: Int,
        val productId: Int,
        val taskCode: Int,
        val taskKey: String,
        val taskNumber: Int,
        val taskSchedule: String,
        val taskTypeCode: Int,
        val taskValue: String
    ) {
        /**
         * Only the value 1 counts as complete; 0 or any other value returns false.
         */
        fun isComplete(): Boolean {
            return isComplete == 1
        }
    }

    @Keep
    @Serializable
    data class Tag(
        val color: String = "",

        val name: String = ""
    )

    // True only when activate equals 1.
    val isActivate: Boolean
        get() = activate == 1

    // An empty appClassifyStr is replaced by the decoded default string; any other value is
    // returned unchanged.
    fun appClassifyStrPlaceHolder(): String {
        if (appClassifyStr.isEmpty()) {
            return ObfuscatedStrings.decode("")
        }
        return appClassifyStr
    }

    // Example: 9999 gives "9999"; 12345 divided by 10000 is cut to 1.2, giving "1.2"; 29999 gives
    // "2.9", never rounding up. No unit suffix is added here.
    fun formatInPlayNumber(): String {
        if (inPlayNumber < 10000) {
            return inPlayNumber.toString()
        }

        // 将整数转换为BigDecimal进行精确计算
        val number = BigDecimal(inPlayNumber)
        // 除以10000，保留1位小数（向下取整）
        val result = number.divide(BigDecimal(10000), 1, RoundingMode.DOWN)

        // 判断是否为整数（小数部分为0）
        return if (result.stripTrailingZeros().scale() <= 0) {
            // For 20000 the result is 2.0; stripping zeros gives scale 0, so it prints "2" and not
            // "2.0".
            result.toBigInteger().toString()
        } else {
            result.toString()
        }
    }

    // Same logic as formatInPlayNumber, but on inPlayNumberV2, so changes to one should be
    // mirrored in the other.
    fun formatInPlayNumberV2(): String {
        if (inPlayNumberV2 < 10000) {
            return inPlayNumberV2.toString()
        }

        // 将整数转换为BigDecimal进行精确计算
        val number = BigDecimal(inPlayNumberV2)
        // 除以10000，保留1位小数（向下取整）
        val result = number.divide(BigDecimal(10000), 1, RoundingMode.DOWN)

        // 判断是否为整数（小数部分为0）
        return if (result.stripTrailingZeros().scale() <= 0) {
            result.toBigInteger().toString()
        } else {
            result.toString()
        }
    }

    // Falls back to iconUrl only when dynamicIconUrl is empty.
    val displayIconUrl: String get() {
        return if (dynamicIconUrl.isEmpty()) iconUrl else dynamicIconUrl
    }

    // This is recomputed on every read, so the text follows the current doubleX value.
    val displayIncome: String get() {
        return TimeFormatter.formatDecimal((income * AdRewardManager.getInstance().doubleX.toFloat()))
    }

    // Below 10000, Float.toString is used, so 3f shows "3.0". At or above, 15000f gives "1.5".
    val displayIncomeV2: String get() {
        if (incomeV2 < 10000f) {
            return incomeV2.toString()
        }

        // 将数值转换为BigDecimal进行精确计算
        val number = BigDecimal(incomeV2.toDouble())
        // 除以10000，保留1位小数（向下取整）
        val result = number.divide(BigDecimal(10000), 1, RoundingMode.DOWN)

        // 判断是否为整数（小数部分为0）
        return if (result.stripTrailingZeros().scale() <= 0) {
            result.toBigInteger().toString()
        } else {
            result.toString()
        }
    }

    // Falls back to rotatingUrl only when dynamicRotatingUrl is empty.
    val displayRotatingUrl: String get() {
        return if (dynamicRotatingUrl.isEmpty()) rotatingUrl else dynamicRotatingUrl
    }
}
