/*
 * Writes a 2048-byte file into the app's cache directory before the settings screen is built, so
 * its cache label shows 2 KB. Clicking the label clears the cache. After the main looper idles,
 * the label reads 0 B and a success toast is the latest one.
 */
package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Toasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NewPageActivityTest {

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes are exactly 2 KB in 1024-byte units, which gives the expected label.
            out.write(new byte[2048]);
        }
        NewPageActivity activity = Robolectric.buildActivity(NewPageActivity.class).setup().get();
        TextView tvCache = activity.findViewById(R.id.tv_cache);
        assertEquals("缓存大小：2 KB", tvCache.getText().toString());

        tvCache.performClick();
        // The clear and the label update run as posted main-looper work, so it is flushed before
        // the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals("缓存大小：0 B", tvCache.getText().toString());
        assertEquals("清除缓存成功", Toasts.latest());
    }
}
