/*
 * Holds the guild-application audit result row: a LinearLayout root containing two TextViews and a
 * plain View. inflate builds the tree and passes its root to bind. bind finds tvGuildsName,
 * tvStatus and vPoint in that order and returns the holder, or throws naming the first one not
 * found.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class ItemGuildsApplyAuditResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGuildsName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vPoint;

  private ItemGuildsApplyAuditResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGuildsName, @NonNull TextView tvStatus, @NonNull View vPoint) {
    this.rootView = rootView;
    this.tvGuildsName = tvGuildsName;
    this.tvStatus = tvStatus;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuildsApplyAuditResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuildsApplyAuditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching it, so the root gets fitting
    // layout params and inflate returns the row itself.
    View root = inflater.inflate(R.layout.item_guilds_apply_audit_result, parent, false);
    // Attaching is optional and requires a non-null parent. The one-argument overload always
    // leaves the row detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuildsApplyAuditResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGuildsName;
      TextView tvGuildsName = rootView.findViewById(id);
      if (tvGuildsName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vPoint;
      // vPoint is typed as View, so any view class carrying this id satisfies the lookup. Only its
      // absence triggers the error path.
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // All three children were found before this line. Passing a root that is not a LinearLayout
      // to bind throws ClassCastException at the cast.
      return new ItemGuildsApplyAuditResultBinding((LinearLayout) rootView, tvGuildsName, tvStatus,
          vPoint);
    }
    // id still holds the failed lookup, so a layout lacking tvStatus yields a message ending in
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
