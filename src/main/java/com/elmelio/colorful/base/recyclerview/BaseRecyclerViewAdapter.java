/*
 * Base RecyclerView adapter that shows a list of items or, when the list is null or empty, one
 * placeholder row. getItemCount and getItemViewType test the same emptiness condition, so with no
 * data RecyclerView asks for exactly one TYPE_EMPTY view; onCreateViewHolder inflates the fail
 * layout for it and onBindViewHolder skips onBindData. Subclasses supply onBindData for real rows.
 * Each normal row's tag holds its bound position, which onClick hands to the item-click listener;
 * setData, addData and clearData change mList and redraw everything.
 */
package com.elmelio.colorful.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.colorful.R;
import com.web.white_noise.callback.OnItemChildClickListener;
import com.web.white_noise.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Build a Universal RecyclerView Adapter
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    // 1: no data, 0: normal
    private final int TYPE_EMPTY = 1;
    private final int TYPE_NORMAL = 0;

    protected Context mContext;
    protected List<T> mList;

    /**
     * Inflated for every normal row, while loadLayoutFailId is inflated only for the empty
     * placeholder row.
     */
    private int loadLayoutId;
    private int loadLayoutFailId;

    protected OnItemChildClickListener mOnItemChildClickListener;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context,int loadLayoutId,int loadLayoutFailId){
        mContext = context;
        this.loadLayoutId = loadLayoutId;
        this.loadLayoutFailId = loadLayoutFailId;
    }
    public BaseRecyclerViewAdapter(Context context,int loadLayoutId){
        // Passes the same id twice, so with no data the placeholder row inflates the normal item
        // layout.
        this(context,loadLayoutId,loadLayoutId);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView;
        if (viewType == TYPE_EMPTY){
            contentView = LayoutInflater.from(mContext).inflate(loadLayoutFailId,parent,false);
            // Special holders for known empty layouts
            if (R.layout.error_wallpaper == loadLayoutFailId){
                return (VH) new EmptyWallpaperViewHolder(contentView);
            }else if (R.layout.empty_favorite == loadLayoutFailId){
                return (VH) new EmptyFavoriteViewHolder(contentView);
            }
        }else {
            contentView = LayoutInflater.from(mContext).inflate(loadLayoutId,parent,false);
            // Only normal rows get the adapter as click listener; placeholder rows never reach
            // onClick.
            contentView.setOnClickListener(this);
        }
        // Any fail layout other than the two matched above falls through to a plain
        // BaseRecycleViewHolder.
        return (VH) new BaseRecycleViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Stores the position as an Integer tag that onClick casts back, so this must run for a
        // row before it is clicked.
        holder.itemView.setTag(position);
        // Skips the placeholder row: getItemCount reports 1 with no data, and mList.get(0) would
        // fail on a null or empty list.
        if (mList != null && mList.size() > 0) {
            onBindData(holder, mList.get(position),position);
        }
    }

    public abstract void onBindData(VH holder, T t, int position);

    /**
     * Item click event
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Handling empty data situations
     */
    @Override
    public int getItemViewType(int position) {
        if (mList != null && mList.size() > 0) {
            return TYPE_NORMAL;
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // Example: a null or empty list gives 1, the placeholder row; a list of 3 items gives 3.
        return (mList == null || mList.size() == 0) ? 1 : mList.size();
    }

    //Update data
    public void setData(List<T> list) {
        // Keeps the caller's list itself, not a copy, so later addData and clearData calls change
        // that same list.
        mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Append data
     */
    public synchronized void addData(List<T> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // A null argument leaves mList as a new empty list and sends no change notification.
        if (list != null) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Add single piece of data
     */
    public synchronized void addData(T item) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (item != null) {
            mList.add(item);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clear data
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
        }
        // Notifies even when mList was null so the placeholder row is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Get current collection
     */
    public List<T> getData() {
        return mList;
    }

    /**
     * Set child item click event
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Set item click event
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private class EmptyFavoriteViewHolder extends RecyclerView.ViewHolder {
        private TextView emptyTextView;

        public EmptyFavoriteViewHolder(View itemView) {
            super(itemView);
            emptyTextView = itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Inner, not static, so the refresh lambda reads the adapter's current
     * mOnItemChildClickListener at click time, including one set after this holder was built.
     */
    private class EmptyWallpaperViewHolder extends RecyclerView.ViewHolder{
        private AppCompatButton btnRefresh;

        public EmptyWallpaperViewHolder(View itemView) {
            super(itemView);
            btnRefresh = itemView.findViewById(R.id.btn_refresh);
            btnRefresh.setOnClickListener(v -> {
                if (mOnItemChildClickListener != null){
                    // Reports the button view and the holder's adapter position, which is 0 when
                    // this is the lone placeholder row.
                    mOnItemChildClickListener.onItemChildClick(v,getAdapterPosition());
                }
            });
        }
    }
}
