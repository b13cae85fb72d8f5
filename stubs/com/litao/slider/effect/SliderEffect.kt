// Stand-in for the NiftySlider library (com.litao.slider), which is not served here: only the members this app calls.
package com.litao.slider.effect

import android.view.animation.Interpolator
import com.litao.slider.NiftySlider

/** The look a slider is given: offsets, sizes and colours of its track and thumb. */
open class SliderEffect(val slider: NiftySlider) {
    var offsetTop = 0
    var offsetBottom = 0
    var offsetStart = 0
    var offsetEnd = 0
    var activeTrackColor = 0
    var inactiveTrackColor = 0
    var secondaryColor = 0
    var tickColor = 0
    var thumbColor = 0
    var shadowColor = 0
    var trackRadius = 0
    var thumbSize = 0
    var thumbPadding = 0
    var thumbOffset = 0
    var interpolator: Interpolator? = null
}
