/*
 * Binds a bottom tab made of an image and a text, inflated directly into the given parent, so that
 * parent is the binding's root.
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

public final class LayoutHomeBottomTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabText;

  private LayoutHomeBottomTabBinding(@NonNull View rootView, @NonNull ImageView tabImg,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with NullPointerException before any inflation.
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // With a non-null root, this inflate call attaches the contents to parent.
    inflater.inflate(R.layout.layout_home_bottom_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeBottomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids are tab_img and tab_text with underscores; the fields tabImg and tabText
      // are their camel-case forms.
      id = R.id.tab_img;
      ImageView tabImg = rootView.findViewById(id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      return new LayoutHomeBottomTabBinding(rootView, tabImg, tabText);
    }
    // The message ends with the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
