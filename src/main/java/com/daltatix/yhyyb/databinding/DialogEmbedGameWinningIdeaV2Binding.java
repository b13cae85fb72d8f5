/*
 * This is the view binding for the embedded game tips dialog. It holds three sections, a style A
 * container with its close and game images, a style B block, a highlight mask view and an arrow
 * image. bind looks each up by id in field order. The style B view is wrapped in its own nested
 * binding. The first absent id ends binding with an exception naming it.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.views.HighlightMaskView;
import com.lanmelor.ObfuscatedStrings;

public final class DialogEmbedGameWinningIdeaV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clGameStyleA;

  /**
   * This field holds a nested binding for the style B block, not a plain view. Its inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutEmbedGameWinningIdeaV2StyleBBinding clGameStyleB;

  @NonNull
  public final HighlightMaskView frame2MaskView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCloseStyleA;

  @NonNull
  public final ImageView ivGameStyleA;

  private DialogEmbedGameWinningIdeaV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clGameStyleA,
      @NonNull LayoutEmbedGameWinningIdeaV2StyleBBinding clGameStyleB,
      @NonNull HighlightMaskView frame2MaskView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCloseStyleA, @NonNull ImageView ivGameStyleA) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clGameStyleA = clGameStyleA;
    this.clGameStyleB = clGameStyleB;
    this.frame2MaskView = frame2MaskView;
    this.ivArrow = ivArrow;
    this.ivCloseStyleA = ivCloseStyleA;
    this.ivGameStyleA = ivGameStyleA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbedGameWinningIdeaV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbedGameWinningIdeaV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params while staying detached. It is added to the parent
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_embed_game_winning_idea_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbedGameWinningIdeaV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break always names the view that was not found.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clGameStyleA;
      ConstraintLayout clGameStyleA = rootView.findViewById(id);
      if (clGameStyleA == null) {
        break missingId;
      }

      id = R.id.clGameStyleB;
      // The style B block is fetched as a plain View, because only its nested binding needs to
      // know its type.
      View clGameStyleB = rootView.findViewById(id);
      if (clGameStyleB == null) {
        break missingId;
      }
      // The nested binding's own bind runs on that view and resolves the block's inner views. The
      // result, not the view, goes into the field.
      LayoutEmbedGameWinningIdeaV2StyleBBinding binding_clGameStyleB = LayoutEmbedGameWinningIdeaV2StyleBBinding.bind(clGameStyleB);

      id = R.id.frame2MaskView;
      HighlightMaskView frame2MaskView = rootView.findViewById(id);
      if (frame2MaskView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCloseStyleA;
      ImageView ivCloseStyleA = rootView.findViewById(id);
      if (ivCloseStyleA == null) {
        break missingId;
      }

      id = R.id.ivGameStyleA;
      ImageView ivGameStyleA = rootView.findViewById(id);
      if (ivGameStyleA == null) {
        break missingId;
      }

      // Every lookup succeeded here. The root must be a ConstraintLayout for the cast.
      return new DialogEmbedGameWinningIdeaV2Binding((ConstraintLayout) rootView, cl1, cl2, cl3,
          clGameStyleA, binding_clGameStyleB, frame2MaskView, ivArrow, ivCloseStyleA, ivGameStyleA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
