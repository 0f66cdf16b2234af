/*
 * Names used with SharedPrefsHelper, where each key serves both as the preferences file name and
 * as the single entry key inside that file; getUser reads the stored user from LOGIN_PREF_NAME.
 */
package com.zq.education.config;

public class PreferenceKeys {

    public static final String LOGIN_PREF_NAME="JSlogin2014";

    // 用户TOKEN KEY
    public static final String USER_TOKEN_KEY = "User_Token_Key";
    // 用户属性 KEY
    public static final String USER_PROPERTY_KEY = "User_Property_Key";
    // 第三方用户 KEY
    public static final String USER_THIRD_KEY = "User_Third_Key";
    // 公司信息 KEY
    public static final String COMPANY_KEY = "Company_Key";
    // 公司属性 KEY
    public static final String COMPANY_INFO_KEY = "CompanyInfo_Key";
    // 公司成员 KEY
    public static final String COMPANY_USER_KEY = "Company_User_KEY";

    // 第三方登录存储第三方信息KEY
    public static final String SHARE_RESULT_KEY = "Woshare_Result_Key";

}
