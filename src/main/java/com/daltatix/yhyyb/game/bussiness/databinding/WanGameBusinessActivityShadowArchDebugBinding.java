/*
 * Binds a layout with a ConstraintLayout root holding a close image, a RadioGroup and three
 * RadioButtons. inflate produces the tree and passes it to bind, which looks up all five views
 * beneath the root. bind returns a holder only when every lookup succeeds; otherwise it throws
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.daltatix.yhyyb.game.bussiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanmelor.ObfuscatedStrings;
import com.daltatix.yhyyb.game.bussiness.R;

public final class WanGameBusinessActivityShadowArchDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Field names follow the ids with underscores turned to camel case, keeping their spelling:
   * test_mutil_process becomes testMutilProcess.
   */
  @NonNull
  public final RadioButton testMutilProcess;

  /**
   * bind checks only that each radio button exists under the root, not that it sits inside this
   * RadioGroup, so a layout with a button moved out of the group still binds.
   */
  @NonNull
  public final RadioGroup testProcessRg;

  @NonNull
  public final RadioButton testSingleProcess;

  @NonNull
  public final RadioButton testWithServer;

  private WanGameBusinessActivityShadowArchDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadioButton testMutilProcess,
      @NonNull RadioGroup testProcessRg, @NonNull RadioButton testSingleProcess,
      @NonNull RadioButton testWithServer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.testMutilProcess = testMutilProcess;
    this.testProcessRg = testProcessRg;
    this.testSingleProcess = testSingleProcess;
    this.testWithServer = testWithServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WanGameBusinessActivityShadowArchDebugBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WanGameBusinessActivityShadowArchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added, so bind receives the layout's own root;
    // asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wan_game_business_activity_shadow_arch_debug, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WanGameBusinessActivityShadowArchDebugBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null exits the labeled block and skips the rest, so a layout
    // lacking both ivClose and test_with_server reports only ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.test_mutil_process;
      RadioButton testMutilProcess = (RadioButton) rootView.findViewById(id);
      if (testMutilProcess == null) {
        break missingId;
      }

      id = R.id.testProcessRg;
      RadioGroup testProcessRg = (RadioGroup) rootView.findViewById(id);
      if (testProcessRg == null) {
        break missingId;
      }

      id = R.id.test_single_process;
      RadioButton testSingleProcess = (RadioButton) rootView.findViewById(id);
      if (testSingleProcess == null) {
        break missingId;
      }

      id = R.id.test_with_server;
      RadioButton testWithServer = (RadioButton) rootView.findViewById(id);
      if (testWithServer == null) {
        break missingId;
      }

      return new WanGameBusinessActivityShadowArchDebugBinding((ConstraintLayout) rootView, ivClose,
          testMutilProcess, testProcessRg, testSingleProcess, testWithServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
