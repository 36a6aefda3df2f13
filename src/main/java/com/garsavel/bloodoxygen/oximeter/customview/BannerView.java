/*
 * Shows mUris as ViewPager pages, one ImageView per page, plus one dot per page. Only the dot for
 * the selected page is tinted. Auto-advance is a single Runnable, mNext, posted on this view.
 * schedule() cancels it and re-posts it only while mRunning is set and there are at least two
 * pages. Page changes, whether from the timer or from a swipe, call schedule again, so each new
 * page gets a full delay. Detaching cancels the Runnable, and attaching re-arms it if start() had
 * been called.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodBannerViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel with dots. Pages advance on their own between start() and stop(), wrapping
 * from the last to the first.
 */
public class BannerView extends FrameLayout {

    /** setUris type: the entries are image URLs. */
    private static final int TYPE_URL = 1;
    /** setUris type: the entries are drawable resource ids written as strings. */
    private static final int TYPE_RES = 2;

    private final BloodBannerViewBinding mBinding;
    private final List<String> mUris = new ArrayList<>();
    /**
     * Read by ImageAdapter each time it builds a page, so it must be set together with mUris, as
     * setUris does.
     */
    private int mType = TYPE_URL;
    private long mDelayMillis = 3000L;
    /**
     * Set only by start and stop. Attaching, detaching and page changes keep it as it is and only
     * re-post or cancel mNext.
     */
    private boolean mRunning;

    /**
     * Moves one page ahead and wraps. With 3 pages and page 2 showing, next is (2+1)%3 = 0. The
     * jump back to the first page is not smooth-scrolled, because next != 0 is false.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = mUris.size();
            if (count > 1) {
                int next = (mBinding.vpBanner.getCurrentItem() + 1) % count;
                mBinding.vpBanner.setCurrentItem(next, next != 0);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = BloodBannerViewBinding.inflate(LayoutInflater.from(context), this, false);
        addView(mBinding.getRoot());
        // Every selection re-posts mNext from zero, so a manual swipe restarts the delay instead
        // of letting the old timer fire early.
        mBinding.vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                schedule();
            }
        });
    }

    /**
     * Copies the list, so later changes to the caller's list have no effect. A null list gives an
     * empty banner. A new adapter is set each time, which rebuilds the pages from the first one.
     */
    public BannerView setUris(List<String> uris, int type) {
        mUris.clear();
        if (uris != null) {
            mUris.addAll(uris);
        }
        mType = type;
        mBinding.vpBanner.setAdapter(new ImageAdapter());
        mBinding.llIndicator.removeAllViews();
        int size = dp(6);
        // Dots are made only when there are two or more pages. A single image shows no indicator,
        // and selectDot then has nothing to tint.
        for (int i = 0; i < mUris.size() && mUris.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mBinding.llIndicator.addView(dot, lp);
        }
        selectDot(0);
        return this;
    }

    public BannerView setDelayMillis(long delayMillis) {
        mDelayMillis = delayMillis;
        return this;
    }

    /**
     * With fewer than two pages nothing is posted, but mRunning stays set, so a later setUris
     * followed by a page change starts the cycle.
     */
    public void start() {
        mRunning = true;
        schedule();
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mNext);
    }

    /**
     * Removes the pending Runnable first, so at most one mNext is ever queued, however often this
     * is called.
     */
    private void schedule() {
        removeCallbacks(mNext);
        if (mRunning && mUris.size() > 1) {
            postDelayed(mNext, mDelayMillis);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < mBinding.llIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? ContextCompat.getColor(getContext(), R.color.blood_text_55acf1)
                    : ContextCompat.getColor(getContext(), R.color.blood_text_e7e7e7));
            mBinding.llIndicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Cancels before super so no advance fires on a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer only if start() was called and not followed by stop(), because
        // schedule checks mRunning.
        schedule();
    }

    /**
     * Rounds to the nearest pixel. For example, dp(6) at density 3 gives 18.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String uri = mUris.get(position);
            // TYPE_RES entries must be decimal integer strings. Integer.parseInt throws
            // NumberFormatException for anything else.
            if (mType == TYPE_RES) {
                image.setImageResource(Integer.parseInt(uri));
            } else {
                // Glide.with(image) ties the load to that view, so it follows the view's life
                // rather than the Activity's.
                Glide.with(image).load(uri).into(image);
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are added in instantiateItem and removed here. Between those calls the
            // container holds only the pages the ViewPager keeps alive.
            container.removeView((View) object);
        }
    }
}
