/*
 * Holds typed references to the views of the dialog_guide layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree unattached, add it to a
 * parent only when asked, and pass it to bind. bind finds each required child by id in a fixed
 * order and throws at the first one that is absent. The included game item is wrapped in its own
 * ItemGameBinding, and the root view also serves as guideView.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupA;

  @NonNull
  public final Group groupB;

  @NonNull
  public final FrameLayout guideItemContainer;

  /**
   * This is a nested binding rather than a raw view: bind wraps the included item's root with
   * ItemGameBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final ItemGameBinding guideItemGame;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final TextView tvBBtn;

  private DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupA,
      @NonNull Group groupB, @NonNull FrameLayout guideItemContainer,
      @NonNull ItemGameBinding guideItemGame, @NonNull ConstraintLayout guideView,
      @NonNull TextView tvBBtn) {
    this.rootView = rootView;
    this.groupA = groupA;
    this.groupB = groupB;
    this.guideItemContainer = guideItemContainer;
    this.guideItemGame = guideItemGame;
    this.guideView = guideView;
    this.tvBBtn = tvBBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are built for it; attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupA;
      Group groupA = rootView.findViewById(id);
      if (groupA == null) {
        break missingId;
      }

      id = R.id.groupB;
      Group groupB = rootView.findViewById(id);
      if (groupB == null) {
        break missingId;
      }

      id = R.id.guideItemContainer;
      FrameLayout guideItemContainer = rootView.findViewById(id);
      if (guideItemContainer == null) {
        break missingId;
      }

      id = R.id.guideItemGame;
      View guideItemGame = rootView.findViewById(id);
      if (guideItemGame == null) {
        break missingId;
      }
      ItemGameBinding binding_guideItemGame = ItemGameBinding.bind(guideItemGame);

      // guideView is taken from the root, not looked up, so it has no missing-id check; a root
      // that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout guideView = (ConstraintLayout) rootView;

      id = R.id.tvBBtn;
      TextView tvBBtn = rootView.findViewById(id);
      if (tvBBtn == null) {
        break missingId;
      }

      return new DialogGuideBinding((ConstraintLayout) rootView, groupA, groupB, guideItemContainer,
          binding_guideItemGame, guideView, tvBBtn);
    }
    // This is reached only through a break, with id still set to the lookup that failed; if only
    // tvBBtn is absent, every earlier step passes and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
