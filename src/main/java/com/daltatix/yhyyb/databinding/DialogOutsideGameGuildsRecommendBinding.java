/*
 * Binds the close icon and guild list of the dialog_outside_game_guilds_recommend layout to final
 * fields beside its ConstraintLayout root. Both inflate overloads end in bind, which finds the two
 * ids in order and throws on the first one that is absent.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogOutsideGameGuildsRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGuilds;

  private DialogOutsideGameGuildsRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvGuilds) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGuilds = rvGuilds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutsideGameGuildsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutsideGameGuildsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_outside_game_guilds_recommend, parent, false);
    // parent is dereferenced without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutsideGameGuildsRecommendBinding bind(@NonNull View rootView) {
    int id;
    // ivClose is checked before rvGuilds, so if both are missing only ivClose is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvGuilds;
      RecyclerView rvGuilds = rootView.findViewById(id);
      if (rvGuilds == null) {
        break missingId;
      }

      // rootView is cast, not searched, so the layout root must be a ConstraintLayout.
      return new DialogOutsideGameGuildsRecommendBinding((ConstraintLayout) rootView, ivClose,
          rvGuilds);
    }
    // Reached only from a break, with id naming the view that failed; its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
