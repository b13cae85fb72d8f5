/*
 * Binds the four child views of the item_game_list_v2_item_style_1 layout: two ImageViews and two
 * TextViews under a LinearLayout root. Callers either inflate a new hierarchy or bind one they
 * already have. Both paths end in bind, which looks up ivGameIcon, ivRedPacket, tvGameName and
 * tvGameRedPacket in that order. It returns a binding only when all four exist; otherwise it
 * throws with the first missing view's resource name.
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

public final class ItemGameListV2ItemStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameRedPacket;

  /**
   * The two ImageView and two TextView parameters can be swapped without a compile error, so the
   * call in bind must keep this exact order.
   */
  private ItemGameListV2ItemStyle1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivRedPacket, @NonNull TextView tvGameName,
      @NonNull TextView tvGameRedPacket) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.ivRedPacket = ivRedPacket;
    this.tvGameName = tvGameName;
    this.tvGameRedPacket = tvGameRedPacket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2ItemStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout parameters unresolved and the view
    // unattached; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2ItemStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's own top view; when attachToParent is
    // true, addView then places it in parent.
    View root = inflater.inflate(R.layout.item_game_list_v2_item_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2ItemStyle1Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first null lookup with id still set to it. For example, a
    // missing tvGameName stops the search after two views were found, and tvGameRedPacket is never
    // searched.
    missingId: {
      id = R.id.ivGameIcon;
      // findViewById searches rootView and its descendants, returning the first match, so a
      // duplicated id binds whichever view is found first.
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameRedPacket;
      TextView tvGameRedPacket = rootView.findViewById(id);
      if (tvGameRedPacket == null) {
        break missingId;
      }

      // All four views were found when control reaches this line; the cast requires the layout
      // root to be a LinearLayout.
      return new ItemGameListV2ItemStyle1Binding((LinearLayout) rootView, ivGameIcon, ivRedPacket,
          tvGameName, tvGameRedPacket);
    }
    // Reached only through a break; getResourceName supplies the readable name of the failing id
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
