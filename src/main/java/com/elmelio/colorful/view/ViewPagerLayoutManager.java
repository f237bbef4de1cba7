/*
 * Lays out a RecyclerView as full-screen pages and reports page changes to an OnViewPagerListener.
 * A PagerSnapHelper attached with the view makes every scroll end on one page. onLayoutCompleted
 * reports the first layout once. onScrollStateChanged, on settling, reports the page that was left
 * and the page now shown. mPosition holds the last settled page between these calls.
 */
package com.elmelio.colorful.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page per screen, snapping; reports the first layout, and each settled page and the one it left.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Stays NO_POSITION until the first layout with children; after that it holds the last settled
     * page.
     */
    private int mPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is attached when the view is, so flings snap to one page.
        mPagerSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Only the first layout with children fires onInitComplete. Later layouts, such as after a
        // data change, find mPosition already set.
        if (mPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            mPosition = getPosition(getChildAt(0));
            if (mOnViewPagerListener != null) mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Nothing is reported while a drag or fling is still moving.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) return;
        View view = mPagerSnapHelper.findSnapView(this);
        if (view == null) return;
        int[] distance = mPagerSnapHelper.calculateDistanceToFinalSnap(this, view);
        if (distance[0] != 0 || distance[1] != 0) return; // the snap scroll follows
        int position = getPosition(view);
        // For example, settling on 4 after 3 gives onPageRelease(true, 3) and then
        // onPageSelected(4, ...). Settling on the same page again sends no release but repeats
        // onPageSelected.
        if (position != mPosition && mPosition != RecyclerView.NO_POSITION) {
            mOnViewPagerListener.onPageRelease(position > mPosition, mPosition);
        }
        mPosition = position;
        // With 10 items, only position 9 reports isBottom as true.
        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }
}
