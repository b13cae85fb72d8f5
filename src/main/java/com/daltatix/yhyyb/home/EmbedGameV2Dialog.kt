/*
 * Shows a full-screen popup that presents the user's last game from a LastGameDetail and offers
 * two actions: play more, or continue the game. The companion show() builds the popup through
 * XPopup and keeps a weak reference to it, so a later show() or dismissCurrent() can close it;
 * only one popup is tracked at a time. When the popup is created, onCreate wires both buttons with
 * 500 ms debouncing and inflates either the video-mode card or the standard card, plus an optional
 * rank panel. After the popup appears, doAfterShow sends an exposure analytics event. The caller
 * hears about the play-more choice only through DialogCallback.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AnalyticsEvents
import com.lanmelor.GameSdkFacade
import com.lanmelor.fi2
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.LastGameDetail
import com.daltatix.yhyyb.databinding.DialogEmbedGameV2Binding
import com.daltatix.yhyyb.databinding.ItemGameBinding
import com.daltatix.yhyyb.databinding.ItemGameTiktokBinding
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * videoMode decides which card layout, background, button texts and analytics payloads are used
 * for the whole life of the popup.
 */
@SuppressLint("ViewConstructor")
class EmbedGameV2Dialog(
    context: Context,
    private val lastGameDetail: LastGameDetail,
    private val videoMode: Boolean,
    private val callback: DialogCallback
) : FullScreenPopupView(context) {
    /**
     * Holds the layout binding once onCreate has finished and stays null before that.
     */
    private var binding: DialogEmbedGameV2Binding? = null

    companion object {
        /**
         * A weak reference keeps this static field from holding the popup and its Context alive
         * after the popup is gone.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * 关闭当前弹窗
         */
        fun dismissCurrent() {
            // With nothing tracked there is nothing to close, so repeated calls are harmless.
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            // The reference is cleared even when its popup has already been collected, so the next
            // show() starts from a clean state.
            weakDialog = null
        }

        /**
         * 弹出弹窗
         */
        fun show(
            context: Context,
            detail: LastGameDetail,
            videoMode: Boolean,
            callback: DialogCallback
        ) {
            // Any popup still tracked is closed first, so repeated show() calls never stack two
            // popups.
            if (weakDialog != null) {
                dismissCurrent()
            }
            // Back presses and outside taps are disabled, so the popup can only leave through its
            // buttons or dismissCurrent().
            val dialog =
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(EmbedGameV2Dialog(context, detail, videoMode, callback))
                    .show()
            weakDialog = WeakReference(dialog)
        }
    }

    /**
     * Fills the standard game card with a static cover image, hiding the video and voice views.
     */
    private fun bindGame(binding: ItemGameBinding) {
        binding.itemGameImg.visibility = View.VISIBLE
        binding.itemGameVideo.visibility = View.GONE
        binding.itemGameVideoVoice.visibility = View.GONE
        // 图片
        val coverUrl = lastGameDetail.coverUrl
        binding.itemGameImg.load(
            coverUrl, RequestOptions().transform(CenterCrop()),
            R.mipmap.item_loading, R.mipmap.item_load_fail,
        )
        binding.itemNameText.text = lastGameDetail.productName
        binding.itemColumnText.text = lastGameDetail.listPageClassifyStr
        binding.itemAmountText.text = String.format(fi2.a(""), lastGameDetail.taskCountMoney)
        binding.itemCommentText.text = lastGameDetail.simpleDesc
        binding.itemPersonText.text = lastGameDetail.inPlayNumberStr
        val urlList = lastGameDetail.randomHeadUrls
        // Up to four avatars are filled by cycling through the list with modulo. A list of two
        // URLs fills slots one to four with entries 0, 1, 0, 1. An empty list leaves every avatar
        // as the layout defines it.
        if (urlList.isNotEmpty()) {
            loadHeadImg(urlList[0], binding.itemHeadImg1)
            loadHeadImg(urlList[0], binding.itemHeadImg1)
            loadHeadImg(urlList[1 % urlList.size], binding.itemHeadImg2)
            loadHeadImg(urlList[2 % urlList.size], binding.itemHeadImg3)
            loadHeadImg(urlList[3 % urlList.size], binding.itemHeadImg4)
        }
    }

    /**
     * Works like bindGame but for the video-mode card: the column text gets an extra suffix and a
     * rating bar is filled.
     */
    private fun bindGame2Tiktok(binding: ItemGameTiktokBinding) {
        binding.itemGameImg.visibility = View.VISIBLE
        binding.itemGameVideo.visibility = View.GONE
        binding.itemGameVideoVoice.visibility = View.GONE
        // 图片
        val coverUrl = lastGameDetail.coverUrl
        binding.itemGameImg.load(
            coverUrl, RequestOptions().centerCrop(),
            R.mipmap.item_loading, R.mipmap.item_load_fail,
        )
        binding.itemNameText.text = lastGameDetail.productName
        binding.itemColumnText.text = "${lastGameDetail.listPageClassifyStr}${fi2.a("")}"
        binding.itemAmountText.text = String.format(fi2.a(""), lastGameDetail.taskCountMoney)
        binding.itemCommentText.text = lastGameDetail.simpleDesc
        binding.itemPersonText.text = lastGameDetail.inPlayNumberStr
        val urlList = lastGameDetail.randomHeadUrls
        // The rating bar receives both the star value and the star score.
        binding.gameScoreRatingBar.bindScore(lastGameDetail.star, lastGameDetail.starScore)
        // The same modulo cycling as in bindGame applies here, with the same behaviour for short
        // or empty lists.
        if (urlList.isNotEmpty()) {
            loadHeadImg(urlList[0], binding.itemHeadImg1)
            loadHeadImg(urlList[0], binding.itemHeadImg1)
            loadHeadImg(urlList[1 % urlList.size], binding.itemHeadImg2)
            loadHeadImg(urlList[2 % urlList.size], binding.itemHeadImg3)
            loadHeadImg(urlList[3 % urlList.size], binding.itemHeadImg4)
        }
    }

    /**
     * The default head image serves both as the placeholder and as the error image, and no extra
     * request options are passed.
     */
    private fun loadHeadImg(imgUrl: String, imageView: ImageView) {
        imageView.load(imgUrl, null, R.mipmap.default_head, R.mipmap.default_head)
    }

    override fun getImplLayoutId() = R.layout.dialog_embed_game_v2

    /**
     * Runs each time the popup finishes showing. The video and standard branches send the same
     * product id and name but differ in their event values.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (videoMode) {
            AnalyticsEvents.newEvent(fi2.a(""))
                .putString(fi2.a(""), fi2.a(""))
                .putString(fi2.a(""), lastGameDetail.prdId)
                .putString(fi2.a(""), lastGameDetail.productName)
                .send()
        } else {
            val event =
                AnalyticsEvents.newEvent(fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), lastGameDetail.prdId)
                    .putString(fi2.a(""), lastGameDetail.productName)
            // 参与活动时附带排名信息
            if (lastGameDetail.activeStatus == 1) {
                event.putInt(fi2.a(""), lastGameDetail.currentRank)
                event.putInt(fi2.a(""), lastGameDetail.currentCheckPoint)
            }
            event.send()
        }
    }

    /**
     * Scales and fades the content in from the centre, using the popup's configured animation
     * duration.
     */
    override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(popupContentView, animationDuration, PopupAnimation.ScaleAlphaFromCenter)
    }

    override fun onCreate() {
        super.onCreate()
        // The binding is made from the already inflated content view, so the setup below depends
        // on super.onCreate() having run first.
        val binding = DialogEmbedGameV2Binding.bind(contentView)

        // The popup is dismissed before the analytics event is sent and the callback is invoked,
        // so onPlayMore runs with the popup already closing.
        ClickUtils.applySingleDebouncing(binding.tvPlayMore, 500L) {
            dismissCurrent()
            if (videoMode) {
                AnalyticsEvents.newEvent(fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), lastGameDetail.prdId)
                    .putString(fi2.a(""), lastGameDetail.productName)
                    .send()
            } else {
                // In standard mode this event carries no product id or name, unlike the video-mode
                // branch.
                AnalyticsEvents.newEvent(fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .send()
            }
            callback.onPlayMore()
        }

        // Continue records a track event built from the concatenated product id and name, forwards
        // both to GameSdkFacade, then closes the popup; it never calls the callback.
        ClickUtils.applySingleDebouncing(binding.tvContinueGame, 500L) {
            val productId = lastGameDetail.prdId
            val productName = lastGameDetail.productName
            AnalyticsEvents.trackEvent(fi2.a("") + productId + fi2.a("") + productName)
            GameSdkFacade.getInstance().sendEvent(productId, productName)
            dismissCurrent()
            if (videoMode) {
                AnalyticsEvents.newEvent(fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), lastGameDetail.prdId)
                    .putString(fi2.a(""), lastGameDetail.productName)
                    .send()
            } else {
                AnalyticsEvents.newEvent(fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), fi2.a(""))
                    .putString(fi2.a(""), lastGameDetail.prdId)
                    .putString(fi2.a(""), lastGameDetail.productName)
                    .send()
            }
        }

        // Each branch inflates exactly one of the two card placeholders and binds it with its
        // matching bind method.
        if (videoMode) {
            val tiktokBinding = ItemGameTiktokBinding.bind(binding.guideItemGameTiktok.inflate())
            bindGame2Tiktok(tiktokBinding)

            binding.flBackground.setBackgroundResource(R.mipmap.img_embed_game_tiktok_video)

            binding.tvPlayMore.text = fi2.a("")
            binding.tvContinueGame.text = fi2.a("")
            // In video mode the rank panel stays hidden whatever activeStatus holds.
            binding.clRank.visibility = View.GONE
        } else {
            val itemGameBinding = ItemGameBinding.bind(binding.guideItemGame.inflate())
            bindGame(itemGameBinding)

            binding.flBackground.setBackgroundResource(R.mipmap.img_embed_game_second_launch_2)

            binding.tvPlayMore.text = fi2.a("")
            binding.tvContinueGame.text = fi2.a("")
            // An activeStatus of 1 shows a rank message that depends on rankOffset, 2 shows a
            // fixed fireworks message, and any other value hides the panel.
            when (lastGameDetail.activeStatus) {
                1 -> {
                    binding.clRank.visibility = View.VISIBLE
                    // A negative offset shows how far the user has dropped. For example, a
                    // rankOffset of -3 renders 3 at size 22 between runs at size 16, and the down
                    // arrow is shown.
                    if (lastGameDetail.rankOffset < 0) {
                        binding.ivRankBg.setBackgroundResource(R.drawable.bg_ff7300_ffb200_c8)
                        SpanUtils.with(binding.tvRankMessage)
                            .append(fi2.a(""))
                            .setForegroundColor(Color.WHITE)
                            .setFontSize(16, true)
                            .append(abs(lastGameDetail.rankOffset).toString())
                            .setForegroundColor(Color.parseColor(fi2.a("")))
                            .setFontSize(22, true)
                            .append(fi2.a(""))
                            .setFontSize(16, true)
                            .create()
                        // The base text size is set after the spannable text has been applied.
                        binding.tvRankMessage.textSize = 12f
                        binding.ivRankDown.visibility = View.VISIBLE
                    } else {
                        // A zero or positive offset uses the fireworks background and a fixed
                        // message, and the down arrow is not touched.
                        binding.ivRankBg.setBackgroundResource(R.mipmap.img_embed_game_second_launch_fireworks)
                        binding.tvRankMessage.text = fi2.a("")
                    }
                }

                2 -> {
                    binding.clRank.visibility = View.VISIBLE
                    binding.ivRankBg.setBackgroundResource(R.mipmap.img_embed_game_second_launch_fireworks)
                    binding.tvRankMessage.text = fi2.a("")
                }

                else -> {
                    binding.clRank.visibility = View.GONE
                }
            }
        }
        // The binding is stored only after all views have been configured.
        this.binding = binding
    }

    /**
     * Lets the host react when the user picks play more; continue-game is handled entirely inside
     * the popup.
     */
    interface DialogCallback {
        fun onPlayMore()
    }
}
