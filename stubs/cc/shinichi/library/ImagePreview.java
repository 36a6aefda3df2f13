// Stand-in for BigImageViewer's ImagePreview (cc.shinichi.library, not served): a full-screen
// Dialog paging through the images (URLs or file paths, loaded by Glide) from the given index.
// A tap closes it, and so does a vertical drag when drag-close is on. No download button.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private List<String> images = Collections.emptyList();
    private boolean showIndicator = true;
    private boolean enableDragClose;
    private boolean showErrorToast;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        images = Collections.singletonList(image);
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        this.images = images == null ? Collections.emptyList() : new ArrayList<>(images);
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** There is no download button in this stand-in. */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    /** Shows the preview, then resets the settings, so each caller starts from the defaults. */
    public void start() {
        // The library throws IllegalArgumentException when the context is missing, the list is
        // empty or the index is out of range; this stub shows nothing or clamps the index, so
        // index 5 with three images opens the third.
        if (context != null && !images.isEmpty()) {
            show(context, images, Math.max(0, Math.min(index, images.size() - 1)),
                    showIndicator && images.size() > 1, enableDragClose, showErrorToast);
        }
        context = null;
        index = 0;
        images = Collections.emptyList();
        showIndicator = true;
        enableDragClose = false;
        showErrorToast = false;
    }

    private static void show(Context context, List<String> images, int index, boolean indicator,
                             boolean dragClose, boolean errorToast) {
        // A full-screen Dialog over the caller, where the library starts its own preview Activity.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView with no pinch zoom, where the library shows images in a
                // zoomable view.
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnTouchListener(new View.OnTouchListener() {
                    private float downY;

                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        float dy = e.getRawY() - downY;
                        switch (e.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = e.getRawY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (dragClose) {
                                    v.setTranslationY(dy);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (Math.abs(dy) < slop || dragClose && Math.abs(dy) > v.getHeight() / 6f) {
                                    dialog.dismiss();
                                }
                                v.setTranslationY(0);
                                break;
                            default:
                                v.setTranslationY(0);
                        }
                        return true;
                    }
                });
                Glide.with(context).load(images.get(position)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (errorToast) {
                            Toast.makeText(context, "Failed to load the image", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager);
        if (indicator) {
            TextView count = new TextView(context);
            count.setTextColor(Color.WHITE);
            count.setTextSize(16);
            count.setPadding(0, slop * 4, 0, 0);
            count.setText((index + 1) + "/" + images.size());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    count.setText((position + 1) + "/" + images.size());
                }
            });
            root.addView(count, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        pager.setCurrentItem(index, false);
        dialog.setContentView(root);
        dialog.show();
    }
}
