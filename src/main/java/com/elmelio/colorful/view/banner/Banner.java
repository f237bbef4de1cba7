/*
 * Shows a row of pages, one per model, in a ViewPager with a tip line laid over its bottom.
 * setData inflates one page per model, lets the Adapter fill it, wires its click to the Delegate
 * and replaces the pager's adapter. Page changes update the tip through showTip. The swipe lock in
 * BannerPager blocks only user touch, so setBannerCurrentItemInternal can still move the pages.
 */
package com.elmelio.colorful.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.colorful.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An image pager: one bga_banner_item_image page per model, filled by the Adapter, with a tip line.
 */
public class Banner extends RelativeLayout {
    private final BannerPager mViewPager;
    private final TextView mTipTv;
    private Adapter mAdapter;
    private Delegate mDelegate;
    private List<String> mTips;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is built in code and fills the banner, and the tip TextView is added after it
        // so it draws on top.
        mViewPager = new BannerPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipTv = new TextView(context);
        mTipTv.setTextColor(Color.WHITE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        tipParams.addRule(CENTER_HORIZONTAL);
        addView(mTipTv, tipParams);
        // Uses addOnPageChangeListener, so the tip keeps updating even after
        // setOnPageChangeListener replaces its own single listener.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> models, @Nullable List<String> tips) {
        mTips = tips;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            View view = View.inflate(getContext(), R.layout.bga_banner_item_image, null);
            // Without an Adapter, each page keeps the bare bga_banner_item_image layout.
            if (mAdapter != null) mAdapter.fillBannerItem(this, view, models.get(i), i);
            view.setOnClickListener(v -> {
                if (mDelegate != null) mDelegate.onBannerItemClick(this, v, models.get(position), position);
            });
            views.add(view);
        }
        // Each call replaces all pages. Views are built once per setData and reused by Pages as
        // the pager adds and removes them.
        mViewPager.setAdapter(new Pages(views));
        // The pager fires onPageSelected only on changes, so the first page's tip is set here.
        showTip(0);
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        // false blocks swiping, both by intercepting and by direct touch. Programmatic moves still
        // work.
        mViewPager.mAllowUserScrollable = allowUserScrollable;
    }

    public void setBannerCurrentItemInternal(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // ViewPager keeps this as a single listener slot, separate from the list that holds the
        // tip listener, so a second call replaces the first.
        mViewPager.setOnPageChangeListener(listener);
    }

    private void showTip(int position) {
        mTipTv.setText(mTips == null ? null : mTips.get(position));
    }

    public interface Adapter<V extends View, M> {
        /**
         * Called through a raw type, so a model or view of the wrong type fails only at fill time,
         * as a ClassCastException.
         */
        void fillBannerItem(Banner banner, V itemView, M model, int position);
    }

    public interface Delegate {
        void onBannerItemClick(Banner banner, View itemView, Object model, int position);
    }

    private static class Pages extends PagerAdapter {
        private final List<View> mViews;

        Pages(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are added on instantiate and removed on destroy, so a reused view is never in
            // the container twice.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private static class BannerPager extends ViewPager {
        boolean mAllowUserScrollable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning false stops the pager from taking swipes, while children still get their
            // touches, so page clicks still work.
            return mAllowUserScrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mAllowUserScrollable && super.onTouchEvent(ev);
        }
    }
}
