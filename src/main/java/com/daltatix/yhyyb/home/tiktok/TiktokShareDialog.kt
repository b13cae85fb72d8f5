/*
 * Shows a bottom popup with share targets for one feed item. Each target button calls getShareUrl
 * with a type string and closes the popup at once. getShareUrl builds an encrypted payload from
 * the item's product id, item id and type, calls AdManager.show2, and asks RewardApi for a string.
 * When the reply arrives it calls AdManager.dismiss, then hands that string to a share helper
 * method or the clipboard, chosen by type, or shows a toast when the string is empty.
 */
package com.daltatix.yhyyb.home.tiktok

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lanmelor.AdManager
import com.lanmelor.GameFeedItem
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.RewardApi
import com.lanmelor.ShareHelper
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.utils.WanUtil

@SuppressLint("ViewConstructor")
class TiktokShareDialog(context: Context, private val tiktokItemBean: GameFeedItem) : BottomPopupView(context) {
    companion object {
        /**
         * Wraps a newly built dialog for this item in an XPopup builder and shows it.
         */
        fun show(context: Context, tiktokItemBean: GameFeedItem) {
            XPopup.Builder(context)
                .wrap(TiktokShareDialog(context, tiktokItemBean))
                .show().show()
        }
    }

    /*
     分享类型
     */
    private fun getShareUrl(shareType: String){
        // When the item has no product, prdId is passed as null.
        val params = WanUtil.buildEncryptedPayload(context, tiktokItemBean.product?.prdId, tiktokItemBean.id, shareType)
        AdManager.show2()
        // Only v decides the outcome; success, code and msg are not read.
        RewardApi.requestStringValue(params){ success, v, code, msg->
            AdManager.dismiss()
            val coverUrl = ObfuscatedStrings.decode("")
            // An empty v shows a toast; a non-empty v whose type matches no branch does nothing.
            if (v.isNotEmpty()){
                // shareType is compared with each decoded label in order, and the first equal
                // branch runs.
                when(shareType){
                    ObfuscatedStrings.decode("") ->{
                        ShareHelper.getInstance().shareWeixinCircleLinkWithImage(
                            tiktokItemBean.shareTitle,
                            tiktokItemBean.shareContent,
                            v,
                            coverUrl
                        )
                    }
                    ObfuscatedStrings.decode("") ->{
                        ShareHelper.getInstance().shareWeixinLinkWithImage(
                            tiktokItemBean.shareTitle,
                            tiktokItemBean.shareContent,
                            v,
                            coverUrl
                        )
                    }
                    ObfuscatedStrings.decode("") ->{
                        ShareHelper.getInstance().shareQqLinkWithImage(
                            tiktokItemBean.shareTitle,
                            tiktokItemBean.shareContent,
                            v,
                            coverUrl
                        )
                    }
                    ObfuscatedStrings.decode("") ->{
                        // Copies the returned string as plain text, then confirms with a toast.
                        ClipboardUtils.copyText(v)
                        UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
                    }
                }
            }else{
                UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The ?. skips wiring when the layout lacks a view, so a missing button is simply absent.
        findViewById<ImageView>(R.id.ivUrl)?.setOnClickListener {
            getShareUrl(ObfuscatedStrings.decode(""))
            // dismiss runs right after the request starts, so the reply is handled after the popup
            // has closed, still using this view's context.
            dismiss()
        }
        findViewById<ImageView>(R.id.ivWx)?.setOnClickListener {
            getShareUrl(ObfuscatedStrings.decode(""))
            dismiss()
        }
        findViewById<ImageView>(R.id.ivWxMoments)?.setOnClickListener {
            getShareUrl(ObfuscatedStrings.decode(""))
            dismiss()
        }
        findViewById<ImageView>(R.id.ivQQ)?.setOnClickListener {
            getShareUrl(ObfuscatedStrings.decode(""))
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tiktok_share
    }
}
