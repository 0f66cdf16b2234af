/*
 * Turns a server HTML fragment into a standalone page and rewrites every quoted src or href value
 * against the base URL held by the KeyValueItem. It also offers a zoom toggle.
 */
package com.widget.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView for HTML fragments from the server. buildHtml wraps a fragment into a page and makes
 * relative image and link addresses absolute against the configured base URL (the KeyValueItem's
 * value), because the callers load the page without a base URL.
 */
public class SuperWebView extends WebView {

    /**
     * Group 1 is the leading whitespace, the attribute name and the equals sign; group 2 is the
     * opening quote; group 3 is the value, up to the same quote through the back-reference.
     * Unquoted values are not matched, and neither is a name like data-src, which has no
     * whitespace right before src.
     */
    private static final Pattern URL_ATTRIBUTE = Pattern.compile(
            "(\\s(?:src|href)\\s*=\\s*)([\"'])(.*?)\\2", Pattern.CASE_INSENSITIVE);

    private KeyValueItem keyValueItem;

    public SuperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item's value is the base URL that relative addresses resolve against. */
    public void setKeyValueItem(KeyValueItem keyValueItem) {
        this.keyValueItem = keyValueItem;
    }

    public void setSupportZoom(boolean support) {
        getSettings().setSupportZoom(support);
        // Pinch zoom follows the flag, while the on-screen zoom buttons stay hidden.
        getSettings().setBuiltInZoomControls(support);
        getSettings().setDisplayZoomControls(false);
    }

    /**
     * Wraps the fragment into a UTF-8 page whose images fit the screen width. A null fragment
     * gives an empty page.
     */
    public String buildHtml(String content) {
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        page.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
        page.append("<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>");
        page.append("</head><body>");
        page.append(resolveUrls(content == null ? "" : content));
        page.append("</body></html>");
        return page.toString();
    }

    /** Rewrites src and href values against the base URL; absolute ones stay as they are. */
    private String resolveUrls(String content) {
        URL baseUrl;
        try {
            // setKeyValueItem must be called before buildHtml; a value that is not a valid URL
            // returns the fragment unchanged.
            baseUrl = new URL(keyValueItem.getValue());
        } catch (MalformedURLException e) {
            return content;
        }
        Matcher matcher = URL_ATTRIBUTE.matcher(content);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String address = matcher.group(3);
            try {
                // A relative value resolves against the base's path, so ../a.png goes up one
                // directory from it; a value with its own known scheme comes back as given.
                address = new URL(baseUrl, address).toString();
            } catch (MalformedURLException e) {
                // Other schemes (tencent:, javascript:, ...) are kept unchanged.
            }
            // quoteReplacement stops dollar signs and backslashes in an address from being read as
            // group references; the original quote character is put back on both sides.
            matcher.appendReplacement(result, Matcher.quoteReplacement(
                    matcher.group(1) + matcher.group(2) + address + matcher.group(2)));
        }
        // Copies the text after the last match; with no matches the fragment comes back unchanged.
        matcher.appendTail(result);
        return result.toString();
    }
}
