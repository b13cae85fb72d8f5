/*
 * Full-screen confirmation listing the games about to be reset. Confirm calls AdManager.show2,
 * then submits the games' prdIds to GameApi.submitStringList with enabled false. When the result
 * arrives it calls AdManager.dismiss. On success it calls the caller's onConfirm and then closes.
 * On failure it shows a toast and stays open. Cancel closes without calling back.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdManager
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameApi
import com.lxj.xpopup.XPopup
import com.lanmelor.ProductInfo2
import com.lanmelor.StringPool
import com.lanmelor.showShortToast
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogGameReset1Binding

@SuppressLint("ViewConstructor")
class GameResetDialog(context: Context, private val gameList: List<ProductInfo2>, private val callback: ConfirmDialogListener) : FullScreenPopupView(context) {

    companion object {
        fun show4(context: Context, list: List<ProductInfo2>, callback: ConfirmDialogListener) {
            XPopup.Builder(context)
                .shadowBgColor(Color.parseColor(StringPool.decode("")))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(GameResetDialog(context, list, callback))
                .show()
        }
    }

    private val adapter by lazy {
        GameResetDialogListAdapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_game_reset_1
    }

    override fun onCreate() {
        super.onCreate()

        val binding = WanGameBusinessDialogGameReset1Binding.bind(contentView)
        binding.rvGameList.layoutManager = LinearLayoutManager(context)
        binding.rvGameList.adapter = adapter
        // Hands the adapter a new mutable copy of gameList, so any change the adapter makes to its
        // list leaves the caller's list untouched.
        adapter.setNewInstance(mutableListOf<ProductInfo2>().apply { addAll(gameList) })

        ClickUtils.applySingleDebouncing(binding.tvConfirm) {

            AdManager.show2()

            // Spreads the mapped prdIds into an ArrayList, one entry per game in gameList order.
            GameApi.submitStringList(
                arrayListOf(
                    *gameList.map {
                        it.prdId
                    }.toTypedArray()
                ),
                enabled = false,
                object : GameApi.ResultCallback<Boolean> {
                    override fun onResult(
                        status: Boolean,
                        result: Boolean?,
                        errorCode: String?,
                        errorMsg: String?
                    ) {
                        AdManager.dismiss()
                        // onConfirm runs before dismiss and only on success. On failure the dialog
                        // stays open so the user can retry or cancel.
                        if (status) {
                            callback.onConfirm()
                            dismiss()
                        } else {
                            showShortToast(context, StringPool.decode(""))
                        }
                    }
                }
            )

        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

}
