// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which is not served here: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Told when a refresh starts. */
public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
