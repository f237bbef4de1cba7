/*
 * Binds wallpaper list entries into item_wallpaper rows. Glide loads each cover from a fixed host
 * plus the entry's coverAddr. A kind 2 entry shows the play icon, and a kind 1 entry shows a count
 * badge when its storeAddr yields more than one image.
 */
package com.elmelio.colorful.ui.fragment.home.adapter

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

class HomeAdapter(val context: Context) :
    BaseRecyclerViewAdapter<HomeListBean.ResBean, BaseRecycleViewHolder>
        (context,R.layout.item_wallpaper){
    var TAG="HomeAdapter"
    override fun onBindData(
        holder: BaseRecycleViewHolder?,
        bean: HomeListBean.ResBean,
        position: Int
    ) {
       // An empty or null list skips binding entirely, leaving the row's views as they were.
       if (null!=mList&&mList.size>0){
           // Reads the entry from mList by position instead of using the bean argument.
           val item = mList[position]
           Glide.with(context)
               .load("https://cdn.example"+item.coverAddr)
               .into(holder!!.getView<ImageView>(R.id.img_wallpaper))
           // Kinds other than 1 and 2 change neither the play icon nor the badge.
           if (item.kind==2){
               holder!!.getView<ImageView>(R.id.img_play).visibility=View.VISIBLE
               holder!!.getView<TextView>(R.id.tv_count).visibility=View.GONE
           }else if(item.kind==1){
               holder!!.getView<ImageView>(R.id.img_play).visibility=View.GONE
               var count = MP4Utils.imgListformat(item.storeAddr).size
               // For example, three entries from imgListformat show "3", while a single entry
               // hides the badge.
               if (count>1){
                   holder.getView<TextView>(R.id.tv_count).visibility=View.VISIBLE
                   holder.getView<TextView>(R.id.tv_count).text=count.toString()
               } else {
                   // recycled views may still show a count from an earlier item
                   holder.getView<TextView>(R.id.tv_count).visibility=View.GONE
               }

           }
       }
    }
}
