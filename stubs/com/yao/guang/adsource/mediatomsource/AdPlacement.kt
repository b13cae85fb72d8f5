// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** Where an ad goes: its position id. */
data class AdPlacement(val positionId: String)
