/*
 * A debug screen built on AbstractActivity that ties each control in the PageTestBinding layout to
 * a developer action: opening web and store links, reporting an event, checking notification
 * settings, running a login flow, opening debug activities, or crashing on purpose. All setup
 * happens in initView, and initData is empty. Two radio groups load the current host flag from
 * AppInfo and the web-core type from LoginCacheStore, check the matching button, then save each
 * new choice and show a toast. Click handlers read the text fields when tapped, so edits made
 * after the page opens are used.
 */
package com.daltatix.yhyyb.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.biz.base.page.AbstractActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmelor.AppInfo;
import com.lanmelor.StringPool;
import com.lanmelor.NotificationSettingsHelper;
import com.lanmelor.ResultCallback;
import com.lanmelor.AdRewardManager;
import com.lanmelor.LoginCacheStore;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.databinding.PageTestBinding;
import com.daltatix.yhyyb.game.bussiness.utils.debug.GameOfflinePackageListActivity;
import com.daltatix.yhyyb.game.bussiness.utils.debug.GameShadowArchDebugAct;
import com.daltatix.yhyyb.utils.WanUtil;
import com.daltatix.yhyyb.web.WzWebViewActivity;
import com.yao.guang.base.beans.ali.AliLoginResult;

public class TestFragment extends AbstractActivity<PageTestBinding> {

    private void copyStoreText(View view) {
        // Opens whatever is in the store field through WanUtil.openUriWithPackage, with a fixed
        // literal as the package argument.
        WanUtil.openUriWithPackage("", binding.testStore.getText().toString());
    }

    private void openStoreSearch(View view) {
        String key = binding.testStoreKey.getText().toString();
        // The typed key is joined directly onto the decoded prefix before parsing, so the URI
        // holds the user's characters exactly as typed.
        Uri uri = Uri.parse(StringPool.decode("") + key);
        Intent intent = new Intent(StringPool.decode(""), uri);
        // The intent is started from the application context, not this activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that; without the flag startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any error from starting the intent, for example when no app can handle it, is caught and
        // ignored, so the tap then does nothing visible.
        try {
            AppInfo.getAppContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void openWithdraw(View view) {
        WanUtil.openAgreementPage(this, StringPool.decode(""));
    }

    private void openWxSource(View view) {
        WanUtil.reportEvent(binding.testWxSourceId.getText().toString(), StringPool.decode(""));
    }

    private void openDebug(View view) {
        AppInfo.openDebugPage(this);
    }

    private void showClipboardText(View view) {
        // The current clipboard text is read at tap time and shown in a long toast after a decoded
        // prefix.
        Toast.makeText(getApplicationContext(), StringPool.decode("") + WanUtil.getClipboardText(getApplicationContext()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        // The first format argument is one of two decoded labels, chosen by
        // AdRewardManager.isFirstLaunch; the second is that manager's cached text.
        binding.testUserType.setText(String.format(StringPool.decode(""), StringPool.decode(AdRewardManager.getInstance().isFirstLaunch() ? "" : ""), AdRewardManager.getInstance().getCachedTextR()));

        binding.testWxSkip.setOnClickListener(v -> {
            openWxSource(v);
        });

        binding.testDebug.setOnClickListener(v -> openDebug(v));

        // triggerCrash throws NullPointerException inside the click handler, so tapping crashes
        // the app on the main thread.
        binding.testNullPointExecption.setOnClickListener(TestFragment::triggerCrash);

        binding.testNotificationPermission.setOnClickListener(v -> {
            boolean opened = NotificationSettingsHelper.INSTANCE.areNotificationsEnabled();
            ToastUtils.showShort(StringPool.decode("") + opened);
        });

        binding.testNotificationSetting.setOnClickListener(v -> openNotificationSetting(v));

        binding.testAlipayAuth.setOnClickListener(v -> startAlipayAuth(v));

        // This fills the H5 field once at startup; openH5Page reads the field, edited or not, when
        // tapped.
        binding.testH5.setText(StringPool.decode(""), TextView.BufferType.NORMAL);

        binding.testH5Skip.setOnClickListener(v -> openH5Page(v));

        binding.testStoreSkip.setOnClickListener(v -> copyStoreText(v));

        binding.testStoreSearch.setOnClickListener(v -> openStoreSearch(v));

        binding.testWithdraw.setOnClickListener(v -> openWithdraw(v));

        binding.testClip.setOnClickListener(v -> showClipboardText(v));

        // Both buttons are checked before the listener is attached, so this first check does not
        // write the flag back or show a toast.
        boolean host = AppInfo.isTestHost();
        binding.testHostTest.setChecked(host);
        binding.testHostOfficial.setChecked(!host);

        binding.testHostRg.setOnCheckedChangeListener((group, checkedId) -> {
            // If the id matches neither button, the host flag stays unchanged but the toast still
            // appears.
            if (checkedId == R.id.test_host_test) {
                AppInfo.setTestHost(true);
            } else if (checkedId == R.id.test_host_official) {
                AppInfo.setTestHost(false);
            }
            Toast.makeText(getApplicationContext(), StringPool.decode(""), Toast.LENGTH_SHORT).show();
        });

        binding.testGameOffline.setOnClickListener(v -> {
            startActivity(new Intent(this, GameOfflinePackageListActivity.class));
        });

        binding.testShadowArch.setOnClickListener(v -> openShadowArch(v));

        // 0: default, 1: system WebView, 2: X5
        int typeH5 = LoginCacheStore.getInstance().getWebCoreType();
        // A stored value outside 0 to 2 leaves all three buttons unchecked.
        binding.testH5ContainerDefault.setChecked(typeH5 == 0);
        binding.testH5ContainerSystem.setChecked(typeH5 == 1);
        binding.testH5ContainerX5.setChecked(typeH5 == 2);
        // Any id other than the two explicit options, including -1 when the group is cleared,
        // stores 0.
        binding.testH5ContainerRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.test_h5_container_system) {
                LoginCacheStore.getInstance().setWebCoreType(1);
            } else if (checkedId == R.id.test_h5_container_x5) {
                LoginCacheStore.getInstance().setWebCoreType(2);
            } else {
                LoginCacheStore.getInstance().setWebCoreType(0);
            }
            Toast.makeText(getApplicationContext(), StringPool.decode(""), Toast.LENGTH_SHORT).show();
        });
    }

    private void openShadowArch(View view) {
        startActivity(new Intent(this, GameShadowArchDebugAct.class));
    }

    @Override
    public PageTestBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return PageTestBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
    }

    /**
     * Static with a View parameter, so it fits View.OnClickListener as a method reference.
     */
    public static void triggerCrash(View v) {
        throw new NullPointerException();
    }

    private void openNotificationSetting(View view) {
        boolean result = NotificationSettingsHelper.INSTANCE.openNotificationSettings(this);
        // A toast appears only when opening the settings screen returns false.
        if (!result) ToastUtils.showShort(StringPool.decode(""));
    }

    private void startAlipayAuth(View v) {
        // On success the result is serialized to JSON with GsonUtils and shown; on failure the
        // error text is shown after a decoded prefix.
        WanUtil.loginWithAlipay(this, new ResultCallback<AliLoginResult>() {
            @Override
            public void onResult(boolean success, AliLoginResult result, String source, String error) {
                if (success) {
                    ToastUtils.showLong(GsonUtils.toJson(result));
                } else {
                    ToastUtils.showLong(StringPool.decode("") + error);
                }
            }
        });
    }

    private void openH5Page(View view) {
        String url = binding.testH5.getText().toString();
        // An empty field opens nothing; any other text goes to WzWebViewActivity with no further
        // check.
        if (!TextUtils.isEmpty(url)) {
            WzWebViewActivity.Companion.start(this, url);
        }
    }
}
