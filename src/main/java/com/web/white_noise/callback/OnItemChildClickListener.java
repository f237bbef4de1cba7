/*
 * Single-method callback that a list fires for a click on one view inside a row.
 */
package com.web.white_noise.callback;

import android.view.View;

/**
 * Click on a view inside a row; view is the clicked child, position the row's adapter position.
 */
public interface OnItemChildClickListener {
    public void onItemChildClick(View view, int position);
}
