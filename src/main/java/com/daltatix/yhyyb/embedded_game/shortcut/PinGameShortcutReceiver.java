/*
 * Handles the broadcast sent after a game shortcut is pinned. It checks the action and the
 * required extras, then logs the event, shows a short toast built from the label and reports the
 * addition.
 */
package com.daltatix.yhyyb.embedded_game.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmelor.Logger;
import com.lanmelor.ObfuscatedStrings;
import com.lanmelor.ShortcutHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Objects;

/**
 * 当前类注释:
 * 游戏快捷方式已添加接受广播
 */
public class PinGameShortcutReceiver extends BroadcastReceiver {
  public static final String ACTION_PIN_GAME_SHORTCUT =
      ObfuscatedStrings.decode("");

  @Override
  public void onReceive(Context context, Intent intent) {
    // The analytics hook sees every broadcast, before any of the checks below.
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    if (context == null) return;
    if (intent == null) return;
    String action = intent.getAction();
    if (!Objects.equals(action, ACTION_PIN_GAME_SHORTCUT)) return;
    String shortcutId =
        intent.getStringExtra(ObfuscatedStrings.decode(""));
    String shortcutLabel =
        intent.getStringExtra(ObfuscatedStrings.decode(""));
    // A missing or empty id or label ends handling with no toast and no report.
    if (StringUtils.isEmpty(shortcutId)) return;
    if (StringUtils.isEmpty(shortcutLabel)) return;
    Logger.log(
        ObfuscatedStrings.decode(""),
        ObfuscatedStrings.decode("") + shortcutId + ObfuscatedStrings.decode("") + shortcutLabel);
    ToastUtils.showShort(
        shortcutLabel + ObfuscatedStrings.decode(""));
    // The third extra is optional; a null value is sent as an empty string.
    ShortcutHelper.reportShortcutAdded(
        shortcutId,
        shortcutLabel,
        StringUtils.null2Length0(intent.getStringExtra(ObfuscatedStrings.decode(""))));
  }
}
