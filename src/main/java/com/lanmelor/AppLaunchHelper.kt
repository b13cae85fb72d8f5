package com.lanmelor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/**
 * 拉起其他应用：微信小程序、应用商店、已安装应用和外部链接；下载并安装安装包。
 */
object AppLaunchHelper {

    private val WX_APP_ID = StringPool.decode("")

    /**
     * Read again on each access, so the helper keeps no context of its own.
     */
    private val context: Context
        get() = AppContext.getContext()

    // ---- 微信小程序 ----

    /** 拉起小程序；微信未安装或请求发不出时返回 false */
    @JvmStatic
    fun launchMiniProgram(sourceId: String, path: String): Boolean = openMiniProgram(sourceId, path, null)

    @JvmStatic
    fun openMiniProgram(sourceId: String, path: String?, extData: String?): Boolean {
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        // Without WeChat installed, no request is built.
        if (!api.isWXAppInstalled) return false
        val req = WXLaunchMiniProgram.Req().apply {
            userName = sourceId
            // A null path is sent as an empty string.
            this.path = path.orEmpty()
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            // extData is set only when it is non-empty; otherwise the request's default is left as
            // is.
            if (!extData.isNullOrEmpty()) this.extData = extData
        }
        // sendReq only reports whether the request was handed to WeChat, not whether the mini
        // program opened.
        return api.sendReq(req)
    }

    // ---- 应用商店与已安装应用 ----

    /** 在指定商店打开应用详情页，成功返回 1 */
    @JvmStatic
    fun openWithPackage(storePackageName: String, appPackageName: String): Int {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (storePackageName.isNotEmpty()) intent.setPackage(storePackageName)
        return try {
            context.startActivity(intent)
            1
        } catch (e: ActivityNotFoundException) {
            // Returns 0 only when no app can handle the intent; other startActivity failures are
            // not caught.
            0
        }
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String?): Boolean = AppInfo.isAppInstalled(context, packageName)

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = isPackageInstalled(packageName)

    @JvmStatic
    fun launch(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        // Apps without a launcher activity give a null intent, so this returns false.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun launchAppOnMainThread(packageName: String?) {
        // launch is posted to the UI thread, and its boolean result is dropped.
        ThreadUtils.runOnUiThread { launch(packageName) }
    }

    // ---- 外部链接 ----

    /** 非 http(s) 链接交给系统打开；交出去了返回 true，网页继续加载返回 false */
    @JvmStatic
    fun openExternalUrl(context: Context, url: String?): Boolean {
        // A null url, or one without a scheme such as a relative link, returns false, so the page
        // loads normally.
        val uri = url?.let { Uri.parse(it) } ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        // The scheme is lowercased first, so "HTTPS" matches too; these four schemes stay in the
        // web view.
        if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "javascript") return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            // 没有能打开的应用，拦下不让网页去加载
            true
        }
    }

    // ---- 下载安装 ----

    @JvmStatic
    fun installApk(path: String?) {
        // Missing paths and directories are ignored without any signal.
        if (path.isNullOrEmpty() || !File(path).isFile) return
        AppUtils.installApp(path)
    }

    /**
     * 下载安装包到应用下载目录，文件名取应用名或包名。
     * @param overwrite 为 true 时删掉已下载的旧文件重新下载
     */
    @JvmStatic
    @JvmOverloads
    fun downloadFile(
        url: String?,
        appName: String?,
        packageName: String?,
        listener: DownloadListener,
        overwrite: Boolean = false
    ): Result<DownloadTask> = runCatching {
        // Every failure in this block, this one included, comes back as Result.failure instead of
        // being thrown.
        require(!url.isNullOrBlank()) { "empty download url" }
        // Name order is package name, then app name, then the url hash. Each character outside
        // letters, digits, '.', '_' and '-' becomes '_'. For example, app name "My Game!" gives
        // My_Game_.apk, and a Chinese name becomes all underscores.
        val name = (packageName?.takeIf { it.isNotBlank() } ?: appName?.takeIf { it.isNotBlank() }
            ?: url.hashCode().toString()).replace(Regex("[^A-Za-z0-9._-]"), "_")
        val dir = File(StorageDirs.getRootPath(), "apk").apply { mkdirs() }
        val file = File(dir, "$name.apk")
        // Without overwrite, an existing file is kept and the task gets the same path.
        if (overwrite && file.exists()) file.delete()
        DownloadTask(url, file.absolutePath).also { task ->
            task.tag = packageName ?: url
            task.setDownloadListener(listener).start()
        }
    }
}
