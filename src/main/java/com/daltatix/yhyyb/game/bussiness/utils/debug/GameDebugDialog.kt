/*
 * Shows a centered popup of debug actions for one game, identified by a tag. show builds the
 * dialog and displays it through XPopup over a parsed background color. onCreate then binds the
 * layout and wires four actions: throw a crash right here, open GameCrashTestAct, send the game
 * tag through BroadcastSender, or open GameWebActivity with one extra.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.lxj.xpopup.core.CenterPopupView
import com.lanmelor.BroadcastSender
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.activity.GameWebActivity
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogGameDebugBinding

/**
 * Lint is silenced because this view has no (Context, AttributeSet) constructor, so it can only be
 * created in code, as show does.
 */
@SuppressLint("ViewConstructor")
class GameDebugDialog(context: Context, private val gameProcessTag: String): CenterPopupView(context) {
    companion object {
        fun show(context: Context, gameProcessTag: String){
            val dialog = GameDebugDialog(context, gameProcessTag)
            XPopup.Builder(context)
                .backgroundColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .popupView(dialog)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_game_debug
    }

    override fun onCreate() {
        super.onCreate()
        WanGameBusinessDialogGameDebugBinding.bind(contentView).apply {
            // This early return leaves every listener unset, so outside debug mode taps on any row
            // do nothing.
            if (!GameBusinessSdk.isDebugMode()){
                return
            }
            tvMPCrash.setOnClickListener {
                throw IllegalStateException(ObfuscatedStrings.decode(""))
            }

            tvMPCrashWithNewPage.setOnClickListener {
                val intent = Intent(context, GameCrashTestAct::class.java)
                context.startActivity(intent)
            }

            tvGPCrash.setOnClickListener {
                BroadcastSender.sendFlag(gameProcessTag)
                // The two rows that leave this screen close the popup, while the crash rows do
                // not.
                dismiss()
            }

            tvX5Debug.setOnClickListener {
                val intent = Intent(context, GameWebActivity::class.java)
                intent.putExtra(ObfuscatedStrings.decode(""),ObfuscatedStrings.decode(""))
                context.startActivity(intent)
                dismiss()
            }
        }
    }
}
