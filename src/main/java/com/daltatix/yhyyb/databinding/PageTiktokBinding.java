/*
 * Binds the page_tiktok layout: a FrameLayout root with a LottieAnimationView, a StatusLayout and
 * a ViewPager2. inflate builds the layout and passes its root to bind. bind fetches the three
 * views by id in field order and throws for the first one missing, so a returned binding holds all
 * three.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.views.StatusLayout;
import com.lanmelor.ObfuscatedStrings;

public final class PageTiktokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * laGuide must be a LottieAnimationView at R.id.laGuide; a view of another class there makes
   * bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final LottieAnimationView laGuide;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final ViewPager2 vpTiktok;

  private PageTiktokBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView laGuide,
      @NonNull StatusLayout statusLayout, @NonNull ViewPager2 vpTiktok) {
    this.rootView = rootView;
    this.laGuide = laGuide;
    this.statusLayout = statusLayout;
    this.vpTiktok = vpTiktok;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTiktokBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.laGuide;
      LottieAnimationView laGuide = rootView.findViewById(id);
      if (laGuide == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.vpTiktok;
      ViewPager2 vpTiktok = rootView.findViewById(id);
      if (vpTiktok == null) {
        break missingId;
      }

      return new PageTiktokBinding((FrameLayout) rootView, laGuide, statusLayout, vpTiktok);
    }
    // id still holds the last id tried, so the message ends with that view's resource name, for
    // example one ending in id/vpTiktok when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
