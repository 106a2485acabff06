/*
 * Runs in one of two ways. From main, it starts the server with a data file and sets the address
 * property before handing this class to JUnit. Otherwise it runs as a plain Robolectric test. The
 * test follows the app's own intents from the launcher activity onward, taking one intent per
 * simulated second. It then waits for two lists to fill before printing the visible texts and
 * drawing the window and its open dialogs into a PNG.
 */
package com.lanrelio.microschool.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.standin.PlatformServer;
import com.lanrelio.microschool.testing.Loop;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start (README "Start"): the stand-in server with the sample data on 127.0.0.1, then the app under
 * Robolectric from its manifest. Robolectric creates SmartApplication; this host resolves the launcher, creates
 * each activity the app starts, runs the main looper through the splash countdown until the Study tab is filled,
 * prints the texts on screen and writes a screenshot (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")   // a phone's screen
public class AppStart {

    public static void main(String[] args) throws Exception {
        // Without an argument, the sample data file is read relative to the working directory.
        String dataFile = args.length > 0 ? args[0] : "stubs/server/sample-data.json";
        // Port 0 lets the system pick a free port, which is read back through port().
        PlatformServer server = PlatformServer.start(0);
        server.load(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        // Set before JUnit runs, so TestServer.address() finds this server and starts no second
        // one.
        System.setProperty("microschool.api", "http://127.0.0.1:" + server.port());
        System.out.println("PlatformServer: " + System.getProperty("microschool.api") + " (" + dataFile + ")");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);   // Robolectric leaves non-daemon threads behind
    }

    @Test
    public void start() throws Exception {
        // A MAIN/LAUNCHER intent limited to the app's package resolves to the launcher activity
        // declared in the manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<? extends Activity> shown = open(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // At most 10 rounds of one simulated second each; the loop ends early once the shown
        // activity holds rv_recommend_class.
        for (int second = 0; second < 10 && shown.get().findViewById(R.id.rv_recommend_class) == null; second++) {
            TextView label = shown.get().findViewById(R.id.tv_time);
            // tv_time is printed only when the current screen has it, so the countdown appears in
            // the output.
            if (label != null) System.out.println(shown.get().getClass().getSimpleName() + ": " + label.getText());
            // idleFor moves the virtual clock one second forward and runs everything due in that
            // time, including delayed posts that Loop.until never runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only the next started intent is taken each round. Its activity is created and shown,
            // and the previous activity is destroyed only if it finished itself.
            Intent next = shadowOf(shown.get()).getNextStartedActivity();
            if (next != null) {
                ActivityController<? extends Activity> previous = shown;
                shown = open(next);
                if (previous.get().isFinishing()) previous.pause().stop().destroy();
            }
        }
        Activity home = shown.get();
        // Both lists fill from server answers, so the looper is driven until each adapter has a
        // row; the extra idle then runs what the last answers posted.
        Loop.until(() -> filled(home, R.id.rv_recommend_class) && filled(home, R.id.rv_base_class));
        Loop.until(() -> true);

        System.out.println(home.getClass().getSimpleName() + ":");
        printTexts(home.getWindow().getDecorView());
        // The shown-dialog list also keeps dialogs that were later dismissed, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        String file = "target/start.png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screenshot(home).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /** What the system does for a started activity: create it and show it. */
    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        System.out.println("Start " + intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity and makes it visible. The intent must
        // name its component, as explicit intents do.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private static boolean filled(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // False while the list has no adapter yet or the adapter is empty.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    private static void printTexts(View view) {
        Rect rect = new Rect();
        // A hidden view, or one with no part on screen (getGlobalVisibleRect returns false), is
        // skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so that each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The activity's window with the shown dialogs centred over it, dimmed as on a device. */
    private static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which is 720 by 1560 pixels when the
        // decor fills the w360dp-h780dp screen at xhdpi (2 px per dp).
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            // Each showing dialog first darkens everything drawn so far with black at alpha 128 of
            // 255, so a second dialog also dims the first.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            // Centring example: a 600 by 400 dialog over a 720 by 1560 window is moved by (60,
            // 580). save and restore undo the move before the next dialog.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
