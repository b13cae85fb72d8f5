/*
 * Binds the page_test layout, a ScrollView holding 25 controls: 14 TextViews, 4 EditTexts, 5
 * RadioButtons and 2 RadioGroups. inflate creates the layout and forwards its root to bind. bind
 * finds every control by id, in the order the fields are declared, and either builds the binding
 * with all 25 set or throws for the first id it cannot find. The RadioGroups and RadioButtons are
 * bound as separate fields, so a caller can read a group's state and also address each button
 * directly.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.lanmelor.ObfuscatedStrings;

public final class PageTestBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the view it is given to ScrollView, so
   * passing any other root type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView testAlipayAuth;

  @NonNull
  public final TextView testClip;

  @NonNull
  public final TextView testDebug;

  @NonNull
  public final TextView testGameOffline;

  /**
   * testH5 is one of 4 EditTexts, along with testStore, testStoreKey and testWxSourceId; the
   * binding only exposes them and sets no text or listener on them.
   */
  @NonNull
  public final EditText testH5;

  @NonNull
  public final RadioButton testH5ContainerDefault;

  /**
   * The binding stores this group and the buttons testH5ContainerDefault, testH5ContainerSystem
   * and testH5ContainerX5 independently and links none of them; group membership is set by the
   * layout, not here.
   */
  @NonNull
  public final RadioGroup testH5ContainerRg;

  @NonNull
  public final RadioButton testH5ContainerSystem;

  @NonNull
  public final RadioButton testH5ContainerX5;

  @NonNull
  public final TextView testH5Skip;

  @NonNull
  public final RadioButton testHostOfficial;

  /**
   * testHostRg stands beside testHostOfficial and testHostTest in the same way: three separate
   * fields, with no link made by the binding.
   */
  @NonNull
  public final RadioGroup testHostRg;

  @NonNull
  public final RadioButton testHostTest;

  @NonNull
  public final TextView testNotificationPermission;

  @NonNull
  public final TextView testNotificationSetting;

  @NonNull
  public final TextView testNullPointExecption;

  @NonNull
  public final TextView testShadowArch;

  @NonNull
  public final EditText testStore;

  @NonNull
  public final EditText testStoreKey;

  @NonNull
  public final TextView testStoreSearch;

  @NonNull
  public final TextView testStoreSkip;

  @NonNull
  public final TextView testUserType;

  @NonNull
  public final TextView testWithdraw;

  @NonNull
  public final TextView testWxSkip;

  @NonNull
  public final EditText testWxSourceId;

  /**
   * Takes all 25 views by position, and many share a type, so swapping two TextView arguments
   * still compiles and binds the wrong views; bind passes them in the same order as the
   * parameters.
   */
  private PageTestBinding(@NonNull ScrollView rootView, @NonNull TextView testAlipayAuth,
      @NonNull TextView testClip, @NonNull TextView testDebug, @NonNull TextView testGameOffline,
      @NonNull EditText testH5, @NonNull RadioButton testH5ContainerDefault,
      @NonNull RadioGroup testH5ContainerRg, @NonNull RadioButton testH5ContainerSystem,
      @NonNull RadioButton testH5ContainerX5, @NonNull TextView testH5Skip,
      @NonNull RadioButton testHostOfficial, @NonNull RadioGroup testHostRg,
      @NonNull RadioButton testHostTest, @NonNull TextView testNotificationPermission,
      @NonNull TextView testNotificationSetting, @NonNull TextView testNullPointExecption,
      @NonNull TextView testShadowArch, @NonNull EditText testStore, @NonNull EditText testStoreKey,
      @NonNull TextView testStoreSearch, @NonNull TextView testStoreSkip,
      @NonNull TextView testUserType, @NonNull TextView testWithdraw, @NonNull TextView testWxSkip,
      @NonNull EditText testWxSourceId) {
    this.rootView = rootView;
    this.testAlipayAuth = testAlipayAuth;
    this.testClip = testClip;
    this.testDebug = testDebug;
    this.testGameOffline = testGameOffline;
    this.testH5 = testH5;
    this.testH5ContainerDefault = testH5ContainerDefault;
    this.testH5ContainerRg = testH5ContainerRg;
    this.testH5ContainerSystem = testH5ContainerSystem;
    this.testH5ContainerX5 = testH5ContainerX5;
    this.testH5Skip = testH5Skip;
    this.testHostOfficial = testHostOfficial;
    this.testHostRg = testHostRg;
    this.testHostTest = testHostTest;
    this.testNotificationPermission = testNotificationPermission;
    this.testNotificationSetting = testNotificationSetting;
    this.testNullPointExecption = testNullPointExecption;
    this.testShadowArch = testShadowArch;
    this.testStore = testStore;
    this.testStoreKey = testStoreKey;
    this.testStoreSearch = testStoreSearch;
    this.testStoreSkip = testStoreSkip;
    this.testUserType = testUserType;
    this.testWithdraw = testWithdraw;
    this.testWxSkip = testWxSkip;
    this.testWxSourceId = testWxSourceId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no parent layout
    // params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches (third argument false): the parent, if given, only supplies layout
    // params. The addView below does the attaching, and it throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.page_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTestBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out while id still holds the id just tried.
    // Control cannot fall off the end of the block, because its last statement returns.
    missingId: {
      // Lookups run in field order and stop at the first miss. If test_h5 and test_store were both
      // absent, only the name ending in id/test_h5 would be reported, since test_h5 is checked
      // first.
      id = R.id.test_alipay_auth;
      TextView testAlipayAuth = rootView.findViewById(id);
      if (testAlipayAuth == null) {
        break missingId;
      }

      id = R.id.test_clip;
      TextView testClip = rootView.findViewById(id);
      if (testClip == null) {
        break missingId;
      }

      id = R.id.test_debug;
      TextView testDebug = rootView.findViewById(id);
      if (testDebug == null) {
        break missingId;
      }

      id = R.id.test_game_offline;
      TextView testGameOffline = rootView.findViewById(id);
      if (testGameOffline == null) {
        break missingId;
      }

      id = R.id.test_h5;
      // findViewById is generic, so this assignment casts to EditText; likewise the RadioButton
      // and RadioGroup lookups cast to their types. A view of another class under the id throws
      // ClassCastException instead of reaching the null check.
      EditText testH5 = rootView.findViewById(id);
      if (testH5 == null) {
        break missingId;
      }

      id = R.id.test_h5_container_default;
      RadioButton testH5ContainerDefault = rootView.findViewById(id);
      if (testH5ContainerDefault == null) {
        break missingId;
      }

      id = R.id.test_h5_container_rg;
      RadioGroup testH5ContainerRg = rootView.findViewById(id);
      if (testH5ContainerRg == null) {
        break missingId;
      }

      id = R.id.test_h5_container_system;
      RadioButton testH5ContainerSystem = rootView.findViewById(id);
      if (testH5ContainerSystem == null) {
        break missingId;
      }

      id = R.id.test_h5_container_x5;
      RadioButton testH5ContainerX5 = rootView.findViewById(id);
      if (testH5ContainerX5 == null) {
        break missingId;
      }

      id = R.id.test_h5_skip;
      TextView testH5Skip = rootView.findViewById(id);
      if (testH5Skip == null) {
        break missingId;
      }

      id = R.id.test_host_official;
      RadioButton testHostOfficial = rootView.findViewById(id);
      if (testHostOfficial == null) {
        break missingId;
      }

      id = R.id.test_host_rg;
      RadioGroup testHostRg = rootView.findViewById(id);
      if (testHostRg == null) {
        break missingId;
      }

      id = R.id.test_host_test;
      RadioButton testHostTest = rootView.findViewById(id);
      if (testHostTest == null) {
        break missingId;
      }

      id = R.id.test_notification_permission;
      TextView testNotificationPermission = rootView.findViewById(id);
      if (testNotificationPermission == null) {
        break missingId;
      }

      id = R.id.test_notification_setting;
      TextView testNotificationSetting = rootView.findViewById(id);
      if (testNotificationSetting == null) {
        break missingId;
      }

      id = R.id.test_null_point_execption;
      TextView testNullPointExecption = rootView.findViewById(id);
      if (testNullPointExecption == null) {
        break missingId;
      }

      id = R.id.test_shadow_arch;
      TextView testShadowArch = rootView.findViewById(id);
      if (testShadowArch == null) {
        break missingId;
      }

      id = R.id.test_store;
      EditText testStore = rootView.findViewById(id);
      if (testStore == null) {
        break missingId;
      }

      id = R.id.test_store_key;
      EditText testStoreKey = rootView.findViewById(id);
      if (testStoreKey == null) {
        break missingId;
      }

      id = R.id.test_store_search;
      TextView testStoreSearch = rootView.findViewById(id);
      if (testStoreSearch == null) {
        break missingId;
      }

      id = R.id.test_store_skip;
      TextView testStoreSkip = rootView.findViewById(id);
      if (testStoreSkip == null) {
        break missingId;
      }

      id = R.id.test_user_type;
      TextView testUserType = rootView.findViewById(id);
      if (testUserType == null) {
        break missingId;
      }

      id = R.id.test_withdraw;
      TextView testWithdraw = rootView.findViewById(id);
      if (testWithdraw == null) {
        break missingId;
      }

      id = R.id.test_wx_skip;
      TextView testWxSkip = rootView.findViewById(id);
      if (testWxSkip == null) {
        break missingId;
      }

      id = R.id.test_wx_source_id;
      EditText testWxSourceId = rootView.findViewById(id);
      if (testWxSourceId == null) {
        break missingId;
      }

      // This is reached only when all 25 lookups returned non-null, so every public field of the
      // new binding is non-null.
      return new PageTestBinding((ScrollView) rootView, testAlipayAuth, testClip, testDebug,
          testGameOffline, testH5, testH5ContainerDefault, testH5ContainerRg, testH5ContainerSystem,
          testH5ContainerX5, testH5Skip, testHostOfficial, testHostRg, testHostTest,
          testNotificationPermission, testNotificationSetting, testNullPointExecption,
          testShadowArch, testStore, testStoreKey, testStoreSearch, testStoreSkip, testUserType,
          testWithdraw, testWxSkip, testWxSourceId);
    }
    // getResourceName gives the package:type/entry form, so the exception message ends with the
    // full name of the missing id. For example, it ends in id/test_wx_source_id when only that
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
