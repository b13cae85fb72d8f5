/*
 * Base dialog that hosts a full-screen, transparent web view, loads the URL from its arguments and
 * lets the page close the dialog or report progress through a bridge handler. The view is built in
 * onCreateView, and onStart then sizes the window to the display and applies the dismiss flag from
 * the arguments.
 */
package com.daltatix.yhyyb.web

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanmelor.JsBridgeHandler
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.databinding.PageWzWebviewBinding

abstract class WzWebDialogFragment : DialogFragment() {
    private var binding: PageWzWebviewBinding? = null
    private val webViewDelegate = object : JsBridgeHandler() {
        override fun shouldIntercept(showInBrowser: Boolean): Boolean {
            // Any request from the page to leave closes the dialog and is reported as handled.
            // Dismissing while allowing state loss avoids an exception if the state has already
            // been saved.
            dismissAllowingStateLoss()
            return true
        }

        override fun onProgress(value: Double) {
            // Forwards progress values to updateRedPacketAmount, which does nothing unless a
            // subclass overrides it.
            updateRedPacketAmount(value)
        }
    }

    open fun updateRedPacketAmount(amount: Double) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PageWzWebviewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.wzWebView.transparentMode()
        binding.wzWebView.businessDelegate = webViewDelegate
        binding.wzWebView.addLifecycleObserver(this)
        // A missing argument loads an empty URL.
        val url = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""
        binding.wzWebView.loadUrl(url)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // A missing argument means the dialog cannot be cancelled by a back press or an outside
        // touch.
        val canDismiss = arguments?.getBoolean(ObfuscatedStrings.decode(""), false) ?: false
        // Uses the full display size, for example 1080 by 2340 pixels, so the transparent page
        // covers the whole screen.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        dialog.window?.setLayout(width, height)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(canDismiss)
        dialog.setCancelable(canDismiss)
    }
}
