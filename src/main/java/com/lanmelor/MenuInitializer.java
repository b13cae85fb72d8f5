/*
 * Defines one floating-menu item, with an icon and name from resources, whose click calls
 * AppContext.launch and reports the click as handled. The item goes into a one-element list that
 * is passed to DialogManager.Builder with a decoded key and a trace flag, and the builder applies
 * its defaults before build.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixletia.lxquhe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册菜单项并初始化菜单构建配置。
 */
public class MenuInitializer {

    public static void init(Application application) {
        IFloatMenuItem chatMenu = new IFloatMenuItem() {
            @Override
            public int getIcon() {
                return R.mipmap.ic_menu;
            }

            @Override
            public int getName() {
                return R.string.menu_name;
            }

            @Override
            public boolean onClick(@NonNull Activity activity) {
                AppContext.launch(activity);
                // Returning true tells the menu host the click was handled.
                return true;
            }

            @Override
            public void onAttach(@Nullable Context context) {
            }
        };

        List<IFloatMenuItem> menuList = new ArrayList<>();
        menuList.add(chatMenu);

        final String configFlag = ObfuscatedStrings.decode("");
        // trace is true unless the two decoded strings are equal.
        boolean trace =  !ObfuscatedStrings.decode("").equals(configFlag);
        DialogManager.Builder builder = new DialogManager.Builder(application)
                .setKey(ObfuscatedStrings.decode(""))
                .setMenuItems(menuList);
        builder.setTrace(trace)
                .useDefaults()
                .build();
    }
}
