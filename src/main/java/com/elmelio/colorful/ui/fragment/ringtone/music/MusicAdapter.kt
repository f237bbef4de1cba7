/*
 * Fills each music row with an icon chosen by the entry's random value, a play or pause image, the
 * title, the instruments text and a mm:ss duration. Tapping the icon first posts this adapter's
 * kid on the RxBus "KID" topic, so other list pages can clear their own flags. It then flips that
 * entry's isPlaying flag and asks the host, cast to OnMusicItemClickListener, to start or stop
 * playback. Finally it clears the flag on every other entry and redraws all rows.
 */
package com.elmelio.colorful.ui.fragment.ringtone.music

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elmelio.colorful.R
import com.elmelio.colorful.base.recyclerview.BaseRecycleViewHolder
import com.elmelio.colorful.base.recyclerview.BaseRecyclerViewAdapter
import com.elmelio.colorful.bean.MusicListBean
import com.elmelio.colorful.manager.OnMusicItemClickListener
import com.elmelio.colorful.util.RxBus

/**
 * The context is cast to OnMusicItemClickListener on every tap, so it must implement that
 * interface; kid is used only as the value posted on "KID".
 */
class MusicAdapter(val context: Context, val kid: Int) :
    BaseRecyclerViewAdapter<MusicListBean.ResBean,
            BaseRecycleViewHolder>(context, R.layout.item_music, R.layout.empty_favorite) {

    var TAG = "MusicAdapter"

    /**
     * The row is read from mList at position, not from the bean parameter. A random value other
     * than 1, 2 or 3 loads no icon, so a recycled view keeps the image it had.
     */
    override fun onBindData(holder: BaseRecycleViewHolder?, bean: MusicListBean.ResBean, position: Int) {
        if (null != mList && mList.size > 0) {
            var bean = mList[position]
            when (bean.random) {
                1 -> Glide.with(context).load(R.mipmap.ic_mus_item1).into(holder?.getView(R.id.imageView) as ImageView)
                2 -> Glide.with(context).load(R.mipmap.ic_mus_item2).into(holder?.getView(R.id.imageView) as ImageView)
                3 -> Glide.with(context).load(R.mipmap.ic_mus_item3).into(holder?.getView(R.id.imageView) as ImageView)
            }
            if (bean.isPlaying) {
                Glide.with(context).load(R.drawable.ic_start).into(holder?.getView(R.id.ic_stop) as ImageView)
            } else {
                Glide.with(context).load(R.drawable.ic_stop).into(holder?.getView(R.id.ic_stop) as ImageView)
            }
            (holder?.getView(R.id.tv_tag) as TextView).text = bean.title
            // An empty instruments string falls back to the txt9 text.
            if (bean.instruments == "") {
                (holder?.getView(R.id.tv_zz) as TextView).text = context.getString(R.string.txt9)
            } else {
                (holder?.getView(R.id.tv_zz) as TextView).text = bean.instruments
            }

            (holder?.getView(R.id.tv_time) as TextView).text = formatSecondsToMinutes(bean.duration)
            (holder?.getView(R.id.imageView) as ImageView).setOnClickListener {
                //判断是不是当前列表。
                RxBus.getInstance().post("KID", kid)

                // position is captured when the row is bound; notifyDataSetChanged below rebinds
                // every row, so each listener is set again with current data.
                if (mList.get(position).isPlaying) {
                    //暂停播放
                    mList.get(position).isPlaying = false
                    (context as OnMusicItemClickListener).ceaseMusicServiceFlag()
                } else {
                    //开始播放
                    (context as OnMusicItemClickListener).startMusicService(mList, position)
                    mList.get(position).isPlaying = true
                }
                // After a tap, at most the tapped entry has isPlaying set in this list.
                for (i in 0 until mList.size) {
                    if (i != position) {
                        mList.get(i).isPlaying = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Integer division and remainder split the total, e.g. 125 gives 2 and 5, shown as "02:05";
     * hours are not split out, so 3725 shows "62:05".
     */
    fun formatSecondsToMinutes(seconds: Int): String {
        val minutes = seconds / 60 // 计算分钟数
        val remainingSeconds = seconds % 60 // 计算剩余的秒数

        // 使用格式化字符串以确保总是有两位数，不足的用0填充
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
