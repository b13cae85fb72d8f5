/*
 * Decides whether the X5 (TBS) web core must be supplied by the app and, if so, copies it from
 * assets or downloads it, installs it, then runs QbSdk pre-initialization. Every entry point uses
 * the same test: a core is supplied only below API 34, when the reflected flag is true and QbSdk
 * reports no installed core version. The supply path runs copy or download, then installLocalCore,
 * then X5InstallListener calls preInitX5 with isImmediate true, and X5PreInitCallback finally sets
 * initialized. Timings from each stage are passed along this chain and reported together at the
 * end.
 */
package com.lanmelor

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.smtt.sdk.QbSdk
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * X5内核加载统一入口
 *
 * 负责 X5 内核的本地安装、在线下载、预初始化和状态查询
 */
class X5CoreLoader {

    /**
     * Set to true only by X5PreInitCallback when view init finishes, whether or not it succeeded;
     * startCoreInit and initCoreWithLogging return early once it is set.
     */
    internal val initialized = AtomicBoolean(false)
    companion object {
        /** 本地安装内核时使用的版本号 */
        private const val SDK_VERSION_CODE = 46141

        /** 内核下载地址 */
        private val DOWNLOAD_URL = ObfuscatedStrings.decode("")

        private val LOG_TAG = ObfuscatedStrings.decode("")
    }
    private fun initOrCopyFromAssets(app: Application) {
        val reflectedFlag = queryReflectedFlag()
        val sdkBoosted = Build.VERSION.SDK_INT >= 34
        val tbsVersion = QbSdk.getTbsVersion(app)
        GameLogger.infoWithTag(LOG_TAG, ObfuscatedStrings.decode("") + reflectedFlag + ObfuscatedStrings.decode("") + tbsVersion + ObfuscatedStrings.decode("") + sdkBoosted)
        // Example: on API 33 with the flag true and version 0, the core is copied; on API 34, or
        // with any installed version above 0, pre-init runs directly with zero timings.
        if (!sdkBoosted && reflectedFlag && tbsVersion <= 0) {
            copyCoreFromAssets(app)
        } else {
            preInitX5(app, false, ObfuscatedStrings.decode(""), 0, 0)
        }
    }

    /** 从assets拷贝内核文件并安装 */
    private fun copyCoreFromAssets(app: Application) {
        // The copy runs on an IO thread; its result pair carries the core path and the copy time
        // in milliseconds, which onSuccess hands to installLocalCore.
        ThreadUtils.executeByIo(object : ThreadUtils.Task<Pair<String, Long>>() {
            override fun doInBackground(): Pair<String, Long> {
                val startTime = System.currentTimeMillis()
                val assetName = ObfuscatedStrings.decode("")
                val targetPath = PathUtils.join(PathUtils.getExternalAppFilesPath(), ObfuscatedStrings.decode(""))
                val coreFile = PathUtils.join(targetPath, assetName)
                FileUtils.createOrExistsDir(targetPath)

                // 删除已存在的旧内核文件
                if (FileUtils.isFileExists(coreFile)) {
                    GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    FileUtils.delete(coreFile)
                }
                ResourceUtils.copyFileFromAssets(ObfuscatedStrings.decode(""), coreFile)
                val elapsedTime = System.currentTimeMillis() - startTime
                GameLogger.reportEventWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + elapsedTime)
                return Pair(coreFile, elapsedTime)
            }

            override fun onSuccess(result: Pair<String, Long>) {
                installLocalCore(app, result.first, ObfuscatedStrings.decode(""), result.second)
            }

            override fun onFail(t: Throwable?) {
                t?.printStackTrace()
                // On failure nothing is installed or pre-initialized, and initialized stays false.
                GameLogger.errorWithTag(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + t?.message.orEmpty())
            }

            override fun onCancel() {}
        })
    }

    /** 需要时在线下载内核，否则直接预初始化 */
    private fun initOrDownloadOnline(app: Application) {
        val reflectedFlag = queryReflectedFlag()
        val sdkBoosted = Build.VERSION.SDK_INT >= 34
        val tbsVersion = QbSdk.getTbsVersion(app)
        GameLogger.infoWithTag(LOG_TAG, ObfuscatedStrings.decode("") + reflectedFlag + ObfuscatedStrings.decode("") + tbsVersion + ObfuscatedStrings.decode("") + sdkBoosted)
        // Same test as initOrCopyFromAssets, but the core is fetched over the network instead of
        // from assets.
        if (!sdkBoosted && reflectedFlag && tbsVersion <= 0) {
            downloadCoreOverNetwork(app)
        } else {
            preInitX5(app, false, ObfuscatedStrings.decode(""), 0, 0)
        }
    }

    /** 从网络下载内核安装包 */
    private fun downloadCoreOverNetwork(app: Application, isImmediate: Boolean = false) {
        // A mutable holder is shared with the listener, so it reads the start time stored after
        // start() once the download finishes.
        val startTime = Ref.LongRef()
        val downloadFile = ObfuscatedStrings.decode("")
        val localPath = PathUtils.join(PathUtils.getExternalAppFilesPath(), ObfuscatedStrings.decode(""))
        val coreFile = PathUtils.join(localPath, downloadFile)
        FileUtils.createOrExistsDir(localPath)
        val task = DownloadManager.getInstance().create(DOWNLOAD_URL)
            .setPath(coreFile)
            .build().setDownloadListener(X5DownloadCallback(startTime, this,
                app, coreFile))
        // Only the delayed path in startCoreInit passes true, which adds one extra request header.
        if (isImmediate) {
            task.addHeader(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
        }
        task.start()
        startTime.element = System.currentTimeMillis()
        val payload = JSONObject()
        payload.put(ObfuscatedStrings.decode(""), isImmediate)
        payload.put(ObfuscatedStrings.decode(""), DOWNLOAD_URL)
        // Reports whether this was the delayed download and which URL it used.
        SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), payload)
    }

    // ============================================================
    // 内核安装与预初始化
    // ============================================================

    /**
     * TBS SDK预初始化
     *
     * @param app 应用实例
     * @param isImmediate 是否立即生效
     * @param lastEvent 上报 [skipCount] 时使用的键
     * @param skipCount 内核准备（拷贝或下载）耗时
     * @param assetTbsVer 内核安装耗时
     */
    internal fun preInitX5(app: Application, isImmediate: Boolean, lastEvent: String, skipCount: Long, assetTbsVer: Long) {
        // Pre-init time is measured from here, and the callback reports it as its own duration.
        val startTime = System.currentTimeMillis()
        // 清除安装监听
        QbSdk.setTbsListener(null)
        val settings = HashMap<String, Any>(2)
        settings[ObfuscatedStrings.decode("")] = true
        settings[ObfuscatedStrings.decode("")] = true
        QbSdk.initTbsSettings(settings)

        // X5 无需重启直接切换生效
        if (isImmediate) {
            GameLogger.reportEventWithTag(LOG_TAG, ObfuscatedStrings.decode("") + QbSdk.isEnableX5WithoutRestart())
            // When isImmediate is true, a static QbSdk field is set by reflection;
            // isEnableX5WithoutRestart is logged before and after, so the change shows in the log.
            ReflectUtils.reflect(QbSdk::class.java).field(ObfuscatedStrings.decode(""), true)
            GameLogger.reportEventWithTag(LOG_TAG, ObfuscatedStrings.decode("") + QbSdk.isEnableX5WithoutRestart())
        }

        // 启动预初始化
        val callback = X5PreInitCallback(startTime,
            this, lastEvent, skipCount, assetTbsVer, app, isImmediate)
        // Completion arrives through X5PreInitCallback, which reports all three timings and
        // notifies the business listeners.
        QbSdk.preInit(app, true, callback)
        GameLogger.reportEventWithTag(LOG_TAG, ObfuscatedStrings.decode("") + QbSdk.canLoadX5(app) + ObfuscatedStrings.decode("") + QbSdk.getTbsVersion(app))
    }

    /**
     * 安装本地内核文件到TBS运行时
     *
     * @param app 应用实例
     * @param corePath 内核文件路径
     * @param lastEvent 上报 [skipCount] 时使用的键
     * @param skipCount 内核准备（拷贝或下载）耗时
     */
    internal fun installLocalCore(app: Application, corePath: String, lastEvent: String, skipCount: Long) {
        GameLogger.infoWithTag(LOG_TAG, ObfuscatedStrings.decode("") + corePath)
        val startTime = System.currentTimeMillis()
        // X5InstallListener continues the chain to preInitX5, carrying both the preparation time
        // and this install time.
        QbSdk.reset(app)
        QbSdk.installLocalTbsCore(app, SDK_VERSION_CODE, corePath)
        QbSdk.setTbsListener(X5InstallListener(startTime,
            this, app, lastEvent, skipCount))
    }

    // ============================================================
    // 工具方法与公有入口
    // ============================================================

    /** 反射调用静态工厂方法取得实例，再读取其实例方法返回的布尔值 */
    private fun queryReflectedFlag(): Boolean {
        // Returns false below API 21, when the class or either method cannot be found, when the
        // factory returns null, or when any step throws; it returns true only if the instance
        // method returns Boolean true.
        try {
            if (Build.VERSION.SDK_INT < 21) return false
            val clazz = Class.forName(ObfuscatedStrings.decode(""))
            if (clazz == null) return false
            val method = clazz.getDeclaredMethod(ObfuscatedStrings.decode("")) ?: return false
            val factoryInst = method.invoke(null) ?: return false
            val flagMethod = clazz.getDeclaredMethod(ObfuscatedStrings.decode("")) ?: return false
            val result = flagMethod.invoke(factoryInst)
            return result is Boolean && result
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return false
    }

    // ============================================================
    // 内核初始化派发路径入口
    // ============================================================

    /**
     * 启动内核初始化（按延迟选择下载策略）
     *
     * @param app 应用实例
     * @param isDelayMode 是否延迟模式，true时等待60秒后下载，false时立即下载
     */
    fun startCoreInit(app: Application, isDelayMode: Boolean) {
        // Unlike the other supply paths, this one does nothing when no core is needed;
        // initCoreIfNeeded covers that case.
        if (isInitialized()) return
        val reflectedFlag = queryReflectedFlag()
        val sdkBoosted = Build.VERSION.SDK_INT >= 34
        val tbsVersion = QbSdk.getTbsVersion(app)
        GameLogger.infoWithTag(LOG_TAG, ObfuscatedStrings.decode("") + reflectedFlag + ObfuscatedStrings.decode("") + tbsVersion + ObfuscatedStrings.decode("") + sdkBoosted)
        if (!sdkBoosted && reflectedFlag && tbsVersion <= 0) {
            if (isDelayMode) {
                GameLogger.infoWithTag(LOG_TAG, ObfuscatedStrings.decode(""))
                // The delayed download waits 60 000 ms on the UI thread and is marked immediate,
                // which adds the extra header and sets that flag in the tracking payload.
                ThreadUtils.runOnUiThreadDelayed({ downloadCoreOverNetwork(app, true) }, 60000)
            } else {
                downloadCoreOverNetwork(app)
            }
        }
    }

    /** 在线加载内核入口 */
    fun initCoreOnline(app: Application) {
        initOrDownloadOnline(app)
    }

    /** 从assets加载内核入口 */
    fun initCoreFromAssets(app: Application) {
        initOrCopyFromAssets(app)
    }

    /** 无需下载内核时直接预初始化 */
    fun initCoreIfNeeded(app: Application) {
        val reflectedFlag = queryReflectedFlag()
        val sdkBoosted = Build.VERSION.SDK_INT >= 34
        val tbsVersion = QbSdk.getTbsVersion(app)
        GameLogger.infoWithTag(LOG_TAG, ObfuscatedStrings.decode("") + reflectedFlag + ObfuscatedStrings.decode("") + tbsVersion + ObfuscatedStrings.decode("") + sdkBoosted)
        // This is the exact negation of the supply test, so pre-init runs here only when the other
        // entry points would neither download nor copy a core.
        if (sdkBoosted || !reflectedFlag || tbsVersion > 0) {
            preInitX5(app, false, ObfuscatedStrings.decode(""), 0, 0)
        }
    }

    /** 带日志的内核加载入口 */
    fun initCoreWithLogging(app: Application, isImmediate: Boolean) {
        // Same test as initCoreIfNeeded, but it skips the work once initialized and passes
        // isImmediate on to preInitX5.
        if (isInitialized()) return
        val reflectedFlag = queryReflectedFlag()
        val sdkBoosted = Build.VERSION.SDK_INT >= 34
        val tbsVersion = QbSdk.getTbsVersion(app)
        EventTracker.logWithTag(LOG_TAG, ObfuscatedStrings.decode("") + reflectedFlag + ObfuscatedStrings.decode("") + tbsVersion + ObfuscatedStrings.decode("") + sdkBoosted)
        if (sdkBoosted || !reflectedFlag || tbsVersion > 0) {
            preInitX5(app, isImmediate, ObfuscatedStrings.decode(""), 0, 0)
        }
    }

    /** 判断X5内核是否已初始化完成 */
    fun isInitialized(): Boolean {
        // Reads the flag X5PreInitCallback sets; it means pre-init finished, not that X5 loaded
        // successfully.
        return initialized.get()
    }
}
