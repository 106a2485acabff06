/*
 * Shows a list of basic-teaching courses filtered by section, grade, semester and subject, and
 * lets the user change that filter in a bottom popup. Two sets of selection fields run side by
 * side: the committed ones drive the course search and the header text, while the tem_ ones hold
 * what the popup shows and become committed only when Confirm is pressed. On resume, a chain of
 * async requests fills the filter: the section dictionary leads to grades for the chosen section,
 * grades lead to subjects, and subjects lead to editions, each step starting the next from its
 * callback. The first subject reply also commits a default subject and runs the first course
 * search. Tapping a course opens its video page in a web view, with the course's ids as query
 * parameters.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.BaseEduClassAdapter;
import com.lanrelio.microschool.adapter.BaseEduGradeAdapter;
import com.lanrelio.microschool.adapter.BaseEduSectionAdapter;
import com.lanrelio.microschool.adapter.BaseEduSemesterAdapter;
import com.lanrelio.microschool.adapter.BaseEduSubjectAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentBaseEduBinding;
import com.lanrelio.microschool.decoration.HorizontalSpacesItemDecoration;
import com.lanrelio.microschool.decoration.VerticalSpacesItemDecoration;
import com.lanrelio.microschool.entity.BaseEduClassEntity;
import com.lanrelio.microschool.entity.CurrentCalendar;
import com.lanrelio.microschool.entity.EditionBySubject;
import com.lanrelio.microschool.entity.GradeBySectionEntity;
import com.lanrelio.microschool.entity.QueryDicEntity;
import com.lanrelio.microschool.entity.SemesterEntity;
import com.lanrelio.microschool.entity.SubjectByGradeEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.DateUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseEduFragment extends BaseFragment {

    /**
     * View binding, created in onCreateView and cleared in onDestroy; the callback in
     * requestSubject checks it for null before touching views.
     */
    private FragmentBaseEduBinding binding;
    /**
     * Filter popup, built once per fragment instance in onCreate, before any view exists; its
     * content-view method is where the section, grade, semester and subject adapters are assigned.
     */
    private FilterPopu filterPopu;
    //筛选框
    private OptionsPickerView sectionPicker;
    private OptionsPickerView gradePicker;
    private OptionsPickerView subjectPicker;
    private OptionsPickerView volumePicker;
    /**
     * Only the course adapter is created in initView; the other four are assigned inside
     * FilterPopu.onCreateContentView, so any code that feeds them needs that method to have run
     * first.
     */
    private BaseEduClassAdapter baseEduClassAdapter;
    private BaseEduSectionAdapter baseEduSectionAdapter;
    private BaseEduGradeAdapter baseEduGradeAdapter;
    private BaseEduSemesterAdapter baseEduSemesterAdapter;
    private BaseEduSubjectAdapter baseEduSubjectAdapter;

    /**
     * Section and grade names stored for the logged-in user, matched by name against the server
     * lists to pick default choices.
     */
    private String loginsectionName;
    private String loginGradName;
    //基础教学课程列表实体类
    private List<BaseEduClassEntity.DataBean> baseEduClassList;

    /**
     * Committed filter state: these picks feed requestBaseEduClass and the header text.
     * sectionList is replaced on every dictionary reply, while gradeList is set once from the
     * first non-empty grade reply.
     */
    private List<QueryDicEntity.DataBean.SectionBean> sectionList;//筛选行政字典列表
    private List<GradeBySectionEntity.DataBean.GradeBean> gradeList;//筛选年级列表
    private List<SubjectByGradeEntity.DataBean.SubjectBean> subJectList = new ArrayList<>();//科目列表
    private List<EditionBySubject.DataBean.EditionBean> editionList;//版本列表
    private List<SemesterEntity> volumeEntityList;//学期列表
    private QueryDicEntity.DataBean.SectionBean sectionBean; //年段对象
    private GradeBySectionEntity.DataBean.GradeBean gradeBean; //年级对象
    private SubjectByGradeEntity.DataBean.SubjectBean subjectBean; //学科对象
    private EditionBySubject.DataBean.EditionBean editionBean;//版本对象
    private SemesterEntity volumeBean; //学期对象

    /**
     * Pending filter state shown in the popup. Popup taps change only these, and Confirm copies
     * section, grade, semester and subject into the committed fields. The section and semester
     * lists hold the same element objects as their committed lists, so a selected flag set through
     * one is seen through the other.
     */
    private List<QueryDicEntity.DataBean.SectionBean> tem_sectionList = new ArrayList<>();//临时筛选行政字典列表
    private List<GradeBySectionEntity.DataBean.GradeBean> tem_gradeList;//临时筛选年级列表
    private List<SubjectByGradeEntity.DataBean.SubjectBean> tem_subJectList = new ArrayList<>();//临时科目列表
    private List<EditionBySubject.DataBean.EditionBean> tem_editionList;//临时版本列表
    private List<SemesterEntity> tem_volumeEntityList;//临时学期列表
    private QueryDicEntity.DataBean.SectionBean tem_sectionBean; //临时年段对象
    private GradeBySectionEntity.DataBean.GradeBean tem_gradeBean; //临时年级对象
    private SubjectByGradeEntity.DataBean.SubjectBean tem_subjectBean; //临时学科对象
    private EditionBySubject.DataBean.EditionBean tem_editionBean;//临时版本对象
    private SemesterEntity tem_volumeBean; //临时学期对象

    private boolean isSectionFirst = true;
    private boolean isGradeFirst = true;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the names used for default matching follow what is currently
        // stored.
        if (isLogin) {
            loginGradName = AbSharedUtil.getString(getActivity(), "gradeName");
            loginsectionName = AbSharedUtil.getString(getActivity(), "sectionName");
        }
        // Once a section has been committed the dictionary chain is not rerun, so later resumes
        // only refresh the semester and the course list.
        if (sectionBean == null) {//年段为空时请求年段字典
            requestDicInfo();//请求年段字典
        }
        // Runs on every resume and may move both the committed and the pending semester to the one
        // the server reports as current.
        requestCurrentSchoolCalendar();//查询当前学期
        // Until the chain has committed all four picks there is nothing to search; the first
        // search then comes from requestSubject. The semester fetch above is asynchronous, so this
        // search uses the semester held before its reply.
        if (sectionBean != null && gradeBean != null && subjectBean != null && volumeBean != null) {
            requestBaseEduClass();
            // The header joins the committed picks in the order section, grade, semester, subject.
            binding.tvSelected.setText(String.format("%s·%s·%s·%s", sectionBean.getName(), gradeBean.getName(), volumeBean.getName(), subjectBean.getName()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterPopu = new FilterPopu(getActivity());
        filterPopu.setPopupGravity(Gravity.BOTTOM);
        // Semesters are a fixed local list of two entries with ids "0" and "1" and are never
        // fetched. The first is committed and marked selected by default;
        // requestCurrentSchoolCalendar can later move the choice by matching the server's current
        // id against these ids.
        SemesterEntity semesterEntity1 = new SemesterEntity();
        semesterEntity1.setName("第一学期");
        semesterEntity1.setId("0");
        volumeBean = semesterEntity1;
        volumeBean.setSelected(true);
        SemesterEntity semesterEntity2 = new SemesterEntity();
        semesterEntity2.setName("第二学期");
        semesterEntity2.setId("1");
        volumeEntityList = new ArrayList<>();
        volumeEntityList.add(semesterEntity1);
        volumeEntityList.add(semesterEntity2);
        // The pending list is a new list over the same two entry objects, so both lists have equal
        // size and order, which requestCurrentSchoolCalendar relies on when it walks them with a
        // single index.
        tem_volumeEntityList = new ArrayList<>();
        tem_volumeEntityList.addAll(volumeEntityList);
        tem_volumeBean = tem_volumeEntityList.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        binding = FragmentBaseEduBinding.inflate(inflater, container, false);
        // initData runs before initView and reaches baseEduSemesterAdapter, which only the popup's
        // onCreateContentView assigns, so that adapter has to exist by this point.
        initData();
        initView();
        // Reports a page-view event through TrackHelper each time the view is created.
        TrackHelper.getInstance(getActivity()).track("课程教学", "页面浏览");
        return binding.getRoot();
    }

    private void initData() {
        // Gives the semester grid its fixed two entries; the other grids are filled later from
        // network callbacks.
        baseEduSemesterAdapter.setList(tem_volumeEntityList);
    }

    private void initView() {
        // Vertical course list; the decoration adds spacing given in pt and converted to pixels by
        // pt2Px.
        binding.rvBaseEdu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvBaseEdu.addItemDecoration(new VerticalSpacesItemDecoration(AdaptScreenUtils.pt2Px(0), AdaptScreenUtils.pt2Px(7)));
        baseEduClassAdapter = new BaseEduClassAdapter();
        binding.rvBaseEdu.setAdapter(baseEduClassAdapter);
        baseEduClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Looks up the tapped course in baseEduClassList, the same list last handed to the
                // adapter, so adapter positions line up with it.
                BaseEduClassEntity.DataBean bean = baseEduClassList.get(position);
                // Builds the page address by appending the course's grade, subject, edition,
                // textbook and semester number as query parameters, then opens it in
                // WebViewActivity titled with the resource name.
                StringBuilder url = new StringBuilder();
                url.append("https://www.sh.smartedu.cn/").append("wisdom-edu-app-mobile/VideoVolume?");
                url.append("gradeId=").append(bean.getGrade_id());
                url.append("&subjectId=").append(bean.getSubject_id());
                url.append("&editionId=").append(bean.getEdition_id());
                url.append("&textbookId=").append(bean.getTextbook_id());
                url.append("&semesterNo=").append(bean.getSemester_no());
                ActivityUtils.startActivity(WebViewActivity.getIntent(getContext(), url.toString(), bean.getResource_name()));
            }
        });
        binding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the popup over the current pending choices; nothing is committed until its
                // Confirm button.
                filterPopu.showPopupWindow();
            }
        });
    }

    /**
     * 获取当前学期
     */
    private void requestCurrentSchoolCalendar() {
        Map<String, Object> body = new HashMap<>();
        apiService.getCurrentCalendar(token, body).enqueue(new Callback<CurrentCalendar>() {
            @Override
            public void onResponse(Call<CurrentCalendar> call, Response<CurrentCalendar> response) {
                // Each callback in this fragment dismisses the shared loading dialog first, on
                // success, on a non-200 code and on failure alike.
                loadingDailog.dismiss();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    CurrentCalendar res = response.body();
                    // Both a string status of "200" and a data object are required; otherwise the
                    // semester picks stay as they were.
                    if (res.getStatus().equals("200") && res.getData() != null) {
                        //当前学期信息
                        CurrentCalendar.DataBean dataBean = res.getData();
                        // Walks both semester lists with one index since they hold the same
                        // entries in the same order. Example: current id "1" deselects index 0,
                        // then selects index 1 and makes it the committed and pending semester. If
                        // neither id matches, both entries are deselected but the committed and
                        // pending semester objects are left unchanged.
                        for (int i = 0; i < volumeEntityList.size(); i++) {
                            if (dataBean.getId().equals(volumeEntityList.get(i).getId())) {
                                volumeBean = volumeEntityList.get(i);
                                volumeEntityList.get(i).setSelected(true);
                            } else {
                                volumeEntityList.get(i).setSelected(false);
                            }
                            if (dataBean.getId().equals(tem_volumeEntityList.get(i).getId())) {
                                tem_volumeBean = tem_volumeEntityList.get(i);
                                tem_volumeEntityList.get(i).setSelected(true);
                            } else {
                                tem_volumeEntityList.get(i).setSelected(false);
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
     * 获取行政字典(年段赛选）
     */
    private void requestDicInfo() {
        HashMap<String, String> body = new HashMap<>();
        body.put("dateFormat", DateUtil.formatDate(new Date(), "yyyyMMdd"));
        body.put("userId", "1");
        // Only the token is passed to the dictionary query; the reply carries the list of
        // sections.
        apiService.queryDic(token).enqueue(new Callback<QueryDicEntity>() {
            @Override
            public void onResponse(Call<QueryDicEntity> call, Response<QueryDicEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    QueryDicEntity res = response.body();
                    if (res.getStatus().equals("200") && res.getData() != null) {
                        // The committed section list is replaced on every reply, but the pending
                        // list is filled only while empty, so its order stays that of the first
                        // reply.
                        sectionList = res.getData().getSection();
                        if (sectionList != null) {//行政字典列表不为空时加入临时行政字典列表
                            if (sectionList.size() != 0) {
                                if (tem_sectionList.size() == 0) {
                                    tem_sectionList.addAll(sectionList);
                                }
                                // Logged in: pick the section whose name equals the stored section
                                // name. Example: sections [A, B, C] with stored name B commit
                                // index 1 and stop. If no name matches, the check on the last
                                // index falls back to index 0. Either way an already committed
                                // section is kept.
                                if (isLogin) {//已登录时
                                    for (int i = 0; i < sectionList.size(); i++) {
                                        if (loginsectionName.equals(sectionList.get(i).getName())) {//已登录时，查询登录信息的行政字典
                                            if (sectionBean == null) {
                                                sectionBean = sectionList.get(i);
                                                // tem_sectionList was filled from sectionList at the
                                                // same positions, so the same index picks the
                                                // matching pending entry.
                                                tem_sectionBean = tem_sectionList.get(i);
                                            }
                                            break;
                                        }
                                        if (sectionBean == null && i == sectionList.size() - 1) {
                                            sectionBean = sectionList.get(0);
                                            tem_sectionBean = tem_sectionList.get(0);
                                        }
                                    }
                                } else {
                                    // Not logged in: the first section becomes the default, unless
                                    // one is already committed.
                                    if (sectionBean == null) {
                                        sectionBean = sectionList.get(0);
                                        tem_sectionBean = tem_sectionList.get(0);

                                    }
                                }
                                // Clears every pending section's flag and sets only the chosen
                                // one, then shows the list and asks for that section's grades,
                                // which continues the chain.
                                for (int i = 0; i < tem_sectionList.size(); i++) {
                                    tem_sectionList.get(i).setSelected(false);
                                }
                                tem_sectionBean.setSelected(true);
                                baseEduSectionAdapter.setList(tem_sectionList);
                                requestGeadeInfoBySectionId();//请求年级

                            }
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
     * 获取版本信息
     */
    private void requestEdition() {
        HashMap<String, String> body = new HashMap<>();
        // Uses the committed section, grade and subject ids, unlike requestSubject, which uses the
        // pending grade; all three must be set before this runs.
        body.put("sectionId", sectionBean.getId());
        body.put("gradeId", gradeBean.getId());
        body.put("subjectId", subjectBean.getId());
        apiService.queryEditionBySubject(token, body).enqueue(new Callback<EditionBySubject>() {
            @Override
            public void onResponse(Call<EditionBySubject> call, Response<EditionBySubject> response) {
                loadingDailog.dismiss();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    EditionBySubject res = response.body();
                    if (res.getStatus().equals("200")) {
                        // The edition list is replaced only by a non-empty reply, so an empty one
                        // keeps the previous list.
                        if (res.getData().getEdition() != null) {
                            if (res.getData().getEdition().size() > 0) {
                                editionList = res.getData().getEdition();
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

    /**
     * 请求科目信息
     */
    private void requestSubject() {
        HashMap<String, String> body = new HashMap<>();
        // Queries subjects for the pending grade, so it follows grade taps in the popup as well as
        // the initial chain.
        body.put("gradeId", tem_gradeBean.getId());
        apiService.querySubjectByGrade(token, body).enqueue(new Callback<SubjectByGradeEntity>() {
            @Override
            public void onResponse(Call<SubjectByGradeEntity> call, Response<SubjectByGradeEntity> response) {
                loadingDailog.dismiss();
                // The view may be destroyed before this reply arrives; onDestroy clears binding,
                // and this return keeps the callback from touching views after that.
                if (binding == null) return;
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    SubjectByGradeEntity res = response.body();
                    if (res.getStatus().equals("200")) {
                        if (res.getData().getSubject() != null) {
                            List<SubjectByGradeEntity.DataBean.SubjectBean> subjectList = res.getData().getSubject();
                            if (subjectList.size() != 0) {
                                // The committed subject list is built only once, on the first
                                // non-empty reply: a synthetic entry is put first and selected,
                                // committed as the subject, shown in the header, and the first
                                // course search runs. Later replies leave the committed subjects
                                // alone.
                                if (subJectList.size() == 0) {//当前科目列表为空时第一次赋值需将全部加入列表中
                                    subJectList.clear();
                                    SubjectByGradeEntity.DataBean.SubjectBean allBean = new SubjectByGradeEntity.DataBean.SubjectBean();
                                    allBean.setName("全部");
                                    allBean.setId("");
                                    allBean.setSelected(true);
                                    subJectList.add(allBean);
                                    subJectList.addAll(res.getData().getSubject());
                                    subjectBean = subJectList.get(0);
                                    binding.tvSelected.setText(String.format("%s·%s·%s·%s", sectionBean.getName(), gradeBean.getName(), volumeBean.getName(), subjectBean.getName()));

                                    requestBaseEduClass();
                                }
                                // The pending subject list is rebuilt on each reply with the same
                                // synthetic entry first and selected, so every grade change in the
                                // popup resets the pending subject to that entry.
                                tem_subJectList.clear();
                                SubjectByGradeEntity.DataBean.SubjectBean temAllBean = new SubjectByGradeEntity.DataBean.SubjectBean();
                                temAllBean.setName("全部");
                                temAllBean.setId("");
                                temAllBean.setSelected(true);
                                tem_subJectList.add(temAllBean);
                                tem_subJectList.addAll(res.getData().getSubject());
                                tem_subjectBean = tem_subJectList.get(0);
                                baseEduSubjectAdapter.setList(tem_subJectList);

                                // Refreshes the header from the committed picks only, so pending
                                // changes in the popup do not show here, then asks for editions
                                // for the committed section, grade and subject.
                                binding.tvSelected.setText(String.format("%s·%s·%s·%s", sectionBean.getName(), gradeBean.getName(), volumeBean.getName(), subjectBean.getName()));
                                requestEdition();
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
     * 根据年段id获取对应的年级数据(行政字典筛选）
     */
    private void requestGeadeInfoBySectionId() {
        HashMap<String, String> body = new HashMap<>();
        // Without a pending section the request goes out with no sectionId.
        if (tem_sectionBean != null) {
            body.put("sectionId", tem_sectionBean.getId());
        }
        apiService.queryGradeBySection(token, body).enqueue(new Callback<GradeBySectionEntity>() {
            @Override
            public void onResponse(Call<GradeBySectionEntity> call, Response<GradeBySectionEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GradeBySectionEntity res = response.body();
                    if (res.getStatus().equals("200")) {
                        // The pending grade list is replaced by each reply; the committed grade
                        // list takes the first non-empty reply as the same list object and is not
                        // replaced after that.
                        tem_gradeList = res.getData().getGrade();
                        if (tem_gradeList != null) {
                            if (tem_gradeList.size() != 0) {
                                if (gradeList == null) {
                                    gradeList = tem_gradeList;
                                    // Logged in: stops at the grade whose name equals the stored
                                    // grade name, and each non-matching step sets the first grade,
                                    // so with no match the first grade stays. Example: grades [A,
                                    // B, C] with stored name B: i=0 sets A, i=1 sets B and stops.
                                    if (isLogin) {
                                        for (int i = 0; i < gradeList.size(); i++) {
                                            if (loginGradName.equals(gradeList.get(i).getName())) {
                                                gradeBean = gradeList.get(i);
                                                break;
                                            }
                                            gradeBean = gradeList.get(0);
                                        }
                                    } else {
                                        gradeBean = gradeList.get(0);
                                    }
                                    gradeBean.setSelected(true);
                                }
                                // The pending grade is chosen by the same rule on every reply,
                                // including after a section tap, so a section change tries the
                                // stored grade name before defaulting to the first grade.
                                if (isLogin) {
                                    for (int i = 0; i < tem_gradeList.size(); i++) {
                                        if (loginGradName.equals(tem_gradeList.get(i).getName())) {
                                            tem_gradeBean = tem_gradeList.get(i);
                                            break;
                                        }
                                        tem_gradeBean = tem_gradeList.get(0);
                                    }
                                } else {
                                    tem_gradeBean = tem_gradeList.get(0);
                                }
                                tem_gradeBean.setSelected(true);
                                // Shows the grades and asks for the pending grade's subjects, the
                                // next link in the chain.
                                baseEduGradeAdapter.setList(tem_gradeList);
                                requestSubject();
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
     * 搜索基础教学班数据
     */
    private void requestBaseEduClass() {
        Map<String, Object> body = new HashMap<>();
        // Nothing is searched until a section is committed; grade, subject and semester must also
        // be set by then, since their names are read without checks.
        if (sectionBean == null) return;
        // The search is keyed by display names, not by ids.
        body.put("segment", sectionBean.getName());//段名
        body.put("grade", gradeBean.getName());//年级名
        body.put("subject", subjectBean.getName());//科目名
        body.put("volume", volumeBean.getName());//册别
        if (editionBean != null) {//版本存在且有值时，将版本传入
            if (!TextUtils.isEmpty(editionBean.getName())) {
                body.put("version", editionBean.getName());
            }
        }

        apiService.searchBaseEduclass(token, body).enqueue(new Callback<BaseEduClassEntity>() {
            @Override
            public void onResponse(Call<BaseEduClassEntity> call, Response<BaseEduClassEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    BaseEduClassEntity res = response.body();
                    if (res.getStatus().equals("200")) {
                        if (res.getData() != null) {
                            // A missing list leaves the courses already shown in place; an empty
                            // one empties the list.
                            baseEduClassList = res.getData();
                            baseEduClassAdapter.setList(baseEduClassList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEduClassEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so later network callbacks can tell that the view is gone.
        binding = null;
    }

    /**
     * Filter popup whose content view wires four grids to the pending fields: section and grade
     * taps re-query the next level, semester and subject taps only mark a choice, and Confirm
     * commits.
     */
    class FilterPopu extends BasePopupWindow {

        public FilterPopu(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            // The popu_base_filter layout supplies the cancel and confirm buttons and the four
            // grids looked up here.
            View view = createPopupById(R.layout.popu_base_filter);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confrim);
            RecyclerView rvSection = view.findViewById(R.id.rv_section);
            RecyclerView rvGrade = view.findViewById(R.id.rv_gradle);
            RecyclerView rvVolume = view.findViewById(R.id.rv_volume);
            RecyclerView rvSubject = view.findViewById(R.id.rv_subject);

            /**
             * 年段初始化
             * 年段默认值为已有登陆，才根据遗留在本地缓存的段名显示系统中相对应的行政字典年段，否则默认值为系统中行政字典年段第一个
             */
            rvSection.setLayoutManager(new GridLayoutManager(BaseEduFragment.this.getActivity(), 3));
            // Section grid in three columns. Its adapter is created here, so nothing can fill it
            // before the popup's content view exists.
            rvSection.addItemDecoration(new HorizontalSpacesItemDecoration(0, AdaptScreenUtils.pt2Px(0)));
            baseEduSectionAdapter = new BaseEduSectionAdapter();
            rvSection.setAdapter(baseEduSectionAdapter);
            baseEduSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A tap moves the pending section, clears all flags and marks this one,
                    // redraws, and re-queries grades; that reply resets the pending grade and then
                    // the pending subjects.
                    tem_sectionBean = tem_sectionList.get(position);
                    for (int i = 0; i < tem_sectionList.size(); i++) {
                        tem_sectionList.get(i).setSelected(false);
                    }
                    tem_sectionBean.setSelected(true);
                    baseEduSectionAdapter.notifyDataSetChanged();
                    requestGeadeInfoBySectionId();
                }
            });

            /**
             * 年级初始化
             * 年级默认值为已有登陆，才根据遗留在本地缓存的年级名显示系统中相对应的行政字典年级，否则默认值为系统中行政字典年级第一个
             */
            rvGrade.setLayoutManager(new GridLayoutManager(BaseEduFragment.this.getActivity(), 4));
            // Grade grid in four columns.
            rvGrade.addItemDecoration(new HorizontalSpacesItemDecoration(0, AdaptScreenUtils.pt2Px(0)));
            baseEduGradeAdapter = new BaseEduGradeAdapter();
            rvGrade.setAdapter(baseEduGradeAdapter);
            baseEduGradeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A grade tap moves the pending grade and re-queries subjects, which resets
                    // the pending subject to the synthetic first entry.
                    tem_gradeBean = tem_gradeList.get(position);
                    for (int i = 0; i < tem_gradeList.size(); i++) {
                        tem_gradeList.get(i).setSelected(false);
                    }
                    tem_gradeBean.setSelected(true);
                    baseEduGradeAdapter.notifyDataSetChanged();
                    requestSubject();
                }
            });

            /**
             * 册别初始化
             */
            rvVolume.setLayoutManager(new GridLayoutManager(BaseEduFragment.this.getActivity(), 2));
            // Semester grid in two columns over the fixed local entries.
            rvVolume.addItemDecoration(new HorizontalSpacesItemDecoration(0, AdaptScreenUtils.pt2Px(0)));
            baseEduSemesterAdapter = new BaseEduSemesterAdapter();
            rvVolume.setAdapter(baseEduSemesterAdapter);
            baseEduSemesterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Semesters are local, so a tap only moves the pending choice and its flag; no
                    // request is made.
                    tem_volumeBean = tem_volumeEntityList.get(position);
                    for (int i = 0; i < tem_volumeEntityList.size(); i++) {
                        tem_volumeEntityList.get(i).setSelected(false);
                    }
                    tem_volumeBean.setSelected(true);
                    baseEduSemesterAdapter.notifyDataSetChanged();
                }
            });

            /**
             * 科目初始化
             */
            GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseEduFragment.this.getActivity(),
                    5);
            // Maps a subject name's length to a span count out of five: 3 characters give 1, 4 to
            // 10 give 2, 11 to 14 give 3, over 14 give 4, and 0 to 2 fall through to 1. Example: a
            // 5-character name takes 2 of 5 columns.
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

            // Subject items flow left to right in rows, wrap onto new rows when a row is full,
            // stretch to the row's height and pack toward the start.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(BaseEduFragment.this.getActivity());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvSubject.setLayoutManager(flexboxLayoutManager);
            rvSubject.addItemDecoration(new HorizontalSpacesItemDecoration(0, AdaptScreenUtils.pt2Px(0)));
            baseEduSubjectAdapter = new BaseEduSubjectAdapter();
            rvSubject.setAdapter(baseEduSubjectAdapter);
            baseEduSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Only moves the pending subject and its flag; editions are not re-queried
                    // from here.
                    tem_subjectBean = tem_subJectList.get(position);
                    for (int i = 0; i < tem_subJectList.size(); i++) {
                        tem_subJectList.get(i).setSelected(false);
                    }
                    tem_subjectBean.setSelected(true);
                    baseEduSubjectAdapter.notifyDataSetChanged();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the popup; pending choices are not rolled back to the
                    // committed ones.
                    dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm copies the four pending choices into the committed fields, shows
                    // them and searches. The edition is not among the copied choices. Until the
                    // dictionary chain has given a subject there is nothing to commit.
                    if (tem_subjectBean == null) return;
                    sectionBean = tem_sectionBean;
                    gradeBean = tem_gradeBean;
                    volumeBean = tem_volumeBean;
                    subjectBean = tem_subjectBean;
                    binding.tvSelected.setText(String.format("%s·%s·%s·%s", sectionBean.getName(), gradeBean.getName(), volumeBean.getName(), subjectBean.getName()));
                    requestBaseEduClass();
                    dismiss();
                }
            });
            return view;
        }
    }
}
