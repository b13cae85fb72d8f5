package com.lanmelor

/** A row of the home game list (v2 and 237 layouts); [type] picks the row's item provider. */
abstract class BaseItem {
    abstract val type: Int
}

/** The 237 layout's rows are the same rows as the v2 list's. */
typealias BaseItem2 = BaseItem
