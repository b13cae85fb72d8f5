/*
 * Holds references to the nine looked-up children of the layout_widget_game_entry_42 layout (three
 * logo images, three description labels and three name labels) under a ConstraintLayout root. Both
 * inflate overloads end in bind, which is the only place an instance is made. bind resolves every
 * child once in declaration order; if any is absent, it throws NullPointerException naming that
 * child's resource instead of returning a partial binding.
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

public final class LayoutWidgetGameEntry42Binding implements ViewBinding {
  /**
   * Returned by getRoot; the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameLogo1;

  @NonNull
  public final ImageView ivGameLogo2;

  @NonNull
  public final ImageView ivGameLogo3;

  /**
   * Description labels are declared, and looked up, before the name labels, so a missing
   * description is reported ahead of a missing name.
   */
  @NonNull
  public final TextView tvGameDesc1;

  @NonNull
  public final TextView tvGameDesc2;

  @NonNull
  public final TextView tvGameDesc3;

  @NonNull
  public final TextView tvGameName1;

  @NonNull
  public final TextView tvGameName2;

  @NonNull
  public final TextView tvGameName3;

  /**
   * Private; bind calls it only once all nine lookups have returned a view, which keeps every
   * public field non-null.
   */
  private LayoutWidgetGameEntry42Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameLogo1, @NonNull ImageView ivGameLogo2,
      @NonNull ImageView ivGameLogo3, @NonNull TextView tvGameDesc1, @NonNull TextView tvGameDesc2,
      @NonNull TextView tvGameDesc3, @NonNull TextView tvGameName1, @NonNull TextView tvGameName2,
      @NonNull TextView tvGameName3) {
    this.rootView = rootView;
    this.ivGameLogo1 = ivGameLogo1;
    this.ivGameLogo2 = ivGameLogo2;
    this.ivGameLogo3 = ivGameLogo3;
    this.tvGameDesc1 = tvGameDesc1;
    this.tvGameDesc2 = tvGameDesc2;
    this.tvGameDesc3 = tvGameDesc3;
    this.tvGameName1 = tvGameName1;
    this.tvGameName2 = tvGameName2;
    this.tvGameName3 = tvGameName3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetGameEntry42Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetGameEntry42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching is done separately by addView and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_game_entry_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetGameEntry42Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the constant of the
      // lookup that failed. For example, with every logo and description present but tvGameName1
      // missing, the seventh lookup breaks and id is R.id.tvGameName1.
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

      id = R.id.tvGameDesc1;
      TextView tvGameDesc1 = rootView.findViewById(id);
      if (tvGameDesc1 == null) {
        break missingId;
      }

      id = R.id.tvGameDesc2;
      TextView tvGameDesc2 = rootView.findViewById(id);
      if (tvGameDesc2 == null) {
        break missingId;
      }

      id = R.id.tvGameDesc3;
      TextView tvGameDesc3 = rootView.findViewById(id);
      if (tvGameDesc3 == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even after
      // all nine children were found.
      return new LayoutWidgetGameEntry42Binding((ConstraintLayout) rootView, ivGameLogo1,
          ivGameLogo2, ivGameLogo3, tvGameDesc1, tvGameDesc2, tvGameDesc3, tvGameName1, tvGameName2,
          tvGameName3);
    }
    // Reached only by a break; looks up the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with that resource name, so a mismatch between layout and binding
    // shows up at bind time.
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
