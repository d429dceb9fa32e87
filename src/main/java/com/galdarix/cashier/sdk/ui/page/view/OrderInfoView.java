/*
 * A compound view that inflates the order summary layout into itself and fills it from a trade
 * model. The product name row works as a toggle: its selected flag decides whether the detail
 * section with order number, trade number, type and seller is shown. Each constructor runs the
 * same initView, so the view works the same from code or from XML.
 */
package com.galdarix.cashier.sdk.ui.page.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.H5TradeInfoModel;

public class OrderInfoView extends LinearLayout {

    private TextView mTvName;
    private TextView mTvAmount;
    private LinearLayout mLayoutInfo;
    private TextView mTvOrderNumber;
    private TextView mTvTradingNumber;
    private TextView mTvTradingType;
    private TextView mTvButThe;

    public OrderInfoView(Context context) {
        super(context);
        initView();
    }

    public OrderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as children of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_info, this);

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mLayoutInfo = (LinearLayout) findViewById(R.id.layout_info);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        mTvTradingNumber = (TextView) findViewById(R.id.tv_trading_number);
        mTvTradingType = (TextView) findViewById(R.id.tv_trading_type);
        mTvButThe = (TextView) findViewById(R.id.tv_but_the);

        // The details start collapsed, because visibility is derived from the flag just cleared.
        mTvName.setSelected(false);
        mLayoutInfo.setVisibility(mTvName.isSelected() ? VISIBLE : GONE);

        mTvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag is the only toggle state. For example, a first tap sets it to
                // true and shows the details, and a second tap hides them.
                mTvName.setSelected(!mTvName.isSelected());
                mLayoutInfo.setVisibility(mTvName.isSelected() ? VISIBLE : GONE);
            }
        });
    }

    public void setShowView(H5TradeInfoModel payModel) {

        // A null model leaves any earlier text in place.
        if (payModel == null)
            return;

        // Each model field goes to one TextView, and the product name becomes the tappable title.
        mTvAmount.setText(payModel.getTotalAmount());
        mTvOrderNumber.setText(payModel.getRequestNo());
        mTvTradingNumber.setText(payModel.getTradeVoucherNo());
        mTvTradingType.setText(payModel.getBizName());
        mTvButThe.setText(payModel.getSellerMemberName());
        mTvName.setText(payModel.getProductName());
    }
}
