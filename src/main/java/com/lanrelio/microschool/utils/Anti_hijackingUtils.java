/*
 * Keeps one shared instance, created on the first getInstance call and returned on every later
 * one, whose onResume hook does nothing at all.
 */
package com.lanrelio.microschool.utils;

/**
 * 防劫持提示：界面回到前台时调用
 */
public class Anti_hijackingUtils {

    private static Anti_hijackingUtils instance;

    public static Anti_hijackingUtils getInstance() {
        if (instance == null) {
            instance = new Anti_hijackingUtils();
        }
        return instance;
    }

    /**
     * The warning belongs to the moment a screen is covered by another app, and no screen reports
     * that (BaseActivity calls onResume only), so a screen coming back has nothing to check.
     */
    public void onResume() {
    }
}
