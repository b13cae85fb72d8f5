/*
 * Holds typed references to a layout with a ConstraintLayout root and one button. Callers either
 * inflate the layout, optionally adding it to a parent, or hand an existing root to bind. bind
 * looks the button up and builds the holder, and a missing button makes bind throw a
 * NullPointerException naming the absent id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessActivityCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCrash;

  private WanGameBusinessActivityCrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCrash) {
    this.rootView = rootView;
    this.btnCrash = btnCrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the layout
    // itself rather than the parent; with a null parent and attachToParent true, parent.addView
    // throws.
    View root = inflater.inflate(R.layout.wan_game_business_activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessActivityCrashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCrash;
      Button btnCrash = (Button) rootView.findViewById(id);
      if (btnCrash == null) {
        break missingId;
      }

      return new WanGameBusinessActivityCrashBinding((ConstraintLayout) rootView, btnCrash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
