/*
 * Base row provider for BaseItem2 lists, adding a convertItem hook that does nothing unless
 * overridden.
 */
package com.lanmelor

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ListItemProvider() : BaseItemProvider<BaseItem2>() {
    open fun convertItem(holder: BaseViewHolder, item: BaseItem2) {}
}
