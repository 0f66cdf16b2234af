/*
 * Calls the activity operations of a SOAP web service and turns each JSON reply into a result
 * object. Every method builds a name-to-value map of request parameters and passes it, with the
 * operation name, namespace and endpoint, to SoapClient.callServiceWithParams. The returned string
 * goes to Gson with a TypeToken subclass naming the result type. Methods return only after the
 * call has produced its string. Failure handling differs per method: some return null on any
 * exception, some only on a parse error, and getActivityDetails catches nothing.
 */
package com.zq.education.interfaces;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zq.common.service.SoapClient;
import com.zq.education.interfaces.result.ActivityDetailsResult;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.interfaces.result.ActivitySketchListResult;
import com.zq.education.interfaces.result.InterfaceResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动
 */
public class ActivityService {
    private Gson gson = new Gson();
    private SoapClient service = SoapClient.getInstance();

    /**
     * 获取活动列表
     */
    public ActivityResult getActivityList(int index, int PageSize) {
        // Everything, including the remote call, is inside the try, so any exception is printed
        // and the method returns null.
        try {
            Map<String, Object> values = new HashMap<>();
            /**
             * 每页显示多少条数据
             */
            values.put("pageSize", PageSize);
            /**
             * 第几页
             */
            values.put("pageIndex", index);
            // Both are always sent as -1; callers cannot set them.
            values.put("AgencyId", -1);
            values.put("UserType", -1);
            String json = service.callServiceWithParams("GetActivityList", "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", values);
            // Gson returns null for a null or empty string, so a blank reply also reaches the
            // caller as null.
            return gson.fromJson(json, new ActivityListToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取活动详情
     *
     * @param id
     */
    public ActivityDetailsResult getActivityDetails(int id) {
        // No try here: an exception from the call or from parsing goes to the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        String json = service.callServiceWithParams("GetActivityInfo", "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", map);
        return gson.fromJson(json, new ActivityDetailsToken(this).getType());
    }

    /**
     * 获取活动概述列表
     *
     * @param id        activity info id
     * @param pageIndex
     * @param pageSize
     */
    public ActivitySketchListResult getSketchList(int id, int pageIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);

        // The call is outside the try, so only parse errors are caught; result then stays null.
        String json = service.callServiceWithParams("GetSketchList", "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", map);

        ActivitySketchListResult result = null;
        try {
            result = gson.fromJson(json, new ActivitySketchListToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends userId and infoId to the ExistsSignUp operation and returns the reply as
     * InterfaceResult, or null if parsing fails.
     */
    public InterfaceResult existsSignUp(String userId, String infoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("infoId", infoId);

        String json = service.callServiceWithParams("ExistsSignUp", "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", map);

        InterfaceResult result = null;
        try {
            result = gson.fromJson(json, new ExistsSignUpToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用户报名
     *
     * @param userId
     * @param phone
     * @param name
     * @param remark
     * @param infoId
     */
    public InterfaceResult signUp(String userId, String phone, String name, String remark, String infoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("phone", phone);
        map.put("name", name);
        // A null or empty remark becomes "", so the remark key always holds a string.
        remark = TextUtils.isEmpty(remark) ? "" : remark;
        map.put("remark", remark);
        map.put("infoId", infoId);

        String json = service.callServiceWithParams("SignUp", "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", map);

        InterfaceResult result = null;
        try {
            result = gson.fromJson(json, new SignUpToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
