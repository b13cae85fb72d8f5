/*
 * Binds a daily cash panel made of a LinearLayout container and two plain views, vProgress and
 * vProgressBg. inflate adds the layout's views to the caller's parent and binds the parent. bind
 * requires all three ids to be present, and it returns a binding whose root is the parent or
 * throws for the first missing id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessLayoutGetCashEveryDayPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llChangeContainer;

  @NonNull
  public final View vProgress;

  @NonNull
  public final View vProgressBg;

  private WanGameBusinessLayoutGetCashEveryDayPanelBinding(@NonNull View rootView,
      @NonNull LinearLayout llChangeContainer, @NonNull View vProgress, @NonNull View vProgressBg) {
    this.rootView = rootView;
    this.llChangeContainer = llChangeContainer;
    this.vProgress = vProgress;
    this.vProgressBg = vProgressBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutGetCashEveryDayPanelBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // The return value of this call is not used because the views become children of parent, which
    // bind then searches.
    inflater.inflate(R.layout.wan_game_business_layout_get_cash_every_day_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutGetCashEveryDayPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llChangeContainer is looked up first, so if it is missing the error names it even when the
      // progress views are also absent.
      id = R.id.llChangeContainer;
      LinearLayout llChangeContainer = (LinearLayout) rootView.findViewById(id);
      if (llChangeContainer == null) {
        break missingId;
      }

      // vProgress and vProgressBg are fetched without a cast, so a view of any class with these
      // ids is accepted.
      id = R.id.vProgress;
      View vProgress = rootView.findViewById(id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vProgressBg;
      View vProgressBg = rootView.findViewById(id);
      if (vProgressBg == null) {
        break missingId;
      }

      return new WanGameBusinessLayoutGetCashEveryDayPanelBinding(rootView, llChangeContainer,
          vProgress, vProgressBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
