/*
 * Holds one upload's worth of log data: the device and user fields shared by every event, plus the
 * list of events. ZQCount fills it with a single new event, and LogDao writes each event as a row
 * carrying these shared fields. LogDao also rebuilds a batch from the stored rows, and ZQCount
 * serializes it with Gson to post it.
 */
package com.zq.common.count;

import java.util.List;

public class LogBatch {
    // 系统标示|SysId|1 for ZQ APP;2 for Gotui APP
    private String sysId;

    // 用户ID|UserId|用户ID
    private String userId;

    // 操作系统|OSType|操作系统
    private String osType;

    // 客户端类型|ClientType|客户端类型
    private String clientType;

    // 机器类型|MachineType|机器类型
    private String machineType;

    // 操作系统版本|OSVersion|操作系统版本
    private String osVersion;

    // 软件版本|SoftVersion|软件版本
    private String softwareVersion;

    // 日志列表
    private List<LogEvent> events;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setEvents is called.
     */
    public List<LogEvent> getEvents() {
        return events;
    }

    /**
     * LogDao.saveLogs loops over this list, so it must be set to a non-null list before a batch is
     * saved.
     */
    public void setEvents(List<LogEvent> events) {
        this.events = events;
    }

}
