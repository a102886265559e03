package com.bratetra.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the stack of open activities (added in onCreate, removed in onDestroy).
 */
public class ActicityUtils {

    private static final ActicityUtils INSTANCE = new ActicityUtils();

    /**
     * The top of the stack is the activity added last.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActicityUtils getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        // Removes by equality; an activity that is not in the stack is ignored.
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every open activity whose class is not the given one.
     */
    public void finishOthersActivity(Class<?> cls) {
        // Iterates over a copy because the loop removes from the stack; class match is exact, so a
        // subclass of cls is finished too.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /**
     * Starts the launcher activity in a new task and finishes all open activities.
     */
    public void reStartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK drops the old task; with no launch intent the open
            // activities are still finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
