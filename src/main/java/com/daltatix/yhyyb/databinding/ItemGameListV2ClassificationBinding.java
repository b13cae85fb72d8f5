/*
 * Binds the twelve views of the item_game_list_v2_classification layout: four CardViews, four
 * ImageViews and four TextViews, numbered 1 to 4. The inflate overloads build the hierarchy and
 * call bind. bind resolves every view in a fixed order and builds the binding only if all twelve
 * are present. The numbered fields let callers address each of the four slots by index. Nothing in
 * this class links a card to the image or text with the same number; that grouping comes only from
 * the layout itself.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2ClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four card containers with matching numbers; the constructor and bind keep the order 1
   * to 4 for each group.
   */
  @NonNull
  public final CardView cdGame1;

  @NonNull
  public final CardView cdGame2;

  @NonNull
  public final CardView cdGame3;

  @NonNull
  public final CardView cdGame4;

  @NonNull
  public final ImageView ivGame1;

  @NonNull
  public final ImageView ivGame2;

  @NonNull
  public final ImageView ivGame3;

  @NonNull
  public final ImageView ivGame4;

  @NonNull
  public final TextView tvGame1;

  @NonNull
  public final TextView tvGame2;

  @NonNull
  public final TextView tvGame3;

  @NonNull
  public final TextView tvGame4;

  /**
   * Parameters come grouped by view type and then by number, and bind passes its locals in exactly
   * this order; swapping two same-typed arguments would compile but bind the wrong views.
   */
  private ItemGameListV2ClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdGame1, @NonNull CardView cdGame2, @NonNull CardView cdGame3,
      @NonNull CardView cdGame4, @NonNull ImageView ivGame1, @NonNull ImageView ivGame2,
      @NonNull ImageView ivGame3, @NonNull ImageView ivGame4, @NonNull TextView tvGame1,
      @NonNull TextView tvGame2, @NonNull TextView tvGame3, @NonNull TextView tvGame4) {
    this.rootView = rootView;
    this.cdGame1 = cdGame1;
    this.cdGame2 = cdGame2;
    this.cdGame3 = cdGame3;
    this.cdGame4 = cdGame4;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGame3 = ivGame3;
    this.ivGame4 = ivGame4;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvGame3 = tvGame3;
    this.tvGame4 = tvGame4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2ClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2ClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the value passed to bind is always the layout's own root;
    // addView attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_list_v2_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2ClassificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the cards 1 to 4, then the images 1 to 4, then the texts 1 to 4. For
    // example, if ivGame3 is missing, six views were found, the seventh lookup fails, and none of
    // the text views are searched.
    missingId: {
      id = R.id.cdGame1;
      // The generic findViewById casts to CardView, so the element with this id must be a CardView
      // or a subclass, or the assignment throws before the null check.
      CardView cdGame1 = rootView.findViewById(id);
      if (cdGame1 == null) {
        break missingId;
      }

      id = R.id.cdGame2;
      CardView cdGame2 = rootView.findViewById(id);
      if (cdGame2 == null) {
        break missingId;
      }

      id = R.id.cdGame3;
      CardView cdGame3 = rootView.findViewById(id);
      if (cdGame3 == null) {
        break missingId;
      }

      id = R.id.cdGame4;
      CardView cdGame4 = rootView.findViewById(id);
      if (cdGame4 == null) {
        break missingId;
      }

      id = R.id.ivGame1;
      ImageView ivGame1 = rootView.findViewById(id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.ivGame2;
      ImageView ivGame2 = rootView.findViewById(id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.ivGame3;
      ImageView ivGame3 = rootView.findViewById(id);
      if (ivGame3 == null) {
        break missingId;
      }

      id = R.id.ivGame4;
      ImageView ivGame4 = rootView.findViewById(id);
      if (ivGame4 == null) {
        break missingId;
      }

      // The text views are searched last, so an error naming one of them means all eight cards and
      // images were found.
      id = R.id.tvGame1;
      TextView tvGame1 = rootView.findViewById(id);
      if (tvGame1 == null) {
        break missingId;
      }

      id = R.id.tvGame2;
      TextView tvGame2 = rootView.findViewById(id);
      if (tvGame2 == null) {
        break missingId;
      }

      id = R.id.tvGame3;
      TextView tvGame3 = rootView.findViewById(id);
      if (tvGame3 == null) {
        break missingId;
      }

      id = R.id.tvGame4;
      TextView tvGame4 = rootView.findViewById(id);
      if (tvGame4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new ItemGameListV2ClassificationBinding((LinearLayout) rootView, cdGame1, cdGame2,
          cdGame3, cdGame4, ivGame1, ivGame2, ivGame3, ivGame4, tvGame1, tvGame2, tvGame3, tvGame4);
    }
    // id is reassigned before each of the twelve lookups, so here it holds the one that failed,
    // and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
