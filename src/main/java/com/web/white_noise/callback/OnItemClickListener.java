/*
 * Single-method callback that a list adapter fires when a whole row is clicked.
 */
package com.web.white_noise.callback;

import android.view.View;

/**
 * Row click of BaseRecyclerViewAdapter; position is the row's adapter position.
 */
public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
