/*
 * Sidebar entry of item type 3 wrapping a ProductList2; the no-arg constructor wraps a
 * default-constructed one.
 */
package com.lanmelor

/** 红包侧边栏的推荐游戏配置（列表第 3 类条目） */
class ConfigHolder(val config: ProductList2) : BaseHolder(3) {
    constructor() : this(ProductList2())
}
