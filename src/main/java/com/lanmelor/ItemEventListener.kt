/*
 * Base callback for list item views with no-op defaults, so a subclass overrides only the item
 * actions, values or file chooser requests it handles.
 */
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

    // 选择文件；返回 true 表示已处理并会回调 filePathCallback
    open fun onShowFileChooser(
        itemView: ListItemView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams
    ): Boolean {
        return false
    }
}
