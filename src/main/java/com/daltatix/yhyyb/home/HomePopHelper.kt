/*
 * Chooses one popup for the home screen by running a fixed chain of checks and passing the first
 * hit to a ResultCallback<PopResult>. Each entry point (cold start, home resume, hot start)
 * launches a coroutine in the helper's main-thread scope and awaits the private checks in order.
 * Most checks wrap a RewardApi callback in suspendCoroutine and return a PopResult or null.
 * Clipboard text is read once per entry and also handed to an invite-binding job that runs
 * alongside the chain. lastClipText and lastScanText skip clipboard values already handled by this
 * instance, and cancelScope stops all pending work.
 */
package com.daltatix.yhyyb.home

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.lanmelor.ActivityBanner
import com.lanmelor.AdRewardManager
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppContext
import com.lanmelor.ConfigKeys
import com.lanmelor.ContextValueReader
import com.lanmelor.GameList
import com.lanmelor.HomeStateManager
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ProductGroup
import com.lanmelor.ResultCallback
import com.lanmelor.RewardApi
import com.lanmelor.SdkSettings
import com.lanmelor.ShowLimitConfig
import com.lanmelor.WelfareCenterInfo
import com.lanmelor.WelfareStatus
import com.daltatix.yhyyb.bean.LastGameDetail
import com.daltatix.yhyyb.utils.WanUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * Each instance owns its scope and its two dedupe fields, so separate instances would each process
 * the same clipboard text once.
 */
class HomePopHelper {

    /** The popup chosen for the home screen. */
    sealed class PopResult {
        data class FirstGamePop(val firstGame: ActivityBanner) : PopResult()
        data class ContinuePop(val secondGame: ActivityBanner) : PopResult()
        data class AdPop(val ad: GameList) : PopResult()
        data class LastGamePop(val detail: LastGameDetail) : PopResult()
        data class SignInPop(val signIn: ShowLimitConfig) : PopResult()
        data class WelfarePop(val welfare: WelfareCenterInfo) : PopResult()
        data class BannerPop(val banner: WelfareStatus) : PopResult()
        object InstantPop : PopResult()
        object BallPop : PopResult()
        object GuideDonePop : PopResult()
        data class GuidePop(val guide: ProductGroup) : PopResult()
    }

    /**
     * Code that runs after a suspendCoroutine resumes on the main thread. registerPopListener
     * instead calls the callback directly from inside the RewardApi callback.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept only in memory: lastClipText guards scanCodeLink and lastScanText guards
     * scanTiktokVideoGameInfo, so dedupe is lost when a new helper is created.
     */
    private var lastClipText = ""
    private var lastScanText = ""

    /**
     * Both the request flag and the kind of popup come from the same two inputs. With isFlagR
     * true, the flag is false and a shown banner gives FirstGamePop. With the flag false and
     * cached text unlike today's, the request flag is true and the result is FirstGamePop. With
     * the flag false and the texts equal, the result is ContinuePop.
     */
    private suspend fun speedPassPop(): PopResult? {
        val f1Flag = AdRewardManager.getInstance().isFlagR()
        val cachedDate = AdRewardManager.getInstance().getCachedTextS()
        // The formatted text is compared as a string with getCachedTextS, so both sides must be
        // built with the same pattern.
        val todayDate = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        val triggerSecond = !f1Flag && todayDate != cachedDate

        return suspendCoroutine { cont ->
            RewardApi.fetchActivityBannerByFlag(triggerSecond, ResultCallback { success, wc, _, _ ->
                if (success && wc.isShown()) {
                    if (f1Flag || todayDate != cachedDate) {
                        cont.resume(PopResult.FirstGamePop(wc))
                    } else {
                        cont.resume(PopResult.ContinuePop(wc))
                    }
                } else {
                    // A failed request or a banner that is not shown resumes with null, so the
                    // caller moves on to the next check.
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * Not a suspend call. It starts a request and returns at once, so a BannerPop can reach the
     * callback at any time, on top of the chain's own result. If the config gate fails, no request
     * is made; on failure or a hidden banner, nothing is delivered.
     */
    private fun registerPopListener(callback: ResultCallback<PopResult>) {
        if (!ConfigKeys.matchesConfigValue(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))) return
        RewardApi.fetchWelfareStatus(ResultCallback { success, bannerInfo, _, _ ->
            if (success && bannerInfo != null && bannerInfo.isShow()) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, PopResult.BannerPop(bannerInfo), "", "")
            }
        })
    }

    private suspend fun welfareCenterPop(): PopResult? {
        // Outside the daily limit no request is made, and the chain goes straight on.
        if (!AdRewardManager.getInstance().isWithinDailyLimit()) return null
        return suspendCoroutine { cont ->
            RewardApi.fetchWelfareCenterInfo(ResultCallback { success, welfare, _, _ ->
                if (success && welfare != null) {
                    cont.resume(PopResult.WelfarePop(welfare))
                } else {
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * Synchronous and makes no network call. Both the config match and isFlagV must hold.
     */
    private fun getInstantPop(): PopResult? {
        val pairingAvailable = ConfigKeys.matchesConfigValue(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        if (pairingAvailable && AdRewardManager.getInstance().isFlagV()) {
            return PopResult.InstantPop
        }
        return null
    }

    private suspend fun cplFastMakeBall(): PopResult? {
        val today = TimeUtils.millis2String(System.currentTimeMillis(), ObfuscatedStrings.decode(""))
        // Skipped without a request when the cached text equals today's formatted text. BallPop
        // needs both a successful call and a true value.
        if (today == AdRewardManager.getInstance().getCachedTextU()) return null
        return suspendCoroutine<PopResult.BallPop?> { cont ->
            RewardApi.fetchBooleanOrFalse(ResultCallback { success, bz, _, _ ->
                val result = if (success && bz) PopResult.BallPop else null
                cont.resume(result)
            })
        }
    }

    /**
     * When isFlagL is false, it first fetches a product group and offers GuidePop if the list is
     * non-empty. A failed fetch sends an analytics event with the error code. Any miss falls
     * through to the GuideDonePop check. Example: isFlagL false and a fetch that succeeds with an
     * empty list gives null guide, then GuideDonePop if isWithinDailyLimitM.
     */
    private suspend fun cplGameGuideUI(): PopResult? {
        if (!AdRewardManager.getInstance().isFlagL()) {
            val guide = suspendCoroutine<PopResult.GuidePop?> { cont ->
                RewardApi.fetchProductGroup(ResultCallback { success, tb, _, code ->
                    if (success && tb != null) {
                        if (tb.productList.isNotEmpty()) {
                            cont.resume(PopResult.GuidePop(tb))
                        } else {
                            cont.resume(null)
                        }
                    } else {
                        AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + code)
                        cont.resume(null)
                    }
                })
            }
            if (guide != null) return guide
        }
        if (AdRewardManager.getInstance().isWithinDailyLimitM()) {
            return PopResult.GuideDonePop
        }
        return null
    }

    /**
     * Last step of every chain. BallPop wins if found. Otherwise the callback is always invoked
     * with success true, but the data can be null when neither guide popup applies, so receivers
     * must handle a null PopResult.
     */
    private suspend fun cplGameGuideUI4Callback(callback: ResultCallback<PopResult>) {
        val ball = cplFastMakeBall()
        if (ball != null) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            callback.onResult(true, ball, "", "")
            return
        }
        val guideResult = cplGameGuideUI()
        if (guideResult is PopResult.GuidePop) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        } else if (guideResult is PopResult.GuideDonePop) {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        callback.onResult(true, guideResult, "", "")
    }

    private suspend fun readClipboardCode(): Boolean {
        val clipText = ContextValueReader.read(AppContext.get(), ObfuscatedStrings.decode(""))
        val existingText = AdRewardManager.getInstance().getCachedText()
        // A blank value or one equal to getCachedText ends without a request and returns false.
        if (clipText.isNullOrBlank() || existingText == clipText) return false
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + clipText)
        return suspendCoroutine { cont ->
            RewardApi.submitStringWithInt(clipText, 2, ResultCallback { ok, _, _, msg ->
                if (!ok) AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + clipText + ObfuscatedStrings.decode("") + msg)
                // Saved whether or not the submission succeeded. The result passed on is the
                // server's ok flag.
                AdRewardManager.getInstance().saveTextY(clipText)
                cont.resume(ok)
            })
        }
    }

    private suspend fun scanCodeLink(code: String): Boolean {
        // Empty input, the wrong prefix or the last value seen ends without any work. lastClipText
        // is set before decoding, so a value that fails to parse is not tried again by this
        // instance.
        if (code.isEmpty() || !code.startsWith(ObfuscatedStrings.decode("")) || code == lastClipText) return false
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + code)
        lastClipText = code

        // The decoded prefix is compiled as a regular expression, and only its first match is
        // removed before decryption.
        val prefix = ObfuscatedStrings.decode("").toRegex()
        val plainText = prefix.replaceFirst(code, "")
        val decrypted = WanUtil.decrypt(
            plainText,
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
        )
        // runCatching turns text that is not valid JSON into a plain false instead of an exception
        // reaching the coroutine.
        val obj = runCatching { JSONObject(decrypted) }.getOrNull() ?: return false
        // Two nested field checks must both match exactly. A missing field reads as "" and fails
        // the check.
        if (obj.optString(ObfuscatedStrings.decode(""), "") != ObfuscatedStrings.decode("")) return false
        val data = obj.optJSONObject(ObfuscatedStrings.decode("")) ?: return false
        if (data.optString(ObfuscatedStrings.decode(""), "") != ObfuscatedStrings.decode("")) return false
        val text = data.optString(ObfuscatedStrings.decode(""), "")
        if (StringUtils.isEmpty(text)) return false
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + text)
        return suspendCoroutine { cont ->
            RewardApi.submitStringWithInt(text, 1, ResultCallback { ok, _, _, msg ->
                if (!ok) AnalyticsEvents.trackEvent(ObfuscatedStrings.decode("") + text + ObfuscatedStrings.decode("") + msg)
                cont.resume(ok)
            })
        }
    }

    /**
     * The context value is tried first. The clipboard link is parsed only when that returns false,
     * for example when the value equals the cached text.
     */
    private suspend fun scanInviteCodeAndBind(code: String) {
        if (readClipboardCode()) return
        scanCodeLink(code)
    }

    /**
     * Same prefix, decrypt and JSON steps as scanCodeLink, deduped through lastScanText. A decoded
     * payload leads to a fetch of the last-game detail for the extracted content.
     */
    private suspend fun scanTiktokVideoGameInfo(clipContent: String): PopResult? {
        if (clipContent.isEmpty() || !clipContent.startsWith(ObfuscatedStrings.decode("")) || clipContent == lastScanText) return null
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + clipContent)
        lastScanText = clipContent

        val prefix = ObfuscatedStrings.decode("").toRegex()
        val plainText = prefix.replaceFirst(clipContent, "")
        val decrypted = WanUtil.decrypt(
            plainText,
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
        )
        val obj = runCatching { JSONObject(decrypted) }.getOrNull() ?: return null
        if (obj.optString(ObfuscatedStrings.decode(""), "") != ObfuscatedStrings.decode("")) return null
        val oj = obj.optJSONObject(ObfuscatedStrings.decode(""))
        val builder = AnalyticsEvents.newEvent(ObfuscatedStrings.decode(""))
        var content = ""
        // The analytics event is sent as soon as the inner check passes, before content is known
        // to be non-empty.
        if (oj != null && oj.optString(ObfuscatedStrings.decode(""), "") == ObfuscatedStrings.decode("")) {
            // The content stays "" when the field is absent or JSON null, so the check below then
            // returns null after the event was sent.
            if (!oj.isNull(ObfuscatedStrings.decode(""))) {
                builder.putString(ObfuscatedStrings.decode(""), oj.optString(ObfuscatedStrings.decode(""), "").also { content = it })
            }
            // The event records -1 when the source field is missing.
            val source = oj.optInt(ObfuscatedStrings.decode(""), -1)
            val sub = oj.optString(ObfuscatedStrings.decode(""), "")
            builder.putInt(ObfuscatedStrings.decode(""), source)
            builder.putString(ObfuscatedStrings.decode(""), sub)
            builder.send()
        } else return null
        if (StringUtils.isEmpty(content)) return null
        Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + content)
        return suspendCoroutine { cont ->
            RewardApi.fetchLastGameDetail(content, ResultCallback { ok, game, _, msg ->
                if (ok && game != null) {
                    cont.resume(PopResult.LastGamePop(game))
                } else {
                    Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + msg)
                    cont.resume(null)
                }
            })
        }
    }

    private suspend fun signInPop(): PopResult? {
        // Without isFlagW no request is made. Otherwise the popup is offered only when the
        // returned config has isShow set.
        if (!AdRewardManager.getInstance().isFlagW()) return null
        return suspendCoroutine { cont ->
            RewardApi.fetchShowLimitConfig(ResultCallback { success, signInfo, _, _ ->
                if (success && signInfo.isShow) {
                    cont.resume(PopResult.SignInPop(signInfo))
                } else {
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * A cancelled scope cannot be reused, so later calls to the entry points on this instance
     * start nothing.
     */
    fun cancelScope() {
        scope.cancel()
    }

    /**
     * Priority order: banner listener (in parallel), then ad, last game, welfare, instant, speed
     * pass, sign-in, and finally ball or guide.
     */
    fun onColdStart(homeInitSwitchTab: String, callback: ResultCallback<PopResult>) {
        scope.launch {
            registerPopListener(callback)
            delay(20L)

            // Any exception becomes "", which sends both clipboard checks down their empty-input
            // early exit.
            val contentFromClip = try {
                WanUtil.getClipboardText(AppContext.get())
            } catch (e: Exception) {
                ""
            }

            // A child coroutine, so return@launch below does not stop it, but cancelScope does.
            launch { scanInviteCodeAndBind(contentFromClip) }

            // For these three tab values only the listener and the invite job run, and no chain
            // popup is offered.
            if (homeInitSwitchTab == ObfuscatedStrings.decode("")
                || homeInitSwitchTab == ObfuscatedStrings.decode("")
                || homeInitSwitchTab == ObfuscatedStrings.decode("")
            ) return@launch

            // Resumed at once inside the block, so this never waits. AdPop needs isTodayH false
            // and an ad config whose hasGames is true.
            val adPop = suspendCoroutine<PopResult.AdPop?> { cont ->
                cont.resume(
                    if (!AdRewardManager.getInstance().isTodayH()) {
                        SdkSettings.getInstance().getAdConfig()?.takeIf { it.hasGames }?.let { PopResult.AdPop(it) }
                    } else null
                )
            }
            if (adPop != null) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + adPop.ad.gameList.joinToString(ObfuscatedStrings.decode("")) { it.productName })
                callback.onResult(true, adPop, "", "")
                return@launch
            }

            val tiktok = scanTiktokVideoGameInfo(contentFromClip)
            if (tiktok is PopResult.LastGamePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + tiktok.detail.productName)
                callback.onResult(true, tiktok, "", "")
                return@launch
            }

            val welfare = welfareCenterPop()
            if (welfare is PopResult.WelfarePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, welfare, "", "")
                return@launch
            }

            val instant = getInstantPop()
            if (instant is PopResult.InstantPop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, instant, "", "")
                return@launch
            }

            val speedPass = speedPassPop()
            if (speedPass is PopResult.FirstGamePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, speedPass, "", "")
                return@launch
            } else if (speedPass is PopResult.ContinuePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, speedPass, "", "")
            }

            val signInPop = signInPop()
            if (signInPop != null) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, signInPop, "", "")
                return@launch
            }

            cplGameGuideUI4Callback(callback)
        }
    }

    fun onHomeActResume(homeInitSwitchTab: String, callback: ResultCallback<PopResult>) {
        scope.launch {
            registerPopListener(callback)
            // Runs at most once per time the initialized flag is set, because it is cleared right
            // away. A second resume before it is set again only registers the listener.
            if (!HomeStateManager.getInstance().isInitialized()) return@launch
            HomeStateManager.getInstance().setInitialized(false)

            val welfare = welfareCenterPop()
            if (welfare is PopResult.WelfarePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, welfare, "", "")
                return@launch
            }

            val speedPass = speedPassPop()
            if (speedPass is PopResult.FirstGamePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, speedPass, "", "")
                return@launch
            } else if (speedPass is PopResult.ContinuePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, speedPass, "", "")
            }

            val signInPop = signInPop()
            if (signInPop != null) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, signInPop, "", "")
            } else {
                cplGameGuideUI4Callback(callback)
            }
        }
    }

    /**
     * A shorter chain than cold start: no banner listener and no ad, welfare, instant or
     * speed-pass checks, only last game, sign-in, then ball or guide.
     */
    fun onHotStart(currentSwitchTab: String, callback: ResultCallback<PopResult>) {
        scope.launch {
            delay(20L)

            val contentFromClip = try {
                WanUtil.getClipboardText(AppContext.get())
            } catch (e: Exception) {
                ""
            }

            launch { scanInviteCodeAndBind(contentFromClip) }

            if (currentSwitchTab == ObfuscatedStrings.decode("")
                || currentSwitchTab == ObfuscatedStrings.decode("")
                || currentSwitchTab == ObfuscatedStrings.decode("")
            ) return@launch

            val tiktok = scanTiktokVideoGameInfo(contentFromClip)
            if (tiktok is PopResult.LastGamePop) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + tiktok.detail.productName)
                callback.onResult(true, tiktok, "", "")
                return@launch
            }

            val signInPop = signInPop()
            if (signInPop != null) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                callback.onResult(true, signInPop, "", "")
                return@launch
            }

            cplGameGuideUI4Callback(callback)
        }
    }

}
