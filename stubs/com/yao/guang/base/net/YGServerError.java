// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// A Volley error that carries the server's own error code.
package com.yao.guang.base.net;

import com.android.volley.VolleyError;

public class YGServerError extends VolleyError {

    private final int errorCode;

    public YGServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
