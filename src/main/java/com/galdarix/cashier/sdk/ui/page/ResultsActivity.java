/*
 * Shows the final payment state and reports it to the host app's callback. The result comes either
 * from the "result" extra or from a query keyed by notifyToken. showPayResult copies each result
 * into mCallbackData and switches the screen to processing, success or failure. The confirm
 * button's label doubles as state: "确认" delivers the callback and closes the cashier, and any
 * other label queries again. The back key is blocked, so the user can leave only through the
 * toolbar close or the confirm button.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.CashierManagerHelp;
import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.AmountModel;
import com.galdarix.cashier.sdk.bean.CallbackData;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.http.request.HttpData;
import com.galdarix.cashier.sdk.ui.base.BaseTitleActivity;

import org.json.JSONObject;

public class ResultsActivity extends BaseTitleActivity
{
    private ImageView mImageState;
    private TextView mTvStateName;
    private TextView mTvStateDescribe;
    private TextView mTvMerchantsOrder;
    private TextView mTvTradingOrder;
    private TextView mBtnConfirm;
    private String notifyToken;

    /**
     * Collects fields from the most recent result. If the user closes before any result arrives,
     * it is delivered with nothing set.
     */
    private CallbackData mCallbackData = new CallbackData();

    @Override
    public void initData(Bundle bundle)
    {
        notifyToken = bundle.getString("notifyToken");
    }

    @Override
    public int bindLayout()
    {
        return R.layout.page_results;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView)
    {
        mImageState = findViewById(R.id.image_state);
        mTvStateName = findViewById(R.id.tv_state_name);
        mTvStateDescribe = findViewById(R.id.tv_state_describe);
        mTvMerchantsOrder = findViewById(R.id.tv_merchants_order);
        mTvTradingOrder = findViewById(R.id.tv_trading_order);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        mBtnConfirm.setBackgroundResource(CashierConfig.getConfig().bgBtn);
        mBtnConfirm.setTextColor(getResources().getColor(CashierConfig.getConfig().btnTextColor));
        // The screen starts in the processing state until a result is shown.
        processing("请稍后查询付款结果");
    }

    @Override
    public void doBusiness()
    {
        // The left toolbar button is hidden. The right "关闭" button delivers the same callback as
        // confirm and closes the cashier.
        mToolBar.setTextTitle("付款结果").setIsShowLeft(false).setRightText("关闭").setIsShowRight(true).setTvRightListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CashierConfig.getConfig().mCallback.onCallback(mCallbackData);
                CashierManagerHelp.finish();
            }
        }).show();

        // The extra is present when PayResultHelper passed along its last reply; otherwise the
        // status is queried here.
        if (getIntent().hasExtra("result"))
        {
            PayResultModel payResultModel = (PayResultModel) getIntent().getSerializableExtra("result");
            showPayResult(payResultModel);
        }
        else
        {

            getPaymentResult(true);
        }
    }

    /**
     * isLoading is passed on to HttpData. onFailed does nothing, so after a failed request the
     * screen keeps its current state.
     */
    private void getPaymentResult(boolean isLoading)
    {
        HttpData.getPaymentResult(new ViewDataListener<PayResultModel>()
        {
            @Override
            public void onSuccess(PayResultModel payResultModel)
            {
                showPayResult(payResultModel);
            }

            @Override
            public void onFailed()
            {

            }
        }, notifyToken, isLoading);
    }

    private void showPayResult(PayResultModel payResultModel)
    {
        if (payResultModel != null)
        {
            mCallbackData.setPaymentVoucherNo(payResultModel.getPaymentVoucherNo());
            mCallbackData.setPayResultStatus(payResultModel.getStatus());
            mCallbackData.setSourceVoucherNo(CashierConfig.getConfig().orderId);
            // extension is expected to be JSON holding tradeVoucherNo. If parsing throws,
            // tradeVoucherNo stays "" and the amount is never set, because setAmount sits inside
            // the same try block.
            String extension = payResultModel.getExtension();
            String tradeVoucherNo = "";
            try
            {
                tradeVoucherNo = new JSONObject(extension).optString("tradeVoucherNo");
                mCallbackData.setAmount((AmountModel) getIntent().getSerializableExtra("amount"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mCallbackData.setTradeVoucherNo(tradeVoucherNo);

            // "PS" counts as success as well as "S". Any other status leaves the icon and text as
            // they were, but the order numbers below are still updated.
            if (TextUtils.equals("P", payResultModel.getStatus()))
            {
                processing(payResultModel.getUnityMessage());
            }
            else if (TextUtils.equals("S", payResultModel.getStatus()) || TextUtils.equals("PS", payResultModel.getStatus()))
            {
                successful();
            }
            else if (TextUtils.equals("F", payResultModel.getStatus()))
            {
                failure(payResultModel.getUnityMessage());
            }

            mTvMerchantsOrder.setText(CashierConfig.getConfig().orderId);
            mTvTradingOrder.setText(tradeVoucherNo);
        }
    }

    @Override
    public void onWidgetClick(View view)
    {
        if (view.getId() == R.id.btn_confirm)
        {
            // The action depends on the label: successful and failure set "确认", and processing
            // sets "查询交易结果", which queries again.
            if (TextUtils.equals(mBtnConfirm.getText().toString(), "确认"))
            {
                CashierConfig.getConfig().mCallback.onCallback(mCallbackData);
                CashierManagerHelp.finish();
            }
            else
            {
                getPaymentResult(true);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    private void successful()
    {
        mImageState.setImageResource(R.drawable.ic_successful);
        mTvStateName.setText("付款成功");
        // INVISIBLE rather than GONE keeps the description's space in the layout.
        mTvStateDescribe.setVisibility(View.INVISIBLE);
        mBtnConfirm.setText("确认");
    }

    private void failure(String unityMessage)
    {
        mImageState.setImageResource(R.drawable.ic_failure);
        mTvStateName.setText("付款失败");
        // An empty message keeps the earlier description text and visibility.
        if (!TextUtils.isEmpty(unityMessage))
        {
            mTvStateDescribe.setText(unityMessage);
            mTvStateDescribe.setVisibility(View.VISIBLE);
        }
        mBtnConfirm.setText("确认");
    }

    private void processing(String unityMessage)
    {
        mImageState.setImageResource(R.drawable.ic_processing);
        mTvStateName.setText("交易处理中");
        if (!TextUtils.isEmpty(unityMessage))
        {
            mTvStateDescribe.setText(unityMessage);
            mTvStateDescribe.setVisibility(View.VISIBLE);
        }
        mBtnConfirm.setText("查询交易结果");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press is consumed; repeat events from a held key go on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
