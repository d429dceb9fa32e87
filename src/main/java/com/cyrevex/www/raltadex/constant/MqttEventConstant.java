package com.cyrevex.www.raltadex.constant;

/**
 * Events pushed over MQTT. The server sends the type as the string "EventType" in MessageBody,
 * and MqttEvent2Receiver turns it into an MqttEventType with valueOf, so each name here is the
 * exact string the server sends.
 */
public class MqttEventConstant {

    public enum MqttEventType {
        /** 名片审核 */
        CARD_REVIEW,
        /** 系统消息 */
        SYSTEM_MESSAGE,
        /** 新朋友 */
        NEW_FRIEND,
        /** 好友订单变化 */
        FRIEND_ORDER_CHANGE,
        /** 订单状态变化 */
        ORDER_STATE_CHANGE,
        /** 团队邀请 */
        TEAM_REQUEST,
        /** 邀请消息状态改变 */
        TEAM_STATE
    }
}
