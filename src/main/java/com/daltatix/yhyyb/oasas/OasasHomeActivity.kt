/*
 * Shows a two-column grid of games fetched through RewardApi, plus a settings button that opens a
 * side drawer. initView sets up the grid and the click handlers, and initData then fills the
 * adapter. The adapter starts empty, and a successful fetch replaces its whole list. Tapping a
 * game passes that game's product id and name to GameSdkFacade.
 */
package com.daltatix.yhyyb.oasas

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.biz.base.page.AbstractActivity
import com.blankj.utilcode.util.DebouncingUtils
import com.lanmelor.GameSdkFacade
import com.lanmelor.RewardApi
import com.daltatix.yhyyb.bean.GameV2Bean
import com.daltatix.yhyyb.databinding.PageOasasHomeBinding

class OasasHomeActivity : AbstractActivity<PageOasasHomeBinding>() {
    private val oasasHomeAdapter = OasasHomeListAdapter()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, OasasHomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task, so this screen becomes
            // its root and Back leaves the app instead of returning to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageOasasHomeBinding {
        return PageOasasHomeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.rvGameList.layoutManager = GridLayoutManager(this, 2)
        binding.rvGameList.adapter = oasasHomeAdapter
        binding.ivSetting.setOnClickListener {
            OasasHomeSettingDialog.start(this)
        }

        oasasHomeAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) {
                return@setOnItemClickListener
            }
            // The position can be out of range after the list is replaced; getItemOrNull then
            // gives null and no event is sent.
            val item = oasasHomeAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            GameSdkFacade.getInstance().sendEvent(item.prdId, item.productName)
        }
    }

    override fun initData() {
        // On failure, or when data is null, the grid keeps whatever list it already shows.
        RewardApi.fetchGameList { success, data, errorCode, errorMsg ->
            if (success && data != null) {
                // The products are copied into a new ArrayList, so the adapter holds its own
                // mutable list apart from the response object.
                val list = ArrayList<GameV2Bean>()
                list.addAll(data.productList)
                oasasHomeAdapter.setNewInstance(list)
            }
        }
    }
}
