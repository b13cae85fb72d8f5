/*
 * Binds the single image view of the dialog_outside_game_guilds_guide layout alongside its
 * ConstraintLayout root. inflate creates the tree, optionally attaches it, and calls bind, which
 * throws if iv1 is absent.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogOutsideGameGuildsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  private DialogOutsideGameGuildsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1) {
    this.rootView = rootView;
    this.iv1 = iv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutsideGameGuildsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutsideGameGuildsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the layout root, not the parent, comes back to
    // bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_outside_game_guilds_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutsideGameGuildsGuideBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means iv1 is missing.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      return new DialogOutsideGameGuildsGuideBinding((ConstraintLayout) rootView, iv1);
    }
    // The failed id is turned into its resource name, which ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
