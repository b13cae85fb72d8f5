/*
 * Holds the ConstraintLayout root of a side-bar layout together with its RecyclerView list and its
 * exit TextView. Each inflate overload inflates the layout and passes its root to bind, which
 * finds both children by id and builds the holder. The first child that is not found stops bind
 * with a NullPointerException naming that child's id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessEnhancedRedpacketSiderbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The adapter and layout manager are not set here; whoever owns this binding must attach them to
   * the list.
   */
  @NonNull
  public final RecyclerView rvSideBar;

  @NonNull
  public final TextView tvExitGame;

  private WanGameBusinessEnhancedRedpacketSiderbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSideBar, @NonNull TextView tvExitGame) {
    this.rootView = rootView;
    this.rvSideBar = rvSideBar;
    this.tvExitGame = tvExitGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessEnhancedRedpacketSiderbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no LayoutParams from its XML attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessEnhancedRedpacketSiderbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, which
    // is what bind expects; attachToParent true then needs parent to be non-null.
    View root = inflater.inflate(R.layout.wan_game_business_enhanced_redpacket_siderbar, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessEnhancedRedpacketSiderbarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, rvSideBar then tvExitGame, and id always holds the id just
    // searched, so the thrown message names the first absent view.
    missingId: {
      id = R.id.rvSideBar;
      // findViewById searches rootView and all its descendants, and the cast fails with
      // ClassCastException if the view with this id is not a RecyclerView.
      RecyclerView rvSideBar = (RecyclerView) rootView.findViewById(id);
      if (rvSideBar == null) {
        break missingId;
      }

      id = R.id.tvExitGame;
      TextView tvExitGame = (TextView) rootView.findViewById(id);
      if (tvExitGame == null) {
        break missingId;
      }

      return new WanGameBusinessEnhancedRedpacketSiderbarBinding((ConstraintLayout) rootView,
          rvSideBar, tvExitGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing view's full resource name to the exception message.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
