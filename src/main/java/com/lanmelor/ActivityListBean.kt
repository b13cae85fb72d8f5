/*
 * Serializable holder for a list of BannerData entries, which is empty when the field is absent.
 */
package com.lanmelor

import kotlinx.serialization.Serializable

@Serializable
data class ActivityListBean(
    val acitivityList: List<BannerData> = emptyList()
)
