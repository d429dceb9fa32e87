/*
 * Drives the advance-payment withdrawal screen: initData reads the user's mobile number, then
 * loads the balance figures and the bank card list in parallel. A non-empty card list triggers a
 * detail request for the first card, which fills the bank label and shows or hides panels by
 * account type. The user requests an SMS code, which starts a 60-second countdown, and confirm
 * validates four fields before posting the amount times 100 with the card id, raw phone number,
 * code and account type. setListener and initData use views found in initView, so initView must
 * run first.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cyrevex.www.raltadex.bean.MyAdvancePaymentBean;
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
 * 预支款提现页
 */

public class AdvancePaymentWithdrawActivity extends TitleBarActivity {
    /**
     * ll_left, tv_title and tv_right form this screen's own title bar, since showDefaultTitleBar
     * returns false.
     */
    private LinearLayout ll_left;
    private LinearLayout ll_clear_input;
    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_modify_bank_card;
    private TextView tv_total_withdraw;
    private TextView tv_phone;
    private TextView tv_send_identifying_code;
    private LinearLayout ll_bind_bank_card;
    private TextView tv_confirm_withdraw;
    private TextView tv_withdrawableFunds;
    private TextView tv_totalFunds;
    private TextView tv_withdrawalsFunds;
    private TextView tv_cashInFunds;

    /**
     * Holds the bank name plus card-number tail; confirm refuses to submit while it is empty, so
     * it also acts as the "card loaded" flag.
     */
    private TextView tv_belong_bank;
    private EditText et_identifying_code;
    private EditText input_withdraw_money;
    private ShadowLayout sl_bank_card_withdraw;
    /**
     * Empty until requestBankCardList finds a card; sent with the withdrawal and passed to the
     * modify-card screen, so both see an empty id if the list has not loaded.
     */
    private String bankCardId="";
    /**
     * Raw mobile number used in the SMS and withdrawal requests; tv_phone shows only the formatted
     * version of it.
     */
    private String withdrawPhoneNumber="";
    /**
     * Recreated on each successful code request; onDestroy cancels whichever instance this field
     * holds last.
     */
    private MyCountTimer mCountTimer;
    /**
     * Set only after the card detail decrypts; it is null before that and is then passed as null
     * to the modify-card screen.
     */
    private BankCardInfoBean bankCardInfoBean;

    /**
     * The two request codes are told apart in onActivityResult, though both currently lead to the
     * same card-list refresh.
     */
    private static final int BINDREQUESTCODE = 100;
    private static final int MODIFYREQUESTCODE = 101;

    @Override
    protected void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        sl_bank_card_withdraw = (ShadowLayout) findViewById(R.id.sl_bank_card_withdraw);
        ll_bind_bank_card = (LinearLayout) findViewById(R.id.ll_bind_bank_card);
        tv_confirm_withdraw = (TextView) findViewById(R.id.tv_confirm_withdraw);

        tv_withdrawableFunds = (TextView) findViewById(R.id.tv_withdrawableFunds);
        // The same font helper is applied to every amount view and to the amount input, so figures
        // render alike.
        SetFontsUtil.setFonts(mContext, tv_withdrawableFunds);

        tv_totalFunds = (TextView) findViewById(R.id.tv_totalFunds);
        SetFontsUtil.setFonts(mContext, tv_totalFunds);

        tv_withdrawalsFunds = (TextView) findViewById(R.id.tv_withdrawalsFunds);
        SetFontsUtil.setFonts(mContext, tv_withdrawalsFunds);

        tv_cashInFunds = (TextView) findViewById(R.id.tv_cashInFunds);
        SetFontsUtil.setFonts(mContext, tv_cashInFunds);

        tv_belong_bank = (TextView) findViewById(R.id.tv_belong_bank);
        tv_modify_bank_card = (TextView) findViewById(R.id.tv_modify_bank_card);
        tv_total_withdraw = (TextView) findViewById(R.id.tv_total_withdraw);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_send_identifying_code = (TextView) findViewById(R.id.tv_send_identifying_code);
        input_withdraw_money = (EditText) findViewById(R.id.input_withdraw_money);
        SetFontsUtil.setFonts(mContext, input_withdraw_money);

        // Configured with a decimal length of 2 and installed as the only filter, so setFilters
        // replaces any filters declared in the layout.
        MoneyInputFilter inputFilter = new MoneyInputFilter();
        inputFilter.setDecimalLength(2);
        InputFilter[] filters = new InputFilter[] {inputFilter};
        input_withdraw_money.setFilters(filters);
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        ll_clear_input = (LinearLayout) findViewById(R.id.ll_clear_input);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, whether or not a withdrawal succeeded, so the caller
        // sees the same result either way.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void setListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the RESULT_OK result is set here as well.
                onBackPressed();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,AdvancePaymentRecordActivity.class));
            }
        });
        tv_modify_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modify flow passes the current id and detail bean so the bind screen can
                // prefill; the bind flow below passes nothing.
                Intent intent = new Intent(mContext,BindBankCardActivity.class);
                intent.putExtra("bankCardId",bankCardId);
                intent.putExtra("bankCardInfo",bankCardInfoBean);
                startActivityForResult(intent,MODIFYREQUESTCODE);
            }
        });
        ll_bind_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, BindBankCardActivity.class),BINDREQUESTCODE);
            }
        });
        tv_send_identifying_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Checks the displayed formatted text, not withdrawPhoneNumber, so an
                // empty-looking label blocks the request even if the raw field holds a value.
                if(TextUtils.isEmpty(tv_phone.getText().toString())){
                    ShowUtil.showToast(mContext,"提现手机号码不能为空");
                    return;
                }
                getIdentifyingCode();
            }
        });
        tv_confirm_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验
                if(TextUtils.isEmpty(tv_belong_bank.getText().toString())){
                    ShowUtil.showToast(mContext,"提现所属银行不能为空");
                    return;
                }
                // This check only rejects blank input; the amount is parsed later inside
                // requestWithdraw.
                if(TextUtils.isEmpty(input_withdraw_money.getText().toString().trim())){
                    ShowUtil.showToast(mContext,"请输入提现金额");
                    return;
                }
                if(TextUtils.isEmpty(tv_phone.getText().toString())){
                    ShowUtil.showToast(mContext,"提现预留手机号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_identifying_code.getText().toString().trim())){
                    ShowUtil.showToast(mContext,"请输入验证码");
                    return;
                }
                //提交
                requestWithdraw();
            }
        });
        findViewById(R.id.sl_return_homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_total_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed withdrawable figure exactly as formatted into the input;
                // nothing is copied while the label is still empty, before the balance request
                // returns.
                if(!TextUtils.isEmpty(tv_withdrawableFunds.getText().toString())){
                    String withdrawableFunds = tv_withdrawableFunds.getText().toString();
                    input_withdraw_money.setText(withdrawableFunds);
                }
            }
        });
        input_withdraw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the input does not
                // shift as text appears.
                if(!TextUtils.isEmpty(s.toString().trim())){
                    ll_clear_input.setVisibility(View.VISIBLE);
                }else{
                    ll_clear_input.setVisibility(View.INVISIBLE);
                }
            }
        });
        ll_clear_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this clear button again.
                input_withdraw_money.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        // Kept raw for requests; the formatter gets 3 and 4 as its two extra arguments when
        // building the label.
        withdrawPhoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
        tv_phone.setText(DataDesensitizationUtils.formatterStrData(withdrawPhoneNumber,3,4));
        // Both requests start at once and each calls showLoading/hideLoading independently, so the
        // first to finish hides the loading indicator.
        requestMyAdvancepaymentInfo();
        requestBankCardList();
    }

    private void requestMyAdvancepaymentInfo() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("mms/permit/myAdvance/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        // A null parse leaves all four figures unchanged; withdrawableFunds is
                        // converted without an emptiness check, unlike the other three.
                        MyAdvancePaymentBean myAdvancePaymentBean = JsonUtils.getObject(result, MyAdvancePaymentBean.class);
                        if(myAdvancePaymentBean!=null){
                            tv_withdrawableFunds.setText(AmountUtil.changeF2Y(mContext,myAdvancePaymentBean.withdrawableFunds));
                            if(!TextUtils.isEmpty(myAdvancePaymentBean.totalFunds)){
                                tv_totalFunds.setText(AmountUtil.changeF2Y(mContext,myAdvancePaymentBean.totalFunds));
                            }
                            if(!TextUtils.isEmpty(myAdvancePaymentBean.withdrawalsFunds)){
                                tv_withdrawalsFunds.setText(AmountUtil.changeF2Y(mContext,myAdvancePaymentBean.withdrawalsFunds));
                            }
                            if(!TextUtils.isEmpty(myAdvancePaymentBean.cash_inFunds)){
                                tv_cashInFunds.setText(AmountUtil.changeF2Y(mContext,myAdvancePaymentBean.cash_inFunds));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext,msg);
                        // On failure the screen switches to the no-card state: account type "1"
                        // sees the bind entry; other types lose the whole bind-card panel, and
                        // confirm, card panel and record link are hidden.
                        if("1".equals(TaxaSystemApplication.getUserInfo().acountType)){
                            ll_bind_bank_card.setVisibility(View.VISIBLE);
                        }else{
                            findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                        }
                        tv_confirm_withdraw.setVisibility(View.GONE);
                        sl_bank_card_withdraw.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    }
                },true);
    }

    private void requestBankCardList() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/cardList/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        // A null result is treated as "no card bound"; a non-null result that
                        // fails decryption or parsing is only logged and leaves visibility
                        // unchanged.
                        if(result!=null){
                            try{
                                String decryptBankCardListStr = RSAUtils.decrypt(result);   //解密操作
                                List<BankCardListBean> bankCardListBeanList = JsonUtils.getArray(decryptBankCardListStr, BankCardListBean.class);
                                // Only the first card in the list is used; an empty list or null
                                // first entry leaves the screen as laid out, without switching to
                                // the no-card state.
                                if(bankCardListBeanList!=null&&!bankCardListBeanList.isEmpty()&&bankCardListBeanList.get(0)!=null){ //已绑定银行卡
                                    // Stored before the detail request so confirm and the modify
                                    // screen use this id even if the detail call fails.
                                    bankCardId = bankCardListBeanList.get(0).bankCardId;
                                    requestBankCardInfo(bankCardListBeanList.get(0).bankCardId);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{ //未绑定银行卡
                            if("1".equals(TaxaSystemApplication.getUserInfo().acountType)){
                                ll_bind_bank_card.setVisibility(View.VISIBLE);
                            }else{
                                findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                            }
                            tv_confirm_withdraw.setVisibility(View.GONE);
                            sl_bank_card_withdraw.setVisibility(View.GONE);
                            tv_right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext,msg);
                    }
                },true);
    }

    private void requestBankCardInfo(String bankCardId) {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/cardMsg/")
                .params("bankCardId",bankCardId)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        if(result!=null){
                            // Visibility is set before decryption, so a decryption error still
                            // leaves these panels shown; types other than "1" and "2" change
                            // nothing here.
                            if(!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)){
                                if("1".equals(TaxaSystemApplication.getUserInfo().acountType)){
                                    sl_bank_card_withdraw.setVisibility(View.VISIBLE);
                                    ll_bind_bank_card.setVisibility(View.GONE);
                                    tv_confirm_withdraw.setVisibility(View.VISIBLE);
                                    tv_right.setVisibility(View.VISIBLE);
                                }else if("2".equals(TaxaSystemApplication.getUserInfo().acountType)){
                                    // Type "2" hides the card panel and bind panel but never sets
                                    // tv_confirm_withdraw, so the confirm button keeps whatever
                                    // visibility it had before.
                                    sl_bank_card_withdraw.setVisibility(View.GONE);
                                    findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                                    tv_right.setVisibility(View.GONE);
                                }
                            }

                            try{
                                String decryptBankCardInfoStr = RSAUtils.decrypt(result);   //解密操作
                                bankCardInfoBean = JsonUtils.getObject(decryptBankCardInfoStr, BankCardInfoBean.class);
                                // With an empty card number the label stays empty, so confirm
                                // keeps rejecting with the bank-required toast.
                                if(bankCardInfoBean!=null&&!TextUtils.isEmpty(bankCardInfoBean.bankCardNumber)){
                                    // Shows the bank name plus the last four digits: for
                                    // "6222020200001234" (length 16) substring(12, 16) gives
                                    // "1234", shown as "Bank(1234)"; numbers of four or fewer
                                    // characters are shown whole.
                                    if(bankCardInfoBean.bankCardNumber.length()>4){
                                        tv_belong_bank.setText(StringUtils.checkString(bankCardInfoBean.parentBanks)+"("+bankCardInfoBean.bankCardNumber.substring(bankCardInfoBean.bankCardNumber.length()-4,bankCardInfoBean.bankCardNumber.length())+")");
                                    }else{
                                        tv_belong_bank.setText(StringUtils.checkString(bankCardInfoBean.parentBanks)+"("+bankCardInfoBean.bankCardNumber+")");
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            // Same no-card layout as the list and balance failure paths.
                            if("1".equals(TaxaSystemApplication.getUserInfo().acountType)){
                                ll_bind_bank_card.setVisibility(View.VISIBLE);
                            }else{
                                findViewById(R.id.sl_withdraw_bind_card).setVisibility(View.GONE);
                            }
                            tv_confirm_withdraw.setVisibility(View.GONE);
                            sl_bank_card_withdraw.setVisibility(View.GONE);
                            tv_right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext,msg);
                    }
                },true);
    }

    private void getIdentifyingCode() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/sms/")
                .params("mobileNumber",withdrawPhoneNumber)
                .params("type", "5")
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext,"验证码已发送");
                        // 60000 ms total at 1000 ms ticks gives a 60-second countdown shown on the
                        // send button itself.
                        mCountTimer =
                                new MyCountTimer(60000L, 1000L, tv_send_identifying_code, mActivity);
                        mCountTimer.start();

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext,msg);
                    }
                },false);
    }

    private void requestWithdraw() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("mms/permit/applyAdvance")
                .params("withdrawalMoney",(double) Math.round(Double.parseDouble(input_withdraw_money.getText().toString().trim())*100))
                .params("bankCardId",bankCardId)
                .params("mobileNumber",withdrawPhoneNumber)
                .params("code",et_identifying_code.getText().toString().trim())
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .post(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        // On success the form is swapped for the success panel in place, and the
                        // record link is hidden; the activity stays open.
                        findViewById(R.id.ll_withdraw_goon).setVisibility(View.GONE);
                        findViewById(R.id.ll_withdraw_success).setVisibility(View.VISIBLE);
                        tv_right.setVisibility(View.GONE);
                        tv_title.setText("提现成功");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext,msg);

                    }
                },true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed bind/modify screens leave the current card display untouched.
        if(resultCode!=RESULT_OK) return;
        switch (requestCode){
            case BINDREQUESTCODE://绑定银行卡
                // Re-fetching the list, not just the detail, picks up a newly bound card's id as
                // well as changed details.
                requestBankCardList();
                break;
            case MODIFYREQUESTCODE://修改银行卡
                requestBankCardList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop updating tv_send_identifying_code once the
        // screen is destroyed.
        if(mCountTimer!=null){
            mCountTimer.cancel();
            mCountTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_advance_payment_withdraw;
    }

    @Override
    protected boolean showDefaultTitleBar() {
        // Returns false; the layout supplies its own back button, title and record link instead.
        return false;
    }
}
