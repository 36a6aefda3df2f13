/*
 * Contract with two actions: append more items, or reload from the start.
 */
package com.garsavel.bloodoxygen.oximeter.customview.loadmore;

public interface ILoadMore {

    void loadMore();

    void refresh();
}
