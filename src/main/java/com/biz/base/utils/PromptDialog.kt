/*
 * Centred confirm dialog that binds a title, an optional subtitle and two button labels into
 * R.layout.dialog_prompt when created. Each button runs its callback and then dismisses the popup.
 * Single-click debouncing keeps a quick double tap from firing a callback twice.
 */
package com.biz.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.biz.base.R
import com.biz.base.databinding.DialogPromptBinding
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * 遮罩确认弹窗
 */
@SuppressLint("ViewConstructor")
class PromptDialog(
    context: Context,
    private val title: String,
    private val subTitle: String,
    private val confirmText: String,
    private val cancelText: String,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_prompt

    override fun onCreate() {
        super.onCreate()
        val binding = DialogPromptBinding.bind(contentView)
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
        // An empty subtitle hides its view completely instead of leaving a blank line.
        binding.tvSubTitle.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        binding.tvConfirm.text = confirmText
        binding.tvCancel.text = cancelText
        ClickUtils.applySingleDebouncing(binding.tvCancel) {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            cancelCallback.invoke()
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binding.tvConfirm) {
            confirmCallback.invoke()
            dismiss()
        }
    }

}
