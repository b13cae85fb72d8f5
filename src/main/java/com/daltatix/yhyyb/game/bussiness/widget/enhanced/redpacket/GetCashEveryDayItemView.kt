/*
 * One fixed-size cell of the daily cash row. bindData picks the image and the text colours from
 * whether the item's status is above 1, and shows its status and day texts. onMeasure forces the
 * cell to wan_dp_31 by wan_dp_73. GetCashEveryDayPanel relies on that width when it spaces the
 * cells.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.RedBagInfo
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessItemGetCashEveryDayBinding

/**
 * @des：每日提现里面的每条item
 */
internal class GetCashEveryDayItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : LinearLayout(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this LinearLayout before
     * binding.
     */
    private val binding =
        WanGameBusinessItemGetCashEveryDayBinding.bind(LayoutInflater.from(context).inflate(
            R.layout.wan_game_business_item_get_cash_every_day,
            this,
            true
        ))

    fun bindData(item: RedBagInfo.RedBagItem) {
        // A status of 2 or more takes the first value of each pair here and in the colours below.
        // A status of 1 or less takes the second.
        Glide.with(context)
            .load(if (item.status > 1) ObfuscatedStrings.decode("") else ObfuscatedStrings.decode(""))
            .into(binding.ivRedBag)

        val tvTitle = binding.tvTitle
        tvTitle.setTextColor(if (item.status > 1) Color.parseColor(ObfuscatedStrings.decode("")) else Color.parseColor(ObfuscatedStrings.decode("")))
        tvTitle.text = item.statusDesc

        val subTitle = binding.tvSubTitle
        subTitle.setTextColor(if (item.status > 1) Color.parseColor(ObfuscatedStrings.decode("")) else Color.parseColor(ObfuscatedStrings.decode("")))
        subTitle.text = item.dayDesc
    }

    /**
     * The parent's specs are ignored, so the cell is this exact size under any layout params.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //item的宽、高写死
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(UiUtils.getPixelSize(context, R.dimen.wan_dp_31), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(UiUtils.getPixelSize(context, R.dimen.wan_dp_73), MeasureSpec.EXACTLY)
        )
    }
}
