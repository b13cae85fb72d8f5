/*
 * Builds the daily cash panel. bindData fills a row with one GetCashEveryDayItemView per red bag
 * item, spaces the cells evenly across a fixed width and sizes a progress bar by the count of
 * cashed items. onMeasure forces the panel to wan_dp_260 by wan_dp_90.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.lanmelor.RedBagInfo
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutGetCashEveryDayPanelBinding

/**
 * @des：领取每日提现面板
 */
internal class GetCashEveryDayPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private val binding = WanGameBusinessLayoutGetCashEveryDayPanelBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_get_cash_every_day_panel, this, true)
    )

    //每日提现宽
    private val exactlyWidth: Int by lazy {
        UiUtils.getPixelSize(context, R.dimen.wan_dp_260)
    }

    fun bindData(info: RedBagInfo) {
        val redBagList = info.redBagList
        // Old cells are removed first so repeated binds don't stack. An empty list leaves the row
        // empty and the bar params unchanged.
        binding.llChangeContainer.removeAllViews()
        if (redBagList.isEmpty()) return
        //每个item的宽
        val itemWidth = UiUtils.getPixelSize(context, R.dimen.wan_dp_31)
        //item的间距
        val itemMargin = if (redBagList.size == 1) 0 else ((exactlyWidth - redBagList.size * itemWidth) / (redBagList.size - 1))

        // The gap is integer-divided. With a width of 780, itemWidth 93 and 5 items, it is
        // (780-465)/4 = 78, so the last cell ends at 780. One item gets no gap.
        redBagList.forEachIndexed { index, redBagItem ->
            val itemView = GetCashEveryDayItemView(context)
            // Only later cells get a start margin, so the first cell sits at the left edge.
            if (index > 0) {
                itemView.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                    marginStart = itemMargin
                }
            }
            itemView.bindData(redBagItem)
            binding.llChangeContainer.addView(itemView)
        }

        //计算已经提现的次数，用以计算进度条宽
        val cashTimes = redBagList.count { it.status > 1 }
        (binding.vProgressBg.layoutParams as? LayoutParams)?.apply {
            // The background bar is inset by half a cell at each end, so it runs from the centre
            // of the first cell to the centre of the last.
            marginStart = (itemWidth / 2)
            marginEnd = marginStart
        }?.run { binding.vProgressBg.layoutParams = this }
        (binding.vProgress.layoutParams as? LayoutParams)?.apply {
            marginStart = (itemWidth / 2)
            // With the numbers above and 2 cashed items: 780-(186+78)+46 = 562. The bar then ends
            // at 218, the centre of the second cell.
            marginEnd = exactlyWidth - (cashTimes * itemWidth + (cashTimes - 1) * itemMargin) + marginStart
        }?.run { binding.vProgress.layoutParams = this }
    }

    /**
     * Both sizes are lazy and are first read here. The parent's specs are ignored.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(exactlyWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(exactlyHeight, MeasureSpec.EXACTLY)
        )
    }

    //每日提现高度
    private val exactlyHeight: Int by lazy {
        UiUtils.getPixelSize(context, R.dimen.wan_dp_90)
    }

}
