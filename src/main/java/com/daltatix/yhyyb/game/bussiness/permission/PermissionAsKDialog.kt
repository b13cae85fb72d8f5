/*
 * Asks the user for a list of runtime permissions one at a time inside a full-screen dialog and
 * reports a single outcome to a callback. onActivityCreated takes the pending list and the outer
 * callback from PermissionManager, then starts the loop. startRequest skips a permission or
 * launches the system prompt. Each result feeds the inner callback, which advances to the next
 * permission or finishes. A denial can store a never-ask-again flag in MMKV and a cooldown
 * timestamp, and later runs use both to skip the permission.
 */
package com.daltatix.yhyyb.game.bussiness.permission

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.lanmelor.CooldownStore
import com.lanmelor.PermissionManager
import com.lanmelor.MmkvFactory
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk

class PermissionAsKDialog : DialogFragment() {
    /**
     * Index of the next permission to ask. The launch post-increments it, so while a result is
     * pending the permission in flight sits at requestIndex - 1.
     */
    private var requestIndex = 0

    private lateinit var permissionList: List<String>
    private lateinit var tvPermission: TextView
    /**
     * Maps a permission to HTML hint text shown above the system prompt. A permission with no
     * entry, or with blank text, hides the hint view.
     */
    private val permissionToastMap = mapOf(
        StringPool.decode("") to StringPool.decode(""),
        StringPool.decode("") to StringPool.decode("") + AppUtils.getAppName() + StringPool.decode(""),
        StringPool.decode("") to StringPool.decode("") + AppUtils.getAppName() + StringPool.decode(""),
    )
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                childPermissionAskEvent.onAllGranted()
            } else {
                // The system offers no rationale after this denial, so it is treated as a
                // permanent refusal. It is stored in MMKV under the permission name, which
                // checkIsNeverAsdAgain reads on later runs.
                if (!shouldShowRequestPermissionRationale(permissionList[requestIndex - 1])
                ) {
                    // 用户勾选了不再询问，将勾选状态保存下来
                    val mmkv= MmkvFactory.openMmkv(GameBusinessSdk.app)
                    mmkv.putBoolean(permissionList[requestIndex - 1],true)
                }
                // Every denial records a cooldown timestamp, whether or not the permanent flag was
                // stored.
                CooldownStore.saveTimestamp(permissionList[requestIndex-1])
                childPermissionAskEvent.onFinished()
            }

        }
    private lateinit var permissionAskEvent: PermissionManager.PermissionCallback
    private lateinit var childPermissionAskEvent: PermissionManager.PermissionCallback

    /**
     * Cleared by any skipped or denied permission. The final report is onAllGranted only when
     * every permission in the list was granted.
     */
    private var requestStatus = true
    /**
     * False means the permission's cooldown has not expired yet, and startRequest skips it.
     */
    private fun checkIsIntervalValid(): Boolean {
        val isValid = CooldownStore.isExpired(permissionList[requestIndex])
        return isValid
    }

    /**
     * Returns true only on API 23 and above, when the permission is not granted, no rationale
     * would be shown and the MMKV flag was stored. On older devices, or when the permission is
     * already granted, it returns false.
     */
    private fun checkIsNeverAsdAgain(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                requireContext(),
                permissionList[requestIndex]
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (requireActivity().shouldShowRequestPermissionRationale(permissionList[requestIndex])) {

            } else {
                val mmkv = MmkvFactory.openMmkv(GameBusinessSdk.app)
                val key = mmkv.getBoolean(permissionList[requestIndex],false)
                if(key){
                    return true
                }
            }
        }
        return false
    }

    private fun startRequest() {
        // A skipped permission takes the same onFinished path as a denial. Example: with two
        // permissions and the first in cooldown, the index becomes 1, onFinished clears
        // requestStatus and then asks for the second.
        if (checkIsNeverAsdAgain() || !checkIsIntervalValid()) {
            requestIndex += 1
            childPermissionAskEvent.onFinished()
            return
        }
        if (!permissionToastMap[permissionList[requestIndex]].orEmpty().isBlank()) {
            tvPermission.isVisible = true
            tvPermission.text =
                HtmlCompat.fromHtml(
                    permissionToastMap[permissionList[requestIndex]].orEmpty(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        } else {
            tvPermission.isVisible = false
        }
        // The post-increment moves the index past the permission being launched, before its result
        // arrives.
        requestPermission.launch(permissionList[requestIndex++])
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point the view from onCreateView exists, so requireView succeeds.
        tvPermission=this.requireView().findViewById(R.id.tv_permission_toast)
        permissionList=PermissionManager.pendingPermissions
        //权限弹框发起请求的回调实现
        permissionAskEvent =
            PermissionManager.callback ?: object : PermissionManager.PermissionCallback {
                override fun onAllGranted() {
                    // 所有申请的权限都已通过
                    dismissAllowingStateLoss()
                }

                override fun onPermissionsDenied() {
                    super.onPermissionsDenied()
                    dismissAllowingStateLoss()
                }

                override fun onFinished() {
                    dismissAllowingStateLoss()
                }

            }
        // 在dialog中实现
        childPermissionAskEvent =
            object : PermissionManager.PermissionCallback {
                override fun onAllGranted() {
                    if (permissionList.size > requestIndex) {
                        // 发起请求
                        startRequest()
                    } else {
                        if (requestStatus) permissionAskEvent.onAllGranted() else permissionAskEvent.onFinished()
                        dismissAllowingStateLoss()
                    }
                }

                override fun onPermissionsDenied() {
                    super.onPermissionsDenied()
                }

                override fun onFinished() {
                    requestStatus = false
                    if (permissionList.size > requestIndex) {
                        startRequest()
                    } else {
                        dismissAllowingStateLoss()
                        permissionAskEvent.onFinished()
                    }

                }

            }
        // An empty pending list is reported as all granted straight away, without prompting.
        if (requestIndex >= permissionList.size) {
            permissionAskEvent.onAllGranted()
            dismissAllowingStateLoss()
            return
        }
        startRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wan_game_business_dialog_permission_request, null)
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Unregistering the launcher when the dialog closes stops later results from reaching this
        // instance.
        requestPermission.unregister()
        super.onDismiss(dialog)
    }

    /**
     * Adds the dialog and commits at once, even after the activity state is saved. A failed
     * transaction is printed and swallowed, so nothing is shown.
     */
    fun show(activity: FragmentActivity) {
        try {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(this, this.javaClass.simpleName)
            ft.commitNowAllowingStateLoss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

}
