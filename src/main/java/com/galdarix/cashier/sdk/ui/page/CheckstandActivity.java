/*
 * Runs the cashier home screen. doBusiness sets the title, adds a card-number watcher, and starts
 * two independent requests: one for the order and saved cards, one for the support-bank and
 * payment-agreement page URLs. The card response is reordered by cardListAll and passed to
 * JudgeSelection, which picks a card and uses withOrwithoutTokenView to switch between saved-card
 * mode (payment row and confirm button) and new-card mode (number field and next button). The
 * fields mCardModel, mPosition and cardDataListAll carry the selection between that first pass,
 * the bottom-sheet picker and onWidgetClick, which either starts a payment with SMS verification
 * or checks a typed card number.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.CardModel;
import com.galdarix.cashier.sdk.bean.H5TradeInfoModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.bean.SdkCashierResponse;
import com.galdarix.cashier.sdk.dialog.BaseDialog;
import com.galdarix.cashier.sdk.dialog.DialogBuilder;
import com.galdarix.cashier.sdk.dialog.ViewConvertListener;
import com.galdarix.cashier.sdk.dialog.ViewHolder;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.http.request.HttpData;
import com.galdarix.cashier.sdk.ui.base.BaseTitleActivity;
import com.galdarix.cashier.sdk.ui.page.adapter.BankListAdapter;
import com.galdarix.cashier.sdk.ui.page.view.OrderInfoView;
import com.galdarix.cashier.sdk.ui.page.view.VerificationCodeHelp;
import com.galdarix.cashier.sdk.util.StringUtils;
import com.galdarix.cashier.sdk.util.ToastUtils;
import com.galdarix.cashier.sdk.view.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收银台首页
 */

public class CheckstandActivity extends BaseTitleActivity {


    private OrderInfoView mOrderInfoView;
    private LinearLayout mLayoutPayment;
    private TextView mTvPayment;
    private TextView mBtnPayment;
    private TextView mBtnSupportBank;
    private LinearLayout mLayoutCardNumber;
    private ClearableEditText mEditCardNumber;
    /**
     * Error view handed to the cashier request together with the loading flag.
     */
    private RelativeLayout mLayoutError;

    /**
     * Trade info from the latest cashier response. It is null until that response arrives, and
     * several click paths return early while it is null.
     */
    private H5TradeInfoModel mInfoModel;
    /**
     * Currently chosen saved card. JudgeSelection keeps it across reloads when a card with the
     * same token id is still listed.
     */
    private CardModel mCardModel;
    private BankListAdapter mBankListAdapter;
    private BaseDialog mBaseDialogBank;
    /**
     * Display list built by cardListAll: usable cards, then one placeholder entry for paying with
     * a new card, then unusable cards. The picker shows this list, so picker positions index into
     * it.
     */
    private List<CardModel> cardDataListAll;
    /**
     * Raw card list from the last cashier response, kept so the picker can rebuild cardDataListAll
     * each time it binds.
     */
    private List<CardModel> dataCards;
    /**
     * Index of mCardModel within cardDataListAll, or -1 when no saved card is selected. It is
     * passed to the adapter to mark the checked row.
     */
    private int mPosition = 0;
    /**
     * SMS verification helper. It is cleared before each confirm click so a fresh dialog is built,
     * but kept on resend so the open dialog is reused.
     */
    private VerificationCodeHelp mCodeHelp;
    /**
     * Filled by getBankListUrl. It stays null if that request fails or its JSON cannot be parsed,
     * and then the support-bank button returns without doing anything.
     */
    private String mSupportBankListUrl;
    private BaseDialog mPromptDialog;
    private String mPayAgreementUrl;

    @Override
    public int bindLayout() {
        return R.layout.page_checkstand;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mOrderInfoView = findViewById(R.id.view_order_info);
        mLayoutPayment = findViewById(R.id.layout_payment);
        mTvPayment = findViewById(R.id.tv_payment);
        mBtnPayment = findViewById(R.id.btn_payment);
        mBtnSupportBank = findViewById(R.id.btn_support_bank);
        mLayoutCardNumber = findViewById(R.id.layout_card_number);
        mEditCardNumber = findViewById(R.id.edit_card_number);
        mLayoutError = findViewById(R.id.layout_error);

        mLayoutPayment.setOnClickListener(this);
        mBtnPayment.setOnClickListener(this);
        mBtnSupportBank.setOnClickListener(this);

        // 设置按钮样式
        mBtnPayment.setBackgroundResource(CashierConfig.getConfig().bgBtn);
        mBtnPayment.setTextColor(getResources().getColor(CashierConfig.getConfig().btnTextColor));
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void doBusiness() {
        mToolBar.setTextTitle("收银台").show();

        mBankListAdapter = new BankListAdapter();
        mBankListAdapter.setImageChoose(R.drawable.choose_hook);

        //卡号监听
        mEditCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher drives the button only in new-card mode; in saved-card mode the card
                // selection sets the button state. For example, seven typed characters keep the
                // button disabled and the eighth enables it.
                if (mLayoutCardNumber.isShown()) {
                    if (!TextUtils.isEmpty(s) && s.length() >= 8) {
                        mBtnPayment.setEnabled(true);
                    } else {
                        mBtnPayment.setEnabled(false);
                    }
                }
            }
        });

        // Both requests start back to back and their results may arrive in either order. Only the
        // cashier request shows a loading state here.
        showSdkCashier(true);
        getBankListUrl();
    }

    /**
     * 获取收银台订单信息及银行卡列表
     */
    private void showSdkCashier(boolean isShowLoading) {
        HttpData.showSdkCashier(new ViewDataListener<SdkCashierResponse>() {
            @Override
            public void onSuccess(SdkCashierResponse model) {
                if (model != null) {
                    mInfoModel = model.TRADE_INFO;
                    mOrderInfoView.setShowView(mInfoModel);
                    // The request number is written into the shared config object on every
                    // successful load, including reloads.
                    CashierConfig.getConfig().orderId = mInfoModel.getRequestNo();
                    dataCards = model.CARD_LIST;
                    // cardListAll must rebuild cardDataListAll before JudgeSelection reads it.
                    cardListAll(dataCards);
                    JudgeSelection();
                } else {
                    // A null response falls back to new-card entry mode with an empty number
                    // field.
                    withOrwithoutTokenView(false);
                }
            }

            @Override
            public void onFailed() {

            }
        }, mLayoutError, isShowLoading);
    }

    /**
     * 获取支持银行&限额&支付协议 URL
     */
    private void getBankListUrl() {
        HttpData.getSupportBankUrl(new ViewDataListener<String>() {
            @Override
            public void onSuccess(String model) {
                try {
                    // optString returns an empty string for a missing key, which the support-bank
                    // click treats the same as null.
                    JSONObject jsonObject = new JSONObject(model);
                    // 支持银行URL
                    mSupportBankListUrl = jsonObject.optString("bankLimitH5Url");
                    // 支付协议URL
                    mPayAgreementUrl = jsonObject.optString("payProtocolH5Url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 判断之前是否选择/是否可用
     */
    private void JudgeSelection() {
        if (cardDataListAll != null && cardDataListAll.size() > 0) {
            //找到之前使用的银行卡
            boolean isShow = false;
            // First pass looks for the previously chosen card by token id, so a reload keeps the
            // user's choice and only updates its index. The label and button are left as they
            // were.
            if (mCardModel != null) {
                for (int i = 0; i < cardDataListAll.size(); i++) {
                    CardModel bean = cardDataListAll.get(i);
                    if (TextUtils.equals(mCardModel.getTokenId(), bean.getTokenId())) {//已经选择的
                        mPosition = i;
                        isShow = true;
                        break;
                    }
                }
            }

            //之前选择的银行卡没有
            if (!isShow) {
                boolean isHave = false;

                //是否已选择/是否存在可用卡
                for (int i = 0; i < cardDataListAll.size(); i++) {
                    CardModel beanX = cardDataListAll.get(i);
                    if (beanX.isUsable()) {
                        isHave = true;
                        mCardModel = beanX;
                        mPosition = i;
                        mTvPayment.setText(mCardModel.getNameStr());
                        mBtnPayment.setEnabled(true);
                        break;
                    }
                }

                //没有银行卡可用/没有银行卡
                if (!isHave) {
                    mCardModel = null;
                    mPosition = -1;
                    mTvPayment.setText("使用新卡付款");
                    mBtnPayment.setEnabled(false);
                    // The list always contains the new-card placeholder, so a size above one means
                    // saved cards exist but none is usable. For example, one unusable card gives
                    // size 2, which means saved-card mode with the new-card label. No cards gives
                    // size 1, which means new-card entry mode.
                    if (cardDataListAll.size() > 1) {
                        withOrwithoutTokenView(true);
                    } else {
                        withOrwithoutTokenView(false);
                    }
                } else {
                    withOrwithoutTokenView(true);
                }
            } else {
                withOrwithoutTokenView(true);
            }
        } else {
            mCardModel = null;
            mPosition = -1;
            mTvPayment.setText("使用新卡付款");
            mBtnPayment.setEnabled(false);
            withOrwithoutTokenView(false);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        int id = view.getId();
        // The keyboard is hidden on every click before the click is dispatched.
        closeKeybord(mEditCardNumber);
        if (id == R.id.layout_payment) {       // 选择付款方式
            initBank();
        } else if (id == R.id.btn_payment) {    // 确定付款/下一步
            // The mode is read from which layout is visible: saved-card mode pays with the chosen
            // card, and new-card mode checks the typed number.
            if (mLayoutPayment.isShown()) {
                if (mInfoModel == null) {
                    return;
                }

                if (mCardModel == null) {
                    return;
                }
                // Clearing the helper lets the next "M" status build a new SMS dialog for this
                // attempt.
                mCodeHelp=null;
                payApply();
            } else {
                cardCheck();
            }
        } else if (id == R.id.btn_support_bank) {   // 查看支持银行
            if (mSupportBankListUrl == null || mSupportBankListUrl.trim().length() == 0) {
                return;
            }

            if (mInfoModel == null) return;

            // For example, a base URL without "?" becomes
            // base?bizProductCode=A&merchantId=B&partnerId=C&cashierType=SDK. A base URL that
            // already has a query gets "&" instead of "?".
            String formatUrl = "bizProductCode=" + mInfoModel.getProductCode();
            formatUrl += "&merchantId=" + mInfoModel.getSellerMemberId();
            formatUrl += "&partnerId=" + mInfoModel.getPartnerId();
            formatUrl += "&cashierType=" + "SDK";

            String supportBankListUrl;
            if (mSupportBankListUrl.contains("?")) {
                supportBankListUrl = mSupportBankListUrl + "&" + formatUrl;
            } else {
                supportBankListUrl = mSupportBankListUrl + "?" + formatUrl;
            }

            Intent intent = new Intent(this, H5WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("H5_URL", supportBankListUrl);
            bundle.putString("title", "支持银行及限额");
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * 已选择卡/选择新卡-第一步支付申请
     */
    private void payApply() {
        String remark = null;
        // The request sends the chosen card's token id and card type with the trade's total
        // amount, so callers must ensure mCardModel and mInfoModel are set, as onWidgetClick does.
        // Status "M" opens the SMS dialog and "F" only shows the message. "P" shows the message
        // and hands off to PayResultHelper.dealWithPayResult. Any other status, including null,
        // opens the result page.
        HttpData.payApply(new ViewDataListener<PayResultModel>() {
            @Override
            public void onSuccess(PayResultModel model) {
                if (model == null) {
                    return;
                }
                if (TextUtils.equals(model.getStatus(), "M")) {
                    // A resend runs this request again with mCodeHelp still set, so only the
                    // request repeats and no second dialog is built.
                    if (mCodeHelp == null) {
                        StringBuffer stringBuffer = new StringBuffer("请输入手机");
                        stringBuffer.append(StringUtils.blurString(model.getMobileNum()));
                        stringBuffer.append("收到的验证码");
                        mCodeHelp = VerificationCodeHelp.getCodeHelp()
                                .initSMS(CheckstandActivity.this, model.getSourceToken(), mInfoModel.getAmount(),
                                "短信验证", stringBuffer.toString(), getSupportFragmentManager()).
                                setOnClickResendListener(new VerificationCodeHelp.OnClickResendListener() {
                                    @Override
                                    public void resend() {
                                        payApply();
                                    }
                                });
                    }
                } else if (TextUtils.equals(model.getStatus(), "F")) {
                    ToastUtils.showShort(model.getUnityMessage());
                } else if (TextUtils.equals(model.getStatus(), "P")) {
                    ToastUtils.showShort(model.getUnityMessage());
                    PayResultHelper.dealWithPayResult(CheckstandActivity.this,
                            model.getPaymentVoucherNo(), mInfoModel.getAmount());
                } else {
                    PayResultHelper.launchPayResultActivity(CheckstandActivity.this,
                            model.getPaymentVoucherNo(), mInfoModel.getAmount(), null);
                }
            }

            @Override
            public void onFailed() {

            }
        }, mCardModel.getTokenId(), mInfoModel.getTotalAmount(), mCardModel.getCardType(), true, remark);
    }

    /**
     * 下一步-校验卡号
     */
    private void cardCheck() {
        // Sends the typed number with the product, seller and partner ids. On a non-null result it
        // forwards the checked card, the trade info, the raw typed text and the agreement URL to
        // EditUserDataActivity.
        HttpData.cardCheck(new ViewDataListener<CardModel>() {
            @Override
            public void onSuccess(CardModel model) {
                if (mInfoModel == null) return;

                if (model == null) {
                    return;
                }

                Intent intent = new Intent(CheckstandActivity.this, EditUserDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardData", model);
                bundle.putSerializable("tradeInfo", mInfoModel);
                bundle.putString("cardNo", mEditCardNumber.getText().toString());
                bundle.putString("H5_URL", mPayAgreementUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailed() {

            }
        }, mEditCardNumber.getText().toString(), mInfoModel.getProductCode(),
                mInfoModel.getSellerMemberId(), mInfoModel.getPartnerId());
    }

    /**
     * 根据是否含有卡号显示
     */
    private void withOrwithoutTokenView(boolean isShow) {
        //是否显示 选择付款方式
        if (isShow) {
            // True selects saved-card mode: payment row shown, number entry and support-bank link
            // hidden, button labelled for confirming payment.
            mLayoutPayment.setVisibility(View.VISIBLE);
            mLayoutCardNumber.setVisibility(View.GONE);
            mBtnSupportBank.setVisibility(View.GONE);
            mBtnPayment.setText("确认付款");
        } else {
            mLayoutPayment.setVisibility(View.GONE);
            mLayoutCardNumber.setVisibility(View.VISIBLE);
            mBtnSupportBank.setVisibility(View.VISIBLE);
            // Clearing the text runs the card-number watcher, which disables the button when the
            // field is shown. Each switch into new-card mode therefore starts from an empty entry.
            mEditCardNumber.setText("");
            showSoftInputFromWindow(mEditCardNumber);
            mBtnPayment.setText("下一步");
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏键盘
        View view = getCurrentFocus();
        if (view != null) {
            closeKeybord(view);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any SMS dialog the helper still holds is dismissed when the activity is destroyed.
        if (mCodeHelp != null) {
            mCodeHelp.dismiss();
        }
    }

    /**
     * 初始化银行卡列表
     */
    private void initBank() {
        // The dialog is built once and reused. Its convert listener calls initBankView, which
        // rebinds the list from the current card data.
        if (mBaseDialogBank == null) {
            mBaseDialogBank = DialogBuilder.
                    init()
                    .setLayoutId(R.layout.view_dialog_bank)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, BaseDialog dialog) {
                            initBankView(holder);
                        }
                    })
                    .setShowBottom(true)
                    //设置高度
                    .setHeight(400)
                    .setDimAmount(0.5f);
        }
        mBaseDialogBank.show(getSupportFragmentManager());
    }

    private void initBankView(ViewHolder holder) {
        ImageView btnCancel = holder.getView(R.id.btn_cancel);
        TextView btnManagement = holder.getView(R.id.btn_management);
        ListView listBank = holder.getView(R.id.list_bank);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaseDialogBank != null) {
                    mBaseDialogBank.dismiss();
                }
            }
        });

        btnManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转银行卡管理
                if (mInfoModel != null) {
                    Intent intent = new Intent(CheckstandActivity.this, BankManagementActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("partnerId", mInfoModel.getPartnerId());
                    intent.putExtras(bundle);
                    // Request code 200 matches the check in onActivityResult, which reloads the
                    // cards after management.
                    startActivityForResult(intent, 200);
                }

                if (mBaseDialogBank != null) {
                    mBaseDialogBank.dismiss();
                }

            }
        });
        // The checked-row index is passed before the data. With mPosition -1 no row points at a
        // real card.
        mBankListAdapter.setImageChoose(R.drawable.choose_hook, mPosition);
        // The adapter list is rebuilt from the last raw response each time the dialog view is
        // converted.
        mBankListAdapter.setCardModels(cardListAll(dataCards));
        listBank.setAdapter(mBankListAdapter);
        listBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cardDataListAll, the same list the adapter was given.
                CardModel model = cardDataListAll.get(position);

                //选择黑名单
                if (TextUtils.isEmpty(model.getTokenId()) || !model.isUsable()) {
                    if (TextUtils.isEmpty(model.getTokenId())) {
                        withOrwithoutTokenView(false);
                        if (mBaseDialogBank != null) {
                            mBaseDialogBank.dismiss();
                        }
                    }
                } else {//选择白名单
                    mPosition = position;

                    mCardModel = model;
                    mTvPayment.setText(mCardModel.getNameStr());
                    // The adapter's checked row is updated to match before the dialog closes, so
                    // the next opening also matches mPosition.
                    mBankListAdapter.setPosition(position);
                    mBtnPayment.setEnabled(true);

                    if (mBaseDialogBank != null) {
                        mBaseDialogBank.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 支付可用卡和不可用卡
     * <p>
     * 可用卡在上，不可用卡在下
     */
    private List<CardModel> cardListAll(List<CardModel> cardList) {
        // The same list object is cleared and refilled rather than replaced, so references to
        // cardDataListAll stay valid.
        if (cardDataListAll == null) {
            cardDataListAll = new ArrayList<>();
        } else {
            cardDataListAll.clear();
        }
        List<CardModel> usableCardList = new ArrayList<>();
        List<CardModel> unusableCardList = new ArrayList<>();
        if (cardList != null) {
            for (CardModel model : cardList) {
                if (model.isUsable()) //是否是可用卡
                {
                    usableCardList.add(model);
                } else {
                    unusableCardList.add(model);
                }
            }
        }
        cardDataListAll.addAll(usableCardList);
        // The placeholder has only a bank name set, and its empty token id is what the picker
        // click handler checks. For example, usable A and B with unusable C become [A, B,
        // placeholder, C].
        CardModel cardModel = new CardModel();
        cardModel.setBankName("使用新卡付款");
        cardDataListAll.add(cardModel);
        cardDataListAll.addAll(unusableCardList);
        return cardDataListAll;
    }

    /**
     * Builds a one-button prompt dialog once, with a confirm button that dismisses it, then shows
     * it.
     */
    private void initPromptDialog(String title) {
        if (mPromptDialog == null) {
            mPromptDialog = DialogBuilder.
                    init()
                    .setLayoutId(R.layout.view_dialog_prompt)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseDialog dialog) {
                            View btnConfirm = holder.getView(R.id.btn_confirm);

                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            holder.setText(R.id.dialog_title, title);
                        }
                    })
                    .setDimAmount(0.5f);
        }
        mPromptDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 200 and the result must carry extras. The reload then runs without a
        // loading indicator, and JudgeSelection keeps the previous card if its token id is still
        // listed.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null && data.getExtras() != null) {
                //刷新数据
                showSdkCashier(false);
            }
        }
    }

    /**
     * 收起键盘
     */
    public void closeKeybord(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the given view's window token, so any view attached to this
        // window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInputFromWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // After asking for the keyboard on the field, it is also toggled at window level with
        // SHOW_FORCED.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
