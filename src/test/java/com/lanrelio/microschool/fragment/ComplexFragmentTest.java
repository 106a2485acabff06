/*
 * Drives the Study tab's complex page through StudyTab.open, with or without a token. With a
 * token, it checks the apps grid, the news list, the themes, the recommended services and the
 * banner. It then checks which activity, address and title each tap opens, and that pull to
 * refresh reloads news. The remaining tests cover the logged-out and empty-list states and late
 * answers after the screen is destroyed. open stores the page's binding in the complex field,
 * which each test reads.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.fragment.StudyTab.H5;
import static com.lanrelio.microschool.fragment.StudyTab.assertOpened;
import static com.lanrelio.microschool.fragment.StudyTab.nextStarted;
import static com.lanrelio.microschool.fragment.StudyTab.tap;
import static com.lanrelio.microschool.fragment.StudyTab.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.NewsActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.databinding.FragmentComplexBinding;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.youth.banner.util.BannerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ComplexFragmentTest {

    /**
     * Four apps; the third has an alias. The trailing comma lets this fragment be placed directly
     * in front of REST.
     */
    private static final String APPS = """
            "apps": [
              {"label": "研训一体化平台", "runTimeType": "移动端H5", "mobileAccessAddr": "https://www.sh.smartedu.cn/yanxun"},
              {"label": "课后服务", "runTimeType": "移动端H5", "mobileAccessAddr": "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/afterSchool"},
              {"label": "绘本馆", "alias": "绘本", "runTimeType": "移动端H5", "mobileAccessAddr": "https://books.example/kids"},
              {"label": "作业管理", "runTimeType": "移动端H5", "mobileAccessAddr": "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/homework"}],
            """;
    /**
     * News, themes, services and a two-item banner, all with empty pictures.
     */
    private static final String REST = """
            "articles": [{"id": "a1", "title": "读书节活动", "author": "市教委", "releaseTime": "2026-12-01"},
                         {"id": "a2", "title": "冬季安全提示", "author": "教育局", "releaseTime": "2026-11-28"}],
            "themes": [{"name": "阅读季", "picture": "", "url": "https://read.example/theme"}],
            "services": [{"name": "心理辅导", "picture": "", "url": "https://www.sh.smartedu.cn/service?id=1"}],
            "banners": [{"name": "空中课堂", "picture": "", "url": "https://sky.example/class"},
                        {"name": "名师", "picture": "", "url": "https://sky.example/teacher"}]
            """;

    private FragmentComplexBinding complex;

    @Test
    public void loggedInShowsAppsNewsThemesServicesAndBanner() {
        open(APPS + REST, "tk1");

        // Five rows: the four apps plus a trailing 更多应用 entry.
        Loop.until(() -> complex.rvApp.getAdapter().getItemCount() == 5 && complex.rvNews.getAdapter().getItemCount() == 2);
        assertEquals(4, ((GridLayoutManager) complex.rvApp.getLayoutManager()).getSpanCount());
        // The app with an alias shows the alias, not its label.
        assertEquals("绘本", text(complex.rvApp, 2, R.id.tv_app_name));
        assertEquals("更多应用", text(complex.rvApp, 4, R.id.tv_app_name));
        assertEquals("读书节活动", text(complex.rvNews, 0, R.id.tv_title));
        assertEquals("市教委", text(complex.rvNews, 0, R.id.tv_org));
        assertEquals(View.VISIBLE, complex.groupNews.getVisibility());
        Loop.until(() -> complex.rvRecommendService.getAdapter().getItemCount() == 1);
        assertEquals("心理辅导", text(complex.rvRecommendService, 0, R.id.tv_service_name));
        assertEquals(1, complex.rvTheme.getAdapter().getItemCount());
        Loop.until(() -> complex.banner.getRealCount() == 2);
    }

    @Test
    public void tapsOpenTheirPages() {
        open(APPS + REST, "tk1");
        Loop.until(() -> complex.rvApp.getAdapter().getItemCount() == 5 && complex.rvNews.getAdapter().getItemCount() == 2
                && complex.rvTheme.getAdapter().getItemCount() == 1 && complex.rvRecommendService.getAdapter().getItemCount() == 1
                && complex.banner.getRealCount() == 2);

        tap(complex.rvApp, 0);
        // The same tap list resolves differently per app. App 0 opens the no-title web view with
        // its own address and label. App 1 opens the titled view on the H5 base with an empty
        // title. App 2 opens its own address titled with its label, not the alias it displays.
        assertOpened(NoTitleWebViewActivity.class, "https://www.sh.smartedu.cn/yanxun", "研训一体化平台");
        tap(complex.rvApp, 1);
        assertOpened(WebViewActivity.class, H5 + "afterSchool", "");
        tap(complex.rvApp, 2);
        assertOpened(WebViewActivity.class, "https://books.example/kids", "绘本馆");
        // Index 4 is the appended 更多应用 entry, which opens the WorkPlatform page under H5.
        tap(complex.rvApp, 4);
        assertOpened(WebViewActivity.class, H5 + "WorkPlatform", "");
        tap(complex.rvTheme, 0);
        assertOpened(WebViewActivity.class, "https://read.example/theme", "阅读季");
        tap(complex.rvRecommendService, 0);
        assertOpened(WebViewActivity.class, "https://www.sh.smartedu.cn/service?id=1", "");
        tap(complex.rvNews, 1);
        // News index 1 is a2, so the detail page carries articleId=a2 and the fixed title 资讯详情.
        assertOpened(NoTitleWebViewActivity.class, H5 + "hotInfoListDetail?articleId=a2", "资讯详情");
        // The banner loops, so the pager's current position isn't the item's index.
        // getRealPosition maps it back to an index into banners so the expected address and title
        // can be picked.
        int page = complex.banner.getCurrentItem();
        // The first child of the ViewPager2 is its inner RecyclerView, which holds the banner's
        // pages.
        tap((RecyclerView) complex.banner.getViewPager2().getChildAt(0), page);
        String[][] banners = {{"https://sky.example/class", "空中课堂"}, {"https://sky.example/teacher", "名师"}};
        int shown = BannerUtils.getRealPosition(true, page, 2);
        assertOpened(WebViewActivity.class, banners[shown][0], banners[shown][1]);
        complex.tvMoreMsg.performClick();
        assertEquals(NewsActivity.class.getName(), nextStarted().getComponent().getClassName());
        complex.ivMoreMsg.performClick();
        assertEquals(NewsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshLoadsTheNewData() {
        open(APPS + REST, "tk1");
        Loop.until(() -> complex.rvNews.getAdapter().getItemCount() == 2);

        // The replace inserts a3 just before a2, so after the reload the news reads a1, a3, a2,
        // and 寒假安排 sits at index 1.
        TestServer.load(StudyTab.data(APPS + REST.replace("{\"id\": \"a2\"", "{\"id\": \"a3\", \"title\": \"寒假安排\"}, {\"id\": \"a2\"")));
        complex.refreshLayout.autoRefresh();
        // autoRefresh does not run at once. Advancing the main looper's clock lets the refresh
        // actually start and request the new data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Loop.until(() -> complex.rvNews.getAdapter().getItemCount() == 3);
        assertEquals("寒假安排", text(complex.rvNews, 1, R.id.tv_title));
    }

    @Test
    public void loggedOutHidesNewsAndShowsNoApps() {
        // A null token opens the page logged out.
        open(APPS + REST, null);

        Loop.until(() -> complex.banner.getRealCount() == 2 && complex.rvTheme.getAdapter().getItemCount() == 1
                && complex.rvRecommendService.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, complex.groupNews.getVisibility());
        assertEquals(0, complex.rvApp.getAdapter().getItemCount());
        assertEquals(0, complex.rvNews.getAdapter().getItemCount());
    }

    @Test
    public void emptyListsHideTheAppsAndShowNoNews() {
        open("\"apps\": [], \"articles\": []", "tk1");

        // With empty lists the apps grid is hidden, and the news list holds a single placeholder
        // row instead of nothing.
        Loop.until(() -> complex.rvApp.getVisibility() == View.GONE && complex.rvNews.getAdapter().getItemCount() == 1);
        assertEquals("暂无资讯", text(complex.rvNews, 0, R.id.textView));
    }

    @Test
    public void appsAnsweredAfterTheScreenIsGoneAreDropped() {
        // The test sets the login state itself and builds the activity directly so it keeps the
        // controller for the destroy below.
        TestServer.load(StudyTab.data(APPS + REST));
        Application app = RuntimeEnvironment.getApplication();
        AbSharedUtil.putBoolean(app, "is_first", false);
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tk1");
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        Loop.settle();

        // Pausing and resuming before the destroy lets any request that the resume starts still be
        // pending when the screen goes. The final settle delivers those answers, and the test
        // passes if nothing throws.
        home.pause().resume();
        home.pause().stop().destroy();
        Loop.settle();
    }

    private void open(String records, String token) {
        // StudyTab.open loads the data with the given token and returns the home activity, then
        // the binding of its ComplexFragment is kept for the test to inspect.
        complex = StudyTab.binding(StudyTab.open(records, token), ComplexFragment.class);
    }
}
