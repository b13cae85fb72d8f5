/*
 * A BaseItem2 wrapping a BannerListBean, with type defaulting to 12.
 */
package com.lanmelor

data class TypedItem(
    override val type: Int = 12,
    private val data: BannerListBean
) : BaseItem2() {
    val payloadValue: BannerListBean get() = data
}
