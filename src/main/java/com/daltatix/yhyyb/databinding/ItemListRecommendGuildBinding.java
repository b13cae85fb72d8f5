/*
 * Binds one recommended-guild list item rooted in a LinearLayout, keeping typed references to its
 * introduction container, two images and four texts. The inflate overloads inflate the layout,
 * optionally attach it, and delegate to bind. bind resolves seven children by id one after another
 * and builds the binding only when none is missing; otherwise it throws naming the first absent
 * id. Fields are final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemListRecommendGuildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the layout must declare clGuildsIntroduction as that class or
   * the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout clGuildsIntroduction;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGuildIcon;

  @NonNull
  public final TextView tvGuildsIntroduction;

  @NonNull
  public final TextView tvGuildsName;

  @NonNull
  public final TextView tvGuildsNum;

  @NonNull
  public final TextView tvGuildsPresident;

  private ItemListRecommendGuildBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGuildsIntroduction, @NonNull ImageView ivArrow,
      @NonNull ImageView ivGuildIcon, @NonNull TextView tvGuildsIntroduction,
      @NonNull TextView tvGuildsName, @NonNull TextView tvGuildsNum,
      @NonNull TextView tvGuildsPresident) {
    this.rootView = rootView;
    this.clGuildsIntroduction = clGuildsIntroduction;
    this.ivArrow = ivArrow;
    this.ivGuildIcon = ivGuildIcon;
    this.tvGuildsIntroduction = tvGuildsIntroduction;
    this.tvGuildsName = tvGuildsName;
    this.tvGuildsNum = tvGuildsNum;
    this.tvGuildsPresident = tvGuildsPresident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRecommendGuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRecommendGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached here; this gives it the parent's
    // layout params and keeps the single addView below as the only attach point.
    View root = inflater.inflate(R.layout.item_list_recommend_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRecommendGuildBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set, skipping
    // construction and falling through to the error path.
    missingId: {
      id = R.id.clGuildsIntroduction;
      ConstraintLayout clGuildsIntroduction = rootView.findViewById(id);
      if (clGuildsIntroduction == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivGuildIcon;
      ImageView ivGuildIcon = rootView.findViewById(id);
      if (ivGuildIcon == null) {
        break missingId;
      }

      id = R.id.tvGuildsIntroduction;
      TextView tvGuildsIntroduction = rootView.findViewById(id);
      if (tvGuildsIntroduction == null) {
        break missingId;
      }

      id = R.id.tvGuildsName;
      TextView tvGuildsName = rootView.findViewById(id);
      if (tvGuildsName == null) {
        break missingId;
      }

      id = R.id.tvGuildsNum;
      TextView tvGuildsNum = rootView.findViewById(id);
      if (tvGuildsNum == null) {
        break missingId;
      }

      id = R.id.tvGuildsPresident;
      TextView tvGuildsPresident = rootView.findViewById(id);
      if (tvGuildsPresident == null) {
        break missingId;
      }

      return new ItemListRecommendGuildBinding((LinearLayout) rootView, clGuildsIntroduction,
          ivArrow, ivGuildIcon, tvGuildsIntroduction, tvGuildsName, tvGuildsNum, tvGuildsPresident);
    }
    // For a missing tvGuildsPresident, for example, the message ends with the resource name that
    // getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
