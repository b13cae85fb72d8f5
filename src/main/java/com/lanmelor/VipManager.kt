/*
 * Holds a mutable VipState snapshot, derives VIP flags from it and announces changes by posting
 * VipChangedEvent on the default EventBus. The snapshot can be loaded from GameBusinessSdk user
 * info, replaced outright, or counted down by tick, which subtracts 1000 from both timers per
 * call. updateVipSnapshot, setLeftTime and refreshFromUser always post; setVipSnapshot,
 * replaceVipSnapshot and withSnapshot never do.
 */
package com.lanmelor

import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import org.greenrobot.eventbus.EventBus

/**
 * VIP信息管理器 管理VIP状态信息的存储和查询
 */
data class VipManager(private var vipSnapshot: GameInfo.VipState = GameInfo.VipState()) {
  // 工具方法
  private fun postVipChanged() {
    EventBus.getDefault().post(VipChangedEvent())
  }

  fun getVipSnapshot(): GameInfo.VipState {
    return vipSnapshot
  }

  fun getSnapshotValue(): GameInfo.VipState {
    return vipSnapshot
  }

  fun withSnapshot(snapshot: GameInfo.VipState): VipManager {
    return copy(vipSnapshot = snapshot)
  }

  /**
   * True for timed VIP or remaining free-ad time; vip true, vipType 2, leftTime 5000 and
   * remainFreeAdTime 0 gives false.
   */
  val hasVip: Boolean
    get() = isVipTimed() || hasFreeAdTime()

  fun isVipTimed(): Boolean {
    return vipSnapshot.vip && vipSnapshot.vipType == 1 && vipSnapshot.leftTime > 0
  }

  fun hasFreeAdTime(): Boolean {
    return vipSnapshot.remainFreeAdTime > 0
  }

  fun setLeftTime(time: Long) {
    // Writes into the VipState object itself, so any other holder of that same instance sees the
    // new time.
    vipSnapshot.leftTime = time
    postVipChanged()
  }

  fun setVipSnapshot(snapshot: GameInfo.VipState) {
    vipSnapshot = snapshot
  }

  fun updateVipSnapshot(vipSnapshot: GameInfo.VipState) {
    this.vipSnapshot = vipSnapshot
    postVipChanged()
  }

  // 辅助方法：从UserInfo获取VIP信息
  fun refreshFromUser() {
    val userInfo =
        GameBusinessSdk.getAdHandler()?.userInfo ?: return
    vipSnapshot =
        GameInfo.VipState(
            remainFreeAdTime = userInfo.remainFreeAdTime,
            vip = userInfo.vip,
            leftTime = userInfo.leftTime,
            vipType = userInfo.vipType
        )
    postVipChanged()
  }

  // 辅助方法：更新VIP时长
  fun tick() {
    var changed = false
    // This alias points at the same object as vipSnapshot, so the writes below change it in place.
    val snapshot = vipSnapshot

    // 更新VIP剩余时间
    val newLeftTime = snapshot.leftTime - 1000
    // 更新免广告剩余时间
    val newRemainFreeAdTime = snapshot.remainFreeAdTime - 1000

    // 检查VIP是否过期
    if (snapshot.vip) {
      // Expiry clears vip, leftTime and vipType together; an ordinary decrement does not set
      // changed.
      if (newLeftTime <= 0) {
        vipSnapshot.vip = false
        vipSnapshot.leftTime = 0
        vipSnapshot.vipType = 0
        changed = true
      } else {
        vipSnapshot.leftTime = newLeftTime
      }
    }

    // 检查免广告时间是否耗尽
    if (vipSnapshot.remainFreeAdTime > 0) {
      if (newRemainFreeAdTime <= 0) {
        vipSnapshot.remainFreeAdTime = 0
        changed = true
      } else {
        vipSnapshot.remainFreeAdTime = newRemainFreeAdTime
      }
    }

    // Events fire only on an expiry, not on every countdown step.
    if (changed) {
      postVipChanged()
    }
  }

  fun replaceVipSnapshot(snapshot: GameInfo.VipState) {
    vipSnapshot = snapshot
  }

  /**
   * 获取VIP类型
   */
  fun getVipType(): Int {
    return vipSnapshot.vipType
  }

  /**
   * Equality depends only on the snapshot's own equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VipManager) return false

    return vipSnapshot == other.vipSnapshot
  }

  override fun hashCode(): Int {
    return vipSnapshot.hashCode()
  }
}
