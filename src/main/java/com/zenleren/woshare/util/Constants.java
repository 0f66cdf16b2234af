/*
 * Holds shared constants: integer state codes from 0 to 4, the "success" and "fail" result
 * strings, and key names for named parameters such as the access token, nickname and callback URL.
 */
package com.zenleren.woshare.util;

/**
 * Package Name: com.zenleren.woshare.util
 *
 */
public class Constants {
    public static final int MARKER_FIRST = 0x11D8;
    public static final int MARKER_SECOND = 0x054A;

    /**
     * 状态值
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    /**
     * 返回结果
     */
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_SUCCESS = "success";

    /**
     * 参数KEY
     */
    public static final String HEAD_IMG_KEY = "HeadImg";
    public static final String NICK_NAME_KEY = "NickName";
    public static final String OPEN_ID_KEY = "OpenId";
    public static final String CLOSE_WOSHARE_KEY = "CloseWoshare";
    /**
     * Keys are matched as exact text, so the mixed case of "HeadImg" and the lowercase form of
     * "access_token" must be kept as written.
     */
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String USER_INFO_KEY = "UserInfo";
    public static final String OUT_TIME_KEY = "OutTime";
    public static final String PAYLOAD_KEY = "igpd";
    public static final String CALLBACK_URL_KEY = "CallBackUrl";
    public static final String SITE_CODE_KEY = "SiteCode";

    /**
     * 本应用的xml节点名
     */
    private static final String APP_NAME = "WoShare";
}
