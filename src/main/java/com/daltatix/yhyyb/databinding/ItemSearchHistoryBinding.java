/*
 * Binds a search history entry whose layout is inflated straight into a caller-supplied parent, so
 * the binding's root is that parent and not a view of its own. bind then finds the delete icon and
 * the history text by id anywhere under the given view.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvHistory;

  private ItemSearchHistoryBinding(@NonNull View rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the contents have nowhere else to go and
    // bind searches parent.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.item_search_history, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      return new ItemSearchHistoryBinding(rootView, ivDelete, tvHistory);
    }
    // id names whichever lookup broke first: ivDelete, then tvHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
