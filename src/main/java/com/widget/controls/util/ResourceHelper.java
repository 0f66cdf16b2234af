/*
 * Resolves resource ids by name at run time instead of through compiled R constants. The typed
 * getters all go through getResourceId, which asks Resources.getIdentifier in the app's own
 * package. The styleable getters instead read fields of the app's R.styleable class by reflection.
 */
package com.widget.controls.util;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {
    
    /**
     * 以该名字命名的drawable图片
     */
    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }
    
    /**
     * 以该名字命名的layout布局
     */
    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }
    
    /**
     * 以该名字命名的id组件
     */
    public static int getViewId(Context context, String name) {
        return getResourceId(context, name, "id");
    }
    
    /**
     * 以该名字命名的string字符
     */
    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }
    
    /**
     * 以该名字命名的dimen尺寸单位
     */
    public static int getDimenId(Context context, String name) {
        return getResourceId(context, name, "dimen");
    }
    
    
    /**
     * 以该名字命名的anim 动画
     */
    public static int getAnimId(Context context, String name) {
        return getResourceId(context, name, "anim");
    }
    
    
    /**
     * 以该名字命名的color颜色
     */
    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, "color");
    }

    /**
     * 以该名字和类型命名的组件
     */
    public static int getResourceId(Context context, String name, String defType) {
        // getIdentifier returns 0 when no resource of that name and type exists, so a missing name
        // gives 0 rather than an exception.
        return context.getResources().getIdentifier(name, defType, context.getPackageName()); // 获取文件名为name类型为defType的资源
    }

    
    /**
     * 通过反射在应用的R类中查找指定类型和名字的资源值
     */
    private static Object findResourceValue(Context context, String key, String type) {
        // Nested classes of the R class are matched by simple name, so "styleable" selects
        // R.styleable; then its public fields are matched by exact name, and field.get(null) reads
        // the static value. Any miss or reflection failure ends in null.
        final String r = context.getPackageName() + ".R";
        
        try {
            for (Class<?> clazz : Class.forName(r).getClasses()) {
                if (clazz.getSimpleName().equals(type)) {
                    for (Field field : clazz.getFields()) {
                        String name = field.getName();
                        if (name.equals(key)) {
                            System.out.println(name);
                            return field.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取样式可编辑属性id
     */
    public static int getStyleableId(Context context, String key) {
        // A null from a miss fails the unboxing here with a NullPointerException, so the key must
        // exist.
        return (Integer)findResourceValue(context, key, "styleable");
    }
    
    /**
     * 获取样式可编辑资源id
     */
    public static int[] getStyleableArray(Context context, String key) {
        // Returns the int array of attribute ids for a styleable, or null when the key is not
        // found.
        return (int[])findResourceValue(context, key, "styleable");
    }
}
