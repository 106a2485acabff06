/*
 * Shows a two-column grid of courses filtered by a section, grade and subject chosen from a
 * three-level tree fetched from the server, with a bottom popup for changing that filter. Two sets
 * of fields are kept: the committed section, grade and subject that drive the course request and
 * the label, and tem_ working copies that the popup edits and that become committed only when
 * Confirm is pressed. While no section is committed, onResume requests the tree. Its response
 * picks a section, then updateGradeList picks a grade, and updateSubjectList adds a leading
 * synthetic subject entry and fires the first course request. Logged-in users get the section and
 * grade whose names match the values saved in shared preferences, otherwise the first of each.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.adapter.BaseEduSemesterAdapter;
import com.lanrelio.microschool.adapter.ClassicCourseAdapter;
import com.lanrelio.microschool.adapter.ClassicGradeAdapter;
import com.lanrelio.microschool.adapter.ClassicSectionAdapter;
import com.lanrelio.microschool.adapter.ClassicSubjectAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentClassicCourseBinding;
import com.lanrelio.microschool.decoration.HorizontalSpacesItemDecoration;
import com.lanrelio.microschool.entity.ClassicCourseFilterEntity;
import com.lanrelio.microschool.entity.ClassicCourseListEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassicCourseFragment extends BaseFragment {

    private FragmentClassicCourseBinding binding;
    private FilterPopu filterPopu;
    private ClassicSectionAdapter classicSectionAdapter;
    private ClassicGradeAdapter classicGradeAdapter;
    private ClassicSubjectAdapter classicSubjectAdapter;
    private BaseEduSemesterAdapter baseEduSemesterAdapter;
    private ClassicCourseAdapter classicCourseAdapter;
    /**
     * Committed filter: the tree's top level and the three beans whose ids requestClassicCourse
     * sends and whose names the label shows. sectionBean stays null until the tree has loaded, and
     * onResume uses that to decide whether to fetch it.
     */
    private List<ClassicCourseFilterEntity.DataBean> sectionList;
    private List<ClassicCourseFilterEntity.DataBean.ChildrenBeanX> gradeList;
    /**
     * Committed subject list. It is filled only on the first updateSubjectList call, so its
     * emptiness marks whether the committed subject has been chosen yet.
     */
    private List<ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean> subJectList=new ArrayList<>();
    private ClassicCourseFilterEntity.DataBean sectionBean;
    private ClassicCourseFilterEntity.DataBean.ChildrenBeanX gradeBean;
    private ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean subjectBean;
    /**
     * Working copies edited by the popup. On first load tem_sectionList holds the same section
     * objects as sectionList, so selected flags set through one are seen through the other.
     */
    private List<ClassicCourseFilterEntity.DataBean> tem_sectionList=new ArrayList<>();
    private List<ClassicCourseFilterEntity.DataBean.ChildrenBeanX> tem_gradeList;
    private List<ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean> tem_subJectList=new ArrayList<>();
    private ClassicCourseFilterEntity.DataBean tem_sectionBean;
    private ClassicCourseFilterEntity.DataBean.ChildrenBeanX tem_gradeBean;
    private ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean tem_subjectBean;
    /**
     * Records of the last successful course page. The grid is set from this list, so click
     * positions index straight into it.
     */
    private List<ClassicCourseListEntity.DataBean.RecordsBean> courseList;
    /**
     * Names read from shared preferences on each resume while logged in. They are used to
     * preselect the matching section and grade.
     */
    private String loginGradName;
    private String loginsectionName;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed before requestSectionList is called below, because its response compares
        // section and grade names against these values.
        if(isLogin){
            loginGradName = AbSharedUtil.getString(getActivity(), "gradeName");
            loginsectionName = AbSharedUtil.getString(getActivity(), "sectionName");
        }

        // A null committed section means the filter tree has not been loaded yet. The tree
        // response then sets the whole selection and requests courses itself, so the branch below
        // is skipped on that pass.
        if(sectionBean==null){
            requestSectionList();
        }
        // On later resumes the committed selection is reused to reload the course page and restore
        // the label.
        if(sectionBean!=null&&gradeBean!=null&&subjectBean!=null){
            requestClassicCourse();
            binding.tvSelected.setText(String.format("%s·%s·%s",sectionBean.getName(),gradeBean.getName(),subjectBean.getName()));
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so it exists before any click on the filter icon. Its content view also
        // creates the adapters that requestSectionList and the update methods fill.
        filterPopu = new FilterPopu(getActivity());
        filterPopu.setPopupGravity(Gravity.BOTTOM);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the fragment returns the root and the
        // framework attaches it.
        binding = FragmentClassicCourseBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        initView();
        // Records a page-view tracking event every time the view is created.
        TrackHelper.getInstance(getActivity()).track("精品课",  "页面浏览");
        return root;
    }

    private void initView() {
        binding.rvCourse.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        classicCourseAdapter = new ClassicCourseAdapter();
        binding.rvCourse.setAdapter(classicCourseAdapter);
        // The grid adapter is fed courseList, so the clicked position maps directly into it. That
        // record's course id and point id are passed to the play screen.
        classicCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String courseId = courseList.get(position).getId();
                String pointId=courseList.get(position).getPointId();
                ActivityUtils.startActivity( ClassicResourcePlayActivity.getIntent(getActivity(),courseId,pointId));
            }

        });
        binding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopu.showPopupWindow();
            }
        });
    }
    /**
     * Bottom popup for picking section, grade and subject. Its clicks change only the tem_ fields.
     * Picking a higher level rebuilds the levels below it, so choosing a section resets grade and
     * subject to their defaults.
     */
    class FilterPopu extends BasePopupWindow {


        public FilterPopu(Context context) {
            super(context);
        }
        @Override
        public View onCreateContentView() {
            View view= createPopupById(R.layout.popu_filter);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confrim);
            RecyclerView rvSection=view.findViewById(R.id.rv_section);
            RecyclerView rvGrade = view.findViewById(R.id.rv_gradle);
            RecyclerView rvVolume = view.findViewById(R.id.rv_volume);
            RecyclerView rvSubject = view.findViewById(R.id.rv_subject);

            rvSection.setLayoutManager(new GridLayoutManager(getActivity(),3));
            rvSection.addItemDecoration(new HorizontalSpacesItemDecoration(0 , AdaptScreenUtils.pt2Px(0)));
            classicSectionAdapter = new ClassicSectionAdapter();
            rvSection.setAdapter(classicSectionAdapter);
            classicSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Single choice: every flag is cleared before the tapped one is set, then the
                    // whole grid is redrawn. The grade list is then rebuilt from this section's
                    // children, which picks a default grade and resets the working subject to the
                    // leading synthetic entry.
                    tem_sectionBean=tem_sectionList.get(position);
                    for (int i=0;i<tem_sectionList.size();i++){
                        tem_sectionList.get(i).setSelected(false);
                    }
                    tem_sectionBean.setSelected(true);
                    classicSectionAdapter.notifyDataSetChanged();
                    updateGradeList(tem_sectionBean.getChildren());
                }
            });
            rvGrade.setLayoutManager(new GridLayoutManager(getActivity(),4));
            rvGrade.addItemDecoration(new HorizontalSpacesItemDecoration(0 , AdaptScreenUtils.pt2Px(0)));
            classicGradeAdapter = new ClassicGradeAdapter();
            rvGrade.setAdapter(classicGradeAdapter);
            classicGradeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Same single-choice marking as for sections. The subject list is rebuilt from
                    // the new grade's children, so the working subject falls back to the leading
                    // synthetic entry.
                    tem_gradeBean=tem_gradeList.get(position);
                    for (int i=0;i<tem_gradeList.size();i++){
                        tem_gradeList.get(i).setSelected(false);
                    }
                    tem_gradeBean.setSelected(true);
                    classicGradeAdapter.notifyDataSetChanged();
                    updateSubjectList(tem_gradeBean.getChildren());
                }
            });

            GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), 5);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int length = tem_subJectList.get(position).getName().length();
                    if (length == 3) {
                        return 1;
                    } else if (3 < length && length < 11) {
                        return 2;
                    } else if (10 < length && length < 15) {
                        return 3;
                    } else if (length > 14) {
                        return 4;
                    }
                    return 1;
                }
            });
            // Subject chips wrap onto new rows from the start of the line, so names of different
            // lengths pack without a fixed column count.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
            manager.setFlexDirection( FlexDirection.ROW);//设置 主轴排列方式
            manager.setFlexWrap(FlexWrap.WRAP);//设置交叉轴 是否可以换行
            manager.setAlignItems(AlignItems.STRETCH);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            rvSubject.setLayoutManager(manager);
            rvSubject.addItemDecoration(new HorizontalSpacesItemDecoration(0 , AdaptScreenUtils.pt2Px(0)));
            classicSubjectAdapter = new ClassicSubjectAdapter();
            rvSubject.setAdapter(classicSubjectAdapter);
            classicSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Subject is the leaf level, so tapping one only moves the selection mark.
                    tem_subjectBean=tem_subJectList.get(position);
                    for (int i=0;i<tem_subJectList.size();i++){
                        tem_subJectList.get(i).setSelected(false);
                    }
                    tem_subjectBean.setSelected(true);
                    classicSubjectAdapter.notifyDataSetChanged();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Confirm commits the popup's choices and reloads. Cancel only dismisses, so
                   // the tem_ choices stay as edited and reappear when the popup is reopened.
                   // Until the filter tree has given a subject there is nothing to commit.
                   if(tem_subjectBean==null) return;
                   sectionBean=tem_sectionBean;
                   gradeBean=tem_gradeBean;
                   subjectBean=tem_subjectBean;
                   binding.tvSelected.setText(String.format("%s·%s·%s",sectionBean.getName(),gradeBean.getName(),subjectBean.getName()));
                   requestClassicCourse();
                   dismiss();
                }
            });
            return view;
        }
    }



    /**
     * Loads the section, grade and subject tree. It needs the popup's section adapter to exist
     * already, and it uses the login names read in onResume.
     */
    private void requestSectionList() {
            apiService.getTreeSearchCriteria(token).enqueue(new Callback<ClassicCourseFilterEntity>() {
                @Override
                public void onResponse(Call<ClassicCourseFilterEntity> call, Response<ClassicCourseFilterEntity> response) {
                    // The dialog is dismissed first so it closes on every response. A null binding
                    // means onDestroy has run and there is no view left to update.
                    loadingDailog.dismiss();
                    if (binding == null) return;
                    // Both the HTTP code and the body status must be 200. Any other result leaves
                    // the committed section unset, so onResume will request the tree again next
                    // time.
                    if (response.code() == 200) {
                        ClassicCourseFilterEntity entity = response.body();
                        if (entity.getStatus().equals("200")) {
                            sectionList = entity.getData();
                            if(sectionList!=null&&sectionList.size()!=0){
                                // The working list is filled only once, from the same objects, so
                                // on first load indexes in sectionList and tem_sectionList line
                                // up.
                                if(tem_sectionList.size()==0){
                                    tem_sectionList.addAll(sectionList);
                                }
                                if (isLogin) {
                                    // Each non-matching pass resets the choice to index 0, and a
                                    // match breaks out. The result is the first section whose name
                                    // equals the saved one, or the first section if none matches.
                                    // Example: names [A, B, C] with saved B: i=0 picks A, i=1
                                    // matches and stops on B.
                                    for(int i=0;i<sectionList.size();i++){
                                        if(loginsectionName.equals(sectionList.get(i).getName())){
                                            sectionBean=sectionList.get(i);
                                            tem_sectionBean=tem_sectionList.get(i);
                                            break;
                                        }else{
                                            sectionBean =sectionList.get(0);
                                            tem_sectionBean =tem_sectionList.get(0);
                                        }
                                    }
                                }else{
                                    sectionBean =sectionList.get(0);
                                    tem_sectionBean =tem_sectionList.get(0);
                                }
                                // Only the working copy is marked. On first load it is the same
                                // object as the committed section, so the popup opens with that
                                // section highlighted.
                                for(int i=0;i<tem_sectionList.size();i++){
                                    tem_sectionList.get(i).setSelected(false);
                                }
                                tem_sectionBean.setSelected(true);
                                classicSectionAdapter.setList(tem_sectionList);
                                // Cascades down: this picks the grade, then the subject, and the
                                // first time through it fires the initial course request.
                                updateGradeList(tem_sectionBean.getChildren());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClassicCourseFilterEntity> call, Throwable t) {
                    loadingDailog.dismiss();
                    LogUtils.e(t.getMessage());
                }
            });

    }

    /**
     * The parameter shadows the gradeList field, which is written only on the first call. Later
     * calls, from section clicks, change only the working grade. sectionBean must already be set,
     * since updateSubjectList prints its name.
     */
    private void updateGradeList(List<ClassicCourseFilterEntity.DataBean.ChildrenBeanX> gradeList) {
        tem_gradeList =gradeList;
        // An empty or null grade list stops here, leaving the grade grid and the subjects as they
        // were.
        if(tem_gradeList!=null&&tem_gradeList.size()!=0){
            for (int i=0;i<tem_gradeList.size();i++){
                tem_gradeList.get(i).setSelected(false);
            }
            // First call: the committed grade is chosen from the same list object, so the
            // committed and working grade end up as the same bean.
            if(this.gradeList==null){
                this.gradeList= tem_gradeList;
                if (isLogin) {
                    for(int i=0;i<this.gradeList.size();i++){
                        // Same match-or-first loop as for sections, keyed on the saved grade name.
                        if(loginGradName.equals(this.gradeList.get(i).getName())){
                            gradeBean=this.gradeList.get(i);
                            break;
                        }else{
                            gradeBean = this.gradeList.get(0);
                        }
                    }
                }else{
                    gradeBean =this.gradeList.get(0);
                }
                gradeBean.setSelected(true);
            }
            // The working grade is picked again on every call. Choosing a new section in the popup
            // therefore preselects the saved grade name in it if present, otherwise its first
            // grade.
            if (isLogin) {
                for(int i=0;i<tem_gradeList.size();i++){
                    if(loginGradName.equals(tem_gradeList.get(i).getName())){
                        tem_gradeBean=tem_gradeList.get(i);
                        break;
                    }else{
                        tem_gradeBean = tem_gradeList.get(0);
                    }
                }
            }else{
                tem_gradeBean=tem_gradeList.get(0);
            }
            tem_gradeBean.setSelected(true);
            classicGradeAdapter.setList(tem_gradeList);
            // Continues the cascade with the chosen grade's subjects.
            updateSubjectList(tem_gradeBean.getChildren());

        }
    }
    /**
     * Builds the subject choices for a grade: a synthetic first entry followed by the grade's own
     * subjects. The list passed in must not be null, and sectionBean and gradeBean must be set,
     * since the label uses their names.
     */
    private void  updateSubjectList(List<ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean> childrenBeans){
        for (int i=0;i<childrenBeans.size();i++){
            childrenBeans.get(i).setSelected(false);
        }
        // The committed subject list is built only on the first call, so it stays tied to the
        // grade picked at first load. After that only Confirm changes subjectBean.
        if(subJectList.size()==0){
            subJectList.clear();
            ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean qbBean=new ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean();
            qbBean.setName("全部");
            qbBean.setId("");
            qbBean.setSelected(true);
            subJectList.add(qbBean);
            subJectList.addAll(childrenBeans);
            // The committed subject starts as the synthetic first entry, and the first course page
            // is requested for it.
            subjectBean=subJectList.get(0);
            binding.tvSelected.setText(String.format("%s·%s·%s",sectionBean.getName(),gradeBean.getName(),subjectBean.getName()));
            requestClassicCourse();
        }
        // The working list is rebuilt on every call with a fresh synthetic entry at its head, so
        // the popup's subject choice resets to that entry.
        tem_subJectList.clear();
        ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean qbBean=new ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean();
        qbBean.setName("全部");
        qbBean.setId("");
        qbBean.setSelected(true);
        tem_subJectList.add(qbBean);
        tem_subJectList.addAll(childrenBeans);
        tem_subjectBean=tem_subJectList.get(0);
        classicSubjectAdapter.setList(tem_subJectList);
        // The label shows the committed beans, not the working ones, so browsing in the popup
        // leaves it unchanged until Confirm.
        binding.tvSelected.setText(String.format("%s·%s·%s",sectionBean.getName(),gradeBean.getName(),subjectBean.getName()));
    }
    /**
     * Requests the course page for the committed section, grade and subject ids with an empty
     * keyword. All three committed beans must be non-null when it is called.
     */
    private void requestClassicCourse(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("sectionId", sectionBean.getId());
        params.put("gradeId",  gradeBean.getId());
        params.put("subjectId",  subjectBean.getId());
        params.put("keyword","");
        apiService.getResourceByPage(token,params).enqueue(new Callback<ClassicCourseListEntity>() {
            @Override
            public void onResponse(Call<ClassicCourseListEntity> call, Response<ClassicCourseListEntity> response) {
                // As with the tree request, success needs HTTP 200 and a body status of 200.
                // Anything else leaves the grid showing the previous page.
                if (response.code() == 200) {
                    ClassicCourseListEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        // A missing page leaves courseList and the grid unchanged; an empty one
                        // empties the grid.
                        if(entity.getData()!=null&&entity.getData().getRecords()!=null){
                            courseList = entity.getData().getRecords();
                            classicCourseAdapter.setList(courseList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ClassicCourseListEntity> call, Throwable t) {
                // Failures are only logged, and the grid keeps whatever it showed.
                LogUtils.e(t.getMessage());
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a tree response arriving after destruction finds null and returns early.
        binding = null;
    }
}
