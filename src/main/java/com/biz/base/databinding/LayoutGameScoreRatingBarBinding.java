/*
 * Binds layout_game_score_rating_bar, a LinearLayout row with a BaseRatingBar and a score
 * TextView, so callers can show a score as stars and as text through the public fields. inflate
 * passes the new view to bind, which looks up rbScore then tvScore and throws NullPointerException
 * with the missing id's resource name if either is absent.
 */
package com.biz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.biz.base.R;
import com.lanmelor.ObfuscatedStrings;
import com.willy.ratingbar.BaseRatingBar;

public final class LayoutGameScoreRatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the com.willy.ratingbar library; bind types the lookup as BaseRatingBar, so any
   * subclass of it placed in the layout is accepted.
   */
  @NonNull
  public final BaseRatingBar rbScore;

  @NonNull
  public final TextView tvScore;

  private LayoutGameScoreRatingBarBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRatingBar rbScore, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.rbScore = rbScore;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameScoreRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, for a view the caller adds to a
    // hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameScoreRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_score_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameScoreRatingBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbScore;
      BaseRatingBar rbScore = rootView.findViewById(id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new LayoutGameScoreRatingBarBinding((LinearLayout) rootView, rbScore, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
