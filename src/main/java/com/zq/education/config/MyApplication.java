/*
 * Sets up process-wide services when the app starts and keeps a stack of live activities that
 * other code pushes into and finishes from. onCreate initialises ShareSDK, starts AppInitializer
 * with a callback that exits the app, configures the global ImageLoader and registers a
 * connectivity receiver. The stack holds at most one activity per class, newest last.
 * networkDialog is shared with NetworkStateReceiver and its button listeners, which replace and
 * dismiss it.
 */
package com.zq.education.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zq.common.helper.ActivityHelper;
import com.zq.common.init.AppInitializer;
import com.zq.common.update.MyAlertDialog;
import com.zq.common.util.DimensionUtil;
import com.zq.education.MainActivity;
import com.zq.education.R;

import java.io.File;
import java.util.Stack;

public class MyApplication extends Application {

    private final String tag = "MyApplication";

    public boolean initialized = false;
    /**
     * Created lazily by pushActivity; finishLastActivity, getTopActivity, finishActivity and
     * finishAllActivities use it without a null check, so they expect at least one push first.
     */
    private Stack<Activity> activityStack;
    private int selectedIndex;
    private String stackTag = "MyActivityStack";
    /**
     * The last connectivity dialog built; NetworkStateReceiver replaces it and the alert OK
     * listeners dismiss whatever it holds when clicked.
     */
    MyAlertDialog networkDialog = null;

    @Override
    public void onCreate() {
        super.onCreate();
        ShareSDK.initSDK(this);
        AppInitializer.getInstance().init(getApplicationContext(),new AppInitCallback(this));
        initImageLoader(getApplicationContext());
        registerNetworkReceiver();
    }

    public void initImageLoader(Context context) {
        // Defaults for every display: a colour while loading, the notpic drawable for an empty URI
        // or a failure, RGB_565 decoding at two bytes per pixel, integer-factor subsampling, and
        // caching both in memory and on disk.
        DisplayImageOptions options=new DisplayImageOptions.Builder().showImageOnLoading(R.color.cor2).showImageForEmptyUri(R.drawable.notpic)
                .showImageOnFail(R.drawable.notpic).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true).cacheOnDisk(true).build();
        int[]screenSize=DimensionUtil.getScreenSize(context);
        File cacheDir=com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
        int w=(int)(screenSize[0]/1.5);
        int h=(int)(screenSize[1]/1.5);
        // Two loader threads at priority 3, below the normal 5, take tasks in FIFO order; only one
        // decoded size per image stays in memory, and the disk cache has no size limit and names
        // files by an MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .threadPoolSize(2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    // 把所创建的Activity放入stack中
    public void pushActivity(Activity activity) {

        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Matches are collected first and removed after the loop, since removing from the stack
        // while iterating it would throw ConcurrentModificationException.
        Stack<Activity> removeStack = new Stack<>();

        for (Activity stacked : activityStack) {
            if (activity.getClass().equals(stacked.getClass())) {
                removeStack.add(stacked);
            }
        }

        // Earlier instances of the same class are dropped without being finished and the new one
        // is appended, so re-pushing moves a class to the top: [Main, Detail] plus a new Detail
        // gives [Main, Detail'].
        activityStack.removeAll(removeStack);

        Log.i(stackTag, activity.getClass().getName() + " -- add activity into stack");
        activityStack.add(activity);

        for (Activity stacked : activityStack) {
            if (activity.getClass().equals(stacked.getClass())) {
                Log.e(stackTag,"activityStack " + activity.getClass().getName());
            }
        }
    }

    /**
     * Removes and finishes the newest activity; on an empty stack it only logs.
     */
    public void finishLastActivity() {
        if (!activityStack.isEmpty()) {
            Activity activity = activityStack.lastElement();
            Log.i(stackTag, activity.getClass().getName() + " -- finish activity");
            finishActivity(activity);
        } else {
            Log.e(stackTag, "activityStack Empty");
        }
    }

    public Activity getTopActivity() {
        if (!activityStack.isEmpty()) {
            return activityStack.lastElement();
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // remove returns false when the activity was never pushed or was already removed; the
            // activity is finished either way.
            if (activityStack.remove(activity)) {
                Log.i(stackTag, "finish activity by activity " + activity.getClass() + " success");
            } else {
                Log.i(stackTag, "finish activity by activity " + activity.getClass() + " fail");
            }
            activity.finish();
            ActivityHelper.afterFinish(activity);
        }
    }

    /**
     * Searches from the oldest entry; since pushActivity keeps one entry per class, the first
     * match is the only one.
     */
    public Activity findActivity(Class<?> cls) {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }

        return null;
    }

    /**
     * Looks only at the newest entry, so it returns null when cls sits deeper in the stack but not
     * on top.
     */
    public Activity getTopActivityOfClass(Class<?> cls) {
        if (activityStack != null && activityStack.size() != 0) {
            Activity top = activityStack.lastElement();
            Activity found = null;
            if (top.getClass().equals(cls)) {
                found = top;
            }
            return found;
        }else {
            return null;
        }
    }

    public void finishActivityByClass(Class<?> cls) {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    Log.i(stackTag, "finish activity by class " + activity.getClass());
                    finishActivity(activity);
                    // Stop after the first match: finishActivity has just removed an element, and
                    // continuing the for-each would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    public void finishAllActivities() {
        int stackSize = activityStack.size();
        // Entries are finished by index without being removed, so the size read before the loop
        // stays valid; the stack is emptied once at the end.
        for (int i = 0; i < stackSize; i++) {
            if (activityStack.get(i) != null) {
                Activity activity = activityStack.get(i);
                Log.i(stackTag, activity.getClass().getSimpleName());

                activity.finish();
            }
        }
        activityStack.clear();
        Log.i(stackTag, "finish all activity");
    }

    public void finishOtherActivitiesKeepMain() {
        if (activityStack != null && !activityStack.isEmpty()) {
            // 找到是MainActivity的Stack
            MainActivity mainActivity = (MainActivity) findActivity(MainActivity.class);
            // 销毁除了MainActivity之外的所有Activity
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (!activity.getClass().equals(MainActivity.class)) {
                    Log.i(stackTag, activity.getComponentName().toString());
                    activity.finish();
                }
            }
            // MainActivity is left running: the stack is cleared and, if one was found, it is
            // pushed back as the only entry.
            activityStack.clear();
            // 重新将mainActivity加入到Stack
            if (mainActivity != null) {
                pushActivity(mainActivity);
            }
        } else {
            Log.i(stackTag, "finish Other activity activityStack Empty");
        }
    }

    public void finishOtherActivities() {
        if (activityStack != null && !activityStack.isEmpty()) {
            MainActivity mainActivity = (MainActivity) findActivity(MainActivity.class);
            // 销毁除了MainActivity之外的所有Activity
            for (Activity activity : activityStack) {
                if (!activity.getClass().equals(MainActivity.class)) {
                    Log.i(stackTag, activity.getComponentName().toString());
                    activity.finish();
                }
            }
            activityStack.clear();
            if (mainActivity != null) {
                pushActivity(mainActivity);
            }
        } else {
            Log.i(stackTag, "finish Other activity activityStack Empty");
        }
    }

    public void exitApp() {
        try {
            // Any exception from finishAllActivities is swallowed, so exitApp never throws.
            finishAllActivities();
            Log.i(stackTag, "exit activity");
        } catch (Exception e) {
            /* ignore */
        }
    }

    public void registerNetworkReceiver() {
        NetworkStateReceiver receiver = new NetworkStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver is also called right after
        // registration with the current state.
        registerReceiver(receiver, filter);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
