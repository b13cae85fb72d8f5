package com.lanmelor

import kotlinx.serialization.Serializable

/**
 * Serializable upgrade description whose defaults, type 1 and no detail, let decoding succeed when
 * fields are absent.
 */
@Serializable
data class UpgradeInfo(
    val type: Int = 1,
    val info: UpgradeDetail? = null
) {
    @Serializable
    data class UpgradeDetail(
        val upgradeContent: String = "",
        val url: String = "",
        val versionCode: Int = 0,
        val versionCodeStr: String = ""
    )
}
