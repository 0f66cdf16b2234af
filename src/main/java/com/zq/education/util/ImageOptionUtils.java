/*
 * Builds image-loading option objects. Each factory returns a fresh ItemData with a fallback
 * drawable in its left slot, the white colour in its top slot, the given small-picture URL as
 * subtitle and the current base URL as title. The four factories differ only in the drawable, and
 * createDefaultConfig pairs the same base URL with a fixed name in a KeyValueItem.
 */
package com.zq.education.util;

import com.widget.controls.ItemData;
import com.widget.controls.KeyValueItem;
import com.zq.education.R;
import com.zq.education.config.ApiUrls;

public class ImageOptionUtils {
    /**
     * 无图片参数
     * @return
     */
    public static ItemData createNotPicOptions(String smallPicUrl){
        ItemData itemData = new ItemData();
        itemData.setLeft(R.drawable.notpic);
        itemData.setTop(R.color.white);
        itemData.setSubtitle(smallPicUrl);
        // ApiUrls.currentBaseUrl is read on every call, so an item keeps whichever base URL was
        // current when it was built.
        itemData.setTitle(ApiUrls.currentBaseUrl);
        return itemData;
    }

    /**
     * 用户默认头像参数
     * @return
     */
    public static ItemData createAvatarOptions(String smallPicUrl){
        ItemData itemData = new ItemData();
        itemData.setLeft(R.drawable.icon_yonghutouxiang2x);
        itemData.setTop(R.color.white);
        itemData.setSubtitle(smallPicUrl);
        itemData.setTitle(ApiUrls.currentBaseUrl);
        return itemData;
    }

    /**
     * 发布者默认头像参数
     * @return
     */
    public static ItemData createLogoOptions(String smallPicUrl){
        ItemData itemData = new ItemData();
        itemData.setLeft(R.drawable.icon_haojiaoyu2x);
        itemData.setTop(R.color.white);
        itemData.setSubtitle(smallPicUrl);
        itemData.setTitle(ApiUrls.currentBaseUrl);
        return itemData;
    }

    /**
     * 默认图片参数
     * @return
     */
    public static ItemData createPlaceholderOptions(String smallPicUrl,int placeholderRes){
        ItemData itemData = new ItemData();
        // Unlike the other factories, the caller chooses the fallback drawable here.
        itemData.setLeft(placeholderRes);
        itemData.setTop(R.color.white);
        itemData.setSubtitle(smallPicUrl);
        itemData.setTitle(ApiUrls.currentBaseUrl);
        return itemData;
    }

    public static KeyValueItem createDefaultConfig(){
        KeyValueItem config = new KeyValueItem();
        // Same per-call read of the base URL as the ItemData factories.
        config.setValue(ApiUrls.currentBaseUrl);
        config.setName(" education");
        return  config;
    }
}
