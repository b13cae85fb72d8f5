/*
 * Binds a FrameLayout-rooted container layout to five child views: two FrameLayouts, a TextView, a
 * GameBusinessSplashAdLoadingView and a ViewStub. Inflating and binding are split so the same
 * lookup logic serves both fresh inflation and views inflated elsewhere. bind checks the five ids
 * in declaration order. It returns a holder only when all five are found, so every public field is
 * non-null afterwards.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.GameBusinessSplashAdLoadingView;

public final class WanGameBusinessFragmentGameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customModelContainer;

  @NonNull
  public final FrameLayout feedAdContainer;

  @NonNull
  public final TextView gameEnvironmentInfo;

  @NonNull
  public final GameBusinessSplashAdLoadingView splashAdLoadingView;

  /**
   * Holds the stub itself, not the view it later inflates; after the stub is inflated it is
   * removed from the hierarchy, so this reference no longer points at a live child.
   */
  @NonNull
  public final ViewStub viewStubError;

  private WanGameBusinessFragmentGameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customModelContainer, @NonNull FrameLayout feedAdContainer,
      @NonNull TextView gameEnvironmentInfo,
      @NonNull GameBusinessSplashAdLoadingView splashAdLoadingView,
      @NonNull ViewStub viewStubError) {
    this.rootView = rootView;
    this.customModelContainer = customModelContainer;
    this.feedAdContainer = feedAdContainer;
    this.gameEnvironmentInfo = gameEnvironmentInfo;
    this.splashAdLoadingView = splashAdLoadingView;
    this.viewStubError = viewStubError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessFragmentGameContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as LayoutParams and the caller
    // must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessFragmentGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root; when attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wan_game_business_fragment_game_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessFragmentGameContainerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below, carrying the last
    // assigned id as the one that was missing.
    missingId: {
      id = R.id.customModelContainer;
      FrameLayout customModelContainer = (FrameLayout) rootView.findViewById(id);
      if (customModelContainer == null) {
        break missingId;
      }

      id = R.id.feedAdContainer;
      FrameLayout feedAdContainer = (FrameLayout) rootView.findViewById(id);
      if (feedAdContainer == null) {
        break missingId;
      }

      id = R.id.gameEnvironmentInfo;
      TextView gameEnvironmentInfo = (TextView) rootView.findViewById(id);
      if (gameEnvironmentInfo == null) {
        break missingId;
      }

      id = R.id.splashAdLoadingView;
      // The cast requires the view with this id to be a GameBusinessSplashAdLoadingView or a
      // subclass of it.
      GameBusinessSplashAdLoadingView splashAdLoadingView =
          (GameBusinessSplashAdLoadingView) rootView.findViewById(id);
      if (splashAdLoadingView == null) {
        break missingId;
      }

      // The resource id is spelled view_stub_error while the field is viewStubError; renaming
      // either side alone breaks this lookup.
      id = R.id.view_stub_error;
      // A ViewStub is found only while it is still in the hierarchy, so bind must run before the
      // stub is inflated, or this returns null and bind throws.
      ViewStub viewStubError = (ViewStub) rootView.findViewById(id);
      if (viewStubError == null) {
        break missingId;
      }

      return new WanGameBusinessFragmentGameContainerBinding((FrameLayout) rootView,
          customModelContainer, feedAdContainer, gameEnvironmentInfo, splashAdLoadingView,
          viewStubError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, for example the package, type
    // and entry name of view_stub_error.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
