// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a load-more starts; it ends it with {@link RefreshLayout#finishLoadMore(boolean)} or
 * {@link RefreshLayout#finishLoadMoreWithNoMoreData()}.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
