/*
 * Binds each app record to an item_app row that shows an icon and a name. The "更多应用" entry gets a
 * bundled logo. Every other record's icon is loaded by Glide from mobileImgUrl, or from imgUrl
 * when mobileImgUrl is empty. The name shown is the alias when one is set, otherwise the label.
 */
package com.lanrelio.microschool.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.AppEntity;

public class AppAdapter extends BaseQuickAdapter<AppEntity.DataBean.RecordsBean, BaseViewHolder> {
    public AppAdapter() {
        super(R.layout.item_app);
    }


    @Override
    protected void convert(BaseViewHolder helper, AppEntity.DataBean.RecordsBean item) {
        ImageView imageView=helper.getView(R.id.iv_app);
        // equals is called directly on getLabel(), so every record needs a non-null label. Only an
        // exact match picks the local logo; every other record goes to a network load.
        if (item.getLabel().equals("更多应用")) {
            imageView.setImageResource(R.mipmap.more_app_logo);
        } else {
            //使用Glide加载网络图片
            //mobileImgUrl优先取
            if (TextUtils.isEmpty(item.getMobileImgUrl())) {
                Glide.with(imageView.getContext()).load(item.getImgUrl()).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(item.getMobileImgUrl()).into(imageView);
            }
        }
        //有别名时显示别名，否则显示名称
        if (TextUtils.isEmpty(item.getAlias())) {
            helper.setText(R.id.tv_app_name,item.getLabel());
        }else{
            helper.setText(R.id.tv_app_name,item.getAlias());
        }
    }
}
