/*
 * A grid that shows up to nine images from a list of URLs. Nine CustomImageView children are
 * created once; setUrlList binds the first ones to URLs, hides the rest and requests a layout.
 * onMeasure derives rows, columns and height from the count. onLayout places square cells, or, for
 * a single image, loads the bitmap with Glide and sizes the child to its aspect ratio. Each child
 * reports its fixed index to the click listener.
 */
package com.garsavel.bloodoxygen.oximeter.customview.ninegridlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.anke.common.core.util.SizeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class NineGridlayout extends ViewGroup{
	protected Context mContext;
	/**
	 * Number of URLs currently shown. It drives measuring and layout, and it can exceed the nine
	 * children.
	 */
	private int mSize = 0;
	private List<String> mListData = new ArrayList<>();
	private int width;
	private int height;
	private int gap;
	private int singleWidth; //每个1/3的宽度
	private int rows; //多少行
	private int columns; //多少列
	private NineGridItemClickListener mListener;

	public NineGridlayout(Context context) {
		super(context);
		init(context);
	}

	public NineGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gap = SizeUtils.dp2px(5.0F);
		init(context);
	}


	private void init(Context context) {
		Log.e("mark", "init: " );
		this.mContext = context;
		// These nine children are reused for every list and are never added or removed afterwards.
		for (int i = 0; i < 9; i++) {
			CustomImageView imageView = this.generateImageView(i);
			this.addView(imageView, this.generateDefaultLayoutParams());
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Taken from the spec size whatever the measure mode is, so the grid fills the offered
		// width.
		width = MeasureSpec.getSize(widthMeasureSpec);
		this.generateChildrenLayout(mSize);
		// One image gets a 16:9 box, for example width 1080 gives 607; otherwise rows 2 give 2 *
		// 350 + 15 = 715. No image takes no height.
		if (mSize == 1) {
			height = width * 9 / 16;
		} else {
			// Computed only for the grid case. The single-image layout does not use it.
			singleWidth = (width - 2 * gap) / 3;
			height = mSize == 0 ? 0 : singleWidth * rows + gap * (rows - 1);
		}
		Log.e("mark", "onMeasure: "+height+"======"+width );
		this.setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.e("mark", "onLayout: ===========" );
		this.layoutChildrenView();
	}

	public void setUrlList(List<String> list) {
		// The same URLs in the same order are already shown, so nothing is reloaded.
		if (this.mListData.equals(list)) {
			return;
		}
		this.mListData.clear();
		this.mListData.addAll(list);
		this.mSize = this.mListData.size();
		// Needed so onMeasure recomputes rows and height for the new count.
		this.requestLayout();
		for (int i = 0; i < this.getChildCount(); i++) {
			CustomImageView iv = (CustomImageView) this.getChildAt(i);
			if (i < mSize) {
				iv.setImageUrl(mListData.get(i));
				iv.setVisibility(VISIBLE);
				// A single image keeps its whole picture inside a box matched to its aspect ratio.
				// Grid cells crop to fill their squares.
				if (mSize == 1) {
					iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}else {
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			}else {
				iv.setVisibility(GONE);
			}
		}
	}

	public List<String> getUrlList() {
		// Returns the internal list itself, not a copy, so outside edits bypass setUrlList and its
		// relayout.
		return mListData;
	}

	private void layoutChildrenView() {
		if (mSize == 1) {
			final CustomImageView childrenView = (CustomImageView) this.getChildAt(0);
			// Loading is asynchronous, so this pass does not lay out the child. Its bounds are set
			// only in onResourceReady.
			Glide.with(mContext)
					.asBitmap()
					.load(mListData.get(0))
					.placeholder(R.drawable.blood_ic_placeholder)
					.error(R.drawable.blood_ic_placeholder)
					.skipMemoryCache(true)
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							int bWidth = resource.getWidth();
							int bHeight = resource.getHeight();
							//计算适配后的图片宽度
							int w = bHeight == 0 ? height : (bWidth * height / bHeight);
							if (w > width) {
								w = width;
								int h = (bHeight * w / bWidth);
								childrenView.layout(0, 0, w, h);
							} else {
								childrenView.layout(0, 0, w, height);
							}
						}
					});

		} else {
			// Bounded by the child count too, so a list longer than nine lays out only the first
			// nine.
			for (int i = 0; i < mSize && i < getChildCount(); i++) {
				CustomImageView childrenView = (CustomImageView) this.getChildAt(i);
				int[] position = this.findPosition(i);
				// With singleWidth 350 and gap 15, index 4 in a 3-column grid is row 1, column 1,
				// giving bounds 365, 365, 715, 715.
				int l = (singleWidth + gap) * position[1];
				int t = (singleWidth + gap) * position[0];
				int r = l + singleWidth;
				int b = t + singleWidth;
				childrenView.layout(l, t, r, b);
			}
		}
	}

	/**
	 * Scans row by row for index row * columns + column. An index outside rows * columns leaves
	 * the result at row 0, column 0.
	 */
	private int[] findPosition(int childNum) {
		int[] position = new int[2];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				if ((i * columns + j) == childNum) {
					position[0] = i;//行
					position[1] = j;//列
					break;
				}
			}
		}
		return position;
	}


	public int getGap() {
		return gap;
	}

	/**
	 * Does not request a layout, so the new gap applies only at the next measure.
	 */
	public void setGap(int gap) {
		this.gap = gap;
	}

	/**
	 * 根据图片数量计算行数和列数，4个图片的时候为2 * 2
	 * @param size
	 */
	private void generateChildrenLayout(int size) {
		// One to three images sit in a single row. Zero gives zero columns, but onMeasure then
		// sets the height to 0.
		if (size <= 3) {
			rows = 1;
			columns = size;
		} else if (size <= 6) {
			rows = 2;
			columns = 3;
			// Four images become 2x2. Five or six use 2x3, and seven or more use 3x3.
			if(size == 4) {
				columns = 2;
			}
		} else {
			rows = 3;
			columns = 3;
		}
	}

	/**
	 * The index is captured at creation, so child i always reports i, whatever URL it currently
	 * shows.
	 */
	private CustomImageView generateImageView(final int index) {
		CustomImageView iv = new CustomImageView(this.getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onNineClick(NineGridlayout.this, view, index);
				}
			}
		});
		return iv;
	}

	public void setNineGridClick(NineGridItemClickListener listener){
		mListener = listener;
	}

	public interface NineGridItemClickListener {
		/**
		 * 点击item触发的事件
		 *
		 * @param view     this
		 * @param imageview 图片
		 * @param index    当前图片所处的位置下标
		 */
		void onNineClick(NineGridlayout view, View imageview, int index);
	}

}
