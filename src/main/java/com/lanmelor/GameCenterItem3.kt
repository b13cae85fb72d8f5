/*
 * Wraps a GameV2CenterBean as a BaseItem2 entry whose type defaults to 3.
 */
package com.lanmelor

import com.daltatix.yhyyb.bean.GameV2CenterBean

data class GameCenterItem3(
  override val type: Int = 3,
  val gameBean: GameV2CenterBean
) :
  BaseItem2()
