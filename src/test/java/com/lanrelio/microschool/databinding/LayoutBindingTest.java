/*
 * Inflates every generated view binding against the app theme and gathers every failure, so a
 * single run names all layouts whose views don't match their binding. Each binding's static
 * inflate method is found and called by reflection. Any exception thrown inside inflate, such as a
 * missing required view id, arrives wrapped in an InvocationTargetException and is recorded. Other
 * reflection errors are not caught and fail the test at once.
 */
package com.lanrelio.microschool.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrelio.microschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * This list is kept by hand: a binding class missing from it is never inflated, so a broken
     * layout for it goes unnoticed.
     */
    private static final List<Class<?>> BINDINGS = Arrays.asList(
            ActivityBaseBinding.class,
            ActivityClassicResourcePalyBinding.class,
            ActivityHomePageBackBinding.class,
            ActivityHomePageBinding.class,
            ActivityLunchBinding.class,
            ActivityNewpageBinding.class,
            ActivityNewsBinding.class,
            ActivityPdfviewerBinding.class,
            ActivityResourcePalyBinding.class,
            ActivitySearchBinding.class,
            ActivitySettingBinding.class,
            ActivityToupingBinding.class,
            ActivityWebviewBinding.class,
            DialogUpdateBinding.class,
            DialogVersionUpdateBinding.class,
            EmptyHotMsgBinding.class,
            EmptyViewBinding.class,
            FragmentBaseEduBinding.class,
            FragmentClassicCourseBinding.class,
            FragmentComplexBinding.class,
            FragmentMeBinding.class,
            FragmentRecommendBinding.class,
            FragmentScheduleBinding.class,
            FragmentStudyBinding.class,
            FragmentTodoBinding.class,
            FragmentWebviewBinding.class,
            FragmentWorkBinding.class,
            ItemAppBinding.class,
            ItemBannerScheduleBinding.class,
            ItemBaseClassBinding.class,
            ItemBaseEduBinding.class,
            ItemClassicCourseBinding.class,
            ItemClassicCourseMoreBinding.class,
            ItemClassicResourceBinding.class,
            ItemCourseBinding.class,
            ItemCourseMoreBinding.class,
            ItemExerciseBinding.class,
            ItemFaceClassBinding.class,
            ItemHistoryTextBinding.class,
            ItemHotMsgBinding.class,
            ItemHotMsgMoreBinding.class,
            ItemLastStudyBinding.class,
            ItemPopuTextBinding.class,
            ItemRecommendBinding.class,
            ItemRecommendServiceBinding.class,
            ItemResourceRecommendBinding.class,
            ItemSearchHintBinding.class,
            ItemSearchResourceBinding.class,
            ItemThemeBinding.class,
            ItemTodoBinding.class,
            ItemTodoYuqiBinding.class,
            ItemVideoChangeBinding.class,
            JzLayoutStdBinding.class,
            PopuBaseFilterBinding.class,
            PopuClassicMoreBinding.class,
            PopuFilterBinding.class,
            PopuMoreCourseBinding.class,
            PopuNetErrorBinding.class,
            PopuScheduleBinding.class,
            PopuSearchHintBinding.class,
            PopuShareWechatBinding.class,
            PopuVideoChangeBinding.class,
            ToastViewBinding.class,
            VideoPopupwindowBinding.class);

    @Test
    public void everyLayoutHoldsTheViewsItsBindingNeeds() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes referenced by the layouts
        // resolve. Without it, inflation could fail for reasons unrelated to the binding.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The parent only supplies layout params for each root. Because attachToRoot is false, it
        // never collects the inflated views.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failures = new ArrayList<>();
        for (Class<?> binding : BINDINGS) {
            try {
                // The receiver is null because inflate is static on every binding class.
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
            } catch (InvocationTargetException e) {
                // getCause unwraps the real exception thrown during inflation; the wrapper's own
                // message would say nothing useful.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing the joined text with the empty string makes a failure print every broken
        // binding, one per line. An empty list joins to exactly the empty string and passes.
        assertEquals("", String.join("\n", failures));
    }
}
