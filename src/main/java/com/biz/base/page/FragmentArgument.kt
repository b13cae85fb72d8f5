package com.biz.base.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A page's value kept in its arguments under the property's name, so a page the system makes again after a restart still has it. */
fun <T : Serializable> fragmentArgument() = object : ReadWriteProperty<Fragment, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.getSerializable(property.name) as? T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        thisRef.arguments = Bundle().apply { putSerializable(property.name, value) }
    }
}
