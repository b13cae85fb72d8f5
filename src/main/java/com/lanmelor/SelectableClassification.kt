/*
 * Wraps a classification bean with a mutable selection flag, initially unselected.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2ClassificationBean

data class SelectableClassification(
    val bean: GameV2ClassificationBean,
    var selected: Boolean = false
)
