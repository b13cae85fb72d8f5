/*
 * Shows a screen with a single button that throws an IllegalStateException to crash the app on
 * purpose, but only while the SDK reports debug mode. initData does nothing, and the view binding
 * is inflated without being attached to the container.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import com.biz.base.page.AbstractActivity
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessActivityCrashBinding

class GameCrashTestAct : AbstractActivity<WanGameBusinessActivityCrashBinding>() {
    override fun initData() {

    }

    override fun initView() {
        binding.run {
            btnCrash.setOnClickListener {
                // Outside debug mode the tap is ignored and nothing is thrown.
                if (GameBusinessSdk.isDebugMode()){
                    throw IllegalStateException(ObfuscatedStrings.decode(""))
                }
            }

        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WanGameBusinessActivityCrashBinding {
        return WanGameBusinessActivityCrashBinding.inflate(inflater, container, false)
    }
}
