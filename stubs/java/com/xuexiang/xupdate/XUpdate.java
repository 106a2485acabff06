// Stand-in for XUpdate (com.xuexiang.xupdate): the global update settings the application makes at start.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get;
    private boolean autoMode;
    private boolean silentInstall;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener onUpdateFailureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.onUpdateFailureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    /**
     * Only stores the application, while in the library these settings feed the later update
     * checks, which this stub never runs.
     */
    public void init(Application application) {
        this.context = application;
    }
}
