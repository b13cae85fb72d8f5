/*
 * Lists games whose saved data can be reset, lets the user pick up to the remaining reset count,
 * and resets the picked games after confirmation. Rows come from GameResetViewModel through
 * gameResetListLiveData: a refresh replaces the rows and sets resetCount, and each later page is
 * appended. Picks are stored as adapter positions in selectedSet and mirrored in each row's
 * selected flag. The reset button passes the picked games to GameResetDialog. On confirm the
 * activity clears each game's MMKV store, lowers resetCount, clears all selections, shows
 * GameReset2Dialog and sends one tracking event per game.
 */
package com.daltatix.yhyyb.game.bussiness.activity.reset

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.page.AbstractActivity
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.MmkvFactory
import com.lanmelor.ProductInfo2
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessActivityGameResetBinding
import org.json.JSONObject

class GameResetActivity : AbstractActivity<WanGameBusinessActivityGameResetBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GameResetActivity::class.java))
        }
    }

    /**
     * Holds the remaining resets and caps how many rows can be selected. A refresh sets it, and a
     * confirmed reset lowers it by the number of games reset.
     */
    private var resetCount = 0

    private val vm by lazy {
        ViewModelProvider(this)[GameResetViewModel::class.java]
    }

    private val adapter by lazy {
        GameResetListAdapter()
    }

    /**
     * Holds adapter positions, not games, so the reset button maps each position back through
     * adapter.data and skips any position that has no row.
     */
    private val selectedSet = mutableSetOf<Int>()

    private fun fetchData(isRefresh: Boolean) {
        vm.queryGameReset(isRefresh)
    }

    /**
     * Writes the count into tv2 as colored spans, with the number styled apart from the text
     * around it. It also stores the count as the new selection limit.
     */
    private fun updateResetCount(count: Int) {
        SpanUtils.with(binding.tv2)
            .append(StringPool.decode(""))
            .setForegroundColor(Color.parseColor(StringPool.decode("")))
            .append(count.toString())
            .setForegroundColor(Color.parseColor(StringPool.decode("")))
            .append(StringPool.decode(""))
            .setForegroundColor(Color.parseColor(StringPool.decode("")))
            .create()

        resetCount = count
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WanGameBusinessActivityGameResetBinding =
        WanGameBusinessActivityGameResetBinding.inflate(inflater, container, false)

    override fun initData() {
        fetchData(true)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        binding.rvGameList.layoutManager = LinearLayoutManager(this)
        binding.rvGameList.adapter = adapter
        // Each load-more request asks for the next page (isRefresh false), and the observer below
        // appends those rows.
        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // A tap on a selected row always deselects it. A tap on an unselected row selects it
            // only while fewer than resetCount rows are selected. For example, with resetCount 2
            // and two rows already picked, a third tap returns early and the label is not touched.
            if (item.selected) {
                selectedSet.remove(position)
                item.selected = false
                adapter.notifyItemChanged(position)
            } else {
                // No more selections than the remaining reset count
                if (selectedSet.size >= resetCount) {
                    return@setOnItemClickListener
                }
                selectedSet.add(position)
                item.selected = true
                adapter.notifyItemChanged(position)
            }
            binding.tvSelected.text = StringPool.decode("") + selectedSet.size + ""
        }

        binding.tvSelected.text = StringPool.decode("") + selectedSet.size + ""

        // Debounced so that a quick double tap cannot open two confirm dialogs. Nothing happens
        // when no selected position maps to a row.
        ClickUtils.applySingleDebouncing(binding.tvReset) {

            val games = mutableListOf<ProductInfo2>()
            selectedSet.forEach {
                val item = adapter.data.getOrNull(it) ?: return@forEach
                games.add(item.game)
            }
            if (games.isEmpty()) {
                return@applySingleDebouncing
            }

            GameResetDialog.show4(
                this,
                games,
                object : ConfirmDialogListener {
                    override fun onConfirm() {
                        // Runs only after GameResetDialog reports a successful submit. Each game's
                        // MMKV store, opened with its prdId, is cleared.
                        games.forEach { it ->
                            MmkvFactory.openMmkvWithPrefix(
                                GameBusinessSdk.app,
                                it.prdId,
                                StringPool.decode("")
                            )
                                .clear()
                        }

                        // Lowers the count by the number of games reset. For example, 3 left with
                        // 2 games reset leaves 1, which also becomes the new selection cap.
                        updateResetCount(resetCount - games.size)

                        // Clears both the row flags and selectedSet so the two stay in step.
                        // notifyDataSetChanged redraws every row's selection image.
                        adapter.data.forEach { it.selected = false }
                        adapter.notifyDataSetChanged()
                        selectedSet.clear()

                        GameReset2Dialog.show3(this@GameResetActivity)

                        // Sends one tracking event per reset game, carrying its prdId and
                        // productName.
                        games.forEach {
                            val jo = JSONObject()
                            jo.put(StringPool.decode(""), StringPool.decode(""))
                            jo.put(StringPool.decode(""), it.prdId)
                            jo.put(StringPool.decode(""), it.productName)
                            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), jo)
                        }
                    }

                    override fun onDismiss() {

                    }

                }
            )

        }

        ClickUtils.applySingleDebouncing(binding.ivClose) {
            finish()
        }

        // A refresh replaces all rows and updates the remaining count and the per-week text. Any
        // other page is appended. hasMore decides whether load-more stays active or shows its end
        // state.
        vm.gameResetListLiveData.observe(this) {
            if (it.refresh) {
                adapter.setNewInstance(it.items)
                updateResetCount(it.resetCount)
                binding.tvInfo.text =
                    StringPool.decode("") + it.resetCountPerWeek + StringPool.decode("")
            } else {
                adapter.addData(it.items)
            }
            if (it.hasMore) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
