/*
 * Drives the news list with articles served as JSON through TestServer. The first page shows 10
 * articles, and scrolling to the last row asks for the next page. A pull-down refresh replaces the
 * list with newly loaded data, and a row click starts the title-less web screen with a detail
 * address. Loop.until waits on the adapter's data size because loads finish asynchronously.
 * articles builds the JSON, and pullDown replays a drag gesture on the refresh layout.
 */
package com.lanrelio.microschool.activity;

import static com.lanrelio.microschool.testing.Rows.row;
import static com.lanrelio.microschool.testing.Rows.settle;
import static com.lanrelio.microschool.testing.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void newsListLoadsMoreRefreshesAndOpensAnArticle() throws ReflectiveOperationException {
        // With 12 articles served and 10 shown per page, the first load fills 10 rows and the
        // load-more request brings the other 2.
        TestServer.load("{\"articles\": " + articles("a", 12) + "}");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Loop.until(() -> adapter.getData().size() == 10);
        View first = row(list, 0);
        assertEquals("资讯a1", text(first, R.id.tv_title));
        assertEquals("市教委", text(first, R.id.tv_org));
        assertEquals("2026-12-01", text(first, R.id.tv_time));
        assertNull(ShadowToast.getLatestToast());

        // settle before and after the scroll lets the list lay out, so the last row gets bound and
        // the adapter's load-more fires.
        settle();
        list.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        Loop.until(() -> adapter.getData().size() == 12);
        // The second request returned 2 articles, fewer than the page size of 10, so the list ends
        // paging and shows the no-more-data toast.
        assertEquals("没有更多数据了", Toasts.latest());

        // Three new articles with a b prefix are served before the refresh, so the replaced list
        // can be told apart from the old one.
        TestServer.load("{\"articles\": " + articles("b", 3) + "}");
        // The list returns to the top first, because a pull only starts a refresh when the child
        // list cannot scroll further up.
        list.scrollToPosition(0);
        settle();
        pullDown(activity.findViewById(R.id.swipeLayout));
        Loop.until(() -> adapter.getData().size() == 3);
        assertEquals("资讯b1", text(row(list, 0), R.id.tv_title));

        // After the refresh, row 1 holds article b2, whose id ends the expected detail address.
        row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://portal.example/wisdom-edu-app-mobile/hotInfoListDetail?articleId=b2", next.getStringExtra("url"));
        assertEquals("资讯详情", next.getStringExtra("title"));
    }

    @Test
    public void aLaterPageWithNoArticlesEndsLoadMore() {
        // 20 articles make two full pages of 10, and the loop scrolls to the end after each page,
        // so a third request finds nothing further to add.
        TestServer.load("{\"articles\": " + articles("a", 20) + "}");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int size : new int[]{10, 20}) {
            Loop.until(() -> adapter.getData().size() == size);
            settle();
            list.scrollToPosition(adapter.getItemCount() - 1);
            settle();
        }
        // Loop.settle lets that third request finish before the checks. The size stays 20 and the
        // load-more module reports End.
        Loop.settle();
        assertEquals(20, adapter.getData().size());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void noNewsShowsTheEmptyView() {
        TestServer.load("{\"articles\": []}");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
        // Once the spinner has stopped, the first load has come back, so the empty view can be
        // read.
        Loop.until(() -> !swipe.isRefreshing());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView());
        // The adapter's empty view sits at row 0 of the list, so its text is read from there.
        assertEquals("暂无资讯", text(row(list, 0), R.id.textView));
    }

    /**
     * Builds a JSON array of count articles whose id is prefix plus a 1-based index. For example,
     * ("b", 2) gives ids b1 and b2 with titles 资讯b1 and 资讯b2, both with the same author and
     * release time.
     */
    private static String articles(String prefix, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            // A comma goes before every element except the first, so the array stays valid JSON.
            json.append(i > 1 ? "," : "").append(String.format(
                    "{\"id\": \"%s%d\", \"title\": \"资讯%s%d\", \"author\": \"市教委\", \"releaseTime\": \"2026-12-01\"}", prefix, i, prefix, i));
        }
        return json.append("]").toString();
    }

    /** A finger pulls the list down from its top and lets go; then the spinner's animation ends, as drawn frames would end it. */
    private static void pullDown(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        // The finger moves straight down the horizontal centre of the layout.
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten move events of 60 pixels each carry the finger from y 10 to y 600. The test relies
        // on this drag being long enough to start a refresh on release.
        for (int y = 60; y <= 600; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at y 600 after 700 ms ends the drag, which starts the spinner's animation.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Robolectric draws no frames, so View.onAnimationEnd is invoked on any child that still
        // holds an animation. This lets the end callbacks that drawn frames would trigger run now.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                // onAnimationEnd is protected on View, so setAccessible is required before
                // invoking it through reflection.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(swipe.getChildAt(i));
            }
        }
    }

}
