/*
 * Wraps a RecyclerView row view and caches child lookups by id in a SparseArray, so repeated
 * getView calls for one id run findViewById only once.
 */
package com.elmelio.colorful.base.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mView = new SparseArray<>();
    private View mConvertView;

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * The cast is unchecked: asking for the wrong view type throws ClassCastException where the
     * result is used.
     */
    public <T extends View> T getView (int viewId){
        View view = mView.get(viewId);
        if (view == null){
            view = mConvertView.findViewById(viewId);
            mView.put(viewId,view);
        }
        return (T) view;
    }

    public View getConvertView(){
        return mConvertView;
    }
}
