/*
 * Plays one course-teaching video and fills its screen from three requests: detail, course list
 * and recommendations. All three share a body built from resourceId and the optional pointId.
 * Picking another course from the list or from the more-course tree swaps resourceId, drops
 * pointId and reruns the three requests. The class also holds package-level static helpers that
 * ClassicResourcePlayActivity reuses: list loaders, tree conversion, info toggling, recommendation
 * routing, favourite, share and a styled toast. Playback goes through the player's static release
 * and back-press calls, so pausing this screen stops every player.
 */
package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.adapter.CourseAdapter;
import com.lanrelio.microschool.adapter.CourseMoreAdapter;
import com.lanrelio.microschool.adapter.ExerciseAdapter;
import com.lanrelio.microschool.adapter.ExerciseBeforeAdapter;
import com.lanrelio.microschool.adapter.ResourceRecommendAdapter;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.contants.UploadTrackContants;
import com.lanrelio.microschool.custom.tree.Node;
import com.lanrelio.microschool.custom.tree.OnTreeNodeClickListener;
import com.lanrelio.microschool.databinding.ActivityResourcePalyBinding;
import com.lanrelio.microschool.databinding.PopuMoreCourseBinding;
import com.lanrelio.microschool.entity.CourseBeanEntity;
import com.lanrelio.microschool.entity.MoreCourseEntity;
import com.lanrelio.microschool.entity.ResourceDetailEntity;
import com.lanrelio.microschool.entity.ResourceRemmEntity;
import com.lanrelio.microschool.popu.ShareWechatPopu;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;
import com.lanrelio.microschool.wxapi.WXEntryActivity;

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
 * Function:课程教学资源播放界面
 */
public class ResourcePlayActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; every listener and network callback reaches the views
     * through it.
     */
    private ActivityResourcePalyBinding binding;
    /**
     * Resource id now shown; every request body built here carries it under resourceId.
     */
    private String resourceId;
    /**
     * Added to every request body while it is non-null; a course switch sets it back to null.
     */
    private String pointId;
    /**
     * Set from the last successful detail reply. It is null until then, and the favourite and
     * share buttons ignore taps while it is null.
     */
    private ResourceDetailEntity.DataBean detail;
    private CourseAdapter courseAdapter;
    private ExerciseAdapter exerciseAdapter;
    private ExerciseBeforeAdapter exerciseBeforeAdapter;
    private ResourceRecommendAdapter resourceRecommendAdapter;
    /**
     * Tree built from the latest more-course reply. It is stored before the popup opens, because
     * the popup hands it to its adapter.
     */
    private List<Node> moreCourseNodes;

    /**
     * With this form pointId reads back as null in onCreate and is left out of every request.
     */
    public static Intent getIntent(Context context, String resourceId) {
        Intent intent = new Intent(context, ResourcePlayActivity.class);
        intent.putExtra("resourceId", resourceId);
        return intent;
    }

    public static Intent getIntent(Context context, String resourceId, String pointId) {
        Intent intent = getIntent(context, resourceId);
        intent.putExtra("pointId", pointId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResourcePalyBinding.inflate(getLayoutInflater());
        // The layout is inflated before initView, because each adapter is attached to a
        // RecyclerView inside this binding.
        setContentView(binding.getRoot());
        resourceId = getIntent().getStringExtra("resourceId");
        pointId = getIntent().getStringExtra("pointId");
        initView();
        initEvent();
        // Adapters must exist before requestData, since its callbacks write into them.
        requestData();
    }

    /**
     * Sets up four vertical lists: courses, two exercise lists and recommendations. Only the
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
                // Tapping the resource already playing is ignored; any other resource replaces
                // resourceId and reloads every section.
                if (!course.isCurrentResource()) {
                    playResource(course.getResourceId());
                }
            }
        });

        exerciseAdapter = new ExerciseAdapter(this);
        binding.rvStudyTask.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStudyTask.setAdapter(exerciseAdapter);
        exerciseBeforeAdapter = new ExerciseBeforeAdapter(this);
        binding.rvBeforeExercise.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBeforeExercise.setAdapter(exerciseBeforeAdapter);

        resourceRecommendAdapter = new ResourceRecommendAdapter();
        binding.rvResourceRecommend.setLayoutManager(new LinearLayoutManager(this));
        binding.rvResourceRecommend.setAdapter(resourceRecommendAdapter);
        resourceRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Routes by the item's source, so a recommendation may open either this screen or
                // the featured-course screen.
                openRecommend(ResourcePlayActivity.this, resourceRecommendAdapter.getItem(position));
            }
        });
    }

    private void initEvent() {
        binding.ivVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInfo(binding.groupInfo, binding.ivVideoInfo);
            }
        });
        // One listener is shared by the label and the icon. Each tap fetches the tree again and,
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
                // inverse of the icon's selected flag, which changes only once the server
                // confirms.
                if (detail != null) {
                    collect(ResourcePlayActivity.this, resourceId, !binding.ivCollection.isSelected(), binding.ivCollection);
                }
            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the video URL with the resource name as title and school and teacher,
                // joined by a space, as description.
                if (detail != null) {
                    share(ResourcePlayActivity.this, detail.getRequest_url(), detail.getResource_name(),
                            detail.getSchoolName() + " " + detail.getTeacherName());
                }
            }
        });
    }

    private void playResource(String id) {
        // The new id replaces the old one, and pointId is dropped because it belonged to the
        // launch target; then all three requests run for the new id.
        resourceId = id;
        pointId = null;
        requestData();
    }

    private void requestData() {
        // The three requests go out back to back and may reply in any order; each reply touches
        // only its own views.
        requestDetail();
        requestCourse();
        requestRecommend();
    }

    /**
     * A new map is built on every call, so field changes show up in the next request. For example,
     * after a switch to resource 7 the body holds only resourceId=7, with no pointId.
     */
    private Map<String, String> resourceBody() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        if (pointId != null) {
            map.put("pointId", pointId);
        }
        return map;
    }

    private void requestDetail() {
        apiService.getResourceDetail(AbSharedUtil.getString(this, "token"), resourceBody()).enqueue(new Callback<ResourceDetailEntity>() {
            @Override
            public void onResponse(Call<ResourceDetailEntity> call, Response<ResourceDetailEntity> response) {
                // Two checks must pass: HTTP code 200, then a body status of "200" with non-null
                // data. Anything else leaves the screen unchanged, and a transport failure is only
                // logged.
                if (response.code() == 200) {
                    ResourceDetailEntity entity = response.body();
                    if (entity.getStatus().equals("200") && entity.getData() != null) {
                        detail = entity.getData();
                        binding.tvTitle.setText(detail.getResource_name());
                        binding.tvTeacher.setText(detail.getTeacherName());
                        binding.tvSchool.setText(detail.getSchoolName());
                        binding.tvSubject.setText(detail.getSubject_name());
                        binding.tvViewCount.setText(detail.getView_count());
                        // The icon's selected flag mirrors the server's collection state; the
                        // favourite button reads it back to choose the next request.
                        binding.ivCollection.setSelected(detail.isIs_collection());
                        exerciseAdapter.setList(detail.getBeforeResource());
                        exerciseBeforeAdapter.setList(detail.getAfterResource());
                        // Every player is released before the new source is set, so a switch stops
                        // the previous video instead of playing two at once.
                        Jzvd.releaseAllVideos();
                        binding.jzVideo.setUp(detail.getRequest_url(), detail.getResource_name());
                        binding.jzVideo.startVideo();
                        // One play event is tracked per successful detail reply, tagged with the
                        // course-teaching feature constant, grade and subject.
                        TrackHelper.getInstance(ResourcePlayActivity.this).trackVideo(UploadTrackContants.TITLE_VIDEO_PLAY, resourceId,
                                detail.getResource_name(), UploadTrackContants.FEATURES_VIDEO_PLAY_KCJX, detail.getGrade_name(), detail.getSubject_name());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResourceDetailEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestCourse() {
        requestCourse(this, resourceBody(), courseAdapter);
    }

    private void requestRecommend() {
        requestRecommend(this, resourceBody(), resourceRecommendAdapter);
    }

    /**
     * Shared by both play screens. It posts the given body with the saved token and, when the HTTP
     * code is 200 and the body status is "200", replaces the adapter's whole list with the reply
     * data.
     */
    static void requestCourse(BaseActivity activity, Map<String, String> body, CourseAdapter adapter) {
        activity.apiService.getCourseList(AbSharedUtil.getString(activity, "token"), body).enqueue(new Callback<CourseBeanEntity>() {
            @Override
            public void onResponse(Call<CourseBeanEntity> call, Response<CourseBeanEntity> response) {
                if (response.code() == 200) {
                    CourseBeanEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        adapter.setList(entity.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseBeanEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * Same flow as requestCourse, filling the recommendation adapter. A failed call is only
     * logged, and the previous list stays.
     */
    static void requestRecommend(BaseActivity activity, Map<String, String> body, ResourceRecommendAdapter adapter) {
        activity.apiService.getResourceRecommend(AbSharedUtil.getString(activity, "token"), body).enqueue(new Callback<ResourceRemmEntity>() {
            @Override
            public void onResponse(Call<ResourceRemmEntity> call, Response<ResourceRemmEntity> response) {
                if (response.code() == 200) {
                    ResourceRemmEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        adapter.setList(entity.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResourceRemmEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestMoreCourse() {
        apiService.getMoreCourse(AbSharedUtil.getString(this, "token"), resourceBody()).enqueue(new Callback<MoreCourseEntity>() {
            @Override
            public void onResponse(Call<MoreCourseEntity> call, Response<MoreCourseEntity> response) {
                if (response.code() == 200) {
                    MoreCourseEntity entity = response.body();
                    if (entity.getStatus().equals("200") && entity.getData() != null) {
                        // The full tree is built at once and stored before the popup is created,
                        // because the popup reads moreCourseNodes while building its content.
                        moreCourseNodes = toNodes(entity.getData());
                        new MoreCoursePopu(ResourcePlayActivity.this).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
                    }
                }
            }

            @Override
            public void onFailure(Call<MoreCourseEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * Recursively turns beans into tree nodes, each labelled by resource name and carrying the
     * bean itself. Order is kept, and children are converted depth first into the node's own child
     * list. For example, a chapter with two lessons becomes one node with two child nodes, and the
     * returned list holds only the chapter.
     */
    static List<Node> toNodes(List<MoreCourseEntity.DataBean> beans) {
        List<Node> nodes = new ArrayList<>();
        for (MoreCourseEntity.DataBean bean : beans) {
            Node node = new Node(bean.getResourceName(), bean);
            if (bean.hasChildren()) {
                node.getChildren().addAll(toNodes(bean.getChildren()));
            }
            nodes.add(node);
        }
        return nodes;
    }

    static void toggleInfo(View groupInfo, ImageView ivVideoInfo) {
        // Anything other than VISIBLE, including INVISIBLE, counts as hidden, so that tap shows
        // the group. The arrow points up while the group is shown and down while it is gone.
        boolean show = groupInfo.getVisibility() != View.VISIBLE;
        groupInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        ivVideoInfo.setImageResource(show ? R.mipmap.icon_arrow_up : R.mipmap.arrow_down);
    }

    /**
     * 课程教学与精品课的相关推荐打开各自的播放界面
     */
    static void openRecommend(Context context, ResourceRemmEntity.DataBean item) {
        // The item's source value picks the screen: one value opens this course-teaching screen,
        // the other opens the featured-course screen, both with the item's id and pointId. Any
        // other source opens nothing.
        if ("1555375576360026112".equals(item.getSource())) {
            ActivityUtils.startActivity(getIntent(context, item.getId(), item.getPointId()));
        } else if ("1555375576360026113".equals(item.getSource())) {
            ActivityUtils.startActivity(ClassicResourcePlayActivity.getIntent(context, item.getId(), item.getPointId()));
        }
    }

    /**
     * 收藏，取消收藏
     */
    static void collect(BaseActivity activity, String id, boolean isCollection, View ivCollection) {
        // The body carries the requested state rather than a toggle. Taps made before a reply
        // arrives therefore send the same value again.
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId", id);
        map.put("isCollection", isCollection);
        activity.apiService.collectResource(AbSharedUtil.getString(activity, "token"), map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject body = response.body();
                    if (body.get("status").getAsString().equals("200")) {
                        // The icon changes only after the server confirms. A non-"200" status
                        // shows the server's message when one is present and otherwise shows
                        // nothing.
                        ivCollection.setSelected(isCollection);
                        TrackHelper.getInstance(activity).trackCollection(UploadTrackContants.TITLE_VIDEO_PLAY, UploadTrackContants.FEATURES_COLLECTION_VIDEO);
                        toast(activity, isCollection ? "收藏成功" : "已取消收藏");
                    } else if (body.has("message")) {
                        toast(activity, body.get("message").getAsString());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    static void share(BaseActivity activity, String url, String title, String description) {
        // Without the chat app installed, only a toast is shown. With it, a bottom share popup
        // opens, tagged with the share-video constant from the tracking constants.
        if (WXEntryActivity.isWeChatAppInstalled(activity)) {
            ShareWechatPopu shareWechatPopu = new ShareWechatPopu(activity, url, title, description);
            shareWechatPopu.setType(UploadTrackContants.FEATURES_SHARE_VIDEO);
            shareWechatPopu.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        } else {
            toast(activity, "请您先安装微信再分享！");
        }
    }

    private static void toast(Context context, String text) {
        // Centred toast with white text on the toast background colour; both colours are read from
        // the given context's resources.
        ToastUtils.make().setTextColor(context.getResources().getColor(R.color.white))
                .setBgColor(context.getResources().getColor(R.color.toast_bg))
                .setGravity(Gravity.CENTER, 0, 0)
                .show(text);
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
     * 更多课程：课程目录树，点选课程播放
     */
    class MoreCoursePopu extends BasePopupWindow {

        public MoreCoursePopu(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            View view = createPopupById(R.layout.popu_more_course);
            PopuMoreCourseBinding popuBinding = PopuMoreCourseBinding.bind(view);
            popuBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            RecyclerView rvMoreCourse = popuBinding.rvMoreCourse;
            rvMoreCourse.setLayoutManager(new LinearLayoutManager(ResourcePlayActivity.this));
            // The adapter receives the tree that requestMoreCourse stored just before creating
            // this popup, with the down-arrow icon for the nodes.
            CourseMoreAdapter courseMoreAdapter = new CourseMoreAdapter(rvMoreCourse, ResourcePlayActivity.this, moreCourseNodes,
                    1, 10, R.mipmap.arrow_down);
            courseMoreAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    MoreCourseEntity.DataBean bean = (MoreCourseEntity.DataBean) node.getBean();
                    // A node whose bean has no resourceId does nothing, and neither does the
                    // resource already playing. A valid pick closes the popup before loading the
                    // new resource.
                    if (bean.getResourceId() != null && !bean.isCurrentResource()) {
                        dismiss();
                        playResource(bean.getResourceId());
                    }
                }
            });
            rvMoreCourse.setAdapter(courseMoreAdapter);
            return view;
        }
    }
}
