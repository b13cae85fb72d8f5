/*
 * Holds direct references to the nine named children of the layout_notify_game_entry_1 layout
 * (three logo images, three name labels and three red-packet labels) plus its ConstraintLayout
 * root. Callers either use one of the two inflate overloads, which both end in bind, or pass an
 * already inflated view straight to bind. bind looks each child up once, so later code reads the
 * public fields instead of repeating findViewById calls. An instance is only created inside bind,
 * after every lookup has succeeded, so no field is ever null.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutNotifyGameEntry1Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills each public field from the R.id constant of the same name.
   */
  @NonNull
  public final ImageView ivGameLogo1;

  @NonNull
  public final ImageView ivGameLogo2;

  @NonNull
  public final ImageView ivGameLogo3;

  @NonNull
  public final TextView tvGameName1;

  @NonNull
  public final TextView tvGameName2;

  @NonNull
  public final TextView tvGameName3;

  /**
   * The first red-packet label has no numeric suffix, unlike the second and third, so bind looks
   * it up as R.id.tvGameRedPacket.
   */
  @NonNull
  public final TextView tvGameRedPacket;

  @NonNull
  public final TextView tvGameRedPacket2;

  @NonNull
  public final TextView tvGameRedPacket3;

  /**
   * Private, so only bind can create an instance, and only after all nine lookups have returned a
   * view.
   */
  private LayoutNotifyGameEntry1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameLogo1, @NonNull ImageView ivGameLogo2,
      @NonNull ImageView ivGameLogo3, @NonNull TextView tvGameName1, @NonNull TextView tvGameName2,
      @NonNull TextView tvGameName3, @NonNull TextView tvGameRedPacket,
      @NonNull TextView tvGameRedPacket2, @NonNull TextView tvGameRedPacket3) {
    this.rootView = rootView;
    this.ivGameLogo1 = ivGameLogo1;
    this.ivGameLogo2 = ivGameLogo2;
    this.ivGameLogo3 = ivGameLogo3;
    this.tvGameName1 = tvGameName1;
    this.tvGameName2 = tvGameName2;
    this.tvGameName3 = tvGameName3;
    this.tvGameRedPacket = tvGameRedPacket;
    this.tvGameRedPacket2 = tvGameRedPacket2;
    this.tvGameRedPacket3 = tvGameRedPacket3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyGameEntry1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyGameEntry1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent's
    // type without adding the view. The addView below attaches it only when asked, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notify_game_entry_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyGameEntry1Binding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was missing.
    // For example, if tvGameName2 is absent, the three logos and tvGameName1 are found first and
    // id is left holding R.id.tvGameName2.
    int id;
    missingId: {
      id = R.id.ivGameLogo1;
      ImageView ivGameLogo1 = rootView.findViewById(id);
      if (ivGameLogo1 == null) {
        break missingId;
      }

      id = R.id.ivGameLogo2;
      ImageView ivGameLogo2 = rootView.findViewById(id);
      if (ivGameLogo2 == null) {
        break missingId;
      }

      id = R.id.ivGameLogo3;
      ImageView ivGameLogo3 = rootView.findViewById(id);
      if (ivGameLogo3 == null) {
        break missingId;
      }

      id = R.id.tvGameName1;
      TextView tvGameName1 = rootView.findViewById(id);
      if (tvGameName1 == null) {
        break missingId;
      }

      id = R.id.tvGameName2;
      TextView tvGameName2 = rootView.findViewById(id);
      if (tvGameName2 == null) {
        break missingId;
      }

      id = R.id.tvGameName3;
      TextView tvGameName3 = rootView.findViewById(id);
      if (tvGameName3 == null) {
        break missingId;
      }

      id = R.id.tvGameRedPacket;
      TextView tvGameRedPacket = rootView.findViewById(id);
      if (tvGameRedPacket == null) {
        break missingId;
      }

      id = R.id.tvGameRedPacket2;
      TextView tvGameRedPacket2 = rootView.findViewById(id);
      if (tvGameRedPacket2 == null) {
        break missingId;
      }

      id = R.id.tvGameRedPacket3;
      TextView tvGameRedPacket3 = rootView.findViewById(id);
      if (tvGameRedPacket3 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new LayoutNotifyGameEntry1Binding((ConstraintLayout) rootView, ivGameLogo1,
          ivGameLogo2, ivGameLogo3, tvGameName1, tvGameName2, tvGameName3, tvGameRedPacket,
          tvGameRedPacket2, tvGameRedPacket3);
    }
    // Reached only through a break; turns the numeric id of the failed lookup into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with a message ending in that resource name, so a layout that
    // lacks a view fails when bind runs rather than when the field is first used.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
