/*
 * Mutable profile with nickname, headPortrait, and original and current cash and red-bag quotas.
 */
package com.lanmelor

data class UserProfile(
        var nickname: String = StringPool.decode(""),
        var headPortrait: String = "",
        var originCashQuota: Double = 0.0,
        var originRedBagQuota: Int = 0,
        var cashQuota: Double = 0.0,
        var redBagQuota: Int = 0
):BaseHolder(1)
