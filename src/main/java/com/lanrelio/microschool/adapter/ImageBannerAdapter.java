/*
 * Supplies pages to the Banner widget. Each page is a full-size, center-cropped ImageView built in
 * code rather than inflated. On bind, Glide loads the entry's picture, and a tap opens
 * WebViewActivity with that entry's url and name. The constructor casts its context to
 * HomePageActivity, so only that activity can host this adapter; any other context throws
 * ClassCastException.
 */
package com.lanrelio.microschool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.entity.ComplexBannerEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<ComplexBannerEntity.DataBean, ImageBannerAdapter.BannerViewHolder> {

    private onItemClickListener onItemClickListener;
    /**
     * Same list the base class receives; only the reference is stored, not a copy.
     */
    private List<ComplexBannerEntity.DataBean> datas;
    private HomePageActivity context;


    public ImageBannerAdapter(Context context, List<ComplexBannerEntity.DataBean> datas) {
        super(datas);
        this.datas = datas;
        this.context = (HomePageActivity) context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center crop fills the whole page and trims whatever overflows, so pictures of any aspect
        // ratio cover the banner.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ComplexBannerEntity.DataBean data, int position, int size) {
        Glide.with(holder.imageView.getContext()).load(data.getPicture()).into(holder.imageView);
        // The listener is replaced on each bind, so a recycled page opens the entry currently
        // bound to it.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(context,WebViewActivity.getIntent(context,data.getUrl(), data.getName()));
            }
        });
    }

    /**
     * Holds the page's ImageView, which is the holder's whole item view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    interface onItemClickListener {
        void onItemClick();
    }
}
