/*
 * Binds a message whose text is JSON describing a group offer. It holds a name, a group price with
 * an optional unit, a struck-through old price, GoodsAddValue text, and a photo list stored as a
 * JSON array inside a string. All six keys are read before any view changes, and only the first
 * photo is loaded. The message time is taken as seconds here. Send status drives the progress bar
 * and resend button, taps and long presses on item_ll go to the base holder's listeners, and
 * applyStyle only styles the date.
 */
package cn.jiguang.imui.messages;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.utils.DateFormatUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupViewHolder<MESSAGE extends IMessage> extends
        BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {
    private final TextView tv_date;
    private final LinearLayout item_ll;
    private final ImageView img_goods;

    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;

    private final TextView tv_group_title;
    private final TextView tv_dis_price;
    private final TextView tv_original_price;
    private final TextView tv_tax;

    private final boolean mIsSender;

    public GroupViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender=isSender;
        tv_date = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);

        tv_group_title = (TextView) itemView.findViewById(R.id.tv_group_title);
        tv_dis_price = (TextView) itemView.findViewById(R.id.tv_dis_price);
        tv_original_price = (TextView) itemView.findViewById(R.id.tv_original_price);
        tv_tax = (TextView) itemView.findViewById(R.id.tv_tax);
        img_goods = (ImageView) itemView.findViewById(R.id.img_goods);
    }

    @Override
    public void onBind(final MESSAGE message) {

        // When the date is skipped tv_date is cleared.
        if (message.getTimeString() != 0 && isShowTime) {
            // The time is scaled from seconds to milliseconds, e.g. 90 becomes 90000.
            long date = message.getTimeString()*1000;
            tv_date.setText(DateFormatUtils.format(new Date(date)));
        } else if (tv_date != null) {
            tv_date.setText("");
        }

        String json =message.getText();
        // Null or empty text skips parsing, so the price, title and image keep what an earlier
        // bind set.
        if (!TextUtils.isEmpty(json)){
            json = json.replaceAll("\\\\/", "/");
            try {
                JSONObject groupJs=new JSONObject(json);
                // Every getString here throws on a missing key before any view is touched, so a
                // message with a missing key changes none of the text views.
                String groupName=groupJs.getString("GroupName");
                String groupPrice=groupJs.getString("GroupPrice");
                String oldPrice=groupJs.getString("OldPrice");
                String goodsAddValue=groupJs.getString("GoodsAddValue");
                String GoodsSeriesPhotos=groupJs.getString("GoodsSeriesPhotos");
                String Unit=groupJs.getString("Unit");
                tv_group_title.setText(groupName);
                // The old price is followed by a fixed label, e.g. "20" shows as "￥20 原价".
                tv_original_price.setText("￥"+oldPrice+" 原价");
                // Strikes through the original price. setFlags adds this flag to the paint's
                // existing flags.
                tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_dis_price.setText("￥"+groupPrice);
                // A unit is appended only when non-empty: price "12" with unit "box" shows
                // "￥12/box", and with "" just "￥12".
                if(!TextUtils.isEmpty(Unit)){
                    tv_dis_price.append("/"+Unit);
                }
                tv_tax.setText(goodsAddValue);
                // GoodsSeriesPhotos is itself a JSON array in string form; a string that isn't one
                // throws here, after the text views are already filled.
                JSONArray goodsPic=new JSONArray(GoodsSeriesPhotos);
                // An empty array loads nothing, leaving img_goods as an earlier bind left it.
                if(goodsPic.length()>0){
                    String imgUrl=goodsPic.getString(0);
                    getImageLoader().loadImage(img_goods, imgUrl);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        // Statuses other than these three leave the progress bar and resend button unchanged.
        switch (message.getMessageStatus()) {
            case SEND_GOING:
                mSendingPb.setVisibility(View.VISIBLE);
                mResendIb.setVisibility(View.GONE);
                break;
            case SEND_FAILED:
                mSendingPb.setVisibility(View.GONE);
                mResendIb.setVisibility(View.VISIBLE);
                // Attached only on failure; a tap returns the whole message through the status
                // listener.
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

                break;

        }
        item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });

        // Returning true consumes the long press, so no click follows it.
        item_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mMsgLongClickListener != null){
                    mMsgLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });
    }

    @Override
    public void applyStyle(MessageListStyle style) {

        // The null check covers a layout without the date view.
        if (tv_date != null) {
            tv_date.setTextSize(style.getDateTextSize());
            tv_date.setTextColor(style.getDateTextColor());
        }
    }
}
