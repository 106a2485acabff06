/*
 * install registers a package named com.tencent.mm with one single-byte signature in Robolectric's
 * package manager, so lookups of that package succeed; it adds no activities.
 */
package com.lanrelio.microschool.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

/** WeChat on the device, as the share checks find it. */
public final class WeChat {

    private WeChat() {
    }

    public static void install() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
