/*
 * A right-side drawer shows the version text, links to the legal pages, logout, and WeChat login
 * through the avatar. start opens it with destroy-on-dismiss, so each call builds a new instance
 * and a new binding. onCreate binds the inflated layout and keeps it in a field for
 * refreshUserInfo. It then sets the listeners and fills the user row from AdRewardManager's cached
 * login info, and a successful login fills that row again.
 */
package com.daltatix.yhyyb.oasas

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lanmelor.AdRewardManager
import com.lanmelor.AppInfo
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogOasasHomeSettingBinding
import com.daltatix.yhyyb.utils.WanUtil
import com.lanmelor.AppLauncher

class OasasHomeSettingDialog(context: Context) : DrawerPopupView(context) {
    /**
     * Nullable so that refreshUserInfo returns early if it runs before onCreate has set it.
     */
    private var binding: DialogOasasHomeSettingBinding? = null

    companion object {
        fun start(
            context: Context
        ) {
            val dialog =
                OasasHomeSettingDialog(context)
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(dialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId.
        val binding = DialogOasasHomeSettingBinding.bind(popupImplView)
        this.binding = binding

        binding.tvVersionName.text = ObfuscatedStrings.decode("")


        binding.rl1.setOnClickListener {
            AppLauncher.openUserAgreement(context)
        }

        binding.rl2.setOnClickListener {
            AppLauncher.openPrivacyPolicy(context)
        }

        binding.rl3.setOnClickListener {
            AppLauncher.openInfoCollectionList(context)
        }

        binding.rl4.setOnClickListener {
            AppLauncher.openThirdPartySdkList(context)
        }

        binding.rl5.setOnClickListener {
            // logout needs an Activity; if the context is not one, the tap does nothing.
            AppInfo.logout(context as? Activity ?: return@setOnClickListener)
        }

        ClickUtils.applySingleDebouncing(binding.ivUserIcon) {
            // Login starts only when there is no cached login or its open id is empty; otherwise
            // the tap does nothing.
            val cacheNickname = AdRewardManager.getInstance().cachedLoginInfo?.weixinOpenId ?: ""
            if (cacheNickname.isEmpty()) {
                WanUtil.loginWithWeChat(context) { success, data, errorCode, errorMessage ->
                    if (success && data != null) {
                        // The user row is refreshed from the cached login info, not from the
                        // returned data.
                        refreshUserInfo()
                    } else {
                        UiUtils.showShortToast(context, errorMessage)
                    }
                }
            }
        }
        // Fills the user row once when the drawer is created.
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        val binding = binding ?: return
        val loginInfo = AdRewardManager.getInstance().cachedLoginInfo
        if (loginInfo == null) {
            // With no cached login the name gets fixed text and the avatar keeps its layout
            // default.
            binding.tvUserName.text = ObfuscatedStrings.decode("")
        } else {
            binding.tvUserName.text = loginInfo.nickname
            // Glide.with(this) ties the load to this popup view's lifecycle, and CircleCrop makes
            // the avatar round.
            Glide.with(this)
                .load(loginInfo.headPortrait)
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop())
                ).into(binding.ivUserIcon)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_oasas_home_setting
    }
}
