/*
 * Renders schedule entries as banner pages inside a card popup. Each entry is either a course or
 * an agenda item. A course gets a blue marker and a text listing its weeks and times. An agenda
 * item gets an orange marker, a detail text built from its optional fields, and edit and share
 * buttons. The edit button opens the agenda page for currentDate in a web view, then dismisses the
 * popup given at construction. The share button builds a short time-and-place text and shows a
 * WeChat share popup. Every page's header shows currentDate with its weekday.
 */
package com.lanrelio.microschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.entity.ScheduleListEntity;
import com.lanrelio.microschool.fragment.ScheduleFragment;
import com.lanrelio.microschool.popu.ShareWechatPopu;
import com.lanrelio.microschool.utils.DateUtil;
import com.lanrelio.microschool.wxapi.WXEntryActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ScheduleBannerAdapter extends BannerAdapter<ScheduleListEntity.DataBeanX.DataBean, ScheduleBannerAdapter.BannerViewHolder> {

    /**
     * This is the same list handed to the superclass. onBindView reads entries from it by position
     * instead of using its data argument.
     */
    private List<ScheduleListEntity.DataBeanX.DataBean> datas;
    /**
     * This date fills every page's header and is appended to the edit link.
     */
    private String currentDate;
    /**
     * This is the popup that hosts the banner. The edit button closes it once the web view has
     * been started.
     */
    private ScheduleFragment.CardViewPopu cardViewPopu;
    private onItemClickListener onItemClickListener;

    interface onItemClickListener {
        void onItemClick();
    }

    /**
     * The list is kept both by the superclass and in datas, so both read the same entries.
     */
    public ScheduleBannerAdapter(ScheduleFragment.CardViewPopu cardViewPopu, Context context, List<ScheduleListEntity.DataBeanX.DataBean> datas, String currentDate) {
        super(datas);
        this.datas = datas;
        this.currentDate = currentDate;
        this.cardViewPopu = cardViewPopu;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_schedule, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ScheduleListEntity.DataBeanX.DataBean data, int position, int size) {
        // Reads the entry at position from datas, so position must be a valid index into the
        // constructor's list.
        ScheduleListEntity.DataBeanX.DataBean finalData = datas.get(position);
        if (finalData.isCourse()) {
            holder.tv_name.setText(finalData.getShortName());
            holder.tv_color.setBackgroundResource(R.drawable.shape_blue_cor_8);
            holder.tv_type.setText("课程");
            // Courses cannot be edited or shared. Both buttons are hidden on every bind because
            // holders are reused across entry kinds.
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.GONE);
            String weeksStr = "";
            // Switching on a null String throws NullPointerException, so getWeeks must not return
            // null. Any value other than "0", "1" or "2" leaves the weeks part empty.
            switch (finalData.getWeeks()) {
                case "0":
                    weeksStr = "每周";
                    break;
                case "1":
                    weeksStr = "单周";
                    break;
                case "2":
                    weeksStr = "双周";
                    break;
            }
            // isShow decides only whether the class line appears. Both formats end with the start
            // and end times joined by a hyphen.
            if (finalData.isShow()) {
                holder.tv_content.setText(String.format("课程简称：%s\n上课班级：%s\n上课周数：%s\n上课时间：%s-%s",
                        finalData.getShortName(),
                        finalData.getClassroom(),
                        weeksStr,
                        finalData.getStartTime(),
                        finalData.getEndTime()));
            } else {
                holder.tv_content.setText(String.format("课程简称：%s\n上课周数：%s\n上课时间：%s-%s",
                        finalData.getShortName(),
                        weeksStr,
                        finalData.getStartTime(),
                        finalData.getEndTime()));
            }
        } else {
            holder.tv_name.setText(finalData.getName());
            holder.tv_color.setBackgroundResource(R.drawable.shape_orange_cor_8);
            holder.tv_type.setText("日程");
            // The text starts with the combined start and end times. Each later line is appended
            // only when its field is non-empty and is not the placeholder value compared against
            // it.
            String content = String.format("开始：%s\n结束：%s", finalData.getCombinationStartTime(),
                    finalData.getCombinationEndTime());
            if (!TextUtils.isEmpty(finalData.getLabelName()) && !finalData.getLabelName().equals("无")) {
                content = content.concat("\n标签：" + finalData.getLabelName());
            }
            if (!TextUtils.isEmpty(finalData.getReminderTimeName()) && !finalData.getReminderTimeName().equals("暂不提醒")) {
                content = content.concat("\n提醒：" + finalData.getReminderTimeName());
            }
            if (!TextUtils.isEmpty(finalData.getLocation())) {
                content = content.concat("\n地点：" + finalData.getLocation());
            }

            // The end-of-repeat date is added only together with a repeat rule. A non-repeating
            // entry therefore shows neither line.
            if (!TextUtils.isEmpty(finalData.getRepeatingRuleName()) && !finalData.getRepeatingRuleName().equals("永不")) {
                content = content.concat("\n重复：" + finalData.getRepeatingRuleName());
                content = content.concat("\n结束重复：" + finalData.getEndRepeatDate());
            }
            if (!TextUtils.isEmpty(finalData.getDescription())) {
                content = content.concat("\n描述：" + finalData.getDescription());
            }
            holder.tv_content.setText(content);
            holder.iv_edit.setVisibility(View.VISIBLE);
            // The share button is shown only when WeChat is installed. Visibility is set in both
            // directions because the holder may be reused.
            if (WXEntryActivity.isWeChatAppInstalled(holder.iv_share.getContext())) {
                holder.iv_share.setVisibility(View.VISIBLE);
            } else {
                holder.iv_share.setVisibility(View.GONE);
            }
            // Listeners are set again on each bind. A reused holder therefore acts on the current
            // entry's id and not on an earlier one.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(holder.iv_edit.getContext(), "https://edu-portal.example/wisdom-edu-app-mobile/Agenda?id=" + finalData.getId() + "&date=" + currentDate, ""));
                    // The popup is dismissed after the activity is started. It uses the
                    // cardViewPopu passed to the constructor.
                    cardViewPopu.dismiss();
                }
            });

            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String shareContent = "";
                    String startTime;
                    String endTime;
                    // Both branches keep only the text after the last space of each combined time.
                    // If there is no space, lastIndexOf returns -1, the substring starts at 0, and
                    // the whole string is kept.
                    if (TextUtils.isEmpty(finalData.getLocation())) {
                        startTime = finalData.getCombinationStartTime().substring(finalData.getCombinationStartTime().lastIndexOf(" ") + 1);
                        endTime = finalData.getCombinationEndTime().substring(finalData.getCombinationEndTime().lastIndexOf(" ") + 1);
                        // A same-day entry shows its date once, followed by start and end time. A
                        // multi-day entry shows a date and time at each end.
                        if (finalData.getStartDate().equals(finalData.getEndDate())) {
                            shareContent = String.format("时间：%s %s - %s",
                                    finalData.getStartDate(),
                                    finalData.getStartTime(),
                                    finalData.getEndTime());
                        } else {
                            shareContent = String.format("时间：%s %s - %s %s",
                                    finalData.getStartDate(),
                                    startTime,
                                    finalData.getEndDate(),
                                    endTime);
                        }
                    } else {
                        startTime = finalData.getCombinationStartTime().substring(finalData.getCombinationStartTime().lastIndexOf(" ") + 1);
                        endTime = finalData.getCombinationEndTime().substring(finalData.getCombinationEndTime().lastIndexOf(" ") + 1);
                        if (finalData.getStartDate().equals(finalData.getEndDate())) {
                            shareContent = String.format("时间：%s %s - %s\n地址：%s",
                                    finalData.getStartDate(),
                                    finalData.getStartTime(),
                                    endTime,
                                    finalData.getLocation());
                        } else {
                            shareContent = String.format("时间：%s %s - %s %s\n地址：%s",
                                    finalData.getStartDate(),
                                    startTime,
                                    finalData.getEndDate(),
                                    endTime,
                                    finalData.getLocation());
                        }
                    }

                    // The share link carries the entry id and the share flag. The entry name
                    // becomes the title and the text built above becomes the body.
                    ShareWechatPopu shareWechatPopu = new ShareWechatPopu(view.getContext(), "https://edu-portal.example/wisdom-edu-app-mobile/Agendadetail?isFromShare=1&id=" + finalData.getId(), finalData.getName(), shareContent);
                    shareWechatPopu.setPopupGravity(Gravity.BOTTOM);
                    shareWechatPopu.showPopupWindow();
                    shareWechatPopu.setType("日程");
                }
            });
        }
        // DateUtil turns currentDate into a date with its weekday. When currentDate is empty, the
        // header's text is left untouched.
        if (!TextUtils.isEmpty(currentDate)) {
            holder.tv_date.setText(DateUtil.getDateAndWeek(currentDate));
        }

    }

    /**
     * Looks up the seven child views once per holder, so binds do not search the layout again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_color;
        TextView tv_type;
        TextView tv_name;
        ImageView iv_share;
        ImageView iv_edit;
        TextView tv_content;

        public BannerViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_color = itemView.findViewById(R.id.tv_color);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_share = itemView.findViewById(R.id.iv_share);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
