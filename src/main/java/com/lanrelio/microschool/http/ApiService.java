/*
 * Retrofit contract for the platform back end. Each method maps to one relative path under the
 * base URL that ServiceGenerator.setEndpoint takes from the @Host of an endpoint type, and returns
 * an unexecuted Call that the caller must execute or enqueue. Bodies are maps written as JSON by
 * the Gson converter. Replies are read into the named entity, or, for JsonObject, into a raw tree
 * the caller inspects field by field. Methods with a token put it in the token header; Retrofit
 * leaves that header out when the token is null.
 */
package com.lanrelio.microschool.http;

import com.google.gson.JsonObject;
import com.lanrelio.microschool.entity.AppEntity;
import com.lanrelio.microschool.entity.ArticleEntity;
import com.lanrelio.microschool.entity.ArticleHomePageEntity;
import com.lanrelio.microschool.entity.BaseEduClassEntity;
import com.lanrelio.microschool.entity.ClassicCourseDetailEntity;
import com.lanrelio.microschool.entity.ClassicCourseFilterEntity;
import com.lanrelio.microschool.entity.ClassicCourseListEntity;
import com.lanrelio.microschool.entity.CloudInfoEntity;
import com.lanrelio.microschool.entity.ComplexBannerEntity;
import com.lanrelio.microschool.entity.CourseBeanEntity;
import com.lanrelio.microschool.entity.CurrentCalendar;
import com.lanrelio.microschool.entity.EditionBySubject;
import com.lanrelio.microschool.entity.F2FGradeSubjectEntity;
import com.lanrelio.microschool.entity.FaceClassEntity;
import com.lanrelio.microschool.entity.GradeBySectionEntity;
import com.lanrelio.microschool.entity.LiveInfoEntity;
import com.lanrelio.microschool.entity.MoreCourseEntity;
import com.lanrelio.microschool.entity.QueryDicEntity;
import com.lanrelio.microschool.entity.RecommendService;
import com.lanrelio.microschool.entity.ResourceDetailEntity;
import com.lanrelio.microschool.entity.ResourceRemmEntity;
import com.lanrelio.microschool.entity.ScheduleListEntity;
import com.lanrelio.microschool.entity.SearchHintEntity;
import com.lanrelio.microschool.entity.SearchResultEntity;
import com.lanrelio.microschool.entity.SelectBaseCourseEntity;
import com.lanrelio.microschool.entity.StudyRecEntity;
import com.lanrelio.microschool.entity.StudyRecords;
import com.lanrelio.microschool.entity.StudyTimeEntity;
import com.lanrelio.microschool.entity.SubjectByGradeEntity;
import com.lanrelio.microschool.entity.ThemeEntity;
import com.lanrelio.microschool.entity.TodoListEntity;
import com.lanrelio.microschool.entity.UserInfo;
import com.lanrelio.microschool.entity.WeekInfoEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 平台接口：请求体为JSON，登录凭证放在请求头 token 中
 */
public interface ApiService {

    //版本检测
    @POST("version/checkVersion")
    Call<JsonObject> checkVersion(@Body Map<String, Object> body);

    @POST
    Call<JsonObject> findSettings(@Url String url, @Body Map<String, Object> body);

    /**
     * Map<String, String> bodies can only carry text, so numeric ids go as JSON strings; the
     * Object maps elsewhere let numbers and booleans keep their JSON types.
     */
    @POST("study/findStudyById")
    Call<StudyTimeEntity> findStudyById(@Header("token") String token, @Body Map<String, String> body);

    /**
     * Paging values, if any, come from the caller's map; this interface fixes only the path, the
     * header and the reply type, AppEntity.
     */
    @POST("app/getAppByPage")
    Call<AppEntity> getAppByPage(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Gson fills ComplexBannerEntity from the reply; fields absent in the JSON keep their Java
     * defaults.
     */
    @POST("banner/getBannerInfo")
    Call<ComplexBannerEntity> getBannerInfo(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * GET with no body, so the token header is the only input.
     */
    @GET("cloud/getCloudInfo")
    Call<CloudInfoEntity> getCloudInfo(@Header("token") String token);

    //当前学期校历
    @POST("calendar/getCurrentCalendar")
    Call<CurrentCalendar> getCurrentCalendar(@Header("token") String token, @Body Map<String, Object> body);

    //当前周次
    @POST("calendar/getCurrentWeek")
    Call<WeekInfoEntity> getCurrentWeek(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Filter values come entirely from the caller's map; the reply is read into FaceClassEntity.
     */
    @POST("face/getFaceClass")
    Call<FaceClassEntity> getFaceClass(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Body-less GET, read into F2FGradeSubjectEntity.
     */
    @GET("face/getFaceGradeAndSubject")
    Call<F2FGradeSubjectEntity> getFaceGradeAndSubject(@Header("token") String token);

    /**
     * Full search results use SearchResultEntity, a different type from the keyword hints below,
     * so the two replies are parsed separately.
     */
    @POST("search/getGlobalSearch")
    Call<SearchResultEntity> getGlobalSearch(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Keyword hints, read into SearchHintEntity.
     */
    @POST("search/getKeyWordList")
    Call<SearchHintEntity> getKeyWordList(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Article list read into ArticleEntity; the Limit variant below uses its own type,
     * ArticleHomePageEntity.
     */
    @POST("article/getListArticle")
    Call<ArticleEntity> getListArticle(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Same Object-map body, different reply type from getListArticle.
     */
    @POST("article/getListArticleLimit")
    Call<ArticleHomePageEntity> getListArticleLimit(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Reply read into LiveInfoEntity.
     */
    @POST("live/getLiveInfo")
    Call<LiveInfoEntity> getLiveInfo(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * String-only body; reply read into StudyRecEntity.
     */
    @POST("resource/getRecommendResource")
    Call<StudyRecEntity> getRecommendResource(@Header("token") String token, @Body Map<String, String> body);

    /**
     * RecommendService itself is the reply type that Gson fills.
     */
    @POST("service/getRecommendService")
    Call<RecommendService> getRecommendService(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Paged resource list read into ClassicCourseListEntity.
     */
    @POST("resource/getResourceByPage")
    Call<ClassicCourseListEntity> getResourceByPage(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Shares ScheduleListEntity with getScheduleList, so both endpoints must reply in the same
     * shape for Gson to fill it.
     */
    @POST("schedule/getScheduleCourse")
    Call<ScheduleListEntity> getScheduleCourse(@Header("token") String token, @Body Map<String, Object> body);

    //日程
    @POST("schedule/getScheduleList")
    Call<ScheduleListEntity> getScheduleList(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * String-only body; reply read into StudyRecords.
     */
    @POST("study/getStudyRecords")
    Call<StudyRecords> getStudyRecords(@Header("token") String token, @Body Map<String, String> body);

    //专题
    @POST("theme/getThemeInfo")
    Call<ThemeEntity> getThemeInfo(@Header("token") String token, @Body Map<String, Object> body);

    @POST("todo/getToDoList")
    Call<TodoListEntity> getToDoList(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Body-less GET of filter criteria, read into ClassicCourseFilterEntity.
     */
    @GET("resource/getTreeSearchCriteria")
    Call<ClassicCourseFilterEntity> getTreeSearchCriteria(@Header("token") String token);

    /**
     * GET whose only input is the token header; reply read into UserInfo.
     */
    @GET("user/getUserInfoNew")
    Call<UserInfo> getUserInfoNew(@Header("token") String token);

    @POST("user/logout")
    Call<JsonObject> logout(@Header("token") String token);

    //上报待办状态
    @POST("todo/markCompleted")
    Call<JsonObject> markCompleted(@Header("token") String token, @Body Map<String, Object> body);

    //行政字典（学段）
    @GET("dic/queryDic")
    Call<QueryDicEntity> queryDic(@Header("token") String token);

    /**
     * The dic/query* POSTs take string maps, so every key and value is sent as JSON text.
     */
    @POST("dic/queryEditionBySubject")
    Call<EditionBySubject> queryEditionBySubject(@Header("token") String token, @Body Map<String, String> body);

    /**
     * String-only body; reply read into GradeBySectionEntity.
     */
    @POST("dic/queryGradeBySection")
    Call<GradeBySectionEntity> queryGradeBySection(@Header("token") String token, @Body Map<String, String> body);

    /**
     * String-only body; reply read into SubjectByGradeEntity.
     */
    @POST("dic/querySubjectByGrade")
    Call<SubjectByGradeEntity> querySubjectByGrade(@Header("token") String token, @Body Map<String, String> body);

    //搜索基础教学班数据
    @POST("baseEdu/searchBaseEduclass")
    Call<BaseEduClassEntity> searchBaseEduclass(@Header("token") String token, @Body Map<String, Object> body);

    /**
     * Object-map body; reply read into SelectBaseCourseEntity.
     */
    @POST("baseEdu/selectBaseCourse")
    Call<SelectBaseCourseEntity> selectBaseCourse(@Header("token") String token, @Body Map<String, Object> body);

    //课程教学资源详情
    @POST("resource/getResourceDetail")
    Call<ResourceDetailEntity> getResourceDetail(@Header("token") String token, @Body Map<String, String> body);

    //精品课详情
    @POST("resource/getClassicCourseDetail")
    Call<ClassicCourseDetailEntity> getClassicCourseDetail(@Header("token") String token, @Body Map<String, String> body);

    //课程目录
    @POST("course/getCourseList")
    Call<CourseBeanEntity> getCourseList(@Header("token") String token, @Body Map<String, String> body);

    //更多课程（树）
    @POST("course/getMoreCourse")
    Call<MoreCourseEntity> getMoreCourse(@Header("token") String token, @Body Map<String, String> body);

    //相关资源推荐
    @POST("resource/getResourceRecommend")
    Call<ResourceRemmEntity> getResourceRecommend(@Header("token") String token, @Body Map<String, String> body);

    //收藏，取消收藏
    @POST("collection/collectResource")
    Call<JsonObject> collectResource(@Header("token") String token, @Body Map<String, Object> body);

    //数据埋点上报
    @POST
    Call<JsonObject> uploadTrack(@Url String url, @Body Map<String, String> body);
}
