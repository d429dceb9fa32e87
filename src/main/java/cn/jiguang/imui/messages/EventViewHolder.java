package cn.jiguang.imui.messages;

import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;

/**
 * Message holder of an event (a system notice): its text in the middle of the list.
 *
 * @param <MESSAGE> IMessage
 */
public class EventViewHolder<MESSAGE extends IMessage> extends
        BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    private final TextView mEventTv;

    public EventViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mEventTv = (TextView) itemView.findViewById(R.id.imui_tv_msgitem_event);
    }

    @Override
    public void onBind(MESSAGE message) {
        mEventTv.setText(message.getText());
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        mEventTv.setTextSize(style.getDateTextSize());
        mEventTv.setTextColor(style.getDateTextColor());
    }
}
