/*
 * Polls the payment result on the main thread until it is final or the tries run out, then either
 * opens ResultsActivity or shows the failure message. dealWithPayResult resets the try counter,
 * schedules the first query two seconds later and shows a loading dialog. Each successful reply
 * either reschedules getPayResult or ends the poll and closes the dialog. The dialog and counter
 * are static, so every call shares them, and a new call restarts the count for any poll still
 * running.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galdarix.cashier.sdk.bean.AmountModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.http.request.HttpData;
import com.galdarix.cashier.sdk.ui.base.HttpLoading;
import com.galdarix.cashier.sdk.util.ToastUtils;

/**
 * 支付结果查询工具类
 */
public class PayResultHelper
{
    /**
     * A null value means no loading dialog is open; dismissDialog clears the field, so the next
     * poll creates a new one.
     */
    private static Dialog mDialog;
    /**
     * Number of queries left in the current poll.
     */
    private static int mTimes;

    /**
     * 查询支付结果
     * <p>
     * 每2s查询一次交易订单结果，最多5次；如果订单状态为处理中 status=“P”，则继续查询，查询次数用完后仍是处理中，则跳转结果页；
     * 如果为失败“F”，则提示失败信息；其他情况跳转结果页。
     */
    public static void dealWithPayResult(final Context context, String notifyToken, AmountModel infoModel)
    {
        mTimes = 5;
        getPayResult(context, notifyToken, infoModel,new Handler(Looper.getMainLooper()));
        // The dialog can be created after the query is scheduled because the query only runs two
        // seconds later.
        if (mDialog == null)
        {
            mDialog = HttpLoading.createAnimationDailog();
            if (mDialog != null)
                mDialog.show();
        }
    }

    private static void getPayResult(final Context context, final String notifyToken, final AmountModel infoModel, final Handler handler)
    {
        // The next query is posted only after a reply arrives, so queries are at least 2000 ms
        // apart plus the request time.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                HttpData.getPaymentResult(new ViewDataListener<PayResultModel>()
                {
                    @Override
                    public void onSuccess(PayResultModel payResultModel)
                    {
                        // Clears anything still pending on this poll's handler before deciding
                        // what to do next; each call to dealWithPayResult creates its own handler.
                        handler.removeCallbacksAndMessages(null);
                        if (payResultModel != null && payResultModel.getStatus() != null && payResultModel.getStatus().trim().equals("P"))
                        {
                            // Worked example: mTimes starts at 5, and five "P" replies in a row
                            // count it down 4, 3, 2, 1, 0. The fifth reply opens the result page
                            // while the status is still processing, so there are at most five
                            // queries.
                            mTimes--;
                            if (mTimes <= 0)
                            {
                                // The last reply goes along as the "result" extra, so
                                // ResultsActivity can show it without asking again.
                                launchPayResultActivity(context, notifyToken, infoModel, payResultModel);
                                dismissDialog();
                            }
                            else
                            {
                                getPayResult(context, notifyToken, infoModel, handler);
                            }
                        }
                        else if (payResultModel != null && payResultModel.getStatus() != null && payResultModel.getStatus().trim().equals("F"))
                        {
                            // Failure stays on the current screen and only shows the message; no
                            // result page is opened.
                            ToastUtils.showLong(payResultModel.getUnityMessage());
                            dismissDialog();
                        }
                        else
                        {
                            // Also covers a null reply or a null status. With a null reply the
                            // page gets no "result" extra and looks the status up itself.
                            dismissDialog();
                            launchPayResultActivity(context, notifyToken, infoModel, payResultModel);
                        }
                    }

                    @Override
                    public void onFailed()
                    {
                        // A failed request only closes the dialog; there is no retry and no
                        // navigation.
                        dismissDialog();
                    }
                }, notifyToken, false);
            }
        }, 2000);
    }

    /**
     * 显示结果页布局
     */
    public static void launchPayResultActivity(Context context, String notifyToken, AmountModel infoModel, PayResultModel payResultModel)
    {
        Intent intent = new Intent(context, ResultsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("notifyToken", notifyToken);
        bundle.putSerializable("amount", infoModel);
        if (payResultModel != null)
            bundle.putSerializable("result", payResultModel);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static void dismissDialog()
    {
        if (mDialog != null)
        {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
