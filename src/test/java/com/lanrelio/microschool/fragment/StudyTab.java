/*
 * Shared helpers for the Study tab tests. open() loads server data built by data(), writes the
 * preferences read at launch, optionally logs in user u1, then builds and sets up
 * HomePageActivity. binding() reads a fragment's private binding field by reflection, searching
 * the activity's fragments and one level of their children. text() and tap() scroll a RecyclerView
 * and wait until a holder is bound for the position. nextStarted() and assertOpened() consume the
 * application's queue of started activities.
 */
package com.lanrelio.microschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Opens the home screen on its Study tab against the stand-in server, and reads and taps the tab's lists. */
final class StudyTab {

    /**
     * Package-visible so other tests in this package can build expected page addresses from it.
     */
    static final String H5 = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/";

    private StudyTab() {
    }

    /** Opens the home screen on data(records), logged in with token, or logged out (null). */
    static HomePageActivity open(String records, String token) {
        // Data is loaded before the activity exists, so the activity's first requests already see
        // these records.
        TestServer.load(data(records));
        Application app = RuntimeEnvironment.getApplication();
        // Preferences are written before buildActivity so the activity reads them as it is
        // created.
        AbSharedUtil.putBoolean(app, "is_first", false);
        // A null token leaves is_login, token and uid unwritten.
        if (token != null) {
            AbSharedUtil.putBoolean(app, "is_login", true);
            AbSharedUtil.putString(app, "token", token);
            // uid u1 matches the user record in data(), whose token is tk1; the token passed in is
            // stored as given.
            AbSharedUtil.putString(app, "uid", "u1");
        }
        // setup() runs create, start, resume and visible, so the fragments exist when binding() is
        // called.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Loop.until(() -> true);
        return home;
    }

    /** The data: a version, a school year, user u1 of token tk1, and records (the inside of a JSON object). */
    static String data(String records) {
        // records must be one or more "key": value members with no leading comma, since the text
        // block already ends with one. The term's range spans any day the tests run on.
        return """
                {"versions": [{"edi_code": "1", "edi_num": "1.0.0", "edi_package": "", "edi_new_content": "", "edi_force_update": "0"}],
                 "terms": [{"volume": 0, "startDate": "2000-01-01", "endDate": "2099-12-31"}],
                 "users": [{"id": "u1", "token": "tk1"}],
                """ + records + "}";
    }

    /** The view binding of the Study tab's page of this type (binding again would find ids inside list items). */
    @SuppressWarnings("unchecked")
    static <B> B binding(HomePageActivity home, Class<? extends Fragment> type) {
        // Searches top-level fragments plus one level of children. Deeper fragments are not
        // searched, and the first instance of type wins.
        List<Fragment> fragments = new ArrayList<>(home.getSupportFragmentManager().getFragments());
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        for (Fragment f : fragments) {
            if (!type.isInstance(f)) continue;
            try {
                // getDeclaredField looks only at type itself, so a binding field inherited from a
                // superclass is not found and surfaces as an AssertionError.
                Field binding = type.getDeclaredField("binding");
                binding.setAccessible(true);
                // The unchecked cast follows whatever B the caller assigns, so a wrong B fails
                // with ClassCastException at the caller.
                return (B) binding.get(f);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(RecyclerView list, int position, int id) {
        // scrollToPosition only requests a layout, so the wait runs until a holder for the
        // position is bound.
        list.scrollToPosition(position);
        Loop.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Loop.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Each call removes one intent from the application's started queue, so successive calls
     * return activities in start order.
     */
    static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started");
        return intent;
    }

    /**
     * A null expected url or title matches an intent that lacks that extra.
     */
    static void assertOpened(Class<?> screen, String url, String title) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }
}
