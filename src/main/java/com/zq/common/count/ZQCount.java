/*
 * Collects app usage events and either posts each one at once to a log server or queues it in the
 * local SQLite table for a later sendStoredLogs. It is a process-wide singleton. Callers must call
 * init to supply the context, project type and mode, and must set a numeric userId before
 * submitting, or submitEvent throws. Each submission wraps one event in a LogBatch with the
 * current device fields. All posts share one AsyncHttpClient, and LogPostHandler gets a LogDao
 * only for batches loaded from storage.
 */
package com.zq.common.count;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class ZQCount {
    private static final String TAG = "ZQLog";
    private static final String LOG_URL = "http://log.example/Log.ashx";
    /**
     * Chooses the path in submitEvent: true queues events in the table, false posts each one at
     * once.
     */
    private boolean offlineMode = false;//是否限制网络
    private Context context;
    private String userId;
    private String osType;
    private String clientType;
    private String machineType;
    private String osVersion;
    private String softwareVersion;
    private ProjectType projectType;
    private final AsyncHttpClient httpClient;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final ZQCount INSTANCE = new ZQCount();
    }

    /**
     * 获取用户统计的实例；
     */
    public static ZQCount getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ZQCount() {
        Log.d(TAG, TAG);
        httpClient = new AsyncHttpClient();
        // Sends requests through the proxy named in the http.proxyHost system property when it is
        // set, using port 80 if http.proxyPort is absent.
        if (System.getProperty("http.proxyHost") != null) {
            httpClient.setProxy(System.getProperty("http.proxyHost"), Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
        // context is still null here, so softwareVersion stays null until fillDeviceInfo runs
        // again after init.
        fillDeviceInfo();
    }

    public void init(Context context, ProjectType type, boolean offlineMode) {
        // Must run before submitEvent, which throws while context is null and reads projectType
        // for the SysId.
        this.context = context;
        this.offlineMode = offlineMode;
        this.projectType = type;
    }

    /**
     * @param offlineMode
     * 是否启用无网络模式。离线模式可以降低日志提交的频率，
     * 并且可以离线收集日志而不至于丢失。默认为false，即发生一个事件就即时提交信息
     */
    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * 设置用户ID。
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 创建事件对象
     */
    public LogEvent buildEvent(ZQCount.EventType type) {
        LogEvent logEvent = null;

        try {
            logEvent = new LogEvent();
            // Example: USER_LOGIN_COUNT gives eventType "4" and the name and text set in case 4.
            logEvent.setEventType(String.valueOf(type.GetEnumValue()));
            logEvent.setTime(currentTimestamp());
            // Only codes 1, 4, 5 and 13 get a name, and code 1 gets no event text; other types
            // carry only the type and time.
            switch (type.GetEnumValue()) {
                case 1:
                    logEvent.setEventName("用户注册");
                    break;
                case 4:
                    logEvent.setEventName("用户登陆");
                    logEvent.setEventStr("用户登陆");
                    break;
                case 5:
                    logEvent.setEventName("用户停留时间");
                    logEvent.setEventStr("用户停留时间");
                    break;
                case 13:
                    logEvent.setEventName("用户启动");
                    logEvent.setEventStr("用户启动");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
            // Any exception, such as a null type, makes this return null, which submitEvent
            // rejects.
            logEvent = null;
        }

        return logEvent;
    }

    /**
     * 提交一次操作。
     **/
    public void trackEvent(String UserId, ZQCount.EventType type) {
        // Overwrites the stored userId, so later submitEvent calls reuse it.
        userId = UserId;
        submitEvent(buildEvent(type));
    }

    /**
     * 提交一次操作。
     */
    public void submitEvent(LogEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("事件为null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context为null");
        }

        // userId must parse as an int of 0 or more; a null or non-numeric value makes parseInt
        // throw NumberFormatException before the check.
        if (Integer.parseInt(userId) < 0) {
            throw new IllegalArgumentException("用户登录数接口,userId,用户ID,必须是正整数;必填;未登录时填写0.不能小于0.");
        }

        // Refreshed on each submission, so softwareVersion is read once init has supplied a
        // context.
        fillDeviceInfo();
        LogBatch logBatch = new LogBatch();
        logBatch.setSysId(String.valueOf(this.projectType.GetEnumValue()));
        logBatch.setUserId(userId);
        logBatch.setOsType(osType);
        logBatch.setClientType(clientType);
        logBatch.setMachineType(machineType);
        logBatch.setOsVersion(osVersion);
        logBatch.setSoftwareVersion(softwareVersion);
        List<LogEvent> events = new ArrayList<LogEvent>();
        events.add(event);
        logBatch.setEvents(events);

        // Offline mode writes the batch to the table and sends nothing now; sendStoredLogs uploads
        // it later.
        if (offlineMode) {
            LogDao dao = new LogDao(this.context);
            dao.saveLogs(logBatch);
        } else {
            postBatch(logBatch);
        }
    }

    private void postBatch(LogBatch lb) {
        if (lb != null) {
            String json = "";
            // Exceptions while building or posting are only logged; the event is not written to
            // the table.
            try {
                Gson gson = new Gson();
                LogResult logResult = new LogResult();
                logResult.setLogBatch(lb);
                // Live batches serialize with LogResultType's type, while stored batches use
                // StoredLogResultType.
                Type type = new LogResultType().getType();
                json = gson.toJson(logResult, type);
                HttpEntity entity = new StringEntity(json, "utf-8");
                // No LogDao is passed, because this batch has no stored rows.
                this.postEntity(entity, null);
                Log.d(TAG, "postLog2Server=" + json);
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * 发送数据库中存储的日志。
     */
    public void sendStoredLogs() {
        try {
            // Builds a new LogDao on each call; loadLogs sets its lastLoadedId, and the same
            // instance goes to the post handler.
            LogDao dao = new LogDao(this.context);
            // The stored events stay in the table until the server takes the post.
            LogBatch batch = dao.loadLogs();
            // loadLogs returns null for an empty table, so nothing is posted then.
            if (batch != null) {
                Gson gson = new Gson();
                LogResult logResult = new LogResult();
                logResult.setLogBatch(batch);
                Type type = new StoredLogResultType().getType();
                String json = gson.toJson(logResult, type);
                HttpEntity entity = new StringEntity(json, "utf-8");
                this.postEntity(entity, dao);
                Log.d(TAG, "postLog2ServerByDb=" + json);
            }
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
    }

    private void postEntity(HttpEntity entity, LogDao sentLogs) {
        // Returns at once; LogPostHandler receives the response later.
        httpClient.post(null,
                ZQCount.LOG_URL,
                entity,
                "application/json;charset=UTF-8",
                new LogPostHandler(sentLogs)
        );
    }

    /**
     * 填充标准设备信息
     */
    private void fillDeviceInfo() {
        // Example: release "9", maker "Google" and model "Pixel 3" give osType "android-9" and
        // machineType "Google-Pixel 3". softwareVersion holds the app's version name.
        osType = "android-" + Build.VERSION.RELEASE;
        clientType = "安卓手机";
        machineType = Build.MANUFACTURER + "-" + Build.MODEL;
        osVersion = "android-" + Build.VERSION.RELEASE;
        if (context != null) {
            try {
                // This only runs when a context exists; if the package is not found,
                // softwareVersion keeps its previous value and the message is logged.
                softwareVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    private String currentTimestamp() {
        // Formats the device's current time in its default time zone as yyyy-MM-dd HH:mm:ss, with
        // a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 事件类型
     */
    public enum EventType {
        NEW_USER_COUNT(1),// 新增用户数接口
        USER_LOGIN_COUNT(4), // 用户登录数接口
        USE_DURATION(5), // 使用时长统计接口
        PAGE_STAY_DURATION(9), // 页面停留时长统计接口
        WIDGET_CLICK_COUNT(10), // 控件点击次数
        PAGE_LEFT(11), // 页面离开
        USER_PAY(12), // 用户支付信息接口
        START_COUNT(13);

        /**
         * This code is written as eventType. The codes skip values (1, 4, 5, 9 and so on), and
         * buildEvent switches on these numbers, so changing one changes which name an event gets.
         */
        private final int type;

        private EventType(int type) {
            this.type = type;
        }

        public int GetEnumValue() {
            return this.type;
        }
    }

    /**
     * submitEvent writes each constant's code as the batch's SysId; for example, ZQ gives "1".
     */
    public enum ProjectType {
        ZQ(1),
        Goetui(2),
        JZST(3),
        JKST(4),
        CarAunt(5),
        Woshare(6),
        OA(7),
        Bag(8),
        Teach(9),
        FoodHui(10),
        SC(11);

        private final int type;

        private ProjectType(int type) {
            this.type = type;
        }

        public int GetEnumValue() {
            return this.type;
        }
    }
}
