/*
 * Shows a centred popup from R.layout.dialog_loading. On creation it binds the inflated content
 * and replaces the progress text only when textStr is non-empty, so an empty string keeps whatever
 * text the layout defines.
 */
package com.biz.base

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.biz.base.databinding.DialogLoadingBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lanmelor.StringPool

@SuppressLint("ViewConstructor")
class LoadingDialog(context: Context, private val textStr: String = StringPool.decode("")) :
    CenterPopupView(context) {

    private var binding: DialogLoadingBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_loading

    override fun onCreate() {
        super.onCreate()
        binding = DialogLoadingBinding.bind(contentView)
        if (!TextUtils.isEmpty(textStr)) {
            binding?.tvProgress?.text = textStr
        }
    }
}
