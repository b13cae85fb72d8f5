// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// In-app purchase: billing is not served, so every purchase answers unpaid through the failure callback.
package com.yao.guang.base.services.function;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FunctionInnerBuy {

    /** Failure code of a purchase that was not paid. */
    public static final int CODE_UNPAID = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts a purchase; answers on the main thread. */
    public void b0(Activity activity, int payMode, b buyInfo, OnPaid onPaid, OnFailed onFailed) {
        mainHandler.post(() -> onFailed.onFailed(new ErrorInfo(CODE_UNPAID, "unpaid: " + buyInfo.commodityId)));
    }

    /** What to buy. */
    public static class b {
        String commodityId = "";
        int commodityNum;
        String extra = "";

        public void e(String commodityId) {
            this.commodityId = commodityId;
        }

        public void f(int commodityNum) {
            this.commodityNum = commodityNum;
        }

        public void g(String extra) {
            this.extra = extra;
        }
    }

    /** A paid order. */
    public static class c {
        private final String orderId;

        public c(String orderId) {
            this.orderId = orderId;
        }

        public String b() {
            return orderId;
        }
    }

    /** Why a purchase did not go through. */
    public static class ErrorInfo {
        private final int code;
        private final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public interface OnPaid {
        void onPaid(c result);
    }

    public interface OnFailed {
        void onFailed(ErrorInfo error);
    }
}
