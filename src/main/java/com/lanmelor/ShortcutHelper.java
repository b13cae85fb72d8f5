/*
 * Pins game shortcuts to the home screen and reports the outcome through EventBus.
 * requestPinShortcut builds a launch intent and a PinGameShortcutReceiver broadcast callback, then
 * asks the launcher to pin. On Android O and later it also queues a main-thread message that fires
 * after 1500 ms, posting a ShortcutResultEvent marked false and showing a toast.
 * reportShortcutAdded removes that message if it has not run yet and posts a success event.
 * activityRef is the state shared between the request and the Handler. addShortcutIfAbsent checks
 * pinned shortcuts by id first and otherwise loads the icon with Glide before pinning.
 */
package com.lanmelor;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.daltatix.yhyyb.embedded_game.shortcut.PinGameShortcutReceiver;
import com.daltatix.yhyyb.embedded_game.shortcut.ShortcutsNullIconActivity;
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShortcutHelper {

    /**
     * Weak, so the pending message does not keep the requesting context alive. The handler resets
     * it to null after each message.
     */
    private static WeakReference<Context> activityRef;
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // A message that arrives after the reference was cleared is dropped.
            if (getActivityRef() == null) {
                return;
            }

            Context context = getActivityRef().get();
            if (context != null) {
                // The toast is shown whenever the context is still reachable, even if obj is not a
                // ShortcutResultEvent.
                if (msg.obj instanceof ShortcutResultEvent) {
                    ShortcutResultEvent shortcutEvent = (ShortcutResultEvent) msg.obj;
                    EventBus.getDefault().post(shortcutEvent);
                }
                ToastUtils.showShort(StringPool.decode(""));
            }

            setActivityRef(null);
        }
    };

    public static WeakReference<Context> getActivityRef() {
        return ShortcutHelper.activityRef;
    }

    public static WeakReference<Context> setActivityRef(WeakReference<Context> activityRef) {
        ShortcutHelper.activityRef = activityRef;
        return activityRef;
    }

    public static void requestPinShortcut(Context context, String gameId, String gameName, Bitmap bitmap, String scene) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 检查系统是否支持固定快捷方式
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // On O and later, when the launcher does not support pinning, nothing happens and no
            // event is posted.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Intent intent = InnerLaunchDispatchActivity.Companion.createIntent(context,
                        StringPool.decode(""),
                        StringPool.decode(""),
                        new GameSwitchEvent("", "", gameId, gameName, "", "", ""));

                // 实现一个放到桌面上的快捷方式对象
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, buildShortcutId(gameId)).setShortLabel(gameName);

                // vivo 设备不指定 activity
                if (!RomUtils.isVivo()) {
                    ComponentName componentName = new ComponentName(context, ShortcutsNullIconActivity.class);
                    builder.setActivity(componentName);
                }
                ShortcutInfo shortcutInfo = builder.setIcon(Icon.createWithBitmap(bitmap))  // 设置快捷方式的icon
                        .setIntent(intent)
                        .build();

                // 创建PendingIntent, 用来当快捷方式创建回调
                Intent pinShortcutInfo = new Intent(context, PinGameShortcutReceiver.class);
                pinShortcutInfo.putExtra(StringPool.decode(""), gameId);
                pinShortcutInfo.putExtra(StringPool.decode(""), gameName);
                pinShortcutInfo.putExtra(StringPool.decode(""), scene);
                pinShortcutInfo.setAction(StringPool.decode(""));
                // The PushAutoTrackHelper hooks wrap PendingIntent creation with identical
                // arguments. Request code 1000 with FLAG_UPDATE_CURRENT means a new request
                // updates the extras of the existing pending callback rather than creating a
                // second one.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 1000, pinShortcutInfo, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, pinShortcutInfo, PendingIntent.FLAG_UPDATE_CURRENT);

                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 1000, pinShortcutInfo, PendingIntent.FLAG_UPDATE_CURRENT);
                // 调用pinRequest方法向桌面请求创建快捷方式
                shortcutManager.requestPinShortcut(shortcutInfo, pendingIntent.getIntentSender());

                // 监听用户新增快捷方式，发送事件
                activityRef = new WeakReference<>(context);
                // Clears any earlier pending message, so only the latest request's delayed event
                // can fire.
                handler.removeCallbacksAndMessages(null);
                Message message = new Message();
                ShortcutResultEvent shortcutEvent = new ShortcutResultEvent(false, gameId, gameName, scene);
                message.obj = shortcutEvent;
                // The event carries false. If reportShortcutAdded runs within 1500 ms, it removes
                // this message before it fires.
                handler.sendMessageDelayed(message, 1500);
            }
        } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent intent = InnerLaunchDispatchActivity.Companion.createIntent(context,
                    StringPool.decode(""),
                    StringPool.decode(""),
                    new GameSwitchEvent("", "", gameId, gameName, "", "", ""));
            // Only this path puts an extra boolean set to false on the launch intent.
            intent.putExtra(StringPool.decode(""), false);
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, buildShortcutId(gameId))
                    .setShortLabel(gameName)
                    .setActivity(new ComponentName(context, ShortcutsNullIconActivity.class))
                    .setIcon(IconCompat.createWithBitmap(bitmap))    // 设置快捷方式的icon
                    .setIntent(intent)
                    .build();

            // 创建PendingIntent, 用来当快捷方式创建回调
            Intent pinShortcutInfo = new Intent(context, PinGameShortcutReceiver.class);
            pinShortcutInfo.putExtra(StringPool.decode(""), gameId);
            pinShortcutInfo.putExtra(StringPool.decode(""), gameName);
            pinShortcutInfo.putExtra(StringPool.decode(""), scene);
            pinShortcutInfo.setAction(StringPool.decode(""));
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 1000, pinShortcutInfo, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 1000, pinShortcutInfo, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 1000, pinShortcutInfo, PendingIntent.FLAG_UPDATE_CURRENT);
            // 调用pinRequest方法向桌面请求创建快捷方式
            try {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, successCallback.getIntentSender());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void addShortcutIfAbsent(Context context, String packageName, String gameName, String iconUrl, String scene) {

        boolean hasShortcut = false;
        // Only pinned shortcuts are compared. The id is built the same way as in
        // requestPinShortcut, with packageName in the gameId position.
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED);
        String shortcutId = buildShortcutId(packageName);
        for (ShortcutInfoCompat shortcut : shortcuts) {
            if (shortcut.getId().equals(shortcutId)) {
                hasShortcut = true;
                ToastUtils.showShort(gameName + StringPool.decode(""));
                break;
            }
        }

        // An existing shortcut is handled like a success: a toast and a success
        // ShortcutResultEvent, with no new pin request.
        if (hasShortcut) {
            // 已存在，上报
            postShortcutEvent(packageName, gameName, scene);
            return;
        }

        // Glide loads the icon asynchronously, and requestPinShortcut runs only once the bitmap is
        // ready. A failed load never reaches it.
        Glide.with(context).asBitmap().load(iconUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                requestPinShortcut(context, packageName, gameName, resource, scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

    }

    public static void addShortcut(Context context, String gameId, String gameUrl, String gameName, String scene) {
        // 嵌入式游戏以 gameId 打开，图标使用应用图标
        Bitmap icon = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon());
        // If the app icon cannot be turned into a bitmap, no pin request is made and no event is
        // posted.
        if (icon == null) {
            return;
        }
        requestPinShortcut(context, gameId, gameName, icon, scene);
    }

    public static void reportShortcutAdded(String packageName, String gameName, String from) {
        // Removing all pending messages cancels the delayed event queued by requestPinShortcut
        // before success is reported.
        handler.removeCallbacksAndMessages(null);
        // The package name and game name each go into the event under two keys.
        Logger.newEvent(StringPool.decode(""))
                .put(StringPool.decode(""), packageName)
                .put(StringPool.decode(""), gameName)
                .put(StringPool.decode(""), packageName)
                .put(StringPool.decode(""), gameName)
                .put(StringPool.decode(""), from).send();

        postShortcutEvent(packageName, gameName, from);
    }

    private static String buildShortcutId(String packageName) {
        // The id joins the app's package name, a StringPool separator and the given id. The same
        // id therefore yields the same shortcut id for both the pin request and the existence
        // check.
        return AppUtils.getAppPackageName() + StringPool.decode("") + packageName;
    }

    private static void postShortcutEvent(String packageName, String gameName, String from) {
        ShortcutResultEvent shortcutEvent = new ShortcutResultEvent(true, packageName, gameName, from);
        EventBus.getDefault().post(shortcutEvent);
    }

}
