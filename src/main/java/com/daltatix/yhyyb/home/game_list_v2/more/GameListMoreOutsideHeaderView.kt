/*
 * A ConstraintLayout header that inflates its own layout, shows a money amount through updateMoney
 * and forwards withdraw taps to an optional callback.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutGameListV2MoreOutsideJumpHeaderBinding

class GameListMoreOutsideHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    interface WithdrawCallback {
        fun onWithdraw()
    }

    /**
     * Read at tap time, so it can be set or replaced after the view is built; while it is null, a
     * tap does nothing.
     */
    var callback: WithdrawCallback? = null

    private val binding: LayoutGameListV2MoreOutsideJumpHeaderBinding

    init {
        // Passing this as the root attaches the inflated children to this view, which is why
        // bind(this) below can find them.
        LayoutInflater.from(context).inflate(
            R.layout.layout_game_list_v2_more_outside_jump_header, this
        )
        binding = LayoutGameListV2MoreOutsideJumpHeaderBinding.bind(this)
        // Repeated rapid taps on the withdraw button trigger only one callback.
        ClickUtils.applySingleDebouncing(binding.tvWithdraw) {
            callback?.onWithdraw()
        }
    }

    fun updateMoney(money: Float) {
        // Uses Float.toString with no formatting, so 1.5f shows "1.5" and 2f shows "2.0".
        binding.tvMoney.text = money.toString()
    }

}
