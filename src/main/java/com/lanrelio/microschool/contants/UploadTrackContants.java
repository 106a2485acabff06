/*
 * Holds only String constants, implicitly public static final, used as analytics event names and
 * their parameter values. Event names come first, then page titles, study-page sections,
 * courseware, share, collection, view-type and system-type labels, and third-party system names.
 * Several constants share identical text, so anything comparing by value cannot tell those
 * constants apart.
 */
package com.lanrelio.microschool.contants;

/**
 * 定义事件id、事件名称以及事件参数等相关常量
 */
public interface UploadTrackContants {

    //============================ 事件名称 ============================
    /**app启动事件**/
    String APP_START = "app启动";
    /**
     * Its text differs from APP_START, so start and first-start events stay separable when matched
     * by string.
     */
    String APP_FIRST_START = "app激活";
    /**收藏事件**/
    String EVENTID_APP_COLLECTION = "收藏";

    /**页面浏览事件**/
    String EVENTID_PAGE_BROWSE = "页面浏览";
    /**登录事件**/
    String EVENTID_USER_LOGIN = "用户登录";
    /**分享事件**/
    String EVENTID_SHARE = "分享";
    /**课件浏览事件**/
    String COURSEWARE = "课件浏览";
    /**学习使用情况事件**/
    String EVENTID_STUDY_USE = "学习使用情况";
    /**工作台使用情况事件**/
    String EVENTID_WORK_USE = "工作台使用情况";
    /**清除缓存事件**/
    String EVENTID_CLEAR_CACHE = "清除缓存";
    /**使用护眼模式事件**/
    String EVENTID_EYE_CARE = "使用护眼模式";
    /**第三方系统访问事件**/
    String EVENTID_THIRD_PARTY_SYSTEM_ACCESS = "第三方系统访问";

    //============================ 事件参数 ============================
    /*====================== 页面浏览相关 ======================*/
    /**首页页面**/
    String TITLE_HOME = "首页";
    /**
     * Same text as TITLE_HOME, so either constant produces identical event data.
     */
    String TITLE_HOME_PAGE = "首页";

    /**工作台页面**/
    String TITLE_WORK="工作台";
    /**
     * These values repeat the share labels FEATURES_SHARE_TODO and FEATURES_SHARE_SCHEDULE, and
     * TITLE_INFO repeats TITLE_PERSONAL_INFO.
     */
    String TITLE_TODO="待办";
    String TITLE_SCHEDULE="日程";
    String TITLE_INFO="个人信息";
    String TITLE_ALUMNI_ASSOCIATION="校友分会";
    String TITLE_PROF_WORK_COUNT="工作统计";
    /**消息页面**/
    String TITLE_MESSAGE="消息";
    String TITLE_MESSAGE_DETAIL="消息详情";
    /**资讯详情页**/
    String TITLE_NEWS="资讯详情";
    /**热点资讯**/
    String TITLE_HOT_MSG="热点资讯";
    /**工作台设置页面**/
    String TITLE_WORK_SETTING="工作台设置";

    /**个人信息详情页**/
    String TITLE_PERSONAL_INFO="个人信息";

    /**学习页面**/
    String TITLE_STUDY="学习";

    /**设置页面**/
    String TITLE_SETTING="设置";
    /**黄页**/
    String TITLE_YELLOW_PAGE="星桥黄页";
    /**视频播放**/
    String TITLE_VIDEO_PLAY="视频播放";
    /**我的页面**/
    String TITLE_ME="我的";
    /**浏览历史**/
    String TITLE_HISTORY="浏览历史";
    /**服务中心**/
    String TITLE_SERVICE_CENTER="服务中心";

    /*====================== 学习页分区标题 ======================*/
    /**精品课**/
    String TITLE_CLASSIC="精品课";
    /**课程教学**/
    String TITLE_COURSE="课程教学";
    /**推荐**/
    String TITLE_RECOMMEND="推荐";
    /**综合**/
    String TITLE_COMPLEX="综合";

    /*====================== 功能点浏览相关 ======================*/

    String VIDEO_PLAY="视频播放";

    /**
     * VIDEO_PLAY above carries the same text as TITLE_VIDEO_PLAY.
     */
    String CEIBS_VIDEO="星桥视频";
    String CEIBS_VIDEO_DETAIL="星桥视频详情";

    /**
     * Courseware type values match FEATURES_SHARE_DOC and FEATURES_SHARE_VIDEO character for
     * character.
     */
    String COURSEWARE_TYPE_FILE = "文件";   //课件类型-文件
    String COURSEWARE_TYPE_VIDEO = "视频";  //课件类型-视频


    /*====================== 功能点分享相关 ======================*/

    String FEATURES_SHARE_DOC = "文件"; //分享页面文档标识
    String FEATURES_SHARE_VIDEO = "视频"; //分享页面视频标识
    String FEATURES_SHARE_MSG = "资讯"; //分享页面消息标识
    String FEATURES_SHARE_SCHEDULE = "日程"; //分享页面日程标识
    String FEATURES_SHARE_TODO = "待办"; //分享页面待办标识

    /**
     * Share channel values form a separate group from the content-type labels just above.
     */
    String FEATURES_SHARE_CHANNEL_MOMENTS = "微信朋友圈";
    String FEATURES_SHARE_CHANNEL_CHAT = "微信好友";

    /*====================== 功能点收藏相关 ======================*/

    String FEATURES_COLLECTION_VIDEO = "视频";

    /**
     * FEATURES_COLLECTION_VIDEO shares its text with COURSEWARE_TYPE_VIDEO.
     */
    String FEATURES_COLLECTION_BOOK = "教材";

    String FEATURES_COLLECTION_APP = "应用";
    /*====================== 功能点类型标识相关 ======================*/

    String FEATURES_VIEW_TYPE_ZH = "综合";      //综合
    /**
     * These view types reuse the study-page section titles, e.g. FEATURES_VIEW_TYPE_TJ equals
     * TITLE_RECOMMEND.
     */
    String FEATURES_VIEW_TYPE_TJ = "推荐";      //推荐
    String FEATURES_VIEW_TYPE_KCJX = "课程教学";  //课程教学
    String FEATURES_VIEW_TYPE_JPK = "精品课";   //精品课

    /**
     * The video-play variants reuse two of the same strings, courseware teaching and premium
     * course.
     */
    String FEATURES_VIDEO_PLAY_KCJX = "课程教学"; //视频播放-课程教学
    String FEATURES_VIDEO_PLAY_JPK = "精品课";   //视频播放-精品课

    /**
     * Lowercase ASCII, unlike the other values; String.equals is case-sensitive, so "H5" would not
     * match.
     */
    String FEATURES_SYSTEM_TYPE_H5 = "h5";     //系统类型：h5
    String FEATURES_SYSTEM_TYPE_APP = "app";    //系统类型：app

    /**黄页子项目**/
    String TITLE_INTRODUCTION = "平台介绍";
    String TITLE_ADDRESS_BOOK = "通讯录";
    /**我的子项目**/
    String TITLE_USER_POLICY = "用户协议"; //用户协议
    String TITLE_PRIVACY_POLICY = "隐私政策"; //隐私政策

    String TITLE_CHANGE_LANGUAGE = "切换语言"; //切换语言
    String TITLE_LOGIN = "登录";//登录
    String TITLE_SERVICE="客户服务";//客户服务
    String TITLE_MY_COLLECTION="我的收藏";//我的收藏

    /**搜索**/
    String TITLE_SEARCH = "全局搜索";

    /**我的-个人信息子项目**/
    String TITLE_PROF_BUDGET = "教授预算";//教授预算
    String TITLE_PROF_COURSE_SCORE = "课评分数";//课评分数

    /**
     *第三方系统等待办
     * */
    String SYSTEM_NAME_EMPLOYEE_NEWS="校园动态";
    /**
     * SYSTEM_NAME_CONTRACT has the same text as TITLE_YELLOW_PAGE.
     */
    String SYSTEM_NAME_CONTRACT="星桥黄页";
    String SYSTEM_NAME_MESSAGE="通知中心";
    String SYSTEM_NAME_TODO="待办中心";
    String SYSTEM_NAME_SERVICE="一站式服务大厅";


    /**
     * Each target name appends a full-width parenthesised more suffix; the contract entry takes
     * the address-book text rather than its system name.
     */
    String TARGET_NAME_EMPLOYEE_NEWS="校园动态（更多）";
    String TARGET_NAME_CONTRACT="通讯录（更多）";
    String TARGET_NAME_MESSAGE="通知中心（更多）";
    String TARGET_NAME_TODO="待办中心（更多）";
    String TARGET_NAME_SUGGEST_SERVICE="推荐服务（更多）";
    String TARGET_NAME_SERVICE="服务列表（更多）";
     /**
      * Same text as EVENTID_THIRD_PARTY_SYSTEM_ACCESS.
      */
     String THIRD_PART_APP="第三方系统访问";
}
