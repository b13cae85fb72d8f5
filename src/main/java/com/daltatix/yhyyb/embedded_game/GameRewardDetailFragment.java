/*
 * Opens a full-screen web dialog with a game's reward details and, when the dialog closes, passes
 * the tracking choices it was opened with to the game SDK. showFragment builds the page URL and
 * stores it in the fragment arguments, together with four tracking flags and the game id.
 * onDismiss reads those same arguments back, so the flag and id keys used in the two methods must
 * stay in step.
 */
package com.daltatix.yhyyb.embedded_game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.lanmelor.AppConfig;
import com.lanmelor.GameSdkFacade;
import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.utils.WanUtil;
import com.daltatix.yhyyb.web.WzWebDialogFragment;

import java.net.URLEncoder;

/**
 * 当前类注释:
 * 游戏奖励明细界面
 */
public class GameRewardDetailFragment extends WzWebDialogFragment {

  public static void showFragment(
      Context context,
      int boxId,
      @NonNull String boxTitle,
      @NonNull String boxDesc,
      boolean trackingOne,
      boolean trackingTwo,
      boolean trackingThree,
      boolean trackingForth,
      boolean isSimulator,
      String deviceCite,
      String configId,
      String gameId) {
    // Without a FragmentActivity there is no fragment manager, so the call quietly does nothing.
    if (!(context instanceof FragmentActivity)) return;
    FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
    String url;
    // The base address depends on isSimulator; both variants take the box id and the current
    // device info.
    if (isSimulator) {
      url = WanUtil.formatWebUrl(AppConfig.URL_DD, boxId, WanUtil.buildDeviceInfo(context));
    } else {
      url = WanUtil.formatWebUrl(AppConfig.URL_CC, boxId, WanUtil.buildDeviceInfo(context));
    }
    String gameIdEncode = gameId;
    try {
      // If encoding throws, the raw game id is kept and still appended below.
      gameIdEncode = URLEncoder.encode(gameId, ObfuscatedStrings.decode(""));
    } catch (Exception e) {
      e.printStackTrace();
    }
    StringBuilder urlBuilder = new StringBuilder(url);
    // Only the first true flag among trackingOne, trackingThree and trackingForth adds its
    // segment. For example, with three and forth both true, only the trackingThree segment is
    // added. trackingTwo never changes the URL.
    if (trackingOne) {
      urlBuilder.append(ObfuscatedStrings.decode(""));
    } else if (trackingThree) {
      urlBuilder.append(ObfuscatedStrings.decode(""));
    } else if (trackingForth) {
      urlBuilder.append(ObfuscatedStrings.decode(""));
    }
    urlBuilder.append(ObfuscatedStrings.decode(""));
    urlBuilder.append(gameIdEncode);
    // The device and config parameters are added only when non-empty, so a null or empty value
    // leaves them out entirely.
    if (!StringUtils.isEmpty(deviceCite)) {
      urlBuilder.append(ObfuscatedStrings.decode(""));
      urlBuilder.append(deviceCite);
    }
    if (!StringUtils.isEmpty(configId)) {
      urlBuilder.append(ObfuscatedStrings.decode(""));
      urlBuilder.append(configId);
    }
    GameRewardDetailFragment fragment = new GameRewardDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ObfuscatedStrings.decode(""), urlBuilder.toString());
    // Besides the URL and a flag that is always true, the raw gameId is stored rather than the
    // encoded one, because onDismiss hands it to the SDK.
    bundle.putBoolean(ObfuscatedStrings.decode(""), true);
    bundle.putBoolean(ObfuscatedStrings.decode(""), trackingOne);
    bundle.putBoolean(ObfuscatedStrings.decode(""), trackingTwo);
    bundle.putBoolean(ObfuscatedStrings.decode(""), trackingThree);
    bundle.putBoolean(ObfuscatedStrings.decode(""), trackingForth);
    bundle.putString(ObfuscatedStrings.decode(""), gameId);
    fragment.setArguments(bundle);
    fragment.show(manager, GameRewardDetailFragment.class.getSimpleName());
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // Tracking is configured on dismiss rather than on show. Missing arguments skip it, and absent
    // keys fall back to false and an empty game id.
    super.onDismiss(dialog);
    Bundle bundle = getArguments();
    if (bundle == null) return;
    boolean trackingOne = bundle.getBoolean(ObfuscatedStrings.decode(""), false);
    boolean trackingTwo = bundle.getBoolean(ObfuscatedStrings.decode(""), false);
    boolean trackingThree = bundle.getBoolean(ObfuscatedStrings.decode(""), false);
    boolean trackingForth = bundle.getBoolean(ObfuscatedStrings.decode(""), false);
    String gameId = bundle.getString(ObfuscatedStrings.decode(""), "");
    GameSdkFacade.getInstance().configureTracking(
        trackingOne,
        trackingTwo,
        trackingThree,
        trackingForth,
        gameId);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Sizing runs in onStart because the dialog window exists by then. It fills the screen with
      // a transparent background, so the web content supplies the visible layout.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setGravity(Gravity.CENTER);
    }
  }
}
