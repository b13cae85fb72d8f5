/*
 * Describes one widget product entry; every field has a default, with id -1 standing in where no
 * id is set.
 */
package com.daltatix.yhyyb.bean

import androidx.annotation.Keep

@Keep
data class GameWidgetBean(val id:Int=-1,
                          val describeContent:String="",
                          val iconUrl:String="",
                          val income:String="",
                          val prdId:String="",
                          val productName:String="")
