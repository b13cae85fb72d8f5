/*
 * Abstract ConstraintLayout base that leaves game-info binding, showing and hiding to subclasses,
 * so callers can hold any loading view through this single type.
 */
package com.daltatix.yhyyb.game.bussiness.widget.loading

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanmelor.GameInfo

abstract class GameContainerLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    abstract fun onRunningGame(sm: GameInfo)
    abstract fun showAndLoading()
    abstract fun hide()
}
