/*
 * Drives the Study tab of the home screen under Robolectric. Each test opens the home screen
 * logged out with an empty apps list and takes the tab's view binding. It then taps titles, swipes
 * the pager, posts a fragment result or rebuilds views, and checks which page shows and which
 * title is coloured. title() finds indicator titles by their text among the indicator's touchable
 * views. swipe() feeds a hand-made drag to the ViewPager and idles the main looper so the page
 * settles before the asserts.
 */
package com.lanrelio.microschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.SearchActivity;
import com.lanrelio.microschool.databinding.FragmentStudyBinding;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /**
     * Both fields are set afresh by openStudyTab before every test; later tests reassign study
     * after the view is rebuilt.
     */
    private HomePageActivity home;
    private FragmentStudyBinding study;

    @Before
    public void openStudyTab() {
        // An empty apps record and a null token open the screen logged out. The binding is read
        // only after open returns, because the fragment exists only once the activity is set up.
        home = StudyTab.open("\"apps\": []", null);
        study = StudyTab.binding(home, StudyFragment.class);
    }

    @Test
    public void opensOnRecommendAndSwitchesByTapAndSwipe() {
        // The pager opens on index 1, 推荐. The later steps show 综合 at 0 and 课程教学 at 2.
        assertEquals(1, study.vp.getCurrentItem());
        // The selected title uses color_indactor and unselected ones use color_333, as the switch
        // below checks.
        assertEquals(ContextCompat.getColor(home, R.color.color_indactor), title("推荐").getCurrentTextColor());

        title("课程教学").performClick();
        // With a condition that already holds, Loop.until has nothing to wait for. It sits between
        // the click and the asserts that read the pager.
        Loop.until(() -> true);
        assertEquals(2, study.vp.getCurrentItem());
        assertEquals(ContextCompat.getColor(home, R.color.color_indactor), title("课程教学").getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.color_333), title("推荐").getCurrentTextColor());
        // Polls the recorded tracking events until one carries viewType 课程教学, so switching pages
        // must report the page view. The match is on raw JSON text, so the key and value must
        // appear exactly with no spaces.
        Loop.until(() -> {
            for (JsonElement e : TestServer.tracks()) {
                if (e.toString().contains("\"viewType\":\"课程教学\"")) return true;
            }
            return false;
        });

        // Dragging from 20% to 90% of the width moves content rightwards, which pages backwards: 2
        // to 1, then 1 to 0.
        swipe(0.2f, 0.9f);
        assertEquals(1, study.vp.getCurrentItem());
        swipe(0.2f, 0.9f);
        assertEquals(0, study.vp.getCurrentItem());
        assertEquals(ContextCompat.getColor(home, R.color.color_indactor), title("综合").getCurrentTextColor());
    }

    @Test
    public void searchBarOpensSearch() {
        study.viewSearch.performClick();

        assertEquals(SearchActivity.class.getName(), StudyTab.nextStarted().getComponent().getClassName());
    }

    @Test
    public void jumpWithoutPositionGoesToComplex() {
        // An empty Bundle under "jump" on the study fragment's child manager carries no position,
        // and the pager is expected to fall back to page 0.
        home.getSupportFragmentManager().findFragmentByTag("study").getChildFragmentManager().setFragmentResult("jump", new Bundle());
        Loop.until(() -> true);

        assertEquals(0, study.vp.getCurrentItem());
    }

    @Test
    public void pagesShowAgainWhenTheSystemRecreatesTheScreen() {
        // Builds a second HomePageActivity apart from the one made in openStudyTab, so the lookups
        // below go through controller.get() and not the fields.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        Loop.until(() -> true);
        // recreate() destroys the activity and rebuilds it from saved state. The restored pager
        // must be back on page 1, and 3 children are pages 0 to 2, which ViewPager keeps attached
        // around page 1 with its default offscreen limit of one.
        controller.recreate();
        Loop.until(() -> true);

        ViewPager pages = controller.get().getSupportFragmentManager().findFragmentByTag("study").requireView().findViewById(R.id.vp);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(3, pages.getChildCount());
    }

    @Test
    public void tabsStayFourWhenTheViewIsMadeAgain() {
        FragmentManager manager = home.getSupportFragmentManager();
        // Detach and attach with commitNow destroy and recreate the fragment's view at once while
        // the fragment instance stays. The binding field is replaced, so it is read again below.
        manager.beginTransaction().detach(manager.findFragmentByTag("study")).commitNow();
        manager.beginTransaction().attach(manager.findFragmentByTag("study")).commitNow();
        study = StudyTab.binding(home, StudyFragment.class);

        // Four adapter pages and four touchable titles after the rebuild check that one set of
        // titles remains, with 推荐 selected again.
        assertEquals(4, study.vp.getAdapter().getCount());
        assertEquals(ContextCompat.getColor(home, R.color.color_indactor), title("推荐").getCurrentTextColor());
        assertEquals(4, study.magicIndicator.getTouchables().size());
    }

    /**
     * Only touchable views are searched, so a title must be clickable to be found. When nothing
     * matches, it throws an AssertionError naming the text.
     */
    private TextView title(String text) {
        for (View v : study.magicIndicator.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        throw new AssertionError("no title " + text);
    }

    /** Drags across the pager from one fraction of its width to another and lets it settle. */
    private void swipe(float fromX, float toX) {
        // The pager must be laid out. A zero width would put every point at x = 0 and the drag
        // would move nothing.
        int width = study.vp.getWidth();
        assertTrue(width > 0);
        // A y of a twentieth of the height keeps every event inside the pager near its top.
        float y = study.vp.getHeight() / 20f;
        long down = SystemClock.uptimeMillis();
        study.vp.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width * fromX, y, 0));
        // Five moves at 20 ms steps. For 0.2 to 0.9 on a width of 1000, x goes 340, 480, 620, 760,
        // 900.
        for (int i = 1; i <= 5; i++) {
            float x = width * (fromX + (toX - fromX) * i / 5);
            study.vp.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event comes 20 ms after the last move and 120 ms after the down, at the end
        // point, so the drag ends with speed.
        study.vp.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, width * toX, y, 0));
        // Idling one second of looper time lets the settling scroll finish before the page index
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
