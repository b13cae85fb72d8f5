/*
 * Binds the wan_game_business_dialog_speed_pass_2 layout and holds typed references to its nine
 * children: a ConstraintLayout, an ImageView, a LinearLayout, a LottieAnimationView and five
 * TextViews, plus the root ConstraintLayout. Callers get an instance only through inflate or bind.
 * Both paths run the same ordered, fail-fast lookup, which ends in either a fully populated
 * binding or a NullPointerException.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.airbnb.lottie.LottieAnimationView;

public final class WanGameBusinessDialogSpeedPass2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivBg;

  /**
   * ll1 is typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass of
   * it, or the cast in bind throws.
   */
  @NonNull
  public final LinearLayout ll1;

  /**
   * This is the Lottie library's animation view. The binding only stores it; starting or stopping
   * playback is left to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private WanGameBusinessDialogSpeedPass2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResult, @NonNull ImageView ivBg, @NonNull LinearLayout ll1,
      @NonNull LottieAnimationView lottieAnimView, @NonNull TextView tvBest,
      @NonNull TextView tvExit, @NonNull TextView tvRank, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clResult = clResult;
    this.ivBg = ivBg;
    this.ll1 = ll1;
    this.lottieAnimView = lottieAnimView;
    this.tvBest = tvBest;
    this.tvExit = tvExit;
    this.tvRank = tvRank;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other inflate overloads, it never lets the inflater attach the view. The explicit
    // addView below is the only place the view joins parent.
    View root = inflater.inflate(R.layout.wan_game_business_dialog_speed_pass_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessDialogSpeedPass2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clResult;
      ConstraintLayout clResult = (ConstraintLayout) rootView.findViewById(id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // A null result here breaks out before lottieAnimView and the TextViews are looked up, so
      // the error names ll1 even if later ids are also missing.
      id = R.id.ll1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tvBest;
      TextView tvBest = (TextView) rootView.findViewById(id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = (TextView) rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all nine lookups return views. The root is cast last, so a root of the
      // wrong class throws ClassCastException rather than a NullPointerException.
      return new WanGameBusinessDialogSpeedPass2Binding((ConstraintLayout) rootView, clResult, ivBg,
          ll1, lottieAnimView, tvBest, tvExit, tvRank, tvTime, tvTitle);
    }
    // id holds the value assigned just before the failing findViewById. The resource name looked
    // up from it is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
