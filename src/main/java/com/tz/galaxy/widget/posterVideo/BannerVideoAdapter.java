/*
 * Shows each banner page as either a still image or a PosterVideoView, picked per item as it is
 * bound. Only an item of type 2 at position 0 gets the video view; every other item loads its
 * image path into the ImageView through GlideUtil. The adapter's callback is passed into the video
 * view, so the screen that set it hears the video's play state.
 */
package com.tz.galaxy.widget.posterVideo;

import android.view.View;
import android.widget.ImageView;

import com.example.common.banner.BannerData;
import com.example.common.utils.GlideUtil;
import com.tz.galaxy.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerVideoAdapter extends BaseBannerAdapter<BannerData, BannerVideoAdapter.VideoViewHolder> {
    /**
     * Held by this adapter only, so it goes with the screen that set it; setCallBack applies to
     * the holders bound afterwards.
     */
    private BannerVideoCallBack callBack;

    public void setCallBack(BannerVideoCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onBind(VideoViewHolder holder, BannerData bannerData, int position, int pageSize) {
        holder.bindData(bannerData, position, pageSize);
    }

    @Override
    public VideoViewHolder createViewHolder(View itemView, int viewType) {
        return new VideoViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_video;
    }

    public class VideoViewHolder extends BaseViewHolder<BannerData> {
        private ImageView imageView;
        public PosterVideoView posterVideoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_banner);
            posterVideoView = itemView.findViewById(R.id.poster_video_view);
            // Storing the holder as the view's tag lets code that holds only a page view get back
            // its holder, and from it posterVideoView, with getTag.
            itemView.setTag(this);
        }

        @Override
        public void bindData(BannerData data, int position, int pageSize) {
            // A type-2 item shows video only on the first page; the same item at position 1 falls
            // to the else branch and is drawn as an image from getImagePath, like any other type.
            if (data.getType() == 2) {
                if (position == 0) {
                    imageView.setVisibility(View.GONE);
                    posterVideoView.setVisibility(View.VISIBLE);
                    // For a video item the image path is the play address, and the cover goes to
                    // the thumbnail.
                    posterVideoView.setPlayUrl(data.getImagePath(), data.getCover());
                    if (callBack != null) {
                        // The lambda reads the adapter's callBack field when it fires, so a later
                        // setCallBack is seen. If callBack is null at bind time, no listener is
                        // set, and one set on this view by an earlier bind stays in place.
                        posterVideoView.setCallBackPlayStatus(status -> callBack.status(status));
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    posterVideoView.setVisibility(View.GONE);
                    GlideUtil.loadImage(imageView, data.getImagePath());
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                posterVideoView.setVisibility(View.GONE);
                GlideUtil.loadImage(imageView, data.getImagePath());
            }

        }

    }

    /**
     * Receives the PosterVideoView play state value reported after each tap on the video.
     */
    public interface BannerVideoCallBack {

        void status(int playingType);
    }
}
