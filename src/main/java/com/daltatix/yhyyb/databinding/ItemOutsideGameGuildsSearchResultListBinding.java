/*
 * Holds the views of one guild search-result row rooted in a LinearLayout: the guild icon and four
 * texts. inflate produces the row and passes it to bind, which looks up the five children by id.
 * bind throws as soon as one is absent, so a returned binding always has every field filled.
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

public final class ItemOutsideGameGuildsSearchResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuildsIcon;

  @NonNull
  public final TextView tvGameSubTitle;

  @NonNull
  public final TextView tvGuildsId;

  @NonNull
  public final TextView tvGuildsLeader;

  @NonNull
  public final TextView tvGuildsName;

  private ItemOutsideGameGuildsSearchResultListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGuildsIcon, @NonNull TextView tvGameSubTitle,
      @NonNull TextView tvGuildsId, @NonNull TextView tvGuildsLeader,
      @NonNull TextView tvGuildsName) {
    this.rootView = rootView;
    this.ivGuildsIcon = ivGuildsIcon;
    this.tvGameSubTitle = tvGameSubTitle;
    this.tvGuildsId = tvGuildsId;
    this.tvGuildsLeader = tvGuildsLeader;
    this.tvGuildsName = tvGuildsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutsideGameGuildsSearchResultListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutsideGameGuildsSearchResultListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false but with the parent still given lets the root take layout params
    // from that parent; attaching, if asked, happens once in addView.
    View root = inflater.inflate(R.layout.item_outside_game_guilds_search_result_list, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutsideGameGuildsSearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block's only exits are the return after the last lookup and a break on a null
    // result.
    missingId: {
      id = R.id.ivGuildsIcon;
      ImageView ivGuildsIcon = rootView.findViewById(id);
      if (ivGuildsIcon == null) {
        break missingId;
      }

      id = R.id.tvGameSubTitle;
      TextView tvGameSubTitle = rootView.findViewById(id);
      if (tvGameSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGuildsId;
      TextView tvGuildsId = rootView.findViewById(id);
      if (tvGuildsId == null) {
        break missingId;
      }

      id = R.id.tvGuildsLeader;
      TextView tvGuildsLeader = rootView.findViewById(id);
      if (tvGuildsLeader == null) {
        break missingId;
      }

      id = R.id.tvGuildsName;
      TextView tvGuildsName = rootView.findViewById(id);
      if (tvGuildsName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ItemOutsideGameGuildsSearchResultListBinding((LinearLayout) rootView, ivGuildsIcon,
          tvGameSubTitle, tvGuildsId, tvGuildsLeader, tvGuildsName);
    }
    // If tvGuildsId were the first missing view, the lookups of tvGuildsLeader and tvGuildsName
    // would never run and this name would be the one for tvGuildsId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
