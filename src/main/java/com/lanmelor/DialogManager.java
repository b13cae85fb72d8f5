/*
 * Builder-made lifecycle observer that build() registers on the Application. It adds a floating
 * ImageView to each activity's decor view when the activity resumes. The button is tagged with
 * key, which stops duplicates when a page resumes again and lets onActivityDestroyed find and
 * remove it. A tap shows an AlertDialog list of the items' string resources, and the chosen item's
 * onClick decides whether the dialog closes. Each item gets onAttach with the Application once,
 * during build.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltatix.yhyyb.utils.WanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮菜单：在每个页面上挂一个悬浮按钮，点击后弹出菜单项列表。
 */
public class DialogManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Tag for the button view and key for logging; the same for every activity.
     */
    private final String key;
    private final List<IFloatMenuItem> menuItems;
    private final boolean trace;
    private final int buttonSizeDp;
    private final int gravity;

    private DialogManager(Builder builder) {
        this.key = builder.key;
        // Copied, so later changes to the Builder's list don't reach a built manager.
        this.menuItems = new ArrayList<>(builder.menuItems);
        this.trace = builder.trace;
        this.buttonSizeDp = builder.buttonSizeDp;
        this.gravity = builder.gravity;
    }

    private void log(String msg) {
        if (trace) {
            Logger.log(key, msg);
        }
    }

    private void attachButton(Activity activity) {
        // With no items there is no button on any page; this also guards get(0) below.
        if (menuItems.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // onActivityResumed fires on every return to a page, so this check keeps one button per
        // window.
        if (decor.findViewWithTag(key) != null) {
            return;
        }
        int size = WanUtil.dpToPxGlobal(buttonSizeDp);
        ImageView button = new ImageView(activity);
        button.setTag(key);
        // The first item's icon stands for the whole menu.
        button.setImageResource(menuItems.get(0).getIcon());
        // The decor view is a FrameLayout, so gravity places the button; with the default
        // NO_GRAVITY it sits top-left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
        // The listener holds this activity until the button is removed.
        button.setOnClickListener(v -> showMenu(activity));
        decor.addView(button, params);
        log(activity.getClass().getSimpleName());
    }

    private void showMenu(Activity activity) {
        // Taps on a finishing activity are ignored, so no dialog opens on a closing window.
        if (activity.isFinishing()) {
            return;
        }
        // Names are read from resources on each tap, so they follow the current locale.
        CharSequence[] names = new CharSequence[menuItems.size()];
        for (int i = 0; i < menuItems.size(); i++) {
            names[i] = activity.getString(menuItems.get(i).getName());
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    IFloatMenuItem item = menuItems.get(which);
                    log(String.valueOf(names[which]));
                    // When onClick returns false, the list stays open for another pick.
                    if (item.onClick(activity)) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        attachButton(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The key finds the same button that attachButton added, so it can be removed from the
        // decor view.
        View button = activity.getWindow().getDecorView().findViewWithTag(key);
        if (button != null && button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
    }

    public static class Builder {

        private final Application application;
        private String key = "";
        private final List<IFloatMenuItem> menuItems = new ArrayList<>();
        private boolean trace;
        private int buttonSizeDp;
        private int gravity = Gravity.NO_GRAVITY;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Replaces rather than appends; a second call drops the earlier items.
         */
        public Builder setMenuItems(List<IFloatMenuItem> menuItems) {
            this.menuItems.clear();
            this.menuItems.addAll(menuItems);
            return this;
        }

        public Builder setTrace(boolean trace) {
            this.trace = trace;
            return this;
        }

        /** 悬浮按钮默认 48dp，贴在右侧居中 */
        public Builder useDefaults() {
            this.buttonSizeDp = 48;
            // END follows layout direction, so on right-to-left screens the button sits on the
            // left.
            this.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            return this;
        }

        public DialogManager build() {
            // Items are attached before the manager is registered, so lifecycle callbacks never
            // run with an item that lacks onAttach.
            DialogManager manager = new DialogManager(this);
            for (IFloatMenuItem item : manager.menuItems) {
                item.onAttach(application);
            }
            // Nothing in this class unregisters the manager, so it stays registered for the life
            // of the Application.
            application.registerActivityLifecycleCallbacks(manager);
            return manager;
        }
    }
}
