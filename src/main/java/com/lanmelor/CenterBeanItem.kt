/*
 * Wraps a GameV2CenterBean as a list item whose type defaults to 5.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CenterBean

data class CenterBeanItem(override val type :Int = 5,val bean : GameV2CenterBean):BaseItem ()
