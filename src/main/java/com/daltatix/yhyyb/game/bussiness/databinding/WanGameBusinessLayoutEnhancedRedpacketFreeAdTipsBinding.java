/*
 * Holds direct references to the sector progress bar and the tips text of a layout that is
 * inflated straight into a caller's container. inflate adds the layout's views to the given parent
 * and then hands that parent to bind. bind looks up each required view by id, and it either builds
 * the binding or throws an exception naming the first id it could not find.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;
import com.daltatix.yhyyb.game.bussiness.widget.SimpleSectorProgressBar;

public final class WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleSectorProgressBar pbTimes;

  @NonNull
  public final TextView tvTips;

  private WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding(@NonNull View rootView,
      @NonNull SimpleSectorProgressBar pbTimes, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.pbTimes = pbTimes;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(ObfuscatedStrings.decode(""));
    }
    // This two-argument inflate attaches the views to parent and returns parent, so the binding's
    // root is the caller's container rather than a new view.
    inflater.inflate(R.layout.wan_game_business_layout_enhanced_redpacket_free_ad_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding bind(
      @NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block leaves the failing id
    // for the error message. pbTimes is checked before tvTips, so if both are missing only pbTimes
    // is reported.
    missingId: {
      id = R.id.pbTimes;
      SimpleSectorProgressBar pbTimes = (SimpleSectorProgressBar) rootView.findViewById(id);
      if (pbTimes == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new WanGameBusinessLayoutEnhancedRedpacketFreeAdTipsBinding(rootView, pbTimes, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
