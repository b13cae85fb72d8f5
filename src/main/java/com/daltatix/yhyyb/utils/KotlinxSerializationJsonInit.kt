package com.daltatix.yhyyb.utils

import com.lanmelor.s16

object KotlinxSerializationJsonInit : (s16) -> Unit {
    override fun invoke(json: s16) {
        json.w(true)
        json.t(true)
    }
}
