// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): initialize runs the core task that registers the app,
// bindAlias/unBindAlias keep the alias this client is bound to.
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.push.core.task.TaskAction;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        TaskAction task = new TaskAction();
        task.data = context.getPackageName();
        try {
            task.execute();
            initialized = true;
        } catch (Exception e) {
            Log.e("PushManager", "initialize failed", e);
        }
    }

    /**
     * Binds at once, while in the Getui SDK this only sends a request whose result arrives later
     * through its intent service.
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (!initialized || TextUtils.isEmpty(alias)) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!initialized || TextUtils.isEmpty(alias) || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public synchronized String getAlias() {
        return alias;
    }
}
