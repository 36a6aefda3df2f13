/*
 * Tells the adapter library which layout to inflate as the load-more footer, and which child of it
 * to show for the loading, failed and ended states. Each id names a view in
 * blood_layout_load_more.
 */
package com.garsavel.bloodoxygen.oximeter.customview.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.garsavel.bloodoxygen.oximeter.R;

/**
 * The lists' footer: loading, failed (tap to retry) and no-more states of blood_layout_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.blood_layout_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
