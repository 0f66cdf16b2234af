/*
 * Holds one logged event: its type code, value, descriptive text, name and timestamp, all stored
 * as strings. ZQCount.buildEvent fills the type and time, and for some types the name and text.
 * LogDao stores each field in its own column and reads them back.
 */
package com.zq.common.count;

public class LogEvent {
    // 事件类型|EventType
    private String eventType;

    // 事件值|EventValue|事件值
    private String eventValue;

    // 事件信息|EventStr|事件信息
    private String eventStr;

    // 事件名称|EventName|事件名称
    private String eventName;

    // 时间戳|Time
    private String time;


    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventStr() {
        return eventStr;
    }

    public void setEventStr(String eventStr) {
        this.eventStr = eventStr;
    }


    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
