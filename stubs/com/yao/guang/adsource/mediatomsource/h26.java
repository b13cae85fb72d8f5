// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// The SDK's event bus entry (obfuscated name kept as the app writes it): posts to EventBus' default bus.
package com.yao.guang.adsource.mediatomsource;

import org.greenrobot.eventbus.EventBus;

public final class h26 {

    private static final h26 INSTANCE = new h26();

    private h26() {
    }

    public static h26 f() {
        return INSTANCE;
    }

    /** Posts the event. */
    public void q(Object event) {
        EventBus.getDefault().post(event);
    }
}
