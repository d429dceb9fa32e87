/*
 * Holds the values of one command: a command string, user, customer and chatroom ids, user info
 * text and the id of the last message. String fields start as empty strings and the message id as
 * 0. A bean built with the no-argument or a shorter constructor therefore returns "" rather than
 * null for fields it did not set. The two argument constructors differ only in whether customer_id
 * is given.
 */
package com.cyrevex.www.raltadex.bean;

public class IMCommondBean {
    /**
     * These fields are package-private, not private, so other classes in this package can read and
     * write them directly without the setters.
     */
    String cmd = "";
    String user_id = "";
    String customer_id = "";
    String chatroom_id = "";
    String user_info = "";



    /**
     * A long, so ids beyond the int range fit; it stays 0 when no last id is passed.
     */
    long message_id_last = 0;

    public IMCommondBean() {

    }


    /**
     * Leaves customer_id, chatroom_id and user_info at their initial "".
     */
    public IMCommondBean(String cmd, String user_id, long message_id_last) {
        this.cmd = cmd;
        this.user_id = user_id;
        this.message_id_last = message_id_last;
    }


    public IMCommondBean(String cmd, String user_id, String customer_id, long message_id_last) {
        this.cmd = cmd;
        this.user_id = user_id;
        this.customer_id = customer_id;
        this.message_id_last = message_id_last;
    }

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getMessage_id_last() {
        return message_id_last;
    }

    public void setMessage_id_last(long message_id_last) {
        this.message_id_last = message_id_last;
    }
}
