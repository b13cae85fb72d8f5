// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which is not served here: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header shown by SmartRefreshLayout while it refreshes. */
public interface RefreshHeader {
    View getView();
}
