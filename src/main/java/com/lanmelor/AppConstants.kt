package com.lanmelor

object AppConstants {
    @JvmField
    val keyFirst = ObfuscatedStrings.decode("")
    @JvmField
    val keySecond = ObfuscatedStrings.decode("")
    @JvmField
    val keyThird = ObfuscatedStrings.decode("")
    @JvmField
    val keyFourth = ObfuscatedStrings.decode("")
    @JvmField
    val keyFifth = ObfuscatedStrings.decode("")
}
