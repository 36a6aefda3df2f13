/*
 * Keeps at most one floating ball, tied to one activity; getInstance closes the previous ball when
 * asked for a different activity. The ball's views are built lazily, on the first show or the
 * first badge update, and added to the activity's content frame. hide, display and close then
 * toggle or detach that same view. A touch listener on the layer tells taps from drags by the
 * system touch slop, keeps drags inside the content frame and, on release, animates the ball to 8
 * dp from the nearer side edge.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Floating customer-service ball with an unread badge, laid over one activity's content. It can
 * be dragged and settles on the nearer side edge; a tap reports onClick.
 */
public class SyFloatView {

    /**
     * Shared instance; getInstance replaces it when given another activity, and destory clears it.
     */
    private static SyFloatView sInstance;

    private Activity mActivity;
    private FrameLayout mLayer;
    private TextView mRedDot;
    private FloatingLayerListener mListener;

    public static synchronized SyFloatView getInstance(Activity activity) {
        // Activities are compared by identity. Closing the old ball first reports onClose to the
        // old listener, and the new instance starts with no listener.
        if (sInstance == null || sInstance.mActivity != activity) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new SyFloatView(activity);
        }
        return sInstance;
    }

    private SyFloatView(Activity activity) {
        mActivity = activity;
    }

    public void setListener(FloatingLayerListener listener) {
        mListener = listener;
    }

    /** Adds the ball to the activity's content if it is not there yet. */
    public void show() {
        if (mActivity == null) {
            return;
        }
        // The layer may already exist from redDotVisible, which builds it without attaching it.
        if (mLayer == null) {
            mLayer = createLayer();
        }
        // The view is attached only once; a repeated show just makes it visible again.
        if (mLayer.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            lp.rightMargin = dp(8);
            // The ball starts at the bottom-right corner, 8 dp from the right and 140 dp above the
            // bottom. Drags then move it by translation, not by these margins.
            lp.bottomMargin = dp(140);
            content.addView(mLayer, lp);
        }
        mLayer.setVisibility(View.VISIBLE);
    }

    /** Shows the ball again after hide(); before show() there is no ball. */
    public void display() {
        if (mLayer != null && mLayer.getParent() != null) {
            mLayer.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mLayer != null) {
            mLayer.setVisibility(View.GONE);
        }
    }

    /** Takes the ball off the screen and reports onClose. */
    public void close() {
        // onClose fires only when the ball was attached, so closing twice reports once.
        if (mLayer != null && mLayer.getParent() != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
            if (mListener != null) {
                mListener.onClose();
            }
        }
    }

    /** Drops the activity and the listener; the next getInstance builds a new ball. */
    public void destory() {
        close();
        mListener = null;
        mLayer = null;
        mActivity = null;
        // Clears the shared reference only if it still points to this instance, so an old instance
        // cannot drop a newer one.
        synchronized (SyFloatView.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Builds the layer if needed, so the badge exists even before show(). Its text and visibility
     * carry over once the ball is shown.
     */
    public void redDotVisible(String count) {
        if (mActivity == null) {
            return;
        }
        if (mLayer == null) {
            mLayer = createLayer();
        }
        mRedDot.setText(count);
        mRedDot.setVisibility(View.VISIBLE);
    }

    public void redDotViewGone() {
        if (mRedDot != null) {
            mRedDot.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private FrameLayout createLayer() {
        FrameLayout layer = new FrameLayout(mActivity);
        layer.setPadding(dp(4), dp(4), dp(4), dp(4));
        layer.setClipToPadding(false);

        ImageView ball = new ImageView(mActivity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(mActivity, R.color.blood_text_55acf1));
        ball.setBackground(circle);
        ball.setImageResource(android.R.drawable.sym_action_chat);
        ball.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        ball.setPadding(dp(14), dp(14), dp(14), dp(14));
        ball.setElevation(dp(4));
        layer.addView(ball, new FrameLayout.LayoutParams(dp(52), dp(52), Gravity.CENTER));

        mRedDot = new TextView(mActivity);
        GradientDrawable dot = new GradientDrawable();
        // A corner radius of half the 18 dp minimum keeps a one-digit badge round and stretches
        // longer counts into a pill.
        dot.setCornerRadius(dp(9));
        dot.setColor(ContextCompat.getColor(mActivity, R.color.blood_text_f1555a));
        mRedDot.setBackground(dot);
        mRedDot.setTextColor(Color.WHITE);
        mRedDot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mRedDot.setGravity(Gravity.CENTER);
        mRedDot.setMinWidth(dp(18));
        mRedDot.setMinHeight(dp(18));
        mRedDot.setPadding(dp(4), 0, dp(4), 0);
        // A higher elevation than the ball's 4 dp keeps the badge drawn over the ball.
        mRedDot.setElevation(dp(5));
        mRedDot.setVisibility(View.GONE);
        layer.addView(mRedDot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // The listener sits on the whole layer, so touches on the badge and on the padding also
        // start taps and drags.
        layer.setOnTouchListener(new DragListener());
        return layer;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. It reads mActivity, so it cannot run after destory.
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class DragListener implements View.OnTouchListener {
        /**
         * Read once, when the layer is built, from the activity's view configuration.
         */
        private final int mSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
        private float mDownX, mDownY, mStartX, mStartY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            View parent = (View) v.getParent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = v.getTranslationX();
                    mStartY = v.getTranslationY();
                    mDragging = false;
                    // Cancelling a running settle animation makes the drag start from where the
                    // ball really is.
                    v.animate().cancel();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX, dy = event.getRawY() - mDownY;
                    // Movement counts as a tap until the finger travels more than the slop from
                    // the down point.
                    if (!mDragging && Math.hypot(dx, dy) > mSlop) {
                        mDragging = true;
                    }
                    if (mDragging && parent != null) {
                        // Bounds keep the ball inside the content frame: the translation ranges
                        // from minus its left edge to the room right of it, and likewise
                        // vertically.
                        v.setTranslationX(clamp(mStartX + dx, -v.getLeft(), parent.getWidth() - v.getRight()));
                        v.setTranslationY(clamp(mStartY + dy, -v.getTop(), parent.getHeight() - v.getBottom()));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mDragging) {
                        if (mListener != null) {
                            mListener.onClick();
                        }
                    } else if (parent != null) {
                        float centre = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
                        // For example, in a frame 1080 px wide, a ball centred at 400 px is left
                        // of 540, so it goes to dp(8). Otherwise its right edge stops 8 dp from
                        // the frame's right edge. Only X is animated; Y stays where the ball was
                        // dropped.
                        float left = centre < parent.getWidth() / 2f ? dp(8) : parent.getWidth() - v.getWidth() - dp(8);
                        v.animate().translationX(left - v.getLeft()).setDuration(200).start();
                    }
                    return true;
                // A cancelled gesture is consumed with neither a click nor a snap.
                case MotionEvent.ACTION_CANCEL:
                    return true;
                default:
                    return false;
            }
        }

        private float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }
    }

    public interface FloatingLayerListener {
        void onClick();

        void onClose();
    }
}
