/*
 * Reports the result of saving an image back to the page that asked for it. Each callback fills a
 * decoded script template with a success flag, the image URL and an error description, logs the
 * script, and hands it to the owning view's web view through loadUrl.
 */
package com.daltatix.yhyyb.web.business

import com.biz.base.utils.MediaSaveError
import com.blankj.utilcode.util.ThreadUtils
import com.lanmelor.Logger
import com.lanmelor.MediaSaveCallback
import com.lanmelor.StringPool
import java.util.Locale

class SaveImageCallback(val imgUrl: String, val view: WzWebView) : MediaSaveCallback {
    override fun onSuccess() {
        // Runs the web view call on the UI thread, whatever thread reports the save result.
        ThreadUtils.runOnUiThread {
            val js = String.format(Locale.getDefault(),
                StringPool.decode(""),
                true,
                imgUrl,
                "")
            Logger.log(StringPool.decode(""), StringPool.decode("") + js)
            view.binding.unifiedWebView.loadUrl(js)
        }
    }

    override fun onError(error: MediaSaveError) {
        ThreadUtils.runOnUiThread {
            val js = String.format(Locale.getDefault(),
                StringPool.decode(""),
                false,
                imgUrl,
                error.getDes())
            Logger.log(StringPool.decode(""), StringPool.decode("") + js)
            view.binding.unifiedWebView.loadUrl(js)
        }
    }

}
