/*
 * Mutable holder for share settings: each setter stores its argument as given, with no checks or
 * copies. Fields never set stay null, false or 0, except the theme, which starts at CLASSIC. Only
 * content, shareTitle, url and context have getters.
 */
package com.zq.android_framework.sharesdk;

import android.content.Context;

/**
 * What to share and how. ShareManager reads the context, title, text and link.
 */
public class ShareInfo {
    private String appName;
    private String code;
    private String content;
    private String shareTitle;
    private String url;
    private String webUrl;
    private String imgPath;
    private String imgUrl;
    private int iconId;
    /**
     * Must be set before ShareManager.showShare, which starts the chooser activity from this
     * context.
     */
    private Context context;
    private String platform;
    private boolean silent;
    private boolean hasButton;
    private boolean hasTopTitle;
    /**
     * The default is the enum's only constant.
     */
    private OnekeyShareTheme shareTheme = OnekeyShareTheme.CLASSIC;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * ShareManager sends this as the share subject.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * ShareManager appends this to the text after a space; a null or empty value is left out.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
    }

    public void setHasTopTitle(boolean hasTopTitle) {
        this.hasTopTitle = hasTopTitle;
    }

    public void setShareTheme(OnekeyShareTheme shareTheme) {
        this.shareTheme = shareTheme;
    }
}
