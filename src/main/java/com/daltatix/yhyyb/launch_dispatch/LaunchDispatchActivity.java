/*
 * Launch entry that decides, in initData, whether to go on to the splash screen. It looks at the
 * activity list from ActivityUtils: if this activity is the only one, it hands its own launch
 * intent to NewSplashActivity and closes. If other activities exist, it just closes, so the
 * activities already running stay in front.
 */
package com.daltatix.yhyyb.launch_dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.biz.base.page.AbstractActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.lanmelor.StringPool;
import com.lanmelor.Logger3;
import com.daltatix.yhyyb.databinding.PageLaunchDispatchBinding;
import com.daltatix.yhyyb.splash.NewSplashActivity;

import java.util.List;

public class LaunchDispatchActivity extends AbstractActivity<PageLaunchDispatchBinding> {

    private void dispatch() {
        List<Activity> list = ActivityUtils.getActivityList();
        // Only a list of exactly one activity that is this instance counts as a fresh start; for
        // example, a list of three means other pages are open, and this activity only finishes.
        if (list.size() == 1 && list.get(0) == LaunchDispatchActivity.this) {
            // 当前任务栈中，只有一个实例
            Logger3.log(StringPool.decode(""), StringPool.decode(""));
            // Reusing the incoming intent and changing only its target class passes its data,
            // extras and flags on to the splash screen.
            Intent intent = getIntent();
            intent.setClass(LaunchDispatchActivity.this, NewSplashActivity.class);
            startActivity(intent);
            // Finishing keeps this dispatcher out of the back stack, so pressing back from the
            // splash screen does not return here.
            finish();
        } else {
            // 当前任务栈中，存在多个实例
            Logger3.log(StringPool.decode(""), StringPool.decode(""));
            finish();
        }
    }

    @Override
    public void initData() {
        dispatch();
    }

    @Override
    public void initView() {

    }

    @Override
    public PageLaunchDispatchBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return PageLaunchDispatchBinding.inflate(inflater, container, false);
    }
}
