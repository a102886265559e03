/*
 * Holds a group id and its new name in final fields, sent out as a name-change notification.
 */
package com.bratetra.chart.event;

// 用于群组名称修改后的事件通知
public class GroupNameChangedEvent {
    public final String groupId;
    public final String groupName;

    public GroupNameChangedEvent(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
