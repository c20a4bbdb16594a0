// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the layout's interface.
package com.scwang.smartrefresh.layout.api;

/**
 * The load-more side of a refresh layout, as handed to OnLoadMoreListener.
 */
public interface RefreshLayout {

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
