/*
 * Wraps the user-account and app-version operations of the SOAP service: login, feedback, setting
 * and checking a password, a user's activity list and the app version. Each method fills a
 * parameter map and calls SoapClient.callServiceWithParams with the operation name, namespace and
 * endpoint. All methods use the user endpoint except getAppVersion, which uses a separate one.
 * Each JSON reply is parsed with the shared Gson instance. Only getUsersActivity catches an
 * exception, and only one thrown while parsing; every other failure reaches the caller.
 */
package com.zq.education.interfaces;

import android.util.Log;

import com.google.gson.Gson;
import com.zq.common.service.SoapClient;
import com.zq.education.bean.AppVersion;
import com.zq.education.bean.User;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.interfaces.result.InterfaceResult;

import java.util.HashMap;
import java.util.Map;

public class UserService {
    private SoapClient service = SoapClient.getInstance();
    private Gson gson = new Gson();

    /**
     * 获取用户
     */

    public User userLogin(String accessToken, String password) {
        // The password argument travels under the IgnorePwd key, next to the token under
        // AccessToken; the reply is logged at verbose level and parsed into User, with no
        // exception handling.
        Map<String, Object> map = new HashMap<>();
        map.put("AccessToken", accessToken);
        map.put("IgnorePwd", password);
        String json = service.callServiceWithParams("UserLogin", "http://edu-service.example/", "http://edu-platform.example/interface/User.asmx", map);

        Log.v(getClass().getSimpleName(), "userLogin: " + json);

        return gson.fromJson(json, new UserTypeToken(this).getType());
    }


    /**
     * 建议反馈
     *
     * @param UserId  用户id
     * @param Name    用户姓名
     * @param Phone   用户手机
     * @param Content 意见内容
     */

    public InterfaceResult addFeedBack(String UserId, String Name, String Phone, String Content) {

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("Name", Name);
        map.put("Phone", Phone);
        map.put("Content", Content);

        String json = service.callServiceWithParams("AddFeedBack",
                "http://edu-service.example/", "http://edu-platform.example/interface/User.asmx", map);

        // InterfaceResult.class gives Gson the same target that a TypeToken of InterfaceResult
        // would, since the type takes no type arguments here.
        return gson.fromJson(json, InterfaceResult.class);
    }

    /**
     * Sets a password without the old one: OldPassword is empty, the new password fills both
     * NewPassword and ConfirmPassword so they always match, and setPass is 1.
     */
    public InterfaceResult changePassword(String UserID, String Password, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserID", UserID);
        map.put("OldPassword", "");
        map.put("NewPassword", Password);
        map.put("ConfirmPassword", Password);
        map.put("token", token);
        map.put("setPass", 1);

        String json = service.callServiceWithParams("ChangePwd",
                "http://edu-service.example/", "http://edu-platform.example/interface/User.asmx", map);

        return gson.fromJson(json, InterfaceResult.class);
    }

    /**
     * Same request as changePassword, but with the caller's old password and setPass 0.
     */
    public InterfaceResult changePasswordWithOld(String UserID, String oldPassword, String Password, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserID", UserID);
        map.put("OldPassword", oldPassword);
        map.put("NewPassword", Password);
        map.put("ConfirmPassword", Password);
        map.put("token", token);
        map.put("setPass", 0);
        String json = service.callServiceWithParams("ChangePwd",
                "http://edu-service.example/", "http://edu-platform.example/interface/User.asmx", map);

        return gson.fromJson(json, InterfaceResult.class);
    }

    /**
     * 判断是否设置有密码
     *
     * @param UserID
     * @return 服务端返回 "1" 时为 true
     */
    public boolean isHavePassword(String UserID) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserID", UserID);

        String json = service.callServiceWithParams("IsHavePassword",
                "http://edu-service.example/", "http://edu-platform.example/interface/User.asmx", map);

        InterfaceResult result = gson.fromJson(json, InterfaceResult.class);

        // Needs a non-null result and msg; with msg "0", or any text other than "1", the answer is
        // false.
        return result.getMsg().equals("1");
    }

    /**
     * 获取用户活动列表
     *
     * @param UserId
     * @param pageIndex
     * @param pageSize
     * @param state
     */
    public ActivityResult getUsersActivity(String UserId, int pageIndex, int pageSize, int state) {
        Map<String, Object> values = new HashMap<>();

        values.put("UserId", UserId);

        //每页显示多少条数据
        values.put("pageSize", pageSize);
        values.put("pageIndex", pageIndex);
        values.put("State", state);

        String json = service.callServiceWithParams("UsersActivity", "http://edu-service.example/", "http://edu-platform.example/interface/User.asmx", values);
        // Stays null if parsing fails; a failure in the call itself is not caught.
        ActivityResult result = null;
        try {
            result = gson.fromJson(json, new UsersActivityToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取版本
     *
     * @param type       客户类型
     * @param createdate 未使用
     */
    public AppVersion getAppVersion(Integer type, String createdate) {
        Map<String, Object> values = new HashMap<>();
        // Only type is sent; createdate never enters the request map.
        values.put("type", type);

        String json = service.callServiceWithParams("GetAppVersion", "http://edu-service.example/",
                "http://edu-platform.example/interface/AppInfor.asmx", values);
        // The raw reply is logged at verbose level before it is parsed into AppVersion.
        Log.v(getClass().getSimpleName(), "getAppVersion: " + json);

        return  gson.fromJson(json, new AppVersionToken(this).getType());
    }
}
