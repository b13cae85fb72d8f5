// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    private XPopup() {
    }

    /**
     * Collects the popup settings and hands them to the popup given to {@link #asCustom}.
     * Several names of a setting are kept, as the app's call sites use them.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.setDismissOnBackPressed(dismiss);
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        public Builder setDismissOnBackPressed(boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.setDismissOnTouchOutside(dismiss);
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.setPopupAnimation(animation);
            return this;
        }

        public Builder setPopupAnimation(PopupAnimation animation) {
            return popupAnimation(animation);
        }

        public Builder animation(PopupAnimation animation) {
            return popupAnimation(animation);
        }

        /** The mask colour behind the popup. */
        public Builder shadowBgColor(int color) {
            popupInfo.setShadowBgColor(color);
            return this;
        }

        public Builder setShadowBgColor(int color) {
            return shadowBgColor(color);
        }

        public Builder maskColor(int color) {
            return shadowBgColor(color);
        }

        public Builder backgroundColor(int color) {
            return shadowBgColor(color);
        }

        public Builder setBackgroundColor(int color) {
            return shadowBgColor(color);
        }

        public Builder bgColor(int color) {
            return shadowBgColor(color);
        }

        public Builder popupColor(int color) {
            return shadowBgColor(color);
        }

        public Builder setPopupColor(int color) {
            return shadowBgColor(color);
        }

        public Builder hasShadowBg(boolean has) {
            popupInfo.setHasShadowBg(has);
            return this;
        }

        public Builder setHasStatusBarShadow(boolean has) {
            popupInfo.setHasStatusBarShadow(has);
            return this;
        }

        public Builder navigationBarColor(int color) {
            popupInfo.setNavigationBarColor(color);
            return this;
        }

        public Builder enableDrag(boolean enable) {
            popupInfo.setEnableDrag(enable);
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.setDestroyOnDismiss(destroy);
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.setPopupPosition(position);
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // A null popup gives null back here, with no info set, whereas the XPopup library's
            // asCustom sets the info on the popup without a check and so throws on null.
            if (popupView != null) {
                popupView.setPopupInfo(popupInfo);
            }
            return popupView;
        }

        public BasePopupView asPopup(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView popupView(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView setPopupView(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView wrap(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, confirmListener);
            asCustom(popupView);
            return popupView;
        }
    }
}
