package com.lanmelor

import android.net.Uri
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient

abstract class ItemEventListener {
    open fun onItemAction(
        itemView: ListItemView,
        actionId: Int
    ) {

    }
    open fun onItemValue(
        itemView: ListItemView,
        value: String
    ) {

    }
    // 网页要选择文件；返回 true 表示已接手，默认不处理
    open fun onShowFileChooser(
        itemView: ListItemView,
        callback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams
    ): Boolean {
        return false
    }
}
