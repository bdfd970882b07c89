package com.base.core.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens in the order they were created; the last one is on top.
 */
public class ActivityHandler {
    private static final ActivityHandler INSTANCE = new ActivityHandler();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Forgets the screen without finishing it (it is already closing).
     */
    public void removeActivityNotFinish(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Full class name of the top screen, or "" when none is open.
     */
    public String getTopActivityName() {
        Activity top = getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }
}
