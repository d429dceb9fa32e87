/*
 * Shows a reward balance and lets the user withdraw part of it to a bank card after SMS
 * verification. initData starts two requests at once: one fills the balance figures, and the other
 * fetches the card list, then chains a card-detail request for the first card. Those callbacks set
 * bankCardId and bankCardInfoBean and toggle which panels show, and the click handlers later read
 * that shared state. A TextWatcher on the amount field recomputes the credited amount (entered ×
 * 0.92) and the deducted fee on every edit. Binding or changing a card returns RESULT_OK, and
 * onActivityResult then reloads the card list.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.BankCardInfoBean;
import com.cyrevex.www.raltadex.bean.BankCardListBean;
import com.cyrevex.www.raltadex.bean.UserCapitalInfoBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.DataDesensitizationUtils;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.MoneyInputFilter;
import com.cyrevex.www.raltadex.utils.MyCountTimer;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.SingleClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.RSAUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.List;

/**
 * Reward withdraw activity 奖金余额提现
 */

public class RewardWithdrawActivity extends TitleBarActivity {
    private LinearLayout ll_left;
    private TextView tv_title;
    private TextView tv_right;
    private ShadowLayout sl_bank_card_withdraw;
    private LinearLayout ll_bind_bank_card;
    private TextView tv_confirm_withdraw;
    private TextView tv_withdrawableFunds;
    private TextView tv_totalFunds;
    private TextView tv_withdrawalsFunds;
    private TextView tv_cashInFunds;
    private TextView tv_frozenFunds;
    private TextView tv_belong_bank;
    private TextView tv_modify_bank_card;
    private TextView tv_total_withdraw;
    private TextView tv_phone;
    private TextView tv_send_identifying_code;
    private EditText input_withdraw_money;
    private EditText et_identifying_code;
    private LinearLayout ll_partner_tax;
    private TextView tv_deduct_price;
    private TextView tv_account_price;
    private LinearLayout ll_clear_input;

    /**
     * Null until the card-detail request decodes a card; passed as the "bankCardInfo" extra when
     * the user opens the change-card screen.
     */
    private BankCardInfoBean bankCardInfoBean;

    /**
     * Id of the first card in the decoded list. It stays empty until requestBankCardList succeeds,
     * and it is sent both to the change-card screen and with the withdrawal request.
     */
    private String bankCardId = "";

    //银行卡预留手机号码
    private String withdrawPhoneNumber = "";

    /**
     * Request code for opening BindBankCardActivity to bind a card when none is shown;
     * onActivityResult reloads the card list for it.
     */
    private static final int BINDREQUESTCODE = 100;
    //跳转更换银行卡页面requestCode
    private static final int MODIFYREQUESTCODE = 101;

    /**
     * Looks up every view from the layout and applies SetFontsUtil to the numeric fields. It also
     * sets up the amount field's input filter and its sized hint.
     */
    @Override
    protected void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        sl_bank_card_withdraw = (ShadowLayout) findViewById(R.id.sl_bank_card_withdraw);
        ll_bind_bank_card = (LinearLayout) findViewById(R.id.ll_bind_bank_card);
        tv_confirm_withdraw = (TextView) findViewById(R.id.tv_confirm_withdraw);
        tv_withdrawableFunds = (TextView) findViewById(R.id.tv_withdrawableFunds);
        SetFontsUtil.setFonts(mContext, tv_withdrawableFunds);
        tv_totalFunds = (TextView) findViewById(R.id.tv_totalFunds);
        SetFontsUtil.setFonts(mContext, tv_totalFunds);
        tv_withdrawalsFunds = (TextView) findViewById(R.id.tv_withdrawalsFunds);
        SetFontsUtil.setFonts(mContext, tv_withdrawalsFunds);
        tv_cashInFunds = (TextView) findViewById(R.id.tv_cashInFunds);
        SetFontsUtil.setFonts(mContext, tv_cashInFunds);
        tv_frozenFunds = (TextView) findViewById(R.id.tv_frozenFunds);
        SetFontsUtil.setFonts(mContext, tv_frozenFunds);
        tv_belong_bank = (TextView) findViewById(R.id.tv_belong_bank);
        tv_modify_bank_card = (TextView) findViewById(R.id.tv_modify_bank_card);
        tv_total_withdraw = (TextView) findViewById(R.id.tv_total_withdraw);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_send_identifying_code = (TextView) findViewById(R.id.tv_send_identifying_code);
        input_withdraw_money = (EditText) findViewById(R.id.input_withdraw_money);
        SetFontsUtil.setFonts(mContext, input_withdraw_money);
        // The filter gets a two-place decimal length and a 500000 cap, matching the 50万 hint below
        // and the 500000 cap used by the withdraw-all button.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(500000);
        InputFilter[] inputFilters = {moneyInputFilter};
        input_withdraw_money.setFilters(inputFilters);
        SpannableString ss = new SpannableString("单次最多可提现50万");
        // Eighteen density-independent pixels, spanned over the whole hint. The span sets the
        // hint's size apart from the size of typed text; wrapping it in SpannedString keeps the
        // styled text as the hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        input_withdraw_money.setHint(new SpannedString(ss));
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        ll_partner_tax = (LinearLayout) findViewById(R.id.ll_partner_tax);
        tv_deduct_price = (TextView) findViewById(R.id.tv_deduct_price);
        SetFontsUtil.setFonts(mContext, tv_deduct_price);
        tv_account_price = (TextView) findViewById(R.id.tv_account_price);
        SetFontsUtil.setFonts(mContext, tv_account_price);
        ll_clear_input = (LinearLayout) findViewById(R.id.ll_clear_input);
    }

    /**
     * Sets RESULT_OK before calling super, because super finishes the activity; the result has to
     * be recorded first for the caller to receive it. Both the back arrow and the return-home
     * button route through here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Wires every click and text listener. All of them depend on views found in initView, so that
     * must run first.
     */
    @Override
    protected void setListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RewardDetailActivity.class));
            }
        });
        // Opens the card screen with the current card id and details for changing the card. Its
        // RESULT_OK lands in the MODIFYREQUESTCODE branch of onActivityResult.
        tv_modify_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转更换银行卡
                Intent intent = new Intent(mContext, BindBankCardActivity.class);
                intent.putExtra("bankCardId", bankCardId);
                intent.putExtra("bankCardInfo", bankCardInfoBean);
                startActivityForResult(intent, MODIFYREQUESTCODE);
            }
        });
        ll_bind_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, BindBankCardActivity.class), BINDREQUESTCODE);
            }
        });
        tv_send_identifying_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // This only checks the masked text shown in tv_phone; the request itself sends the
                // full number held in withdrawPhoneNumber.
                if (TextUtils.isEmpty(tv_phone.getText().toString())) {
                    ShowUtil.showToast(mContext, "提现手机号码不能为空");
                    return;
                }
                //获取验证码
                getIdentifyingCode();
            }
        });
        // Checks run in a fixed order (bank label, amount, phone, code), and only the first
        // failing one shows a toast. The bank label is empty whenever no card detail was decoded,
        // so withdrawal is blocked without a card.
        tv_confirm_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(tv_belong_bank.getText().toString())) {
                    ShowUtil.showToast(mContext, "提现所属银行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(input_withdraw_money.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(tv_phone.getText().toString())) {
                    ShowUtil.showToast(mContext, "提现预留手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(et_identifying_code.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入验证码");
                    return;
                }
                //提交提现申请
                requestWithdraw();
            }
        });

        findViewById(R.id.sl_return_homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Copies the displayed withdrawable balance into the amount field, capped at 500000.
        // setText triggers the TextWatcher below, so the fee fields are refreshed that way in the
        // capped case. For 800000.00 the field becomes "500000", and the watcher computes from
        // 500000.
        tv_total_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(tv_withdrawableFunds.getText().toString())) {
                    // Parses the text shown by requestCapitalInfo, so this button relies on that
                    // request having filled the field with plain number text.
                    if (Double.parseDouble(tv_withdrawableFunds.getText().toString()) > 500000) {
                        input_withdraw_money.setText("500000");
                    } else {
                        input_withdraw_money.setText(tv_withdrawableFunds.getText().toString());
                        String withdrawValue = tv_withdrawableFunds.getText().toString();
                        //提现到账金额
                        String accountPrice = AmountUtil.calculateProfit(Double.parseDouble(withdrawValue) * 0.92);
                        tv_account_price.setText("￥" + accountPrice);
                        //扣除费用
                        Double deductPrice = AmountUtil.sub(Double.parseDouble(withdrawValue), Double.parseDouble(accountPrice));
                        tv_deduct_price.setText("￥" + deductPrice);
                    }
                }
            }
        });
        input_withdraw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit, including edits made by code through setText. A non-empty
            // trimmed value shows the clear button and recomputes the credited amount and fee.
            // Empty text hides the button with INVISIBLE, which keeps its layout space, and resets
            // both figures to ￥0.00.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    ll_clear_input.setVisibility(View.VISIBLE);
                    String withdrawValue = editable.toString().trim();
                    //提现到账金额
                    String accountPrice = AmountUtil.calculateProfit(Double.parseDouble(withdrawValue) * 0.92);
                    tv_account_price.setText("￥" + accountPrice);
                    //扣除费用
                    Double deductPrice = AmountUtil.sub(Double.parseDouble(withdrawValue), Double.parseDouble(accountPrice));
                    tv_deduct_price.setText("￥" + deductPrice);
                } else {
                    ll_clear_input.setVisibility(View.INVISIBLE);
                    tv_account_price.setText("￥0.00");
                    tv_deduct_price.setText("￥0.00");
                }
            }
        });
        ll_clear_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing to "" goes through the watcher's empty branch, which also zeroes the
                // fee display.
                input_withdraw_money.setText("");
            }
        });
    }

    /**
     * The partner tax row is shown only for partner users; for everyone else it keeps its layout
     * default. The full mobile number is kept for the SMS and withdrawal requests, and only a
     * masked form is displayed. The two requests run concurrently, and each one shows and hides
     * the loading indicator itself.
     */
    @Override
    protected void initData() {
        if (TaxaSystemApplication.getUserInfo().isPartner()) {
            ll_partner_tax.setVisibility(View.VISIBLE);
        }
        withdrawPhoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
        tv_phone.setText(DataDesensitizationUtils.formatterStrData(withdrawPhoneNumber,3,4));
        //获取用户的资金信息
        requestCapitalInfo();
        //获取用户的银行卡列表
        requestBankCardList();
    }

    /**
     * 获取用户的资金信息
     */
    private void requestCapitalInfo() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/funds/capitalMsg/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        hideLoading();
                        // withdrawableFunds is converted with no empty check, unlike the other
                        // four figures, which are set only when the server sent a value.
                        UserCapitalInfoBean userCapitalInfoBean = JsonUtils.getObject(data, UserCapitalInfoBean.class);
                        if (userCapitalInfoBean != null) {
                            //奖励余额
                            tv_withdrawableFunds.setText(AmountUtil.changeF2Y(mContext, userCapitalInfoBean.withdrawableFunds));
                            if (!TextUtils.isEmpty(userCapitalInfoBean.TotalFunds)) {
                                tv_totalFunds.setText(AmountUtil.changeF2Y(mContext, userCapitalInfoBean.TotalFunds));
                            }
                            if (!TextUtils.isEmpty(userCapitalInfoBean.withdrawalsFunds)) {
                                tv_withdrawalsFunds.setText(AmountUtil.changeF2Y(mContext, userCapitalInfoBean.withdrawalsFunds));
                            }
                            if (!TextUtils.isEmpty(userCapitalInfoBean.cashInFunds)) {
                                tv_cashInFunds.setText(AmountUtil.changeF2Y(mContext, userCapitalInfoBean.cashInFunds));
                            }
                            if (!TextUtils.isEmpty(userCapitalInfoBean.frozenFunds)) {
                                tv_frozenFunds.setText(AmountUtil.changeF2Y(mContext, userCapitalInfoBean.frozenFunds));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String data, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                        if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                            ll_bind_bank_card.setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                        }
                        tv_confirm_withdraw.setVisibility(View.GONE);
                        sl_bank_card_withdraw.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    }
                }, true);
    }

    /**
     * 获取用户的银行卡列表 默认取列表数组的第一张银行卡信息
     */
    private void requestBankCardList() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/cardList/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        hideLoading();
                        if (data != null) {
                            try {
                                // Any decrypt or parse exception is printed and swallowed, so
                                // panel visibility stays as it was and bankCardId keeps its
                                // previous value.
                                String bankCardListDecrypt = RSAUtils.decrypt(data);
                                List<BankCardListBean> listBeans = JsonUtils.getArray(bankCardListDecrypt, BankCardListBean.class);
                                if (listBeans != null && !listBeans.isEmpty()) {
                                    if (listBeans.get(0) != null) {
                                        bankCardId = listBeans.get(0).bankCardId;
                                        // Chains the detail request, which performs the panel
                                        // switching and the bank label. This list request only
                                        // records the id.
                                        requestBankCardInfo(listBeans.get(0).bankCardId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null payload means no cards, so the screen falls back to the same
                            // hidden state as a capital-info failure, with the bind-card entry
                            // offered only to account type "1".
                            if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                                ll_bind_bank_card.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                            }
                            tv_confirm_withdraw.setVisibility(View.GONE);
                            sl_bank_card_withdraw.setVisibility(View.GONE);
                            tv_right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String data, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 获取用户的银行卡信息
     */
    private void requestBankCardInfo(String bankCardId) {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/cardMsg/")
                .params("bankCardId", bankCardId)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        hideLoading();
                        if (data != null) {
                            // Visibility is switched before decryption. If decrypting fails, the
                            // card panel can still show with an empty bank label, and the confirm
                            // check then stops the withdrawal.
                            if (!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)) {
                                if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                                    sl_bank_card_withdraw.setVisibility(View.VISIBLE);
                                    ll_bind_bank_card.setVisibility(View.GONE);
                                    tv_confirm_withdraw.setVisibility(View.VISIBLE);
                                    tv_right.setVisibility(View.VISIBLE);
                                } else if ("2".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                                    sl_bank_card_withdraw.setVisibility(View.GONE);
                                    findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                                    tv_right.setVisibility(View.GONE);
                                }
                            }
                            try {
                                String bankCardListDecrypt = RSAUtils.decrypt(data);
                                bankCardInfoBean = JsonUtils.getObject(bankCardListDecrypt, BankCardInfoBean.class);
                                //填写提现银行卡信息
                                if (bankCardInfoBean != null && !TextUtils.isEmpty(bankCardInfoBean.bankCardNumber)) {
                                    // Shows the bank name plus the last four digits, so
                                    // "6222020200001234" appears as "(1234)". A number of four
                                    // characters or fewer is shown whole inside the brackets.
                                    if (bankCardInfoBean.bankCardNumber.length() > 4) {
                                        tv_belong_bank.setText(StringUtils.checkString(bankCardInfoBean.parentBanks) + "(" + bankCardInfoBean.bankCardNumber.substring(bankCardInfoBean.bankCardNumber.length() - 4, bankCardInfoBean.bankCardNumber.length()) + ")");
                                    } else {
                                        tv_belong_bank.setText(StringUtils.checkString(bankCardInfoBean.parentBanks) + "(" + bankCardInfoBean.bankCardNumber + ")");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                                ll_bind_bank_card.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                            }
                            tv_confirm_withdraw.setVisibility(View.GONE);
                            sl_bank_card_withdraw.setVisibility(View.GONE);
                            tv_right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String data, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 获取验证码
     */
    private void getIdentifyingCode() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/sms/")
                .params("mobileNumber", withdrawPhoneNumber)
                .params("type", "5")
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, "验证码已发送");
                        MyCountTimer timer = new MyCountTimer(60000, 1000, tv_send_identifying_code, mActivity);
                        timer.start();
                    }

                    @Override
                    public void onFailure(String data, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, false);
    }

    /**
     * 申请提现
     */
    private void requestWithdraw() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/record/applyWithdrawal/")
                .params("withdrawalMoney", (double) Math.round(Double.parseDouble(input_withdraw_money.getText().toString().trim()) * 100))
                .params("bankCardId", bankCardId)
                .params("mobileNumber",withdrawPhoneNumber)
                .params("code", et_identifying_code.getText().toString().trim())
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .post(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // On success the input panel is replaced by the success panel, the detail
                        // link is hidden and the title changes. The activity stays open until the
                        // user backs out, which also returns RESULT_OK.
                        hideLoading();
                        findViewById(R.id.ll_withdraw_goon).setVisibility(View.GONE);
                        findViewById(R.id.ll_withdraw_success).setVisibility(View.VISIBLE);
                        tv_right.setVisibility(View.GONE);
                        tv_title.setText("提现成功");
                    }

                    @Override
                    public void onFailure(String data, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * Ignores any result other than RESULT_OK. Both request codes reload the card list, which
     * picks the first card again and overwrites bankCardId and the bank label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BINDREQUESTCODE:
                //绑定银行卡成功 刷新银行卡列表数据
                requestBankCardList();
                break;
            case MODIFYREQUESTCODE:
                //更换银行卡成功 刷新银行卡列表数据
                requestBankCardList();
                break;
        }
    }

    /**
     * Returns false, so the layout's own ll_left, tv_title and tv_right views act as the title
     * bar.
     */
    @Override
    protected boolean showDefaultTitleBar() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_reward_withdraw;
    }


}
