/*
 * Binds a goods message whose text is JSON carrying an image URL, a price, a title, a unit and an
 * optional kind flag. The views are cleared first and then filled in the order the keys are read,
 * with the kind flag deciding whether tvIsPreSell appears. Send status is shown for both incoming
 * and outgoing holders. Taps on the card, the name or the price all report the same message click.
 * applyStyle only sets the sending drawables and the date style; this holder has no avatar.
 */
package cn.jiguang.imui.messages;

import android.text.TextUtils;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsViewHolder<MESSAGE extends IMessage>  extends
        BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    private static final String TAG = "GoodsViewHolder";

    private final ImageView imgGoods;
    private final TextView tvGoodsName;
    private final TextView tvGoodsPrice;
    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;
    protected TextView mDateTv;
    protected boolean mIsSender;
    private final LinearLayout messageLl;
    private final TextView tvUnit;
    private final TextView tvIsPreSell;

    /**
     * The views are looked up once and reused for every bind of this recycled holder.
     */
    public GoodsViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mResendIb = (ImageButton) itemView.findViewById(R.id.aurora_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.aurora_pb_msgitem_sending);
        imgGoods= (ImageView) itemView.findViewById(R.id.img_goods);
        tvGoodsName= (TextView) itemView.findViewById(R.id.tv_title);
        tvGoodsPrice= (TextView) itemView.findViewById(R.id.aurora_tv_goods_price);
        tvIsPreSell= (TextView) itemView.findViewById(R.id.tv_is_pre_sell);
        tvUnit= (TextView) itemView.findViewById(R.id.tv_unit);
        messageLl= (LinearLayout) itemView.findViewById(R.id.ll_item_content);
    }

    @Override
    public void onBind(final MESSAGE message) {
        // The date is formatted for the log line even when the time is 0.
        long date = message.getTimeString();
        Log.d(TAG, "onBind: " + isShowTime + "   " + DateFormatUtils.format(new Date(date)) + "    ");
        // A zero time or hidden dates leave the date view empty but visible.
        if (message.getTimeString() != 0 && isShowTime) {
            mDateTv.setText(DateFormatUtils.format(new Date(message.getTimeString())));
        } else {
            mDateTv.setText("");
        }

        String text = message.getText();
        // Turns each escaped "\/" into "/" before parsing, e.g. "a\/b" becomes "a/b".
        text = text.replaceAll("\\\\/", "/");
        JSONObject jsonObject = null;
        // The fields are cleared first, so a missing key leaves later fields empty rather than
        // showing values from the previous bind.
        imgGoods.setImageDrawable(null);
        tvGoodsPrice.setText("");
        tvGoodsName.setText("");
        tvUnit.setText("");
        tvIsPreSell.setVisibility(View.GONE);
        try {
            jsonObject = new JSONObject(text);
            // Fields are applied one at a time. A missing key throws and skips the later fields.
            mImageLoader.loadImage(imgGoods, jsonObject.getString("GoodsImageUrl"));
            // The price gets a ￥ prefix, so "12.50" shows as "￥12.50".
            tvGoodsPrice.setText("￥"+jsonObject.getString("GoodsPriceValue"));
            tvGoodsName.setText(jsonObject.getString("GoodsSeriesTitle"));
            String unit = jsonObject.getString("GoodsSeriesUnit");
            // A unit of "kg" shows as "/kg" beside the price.
            tvUnit.setText("/"+unit);
            // GoodsKind is optional and defaults to "0", so a message without it hides the label.
            String goodsKind = jsonObject.optString("GoodsKind", "0");
            // tvIsPreSell is shown when the kind is "1" or an empty string: "0" or the default
            // hides it, and "1" shows it.
            tvIsPreSell.setVisibility(!TextUtils.isEmpty(goodsKind)&&!goodsKind.equals("1")?View.GONE:View.VISIBLE);
        } catch (JSONException e) {
            Log.e(TAG, "onBind: invalid goods message", e);
        }

        // Unlike FileViewHolder, status is applied regardless of mIsSender.
        switch (message.getMessageStatus()) {
            case SEND_GOING: {
                mSendingPb.setVisibility(View.VISIBLE);
                mResendIb.setVisibility(View.GONE);
                break;
            }
            case SEND_FAILED: {
                mSendingPb.setVisibility(View.GONE);
                mResendIb.setVisibility(View.VISIBLE);
                // Attached only on failure; the tap passes the whole message to the status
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
            }
            case SEND_SUCCEED: {
                mSendingPb.setVisibility(View.GONE);
                mResendIb.setVisibility(View.GONE);
                break;
            }
        }

        if(!mIsSender){

        }else{

        }

        messageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        // Giving the name and price their own listeners makes them clickable, so taps on them are
        // handled there and forwarded as the same message click.
        tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        tvGoodsPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        // Returning true consumes the long press on the card, so no click follows it.
        messageLl.setOnLongClickListener(new View.OnLongClickListener() {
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
        // Sending drawables are replaced only on outgoing holders, and only when the style defines
        // them.
        if(mIsSender){
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            int showDisplayName = style.getShowDisplayName();
        }
        // The date is styled on both sides.
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
    }
}
