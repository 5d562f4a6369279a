/*
 * Horizontal pager: onLayout puts child i at i times the layout width, and the scroll offset
 * decides which page shows. Touches are intercepted once a drag passes the touch slop.
 * onTouchEvent then moves the content with the finger and, on release, picks a page from the
 * velocity or the nearest position and passes it to scrollToPage. scrollToPage starts a Scroller
 * animation that computeScroll applies frame by frame. It also updates currentPage, which onLayout
 * uses to restore the offset.
 */
package com.jalnetor.zxc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side, one page wide each, and snaps to a page after a drag or fling or
 * on scrollToPage. Every page change, programmatic ones too, goes to the PageChangeListener.
 */
public class ScrollLayout extends ViewGroup {
	/**
	 * Release speed in pixels per second, matching computeCurrentVelocity(1000). Any release
	 * faster than this moves one page instead of snapping to the nearest.
	 */
	private static final int SNAP_VELOCITY = 600;
	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastX;
	private boolean dragging;
	private int currentPage = 0;
	private PageChangeListener listener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	/** Moves to the page, animated once laid out, and tells the listener when the page changes. */
	public void scrollToPage(int page) {
		// Clamped to the existing pages; with no children, max(0, min(page, -1)) gives 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		if (dx != 0) {
			// The duration in milliseconds equals the distance in pixels, so moving 480 px takes
			// 480 ms.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
			invalidate();
		}
		if (page != currentPage) {
			currentPage = page;
			if (listener != null)
				listener.onPageSelected(page);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the parent's own measure specs, so every page is measured as wide as
			// the layout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
				child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Done only when no animation is running, so a layout pass in the middle of a scroll does
		// not cut the animation short.
		if (scroller.isFinished())
			scrollTo(currentPage * width, 0);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			// A touch that lands while the scroller is still moving is taken at once, so a moving
			// page can be caught.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - lastX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished())
				scroller.abortAnimation();
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			// Clamped to 0..max so a drag cannot pass the first or last page. A finger moving left
			// (x falling) raises the scroll offset.
			int target = Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x)));
			scrollBy(target - getScrollX(), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			// A positive x velocity is a rightward fling, which goes back one page; a negative one
			// goes forward.
			float velocity = velocityTracker.getXVelocity();
			int page = currentPage;
			if (velocity > SNAP_VELOCITY)
				page = currentPage - 1;
			else if (velocity < -SNAP_VELOCITY)
				page = currentPage + 1;
			else if (getWidth() > 0)
				page = (getScrollX() + getWidth() / 2) / getWidth();
			// With no fling, the nearest page is used: width 480 and scrollX 250 give (250 + 240)
			// / 480 = 1. scrollToPage clamps any fling result that runs past either end.
			scrollToPage(page);
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}
}
