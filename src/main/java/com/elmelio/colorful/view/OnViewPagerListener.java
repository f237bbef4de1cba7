/*
 * Callbacks from ViewPagerLayoutManager as its full-screen pages are laid out, left and settled
 * on.
 */
package com.elmelio.colorful.view;

public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page was left; isNext: the pager moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** The pager settled on a page; isBottom: it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
