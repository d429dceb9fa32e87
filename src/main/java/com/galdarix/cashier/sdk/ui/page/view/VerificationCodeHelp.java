/*
 * Runs one shared SMS code dialog for payment confirmation. initSMS stores the token, amount and
 * text, builds the dialog once and shows it. The dialog's convert callback then runs initSMSView,
 * which binds the views, wires close, confirm and resend, and starts a 60-second resend countdown
 * driven by a Handler runnable. Confirm sends the token and code through HttpData.payConfirm and
 * routes the result by status to a toast, a result query or the result screen. A single click
 * timestamp and a single countdown are shared by every button and every dialog showing.
 */
package com.galdarix.cashier.sdk.ui.page.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.AmountModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.dialog.BaseDialog;
import com.galdarix.cashier.sdk.dialog.DialogBuilder;
import com.galdarix.cashier.sdk.dialog.ViewConvertListener;
import com.galdarix.cashier.sdk.dialog.ViewHolder;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.http.request.HttpData;
import com.galdarix.cashier.sdk.ui.page.PayResultHelper;
import com.galdarix.cashier.sdk.util.ToastUtils;

/**
 * 短信验证码帮助类
 */
public class VerificationCodeHelp {

    /**
     * volatile so the double-checked creation in getCodeHelp publishes a fully built instance.
     */
    private volatile static VerificationCodeHelp mCodeHelp;

    private OnClickResendListener mOnClickResendListener;
    private BaseDialog baseDialogSMS;
    private Context mContext;
    private String mTokenId;
    private String title;
    private String content;
    private AmountModel amount;

    // 最后点击
    private long lastClick = 0;

    /**
     * 私有的构造函数
     */
    private VerificationCodeHelp() {
    }

    /**
     * 单例初始化
     */
    public synchronized static VerificationCodeHelp getCodeHelp() {
        // The first call also builds the handler field, which uses the calling thread's Looper, so
        // that call must come from a thread that has one.
        if (mCodeHelp == null) {
            synchronized (VerificationCodeHelp.class) {
                if (mCodeHelp == null) {
                    mCodeHelp = new VerificationCodeHelp();
                }
            }
        }
        return mCodeHelp;
    }

    /**
     * 初始化短信验证码
     */
    public VerificationCodeHelp initSMS(Context context,
                                        String tokenId,
                                        AmountModel amount,
                                        String title,
                                        String content,
                                        FragmentManager fragmentManager) {
        this.mContext = context;
        this.mTokenId = tokenId;
        this.title = title;
        this.content = content;
        this.amount = amount;

        // The dialog is built only once. Its listener reads the context from the latest call, and
        // payment results use that context.
        if (baseDialogSMS == null)
            baseDialogSMS = DialogBuilder.init()
                    .setLayoutId(R.layout.view_dialog_sms)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, BaseDialog dialog) {
                            initSMSView(mContext, holder);
                        }
                    }).setOutCancel(false)
                    .setDimAmount(0.5f);

        // Shown on every call. Title and content are read from the fields when convertView runs,
        // so values from the latest initSMS appear.
        baseDialogSMS.show(fragmentManager);

        return this;
    }

    /**
     * 隐藏短信弹框
     */
    public void dismiss() {
        // The countdown is stopped only when a dialog has been built.
        if (baseDialogSMS != null) {
            baseDialogSMS.dismiss();
            // 取消倒计时
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Set by initSMSView, and read later by the countdown runnable and the click listeners.
     */
    TextView btnCountdown;
    EditText editCode;

    /**
     * 初始化短信验证码View
     */
    public void initSMSView(Context context, ViewHolder holder) {
        // Removes any pending tick before restarting, so two chains never decrement recLen at the
        // same time.
        handler.removeCallbacks(runnable);
        recLen = 60;
        ImageView btnDestruction = holder.getView(R.id.btn_destruction);
        TextView tvDialogContent = holder.getView(R.id.tv_dialog_content);
        TextView dialogTitle = holder.getView(R.id.dialog_title);
        editCode = holder.getView(R.id.edit_code);

        dialogTitle.setText(title);
        tvDialogContent.setText(content);

        btnCountdown = holder.getView(R.id.btn_countdown);
        TextView btnConfirm = holder.getView(R.id.btn_confirm);

        btnDestruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseDialogSMS != null) {
                    baseDialogSMS.dismiss();
                    handler.removeCallbacks(runnable);
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (isFastClick())
                    return;

                // An empty field and a trimmed code shorter than 4 characters are both rejected
                // with a toast; "12 " counts as 2.
                if (TextUtils.isEmpty(editCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                } else if (editCode.getText().toString().trim().length() < 4) {
                    ToastUtils.showShort("验证码错误");
                    return;
                }

                HttpData.payConfirm(new ViewDataListener<PayResultModel>() {
                    @Override
                    public void onSuccess(PayResultModel payResultModel) {
                        // The dialog and countdown are stopped before the status is handled.
                        baseDialogSMS.dismiss();
                        //取消倒计时
                        handler.removeCallbacks(runnable);
                        if (null != payResultModel) {
                            //失败
                            if (payResultModel.getStatus() != null && payResultModel.getStatus().equals("F")) {
                                ToastUtils.showShort(payResultModel.getUnityMessage());
                            } else {
                                //处理中
                                if (TextUtils.equals(payResultModel.getStatus(), "P")) {
                                    //查询支付结果
                                    ToastUtils.showShort(payResultModel.getUnityMessage());
                                    // context here is the one passed to initSMSView when the
                                    // dialog view was converted.
                                    PayResultHelper.dealWithPayResult(context, payResultModel.getPaymentVoucherNo(), amount);
                                } else {
                                    //支付成功
                                    PayResultHelper.launchPayResultActivity(context, payResultModel.getPaymentVoucherNo(), amount, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                }, mTokenId, editCode.getText().toString());
            }
        });

        btnCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick())
                    return;

                // The button is enabled only when the count reaches 0, so this restarts a finished
                // countdown at 60.
                recLen = 60;
                handler.postDelayed(runnable, 1000);

                //设置不可点击
                btnCountdown.setEnabled(false);
                if (mOnClickResendListener != null)
                    mOnClickResendListener.resend();
            }
        });
        // Clears the code field after 50 ms, removing any leftover entry from an earlier showing.
        editCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                editCode.setText("");

            }
        }, 50);

        btnCountdown.setEnabled(false);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Seconds left before resend is allowed.
     */
    private int recLen = 60;

    private Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick takes one off: 60 becomes "59s", and after the sixtieth tick it reaches 0,
            // re-enables the button and replaces the text with "重新发送".
            recLen--;
            if (btnCountdown != null)
                btnCountdown.setText(recLen + "s");
            if (recLen > 0) {
                handler.postDelayed(this, 1000);
            }
            if (recLen == 0) {
                btnCountdown.setEnabled(true);
                btnCountdown.setText("重新发送");
            }
        }
    };

    /**
     * 设置重发回调
     */
    public VerificationCodeHelp setOnClickResendListener(OnClickResendListener onClickResendListener) {
        mOnClickResendListener = onClickResendListener;
        return this;
    }

    public interface OnClickResendListener {
        void resend();
    }

    /**
     * 是否是快速点击
     *
     * @return true 是快速点击 / false、不是
     */
    private boolean isFastClick() {
        // For example, with lastClick at 1000, a click at 1150 is ignored and leaves lastClick
        // unchanged, while a click at 1210 passes. Confirm and resend share the timestamp.
        long time = System.currentTimeMillis();
        if (time - lastClick >= 200) {
            lastClick = time;
            return false;
        }
        return true;
    }
}
