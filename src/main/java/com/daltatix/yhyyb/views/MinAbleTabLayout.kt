/*
 * Each constructor runs TabLayout's own setup first and then calls adjustTabField. That method
 * uses reflection to write 10 into a private field declared on TabLayout itself, whose name comes
 * from a decode call.
 */
package com.daltatix.yhyyb.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout
import com.lanmelor.ObfuscatedStrings

/**
 * 通过反射修改内部字段的TabLayout
 */
class MinAbleTabLayout : TabLayout {
    constructor(context: Context) : super(context) {
        this.adjustTabField()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.adjustTabField()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.adjustTabField()
    }

    /**
     * 利用反射改变属性
     */
    private fun adjustTabField() {
        try {
            val clazz: Class<*> = TabLayout::class.java
            val declaredField = clazz.getDeclaredField(
                ObfuscatedStrings.decode("")
            )
            declaredField.setAccessible(true)
            // The Int is boxed, so the field must accept an int; a missing field or a type
            // mismatch lands in the catch and leaves TabLayout's value unchanged.
            declaredField.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
