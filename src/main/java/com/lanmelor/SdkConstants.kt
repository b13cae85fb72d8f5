/*
 * Holds thirty-seven strings, decoded once when the object is first accessed, and hands each out
 * through its own getter. Getter numbers do not follow field numbers, so getConstant26 returns C1
 * and getConstant01 returns C11. Every field C1 to C37 is read by exactly one getter, with no
 * field shared. Only getSdkVariant decodes on each call, choosing between two strings by the
 * paused flag of GameBusinessSdk.
 */
package com.lanmelor

import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.yao.guang.adsource.mediatomsource.StringDecoder

object SdkConstants {
    /**
     * All fields are decoded during the object's initialisation, so an exception thrown by the
     * decoder here surfaces on first use of any member of the object.
     */
    private val C1 = StringDecoder.decode("")
    private val C2 = StringDecoder.decode("")
    private val C3 = StringDecoder.decode("")
    private val C4 = StringDecoder.decode("")
    private val C5 = StringDecoder.decode("")
    private val C6 = StringDecoder.decode("")
    private val C7 = StringDecoder.decode("")
    private val C8 = StringDecoder.decode("")
    private val C9 = StringDecoder.decode("")
    private val C10 = StringDecoder.decode("")

    private val C11 = StringDecoder.decode("")
    private val C12 = StringDecoder.decode("")
    private val C13 = StringDecoder.decode("")
    private val C14 = StringDecoder.decode("")
    private val C15 = StringDecoder.decode("")
    private val C16 = StringDecoder.decode("")
    private val C17 = StringDecoder.decode("")
    private val C18 = StringDecoder.decode("")
    private val C19 = StringDecoder.decode("")
    private val C20 = StringDecoder.decode("")

    private val C21 = StringDecoder.decode("")
    private val C22 = StringDecoder.decode("")
    private val C23 = StringDecoder.decode("")
    private val C24 = StringDecoder.decode("")
    private val C25 = StringDecoder.decode("")
    private val C26 = StringDecoder.decode("")
    private val C27 = StringDecoder.decode("")
    private val C28 = StringDecoder.decode("")
    private val C29 = StringDecoder.decode("")
    private val C30 = StringDecoder.decode("")

    private val C31 = StringDecoder.decode("")
    private val C32 = StringDecoder.decode("")
    private val C33 = StringDecoder.decode("")
    private val C34 = StringDecoder.decode("")
    private val C35 = StringDecoder.decode("")
    private val C36 = StringDecoder.decode("")
    private val C37 = StringDecoder.decode("")

    /**
     * Getters 26 to 37 come first and map to scattered fields, for example getConstant28 returns
     * C9; before changing a field, find the one getter that reads it.
     */
    fun getConstant26(): String {
        return C1
    }

    fun getConstant27(): String {
        return C2
    }

    fun getConstant28(): String {
        return C9
    }

    fun getConstant29(): String {
        return C13
    }

    fun getConstant30(): String {
        return C3
    }

    fun getConstant31(): String {
        return C31
    }

    fun getConstant32(): String {
        return C19
    }

    fun getConstant33(): String {
        return C17
    }

    fun getConstant34(): String {
        return C18
    }

    fun getConstant35(): String {
        return C27
    }

    fun getConstant36(): String {
        return C28
    }

    fun getConstant37(): String {
        return C26
    }


    /**
     * Re-checks the paused flag on every call instead of caching, so the result follows the flag
     * if it changes at runtime.
     */
    fun getSdkVariant(): String {
        if (GameBusinessSdk.isConfigPaused()) {
            return StringDecoder.decode("")
        }

        return StringDecoder.decode("")
    }

    /**
     * Getters 01 to 25 continue the mapping; with 26 to 37 they cover C1 to C37 once each.
     */
    fun getConstant01(): String {
        return C11
    }

    fun getConstant02(): String {
        return C10
    }

    fun getConstant03(): String {
        return C14
    }

    fun getConstant04(): String {
        return C6
    }

    fun getConstant05(): String {
        return C20
    }

    fun getConstant06(): String {
        return C12
    }

    fun getConstant07(): String {
        return C5
    }

    fun getConstant08(): String {
        return C29
    }

    fun getConstant09(): String {
        return C37
    }

    fun getConstant10(): String {
        return C36
    }

    fun getConstant11(): String {
        return C35
    }

    fun getConstant12(): String {
        return C4
    }

    fun getConstant13(): String {
        return C30
    }

    fun getConstant14(): String {
        return C8
    }

    fun getConstant15(): String {
        return C32
    }

    fun getConstant16(): String {
        return C23
    }

    fun getConstant17(): String {
        return C33
    }

    fun getConstant18(): String {
        return C22
    }

    fun getConstant19(): String {
        return C24
    }

    fun getConstant20(): String {
        return C7
    }

    fun getConstant21(): String {
        return C25
    }

    fun getConstant22(): String {
        return C34
    }

    fun getConstant23(): String {
        return C16
    }

    fun getConstant24(): String {
        return C15
    }

    /**
     * Nothing ties a getter's number to its field, so renumbering fields means updating every
     * getter in this table by hand.
     */
    fun getConstant25(): String {
        return C21
    }
}
