/*
 * Builds a recommendations home page with five areas: recent study records, a row of base courses
 * filtered by section, grade and semester, a row of face-to-face classes filtered by grade and
 * subject, a live-lesson card and a two-column grid of recommended resources. onCreateView sets
 * the semester options and the list views, and onResume picks the logged-in or guest layout and
 * then sends requests. The section request feeds the grade request, which feeds the base-course
 * request, and each picker runs the requests below its level again when the user picks. Every
 * request is an asynchronous Retrofit call, and the callbacks share the fields that hold the
 * selected entries. Some callbacks return early once binding is cleared in onDestroy.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.ResourcePlayActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.FaceAdapter;
import com.lanrelio.microschool.adapter.RecommendClassAdapter;
import com.lanrelio.microschool.adapter.SelectCourseAdapter;
import com.lanrelio.microschool.adapter.StudyRecordsAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentRecommendBinding;
import com.lanrelio.microschool.decoration.HorizontalSpacesItemDecoration;
import com.lanrelio.microschool.decoration.VerticalSpacesItemDecoration;
import com.lanrelio.microschool.entity.CurrentCalendar;
import com.lanrelio.microschool.entity.EditionBySubject;
import com.lanrelio.microschool.entity.F2FGradeSubjectEntity;
import com.lanrelio.microschool.entity.FaceClassEntity;
import com.lanrelio.microschool.entity.GradeBySectionEntity;
import com.lanrelio.microschool.entity.LiveInfoEntity;
import com.lanrelio.microschool.entity.QueryDicEntity;
import com.lanrelio.microschool.entity.SelectBaseCourseEntity;
import com.lanrelio.microschool.entity.SemesterEntity;
import com.lanrelio.microschool.entity.StudyRecEntity;
import com.lanrelio.microschool.entity.StudyRecords;
import com.lanrelio.microschool.entity.SubjectByGradeEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.DateUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendFragment extends BaseFragment {
    /**
     * Set in onCreateView and set to null in onDestroy; callbacks that check it for null stop once
     * it is cleared.
     */
    private FragmentRecommendBinding binding;
    private StudyRecordsAdapter recordsAdapter;
    /**
     * Replaced as a whole by requestStudyRecords. The history click handler reads it by adapter
     * position, so it must hold the same list the adapter shows.
     */
    List<StudyRecords.DataBean> recordsList = new ArrayList<>();
    private List<SelectBaseCourseEntity.DataBean> baseCourseList;
    private String userId;
    /**
     * Read by the recommended grid's click handler. It is replaced only when a response has at
     * least one entry, so it stays in step with the adapter.
     */
    private List<StudyRecEntity.DataBean> recommendClassList;
    private RecommendClassAdapter recommendClassAdapter;

    /**
     * Each picker is built from the list it offers, after that list arrives. Most of them are
     * built again whenever the list is reloaded, so a picked index always points into the current
     * list.
     */
    private OptionsPickerView sectionPicker, gradePicker, editionPicker, subjectPicker, faceGradePicker, faceSubjectPicker, volumePicker;

    private List<QueryDicEntity.DataBean.SectionBean> sectionList;
    /**
     * Current section. Its id is sent to the grade request and the base-course request.
     */
    private QueryDicEntity.DataBean.SectionBean sectionBean;

    private List<GradeBySectionEntity.DataBean.GradeBean> gradeList;
    /**
     * Current grade. requestBaseClass does nothing while it is null, so no base courses load
     * before the first grade response.
     */
    private GradeBySectionEntity.DataBean.GradeBean gradeBean;

    private List<EditionBySubject.DataBean.EditionBean> editionList;
    private EditionBySubject.DataBean.EditionBean editionBean;
    private List<F2FGradeSubjectEntity.DataBean> faceGradeAndSubjectList;
    private F2FGradeSubjectEntity.DataBean faceGradeBean;
    /**
     * Cleared and filled again in place rather than replaced. A placeholder entry always sits at
     * index 0, ahead of the chosen grade's children.
     */
    private List<F2FGradeSubjectEntity.DataBean.ChildrenBean> faceSubjectList = new ArrayList<>();
    private F2FGradeSubjectEntity.DataBean.ChildrenBean faceSubjectBean;

    private FaceAdapter faceAdapter;
    private List<FaceClassEntity.DataBeanX.DataBean> faceClassList;

    /**
     * Current semester. It starts as the first of the two fixed entries and may move to the other
     * one when the school calendar answers.
     */
    private SemesterEntity volumeBean;
    private List<SemesterEntity> volumeEntityList;

    private SelectCourseAdapter selectCourseAdapter;

    /**
     * The two names are read from shared preferences on each resume. They are matched by name
     * against the section, grade and face-grade lists from the server.
     */
    private String identity, loginGradName, loginsectionName;
    private boolean isFirst = true, isFaceFirst = true, isSectionFirst = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users get the history area. The stored names and uid are loaded before
        // requestStudyRecords because that request sends userId.
        if (isLogin) {
            binding.groupLogin.setVisibility(View.GONE);
            binding.groupLastStudy.setVisibility(View.VISIBLE);
            loginGradName = AbSharedUtil.getString(getActivity(), "gradeName");
            loginsectionName = AbSharedUtil.getString(getActivity(), "sectionName");
            userId = AbSharedUtil.getString(getActivity(), "uid");
            requestStudyRecords();
        } else {
            binding.groupLogin.setVisibility(View.VISIBLE);
            binding.groupLastStudy.setVisibility(View.GONE);
            binding.groupEmptyRecord.setVisibility(View.GONE);
            // goneTopMargin takes effect only while the view that viewLine2 is tied to is GONE.
            // Guests get 30pt here, and a logged-in user with no records gets 198pt in
            // requestStudyRecords.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.viewLine2.getLayoutParams();
            layoutParams.goneTopMargin = AdaptScreenUtils.pt2Px(30);
            binding.viewLine2.setLayoutParams(layoutParams);
        }
        // These three run on every resume, logged in or not. requestDicInfo starts the chain from
        // sections to grades to base courses.
        requestDicInfo();
        requestLiveInfo();
        requestRecommendResource();
    }




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ConstraintLayout root;
        // attachToRoot is false, so the fragment returns the root and the framework attaches it.
        binding = FragmentRecommendBinding.inflate(inflater, container, false);
        root = binding.getRoot();

        // initData runs first so the semester list and picker exist before initView sets up the
        // tvVolume click that shows the picker. Both finish before onResume, whose callbacks fill
        // the adapters made in initView.
        initData();
        initView();

        // Records a page-view event for this screen through the tracking helper.
        TrackHelper.getInstance(getActivity()).track("推荐", "页面浏览");
        return root;
    }

    /*
    * 初始化传入参数
    * */
    private void initData() {
        //学期选项固定为两项，默认第一学期
        volumeBean = new SemesterEntity();
        volumeBean.setName("第一学期");
        // The ids "0" and "1" are matched against the id from the current-calendar response to
        // pick the default semester.
        volumeBean.setId("0");
        //第二学期

        SemesterEntity semestersecond = new SemesterEntity();
        semestersecond.setName("第二学期");
        semestersecond.setId("1");

        volumeEntityList = new ArrayList<>();
        volumeEntityList.add(volumeBean);
        volumeEntityList.add(semestersecond);

        // The calendar answer is asynchronous. Until it arrives, volumeBean stays the first entry,
        // and any base-course request sent meanwhile uses that semester.
        requestCurrentSchoolCalendar();
        // The semester list never changes, so this picker is built once and is not built again.
        initVolumePicker();
    }

    /**
     * Loads the recommended grid. Logged-in users send their uid and guests send the fixed value
     * "1".
     */
    private void requestRecommendResource() {
        HashMap<String, String> param = new HashMap<>();
        if (isLogin) {
            param.put("userId", userId);
        } else {
            param.put("userId", "1");
        }


        apiService.getRecommendResource(token, param).enqueue(new Callback<StudyRecEntity>() {
            @Override
            public void onResponse(Call<StudyRecEntity> call, Response<StudyRecEntity> response) {
                // The loading dialog is dismissed on every outcome, before any status check.
                loadingDailog.dismiss();
                // Both the HTTP code and the body's own status string must be 200; any other
                // answer leaves the grid as it was.
                if (response.code() == 200) {
                    StudyRecEntity studyRecEntity = response.body();
                    if (studyRecEntity.getStatus().equals("200")) {
                        if (studyRecEntity.getData() != null) {
                            // An empty list leaves the adapter and recommendClassList untouched,
                            // so any earlier recommendations stay on screen and open.
                            if (studyRecEntity.getData().size() != 0) {
                                recommendClassList = studyRecEntity.getData();
                                recommendClassAdapter.setList(recommendClassList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StudyRecEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    //    semester
    private void requestCurrentSchoolCalendar() {
        HashMap<String, Object> param = new HashMap<>();
        apiService.getCurrentCalendar(token, param).enqueue(new Callback<CurrentCalendar>() {
            @Override
            public void onResponse(Call<CurrentCalendar> call, Response<CurrentCalendar> response) {
                loadingDailog.dismiss();
                // The response can arrive after onDestroy has cleared binding, and touching the
                // views would then fail.
                if (binding == null) return;
                if (response.code() == 200) {
                    CurrentCalendar currentCalendar = response.body();
                    if (currentCalendar.getStatus().equals("200")) {
                        if (currentCalendar.getData() != null) {
                            // Compares the server's semester id with each fixed entry. For
                            // example, id "1" selects the second entry and shows its name in
                            // tvVolume. An id with no match keeps the current semester.
                            for (int i = 0; i < volumeEntityList.size(); i++) {
                                if (currentCalendar.getData().getId().equals(volumeEntityList.get(i).getId())) {
                                    volumeBean = volumeEntityList.get(i);
                                    binding.tvVolume.setText(volumeBean.getName());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrentCalendar> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }


    /**
     * Reads sectionBean, gradeBean and subjectBean, so all three must be set before it is called.
     * The first edition returned becomes the selection.
     */
    private void requestEdition() {
        HashMap<String, String> param = new HashMap<>();
        param.put("sectionId", sectionBean.getId());
        param.put("gradeId", gradeBean.getId());
        param.put("subjectId", subjectBean.getId());

        apiService.queryEditionBySubject(token, param).enqueue(new Callback<EditionBySubject>() {
            @Override
            public void onResponse(Call<EditionBySubject> call, Response<EditionBySubject> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    EditionBySubject editionBySubject = response.body();
                    if (editionBySubject.getStatus().equals("200")) {
                        if (editionBySubject.getData() != null) {
                            if (editionBySubject.getData().getEdition() != null && editionBySubject.getData().getEdition().size() != 0) {
                                editionList = editionBySubject.getData().getEdition();
                                // When a list arrives, its first edition becomes the default. An
                                // empty or missing list keeps the previous edition and label.
                                editionBean = editionList.get(0);
                                binding.tvEdition.setText(editionBean.getName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EditionBySubject> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    private List<SubjectByGradeEntity.DataBean.SubjectBean> subJectList = new ArrayList<>();
    private SubjectByGradeEntity.DataBean.SubjectBean subjectBean;

    /**
     * Loads subjects for the current face-to-face grade, so faceGradeBean must already be set.
     */
    private void requestSubject() {
        HashMap<String, String> param = new HashMap<>();
        param.put("gradeId", faceGradeBean.getId());

        apiService.querySubjectByGrade(token, param).enqueue(new Callback<SubjectByGradeEntity>() {
            @Override
            public void onResponse(Call<SubjectByGradeEntity> call, Response<SubjectByGradeEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    SubjectByGradeEntity subjectByGradeEntity = response.body();
                    if (subjectByGradeEntity.getStatus().equals("200")) {
                        if (subjectByGradeEntity.getData() != null) {
                            if (subjectByGradeEntity.getData().getSubject() != null && subjectByGradeEntity.getData().getSubject().size() != 0) {
                                // The list is cleared and given a placeholder first entry only
                                // when it already holds items. For example, a first reply [A, B]
                                // gives [A, B] with A selected, and a later reply [C] gives
                                // [placeholder, C] with the placeholder selected.
                                if (subJectList.size() > 0) {
                                    subJectList.clear();
                                    SubjectByGradeEntity.DataBean.SubjectBean all = new SubjectByGradeEntity.DataBean.SubjectBean();
                                    all.setName("全部");
                                    all.setId("");
                                    subJectList.add(all);

                                }
                                subJectList.addAll(subjectByGradeEntity.getData().getSubject());
                                subjectBean = subJectList.get(0);
                                // Writes to the same label that the face-subject picker uses.
                                binding.tvFaceSubject.setText(subjectBean.getName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SubjectByGradeEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    /**
     * Loads the grades of sectionBean. It runs after the dictionary reply and again after each
     * section pick, and each time it ends by reloading base courses.
     */
    private void requestGeadeInfoBySectionId() {
        HashMap<String, String> param = new HashMap<>();
        param.put("sectionId", sectionBean.getId());

        apiService.queryGradeBySection(token, param).enqueue(new Callback<GradeBySectionEntity>() {
            @Override
            public void onResponse(Call<GradeBySectionEntity> call, Response<GradeBySectionEntity> response) {
                loadingDailog.dismiss();
                if (binding == null) return;
                if (response.code() == 200) {
                    GradeBySectionEntity gradeBySectionEntity = response.body();
                    if (gradeBySectionEntity.getStatus().equals("200")) {
                        if (gradeBySectionEntity.getData() != null) {
                            if (gradeBySectionEntity.getData().getGrade() != null && gradeBySectionEntity.getData().getGrade().size() != 0) {
                                gradeList = gradeBySectionEntity.getData().getGrade();
                                // For a logged-in user, the loop picks the grade whose name equals
                                // loginGradName and falls back to the first grade. For example,
                                // with grades [X, Y, Z] and Y stored, i=0 sets X, i=1 matches Y
                                // and breaks, so Y stays. With no match, X stays.
                                if (isLogin) {
                                    for (int i = 0; i < gradeList.size(); i++) {
                                        if (loginGradName.equals(gradeList.get(i).getName())) {
                                            gradeBean = gradeList.get(i);
                                            binding.tvGrade.setText(gradeBean.getName());
                                            break;
                                        } else {
                                            gradeBean = gradeList.get(0);
                                            binding.tvGrade.setText(gradeBean.getName());
                                        }
                                    }
                                } else {
                                    gradeBean = gradeList.get(0);
                                    binding.tvGrade.setText(gradeBean.getName());

                                }

                                // Built again from the new gradeList, so an index picked later
                                // maps into the list that was just loaded.
                                initGradePicker();

                                // Loads base courses for the grade that was just chosen, which
                                // makes this the first point where requestBaseClass can run past
                                // its null guard.
                                requestBaseClass();

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GradeBySectionEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    /**
     * Loads face-to-face grades, each with its child subjects, then sets both selections and
     * builds both pickers.
     */
    private void requestFaceGradeAndSubject() {
        apiService.getFaceGradeAndSubject(token).enqueue(new Callback<F2FGradeSubjectEntity>() {
            @Override
            public void onResponse(Call<F2FGradeSubjectEntity> call, Response<F2FGradeSubjectEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    F2FGradeSubjectEntity f2FGradeSubjectEntity = response.body();
                    if (f2FGradeSubjectEntity.getStatus().equals("200")) {
                        faceGradeAndSubjectList = f2FGradeSubjectEntity.getData();
                        if (faceGradeAndSubjectList != null && faceGradeAndSubjectList.size() != 0) {
                            // The first grade is the default, and its children, after the
                            // placeholder, fill the subject list with the placeholder selected.
                            faceGradeBean = faceGradeAndSubjectList.get(0);
                            binding.tvFaceGrade.setText(faceGradeBean.getName());
                            faceSubjectList.clear();
                            F2FGradeSubjectEntity.DataBean.ChildrenBean all = new F2FGradeSubjectEntity.DataBean.ChildrenBean();
                            all.setName("全部");
                            faceSubjectList.add(all);
                            faceSubjectList.addAll(faceGradeBean.getChildren());
                            faceSubjectBean = faceSubjectList.get(0);
                            binding.tvFaceSubject.setText(faceSubjectBean.getName());

                            // For a logged-in user whose identity is "2", the face-to-face area
                            // shows only when a grade name equals loginGradName, and that grade
                            // becomes the selection. Any other user always sees the area.
                            if (isLogin && identity.equals("2")) {
                                for (int i = 0; i < faceGradeAndSubjectList.size(); i++) {
                                    if (loginGradName.equals(faceGradeAndSubjectList.get(i).getName())) {
                                        faceGradeBean = faceGradeAndSubjectList.get(i);
                                        binding.tvFaceGrade.setText(faceGradeBean.getName());
                                        binding.groupFace.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        binding.groupFace.setVisibility(View.GONE);

                                    }
                                }
                            } else {
                                binding.groupFace.setVisibility(View.VISIBLE);

                            }

                            //初始化适配器,初始化滚轮
                            initFaceGradePicker();
                            // Both pickers are built only after faceGradeAndSubjectList and
                            // faceSubjectList are filled, because each is built from its list.
                            initFaceSubjectPicker();

                            // Loads classes for the grade and the placeholder subject chosen
                            // above.
                            requestFacetoFaceData();


                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<F2FGradeSubjectEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    /**
     * First step of the base-course chain: loads the section list from the dictionary, picks a
     * section, builds its picker and asks for that section's grades.
     */
    private void requestDicInfo() {
        apiService.queryDic(token).enqueue(new Callback<QueryDicEntity>() {
            @Override
            public void onResponse(Call<QueryDicEntity> call, Response<QueryDicEntity> response) {
                loadingDailog.dismiss();
                if (binding == null) return;
                if (response.code() == 200) {
                    QueryDicEntity queryDicEntity = response.body();
                    if (queryDicEntity.getStatus().equals("200")) {
                        sectionList = queryDicEntity.getData().getSection();
                        if (sectionList != null && sectionList.size() != 0) {
                            // Same name matching as for grades, using loginsectionName, with the
                            // first section as the fallback.
                            if (isLogin) {
                                for (int i = 0; i < sectionList.size(); i++) {
                                    if (loginsectionName.equals(sectionList.get(i).getName())) {
                                        sectionBean = sectionList.get(i);
                                        binding.tvSection.setText(sectionBean.getName());
                                        break;
                                    } else {
                                        sectionBean = sectionList.get(0);
                                        binding.tvSection.setText(sectionBean.getName());
                                    }
                                }
                            } else {
                                sectionBean = sectionList.get(0);
                                binding.tvSection.setText(sectionBean.getName());

                            }

                            //初始化适配器，初始化滚轮
                            initSectionPicker();

                            // Loads grades only after sectionBean is set, because that request
                            // sends its id.
                            requestGeadeInfoBySectionId();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryDicEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    /**
     * Built again after each face-grade load, with a new click listener on tvFaceGrade each time,
     * so the label always shows the newest picker.
     */
    private void initFaceGradePicker() {
        faceGradePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into faceGradeAndSubjectList, the list this picker was
                // built from.
                faceGradeBean = faceGradeAndSubjectList.get(options1);
                binding.tvFaceGrade.setText(faceGradeBean.getPickerViewText());
                // A new grade rebuilds the subject list from its children, after the placeholder,
                // and resets the selected subject to index 0.
                faceSubjectList.clear();
                F2FGradeSubjectEntity.DataBean.ChildrenBean all = new F2FGradeSubjectEntity.DataBean.ChildrenBean();
                all.setName("全部");
                faceSubjectList.add(all);
                faceSubjectList.addAll(faceGradeBean.getChildren());
                faceSubjectBean = faceSubjectList.get(0);
                binding.tvFaceSubject.setText(faceSubjectBean.getName());

                requestFacetoFaceData();

                // The subject picker is built again so its choices match the list that was just
                // rebuilt; the old picker would still offer the previous grade's subjects.
                initFaceSubjectPicker();

            }
        }).build();
        faceGradePicker.setPicker(faceGradeAndSubjectList);


        binding.tvFaceGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                faceGradePicker.show();
            }
        });
    }

    private void initFaceSubjectPicker() {
        faceSubjectPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index 0 is the placeholder entry, so picking the first choice sends the
                // placeholder's id in the class request.
                faceSubjectBean = faceSubjectList.get(options1);
                binding.tvFaceSubject.setText(faceSubjectBean.getPickerViewText());

                requestFacetoFaceData();


            }
        }).build();
        faceSubjectPicker.setPicker(faceSubjectList);
        binding.tvFaceSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceSubjectPicker.show();
            }
        });
    }

    private void initSectionPicker() {
        sectionPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A new section reloads its grades, which in turn picks a grade, rebuilds the
                // grade picker and reloads base courses.
                sectionBean = sectionList.get(options1);
                binding.tvSection.setText(sectionBean.getPickerViewText());

                requestGeadeInfoBySectionId();

            }
        }).build();
        sectionPicker.setPicker(sectionList);
        binding.tvSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sectionPicker.show();
            }
        });
    }

    private void initGradePicker() {
        gradePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking a grade keeps the section and semester and only reloads the base
                // courses.
                gradeBean = gradeList.get(options1);
                binding.tvGrade.setText(gradeBean.getPickerViewText());

                requestBaseClass();
            }
        }).build();
        gradePicker.setPicker(gradeList);
        binding.tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gradePicker.show();
            }
        });
    }

    private void initVolumePicker() {
        volumePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is 0 or 1 because volumeEntityList always holds exactly the two entries
                // set in initData.
                volumeBean = volumeEntityList.get(options1);
                binding.tvVolume.setText(volumeBean.getPickerViewText());
                // Semester changes reload base courses. Until a grade is set, the null guard in
                // requestBaseClass skips the call.
                requestBaseClass();

            }
        }).build();
        volumePicker.setPicker(volumeEntityList);

    }
    /**
     * Fetches today's live lessons for the user, or for guests with the fixed value "1". The date
     * is sent as eight digits in year, month, day order.
     */
    private void requestLiveInfo() {
        String dateFormat = DateUtil.formatDate(new Date(), "yyyyMMdd");
        HashMap<String, Object> param = new HashMap<>();
        param.put("dateFormat", dateFormat);
        if (isLogin) {
            param.put("userId", userId);
        } else {
            param.put("userId", "1");
        }

        apiService.getLiveInfo(token, param).enqueue(new Callback<LiveInfoEntity>() {
            @Override
            public void onResponse(Call<LiveInfoEntity> call, Response<LiveInfoEntity> response) {
                loadingDailog.dismiss();
                if (binding == null) return;
                if (response.code() == 200) {
                    LiveInfoEntity liveInfoEntity = response.body();
                    if (liveInfoEntity.getStatus().equals("200")) {
                        if (liveInfoEntity.getData() != null) {
                            // Only the first live entry is shown. An empty list hides the card,
                            // and a missing data field leaves the card as it was.
                            if (liveInfoEntity.getData().size() > 0) {
                                binding.groupLive.setVisibility(View.VISIBLE);
                                LiveInfoEntity.DataBean liveInfoBedan = liveInfoEntity.getData().get(0);
                                binding.tvLiveTitle.setText(liveInfoBedan.getCourseName());
                                binding.tvLiveTime.setText(liveInfoBedan.getPeriods());
                                binding.tvLiveTeacher.setText(liveInfoBedan.getTeacherName());
                                binding.tvLiveSchool.setText(liveInfoBedan.getSchoolName());
                                binding.tvLiveBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The click listener keeps this entry, so the button opens
                                        // the grade of the lesson on screen, even after later
                                        // fields change.
                                        gotoLive(liveInfoBedan.getGradeId());
                                    }
                                });
                            } else {
                                binding.groupLive.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<LiveInfoEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });


    }


    /**
     * Loads the base courses for the selected grade, section and semester. An empty result empties
     * the row.
     */
    private void requestBaseClass() {
        // Nothing to load until a grade is set; setting one loads the courses.
        if (gradeBean == null) return;
        HashMap<String, Object> param = new HashMap<>();
        // gradeBean is set only after sectionBean in the chain, so the guard above also ensures a
        // section. volumeBean is never null because initData sets it.
        param.put("grade", gradeBean.getId());
        param.put("section", sectionBean.getId());
        param.put("volume", volumeBean.getId());
        apiService.selectBaseCourse(token, param).enqueue(new Callback<SelectBaseCourseEntity>() {
            @Override
            public void onResponse(Call<SelectBaseCourseEntity> call, Response<SelectBaseCourseEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    SelectBaseCourseEntity selectBaseCourseEntity = response.body();
                    if (selectBaseCourseEntity.getStatus().equals("200")) {
                        if (selectBaseCourseEntity.getData() != null) {
                            baseCourseList = selectBaseCourseEntity.getData();
                            selectCourseAdapter.setList(baseCourseList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SelectBaseCourseEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    /**
     * Sends the ids of the current face grade and subject. Every caller sets both fields first,
     * either in the face-grade callback or in a picker.
     */
    private void requestFacetoFaceData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("gradeId", faceGradeBean.getId());
        param.put("subjectId", faceSubjectBean.getId());
        apiService.getFaceClass(token, param).enqueue(new Callback<FaceClassEntity>() {
            @Override
            public void onResponse(Call<FaceClassEntity> call, Response<FaceClassEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    FaceClassEntity faceClassEntity = response.body();
                    if (faceClassEntity.getStatus().equals("200")) {
                        // An empty class list leaves the adapter and faceClassList unchanged, so
                        // the earlier classes stay on screen and can still be clicked.
                        if (faceClassEntity.getData() != null && faceClassEntity.getData().getData().size() > 0) {
                            faceClassList = faceClassEntity.getData().getData();
                            faceAdapter.setList(faceClassList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FaceClassEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    /**
     * Maps a numeric grade id to the live-play page for that grade and opens it in a web view.
     */
    private void gotoLive(String gradId) {
        /*
        *  ① 一年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_ONE
    ② 二年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_TWO
    ③ 三年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_THREE
    ④ 四年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_FOUR
    ⑤ 五年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_FIVE
    ⑥ 六年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_SIX
    ⑦ 初一年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_SEVEN
    ⑧ 初二年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_EIGHT
    ⑨ 初三年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_NINE
    ⑩ 高一年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=HIGH_ONE
    ⑪ 高二年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=HIGH_TWO
    ⑫ 高三年级链接：https://edu.bestv.cn/home/livePlay?entry=shwk&grade=HIGH_THREE
        * */
        String url = "";
        // parseInt throws NumberFormatException for a non-numeric id. Ids 1 to 12 each choose a
        // page; any other number keeps the initial value of url.
        switch (Integer.parseInt(gradId)) {
            case 1:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_ONE";
                break;
            case 2:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_TWO";
                break;
            case 3:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_THREE";
                break;
            case 4:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_FOUR";
                break;
            case 5:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_FIVE";
                break;
            case 6:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_SIX";
                break;
            case 7:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_SEVEN";
                break;
            case 8:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_EIGHT";
                break;
            case 9:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_NINE";
                break;
            case 10:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=HIGH_ONE";
                break;
            case 11:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=HIGH_TWO";
                break;
            case 12:
                url = "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=HIGH_THREE";
                break;
        }

        // The title argument is empty here, unlike the face-class page, which passes the course
        // name.
        ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), url, ""));
    }

    private void initView() {

        // The history, base-course and face-class rows all scroll sideways with the same 0pt and
        // 7pt spacing; only the recommended grid uses two columns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvLastStudy.setLayoutManager(linearLayoutManager);
        recordsAdapter = new StudyRecordsAdapter();
        // The empty view appears inside the history row when the adapter has no items.
        recordsAdapter.setEmptyView(R.layout.empty_view);
        binding.rvLastStudy.addItemDecoration(new HorizontalSpacesItemDecoration(AdaptScreenUtils.pt2Px(0), AdaptScreenUtils.pt2Px(7)));
        binding.rvLastStudy.setAdapter(recordsAdapter);
        recordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter and recordsList hold the same list, because requestStudyRecords
                // passes recordsList to setList.
                StudyRecords.DataBean dataBean = recordsList.get(position);
                // A record whose source name equals the fixed label opens the classic player; all
                // others open the regular player. Both receive the resource id and the point id.
                if (dataBean.getSourceName().equals("精品课")) {
                    ActivityUtils.startActivity(ClassicResourcePlayActivity.getIntent(getActivity(), dataBean.getResourceId(), dataBean.getPointId()));
                } else {
                    ActivityUtils.startActivity(ResourcePlayActivity.getIntent(getActivity(), dataBean.getResourceId(), dataBean.getPointId()));
                }

            }
        });

        LinearLayoutManager baseCourseLM = new LinearLayoutManager(getActivity());
        baseCourseLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvBaseClass.setLayoutManager(baseCourseLM);
        selectCourseAdapter = new SelectCourseAdapter();
        binding.rvBaseClass.addItemDecoration(new HorizontalSpacesItemDecoration(AdaptScreenUtils.pt2Px(0), AdaptScreenUtils.pt2Px(7)));
        binding.rvBaseClass.setAdapter(selectCourseAdapter);

        // The face-class adapter starts empty and is filled by requestFacetoFaceData.
        faceAdapter = new FaceAdapter();
        binding.rvFaceClass.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvFaceClass.addItemDecoration(new HorizontalSpacesItemDecoration(AdaptScreenUtils.pt2Px(0), AdaptScreenUtils.pt2Px(7)));
        binding.rvFaceClass.setAdapter(faceAdapter);
        faceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // faceClassList is replaced only together with the adapter's list, so the position
                // points to the same class.
                FaceClassEntity.DataBeanX.DataBean dataBean = faceClassList.get(position);
                // The page address is built from the class's resource id with type=2, and the
                // course name becomes the web view's title.
                String url = "https://www.sh.smartedu.cn/m-kzkt/#/playCourse?resourceId=" + dataBean.getResourceId() + "&type=2";
                ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), url, dataBean.getCourseName()));
            }
        });

        // Two columns. VerticalSpacesItemDecoration adds 7pt spacing in both directions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.rvRecommendClass.setLayoutManager(gridLayoutManager);
        recommendClassAdapter = new RecommendClassAdapter();
        binding.rvRecommendClass.addItemDecoration(new VerticalSpacesItemDecoration(AdaptScreenUtils.pt2Px(7), AdaptScreenUtils.pt2Px(7)));
        binding.rvRecommendClass.setAdapter(recommendClassAdapter);
        recommendClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the classic player using the entry's id rather than a resourceId field,
                // together with its point id.
                ActivityUtils.startActivity(ClassicResourcePlayActivity.getIntent(getActivity(), recommendClassList.get(position).getId(), recommendClassList.get(position).getPointId()));

            }
        });
        // The icon and the text of each "more" link do the same thing, so a change to one handler
        // must be made to its twin as well.
        binding.ivMoreViewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/browsingHistory", ""));
            }
        });
        binding.tvMoreViewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/browsingHistory", ""));
            }
        });
        binding.ivMoreClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a fragment result under the key "jump" with jumpPosition 2 to the parent
                // FragmentManager, so whatever listener is set there for that key can switch
                // pages.
                Bundle bundle = new Bundle();
                bundle.putInt("jumpPosition", 2);
                getParentFragmentManager().setFragmentResult("jump", bundle);
            }
        });
        binding.tvMoreClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpPosition", 2);
                getParentFragmentManager().setFragmentResult("jump", bundle);
            }
        });
        binding.ivMoreFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu.cn/m-kzkt/#/teacherFacetoFace", "名师面对面"));
            }
        });
        binding.tvMoreFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu.cn/m-kzkt/#/teacherFacetoFace", "名师面对面"));
            }
        });
        binding.ivMoreRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The recommended area's "more" link sends the same "jump" key, but with position
                // 3.
                bundle.putInt("jumpPosition", 3);
                getParentFragmentManager().setFragmentResult("jump", bundle);
            }
        });
        binding.tvMoreRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpPosition", 3);
                getParentFragmentManager().setFragmentResult("jump", bundle);
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context, so the started activity is not tied to this
                // fragment's activity.
                ActivityUtils.startActivity(LoginWebViewActivity.getIntent(getActivity().getApplicationContext(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录"));
            }
        });
        binding.tvVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // volumePicker already exists because initData runs before initView in
                // onCreateView.
                volumePicker.show();
            }
        });
        binding.tvEmptyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-history link sends the same jump as the base-course "more" link, with
                // position 2.
                Bundle bundle = new Bundle();
                bundle.putInt("jumpPosition", 2);
                getParentFragmentManager().setFragmentResult("jump", bundle);
            }
        });

    }

    /**
     * Called only when logged in, after userId has been read from preferences in onResume.
     */
    private void requestStudyRecords() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        apiService.getStudyRecords(token, param).enqueue(new Callback<StudyRecords>() {
            @Override
            public void onResponse(Call<StudyRecords> call, Response<StudyRecords> response) {
                loadingDailog.dismiss();
                if (binding == null) return;
                if (response.code() == 200) {
                    StudyRecords studyRecords = response.body();
                    if (studyRecords.getStatus().equals("200")) {
                        // recordsList is replaced before the check, so a null or empty reply also
                        // clears the list that the history click handler reads.
                        recordsList = studyRecords.getData();
                        if (recordsList != null && recordsList.size() != 0) {
                            // With records, the history group shows and the empty group hides.
                            binding.groupLastStudy.setVisibility(View.VISIBLE);
                            binding.groupEmptyRecord.setVisibility(View.GONE);
                            recordsAdapter.setList(recordsList);
                        } else {
                            binding.groupLastStudy.setVisibility(View.GONE);
                            binding.groupEmptyRecord.setVisibility(View.VISIBLE);
                            // With no records, the empty group takes the place of the history
                            // group, and viewLine2 gets a larger gone margin (198pt against 30pt
                            // for guests).
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.viewLine2.getLayoutParams();
                            layoutParams.goneTopMargin = AdaptScreenUtils.pt2Px(198);
                            binding.viewLine2.setLayoutParams(layoutParams);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<StudyRecords> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy. The callbacks that check binding for null then return without
        // touching any views.
        binding = null;
    }

}
