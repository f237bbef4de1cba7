/*
 * Binds each HomeListBean.ResBean in the list to an item_play view held by a VideoHolder.
 * onBindViewHolder picks the content by kind. Kind 1 fills a banner with images built from the
 * store address and hides the show view. Any other kind shows the show view, loads the cover into
 * the frame image and queues the item's video address with PreloadManager under its position. The
 * holder records its bound position so that onViewDetachedFromWindow can look the item up again
 * and remove a preload task when the view leaves the window.
 */
package com.elmelio.colorful.ui.details;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmelio.colorful.R;
import com.elmelio.colorful.bean.HomeListBean;
import com.elmelio.colorful.util.MP4Utils;
import com.elmelio.colorful.util.cache.PreloadManager;
import com.elmelio.colorful.view.PlayView;
import com.elmelio.colorful.view.banner.Banner;

import java.util.List;

public class LookListAdapter extends RecyclerView.Adapter<LookListAdapter.VideoHolder> {
    private static final String TAG = "LookListAdapter";
    private static final String SERVER_ADDRESS = "https://media-cdn.example";
    /**
     * The list is kept by reference, not copied, so getItemCount and binding see later changes to
     * the caller's list; the adapter must be notified after such changes.
     */
    private List<HomeListBean.ResBean> videos;


    public LookListAdapter(List<HomeListBean.ResBean> videos) {

        this.videos = videos;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        // attachToRoot is false because the RecyclerView adds the item view itself during layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_play,parent,false);

        return new VideoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: "+position);

        HomeListBean.ResBean video = videos.get(position);
        holder.copyright.setText("@ " + video.getCopyright());
        // Only kind 1 takes the banner branch; every other kind value, including 2, takes the
        // cover-and-preload branch.
        if (video.getKind() == 1) {
            holder.banner.setVisibility(View.VISIBLE);
            holder.banner.setAdapter(new Banner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(Banner banner, ImageView view, String item, int position) {
                    Glide.with(holder.frame.getContext()).load(item).into(view);
                    try {
                        Glide.with(holder.frame.getContext()).load(item).placeholder(R.color.black).into(view);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.banner.setAllowUserScrollable(true);
            holder.banner.setData(MP4Utils.imgListformat(video.getStoreAddr()), null);
            holder.banner.setBannerCurrentItemInternal(3, true);
            // Both branches set the visibility of show and banner because holders are recycled and
            // would otherwise keep the previous item's state.
            holder.show.setVisibility(View.GONE);
            holder.mPosition = position;
        } else {
            holder.show.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the banner's space in the layout, unlike the GONE used for show in
            // the other branch.
            holder.banner.setVisibility(View.INVISIBLE);
            // 加载首帧
            Glide.with(holder.frame.getContext())
                    .load(SERVER_ADDRESS + video.getCoverAddr())
                    .into(holder.frame);
            // mPosition is set in both branches, so onViewDetachedFromWindow looks up the item the
            // holder shows now.
            holder.mPosition = position;
            // The preload task is keyed by the server address joined to the formatted store
            // address, tagged with this adapter position.
            PreloadManager.getInstance(holder.itemView.getContext())
                    .addPreloadTask(SERVER_ADDRESS + MP4Utils.Mp4format(video.getStoreAddr()), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // This uses the position saved at bind time, so it reads whatever item currently sits at
        // that index of videos.
        HomeListBean.ResBean video = videos.get(holder.mPosition);
        if (video.getKind() == 2) {
            PreloadManager.getInstance(holder.itemView.getContext())
                    .removePreloadTask(MP4Utils.Mp4format(SERVER_ADDRESS + video.getStoreAddr()));
        } else {
            PreloadManager.getInstance(holder.itemView.getContext())
                    .removePreloadTask(MP4Utils.Mp4format(SERVER_ADDRESS + video.getStoreAddr()));
        }

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public PlayView mPlayView;
        public Banner banner;
        public FrameLayout mPlayerContainer;
        public ImageButton like, look, btload;
        public TextView copyright;
        public TextView num;
        public AppCompatButton  set;
        public View show;
        private ImageView frame;
        /**
         * Adapter position from the latest onBindViewHolder, read back when the view is detached.
         */
        public int mPosition;

        VideoHolder(View itemView) {
            super(itemView);
            mPlayView = itemView.findViewById(R.id.play_view);
            banner = itemView.findViewById(R.id.banner);
            like = itemView.findViewById(R.id.bt_like);
            look = itemView.findViewById(R.id.bt_look);
            set = itemView.findViewById(R.id.bt_set);
            btload = itemView.findViewById(R.id.bt_load);
            show = itemView.findViewById(R.id.view_show);
            // frame lives inside the PlayView, so it is looked up there rather than on itemView.
            frame = mPlayView.findViewById(R.id.iv_frame);
            mPlayerContainer = itemView.findViewById(R.id.container);
            copyright = itemView.findViewById(R.id.tv_copyright);
            num = itemView.findViewById(R.id.tv_num);
            // Tagging the item view with its holder lets code that has only the view reach these
            // fields.
            itemView.setTag(this);

        }
    }
}
