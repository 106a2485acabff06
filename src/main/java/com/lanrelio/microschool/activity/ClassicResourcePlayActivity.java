/*
 * Plays one featured-course video and fills the screen around it. A detail request sets the title,
 * teacher, school, subject, view count, favourite state and learning resources, then restarts the
 * player, while a course list and a recommendation list load alongside it. The id and pointId
 * fields are the shared state: onCreate reads them from the intent, and picking another course
 * overwrites id, clears pointId and reruns all three requests. List loading, favourite, share,
 * info toggling and tree conversion come from static helpers on ResourcePlayActivity. The
 * more-course popup opens only after its list has arrived, because it reads moreCourseList while
 * building its rows.
 */
package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.adapter.ClassResourceAdapter;
import com.lanrelio.microschool.adapter.ClassicCourseMoreAdapter;
import com.lanrelio.microschool.adapter.CourseAdapter;
import com.lanrelio.microschool.adapter.ResourceRecommendAdapter;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.contants.UploadTrackContants;
import com.lanrelio.microschool.custom.tree.Node;
import com.lanrelio.microschool.custom.tree.OnTreeNodeClickListener;
import com.lanrelio.microschool.databinding.ActivityClassicResourcePalyBinding;
import com.lanrelio.microschool.databinding.PopuClassicMoreBinding;
import com.lanrelio.microschool.entity.ClassicCourseDetailEntity;
import com.lanrelio.microschool.entity.CourseBeanEntity;
import com.lanrelio.microschool.entity.MoreCourseEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.Jzvd;
import razerdp.basepopup.BasePopupWindow;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function:精品课资源播放界面
 */
public class ClassicResourcePlayActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; every listener and network callback reaches the views
     * through it.
     */
    private ActivityClassicResourcePalyBinding binding;
    /**
     * Resource id of the course now shown. It is sent as id in the detail request and as
     * resourceId in the course, recommendation, more-course and favourite requests.
     */
    private String id;
    /**
     * Optional key used only by the detail request; while it is null the key is left out. A course
     * switch clears it, so it applies only to the course opened from the intent.
     */
    private String pointId;
    /**
     * Last successful detail reply; null until the first one arrives, and the favourite and share
     * buttons ignore taps while it is null. After a course switch it keeps the old course's data
     * until the new reply lands.
     */
    private ClassicCourseDetailEntity.DataBean detail;
    private CourseAdapter courseAdapter;
    private ClassResourceAdapter classResourceAdapter;
    private ResourceRecommendAdapter resourceRecommendAdapter;
    /**
     * List from the latest more-course reply, written just before the popup is created and read by
     * ClassicMorePopu when it builds its content.
     */
    private List<MoreCourseEntity.DataBean> moreCourseList;

    /**
     * The extras are read back in onCreate under the same two keys, so the key strings must stay
     * in step; pointId may be null.
     */
    public static Intent getIntent(Context context, String id, String pointId) {
        Intent intent = new Intent(context, ClassicResourcePlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pointId", pointId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initView runs, because each adapter is attached to a
        // RecyclerView inside this binding.
        binding = ActivityClassicResourcePalyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        id = getIntent().getStringExtra("id");
        pointId = getIntent().getStringExtra("pointId");
        // Adapters must exist before requestData, since its callbacks write into them.
        initView();
        initEvent();
        requestData();
    }

    /**
     * Sets up three vertical lists: courses, learning resources and recommendations. Only the
     * course and recommendation lists react to taps.
     */
    private void initView() {
        courseAdapter = new CourseAdapter();
        binding.rvCourse.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CourseBeanEntity.DataBean course = courseAdapter.getItem(position);
                // Tapping the course that is already playing does nothing, so the video is not
                // reloaded; any other course replaces id and reloads every section.
                if (!course.isCurrentResource()) {
                    playCourse(course.getResourceId());
                }
            }
        });

        classResourceAdapter = new ClassResourceAdapter(this);
        binding.rvStudyTask.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStudyTask.setAdapter(classResourceAdapter);

        resourceRecommendAdapter = new ResourceRecommendAdapter();
        binding.rvResourceRecommend.setLayoutManager(new LinearLayoutManager(this));
        binding.rvResourceRecommend.setAdapter(resourceRecommendAdapter);
        resourceRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A recommendation may belong to either kind of play screen; openRecommend picks
                // the target activity from the item's source.
                ResourcePlayActivity.openRecommend(ClassicResourcePlayActivity.this, resourceRecommendAdapter.getItem(position));
            }
        });
    }

    private void initEvent() {
        binding.ivVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the info group between visible and gone and swaps the arrow icon to match.
                ResourcePlayActivity.toggleInfo(binding.groupInfo, binding.ivVideoInfo);
            }
        });
        // One listener is shared by the label and the icon. Each tap fetches the list again and,
        // on success, opens a fresh popup.
        View.OnClickListener moreCourse = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMoreCourse();
            }
        };
        binding.tvMoreCourse.setOnClickListener(moreCourse);
        binding.ivMoreCourse.setOnClickListener(moreCourse);
        binding.ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first detail reply is ignored. The requested state is the
                // inverse of the icon's selected flag, and the flag changes only once the server
                // confirms.
                if (detail != null) {
                    ResourcePlayActivity.collect(ClassicResourcePlayActivity.this, id, !binding.ivCollection.isSelected(), binding.ivCollection);
                }
            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    // Shares the video URL with the resource name as title and school and teacher,
                    // joined by a space, as description.
                    ResourcePlayActivity.share(ClassicResourcePlayActivity.this, detail.getRequestUrl(), detail.getResourceName(),
                            detail.getSchoolName() + " " + detail.getTeacherName());
                }
            }
        });
    }

    private void playCourse(String courseId) {
        // Switching course: the new id replaces the old one, and pointId is dropped because it
        // belonged to the launch target. All three requests then run again for the new id.
        id = courseId;
        pointId = null;
        requestData();
    }

    /**
     * The three requests are sent back to back and may reply in any order; each reply touches only
     * its own views.
     */
    private void requestData() {
        requestDetail();
        requestCourse();
        requestRecommend();
    }

    /**
     * Body for the course, recommendation and more-course calls. Unlike the detail request, it
     * carries only resourceId and never pointId.
     */
    private Map<String, String> courseBody() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", id);
        return map;
    }

    private void requestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // pointId is added only when present, so after a course switch the detail body holds id
        // alone.
        if (pointId != null) {
            map.put("pointId", pointId);
        }
        apiService.getClassicCourseDetail(AbSharedUtil.getString(this, "token"), map).enqueue(new Callback<ClassicCourseDetailEntity>() {
            @Override
            public void onResponse(Call<ClassicCourseDetailEntity> call, Response<ClassicCourseDetailEntity> response) {
                // Two checks must pass: HTTP code 200, then a body status string of "200" with
                // non-null data. Anything else leaves the screen as it was, and a transport
                // failure is only logged.
                if (response.code() == 200) {
                    ClassicCourseDetailEntity entity = response.body();
                    if (entity.getStatus().equals("200") && entity.getData() != null) {
                        detail = entity.getData();
                        binding.tvTitle.setText(detail.getResourceName());
                        binding.tvTeacher.setText(detail.getTeacherName());
                        binding.tvSchool.setText(detail.getSchoolName());
                        binding.tvSubject.setText(detail.getSubjectName());
                        binding.tvViewCount.setText(detail.getViewCount());
                        // The icon's selected flag mirrors the server's collection state; the
                        // favourite button reads it back to decide the next request.
                        binding.ivCollection.setSelected(detail.isIsCollection());
                        classResourceAdapter.setList(detail.getResourceLearnings());
                        // Every player is released before the new source is set, so a course
                        // switch stops the previous video instead of playing two at once.
                        Jzvd.releaseAllVideos();
                        binding.jzVideo.setUp(detail.getRequestUrl(), detail.getResourceName());
                        binding.jzVideo.startVideo();
                        // One play event is tracked per successful detail reply, tagged with the
                        // featured-course feature constant, grade and subject.
                        TrackHelper.getInstance(ClassicResourcePlayActivity.this).trackVideo(UploadTrackContants.TITLE_VIDEO_PLAY, id,
                                detail.getResourceName(), UploadTrackContants.FEATURES_VIDEO_PLAY_JPK, detail.getGradeName(), detail.getSubjectName());
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassicCourseDetailEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestCourse() {
        // Delegates to the shared static loader, which replaces the adapter's list when the reply
        // status is "200".
        ResourcePlayActivity.requestCourse(this, courseBody(), courseAdapter);
    }

    private void requestRecommend() {
        ResourcePlayActivity.requestRecommend(this, courseBody(), resourceRecommendAdapter);
    }

    private void requestMoreCourse() {
        apiService.getMoreCourse(AbSharedUtil.getString(this, "token"), courseBody()).enqueue(new Callback<MoreCourseEntity>() {
            @Override
            public void onResponse(Call<MoreCourseEntity> call, Response<MoreCourseEntity> response) {
                if (response.code() == 200) {
                    MoreCourseEntity entity = response.body();
                    if (entity.getStatus().equals("200") && entity.getData() != null) {
                        // The list is stored first because the popup reads this field while
                        // building its rows. Each successful reply creates a new popup anchored to
                        // the bottom.
                        moreCourseList = entity.getData();
                        new ClassicMorePopu(ClassicResourcePlayActivity.this).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
                    }
                }
            }

            @Override
            public void onFailure(Call<MoreCourseEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the press is consumed here; only
        // otherwise does the activity go back.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback as soon as the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * 更多课程：按第一学期、第二学期分列
     */
    class ClassicMorePopu extends BasePopupWindow {

        public ClassicMorePopu(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            View view = createPopupById(R.layout.popu_classic_more);
            PopuClassicMoreBinding popuBinding = PopuClassicMoreBinding.bind(view);
            popuBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Items are split by comparing their semester name with the displayed text of the
            // first semester heading. For example, if the heading shows A, beans named A go to the
            // first list, and beans named B or with a null name go to the second.
            List<MoreCourseEntity.DataBean> semester1 = new ArrayList<>();
            List<MoreCourseEntity.DataBean> semester2 = new ArrayList<>();
            for (MoreCourseEntity.DataBean bean : moreCourseList) {
                if (popuBinding.tvSemester1.getText().toString().equals(bean.getSemesterNoName())) {
                    semester1.add(bean);
                } else {
                    semester2.add(bean);
                }
            }
            // Each half gets its own tree adapter, even when that half is empty.
            initSemester(popuBinding.rvMoreCourse1, semester1);
            initSemester(popuBinding.rvMoreCourse2, semester2);
            return view;
        }

        private void initSemester(RecyclerView recyclerView, List<MoreCourseEntity.DataBean> beans) {
            // Converts the beans into tree nodes that keep the bean attached, so the click handler
            // can cast it back.
            recyclerView.setLayoutManager(new LinearLayoutManager(ClassicResourcePlayActivity.this));
            ClassicCourseMoreAdapter adapter = new ClassicCourseMoreAdapter(recyclerView, ClassicResourcePlayActivity.this,
                    ResourcePlayActivity.toNodes(beans));
            adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    MoreCourseEntity.DataBean bean = (MoreCourseEntity.DataBean) node.getBean();
                    // A node whose bean has no resourceId does nothing, and neither does the
                    // course already playing. A valid pick closes the popup before loading the new
                    // course.
                    if (bean.getResourceId() != null && !bean.isCurrentResource()) {
                        dismiss();
                        playCourse(bean.getResourceId());
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
