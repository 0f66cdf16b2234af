/*
 * Holds the addresses the app calls: web service endpoints built on one interface base, mobile web
 * pages under one wap base, a bundled error page, and the share site roots used for third-party
 * login and agreements.
 */
package com.zq.education.config;

public class ApiUrls {

    /**
     * Only this base is non-final, but the derived constants below are computed once when the
     * class is initialised, so assigning it later does not change INTERFACE_BASE_URL or any
     * endpoint built on it.
     */
    public static String currentBaseUrl="http://platform.example/";
    public static final String BASE_URL="http://app.example/";

    public static final String INTERFACE_BASE_URL=currentBaseUrl+"interface/";
    /**
     * 用户操作接口
     */
    public static final String USER_SERVICE_URL=INTERFACE_BASE_URL+"User.asmx";

    /**
     * 首页服务接口
     */
    public static final String INDEX_SERVICE_URL=INTERFACE_BASE_URL+"index.asmx";

    public static final String INFORMATION_SERVICE_URL=INTERFACE_BASE_URL+"Information.asmx";

    // 活动接口
    public static final String ACTIVITY_SERVICE_URL=INTERFACE_BASE_URL+"Activity.asmx";

    // 机构接口
    public static final String AGENCY_SERVICE_URL=INTERFACE_BASE_URL+"Agency.asmx";

    // 应用信息接口
    public static final String APP_INFO_SERVICE_URL=INTERFACE_BASE_URL+"AppInfor.asmx";

    /**
     * wap基础地址
     */
    public static final String WAP_BASE_URL = "http://www.mobile.example/3g/";

    public static final String WAP_PAGE_1559 = WAP_BASE_URL + "list.asp?id=1559";
    public static final String WAP_PAGE_1544 = WAP_BASE_URL + "list.asp?id=1544";
    public static final String WAP_PAGE_1550 = WAP_BASE_URL + "list.asp?id=1550";
    public static final String WAP_PAGE_1550_ALT = WAP_BASE_URL + "list.asp?id=1550";
    public static final String WAP_PAGE_1551 = WAP_BASE_URL + "list.asp?id=1551";
    public static final String WAP_PAGE_1553 = WAP_BASE_URL + "list.asp?id=1553";
    public static final String WAP_SEARCH_URL = WAP_BASE_URL + "search.asp";
    public static final String WAP_ABOUT_URL = WAP_BASE_URL + "list.asp?id=1536#GYWM";
    public static final String ERROR_PAGE_URL = "file:///android_asset/error.htm";

    // 第三方登录
    public static final String SHARE_URL="http://share.example/";

    public static final String SHARE_WWW_URL="http://www.share.example/";

    public static final String AGREEMENT_SERVICE_URL=SHARE_WWW_URL+"interface/AgreementManager.asmx";

}
