/*
 * Binds the wan_game_business_dialog_props_scene_4_enhanced_redpacket layout and holds seventeen
 * child views next to its root ConstraintLayout. These are a FrameLayout, two nested
 * ConstraintLayouts, a GamePropsHighlightTips, three ImageViews, a LottieAnimationView, four
 * EnhancedRedPacketRewardItem views and five TextViews. The fields are public and final, so
 * callers read them directly after one bind. inflate always ends in bind, and bind either resolves
 * all seventeen ids or throws, so a returned binding has no null field.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.airbnb.lottie.LottieAnimationView;
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem;
import com.daltatix.yhyyb.game.bussiness.widget.props.GamePropsHighlightTips;

public final class WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which ViewBinding requires. The ConstraintLayout
   * return type lets callers skip a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clReceive;

  @NonNull
  public final ConstraintLayout clRequest;

  @NonNull
  public final GamePropsHighlightTips gamePropsHighlightTips;

  @NonNull
  public final ImageView ivReceiveBtn;

  @NonNull
  public final ImageView ivRequestAd;

  @NonNull
  public final ImageView ivRequestBtn;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * The four EnhancedRedPacketRewardItem fields share one type and are told apart only by their
   * ids. If two of these ids were swapped in the layout, the binding would still succeed without
   * error and hand back the wrong views.
   */
  @NonNull
  public final EnhancedRedPacketRewardItem propsReceiveItem;

  @NonNull
  public final EnhancedRedPacketRewardItem propsRequestItem;

  @NonNull
  public final EnhancedRedPacketRewardItem redBagReceiveItem;

  @NonNull
  public final EnhancedRedPacketRewardItem redBagRequestItem;

  @NonNull
  public final TextView tvJust;

  @NonNull
  public final TextView tvReceiveBtn;

  @NonNull
  public final TextView tvReceiveTips;

  @NonNull
  public final TextView tvRequestBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every argument has been checked for null. Many parameters
   * share a type, so the argument order in bind must match this list. A mix-up there compiles
   * cleanly and silently stores views in the wrong fields.
   */
  private WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout clReceive,
      @NonNull ConstraintLayout clRequest, @NonNull GamePropsHighlightTips gamePropsHighlightTips,
      @NonNull ImageView ivReceiveBtn, @NonNull ImageView ivRequestAd,
      @NonNull ImageView ivRequestBtn, @NonNull LottieAnimationView lottieAnimView,
      @NonNull EnhancedRedPacketRewardItem propsReceiveItem,
      @NonNull EnhancedRedPacketRewardItem propsRequestItem,
      @NonNull EnhancedRedPacketRewardItem redBagReceiveItem,
      @NonNull EnhancedRedPacketRewardItem redBagRequestItem, @NonNull TextView tvJust,
      @NonNull TextView tvReceiveBtn, @NonNull TextView tvReceiveTips,
      @NonNull TextView tvRequestBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clReceive = clReceive;
    this.clRequest = clRequest;
    this.gamePropsHighlightTips = gamePropsHighlightTips;
    this.ivReceiveBtn = ivReceiveBtn;
    this.ivRequestAd = ivRequestAd;
    this.ivRequestBtn = ivRequestBtn;
    this.lottieAnimView = lottieAnimView;
    this.propsReceiveItem = propsReceiveItem;
    this.propsRequestItem = propsRequestItem;
    this.redBagReceiveItem = redBagReceiveItem;
    this.redBagRequestItem = redBagRequestItem;
    this.tvJust = tvJust;
    this.tvReceiveBtn = tvReceiveBtn;
    this.tvReceiveTips = tvReceiveTips;
    this.tvRequestBtn = tvRequestBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, which gives the same result as the three-argument form with
    // null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout params, since the attach argument here is always
    // false. The view is added to parent below only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_props_scene_4_enhanced_redpacket, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding bind(
      @NonNull View rootView) {
    int id;
    // A labeled block: every failed lookup breaks out to the throw that follows it, skipping the
    // constructor. The block never runs off its end, because its last statement returns.
    missingId: {
      id = R.id.bannerContainer;
      // findViewById searches the root and its descendants. If a view is found under this id but
      // is of another class, the cast throws ClassCastException instead of taking the null path.
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clReceive;
      ConstraintLayout clReceive = (ConstraintLayout) rootView.findViewById(id);
      if (clReceive == null) {
        break missingId;
      }

      id = R.id.clRequest;
      ConstraintLayout clRequest = (ConstraintLayout) rootView.findViewById(id);
      if (clRequest == null) {
        break missingId;
      }

      id = R.id.gamePropsHighlightTips;
      GamePropsHighlightTips gamePropsHighlightTips =
          (GamePropsHighlightTips) rootView.findViewById(id);
      if (gamePropsHighlightTips == null) {
        break missingId;
      }

      id = R.id.ivReceiveBtn;
      ImageView ivReceiveBtn = (ImageView) rootView.findViewById(id);
      if (ivReceiveBtn == null) {
        break missingId;
      }

      id = R.id.ivRequestAd;
      ImageView ivRequestAd = (ImageView) rootView.findViewById(id);
      if (ivRequestAd == null) {
        break missingId;
      }

      id = R.id.ivRequestBtn;
      ImageView ivRequestBtn = (ImageView) rootView.findViewById(id);
      if (ivRequestBtn == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      // The cast only requires the view in the layout to be a LottieAnimationView or a subclass of
      // it.
      LottieAnimationView lottieAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.propsReceiveItem;
      // The same pattern repeats for each id. The assignment to id comes first so that a break
      // leaves id naming this view.
      EnhancedRedPacketRewardItem propsReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (propsReceiveItem == null) {
        break missingId;
      }

      id = R.id.propsRequestItem;
      EnhancedRedPacketRewardItem propsRequestItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (propsRequestItem == null) {
        break missingId;
      }

      id = R.id.redBagReceiveItem;
      EnhancedRedPacketRewardItem redBagReceiveItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (redBagReceiveItem == null) {
        break missingId;
      }

      id = R.id.redBagRequestItem;
      EnhancedRedPacketRewardItem redBagRequestItem =
          (EnhancedRedPacketRewardItem) rootView.findViewById(id);
      if (redBagRequestItem == null) {
        break missingId;
      }

      id = R.id.tvJust;
      TextView tvJust = (TextView) rootView.findViewById(id);
      if (tvJust == null) {
        break missingId;
      }

      id = R.id.tvReceiveBtn;
      TextView tvReceiveBtn = (TextView) rootView.findViewById(id);
      if (tvReceiveBtn == null) {
        break missingId;
      }

      id = R.id.tvReceiveTips;
      TextView tvReceiveTips = (TextView) rootView.findViewById(id);
      if (tvReceiveTips == null) {
        break missingId;
      }

      id = R.id.tvRequestBtn;
      TextView tvRequestBtn = (TextView) rootView.findViewById(id);
      if (tvRequestBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Lookups run in field order, so if, for
      // example, only tvTitle were missing, all sixteen earlier finds would run before the break
      // at the last check.
      return new WanGameBusinessDialogPropsScene4EnhancedRedpacketBinding((ConstraintLayout) rootView,
          bannerContainer, clReceive, clRequest, gamePropsHighlightTips, ivReceiveBtn, ivRequestAd,
          ivRequestBtn, lottieAnimView, propsReceiveItem, propsRequestItem, redBagReceiveItem,
          redBagRequestItem, tvJust, tvReceiveBtn, tvReceiveTips, tvRequestBtn, tvTitle);
    }
    // The message ends with the full resource name of id, of the form package:id/entry, which
    // points to the view missing from the layout. getResourceName is called only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
