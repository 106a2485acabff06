/*
 * Exercises the search screen against apps, mixed resources and articles served through
 * TestServer. History is a JSON array string under keywords in the SearchKeywords preferences,
 * newest first. Typing waits out a 500 ms delay before hints show. A search fills an app row and a
 * result list paged by 20. Clicking a result opens a web, player or login screen, chosen by result
 * type, app and login state.
 */
package com.lanrelio.microschool.activity;

import static com.lanrelio.microschool.testing.Rows.row;
import static com.lanrelio.microschool.testing.Rows.settle;
import static com.lanrelio.microschool.testing.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file and mode the screen reads. Writes here use commit, so they land
     * before the activity starts.
     */
    private final SharedPreferences history = app.getSharedPreferences("SearchKeywords", 0);
    private SearchActivity activity;

    @Before
    public void setUp() {
        // Type 1 entries are courses and type 2 is an article shown with its articleLabel. The two
        // source values lead to different player screens, as
        // appCourseAndNewsResultsOpenTheirScreens checks.
        TestServer.load("""
                {"apps": [{"label": "数学乐园", "mobileAccessAddr": "https://apps.example/math"},
                          {"label": "海上名师坊·数学", "mobileAccessAddr": "https://apps.example/teachers"}],
                 "resources": [
                   {"type": "1", "id": "r1", "pointId": "p1", "name": "数学第1课", "source": "1555375576360026112"},
                   {"type": "1", "id": "c1", "pointId": "p2", "name": "数学精品课", "source": "1555375576360026113"},
                   {"type": "2", "id": "a1", "name": "数学竞赛获奖名单公布", "articleLabel": "教研室"},
                   {"type": "1", "id": "c2", "pointId": "p3", "name": "拼音乐园", "source": "1555375576360026113"}],
                 "articles": [{"id": "a2", "title": "物理竞赛通知"}]}
                """);
    }

    @Test
    public void historyCollapsesAfterSevenAndIsDeletedOnConfirm() {
        // Nine keywords are saved, but only the first seven chips show until the more button is
        // tapped.
        history.edit().putString("keywords", "[\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\",\"k8\",\"k9\"]").commit();
        open();
        RecyclerView chips = activity.findViewById(R.id.rv_history);
        assertEquals(7, chips.getAdapter().getItemCount());
        assertEquals("k1", text(row(chips, 0), R.id.tv_content));
        activity.findViewById(R.id.iv_history_more).performClick();
        assertEquals(9, chips.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_history_more).getVisibility());

        activity.findViewById(R.id.iv_history_del).performClick();
        // Cancel keeps all nine chips. Confirm removes the keywords key, hides the history and
        // shows the default group.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(9, chips.getAdapter().getItemCount());
        activity.findViewById(R.id.iv_history_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confrim).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(history.contains("keywords"));
        assertEquals(View.GONE, chips.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_default).getVisibility());
    }

    @Test
    public void typingShowsHintsWithTheKeywordHighlighted() {
        open();
        // Two served names contain the keyword, and both are hinted with 拼音乐园 first.
        type("乐园");
        RecyclerView hints = activity.findViewById(R.id.rv_hint);
        assertEquals(2, hints.getAdapter().getItemCount());
        // marked brackets each ForegroundColorSpan run, so only the keyword is highlighted.
        assertEquals("拼音[乐园]", marked((TextView) row(hints, 0).findViewById(R.id.tv_content)));
        assertEquals("数学[乐园]", marked((TextView) row(hints, 1).findViewById(R.id.tv_content)));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_history).getVisibility());
    }

    @Test
    public void searchShowsAppsAndResourcesLoadsMoreToTheLastPageAndSavesTheKeyword() {
        StringBuilder lessons = new StringBuilder();
        // 23 lessons at 20 per page give a first page of 20 and a last page of 3.
        for (int i = 1; i <= 23; i++) {
            lessons.append(i > 1 ? "," : "").append(String.format("{\"type\": \"1\", \"id\": \"r%d\", \"name\": \"数学第%d课\", \"source\": \"1555375576360026112\"}", i, i));
        }
        TestServer.load("{\"apps\": [{\"label\": \"数学乐园\"}], \"resources\": [" + lessons + "]}");
        history.edit().putString("keywords", "[\"语文\",\"数学\"]").commit();
        open();
        type("数学");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView results = activity.findViewById(R.id.rv_result);
        BaseQuickAdapter<?, ?> resultAdapter = (BaseQuickAdapter<?, ?>) results.getAdapter();
        Loop.until(() -> results.getVisibility() == View.VISIBLE);
        RecyclerView apps = activity.findViewById(R.id.rv_app);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals("[数学]乐园", marked((TextView) row(apps, 0).findViewById(R.id.tv_app_name)));
        assertEquals(20, resultAdapter.getData().size());
        assertEquals("[数学]第1课", marked((TextView) row(results, 0).findViewById(R.id.tv_course_title)));
        assertEquals("学习-课程教学", text(row(results, 0), R.id.tv_info));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_hint).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        // 数学 was already saved, so it moves to the front instead of being added twice: ["语文","数学"]
        // becomes ["数学","语文"].
        assertEquals("[\"数学\",\"语文\"]", history.getString("keywords", ""));

        settle();
        results.scrollToPosition(resultAdapter.getItemCount() - 1);
        settle();
        // Scrolling to the end loads the last 3. Fewer than 20 ends paging with the no-more-data
        // toast.
        Loop.until(() -> resultAdapter.getData().size() == 23);
        assertEquals("没有更多数据了", Toasts.latest());
    }

    @Test
    public void searchStartsFromAHistoryChipAHintOrTheKeyboard() {
        history.edit().putString("keywords", "[\"拼音\"]").commit();
        open();
        RecyclerView results = activity.findViewById(R.id.rv_result);
        // Tapping a chip fills the field with its keyword and searches at once.
        row(activity.findViewById(R.id.rv_history), 0).performClick();
        assertEquals("拼音", field().getText().toString());
        Loop.until(() -> results.getVisibility() == View.VISIBLE && text(row(results, 0), R.id.tv_course_title).equals("拼音乐园"));

        // The clear icon empties the field, hides the results and brings the history back.
        activity.findViewById(R.id.iv_del).performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_history).getVisibility());

        type("第1");
        // The only hint for 第1 is 数学第1课. Picking it searches for that full name, which matches a
        // single result.
        row(activity.findViewById(R.id.rv_hint), 0).performClick();
        assertEquals("数学第1课", field().getText().toString());
        Loop.until(() -> results.getVisibility() == View.VISIBLE && ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 1
                && text(row(results, 0), R.id.tv_course_title).equals("数学第1课"));

        type("精品");
        // The keyboard's search action searches too. History then lists the three keywords newest
        // first.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Loop.until(() -> results.getVisibility() == View.VISIBLE && text(row(results, 0), R.id.tv_course_title).equals("数学精品课"));
        assertEquals("[\"精品\",\"数学第1课\",\"拼音\"]", history.getString("keywords", ""));
    }

    @Test
    public void searchAtOnceAfterTypingKeepsItsResults() {
        open();
        // setText without idling leaves the 500 ms hint lookup pending while the search runs.
        field().setText("数学");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView results = activity.findViewById(R.id.rv_result);
        Loop.until(() -> results.getVisibility() == View.VISIBLE);
        // Letting that delayed lookup fire after the results show checks that it hides neither the
        // results nor the apps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Loop.settle();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_app).getVisibility());
    }

    @Test
    public void blankKeywordIsRefusedAndAnUnmatchedOneShowsTheEmptyView() {
        open();
        // A keyword of spaces only is refused with a toast and not saved, so trimmed-empty input
        // counts as blank.
        type("   ");
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals("请先输入关键词才能进行查询！", Toasts.latest());
        assertFalse(history.contains("keywords"));

        // No served app or resource name contains 物理, so the empty group shows and both lists stay
        // hidden.
        type("物理");
        activity.findViewById(R.id.tv_search).performClick();
        Loop.until(() -> activity.findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_history).getVisibility());
    }

    @Test
    public void appCourseAndNewsResultsOpenTheirScreens() {
        open();
        type("数学");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView apps = activity.findViewById(R.id.rv_app);
        RecyclerView results = activity.findViewById(R.id.rv_result);
        Loop.until(() -> results.getVisibility() == View.VISIBLE);

        // The first app opens WebViewActivity and the second opens the title-less web screen, each
        // with its own mobileAccessAddr.
        row(apps, 0).performClick();
        Intent next = next(WebViewActivity.class);
        assertEquals("https://apps.example/math", next.getStringExtra("url"));
        row(apps, 1).performClick();
        assertEquals("https://apps.example/teachers", next(NoTitleWebViewActivity.class).getStringExtra("url"));

        row(results, 0).performClick();
        next = next(ResourcePlayActivity.class);
        assertEquals("r1", next.getStringExtra("resourceId"));
        assertEquals("p1", next.getStringExtra("pointId"));
        row(results, 1).performClick();
        next = next(ClassicResourcePlayActivity.class);
        assertEquals("c1", next.getStringExtra("id"));
        assertEquals("p2", next.getStringExtra("pointId"));
        assertEquals("教研室", text(row(results, 2), R.id.tv_org));
        // Logged out, the article result opens the login screen. After is_login is set, the same
        // click opens the article's detail page for id a1.
        row(results, 2).performClick();
        next(LoginWebViewActivity.class);
        AbSharedUtil.putBoolean(app, "is_login", true);
        row(results, 2).performClick();
        assertEquals("https://edu-portal.example/wisdom-edu-app-mobile/hotInfoListDetail?articleId=a1",
                next(NoTitleWebViewActivity.class).getStringExtra("url"));
    }

    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private EditText field() {
        return activity.findViewById(R.id.et_search_key_word);
    }

    /** Types text and lets the 500 ms hint lookup run and its hints show, as for a user who pauses after typing. */
    private void type(String text) {
        // setText triggers the hint lookup, and idling 600 ms runs past its 500 ms delay.
        field().setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Blank text brings no hints, so the wait for the hint list is skipped then.
        if (!text.trim().isEmpty()) {
            Loop.until(() -> activity.findViewById(R.id.rv_hint).getVisibility() == View.VISIBLE);
        }
    }

    private Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text with each highlighted run in brackets. */
    private static String marked(TextView view) {
        CharSequence text = view.getText();
        StringBuilder out = new StringBuilder();
        boolean on = false;
        for (int i = 0; i < text.length(); i++) {
            // A char is lit when any ForegroundColorSpan covers it; plain text without spans has
            // nothing lit.
            boolean lit = text instanceof Spanned && ((Spanned) text).getSpans(i, i + 1, ForegroundColorSpan.class).length > 0;
            // A bracket is added only where the lit state changes. For 数学乐园 with the last two
            // chars lit, the result is 数学[乐园].
            if (lit != on) out.append(lit ? '[' : ']');
            on = lit;
            out.append(text.charAt(i));
        }
        // Closes a highlighted run that is still open at the end of the text.
        return out.append(on ? "]" : "").toString();
    }

}
