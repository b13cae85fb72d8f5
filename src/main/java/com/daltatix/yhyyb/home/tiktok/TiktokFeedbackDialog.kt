/*
 * Centre popup that shows the feedback notice. show builds it through XPopup, and onCreate wires
 * its single button to close it.
 */
package com.daltatix.yhyyb.home.tiktok

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogTiktokFeedbackBinding

/**
 * 描述：抖音页面反馈弹窗
 */
class TiktokFeedbackDialog(context: Context) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // contentView holds the layout from getImplLayoutId, so binding works only after
        // super.onCreate has created it.
        val binding = DialogTiktokFeedbackBinding.bind(contentView)

        binding.tvKnown.setOnClickListener { view ->
            dismiss()
            // The click is reported to Sensors tracking after dismiss is called.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tiktok_feedback
    }

    companion object {

        fun show(context: Context) {
            XPopup.Builder(context)
                .setPopupView(
                    TiktokFeedbackDialog(context)
                )
                .show().show()
        }
    }
}
