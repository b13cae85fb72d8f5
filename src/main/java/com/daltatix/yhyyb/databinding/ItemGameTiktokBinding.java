/*
 * Holds the full-screen video feed item: a LinearLayout root containing a GameScoreRatingBar, a
 * VideoView, six ImageViews and five TextViews. The inflate overloads load the layout and hand the
 * root to bind. bind resolves all thirteen children in a single ordered pass and builds the holder
 * only when each one is found. If any is missing, the pass stops and throws with that child's
 * resource name. The holder exposes the views as public final fields and does not start, stop or
 * configure the VideoView itself.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.biz.base.widget.GameScoreRatingBar;
import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameTiktokBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameScoreRatingBar gameScoreRatingBar;

  @NonNull
  public final TextView itemAmountText;

  @NonNull
  public final TextView itemColumnText;

  @NonNull
  public final TextView itemCommentText;

  @NonNull
  public final ImageView itemGameImg;

  @NonNull
  public final VideoView itemGameVideo;

  @NonNull
  public final ImageView itemGameVideoVoice;

  @NonNull
  public final ImageView itemHeadImg1;

  @NonNull
  public final ImageView itemHeadImg2;

  @NonNull
  public final ImageView itemHeadImg3;

  @NonNull
  public final ImageView itemHeadImg4;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemPersonText;

  private ItemGameTiktokBinding(@NonNull LinearLayout rootView,
      @NonNull GameScoreRatingBar gameScoreRatingBar, @NonNull TextView itemAmountText,
      @NonNull TextView itemColumnText, @NonNull TextView itemCommentText,
      @NonNull ImageView itemGameImg, @NonNull VideoView itemGameVideo,
      @NonNull ImageView itemGameVideoVoice, @NonNull ImageView itemHeadImg1,
      @NonNull ImageView itemHeadImg2, @NonNull ImageView itemHeadImg3,
      @NonNull ImageView itemHeadImg4, @NonNull TextView itemNameText,
      @NonNull TextView itemPersonText) {
    this.rootView = rootView;
    this.gameScoreRatingBar = gameScoreRatingBar;
    this.itemAmountText = itemAmountText;
    this.itemColumnText = itemColumnText;
    this.itemCommentText = itemCommentText;
    this.itemGameImg = itemGameImg;
    this.itemGameVideo = itemGameVideo;
    this.itemGameVideoVoice = itemGameVideoVoice;
    this.itemHeadImg1 = itemHeadImg1;
    this.itemHeadImg2 = itemHeadImg2;
    this.itemHeadImg3 = itemHeadImg3;
    this.itemHeadImg4 = itemHeadImg4;
    this.itemNameText = itemNameText;
    this.itemPersonText = itemPersonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate's return value is this item's root and not
    // the parent. The parent still decides the type of layout params the root receives.
    View root = inflater.inflate(R.layout.item_game_tiktok, parent, false);
    // With attachToParent true a non-null parent is required. RecyclerView adapters normally pass
    // false here and let the list attach the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTiktokBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run gameScoreRatingBar, itemAmountText, itemColumnText,
    // itemCommentText, itemGameImg, itemGameVideo, itemGameVideoVoice, itemHeadImg1 to
    // itemHeadImg4, itemNameText, itemPersonText. A miss at any step skips every later lookup.
    missingId: {
      id = R.id.gameScoreRatingBar;
      GameScoreRatingBar gameScoreRatingBar = rootView.findViewById(id);
      if (gameScoreRatingBar == null) {
        break missingId;
      }

      id = R.id.itemAmountText;
      TextView itemAmountText = rootView.findViewById(id);
      if (itemAmountText == null) {
        break missingId;
      }

      id = R.id.itemColumnText;
      TextView itemColumnText = rootView.findViewById(id);
      if (itemColumnText == null) {
        break missingId;
      }

      id = R.id.itemCommentText;
      TextView itemCommentText = rootView.findViewById(id);
      if (itemCommentText == null) {
        break missingId;
      }

      id = R.id.itemGameImg;
      ImageView itemGameImg = rootView.findViewById(id);
      if (itemGameImg == null) {
        break missingId;
      }

      id = R.id.itemGameVideo;
      // The view under this id must be a VideoView. A different view class throws
      // ClassCastException on assignment rather than taking the missing-id path.
      VideoView itemGameVideo = rootView.findViewById(id);
      if (itemGameVideo == null) {
        break missingId;
      }

      id = R.id.itemGameVideoVoice;
      ImageView itemGameVideoVoice = rootView.findViewById(id);
      if (itemGameVideoVoice == null) {
        break missingId;
      }

      // The four itemHeadImg ids are checked in ascending order. If only itemHeadImg3 and
      // itemHeadImg4 are absent, the exception names itemHeadImg3.
      id = R.id.itemHeadImg1;
      ImageView itemHeadImg1 = rootView.findViewById(id);
      if (itemHeadImg1 == null) {
        break missingId;
      }

      id = R.id.itemHeadImg2;
      ImageView itemHeadImg2 = rootView.findViewById(id);
      if (itemHeadImg2 == null) {
        break missingId;
      }

      id = R.id.itemHeadImg3;
      ImageView itemHeadImg3 = rootView.findViewById(id);
      if (itemHeadImg3 == null) {
        break missingId;
      }

      id = R.id.itemHeadImg4;
      ImageView itemHeadImg4 = rootView.findViewById(id);
      if (itemHeadImg4 == null) {
        break missingId;
      }

      id = R.id.itemNameText;
      TextView itemNameText = rootView.findViewById(id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.itemPersonText;
      TextView itemPersonText = rootView.findViewById(id);
      if (itemPersonText == null) {
        break missingId;
      }

      // Arguments must keep constructor order: several neighbours share a type, such as the four
      // head images or the TextViews, so swapping two would still compile but bind the wrong
      // views. The cast requires a LinearLayout root.
      return new ItemGameTiktokBinding((LinearLayout) rootView, gameScoreRatingBar, itemAmountText,
          itemColumnText, itemCommentText, itemGameImg, itemGameVideo, itemGameVideoVoice,
          itemHeadImg1, itemHeadImg2, itemHeadImg3, itemHeadImg4, itemNameText, itemPersonText);
    }
    // This runs only after a break, with id holding the lookup that returned null, so the message
    // names one child even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
