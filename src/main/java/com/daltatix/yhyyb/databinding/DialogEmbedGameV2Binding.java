/*
 * This is the view binding for an embedded game dialog with a rank section, a background frame,
 * two view stubs, rank images and three texts. inflate builds the layout and passes its root to
 * bind. bind looks up all nine views in field order. The first one not found stops the search and
 * throws an exception naming its id.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogEmbedGameV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final FrameLayout flBackground;

  /**
   * This holds the ViewStub itself. Once inflated, a stub replaces itself in the tree, so its
   * content must be taken from the view returned by inflate().
   */
  @NonNull
  public final ViewStub guideItemGame;

  @NonNull
  public final ViewStub guideItemGameTiktok;

  @NonNull
  public final ImageView ivRankBg;

  @NonNull
  public final ImageView ivRankDown;

  @NonNull
  public final TextView tvContinueGame;

  @NonNull
  public final TextView tvPlayMore;

  @NonNull
  public final TextView tvRankMessage;

  private DialogEmbedGameV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRank, @NonNull FrameLayout flBackground,
      @NonNull ViewStub guideItemGame, @NonNull ViewStub guideItemGameTiktok,
      @NonNull ImageView ivRankBg, @NonNull ImageView ivRankDown, @NonNull TextView tvContinueGame,
      @NonNull TextView tvPlayMore, @NonNull TextView tvRankMessage) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.flBackground = flBackground;
    this.guideItemGame = guideItemGame;
    this.guideItemGameTiktok = guideItemGameTiktok;
    this.ivRankBg = ivRankBg;
    this.ivRankDown = ivRankDown;
    this.tvContinueGame = tvContinueGame;
    this.tvPlayMore = tvPlayMore;
    this.tvRankMessage = tvRankMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbedGameV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbedGameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_embed_game_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbedGameV2Binding bind(@NonNull View rootView) {
    int id;
    // id always names the current lookup, so a break leaves the absent view's id for the error
    // message.
    missingId: {
      id = R.id.clRank;
      ConstraintLayout clRank = rootView.findViewById(id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.flBackground;
      FrameLayout flBackground = rootView.findViewById(id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.guideItemGame;
      // The stub is only found while it is still in the tree, that is, before it is inflated.
      // Binding right after inflating the layout meets that.
      ViewStub guideItemGame = rootView.findViewById(id);
      if (guideItemGame == null) {
        break missingId;
      }

      id = R.id.guideItemGameTiktok;
      ViewStub guideItemGameTiktok = rootView.findViewById(id);
      if (guideItemGameTiktok == null) {
        break missingId;
      }

      id = R.id.ivRankBg;
      ImageView ivRankBg = rootView.findViewById(id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.ivRankDown;
      ImageView ivRankDown = rootView.findViewById(id);
      if (ivRankDown == null) {
        break missingId;
      }

      id = R.id.tvContinueGame;
      TextView tvContinueGame = rootView.findViewById(id);
      if (tvContinueGame == null) {
        break missingId;
      }

      id = R.id.tvPlayMore;
      TextView tvPlayMore = rootView.findViewById(id);
      if (tvPlayMore == null) {
        break missingId;
      }

      id = R.id.tvRankMessage;
      TextView tvRankMessage = rootView.findViewById(id);
      if (tvRankMessage == null) {
        break missingId;
      }

      // All nine views were found. The cast needs the layout root to be a ConstraintLayout.
      return new DialogEmbedGameV2Binding((ConstraintLayout) rootView, clRank, flBackground,
          guideItemGame, guideItemGameTiktok, ivRankBg, ivRankDown, tvContinueGame, tvPlayMore,
          tvRankMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the resource name of the first missing id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
