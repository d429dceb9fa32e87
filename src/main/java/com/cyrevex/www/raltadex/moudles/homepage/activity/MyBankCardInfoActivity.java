/*
 * Shows the user's withdrawal bank card or, when there is none, a form for binding one. initData
 * fills the name and masked phone from the logged-in user, sets whether the change button shows,
 * and then calls requestBankCardList, which takes the first card's id and chains into
 * requestBankCardInfo to fill the read-only card view. In the form, typing a card number schedules
 * a bank-name lookup once typing pauses, the code button requests an SMS code, and confirm checks
 * all four fields before posting the bind request. Coming back from the change screen with
 * RESULT_OK reloads the card list.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.cyrevex.www.raltadex.utils.DataDesensitizationUtils;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.MyCountTimer;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.SingleClickListener;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.RSAUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.List;

public class MyBankCardInfoActivity extends TitleBarActivity {

    private TextView tv_belong_bank;
    private TextView tv_bank_card_id;
    private TextView tv_name;
    private ShadowLayout sl_change;
    private LinearLayout ll_have_bank_card_info;
    private EditText et_bank_card_id;
    private EditText et_name;
    private EditText et_belong_bank;
    private TextView tv_phone;
    private EditText et_identifying_code;
    private TextView tv_send_identifying_code;
    private TextView tv_confirm_add;
    private LinearLayout ll_no_bank_card_info;
    /**
     * Id of the first card from the list request, passed to the change screen; it stays "" until
     * that request succeeds, so tapping change earlier sends an empty id.
     */
    private String bankCardId = "";
    /**
     * Unmasked mobile number of the logged-in user, set in initData; the SMS and bind requests
     * send it as is, while the screen shows only its masked form.
     */
    private String phoneNumber = "";
    /**
     * Debounces the bank-name lookup and is cleared in onDestroy, so a lookup still pending does
     * not run after the activity is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Details of the current card from requestBankCardInfo; null until that request parses a
     * response, and handed to the change screen either way.
     */
    private BankCardInfoBean bankCardInfoBean;

    /**
     * Marks the change-screen launch so onActivityResult can tell its result apart and reload the
     * card list.
     */
    private static final int CHANGE_REQUESTCODE = 100;

    @Override
    protected void initView() {
        mTabTitleBar.setCenterText("提现银行卡");
        tv_belong_bank = findViewById(R.id.tv_belong_bank);
        tv_bank_card_id = findViewById(R.id.tv_bank_card_id);
        tv_name = findViewById(R.id.tv_name);
        sl_change = findViewById(R.id.sl_change);
        ll_have_bank_card_info = findViewById(R.id.ll_have_bank_card_info);
        et_bank_card_id = findViewById(R.id.et_bank_card_id);
        et_name = findViewById(R.id.et_name);
        et_belong_bank = findViewById(R.id.et_belong_bank);
        tv_phone = findViewById(R.id.tv_phone);
        et_identifying_code = findViewById(R.id.et_identifying_code);
        tv_send_identifying_code = findViewById(R.id.tv_send_identifying_code);
        tv_confirm_add = findViewById(R.id.tv_confirm_add);
        ll_no_bank_card_info = findViewById(R.id.ll_no_bank_card_info);
    }

    @Override
    protected void setListener() {
        et_bank_card_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the lookup that is still waiting; typing "6222" quickly
                // schedules and cancels three lookups and leaves only the last one.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restarts a 1500 ms wait after every change, so the lookup runs only once the
                // field has stayed unchanged for 1.5 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestBankIdToBelongBankName();
                    }
                }, 1500);
            }
        });

        sl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current card id and details to the change screen; the result comes
                // back through onActivityResult under CHANGE_REQUESTCODE.
                Intent changeIntent = new Intent(mContext, BindBankCardActivity.class);
                changeIntent.putExtra("bankCardId", bankCardId);
                changeIntent.putExtra("bankCardInfo", bankCardInfoBean);
                startActivityForResult(changeIntent, CHANGE_REQUESTCODE);
            }
        });

        // On success, getIdentifyingCode starts the 60-second countdown on this same view.
        tv_send_identifying_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                getIdentifyingCode();
            }
        });

        tv_confirm_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in form order and checking stops at the first empty one, so
                // only one toast shows; trimming makes a whitespace-only entry count as empty.
                if (TextUtils.isEmpty(et_bank_card_id.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入提款账号");
                    return;
                } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入账户姓名");
                    return;
                } else if (TextUtils.isEmpty(et_belong_bank.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入所属银行");
                    return;
                } else if (TextUtils.isEmpty(et_identifying_code.getText().toString().trim())) {
                    ShowUtil.showToast(mContext, "请输入验证码");
                    return;
                }

                requestBindCard();
            }
        });

    }

    @Override
    protected void initData() {
        // Channel or business users get their name from the profile, locked against edits; all
        // other users type it. Both branches show the phone through formatterStrData(phone, 3, 4).
        if (TaxaSystemApplication.getUserInfo().isChannel() || TaxaSystemApplication.getUserInfo().isBusiness()) {
            et_name.setText(TaxaSystemApplication.getUserInfo().fullName);
            et_name.setEnabled(false);
            phoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
            tv_phone.setText(DataDesensitizationUtils.formatterStrData(phoneNumber, 3, 4));
        } else {
            // Caps the typed name at 10 characters; the anonymous subclass adds nothing, so it
            // acts as a plain LengthFilter.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(10) {
            }};
            et_name.setFilters(filters);
            phoneNumber = TaxaSystemApplication.getUserInfo().mobileNumber;
            tv_phone.setText(DataDesensitizationUtils.formatterStrData(phoneNumber, 3, 4));
        }

        // Only acountType "1" shows the change button and "2" hides it; an empty or any other
        // value leaves the visibility set by the layout.
        if (!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)) {
            if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                sl_change.setVisibility(View.VISIBLE);
            } else if ("2".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                sl_change.setVisibility(View.GONE);
            }
        }

        // Runs after the form is set up, because the list response decides which of the two
        // layouts is shown.
        requestBankCardList();
    }

    /**
     * Sends the trimmed card number. Only a non-empty result overwrites the bank field, so an
     * empty result or a failure leaves the previous bank name in place.
     */
    private void requestBankIdToBelongBankName() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/bankCard/cardName/")
                .params("bankCardNumber", et_bank_card_id.getText().toString().trim())
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        if (!TextUtils.isEmpty(result)) {
                            et_belong_bank.setText(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        hideLoading();
                        ShowUtil.showToast(mContext, errorMessage);
                    }
                }, false);
    }

    /**
     * 获取验证码
     */
    private void getIdentifyingCode() {
        // Sends the unmasked phone with type "4". On success a MyCountTimer is started on the send
        // button for 60000 ms in 1000 ms steps, which is 60 ticks.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/sms/")
                .params("mobileNumber", phoneNumber)
                .params("type", "4")
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, "验证码已发送");
                        new MyCountTimer(60000L, 1000L, tv_send_identifying_code, mActivity).start();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        hideLoading();
                        ShowUtil.showToast(mContext, errorMessage);
                    }
                }, false);
    }

    /**
     * 绑卡
     */
    private void requestBindCard() {
        // Sends the trimmed form values with the unmasked phone and the user's acountType. On
        // success it calls finish() without setResult, so a caller waiting on this activity
        // receives RESULT_CANCELED.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/bankCard/card/")
                .params("fullName", et_name.getText().toString().trim())
                .params("bankCardNumber", et_bank_card_id.getText().toString().trim())
                .params("parentBanks", et_belong_bank.getText().toString().trim())
                .params("mobileNumber", phoneNumber)
                .params("code", et_identifying_code.getText().toString().trim())
                .params("acountType", TaxaSystemApplication.getUserInfo().acountType)
                .post(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        hideLoading();
                        ShowUtil.showToast(mContext, errorMessage);
                    }
                }, true);
    }

    /**
     * 获取银行卡列表
     */
    private void requestBankCardList() {
        // Only the first card is used. A null result shows the bind form; an empty list, or a
        // decrypt or parse exception (which is only printed), leaves both layouts as they were.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/bankCard/cardList/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        if (result != null) {
                            try {
                                // The response body is encrypted and must be decrypted before it
                                // is parsed as JSON.
                                String decrypt = RSAUtils.decrypt(result);
                                List<BankCardListBean> bankCardListBeans = JsonUtils.getArray(decrypt,
                                        BankCardListBean.class);
                                if (bankCardListBeans != null && !bankCardListBeans.isEmpty() && bankCardListBeans.get(0) != null) {
                                    // The id is stored before the details request is chained, so
                                    // the change button already has it while the details load.
                                    bankCardId = bankCardListBeans.get(0).bankCardId;
                                    requestBankCardInfo(bankCardListBeans.get(0).bankCardId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ll_no_bank_card_info.setVisibility(View.VISIBLE);
                            ll_have_bank_card_info.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        hideLoading();
                        ShowUtil.showToast(mContext, errorMessage);
                    }
                }, true);
    }

    /**
     * 获取银行卡信息
     */
    private void requestBankCardInfo(String bankCardId) {
        // The card layout is shown as soon as the result is non-null, before decrypting, so a
        // decrypt or parse failure leaves that layout visible with its previous text.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/bankCard/cardMsg/")
                .params("bankCardId", bankCardId)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        if (result != null) {
                            ll_no_bank_card_info.setVisibility(View.GONE);
                            ll_have_bank_card_info.setVisibility(View.VISIBLE);
                            try {
                                String decrypt = RSAUtils.decrypt(result);
                                bankCardInfoBean = JsonUtils.getObject(decrypt, BankCardInfoBean.class);
                                if (bankCardInfoBean != null) {
                                    tv_belong_bank.setText(StringUtils.checkString(bankCardInfoBean.parentBanks));
                                    tv_bank_card_id.setText(StringUtils.checkString(bankCardInfoBean.bankCardNumber));
                                    tv_name.setText(StringUtils.checkString(bankCardInfoBean.fullName));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null result switches back to the bind form, as it does for a null
                            // card list.
                            ll_no_bank_card_info.setVisibility(View.VISIBLE);
                            ll_have_bank_card_info.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        hideLoading();
                        ShowUtil.showToast(mContext, errorMessage);
                    }
                }, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_bank_card_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the change screen, skips the
        // reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHANGE_REQUESTCODE:
                // Reloading the list also fetches the details of the first card again, which
                // refreshes the read-only view.
                requestBankCardList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any bank-name lookup that is still waiting before the activity is torn down.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }
}
