/*
 * Binds each class record to an item_base_edu card showing the subject name, a "section / grade /
 * semester" line, a course-hour count and a subject picture. The picture is chosen by testing the
 * subject name against a chain of prefixes in a fixed order. The first matching prefix wins, and a
 * name that matches none gets a generic picture.
 */
package com.lanrelio.microschool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.BaseEduClassEntity;

public class BaseEduClassAdapter extends BaseQuickAdapter<BaseEduClassEntity.DataBean, BaseViewHolder> {


    public BaseEduClassAdapter() {
        super(R.layout.item_base_edu);
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseEduClassEntity.DataBean item) {

        helper.setText(R.id.tv_subject,item.getSubject_name());
        //semester_no为0表示第一学期，否则为第二学期
        String semester = "";
        if (item.getSemester_no()==0) {
            semester ="第一学期";
        } else {
            semester ="第二学期";
        }
        // Example: section A, grade B and semester_no 0 give "A / B / 第一学期". On the next line a
        // getCourseHour() of 12 shows as "12课时".
        helper.setText(R.id.tv_info ,item.getSection_name()+" / "+item.getGrade_name()+" / "+semester);
        helper.setText(R.id.tv_course_time,item.getCourseHour()+"课时");


        //根据subjects_name的不同显示不同图片
        String subName = item.getSubject_name();
        // getSubject_name() must be non-null, because startsWith is called on it directly. The
        // chain depends on its order: each longer name is tested before any shorter name that is
        // also its prefix.
        if (subName.startsWith("语文")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_ch);

        } else if (subName.startsWith("英语")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_en);

        } else if (subName.startsWith("数学")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_ma);

        } else if (subName.startsWith("音乐")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_mu);

        } else if (subName.startsWith("美术")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_pa);

        }  else if (subName.startsWith("唱游")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_cy);

        }  else if (subName.startsWith("道德与法治")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_dd);

        }else if (subName.startsWith("地理 (选科)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_dlxk);
        } else if (subName.startsWith("地理")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_dl);

        } else if (subName.startsWith("高中-数学 (试用本)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_gzsxsyb);

        }else if (subName.startsWith("化学 (选科)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_hxxk);
        } else if (subName.startsWith("化学")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_hx);

        }else   if (subName.startsWith("科学与技术")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_kxyjs);

        }  else if (subName.startsWith("科学")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_kx);

        }else if (subName.startsWith("劳动技术")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_ldjs);
        }else if (subName.startsWith("历史 (选科)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_lsxk);
        } else if (subName.startsWith("历史")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_ls);

        }else   if (subName.startsWith("社会")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_sh);

        }else   if (subName.startsWith("生命科学 (选科)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_smkxxk);
        } else if (subName.startsWith("生命科学")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_smkx);
        }else  if (subName.startsWith("生物学")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_swx);
        }else if (subName.startsWith("思想政治 (选科)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_sxzzxk);
        } else if (subName.startsWith("思想政治")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_sxzz);

        }  else  if (subName.startsWith("体育与健康")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_tyyjk);

        } else  if (subName.startsWith("体育与健身")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_tyyjs);

        }  else  if (subName.startsWith("体育")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_ty);

        }else  if (subName.startsWith("通用技术")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_tyjs);

        }else  if (subName.startsWith("物理 (选科)")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_wlxk);

        } else if (subName.startsWith("物理")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_wl);
        } else   if (subName.startsWith("信息技术")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_xxjs);

        }else  if (subName.startsWith("艺术")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_ys);

        } else  if (subName.startsWith("自然")) {
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_zr);

        }else{
            helper.setImageResource(R.id.iv_subject, R.mipmap.pic_other);
        }
    }
}
