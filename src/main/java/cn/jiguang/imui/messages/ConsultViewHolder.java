/*
 * Binds a consult message whose text is a JSON object. Its "type" picks the prompt shown in
 * tv_title, and each entry of its "Array" is turned into a ConsultBean by gson and listed in a
 * nested RecyclerView. The list's adapter fills one row per question and shows a type header at
 * the start of each run of equal advice names. It reports a tapped question to
 * mMsgItemClickListener with its index. The send status then toggles the progress bar and resend
 * button, and applyStyle only restyles the date.
 */
package cn.jiguang.imui.messages;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.model.ConsultBean;
import cn.jiguang.imui.utils.DateFormatUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message holder of consult type. Shows a list of quick questions parsed from the message text.
 *
 * @param <MESSAGE> IMessage
 */
public class ConsultViewHolder<MESSAGE extends IMessage>  extends
        BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    private static final String TAG = "ConsultViewHolder";

    private final TextView tv_date;
    private final RecyclerView consult_rv;
    private TextView tv_title;

    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;

    /**
     * isSender is not stored; the views found here are reused on every bind of this holder.
     */
    public ConsultViewHolder(View itemView, boolean isSender) {
        super(itemView);
        tv_date = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);
        consult_rv = (RecyclerView) itemView.findViewById(R.id.consult_rv);
        tv_title = (TextView) itemView.findViewById(R.id.tv_describe_message);
    }

    @Override
    public void onBind( final MESSAGE message) {

        Log.d(TAG, "onBind: ");
        // tv_date is written only here. When the time is 0 or hidden, the view is hidden.
        if (message.getTimeString() != 0 && isShowTime) {
            long date = message.getTimeString();
            tv_date.setText(DateFormatUtils.format(new Date(date)));
            tv_date.setVisibility(View.VISIBLE);
        } else {
            tv_date.setVisibility(View.GONE);
        }

        // A new layout manager is set on every bind; stacking from the end lines a short question
        // list up against the bottom of the nested list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setStackFromEnd(true);
        consult_rv.setLayoutManager(linearLayoutManager);

        // Shared by the adapter and by convert, which reads the previous entry to decide whether
        // to show a header.
        final List<ConsultBean> consultBeen=new ArrayList<>();
        String json=message.getText();
        Log.e("============","==========json"+json);
        try {
            // Text that is not a JSON object, or that lacks "type", jumps to the outer catch, so
            // this bind sets neither the title nor a new adapter.
            JSONObject jsonObject=new JSONObject(json);
            String qType=jsonObject.getString("type");
            // Only the exact string "1" selects the long quick-question prompt; any other value,
            // such as "2", gets the short greeting.
            if ("1".equals(qType)){
                tv_title.setText("亲，为了更好的为您服务，您可以选择下方的“快捷问题”，如不包含，请直接在下方输入您想要咨询的问题，示例商城客服竭诚为您服务！");
            }else {
                tv_title.setText("亲，请问有什么需要帮助的吗？");
            }
            // A missing "Array" or a non-object entry ends the loop in this inner catch. The
            // adapter is still built from the beans added so far, e.g. one bean when entry 2 of 3
            // fails.
            try {
                JSONArray jsonArray=jsonObject.getJSONArray("Array");
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    JSONObject oj = jsonArray.getJSONObject(i);
                    ConsultBean consult = gson.fromJson(oj.toString(), ConsultBean.class);
                    consultBeen.add(consult);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            consult_rv.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner list doesn't take part in scrolling with
            // the outer message list.
            consult_rv.setNestedScrollingEnabled(false);
            CommonAdapter commonAdapter=new CommonAdapter<ConsultBean>(mContext, R.layout.consult_item,consultBeen) {

                @Override
                protected void convert(ViewHolder viewHolder, final ConsultBean consultBean, final int position) {

                    viewHolder.setText(R.id.tv_question, consultBean.getQuestionTitle());
                    TextView tv_title = (TextView) viewHolder.getView(R.id.tv_question);
                    TextView tv_type = (TextView) viewHolder.getView(R.id.tv_consult_type);

                    tv_type.setText(consultBean.getAdviceName());
                    // Show the type header only on the first question of each type group
                    boolean is_visibility = position != 0 && (consultBeen.get(position - 1).getAdviceName()).equals(consultBean.getAdviceName());
                    // Only adjacent equal names merge: names A, A, B, A show headers at positions
                    // 0, 2 and 3.
                    tv_type.setVisibility(is_visibility ? View.GONE:View.VISIBLE);
                    // The click reports the outer message together with the question's index in
                    // consultBeen; the listener is looked up when tapped, not when bound.
                    tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mMsgItemClickListener!=null){
                                mMsgItemClickListener.onMessageItemClick(message, position);
                            }
                        }
                    });
                }
            };
            consult_rv.setAdapter(commonAdapter);
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Statuses other than these three leave the progress bar and resend button as an earlier
        // bind left them.
        switch (message.getMessageStatus()) {
            case SEND_GOING:
                mSendingPb.setVisibility(View.VISIBLE);
                mResendIb.setVisibility(View.GONE);
                Log.i("TxtViewHolder", "sending message");
                break;
            case SEND_FAILED:
                mSendingPb.setVisibility(View.GONE);
                Log.i("TxtViewHolder", "send message failed");
                mResendIb.setVisibility(View.VISIBLE);
                // The resend listener is only attached on failure and passes the whole message
                // back.
                mResendIb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMsgStatusViewClickListener != null) {
                            mMsgStatusViewClickListener.onStatusViewClick(message);
                        }
                    }
                });
                break;
            case SEND_SUCCEED:
                mSendingPb.setVisibility(View.GONE);
                mResendIb.setVisibility(View.GONE);
                Log.i("TxtViewHolder", "send message succeed");
                break;
        }
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        // Only the date text is styled; the null check covers a layout without the date view.
        if (tv_date != null) {
            tv_date.setTextSize(style.getDateTextSize());
            tv_date.setTextColor(style.getDateTextColor());
        }
    }
}
