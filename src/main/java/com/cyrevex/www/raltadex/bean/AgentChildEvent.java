/*
 * Carries a single String id passed in at construction.
 */
package com.cyrevex.www.raltadex.bean;

public class AgentChildEvent {
    /**
     * 事件 1 顶级  2 子集
     */
    public String id;

    public AgentChildEvent(String id) {
        this.id = id;
    }
}
