/*
 * A channel user reduced to its id and full name.
 */
package com.cyrevex.www.raltadex.bean;

public class ChannelListBean {

    public String userId;
    public String fullName;
}
