/*
 * Shows the user's bank cards as list rows in one of two modes: a payment picker or a card
 * management list. The caller supplies the cards, the mode, the chosen row index and an optional
 * label image through setters. The list calls getView, which reuses row views through a ViewHolder
 * kept in the view tag and rebuilds every part of the row on each call, because recycled rows
 * carry over state from earlier positions. Steps later in getView override earlier ones, so a card
 * with no token always ends up shown as a plain row with a next-arrow.
 */
package com.galdarix.cashier.sdk.ui.page.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.CardModel;
import com.galdarix.cashier.sdk.util.Bank;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    /**
     * Taken from the parent in every getView call, so initViewTransparency can read colours only
     * after a row has been bound.
     */
    private Context mContext;
    /**
     * A null or zero value leaves the label image as the row already has it.
     */
    private Integer imageChoose;
    /**
     * -1 matches no row index, so no row shows the chosen state until setPosition or
     * setImageChoose sets it.
     */
    private int mPosition = -1;
    private List<CardModel> mCardModels;
    /**
     * Picker mode puts the masked number in the title and limits or reasons in the second line;
     * management mode puts "尾号" plus the mask in the second line.
     */
    private boolean isManagement = false;

    public void setCardModels(List<CardModel> mCardModels) {
        this.mCardModels = mCardModels;
    }

    public void setManagement(boolean management) {
        isManagement = management;
    }

    @Override
    public int getCount() {
        if (isManagement)
            return mCardModels != null ? mCardModels.size() : 0;
        else
            return mCardModels != null ? mCardModels.size() : 0;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        mContext = viewGroup.getContext();
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kjt_item_bank_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // In picker mode, a later step replaces this image with transparent or the hook, so
        // imageChoose stays visible only on management rows that have a token.
        if (imageChoose != null && imageChoose != 0)
            holder.mImageLabel.setImageResource(imageChoose);

        // 设置分割线的margin
        if (i == getCount() - 1)
            setMargins(holder.mLine, 0, 0, 0, 0);
        else
            setMargins(holder.mLine, 14, 0, 14, 0);

        // getCount returns the list size, so this guard only returns a part-bound row if the list
        // changes between getCount and getView.
        if (i >= mCardModels.size())
            return view;

        CardModel model = mCardModels.get(i);

        // The title joins bank name and card type; in picker mode a mask "1234" makes it
        // "<bank><type>(1234)".
        StringBuffer sb = new StringBuffer();
        sb.append(model.getBankName());
        sb.append(model.getCardTypeNameStr());

        if (!isManagement) {
            if (!TextUtils.isEmpty(model.getCardNoMask())) {
                sb.append("(");
                sb.append(model.getCardNoMask());
                sb.append(")");
            }
        }

        holder.mTvName.setText(sb);

        sb = new StringBuffer();

        if (isManagement) {
            sb.append("尾号");
            sb.append(model.getCardNoMask());
            holder.mTvAmount.setVisibility(View.VISIBLE);
        } else {
            // Usable with singleMax "5000" shows "单笔限额5000元"; usable with no limit hides the line;
            // an unusable card shows its reason instead.
            if (model.isUsable()) {
                if (!TextUtils.isEmpty(model.getSingleMax())) {
                    sb.append("单笔限额");
                    sb.append(model.getSingleMax());
                    sb.append("元");
                    holder.mTvAmount.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvAmount.setVisibility(View.GONE);
                }
            } else {
                holder.mTvAmount.setVisibility(View.VISIBLE);
                sb.append(model.getUnusableReason());
            }

        }
        holder.mTvAmount.setText(sb);

        // Picker rows are first set to transparent so a recycled view doesn't keep the hook from
        // another position, and then only row mPosition gets it.
        if (!isManagement) {
            holder.mImageLabel.setImageResource(android.R.color.transparent);
            if (i == mPosition) {
                holder.mImageLabel.setImageResource(R.drawable.ic_choose_hook);
            }
        } else {
            holder.mImageLabel.setSelected(i == mPosition);
        }

        // This runs last and overrides mode and selection: a card without a token gets full
        // opacity, the generic bank icon, a hidden second line and the next-arrow label.
        if (TextUtils.isEmpty(model.getTokenId())) {
            initViewTransparency(holder, true);
            holder.mImageBank.setImageResource(R.drawable.ic_bank);
            holder.mTvAmount.setVisibility(View.GONE);
            holder.mImageLabel.setImageResource(R.drawable.ic_next);
        } else {
            // Unusable cards are greyed out.
            initViewTransparency(holder, model.isUsable());
            holder.mImageBank.setImageResource(Bank.getImage(model.getBankCode()));
        }

// 设置背景颜色
        view.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));

        return view;
    }

    /**
     * 初始化View的透明度
     */
    private void initViewTransparency(ViewHolder holder, boolean usable) {
        // 不可用的卡置灰显示
        if (!usable) {
            // Both branches set the alpha and both text colours, so a recycled row never keeps the
            // grey state of a previous card.
            holder.mImageBank.setAlpha(0.3f);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.text_gray_bbbbbb));
            holder.mTvAmount.setTextColor(mContext.getResources().getColor(R.color.text_gray_bbbbbb));
        } else {
            holder.mImageBank.setAlpha(1f);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.text_gray_222222));
            holder.mTvAmount.setTextColor(mContext.getResources().getColor(R.color.text_gray_999999));
        }
    }

    class ViewHolder {

        private ImageView mImageBank;
        private TextView mTvName;
        private TextView mTvAmount;
        private ImageView mImageLabel;
        private LinearLayout mLayoutContext;
        private View mLine;

        public ViewHolder(View view) {
            mImageBank = (ImageView) view.findViewById(R.id.image_bank);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvAmount = (TextView) view.findViewById(R.id.tv_amount);
            mImageLabel = (ImageView) view.findViewById(R.id.kjt_image_label);
            mLayoutContext = (LinearLayout) view.findViewById(R.id.layout_context);
            mLine = view.findViewById(R.id.line);
        }
    }

    public void setImageChoose(Integer imageChoose) {
        this.imageChoose = imageChoose;
    }

    /**
     * Sets the label image and the chosen row in one call.
     */
    public void setImageChoose(Integer imageChoose, int position) {
        this.imageChoose = imageChoose;
        this.mPosition = position;
    }

    /**
     * The values are raw pixels. If the view's params are not MarginLayoutParams, nothing changes.
     * Last row: full-width divider; other rows: 14 px inset on each side.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
