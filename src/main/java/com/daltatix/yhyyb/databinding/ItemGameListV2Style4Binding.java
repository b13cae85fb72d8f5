/*
 * Holds the style-4 game list row: a LinearLayout root with a RecyclerView and two TextViews.
 * inflate loads the style-4 layout, optionally attaches it, and calls bind. bind resolves
 * rvGameList, tvMore and tvTitle in that order and either returns the holder or throws, naming the
 * missing child.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGameListV2Style4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemGameListV2Style4Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListV2Style4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListV2Style4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached. If it were attached inside inflate, the inflater would
    // return the parent instead of the row root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_game_list_v2_style_4, parent, false);
    // This path needs a non-null parent. The single-argument overload passes false, so it leaves
    // the view unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListV2Style4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing: the
      // earliest one in this sequence wins.
      id = R.id.rvGameList;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGameListV2Style4Binding((LinearLayout) rootView, rvGameList, tvMore, tvTitle);
    }
    // The message ends with the resource name of the id that failed, for example the entry name of
    // R.id.rvGameList when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
