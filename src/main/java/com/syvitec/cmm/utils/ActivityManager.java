/*
 * Keeps screens in the order they were added, so the last entry counts as the top. Closing a
 * screen drops it from the list and finishes it unless it is already finishing.
 */
package com.syvitec.cmm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stack of open screens, so that a screen, the top one or all of them can be closed.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        // There is no duplicate check, so a screen added twice needs two removals.
        activities.add(activity);
    }

    /**
     * Finishes the activity and drops it from the stack.
     */
    public void remove(Activity activity) {
        activities.remove(activity);
        // A screen already finishing is only dropped, with no second finish call.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes the top screen.
     */
    public void removeCurrent() {
        if (!activities.isEmpty()) {
            remove(activities.get(activities.size() - 1));
        }
    }

    /**
     * Finishes every open screen; a screen started afterwards is not affected.
     */
    public void removeAll() {
        // Iterates over a copy because remove changes the list; looping over the live list would
        // throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            remove(activity);
        }
    }
}
