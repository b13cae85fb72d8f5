/*
 * Sends a short down-move-up gesture that drifts one pixel to three tappable floating views and
 * counts the clicks each one reports. It also draws the sector progress bar on a recording canvas
 * to read the stroke width of every arc, in order. One activity per test instance hosts all the
 * views, and stopKoin after each test clears the global Koin context.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.widget.speed.pass.SpeedPassTimeTips
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The floating entries' taps and the sector progress bar's drawing. */
@RunWith(RobolectricTestRunner::class)
class FloatAndProgressViewsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun stop() = stopKoin()

    /** A finger that lands, shakes one pixel and lifts. */
    private fun tapWithJitter(view: View) {
        // All three events share one down time, as one gesture must. The 1 px move stays under the
        // usual touch slop, so a view that treats any move as a drag would lose this click.
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 51f, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 51f, 50f, 0))
    }

    @Test
    fun aTapThatShakesByAPixelStillOpensTheFloatingEntries() {
        var clicks = 0
        // clicks keeps growing across the three views, so the expected count rises 1, 2, 3.
        val drag = DragAutoHideViewLayout(activity).apply { onClick = View.OnClickListener { clicks++ } }
        tapWithJitter(drag)
        assertEquals(1, clicks)

        val float = RedPacketProcessFloatEnter(activity)
        float.show { clicks++ }
        // The gesture goes to the child with id bar, not to the float's root view.
        tapWithJitter(float.findViewById(R.id.bar))
        assertEquals(2, clicks)

        val tips = SpeedPassTimeTips(activity).apply {
            onClick = View.OnClickListener { clicks++ }
            layoutParams = FrameLayout.LayoutParams(200, 200)
            // Laid out by hand at 200 by 200 so the gesture at (50, 50) lands inside its bounds. A
            // view that was never laid out has zero size.
            layout(0, 0, 200, 200)
        }
        tapWithJitter(tips)
        assertEquals(3, clicks)
    }

    @Test
    fun theSectorBarDrawsItsRingsAsWideAsItsLayoutSays() {
        // The widths are given in px so the expected values are exact whatever the screen density.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.progressBarWidth, "20px")
            .addAttribute(R.attr.backgroundProgressBarWidth, "12px")
            .build()
        val bar = SimpleSectorProgressBar(activity, attrs)
        val widths = mutableListOf<Float>()
        // The Canvas subclass replaces drawArc and only records each paint's strokeWidth. Nothing
        // is painted, and the order of the calls is kept.
        bar.draw(object : Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                widths += paint.strokeWidth
            }
        })
        assertEquals(listOf(12f, 20f), widths) // the background ring, then the progress ring
    }
}
