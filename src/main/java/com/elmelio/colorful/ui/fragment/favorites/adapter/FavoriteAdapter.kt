/*
 * Binds each favorite wallpaper row by reading its item from mList. It loads the cover image with
 * Glide from a fixed host prefix plus coverAddr and marks kind 2 items with a play icon. It shows
 * an entry-count badge from MP4Utils.imgListformat. The favorite button forwards clicks to the
 * item-child listener. A bottom spacer appears on the last row. The base adapter receives both the
 * item layout and the empty-favorites layout.
 */
package com.elmelio.colorful.ui.fragment.favorites.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elmelio.colorful.R
import com.elmelio.colorful.base.recyclerview.BaseRecycleViewHolder
import com.elmelio.colorful.base.recyclerview.BaseRecyclerViewAdapter
import com.elmelio.colorful.bean.HomeListBean
import com.elmelio.colorful.util.MP4Utils

class FavoriteAdapter(context: Context) :
    BaseRecyclerViewAdapter<HomeListBean.ResBean?, BaseRecycleViewHolder?>(
        context,
        R.layout.item_wallpaper,
        R.layout.empty_favorite
    ) {
    val context: Context
    var TAG: String = "FavoriteAdapter"

    init {
        this.context = context
    }

    override fun onBindData(holder: BaseRecycleViewHolder?, bean: HomeListBean.ResBean?, position: Int) {
        // With a null or empty list this does nothing, and the bean parameter is not used; the
        // item is always taken from mList by position.
        if (mList != null && mList.size > 0) {
            val bean = mList[position]

            Glide.with(context)
                .load("https://img.example" + bean!!.coverAddr)
                .into(holder?.getView<View?>(R.id.img_wallpaper) as ImageView)

            if (bean!!.kind == 2) {
                (holder?.getView<View?>(R.id.img_play) as ImageView).visibility = View.VISIBLE
            }
            // The badge appears only for two or more entries; three entries show "3". A reused row
            // hides the badge of its earlier item.
            val count: Int = MP4Utils.imgListformat(bean!!.storeAddr).size
            if (count > 1) {
                (holder?.getView<View?>(R.id.tv_count) as TextView).visibility = View.VISIBLE
                (holder?.getView<View?>(R.id.tv_count) as TextView).text = count.toString()
            } else {
                (holder?.getView<View?>(R.id.tv_count) as TextView).visibility = View.GONE
            }
            val favoriteView = holder?.getView<View?>(R.id.img_favorite) as ImageView
            favoriteView.visibility = View.VISIBLE
            // The position is read with getAdapterPosition when the click happens, so it reflects
            // moves and removals made after binding, such as unfavoriting an earlier row.
            favoriteView.setOnClickListener(
                View.OnClickListener { view ->
                    if (mOnItemChildClickListener != null) {
                        mOnItemChildClickListener.onItemChildClick(
                            view,
                            holder!!.getAdapterPosition()
                        )
                    }
                })

            // Only the last item shows the bottom spacer
            if (mList.size - 1 == position) {
                holder?.getView<View?>(R.id.view_bt)?.visibility = View.VISIBLE
            } else {
                holder?.getView<View?>(R.id.view_bt)?.visibility = View.GONE
            }
        }
    }
}
