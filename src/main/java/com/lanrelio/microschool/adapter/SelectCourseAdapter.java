/*
 * Binds one course entry per row: a subject heading, an info line, up to two resource previews and
 * a background image chosen from the subject name. Each call to convert writes every view of the
 * recycled row, either with an entry's data or with blank values, so nothing carries over from the
 * row's previous item. Tapping a filled preview builds an Intent with
 * ResourcePlayActivity.getIntent from that resource's ids and starts it through ActivityUtils.
 * Only the first two entries of the resource list are shown.
 */
package com.lanrelio.microschool.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ResourcePlayActivity;
import com.lanrelio.microschool.entity.SelectBaseCourseEntity;

public class SelectCourseAdapter extends BaseQuickAdapter<SelectBaseCourseEntity.DataBean, BaseViewHolder> {

    public SelectCourseAdapter() {
        // Each row inflates item_base_class, whose view ids are the ones looked up in convert.
        super(R.layout.item_base_class);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SelectBaseCourseEntity.DataBean item) {
        holder.setText(R.id.tv_subject,item.getSubjectName());
        // Section, grade and resource names are joined with "  |  " separators, so values A, B and
        // C show as "A  |  B  |  C"; string concatenation turns a null name into the text null.
        holder.setText(R.id.tv_info,item.getSectionName()+"  |  "+item.getGradeName()+"  |  "+item.getResourceName());

        // The first preview slot is filled only when the list has at least one entry; a null or
        // empty list leaves the slot blank, with no picture and no tap.
        if (item.getResourceInfo()!=null&&item.getResourceInfo().size()>0){
            // Entry 0 is held in an effectively final local so the click listener below can still
            // read its ids when the preview is tapped.
            SelectBaseCourseEntity.DataBean.ResourceInfoBean resourceInfoBean = item.getResourceInfo().get(0);
            holder.setText(R.id.tv_title_1,resourceInfoBean.getName());
            holder.setText(R.id.tv_unit_1,resourceInfoBean.getDictionaryName());
            ImageView iv_pic_1 = holder.getView(R.id.iv_pic_1);
            // Glide loads the picture URL asynchronously, and the request is tied to the view's
            // context so it follows the hosting screen's lifecycle.
            Glide.with(iv_pic_1.getContext()).load(resourceInfoBean.getPictureUrl()).into(iv_pic_1);
            // A new listener is set on every bind so a recycled row always opens the resource it
            // currently shows.
            holder.getView(R.id.view_resource_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resource id and point id of entry 0 go into the Intent built by
                    // ResourcePlayActivity.getIntent, and ActivityUtils starts that Intent.
                    ActivityUtils.startActivity(ResourcePlayActivity.getIntent(v.getContext(),resourceInfoBean.getResourceId(),resourceInfoBean.getPointId()));

                }
            });
        } else {
            // Blanking the texts, clearing Glide's load and dropping the listener is needed
            // because rows are recycled: without it, an entry with no resources would still show
            // and open the previous item's first resource.
            holder.setText(R.id.tv_title_1,"");
            holder.setText(R.id.tv_unit_1,"");
            Glide.with(holder.itemView.getContext()).clear(holder.<ImageView>getView(R.id.iv_pic_1));
            holder.getView(R.id.view_resource_1).setOnClickListener(null);
        }
        // The second slot needs a size of at least 2; a one-entry list fills slot 1 and blanks
        // slot 2.
        if (item.getResourceInfo()!=null&&item.getResourceInfo().size()>1){
            SelectBaseCourseEntity.DataBean.ResourceInfoBean resourceInfoBean = item.getResourceInfo().get(1);
            holder.setText(R.id.tv_title_2,resourceInfoBean.getName());
            holder.setText(R.id.tv_unit_2,resourceInfoBean.getDictionaryName());
            ImageView iv_pic = holder.getView(R.id.iv_pic_2);
            Glide.with(iv_pic.getContext()).load(resourceInfoBean.getPictureUrl()).into(iv_pic);
            holder.getView(R.id.view_resource_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(ResourcePlayActivity.getIntent(v.getContext(),resourceInfoBean.getResourceId(),resourceInfoBean.getPointId()));
                }
            });
        } else {
            // Cleared for the same recycling reason as slot 1's else branch, so an entry with
            // fewer than two resources shows an empty second preview.
            holder.setText(R.id.tv_title_2,"");
            holder.setText(R.id.tv_unit_2,"");
            Glide.with(holder.itemView.getContext()).clear(holder.<ImageView>getView(R.id.iv_pic_2));
            holder.getView(R.id.view_resource_2).setOnClickListener(null);
        }

        // The first matching prefix wins, so longer names that share a start are tested first: "化学
        // (选科)" also starts with "化学" and would get bg_hx if that branch came earlier; "科学与技术"
        // likewise precedes "科学", and both 体育 variants precede "体育". Every path sets iv_bg, so a
        // recycled row never keeps an old background. The subject name must be non-null here
        // because startsWith is called on it.
        String subjectName = item.getSubjectName();
        if (subjectName.startsWith("语文")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_ch);
        }else if (subjectName.startsWith("英语")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_en);
        }else if(subjectName.startsWith("数学")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_ma);
        }else if(subjectName.startsWith("音乐")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_mu);
        }else if(subjectName.startsWith("美术")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_pa);
        }
        else if(subjectName.startsWith("唱游")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_cy);
        }else if(subjectName.startsWith("道德与法治")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_dd);
        }
        else if(subjectName.startsWith("地理 (选科)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_dlxk);
        }else if(subjectName.startsWith("地理")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_dl);
        }
        else if(subjectName.startsWith("高中-数学 (试用本)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_gzsxsyb);
        }
        else if(subjectName.startsWith("化学 (选科)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_hxxk);
        }else if(subjectName.startsWith("化学")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_hx);
        }
        else if(subjectName.startsWith("科学与技术")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_kxyjs);
        }
        else if(subjectName.startsWith("科学")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_kx);
        }
        else if(subjectName.startsWith("劳动技术")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_ldjs);
        }
        else if(subjectName.startsWith("历史 (选科)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_lsxk);
        }
        else if(subjectName.startsWith("历史")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_ls);
        }
        else if(subjectName.startsWith("社会")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_sh);
        }

        else if(subjectName.startsWith("生命科学 (选科)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_smkxxk);
        }else if(subjectName.startsWith("生命科学")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_smkx);
        }
        else if(subjectName.startsWith("生物学")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_swx);
        }
        else if(subjectName.startsWith("思想政治 (选科)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_sxzzxk);
        }else if(subjectName.startsWith("思想政治")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_sxzz);
        }
        else if(subjectName.startsWith("体育与健康")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_tyyjk);
        }else if(subjectName.startsWith("体育与健身")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_tyyjs);
        }else if(subjectName.startsWith("体育")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_ty);
        }
        else if(subjectName.startsWith("通用技术")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_tyjs);
        }
        else if(subjectName.startsWith("物理 (选科)")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_wlxk);
        }else if(subjectName.startsWith("物理")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_wl);
        }
        else if(subjectName.startsWith("信息技术")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_xxjs);
        }
        else if(subjectName.startsWith("信息科技")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_xxkj);
        }
        else if(subjectName.startsWith("艺术")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_ys);
        }
        else if(subjectName.startsWith("自然")){
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_zr);
        }
        else {
            // Any subject name matching none of the prefixes lands here, including an empty name,
            // since an empty string starts with none of them.
            holder.setImageResource(R.id.iv_bg,R.mipmap.bg_other);
        }
    }
}
