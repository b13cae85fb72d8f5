/*
 * Binds layout_ad_info_tips, a RelativeLayout root holding an image view and two text views, to
 * typed fields so callers can set the tip's image and texts without their own lookups. inflate
 * creates the tree and optionally adds it to a parent, then bind resolves iv_redpackage,
 * tv_ad_info and tv_content in that order and fails with NullPointerException on the first that is
 * absent.
 */
package com.biz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.biz.base.R;
import com.lanmelor.ObfuscatedStrings;

public final class LayoutAdInfoTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRedpackage;

  @NonNull
  public final TextView tvAdInfo;

  @NonNull
  public final TextView tvContent;

  private LayoutAdInfoTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRedpackage, @NonNull TextView tvAdInfo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivRedpackage = ivRedpackage;
    this.tvAdInfo = tvAdInfo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdInfoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdInfoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_info_tips, parent, false);
    // Attaching here rather than through the inflater means bind always receives the inflated
    // layout's own root, not the parent that LayoutInflater returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdInfoTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_redpackage;
      ImageView ivRedpackage = rootView.findViewById(id);
      if (ivRedpackage == null) {
        break missingId;
      }

      id = R.id.tv_ad_info;
      TextView tvAdInfo = rootView.findViewById(id);
      if (tvAdInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutAdInfoTipsBinding((RelativeLayout) rootView, ivRedpackage, tvAdInfo,
          tvContent);
    }
    // Reached only through a break; getResourceName turns the recorded numeric id into its full
    // resource name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
