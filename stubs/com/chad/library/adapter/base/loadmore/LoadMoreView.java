// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library, not served): the load-more footer,
// a layout with one view per state (loading, failed, no more data), shown according to the status.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        mStatus = status;
    }

    public int getLoadMoreStatus() {
        return mStatus;
    }

    /** The default state shows the loading view too: binding the footer starts the next load. */
    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), mStatus == STATUS_DEFAULT || mStatus == STATUS_LOADING);
        holder.setGone(getLoadFailViewId(), mStatus == STATUS_FAIL);
        holder.setGone(getLoadEndViewId(), mStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
