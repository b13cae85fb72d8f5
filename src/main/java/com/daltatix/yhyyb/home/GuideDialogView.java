/*
 * Shows a full-size overlay that highlights the first game of the list together with a guide
 * button. The caller sets an anchor position and then calls show(parent). show moves the
 * highlighted item down to the anchor's y, binds HomeVm's first game, adds the overlay to the
 * parent and sends an analytics event. Tapping the button records the click in LoginCacheStore,
 * sends another event and dismisses the overlay.
 */
package com.daltatix.yhyyb.home;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import com.lanmelor.AnalyticsEvents;
import com.lanmelor.GameItem4;
import com.lanmelor.GameItemBinder;
import com.lanmelor.LoginCacheStore;
import com.lanmelor.ObfuscatedStrings;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.daltatix.yhyyb.databinding.DialogGuideBinding;
import com.daltatix.yhyyb.utils.WanUtil;

public class GuideDialogView extends FrameLayout {

    private final DialogGuideBinding binding;
    /**
     * Set through setAnchorPosition before show. Only its second value (y) is used, as the top
     * margin of the highlighted item. When it is null the layout's own constraints stay in place.
     */
    private Pair<Integer, Integer> anchorPosition;

    public GuideDialogView(@NonNull Context context) {
        super(context);
        binding = DialogGuideBinding.inflate(LayoutInflater.from(context), this, true);

    }

    @SensorsDataInstrumented
    private void onDialogButtonClick(View v) {
        LoginCacheStore.getInstance().markGuideClicked();
        AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .send();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Safe to call repeatedly: after the first removal the parent is null and only the visibility
     * is set again.
     */
    public void dismiss() {
        setVisibility(GONE);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public GuideDialogView setAnchorPosition(Pair<Integer, Integer> pos) {
        this.anchorPosition = pos;
        return this;
    }

    public void show(FrameLayout parent) {
        if (anchorPosition != null) {
            int topOffset = anchorPosition.second;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.guideView);
            // The top of the item container is tied to the top of guideView with the anchor's y as
            // margin. For example, an anchor y of 300 puts the item 300 px below the overlay's
            // top.
            constraintSet.connect(binding.guideItemContainer.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topOffset);
            constraintSet.applyTo(binding.guideView);
        }

        // HomeVm is looked up from a FragmentActivity. Any other context, or a missing first game,
        // dismisses the overlay before it is added to the parent, so nothing is shown.
        if (!(getContext() instanceof FragmentActivity)) {
            dismiss();
            return;
        }

        GameItem4 gameBean = HomeVm.get((FragmentActivity) getContext()).getFirstGameBean();
        if (gameBean == null) {
            dismiss();
            return;
        }
        gameBean.isGuideItem = true;
        GameItemBinder.bindDefault(binding.guideItemGame, gameBean, WanUtil.createHiddenMediaController(getContext()));
        binding.groupA.setVisibility(GONE);
        binding.groupB.setVisibility(GONE);
        binding.groupB.setVisibility(View.VISIBLE);
        binding.tvBBtn.setOnClickListener(view -> onDialogButtonClick(view));
        // Swallows clicks on the overlay so they don't reach the views below
        binding.getRoot().setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        // The overlay is added only after binding succeeds, and the shown event is sent
        // afterwards, so it is logged only for overlays that were actually added.
        parent.addView(this);
        AnalyticsEvents.newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")).send();
    }

}
