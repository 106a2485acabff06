// Stand-in for the Getui push SDK (com.igexin.push.core.task): prepares the push core and processes the data of its
// tasks; processing before prepare() fails.
package com.igexin.push.core.task;

import java.util.ArrayList;
import java.util.List;

public final class TaskManager {

    private static boolean prepared;
    private static final List<Object> processed = new ArrayList<>();

    private TaskManager() {
    }

    public static synchronized void prepare() {
        prepared = true;
    }

    public static synchronized void process(Object data) {
        if (!prepared) {
            throw new IllegalStateException("TaskManager.prepare() has not run");
        }
        processed.add(data);
    }

    public static synchronized List<Object> getProcessed() {
        return new ArrayList<>(processed);
    }
}
