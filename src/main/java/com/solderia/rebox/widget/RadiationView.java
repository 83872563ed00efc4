/*
 * Places child views on a ring around the view's center, slowly turns the ring, and draws a line
 * from the center to each item. Each non-center child carries a RadiationItem tag whose state sets
 * its size, its share of the circle through weightMap and its line color through colorMap. The
 * child with id_footer_view is sized from its layout params and centered. A background thread
 * advances rotationAngle every 50 ms and posts to a static handler, whose requestLayout makes
 * onLayout place the items at the new angle and record their centers, which onDraw then reads.
 * Child clicks, wired up during measuring, are forwarded to the item click listener with a flag
 * for the center view.
 */
package com.solderia.rebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solderia.rebox.R;
import com.solderia.rebox.Utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
Description: weight control view with center and angel control
 */

public class RadiationView extends ViewGroup {

	/**
	 * Message code the rotation thread posts; the handler answers it with requestLayout.
	 */
	private static final int MSG_WHAT_ROTATION = 0x09;
	// items laid out around the center by weight
	private List<RadiationItem> items = new ArrayList<RadiationItem>();

	// view diameter size of ViewGroup
	private int radius; 
	private Paint paint;
	/**
	 * Grows by the thread's velocity per tick without bound; onLayout reduces its own copy modulo
	 * 360.
	 */
	private double rotationAngle; // rotation angle around the center
	/**
	 * Set to a twelfth of radius in onMeasure and subtracted from each item's distance to the
	 * center.
	 */
	private float edgeMargin;// margin between view edge and item

	private OnItemViewClickListener itemClickListener;

	/**
	 * Static, so a single handler serves all instances; initView points it at the newest view, and
	 * every instance's thread posts through it.
	 */
	private static ViewHandler handler;

	private String logTag = getClass().getSimpleName();
	
	/**
	 * One thread per instance, started in the constructor; it ends when the view is detached from
	 * its window (onDetachedFromWindow interrupts it).
	 */
	Thread rotateThread = new Thread(new RotateRunnable(0.25f), "RadiationViewThread");
	/**
	 * When false the thread keeps ticking but leaves the angle unchanged.
	 */
	private boolean needToRefresh = true;

	public RadiationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPadding(0, 0, 0, 0);
		initView();
		if (!rotateThread.isAlive()) {
			rotateThread.start();
		}
	}

	public RadiationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(0, 0, 0, 0);
		initView();
		if (!rotateThread.isAlive()) {
			rotateThread.start();
		}
	}

	public RadiationView(Context context) {
		super(context);
		setPadding(0, 0, 0, 0);
		initView();
		if (!rotateThread.isAlive()) {
			rotateThread.start();
		}
	}

	private void initView() {
		// Handler以弱引用持有当前View，View变化时重新创建
		if (handler == null || this != handler.getView()) {
			handler = new ViewHandler(this);
		}

		// The paint is created once; lines are drawn with an 8-pixel stroke.
		if (paint != null) {
			return;
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(8);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// get measured width and height
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);

		LayoutParams lp = getLayoutParams();
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		// Unless both specs are EXACTLY, the size comes from the layout params; 0 there, or the
		// negative MATCH_PARENT/WRAP_CONTENT values, fall back to the smaller screen side.
		if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
			LogUtils.log(logTag, "wSpec not all EXACTLY");
			wSize = lp.width;
			hSize = lp.height;
			wSize = wSize <= 0 ? getDefaultWidth() : wSize;
			hSize = hSize <= 0 ? getDefaultWidth() : hSize;
		}
		setMeasuredDimension(wSize, hSize);

		// set smaller value as
		// radius of Radiation view
		radius = Math.min(getMeasuredWidth(), getMeasuredHeight());

		// measure subviews
		int count = getChildCount();
		int mode = MeasureSpec.EXACTLY;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Every visible non-center child must carry a RadiationItem tag, since getItemSize
			// reads its state without a null check.
			RadiationItem subItem = (RadiationItem) child.getTag();

			// Listeners are reattached on each measure pass, GONE children included, so child
			// clicks reach onChildClick.
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onChildClick(arg0);
				}
			});
			if (child.getVisibility() == View.GONE) {
				continue;
			}
            int childId = child.getId();
			//configure central view size
            int spec;
			if (childId == R.id.id_footer_view) {
				// The center child's layout params must hold positive pixel sizes; the smaller one
				// becomes its exact square size.
				int childSize = Math.min(child.getLayoutParams().width, child.getLayoutParams().height);
				spec = MeasureSpec.makeMeasureSpec(childSize, mode);
			} else {
				// Items get a square a quarter of radius wide, a twelfth if disabled. Example:
				// radius 600 gives 150, or 50 when disabled.
				int cWidth = getItemSize(subItem);
				spec = MeasureSpec.makeMeasureSpec(cWidth, mode);
			}
            child.measure(spec, spec);
		}

		// Example: radius 600 gives a margin of 50.
		edgeMargin = radius * (1 / 12f);
	}

	private int getItemSize(RadiationItem subItem) {
		if (subItem.getState() == RadiationItem.ItemState.DISABLE) {
			return (int) (radius * 0.25f/3);
		} else {
			return (int) (radius*0.25f);
		}
	}

	/**
	 * get default width
	 */
	private int getDefaultWidth() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// radius holds the smaller side, so half of it bounds the ring.
		int layoutRadius = radius;
		int childCount = getChildCount();
		float childCenterX;
		float childCenterY;

		// Get total weight of all items
		int totalWeight = getTotalWeight();

		double startAngle = rotationAngle;

		// Lay out each subViews
        float yxRation = getHeight() * 1.0f / getWidth();
        // Degrees per weight unit; it stays 0 with no items, leaving every item at the start
        // angle. Example: weights 2, 1, 1 give 90 degrees per unit, placing items at the start
        // angle, +180 and +270.
        float angelDelay = 0;
        if (totalWeight > 0) {
            angelDelay = 360f / totalWeight;
        }
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			RadiationItem subViewItem = (RadiationItem) child.getTag();
			// Untagged or GONE children add no angle; of these only the center view is placed, at
			// the middle with its measured size.
			if (null == subViewItem || child.getVisibility() == GONE) {
                if (child.getId() == R.id.id_footer_view) {
                    int cWidth = child.getMeasuredWidth();
                    int cHeight = child.getMeasuredHeight();
                    int cl = getWidth() / 2 - cWidth / 2;
                    int ct = getHeight() / 2 - cHeight / 2;

                    child.layout(cl, ct, getWidth() / 2 + cWidth / 2, getHeight() / 2 + cHeight / 2);
                }
                continue;
            }

            int cWidth = getItemSize(subViewItem);
            startAngle %= 360;
            // Distance from the view center to the item center. Example: radius 600, item 150 and
            // margin 50 give 300 - 75 - 50 = 175.
            float tmp = layoutRadius / 2f - cWidth / 2f - edgeMargin;

            float lengthRation = 1;
            // Disabled items sit at 0.66 of their distance, pulled toward the center.
            if (subViewItem.getState() == RadiationItem.ItemState.DISABLE) {
                lengthRation = 0.66f;
            }
            // Angle 0 points right, and because screen y grows downward, rising angles turn
            // clockwise; the y offset is scaled by height/width, so a non-square view gives an
            // ellipse.
            childCenterX = getWidth() / 2
                    + Math.round(tmp * Math.cos(Math.toRadians(startAngle))) * lengthRation;
            childCenterY = getHeight() / 2
                    + Math.round(tmp * Math.sin(Math.toRadians(startAngle))) * lengthRation * yxRation;

            int cl = (int) (childCenterX - cWidth * 0.5f);
            int ct = (int) (childCenterY - cWidth * 0.5f);

            child.layout(cl, ct, cl + cWidth, ct + cWidth);
            // The recorded center is what onDraw draws the line to, so lines follow the last
            // layout.
            subViewItem.setCenter(cl + cWidth / 2, ct + cWidth / 2);

            // Advances the angle by this item's weight share for the next item.
            startAngle += angelDelay * getItemWeight(subViewItem);
        }
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
        // Fills the whole view white before drawing the lines under the children.
        canvas.drawARGB(255, 255,255,255);
        // 绘制中心到每个子View的连线
		for (RadiationItem subViewItem : items) {
			float childCenterX = subViewItem.getCenter().getX();
			float childCenterY = subViewItem.getCenter().getY();
			getItemSize(subViewItem);

			// colorMap needs an entry for each state in use, since its value is unboxed to an int.
			paint.setColor(RadiationItem.colorMap.get(subViewItem.getState()));
			canvas.drawLine(centerX, centerY, childCenterX, childCenterY, paint);
		}
	}

	/**
	 * get item weight
	 */
	private int getItemWeight(RadiationItem item) {
		int itemWeight = 0;
		if (item != null) {
			// A null item weighs 0 and adds no angle.
			itemWeight = RadiationItem.weightMap.get(item.getState());
		}
		return itemWeight;
	}

	/**
	 * get total weight
	 */
	private int getTotalWeight() {
		int totalWeight = 0;
		for (int i = 0; i < items.size(); i++) {
            // Sums over the items given to addItem, not over the children, so the angle per unit
            // depends on that list.
            totalWeight += RadiationItem.weightMap.get(items.get(i).getState());
        }

		return totalWeight;
	}

	private void onChildClick(View view) {
		if (itemClickListener == null) {
			return;
		}
		boolean isRefreshView = false;
        // click on the center view
		if (view.getId() == R.id.id_footer_view) {
			isRefreshView = true;
		}

		RadiationItem subItem = null;
		// A tag of another type is caught and the listener gets a null item; untagged children
		// also yield null.
		try {
			subItem = (RadiationItem) view.getTag();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		itemClickListener.onItemViewClick(view, subItem, isRefreshView);
	}
	
	private void onItemAdded(RadiationItem subItem) {
		
	}

	/**
	 * add an item for lay out
	 */
	public void addItem(RadiationItem ncVItem) {
		// Only the list used for weights and lines changes; no child view is added and no layout
		// is requested.
		this.items.add(ncVItem);
		onItemAdded(ncVItem);
	}

	/**
	 * set item view click listener
	 */
	public void setOnItemViewClickListener(OnItemViewClickListener listener) {
		// Null is ignored, so a set listener cannot be cleared this way.
		if (listener != null) {
			itemClickListener = listener;
		}
	}

	public void setIsNeedToRefresh(boolean isToRefresh) {
		this.needToRefresh = isToRefresh;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Interrupting wakes the thread from its sleep, which ends its loop.
		rotateThread.interrupt();
	}

	private static class ViewHandler extends Handler {

		/**
		 * Held weakly, so the static handler does not keep the view alive.
		 */
		private WeakReference<RadiationView> viewRef;

		public ViewHandler(RadiationView v) {
			viewRef = new WeakReference<RadiationView>(v);
		}

		public RadiationView getView() {
			RadiationView view = null;
			if (viewRef != null) {
				view = viewRef.get();
			}
			return view;
		}

		@Override
		public void handleMessage(Message msg) {
			int whatResId = msg.what;
			// Messages that arrive after the view was collected are dropped.
			if (viewRef.get() == null) {
				return;
			}
			switch (whatResId) {
			case MSG_WHAT_ROTATION:
				// Runs on the handler's looper thread, so the relayout happens there and not on
				// the rotation thread.
				viewRef.get().requestLayout();
				break;
			}
		}
	}

	/**
	 * add value of current angel by specific velocity, refresh view per frame
	 */
	private class RotateRunnable implements Runnable {
		int remainingTicks = 9;
		private float velocity;
		/**
		 * Counts only ticks that moved the angle; paused ticks are not counted.
		 */
		int ticks;

		public RotateRunnable(float speed) {
			velocity = speed;
		}

		@Override
		public void run() {
			
			// remainingTicks is never changed here, so the loop ticks every 50 ms until the thread
			// is interrupted.
			while (remainingTicks > 0) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}

				if (!needToRefresh) { // disable refresh
					continue;
				}

				// Example: 0.25 degrees per 50 ms tick is 5 degrees a second, a full turn in 72
				// seconds.
				rotationAngle += velocity;
				handler.sendEmptyMessage(MSG_WHAT_ROTATION);
				ticks++;
			}
			LogUtils.log(logTag, "refreshing end:");
		}
	}

	public interface OnItemViewClickListener {
		public void onItemViewClick(View view,
				RadiationItem ncRadiationItem, boolean isCenterItem);
	}
}
