/*
 * Debug screen that shows and switches the game container's process mode through a radio group.
 * initView first checks the button matching the value from GameStorage.getDefaultIntF(): 1 is
 * single process, 2 is multi process, and any other value selects the server option. Each later
 * change passes 0, 1 or 2 to GameContainerController.instance.setProcessMode and shows a toast.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import com.biz.base.page.AbstractActivity
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.GameContainerController
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessActivityShadowArchDebugBinding
import com.lanmelor.GameStorage

class GameShadowArchDebugAct : AbstractActivity<WanGameBusinessActivityShadowArchDebugBinding>() {
  override fun getBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): WanGameBusinessActivityShadowArchDebugBinding {
    return WanGameBusinessActivityShadowArchDebugBinding.inflate(inflater, container, false)
  }

  override fun initData() {
  }

  override fun initView() {
    binding.ivClose.setOnClickListener {
      finish()
    }
    var processMode = GameStorage.getDefaultIntF()
    when(processMode) {
      1 -> binding.testProcessRg.check(R.id.test_single_process)
      2 -> binding.testProcessRg.check(R.id.test_mutil_process)
      else -> binding.testProcessRg.check(R.id.test_with_server)
    }


    // The listener is attached after the initial check, so selecting the saved mode on open does
    // not call setProcessMode.
    binding.testProcessRg.setOnCheckedChangeListener { radioGroup, it ->
      if(it == R.id.test_with_server) {
        GameContainerController.instance.setProcessMode(0)
      } else if(it == R.id.test_mutil_process) {
        GameContainerController.instance.setProcessMode(2)
      } else if(it == R.id.test_single_process) {
        GameContainerController.instance.setProcessMode(1)
      }
      // The toast is shown on every change, even for an id that matches none of the three
      // branches.
      UiUtils.showShortToast(this@GameShadowArchDebugAct, StringPool.decode(""))
    }
  }
}
