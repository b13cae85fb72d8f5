/*
 * Shows the outside-reward container and reports its events through stateLiveData and the
 * ActionListener. attach must run first: it inflates the layout into the parent and wires the
 * detail and more buttons. Task events show a toast with the task's primary id, and onGameStart
 * posts a first-time state at most once per instance.
 */
package com.lanmelor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ClickUtils
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideBinding

class OutsideRewardView(
  context: Context,
  tag: String,
  private val listener: ActionListener
) : BaseGameContainer(context, tag) {

  private var binding: WanGameCustomOutsideBinding? = null

  val stateLiveData = MutableLiveData<ViewState>()

  override fun attach(parent: ViewGroup, game: TaskRecord) {
    binding = WanGameCustomOutsideBinding.inflate(LayoutInflater.from(context), parent, true)
    this.binding?.laDetail?.let {
      // applySingleDebouncing ignores quick repeat taps, so one tap posts one default ViewState.
      ClickUtils.applySingleDebouncing(it) {
        stateLiveData.setValue(ViewState())
      }
    }
    this.binding?.ivMore?.let {
      ClickUtils.applySingleDebouncing(it) {
        listener.onAction()
      }
    }
  }

  override fun onTaskEvent(game: TaskRecord, task: AdConfig) {
    super.onTaskEvent(game, task)
    openDetailUrl(game, task)
  }

  private fun openDetailUrl(game: TaskRecord, task: AdConfig) {
    if (!task.enabled) return
    val activity =
      context as? Activity
        ?: return
    val toast =
      ObfuscatedStrings.decode("") + task.primaryTask.id + ObfuscatedStrings.decode("")
    UiUtils.showShortToast(activity, toast)
  }

  override fun onGameStart(game: TaskRecord) {
    // shouldReport limits this block to the first call on each instance. The stored flag for
    // game.key then limits it per key: once read as true it is written false, so isFirst is posted
    // only while that flag is still true. Calling setValue requires the main thread.
    if (!shouldReport) return
    shouldReport = false
    GameStorage.getStoredFlagDefaultTrueB(game.key).apply {
      if (!this) return@apply
      GameStorage.setStoredBoolean(false, game.key)
      stateLiveData.setValue(ViewState(isFirst = true))
    }
  }

  override fun dispose2() {
    // NOOP
  }

  data class ViewState(
    val isFirst: Boolean = false,
    val isReward: Boolean = false,
    val isNewUserReward: Boolean = false,
    val isRedpacket: Boolean = false,
    val isInGameRankMode: Boolean = false,
    val trigger: String = "",
    val from: String = ""
  )

  interface ActionListener {
    fun onAction()
  }

  private var shouldReport = true
}
