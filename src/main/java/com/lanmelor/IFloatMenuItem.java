package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 悬浮菜单中的一项：图标、名称，点击时的动作。
 */
public interface IFloatMenuItem {

    /** 图标资源 */
    int getIcon();

    /** 名称字符串资源 */
    int getName();

    /** 点击菜单项；返回 true 表示已处理 */
    boolean onClick(@NonNull Activity activity);

    /** 菜单项挂到菜单上时调用 */
    void onAttach(@Nullable Context context);
}
