/*
 * Shows a centered XPopup that asks the user to confirm deleting all search history. Cancel and
 * close only dismiss the dialog. Confirm is debounced, runs the callback first and then dismisses.
 */
package com.daltatix.yhyyb.home.search

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogSearchAllDeleteBinding

/**
 * 游戏搜索删除全部dialog
 */
@SuppressLint("ViewConstructor")
class GameSearchAllDeleteDialog constructor(
    context: Context, private val callback: DeleteCallback
) : CenterPopupView(context) {
    /**
     * A functional interface, so callers can pass a lambda.
     */
    fun interface DeleteCallback {
        fun onConfirm()
    }

    private var binding: DialogSearchAllDeleteBinding? = null

    companion object {
        fun show(context: Context, callback: DeleteCallback) {
            val dialog = GameSearchAllDeleteDialog(context, callback)
            XPopup.Builder(context)
                .asPopup(dialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the content view that XPopup inflates from getImplLayoutId.
        binding = DialogSearchAllDeleteBinding.bind(contentView)
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        binding?.tvClose?.setOnClickListener {
            dismiss()
        }
        binding?.tvConfirm?.let {
            ClickUtils.applySingleDebouncing(it) {
                // The callback runs before dismiss, so it still runs while the popup is showing.
                callback.onConfirm()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_all_delete
    }
}
