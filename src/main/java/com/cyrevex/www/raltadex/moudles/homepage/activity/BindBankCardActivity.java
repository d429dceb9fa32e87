/*
 * Screen for adding or editing the bank card used for withdrawals. initView reads the intent
 * extras: bankCardId decides between add mode and edit mode, and bankCardInfo pre-fills the
 * fields. Typing a card number starts a delayed lookup that fills in the bank name. The send
 * button requests an SMS code for withdrawPhoneNumber. Confirm checks the four inputs, then sends
 * the card with POST when adding or PUT when editing, and finishes with RESULT_OK on success.
 * initData reads bankCardId, so it depends on initView having run first.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.BankCardInfoBean;
import com.cyrevex.www.raltadex.utils.DataDesensitizationUtils;
import com.cyrevex.www.raltadex.utils.MyCountTimer;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.SingleClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

public class BindBankCardActivity extends TitleBarActivity {

    private TextView tv_phone, tv_send_identifying_code, tv_confirm_add;
    private EditText et_bank_card_id;
    private EditText et_name, et_belong_bank, et_identifying_code;

    /**
     * An empty or null value means add mode; anything else means edit mode. This is checked in
     * initData and again when confirm is tapped.
     */
    private String bankCardId = "";
    /**
     * The raw number sent with the SMS and card requests; only a formatted form is shown on
     * screen. In edit mode it is set only when a bankCardInfo extra is present; in add mode
     * initData sets it.
     */
    private String withdrawPhoneNumber = ""; //提现手机号

    /**
     * Holds the pending bank-name lookup, so typing can cancel it and onDestroy can clear it.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("提现银行卡");
        et_bank_card_id = (EditText) findViewById(R.id.et_bank_card_id);
        et_name = (EditText) findViewById(R.id.et_name);
        et_belong_bank = (EditText) findViewById(R.id.et_belong_bank);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        tv_send_identifying_code = (TextView) findViewById(R.id.tv_send_identifying_code);
        tv_confirm_add = (TextView) findViewById(R.id.tv_confirm_add);

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // as empty, so a missing id means add mode.
        bankCardId = getIntent().getStringExtra("bankCardId");


        // This extra only changes the button label and pre-fills the fields; add versus edit is
        // decided by bankCardId alone.
        if (getIntent().getSerializableExtra("bankCardInfo") != null) {
            tv_confirm_add.setText("确认修改");
            BankCardInfoBean bankCardInfoBean = (BankCardInfoBean) getIntent().getSerializableExtra("bankCardInfo");

            if(bankCardInfoBean != null) {
                et_bank_card_id.setText(StringUtils.checkString(bankCardInfoBean.bankCardNumber));
                et_name.setText(StringUtils.checkString(bankCardInfoBean.fullName));
                et_belong_bank.setText(StringUtils.checkString(bankCardInfoBean.parentBanks));

                withdrawPhoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
                // The display gets the number formatted by DataDesensitizationUtils with arguments
                // 3 and 4, while withdrawPhoneNumber keeps the unformatted value for requests.
                tv_phone.setText(DataDesensitizationUtils.formatterStrData(withdrawPhoneNumber, 3, 4));
            }

        }

    }

    @Override
    protected void setListener() {
        et_bank_card_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // removeCallbacksAndMessages(null) drops every pending runnable on this handler,
                // so the lookup from an earlier keystroke never fires.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Together with the cancel in onTextChanged, this debounces input. If digits are
                // typed 200 ms apart, each one cancels the previous post, and a single lookup runs
                // 1500 ms after the last digit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestBankIdToBelongBankName();
                    }
                }, 1500);
            }
        });
        tv_send_identifying_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                getIdentifyingCode();
            }
        });

        tv_confirm_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in screen order and only the first empty one is reported.
                // Values are trimmed first, so input that is only spaces counts as empty.
                if (TextUtils.isEmpty(et_bank_card_id.getText().toString().trim())) {
                    ShowUtil.showToast(BindBankCardActivity.this.mContext, "请输入提款账号");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ShowUtil.showToast(BindBankCardActivity.this.mContext, "请输入账户姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_belong_bank.getText().toString().trim())) {
                    ShowUtil.showToast(BindBankCardActivity.this.mContext, "请输入所属银行");
                    return;
                }
                if (TextUtils.isEmpty(et_identifying_code.getText().toString().trim())) {
                    ShowUtil.showToast(BindBankCardActivity.this.mContext, "请输入验证码");
                    return;
                }

                // Both modes send the same field values; edit mode also sends bankCardId and uses
                // PUT instead of POST.
                if (TextUtils.isEmpty(bankCardId)) {
                    requestBindCard();
                } else {
                    requestModifyCard();
                }

            }
        });
    }

    //银行卡id换所属银行
    private void requestBankIdToBelongBankName() {
        // Sends the trimmed card number with a GET request to the lookup path. A non-empty
        // response overwrites the bank field. An empty response leaves whatever the user typed,
        // and a failure shows the server message without changing the field.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/cardName/")
                .params("bankCardNumber", et_bank_card_id.getText().toString().trim())

                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        hideLoading();

                        if (!TextUtils.isEmpty(response))
                            et_belong_bank.setText(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, false);
    }

    //获取验证码
    private void getIdentifyingCode() {
        // Requests an SMS code for withdrawPhoneNumber with type "4". The 60-second countdown on
        // the send button, which ticks every 1000 ms, starts only on success, so after a failure
        // the button can be tapped again at once.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/sms/")
                .params("mobileNumber", withdrawPhoneNumber)
                .params("type", "4")

                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, "验证码已发送");
                        new MyCountTimer(60 * 1000, 1000, tv_send_identifying_code, mActivity).start();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, false);
    }

    //添加绑定银行卡
    private void requestBindCard() {
        // Adds a new card with a POST to the card path, sending the trimmed inputs, the withdrawal
        // phone, the SMS code and the account type from the stored user info. On success it
        // returns RESULT_OK to the launching screen and closes; on failure it stays open and shows
        // the server message.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/card/")
                .params("fullName", et_name.getText().toString().trim())
                .params("bankCardNumber", et_bank_card_id.getText().toString().trim())
                .params("parentBanks", et_belong_bank.getText().toString().trim())
                .params("mobileNumber", withdrawPhoneNumber)
                .params("code", et_identifying_code.getText().toString().trim())
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)

                .post(new ResultCallback() {
                          @Override
                          public void onSuccess(String response, String msg) {
                              hideLoading();
                              setResult(RESULT_OK);
                              finish();
                          }

                          @Override
                          public void onFailure(String code, String msg) {
                              hideLoading();
                              ShowUtil.showToast(mContext, msg);
                          }
                      }
                        , true);
    }

    //修改绑定银行卡
    private void requestModifyCard() {
        // Updates the card named by bankCardId with a PUT to the same path as requestBindCard,
        // sending the same fields plus the id. Success and failure are handled the same way as
        // when adding.
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/bankCard/card/")
                .params("bankCardId", bankCardId)
                .params("fullName", et_name.getText().toString().trim())
                .params("bankCardNumber", et_bank_card_id.getText().toString().trim())
                .params("parentBanks", et_belong_bank.getText().toString().trim())
                .params("mobileNumber", withdrawPhoneNumber)
                .params("code", et_identifying_code.getText().toString().trim())
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)

                .put(new ResultCallback() {
                         @Override
                         public void onSuccess(String response, String msg) {
                             hideLoading();
                             setResult(RESULT_OK);
                             finish();
                         }

                         @Override
                         public void onFailure(String code, String msg) {
                             hideLoading();
                             ShowUtil.showToast(mContext, msg);
                         }
                     }
                        , true);
    }

    @Override
    protected void initData() {
        // Edit mode. Channel and business users cannot change the account name. Other users may
        // edit it, limited to 10 characters. setFilters replaces any filters already on the field,
        // and the empty anonymous subclass behaves like a plain LengthFilter(10).
        if (!TextUtils.isEmpty(bankCardId)) {
            if (TaxaSystemApplication.getUserInfo().isChannel() || TaxaSystemApplication.getUserInfo().isBusiness()) {
                et_name.setEnabled(false);
            } else {
                et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10) {

                }});
            }
        } else {
            // Add mode. For channel and business users the name is taken from the user profile and
            // locked. Every add-mode user gets the profile phone as the withdrawal number.
            if (TaxaSystemApplication.getUserInfo().isChannel() || TaxaSystemApplication.getUserInfo().isBusiness()) {
                et_name.setText(TaxaSystemApplication.getUserInfo().fullName);
                et_name.setEnabled(false);

                withdrawPhoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
                tv_phone.setText(DataDesensitizationUtils.formatterStrData(
                        TaxaSystemApplication.getUserInfo().mobileNumber, 3, 4));
            } else {
                // Outside channel and business accounts the name is typed by hand, so only the
                // 10-character limit applies.
                et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10) {

                }});

                withdrawPhoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
                tv_phone.setText(DataDesensitizationUtils.formatterStrData(
                        TaxaSystemApplication.getUserInfo().mobileNumber, 3, 4));
            }

        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected void onDestroy() {
        // Clears a lookup still waiting in the handler so it does not run and touch views after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
