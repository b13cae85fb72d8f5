/*
 * Binds the six required children of the dialog_guilds_apply_audit_result layout into final public
 * fields beside its ConstraintLayout root. inflate builds the tree unattached, adds it to a parent
 * only when asked, and hands it to bind. bind resolves each id in order and throws on the first
 * absent view, so a returned instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogGuildsApplyAuditResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTitle;

  /**
   * v2 is typed only as View, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View v2;

  private DialogGuildsApplyAuditResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView ivClose, @NonNull RecyclerView rvList,
      @NonNull TextView tvGo, @NonNull TextView tvTitle, @NonNull View v2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuildsApplyAuditResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuildsApplyAuditResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guilds_apply_audit_result, parent, false);
    // parent must be non-null here; the one-argument inflate passes null with false, so it never
    // reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuildsApplyAuditResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order; if both tvGo and v2 are absent, only tvGo is reported, because
    // the first miss leaves the block.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it must itself be a ConstraintLayout, or this
      // throws a ClassCastException after all six lookups succeed.
      return new DialogGuildsApplyAuditResultBinding((ConstraintLayout) rootView, iv1, ivClose,
          rvList, tvGo, tvTitle, v2);
    }
    // id still holds the value set just before the failed lookup; it is turned into a resource
    // name and appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
