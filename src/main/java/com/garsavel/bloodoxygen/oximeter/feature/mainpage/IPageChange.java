package com.garsavel.bloodoxygen.oximeter.feature.mainpage;

/**
 * Every fragment in the main pager must implement this, because MainActivity.notifyFragment casts
 * each fragment to it without checking.
 */
public interface IPageChange {
    /**
     * Called when the page becomes the selected one.
     * @param title the title of the selected tab
     */
    void onPageSelected(String title);

    /**
     * Called when another page is selected.
     */
    void onPageUnSelected();
}
