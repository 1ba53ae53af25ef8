/*
 * A plain mutable holder that carries one event's name, role and server fields and its own data
 * map between the host and the trackers.
 */
package com.zenvovel.asdk.core.plugins.analytics.entity;

import java.util.Map;

/**
 * 事件数据：事件名、角色信息与事件自身的数据
 */
public class EventData {
    /**
     * 事件名，自定义事件时为应用自己的事件名
     */
    private String eventName;
    /**
     * All string fields stay null until set.
     */
    private String roleId;
    private String roleName;
    /**
     * Defaults to 0 when the event sets no level.
     */
    private int roleLevel;
    private String serverId;
    /**
     * serverId and serverName are separate, and a tracker may use one without the other.
     */
    private String serverName;
    /**
     * 事件自身的数据
     */
    private Map<String, Object> dataMap;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    /**
     * Stores the caller's map itself without a copy, so later changes to that map show in
     * getDataMap. It stays null when the event has no data.
     */
    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }
}
