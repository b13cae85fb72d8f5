/*
 * Holds sixteen string constants, each built once by StringDecoder.decode when the object is first
 * initialized. @JvmField exposes each as a plain static field, so Java callers read it without a
 * getter. The values are fixed for the life of the process.
 */
package com.lanmelor

import com.yao.guang.adsource.mediatomsource.StringDecoder

object Constants2 {
    @JvmField val keyB: String = StringDecoder.decode("")
    @JvmField val keyC: String = StringDecoder.decode("")
    @JvmField val keyD: String = StringDecoder.decode("")
    @JvmField val keyE: String = StringDecoder.decode("")
    @JvmField val keyF: String = StringDecoder.decode("")
    @JvmField val keyG: String = StringDecoder.decode("")
    @JvmField val keyH: String = StringDecoder.decode("")
    @JvmField val keyI: String = StringDecoder.decode("")
    @JvmField val keyJ: String = StringDecoder.decode("")
    @JvmField val keyK: String = StringDecoder.decode("")
    @JvmField val keyL: String = StringDecoder.decode("")
    @JvmField val keyM: String = StringDecoder.decode("")
    @JvmField val keyN: String = StringDecoder.decode("")
    @JvmField val keyO: String = StringDecoder.decode("")
    @JvmField val keyP: String = StringDecoder.decode("")
    @JvmField val keyQ: String = StringDecoder.decode("")
}
