/*
 * Home-screen exit dialog: when its view is created it logs an event and picks its texts by
 * whether the user is VIP or special. Close and cancel both dismiss the dialog and log a click
 * event, while confirm dismisses it and finishes every activity. Each lifecycle override also
 * forwards to the Sensors analytics fragment helpers for page tracking. Callers open it through
 * the static show method.
 */
package com.daltatix.yhyyb.home;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanmelor.AdRewardManager;
import com.lanmelor.Logger;
import com.lanmelor.StringPool;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.daltatix.yhyyb.databinding.DialogExitBinding;

/**
 * 类: com.daltatix.yhyyb.home.ExitDialogFragment
 * 描述: 主页退出弹窗
 */
public class ExitDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateView and read later by onViewCreated and the click handlers; it is never
     * cleared, so it stays set after the view is destroyed.
     */
    private DialogExitBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogExitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not being shown as a dialog, and then the
        // background is left unchanged.
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A transparent window background stops the dialog's default frame from drawing around
            // the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 埋点
        Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .send();

        // 按用户状态切换提示文案
        if (AdRewardManager.getInstance().isVipOrSpecial()) {
            // For VIP or special users the tip line is hidden and the cancel button gets one
            // label; for everyone else the tip is shown with HTML-styled text and cancel gets a
            // different label.
            binding.exitTipText.setVisibility(View.GONE);
            binding.exitCancelText.setText(StringPool.decode(""));
        } else {
            binding.exitTipText.setVisibility(View.VISIBLE);
            binding.exitTipText.setText(Html.fromHtml(StringPool.decode("")));
            binding.exitCancelText.setText(StringPool.decode(""));
        }

        // The listeners are set only after the texts are chosen, so each button already shows its
        // final label when it becomes clickable.
        binding.exitCloseImg.setOnClickListener(this::onCloseClick);
        binding.exitCancelText.setOnClickListener(this::onCancelClick);
        binding.exitConfirmText.setOnClickListener(this::onConfirmClick);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // dismissAllowingStateLoss does not throw if the click lands after the host saved its
        // state, which a plain dismiss would.
        dismissAllowingStateLoss();
        Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .send();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
        Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .send();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        dismissAllowingStateLoss();
        // Closes every activity that ActivityUtils tracks, leaving the app's UI; unlike close and
        // cancel, this path logs no custom event.
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each call creates and shows a new instance with no check for one already showing, so two
     * calls show two dialogs.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.show(fragmentManager, StringPool.decode(""));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these overrides calls super first and then reports the state change to the
        // tracking helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
