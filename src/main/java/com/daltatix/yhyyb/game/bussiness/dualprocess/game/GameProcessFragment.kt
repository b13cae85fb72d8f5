/*
 * Hosts the game web page in a fragment and wires it to a WebBridgeInterfaceImp that receives
 * storage values, platform details, screen-check flags and error-view calls. onCreateView passes
 * the game id and login token from the arguments to the bridge. onViewCreated then starts
 * coroutines on the main thread that collect flows from the GameProcessViewModel obtained for the
 * activity, handing each value to a collector. One matching console message from the page sends an
 * analytics event with the session pair. onDestroyView cancels the coroutines and destroys the
 * bridge.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmelor.EventTracker
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameStorage
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PlatformInfo
import com.lanmelor.SensorsTracker2
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.QbSdk
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessFragmentGameProcessWebBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class GameProcessFragment : GameProcessWebFragment() {

    /**
     * Parent scope of every collector coroutine started in onViewCreated; it is cancelled in
     * onDestroyView.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    private var binding: WanGameBusinessFragmentGameProcessWebBinding? = null

    /** 是否已经注册 **/
    var isBusinessRegister = false

    /**
     * Created on first access and needs requireContext, so that first access must happen while the
     * fragment is attached; onCreateView touches it first through setStorage.
     */
    internal val bridgeInterfaceImp by lazy {
        WebBridgeInterfaceImp(requireContext(), this)
    }

    override fun getWebViewContainer(): ViewGroup? {
        return binding?.container
    }

    override fun initBridgeInterface() {
        bridgeInterface = bridgeInterfaceImp
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?) {
        super.onConsoleMessage(consoleMessage)
        if (consoleMessage != null) {
            // Only one decoded message triggers tracking; any other console output falls through
            // after the base handling.
            if (consoleMessage.message() == ObfuscatedStrings.decode("")) {
                try {
                    // The registry lookup is keyed by the context's toString; a missing callback
                    // or session still sends the event with empty key and value strings.
                    val registerCallback = GameBridgeRegistry.resolve(requireContext().toString())
                    val session = registerCallback?.getSession()
                    val jsonObject = JSONObject()
                    jsonObject.put(ObfuscatedStrings.decode(""), session?.key ?: "")
                    jsonObject.put(ObfuscatedStrings.decode(""), session?.value ?: "")
                    jsonObject.put(ObfuscatedStrings.decode(""), true)
                    SensorsTracker2.trackPropertiesEvent(ObfuscatedStrings.decode(""), jsonObject)
                } catch (e: java.lang.Exception) {
                    // ignore
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WanGameBusinessFragmentGameProcessWebBinding.inflate(inflater, container, false)
        // With no arguments the bridge storage is never set; a missing key gives an empty string.
        arguments?.apply {
            val gameId = getString(ObfuscatedStrings.decode(""), "")
            val loginToken = getString(ObfuscatedStrings.decode(""), "")
            bridgeInterfaceImp.setStorage(gameId, loginToken)
        }
        return binding!!.root
    }

    override fun showErrorViewFromGP() {
        super.showErrorViewFromGP()
        bridgeInterfaceImp.showError()
    }

    override fun hideErrorViewFromGP() {
        bridgeInterfaceImp.hideErrorView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainScope.cancel()
        bridgeInterfaceImp.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity)?.let {
            val gameProcessViewModel = GameProcessViewModel.get(it)
            // The coroutines run independently, so a slow or endless flow does not block the
            // others.
            mainScope.launch {
                launch {
                    var collector: RegisterCollector? = null
                    val register = gameProcessViewModel.getGameBusinessRegisterFlow()
                    // A null register flow leaves collector null and skips collection, so the
                    // non-null assertion below is reached only with a collector.
                    if (register != null) {
                        collector = RegisterCollector(this@GameProcessFragment)
                    }
                    register?.collect(collector!!)
                }
                launch {
                    val collector = LoadUrlCollector(this@GameProcessFragment)
                    gameProcessViewModel.getLoadUrlFlow().collect(collector)
                }
                launch {
                    val collector = LifecycleCollector()
                    gameProcessViewModel.getNotifyLifecycleFlow().collect(collector)
                }
                launch {
                    val collector = GameLifecycleCollector(this@GameProcessFragment)
                    gameProcessViewModel.getNotifyGameLifecycleFlow().collect(collector)
                }
            }
        }
        // The TBS version is reported only when the X5 extension is present; otherwise
        // platformInfo keeps whatever the bridge already holds.
        if (mWebView?.x5WebViewExtension != null) {
            bridgeInterfaceImp.platformInfo =
                PlatformInfo.Versioned(
                    QbSdk.getTbsVersion(context).toString()
                )
        }
        val needExtension = arguments?.getBoolean(ObfuscatedStrings.decode(""), false) ?: false
        val platformInfo = arguments?.getBoolean(ObfuscatedStrings.decode(""), false) ?: false
        // Screen checking is switched on only when the extension is required and absent: true with
        // a null extension gives true, while false gives false whatever the extension state.
        val extensionMissing = if (needExtension) mWebView?.x5WebViewExtension == null else false
        bridgeInterfaceImp.screenCheckEnabled = extensionMissing
        bridgeInterfaceImp.screenCheckAllowed = platformInfo
        EventTracker.trackEventWithValue(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
    }

    override fun exitPage() {}

    override fun sensorNeedTimeCy(activityStatus: String) {
        val eventName = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""
        val gamePageTitle = arguments?.getString(ObfuscatedStrings.decode("")) ?: ""
        // A per-process integer stored under the event name is sent along with the activity status
        // and page title.
        val needVerifyTimeDataPrefs =
            GameStorage.getProcessNamespacedInt(eventName)
        SensorsTracker2.trackEvent(
            activityStatus, eventName, gamePageTitle, needVerifyTimeDataPrefs
        )
    }
}
