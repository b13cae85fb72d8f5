/*
 * Gives typed access to an empty-page status layout whose LinearLayout root holds a message text
 * and a retry text. inflate creates the tree detached unless asked to attach. bind resolves both
 * texts and throws a NullPointerException with the resource name of the first one missing.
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

public final class LayoutCommonPageEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusEmptyMessage;

  @NonNull
  public final TextView statusEmptyRetry;

  private LayoutCommonPageEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusEmptyMessage, @NonNull TextView statusEmptyRetry) {
    this.rootView = rootView;
    this.statusEmptyMessage = statusEmptyMessage;
    this.statusEmptyRetry = statusEmptyRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays parentless, so the caller
    // supplies its layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonPageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_page_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPageEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids here use underscores, such as status_empty_message, while the fields are
      // camel case; a rename in the layout must keep these R.id names in step.
      id = R.id.status_empty_message;
      TextView statusEmptyMessage = rootView.findViewById(id);
      if (statusEmptyMessage == null) {
        break missingId;
      }

      id = R.id.status_empty_retry;
      TextView statusEmptyRetry = rootView.findViewById(id);
      if (statusEmptyRetry == null) {
        break missingId;
      }

      // All lookups succeeded; the LinearLayout cast is the last way bind can fail.
      return new LayoutCommonPageEmptyBinding((LinearLayout) rootView, statusEmptyMessage,
          statusEmptyRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
