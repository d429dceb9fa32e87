/*
 * Collects the cardholder details needed to bind a bank card and pay, then drives a three-step
 * network flow. preSign sends the entered data and, on success, stores a token and starts a
 * 60-second resend countdown; sign submits that token with the typed SMS code; a "true" reply from
 * sign triggers payApply, whose status decides between a second SMS check, a toast or the result
 * page. initData must run before doBusiness, because doBusiness reads the card and trade models
 * that initData loads from the bundle. Each watched text change re-runs isBtnEnabled to toggle the
 * pay and code buttons, and the credit-card fields count only while their layout is shown.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.CardModel;
import com.galdarix.cashier.sdk.bean.H5TradeInfoModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.bean.PreSignInfoModel;
import com.galdarix.cashier.sdk.dialog.BaseDialog;
import com.galdarix.cashier.sdk.dialog.DialogBuilder;
import com.galdarix.cashier.sdk.dialog.ViewConvertListener;
import com.galdarix.cashier.sdk.dialog.ViewHolder;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.http.request.HttpData;
import com.galdarix.cashier.sdk.ui.base.BaseTitleActivity;
import com.galdarix.cashier.sdk.ui.base.HttpLoading;
import com.galdarix.cashier.sdk.ui.page.view.OrderInfoView;
import com.galdarix.cashier.sdk.ui.page.view.VerificationCodeHelp;
import com.galdarix.cashier.sdk.util.Bank;
import com.galdarix.cashier.sdk.util.StringUtils;
import com.galdarix.cashier.sdk.util.ToastUtils;
import com.galdarix.cashier.sdk.view.ClearableEditText;
import com.galdarix.cashier.sdk.view.pickerview.TimePickerDialog;
import com.galdarix.cashier.sdk.view.pickerview.data.Type;
import com.galdarix.cashier.sdk.view.pickerview.listener.OnDateSetListener;

import java.util.Date;

public class EditUserDataActivity extends BaseTitleActivity implements OnDateSetListener, TextWatcher {
    private CardModel mCardModel;
    private H5TradeInfoModel mInfoModel;
    /**
     * Full card number from the bundle; only its last four characters are shown on screen, but the
     * whole value is sent by preSign.
     */
    private String mCardNo;
    private String mH5Url;
    /**
     * Token returned by a successful preSign; sign and payApply both depend on it, and it is
     * cleared whenever the remember-card choice is toggled so that a new code must be fetched.
     */
    private String mTokenId;
    private TimePickerDialog mDialogYearMonth;
    /**
     * Expiry picked in the year-month dialog; it stays null until onDateSet runs, and preSign
     * sends CVV2 and expiry only when it is set.
     */
    private Date mDate;
    private Dialog mDialog;
    /**
     * Seconds left before the code button may be used again; preSign resets it to 60 and the
     * runnable counts it down by one per second.
     */
    private int recLen = 60;
    /**
     * True while the countdown runs; it stops afterTextChanged and onDateSet from re-enabling the
     * code button mid-countdown.
     */
    private boolean isRecLen = false;

    /**
     * view
     */
    private ScrollView mScrollView;
    private ImageView mImageBank;
    private TextView mTvBankName;
    private TextView mTvSingleLimit;
    private OrderInfoView mViewOrderInfo;
    private ClearableEditText mEditName;
    private ClearableEditText mEditCard;
    private LinearLayout mLayoutBankInfo;
    private ClearableEditText mEditCvv2;
    private ImageView mBtnCvv2Instance;
    private TextView mTvPeriodValidity;
    private ImageView mBtnPeriodValidityInstance;
    private ClearableEditText mEditPhone;
    private EditText mEditCode;
    private TextView mBtnCode;
    private LinearLayout mLayoutAgreement;
    private TextView mBtnPayment;
    private TextView mTvChooseRound;

    private int CVV2 = 1;
    private int PERIOD_VALIDITY = 2;
    /**
     * Chooses which example the shared help dialog shows; it must be assigned before
     * dialogInstance is called, because convertView reads it to pick the title, caption and image.
     */
    private int mInstanceState = CVV2;
    private BaseDialog mCCV2DialogBuilder;
    private TextView mDialogTitle;
    private ImageView mBtnDestruction;
    private TextView mTvDialogContent;
    private ImageView mImage;
    private TextView mBtnConfirm;
    private VerificationCodeHelp mCodeHelp;

    private Handler handler = new Handler();
    /**
     * Countdown tick posted once per second after a successful preSign: 60 becomes 59, and so on,
     * until it reaches 0, where rescheduling stops and the button reads as a resend prompt.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen -= 1;

            if (mBtnCode != null) {
                mBtnCode.setText(recLen + "s");
            }

            // Reposting only while time remains ends the loop by itself; onDestroy also removes
            // the callback so it cannot run after the page is gone.
            if (recLen > 0) {
                isRecLen = true;
                handler.postDelayed(this, 1000);
            }
            mBtnCode.setEnabled(false);
            if (recLen == 0) {
                isRecLen = false;
                mBtnCode.setEnabled(isBtnEnabled(false, false));
                mBtnCode.setEnabled(true);
                mBtnCode.setText("重新发送");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle bundle) {
        // Bundle keys must match those used by the caller that starts this page; the two models
        // are read back as Serializable and cast directly.
        mCardModel = (CardModel) bundle.getSerializable("cardData");
        mInfoModel = (H5TradeInfoModel) bundle.getSerializable("tradeInfo");
        mCardNo = bundle.getString("cardNo");
        mH5Url = bundle.getString("H5_URL");
    }

    @Override
    public int bindLayout() {
        return R.layout.page_edit_user_data;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mViewOrderInfo = (OrderInfoView) findViewById(R.id.view_order_info);
        mImageBank = (ImageView) findViewById(R.id.image_bank);
        mTvBankName = (TextView) findViewById(R.id.tv_bank_name);
        mTvSingleLimit = (TextView) findViewById(R.id.tv_single_limit);
        mEditName = (ClearableEditText) findViewById(R.id.edit_name);
        mEditCard = (ClearableEditText) findViewById(R.id.edit_card);
        mLayoutBankInfo = (LinearLayout) findViewById(R.id.layout_bank_info);
        mEditCvv2 = (ClearableEditText) findViewById(R.id.edit_cvv2);
        mBtnCvv2Instance = (ImageView) findViewById(R.id.btn_cvv2_instance);
        mTvPeriodValidity = (TextView) findViewById(R.id.tv_period_validity);
        mBtnPeriodValidityInstance = (ImageView) findViewById(R.id.btn_period_validity_instance);
        mEditPhone = (ClearableEditText) findViewById(R.id.edit_phone);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mBtnCode = (TextView) findViewById(R.id.btn_code);
        mLayoutAgreement = (LinearLayout) findViewById(R.id.layout_agreement);
        mBtnPayment = (TextView) findViewById(R.id.btn_payment);
        mTvChooseRound = (TextView) findViewById(R.id.tv_choose_round);

        mTvChooseRound.setSelected(true);
        mBtnCvv2Instance.setOnClickListener(this);
        mBtnPeriodValidityInstance.setOnClickListener(this);
        mBtnCode.setOnClickListener(this);
        mLayoutAgreement.setOnClickListener(this);
        mBtnPayment.setOnClickListener(this);
        mTvPeriodValidity.setOnClickListener(this);
        mTvChooseRound.setOnClickListener(this);

        mBtnPayment.setBackgroundResource(CashierConfig.getConfig().bgBtn);
        mBtnPayment.setTextColor(getResources().getColor(CashierConfig.getConfig().btnTextColor));

        mEditName.addTextChangedListener(this);
        mEditCard.addTextChangedListener(this);
        mEditCvv2.addTextChangedListener(this);
        mEditPhone.addTextChangedListener(this);
        mEditCode.addTextChangedListener(this);

        // Hooks a layout listener so that the focused field is scrolled above the soft keyboard;
        // see controlKeyboardLayout.
        controlKeyboardLayout(mScrollView, this);


    }

    @Override
    public void doBusiness() {
        // The same loading dialog is handed to both sign and payApply.
        mDialog = HttpLoading.createAnimationDailog();
        mToolBar.setTextTitle("收银台").show();
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH)
                .setCallBack(this)
                .build();

        mViewOrderInfo.setShowView(mInfoModel);// 订单字段

        //银行卡信息
        StringBuffer buffer = new StringBuffer(mCardModel.getBankName());
        buffer.append(mCardModel.getCardTypeNameStr());

        // Appends the last four characters in brackets, e.g. "6222021234567890" adds "(7890)"; a
        // number of four characters or fewer adds nothing.
        if (!TextUtils.isEmpty(mCardNo) && mCardNo.length() > 4) {
            buffer.append("(");
            buffer.append(mCardNo.substring((mCardNo.length() - 4), mCardNo.length()));
            buffer.append(")");
        }
        mTvBankName.setText(buffer);
        //银行卡图片
        mImageBank.setImageResource(Bank.getImage(mCardModel.getBankCode()));

        //储蓄卡
        if (TextUtils.equals("DC", mCardModel.getCardType())) {
            mLayoutBankInfo.setVisibility(View.GONE);
        } else {
            mLayoutBankInfo.setVisibility(View.VISIBLE);
        }

        //该卡单笔限额
        mTvSingleLimit.setText("该卡单笔限额" + mCardModel.getSingleMax() + "元");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The pay button also needs the SMS code, while the code button needs every field except
        // the code; neither call passes the rule flag, so no toast appears while typing.
        mBtnPayment.setEnabled(isBtnEnabled(true, false));
        if (!isRecLen) {
            mBtnCode.setEnabled(isBtnEnabled(false, false));
        }
    }

    /**
     * Checks the fields in a fixed order and returns at the first failure. isValidateCode adds the
     * SMS code field, and isRule adds minimum lengths plus a phone-format test, showing one toast
     * for the first rule broken. For example, with isRule set and a three-digit code, every
     * earlier check passes and the method toasts once and returns false.
     */
    private boolean isBtnEnabled(boolean isValidateCode, boolean isRule) {

        //姓名
        if (TextUtils.isEmpty(mEditName.getText())) {
            return false;
        }
        if (isRule && mEditName.getText().length() < 2) {
            ToastUtils.showShort("姓名格式错误");
            return false;
        }

        //证件号码
        if (TextUtils.isEmpty(mEditCard.getText())) {
            return false;
        }
        if (isRule && mEditCard.getText().length() < 15) {
            ToastUtils.showShort("身份证号码输入错误");
            return false;
        }

        //信用卡信息
        if (mLayoutBankInfo.isShown()) {
            //cvv2
            if (TextUtils.isEmpty(mEditCvv2.getText())) {
                return false;
            }
            if (isRule && mEditCvv2.getText().length() < 3) {
                ToastUtils.showShort("cvv2输入错误");
                return false;
            }

            //有效期
            if (TextUtils.isEmpty(mTvPeriodValidity.getText())) {
                return false;
            }

        }
        //手机号
        if (TextUtils.isEmpty(mEditPhone.getText())) {
            return false;
        }
        boolean isPhone = StringUtils.isMobileSimple(mEditPhone.getText().toString());
        if (isRule && (mEditPhone.getText().length() < 11 || !isPhone)) {
            ToastUtils.showShort("预留手机号输入错误");
            return false;
        }
        if (isValidateCode) {
            //验证码
            if (TextUtils.isEmpty(mEditCode.getText())) {
                return false;
            }
            if (isRule && mEditCode.getText().length() < 4) {
                ToastUtils.showShort("验证码错误");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onWidgetClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cvv2_instance) {
            mInstanceState = CVV2;
            dialogInstance();

        } else if (i == R.id.btn_period_validity_instance) {
            mInstanceState = PERIOD_VALIDITY;
            dialogInstance();

        } else if (i == R.id.btn_code) {
            if (isBtnEnabled(false, true)) {
                preSign();
            }

        } else if (i == R.id.layout_agreement) {//协议
            Intent intent = new Intent(this, H5WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("H5_URL", mH5Url);
            bundle.putString("title", "快捷支付服务协议");
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (i == R.id.btn_payment) {
            // Passing the rule check is not enough: a token from an earlier successful preSign is
            // also required, or the user is told the code is wrong.
            if (isBtnEnabled(true, true)) {
                // Cleared so that a status "M" reply from this payment attempt builds a new SMS
                // helper instead of reusing an old one.
                mCodeHelp = null;
                if (TextUtils.isEmpty(mTokenId)) {
                    ToastUtils.showShort("验证码错误");
                    return;
                }
                sign();
            }

        } else if (i == R.id.tv_period_validity) {
            mDialogYearMonth.show(getSupportFragmentManager(), "year_month");

        } else if (i == R.id.tv_choose_round) {
            showBankInfoDialog();

        }
    }

    /**
     * The dialog is built once and reused; the state set by the caller decides which example it
     * shows.
     */
    private void dialogInstance() {

        if (mCCV2DialogBuilder == null) {
            mCCV2DialogBuilder = DialogBuilder.init()
                    .setLayoutId(R.layout.view_dialog_cvv2)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseDialog dialog) {
                            mDialogTitle = holder.getView(R.id.dialog_title);
                            mBtnDestruction = holder.getView(R.id.btn_destruction);
                            mTvDialogContent = holder.getView(R.id.tv_dialog_content);
                            mImage = holder.getView(R.id.image);
                            mBtnConfirm = holder.getView(R.id.btn_confirm);

                            mBtnDestruction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            if (mDialogTitle != null) {
                                if (mInstanceState == CVV2) {
                                    mDialogTitle.setText("CVV2码示例图");
                                } else {
                                    mDialogTitle.setText("有效期示例图");
                                }
                            }

                            if (mTvDialogContent != null) {
                                if (mInstanceState == CVV2) {
                                    mTvDialogContent.setText("信用卡背面");
                                } else {
                                    mTvDialogContent.setText("信用卡正面");
                                }
                            }

                            if (mImage != null) {
                                if (mInstanceState == CVV2) {
                                    mImage.setImageResource(R.drawable.ic_instance_cvv2);
                                } else {
                                    mImage.setImageResource(R.drawable.ic_instance_date);
                                }
                            }
                        }
                    })
                    .setDimAmount(0.5f);
        }
        // Shown through the fragment manager, so it is tied to this activity's lifecycle.
        mCCV2DialogBuilder.show(getSupportFragmentManager());
    }

    /**
     * Builds the request from the form and the card model; the last argument passes the
     * remember-card checkbox state, which is why toggling it clears the token.
     */
    private void preSign() {
        PreSignInfoModel preSignInfoModel = new PreSignInfoModel();
        preSignInfoModel.setBankCardNo(mCardNo);
        preSignInfoModel.setBankCode(mCardModel.getBankCode());
        preSignInfoModel.setBankName(mCardModel.getBankName());
        preSignInfoModel.setCertType("01");
        preSignInfoModel.setDbcr(mCardModel.getCardType());
        preSignInfoModel.setIdentityNo(mEditCard.getText().toString());
        preSignInfoModel.setMobileNum(mEditPhone.getText().toString());

        if (mDate != null) {
            preSignInfoModel.setCvv2Num(mEditCvv2.getText().toString());
            String pMonth;
            // Date months are zero-based, so March (2) becomes 3 and is padded to "03"; getYear
            // counts from 1900, so adding 1900 gives the full year.
            int month1 = mDate.getMonth() + 1;
            if (month1 < 10) {
                pMonth = "0" + month1;
            } else {
                pMonth = month1 + "";
            }
            preSignInfoModel.setPeriodOfMonth(pMonth);
            preSignInfoModel.setPeriodOfYear((mDate.getYear() + 1900) + "");
        }
        preSignInfoModel.setRealName(mEditName.getText().toString());

        HttpData.preSign(new ViewDataListener<String>() {

            @Override
            public void onSuccess(String result) {
                // Stores the token for sign and starts the countdown, disabling the code button
                // until it ends.
                mTokenId = result;
                isRecLen = true;
                recLen = 60;
                mBtnCode.setEnabled(false);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onFailed() {

            }
        }, preSignInfoModel, mInfoModel.getPartnerId(), mTvChooseRound.isSelected());
    }

    private void sign() {

        HttpData.sign(new ViewDataListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the exact string "true" moves on to payment; any other reply leaves the
                // page as it is.
                if (TextUtils.equals("true", result)) {
                    payApply();
                }
            }

            @Override
            public void onFailed() {

            }
        }, mTokenId, mEditCode.getText().toString(), mDialog);
    }

    /**
     * 快捷支付
     */
    private void payApply() {

        // Branches on the status string: "M" opens the SMS helper once per attempt, "F" only shows
        // the message, "P" shows the message and hands off to PayResultHelper, and any other
        // status opens the result page directly.
        HttpData.payApply(new ViewDataListener<PayResultModel>() {
            @Override
            public void onSuccess(PayResultModel result) {
                if (result == null) {
                    return;
                }
                if (TextUtils.equals(result.getStatus(), "M")) {// 下发验证码
                    // The resend listener calls payApply again; since mCodeHelp is then non-null,
                    // a repeated "M" reply does not create a second helper.
                    if (mCodeHelp == null) {
                        StringBuffer buffer = new StringBuffer("请输入手机");
                        buffer.append(StringUtils.blurString(result.getMobileNum()))
                                .append("收到的验证码");
                        mCodeHelp = VerificationCodeHelp.getCodeHelp().initSMS(EditUserDataActivity.this, result.getSourceToken(), mInfoModel.getAmount(), "二次验证", buffer.toString(), getSupportFragmentManager()).setOnClickResendListener(new VerificationCodeHelp.OnClickResendListener() {
                            @Override
                            public void resend() {
                                payApply();
                            }
                        });
                    }

                } else if (TextUtils.equals(result.getStatus(), "F")) {

                    ToastUtils.showShort(result.getUnityMessage());
                } else if (TextUtils.equals(result.getStatus(), "P")) {

                    ToastUtils.showShort(result.getUnityMessage());

                    PayResultHelper.dealWithPayResult(EditUserDataActivity.this, result.getPaymentVoucherNo(), mInfoModel.getAmount());

                } else {
                    PayResultHelper.launchPayResultActivity(EditUserDataActivity.this, result.getPaymentVoucherNo(), mInfoModel.getAmount(), null);
                }
            }

            @Override
            public void onFailed() {

            }
        }, mTokenId, mInfoModel.getTotalAmount(), mCardModel.getCardType(), false, mDialog);

    }


    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        try {
            mDate = new Date(millseconds);
            String year = "" + mDate.getYear();
            String month;
            int month1 = mDate.getMonth() + 1;
            if (month1 < 10) {
                month = "0" + month1;
            } else {
                month = month1 + "";
            }
            mTvPeriodValidity.setText(month + "/" + year.substring(1, 3));
            mBtnPayment.setEnabled(isBtnEnabled(true, false));
            if (!isRecLen) {
                mBtnCode.setEnabled(isBtnEnabled(false, false));
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending countdown tick, which would otherwise keep touching the button after
        // destroy.
        handler.removeCallbacks(runnable);
        if (mCodeHelp != null) {
            mCodeHelp.dismiss();
        }
    }

    /**
     * 键盘弹出时滚动布局，避免遮挡当前焦点控件
     */
    private void controlKeyboardLayout(final ScrollView root, final Activity context) {
        // Runs on every layout pass. If more than 100 pixels of the window are covered, the
        // keyboard is taken as open; e.g. root height 1920 with visible bottom 1100 hides 820, and
        // a focused field at y 1000, 150 tall, ends at 1150, so the view scrolls 50 more.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);

                // 获取root在窗体的不可视区域高度(被遮挡的高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    // 获取当前的焦点的坐标
                    View currentFocus = context.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.getLocationInWindow(location);
                        // 计算两者的高度
                        int scrollHeight = (location[1] + currentFocus.getHeight()) - rect.bottom;
                        // Scrolls only when the focused view's bottom lies below the visible area;
                        // a field already in view is left alone.
                        if (rect.bottom < location[1] + currentFocus.getHeight()) {
                            root.scrollTo(0, root.getScrollY() + scrollHeight);
                        }
                    }

                } else {
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * 勾选提示
     */
    private void showBankInfoDialog() {
        AlertDialog.Builder builder;
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The first message is 11 characters, so span 0 to 11 bolds all of it; in the longer
        // message, span 37 to 50 bolds the closing phrase about fetching the code again after
        // unticking.
        if (!mTvChooseRound.isSelected()) {// 当前未勾选走这个
            SpannableString msg = new SpannableString("勾选后请重新获取验证码");
            msg.setSpan(boldSpan, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder = new AlertDialog.Builder(this).setTitle("提示")
                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Changing the choice clears the typed code and the token, because the
                            // preSign token was requested with the earlier checkbox state.
                            mTvChooseRound.setSelected(true);
                            mEditCode.setText("");
                            mTokenId = null;
                        }
                    }).setMessage(msg);
        } else {//当前已勾选走这个
            SpannableString msg = new SpannableString("记住银行卡信息再次支付时将无需输入卡信息，支持再次进入收银台时删除银行卡，取消勾选后请重新获取验证码");
            msg.setSpan(boldSpan, 37, 50, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder = new AlertDialog.Builder(this).setTitle("提示")
                    .setPositiveButton("仍不记住", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mTvChooseRound.setSelected(false);
                            mEditCode.setText("");
                            mTokenId = null;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling leaves the checkbox, code and token untouched.
                            dialog.dismiss();
                        }
                    }).setMessage(msg);
        }

        builder.show();
    }

    @Override
    public void onBackPressed() {
        View v = getCurrentFocus();
        if (v != null) {
            // Hides the soft keyboard before the normal back handling, so it does not stay open
            // over the previous screen.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.onBackPressed();
    }
}
