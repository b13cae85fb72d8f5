/*
 * Binds a hot search entry made of a tag image and a text view, inflated directly into the given
 * parent, which then serves as the binding's root.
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

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvHistory;

  private ItemSearchHotBinding(@NonNull View rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null: the views are added to it, and it is what bind searches and returns
    // as root.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    inflater.inflate(R.layout.item_search_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // Unlike the FrameLayout or LinearLayout bindings, the root is kept as a plain View, so no
      // cast can fail here.
      return new ItemSearchHotBinding(rootView, ivTag, tvHistory);
    }
    // If ivTag is absent, the message names it and tvHistory is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
