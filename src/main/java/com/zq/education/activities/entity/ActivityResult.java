/*
 * Serializable holder for an activity's title, content, begin and end times, image value and
 * state, with an inner type for a silhouette entry. Two static helpers each build one page of
 * generated entries. Their titles are numbered across pages, and dates, state and image values are
 * fixed.
 */
package com.zq.education.activities.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityResult implements Serializable {

    private String title;
    private String content;
    private String beginTime;
    private String endTime;
    private String face;
    private String state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Numbers run across pages: item i on page p gets 1 + i + (p - 1) * pageCount, so page 2 with
     * a pageCount of 10 yields 11 to 20. currentPage is 1-based, and a pageCount of 0 or less
     * returns an empty list.
     */
    public static List<ActivityResult> getActivityResults(int currentPage, int pageCount) {
        List<ActivityResult> list = new ArrayList<ActivityResult>();
        for (int i = 0; i < pageCount; i++) {
            ActivityResult activityResult = new ActivityResult();
            activityResult.setTitle("活动标题" + (1 + i + ((currentPage - 1) * pageCount)));
            activityResult.setContent("活动" + (1 + i + ((currentPage - 1) * pageCount)) + "内容...............");
            activityResult.setBeginTime("2015-6-30");
            activityResult.setEndTime("2015-7-2");
            activityResult.setFace("");
            activityResult.setState("进行中");
            list.add(activityResult);
        }
        return list;
    }

    /**
     * Same numbering as getActivityResults, so page 3 with a pageCount of 5 starts at 11. Only
     * title, content and image value are set.
     */
    public static List<ActivitySilhouette> getActivitySilhouetteResults(int currentPage, int pageCount) {
        List<ActivitySilhouette> list = new ArrayList<ActivitySilhouette>();
        for (int i = 0; i < pageCount; i++) {
            // An inner instance needs an outer one, so a separate ActivityResult is created for
            // every entry.
            ActivityResult.ActivitySilhouette activitySilhouette = (new ActivityResult()).new ActivitySilhouette();
            activitySilhouette.setTitle("活动剪影" + (1 + i + ((currentPage - 1) * pageCount)));
            activitySilhouette.setContent("活动剪影" + (1 + i + ((currentPage - 1) * pageCount)) + "的内容........");
            activitySilhouette.setFace("");
            list.add(activitySilhouette);
        }
        return list;
    }

    /**
     * The inner class holds a reference to its outer ActivityResult and does not implement
     * Serializable itself.
     */
    public class ActivitySilhouette {

        private String title;
        private String face;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
