/*
 * Serializable holder for a list of BannerItem entries, which is empty when the field is absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class BannerListBean(
    val bannerList: List<BannerItem> = emptyList()
)
