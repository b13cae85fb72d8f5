/*
 * Gives typed access to a LinearLayout row with four image and text pairs numbered 1 to 4 plus a
 * time label. inflate builds the tree with the row's own root and passes it to bind, which
 * resolves all nine children in field order. The returned binding's fields are therefore never
 * null, and an absent child aborts with a NullPointerException carrying that child's resource
 * name.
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
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemOutsideJumpGameListTodayNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Looked up last, so it is reported only when all eight game views were found.
   */
  @NonNull
  public final TextView tvTime;

  private ItemOutsideJumpGameListTodayNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGame1, @NonNull ImageView ivGame2, @NonNull ImageView ivGame3,
      @NonNull ImageView ivGame4, @NonNull TextView tvGame1, @NonNull TextView tvGame2,
      @NonNull TextView tvGame3, @NonNull TextView tvGame4, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGame3 = ivGame3;
    this.ivGame4 = ivGame4;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvGame3 = tvGame3;
    this.tvGame4 = tvGame4;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideJumpGameListTodayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideJumpGameListTodayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned root is the inflated LinearLayout and not
    // parent; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_outside_jump_game_list_today_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideJumpGameListTodayNewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and stop at the first miss: a layout lacking both ivGame3 and
    // tvTime reports only ivGame3, since that lookup breaks first.
    missingId: {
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

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout makes bind throw ClassCastException if it is handed a
      // view of another type, even when every child id is present.
      return new ItemOutsideJumpGameListTodayNewBinding((LinearLayout) rootView, ivGame1, ivGame2,
          ivGame3, ivGame4, tvGame1, tvGame2, tvGame3, tvGame4, tvTime);
    }
    // Only reachable by a break, where id still holds the failing lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
