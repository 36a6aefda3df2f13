/*
 * Pager adapter over a fixed list of prebuilt views: each page is the list element at its
 * position, added to the container when shown and removed when destroyed.
 */
package com.garsavel.bloodoxygen.oximeter.feature.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> views;

    public ImagePagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;

    }
    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        View view =  views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }
}
