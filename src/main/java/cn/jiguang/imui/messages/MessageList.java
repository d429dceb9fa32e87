/*
 * Sets up the chat RecyclerView: it makes one MessageListStyle at construction, and when a
 * MsgListAdapter is attached it gives the adapter a reversed vertical layout manager and that
 * style before attaching it.
 */
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.jiguang.imui.commons.models.IMessage;

/**
 * The chat list. It lays its MsgListAdapter out from the bottom up, so the newest message
 * (position 0) is at the bottom.
 */
public class MessageList extends RecyclerView {

    private final MessageListStyle mStyle;

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mStyle = new MessageListStyle(context);
    }

    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        // Reverse layout puts adapter position 0, the newest message, at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        // The adapter scrolls to its newest message through this manager.
        adapter.setLayoutManager(layoutManager);
        adapter.setStyle(mStyle);
        super.setAdapter(adapter);
    }
}
