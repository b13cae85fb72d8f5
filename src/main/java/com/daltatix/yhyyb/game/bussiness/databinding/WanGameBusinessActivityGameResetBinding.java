/*
 * Binds a layout with a ConstraintLayout root holding a close image, a RecyclerView list and four
 * text views. inflate creates the tree and always finishes in bind, which resolves the six views
 * one by one. bind either returns a holder with all of them or throws NullPointerException naming
 * the first id it could not find. The constructor is private and only called after every check
 * passes, so holders never contain a null view.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessActivityGameResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSelected;

  private WanGameBusinessActivityGameResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvGameList, @NonNull TextView tv2,
      @NonNull TextView tvInfo, @NonNull TextView tvReset, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGameList = rvGameList;
    this.tv2 = tv2;
    this.tvInfo = tvInfo;
    this.tvReset = tvReset;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessActivityGameResetBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the returned root is detached
    // and the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessActivityGameResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wan_game_business_activity_game_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessActivityGameResetBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ivClose, rvGameList, tv2, tvInfo, tvReset, tvSelected. If ivClose
    // and rvGameList resolve but tv2 does not, the break leaves id at R.id.tv2 and the exception
    // message ends with a resource name ending in id/tv2. This holds even when later views are
    // missing too.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = (RecyclerView) rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = (TextView) rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      return new WanGameBusinessActivityGameResetBinding((ConstraintLayout) rootView, ivClose,
          rvGameList, tv2, tvInfo, tvReset, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
