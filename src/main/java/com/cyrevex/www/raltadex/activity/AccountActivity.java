/*
 * This activity shows the user's withdrawable balance, picks a bank card and submits a withdrawal
 * request. On start it loads the bank card list, chooses a card, and then, unless it is reloading
 * after the card screen returns, fetches the balance. These requests are chained, so the progress
 * HUD opened by the card request is dismissed by whichever request ends the chain. The fields
 * CardId, type, allprice, banklist and accountlist carry state between the network callbacks, the
 * click handler and onActivityResult. The confirm button checks the card, the amount's format and
 * its range before anything is posted.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AccontPriceBean;
import com.cyrevex.www.raltadex.bean.AccountListBean;
import com.cyrevex.www.raltadex.bean.BankListBean;
import com.cyrevex.www.raltadex.bean.MyCountBean;
import com.cyrevex.www.raltadex.bean.TaxkTeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CashierInputFilterUtil;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Balance and withdrawal screen; its view fields are filled by ButterKnife from the layout
 * returned by getContentLayoutId.
 */
public class AccountActivity extends BaseActivity {

    private static final String TAG = AccountActivity.class.getSimpleName();

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_ktixian_price)
    TextView tvKtixianPrice;
    @BindView(R.id.tv_b_price)
    TextView tvBPrice;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.tv_dingdan_price)
    TextView tvDingdanPrice;
    @BindView(R.id.tv_k_price)
    TextView tvKPrice;
    @BindView(R.id.tv_d_price)
    TextView tvDPrice;
    @BindView(R.id.la_all_price)
    LinearLayout laAllPrice;
    @BindView(R.id.tv_z_price)
    TextView tvZPrice;
    @BindView(R.id.ly_z_price)
    RelativeLayout lyZPrice;
    @BindView(R.id.iv_logo_bank)
    ImageView ivLogoBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.v_Bg_j)
    View vBgJ;
    @BindView(R.id.v_Bg_l)
    View vBgL;
    @BindView(R.id.iv_xia)
    ImageView ivXia;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.v_Bg)
    View vBg;
    @BindView(R.id.lay_bank)
    LinearLayout layBank;
    @BindView(R.id.rl_other_bank)
    RelativeLayout rlOtherBank;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    @BindView(R.id.rv_mingxi)
    RecyclerView rvMingxi;
    @BindView(R.id.lay_ket)
    LinearLayout layKet;
    @BindView(R.id.lay_jianjin)
    LinearLayout layJianjin;
    /**
     * The layout manager and adapter for the record list are built only when a records response
     * has at least one entry.
     */
    LinearLayoutManager layoutManagerac;
    BaseQuickRecycleAdapter<AccountListBean.DataBean> recycleAdapterac;
    @BindView(R.id.rl_tixian_minxi)
    RelativeLayout rlTixianMinxi;

    /**
     * Both lists start empty, so the click handlers can pass them as extras before any response
     * arrives; successful responses replace them with the server's lists, which may be null.
     */
    List<AccountListBean.DataBean> accountlist = new ArrayList<>();
    List<BankListBean.DataBean> banklist = new ArrayList<>();

    /**
     * Last parsed response beans, kept in fields so the callbacks can read them after parsing.
     */
    BankListBean bankListBean;
    TaxkTeamBean taxkTeamBean;
    AccountListBean accountListBean;
    AccontPriceBean accontPriceBean;
    DecimalFormat decimalFormat;
    AccontPriceBean.DataBean pricebean;

    private MyCountBean.DataBean databean;
    private KProgressHUD hud;
    /**
     * Full id of the selected card; empty means no card is chosen, and the confirm button refuses
     * to withdraw in that state.
     */
    private String CardId = "";
    private DropMenu dropMenu;
    /**
     * Balance formatted through decimalFormat, used in both balance labels.
     */
    private String aprice = "";
    /**
     * Index into banklist of the selected card; it is sent to the card screen as the current
     * selection and is also sent as IncomeType by LoadIncome.
     */
    private int type = 0;
    /**
     * Raw trimmed amount text, and below it the parsed amount rounded to two decimals that is sent
     * as Money.
     */
    private String txianjine = "";
    private double priceT = 0.00;
    /**
     * Withdrawable balance from the last balance response: the upper bound for a withdrawal and
     * the value that tv_all copies into the amount field.
     */
    private double allprice = 0.00;

    /**
     * Set once the card screen returns result 3; GetBankList then dismisses the HUD itself instead
     * of reloading the balance.
     */
    private boolean isSuccess = false;
    /**
     * When true, GetBankList selects banklist[type] instead of searching for a card in state "1";
     * once set it stays true for the life of the screen.
     */
    private boolean isadd = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("我的资产");
        tvGengai.setVisibility(View.VISIBLE);
        tvGengai.setText("提现规则");
        // CashierInputFilterUtil is applied to the amount field as its only input filter.
        InputFilter[] filters = {new CashierInputFilterUtil()};
        etJine.setFilters(filters);

        // "0.##" keeps at most two decimals and drops trailing zeros, so 3.0 becomes "3" and 7.456
        // becomes "7.46"; Locale.US forces a period separator, so Double.parseDouble can read the
        // output back.
        decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Starts the loading chain: cards first, then the balance.
        GetBankList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the startActivityForResult call made for rl_other_bank.
        if (requestCode == 3) {
            switch (resultCode) {
                // Result 2: an existing card was picked; its "position" indexes banklist, and the
                // card is shown without any network call.
                case 2:
                    type = data.getIntExtra("position", 0);
                    BankListBean.DataBean databean = banklist.get(type);
                    Glide.with(this).load(databean.getCardLogo()).asBitmap().fitCenter().into(ivLogoBank);
                    tvBankName.setText(databean.getCardBank());
                    String cardid = databean.getCardId();
                    String cardLast;
                    // The full id is masked to twelve asterisks plus its last six characters, so
                    // "6222021234567890" shows as "************567890"; ids shorter than six
                    // characters show placeholder text instead.
                    if (cardid.length() >= 6) {
                        cardLast = cardid.substring(cardid.length() - 6, cardid.length());
                        cardid = "************" + cardLast;
                    } else {
                        cardid = "未知卡号";
                    }
                    tvBankCard.setText(databean.getCardType() + cardid);
                    // The unmasked id is kept for the withdrawal request.
                    CardId = databean.getCardId();
                    break;
                // Result 3: the card list is reloaded; if an intent came back, its position is
                // selected after the reload, and isSuccess keeps the balance from being fetched
                // again.
                case 3:
                    if (data != null) {
                        type = data.getIntExtra("position", 0);
                        isadd = true;
                    }
                    isSuccess = true;
                    GetBankList();
                    break;
            }
        }
    }

    /**
     * A single handler serves every clickable view; each case either navigates or validates and
     * submits.
     */
    @OnClick({R.id.tv_gengai, R.id.img_back, R.id.btn_enter, R.id.tv_all, R.id.iv_xiala,
            R.id.tv_income, R.id.tv_withdrawal, R.id.rl_other_bank, R.id.rl_tixian_minxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gengai:
                //提现规则
                startActivity(new Intent(this,WebActivity.class).putExtra("name","提现规则").putExtra("url","https://web.store.example/withdrawrule"));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_income:
                startActivity(new Intent(mContext, IncomeDetailsActivity.class));
                break;
            case R.id.tv_all:
                // Fills the amount field with allprice after passing it through
                // CommonUtils.PriceRoundingDown.
                etJine.setText(CommonUtils.PriceRoundingDown(allprice));
                break;
            case R.id.iv_xiala:
                // The menu is shown only when a DropMenu instance has been assigned.
                if (dropMenu != null) {
                    dropMenu.showDropMenu(ivXiala);
                }
                break;
            case R.id.rl_other_bank:
                // Passes the current card list and the selected index; the result returns to
                // onActivityResult under request code 3.
                startActivityForResult(new Intent(mContext, BankListActivity.class).putExtra("BankList", (Serializable) banklist).putExtra("type", type), 3);
                break;
            case R.id.tv_withdrawal:
                // Opens the full record list with whatever records the last response held.
                startActivity(new Intent(mContext, AccountListActivity.class).putExtra("AccountList", (Serializable) accountlist));
                break;
            case R.id.btn_enter:
                // Checks run in order: a card is chosen, the amount is non-empty, it does not
                // start with ".", it is no more than the balance, it is above zero, and the card
                // list is non-empty.
                if (TextUtils.isEmpty(CardId)) {
                    CommonUtils.showToast(mContext, "请添加提现银行卡");
                    return;
                }
                txianjine = etJine.getText().toString().trim();
                if (TextUtils.isEmpty(txianjine)) {
                    CommonUtils.showToast(mContext, "请输入提现金额");
                    return;
                } else {
                    // The empty case has already returned, so subSequence(0, 1) always has a
                    // character to read; a leading "." such as ".5" is rejected before parsing.
                    if (txianjine.subSequence(0, 1).equals(".")) {
                        CommonUtils.showToast(mContext, "请输入正确的提现金额");
                        return;
                    }
                }
                // The amount is parsed, then rounded through decimalFormat and parsed back, so
                // "10.456" becomes 10.46 before it is compared and sent.
                priceT = Double.valueOf(txianjine);
                priceT = Double.parseDouble(decimalFormat.format(priceT));
                // With allprice 50.0, an entry of 50.01 is rejected, while 50.004 rounds to 50.0
                // and passes.
                if (priceT > allprice){
                    CommonUtils.showToast(mContext, "提现金额不能超出最大提现金额");
                    return;
                }
                // Entries such as "0" or "0.00" round to 0 and are rejected here.
                if (priceT <= 0.00) {
                    CommonUtils.showToast(mContext, "请输入正确的提现金额");
                    return;
                }
                // With no cards loaded, the held CardId is cleared and the withdrawal is blocked.
                if (banklist == null || banklist.size() == 0) {
                    CardId = "";
                    CommonUtils.showToast(mContext, "请添加提现银行卡");
                    return;
                }
                Log.e("=======", "====" + priceT);
                // The request reads priceT and CardId from the fields set above.
                PostCathOut();
                break;
            case R.id.rl_tixian_minxi:
                startActivity(new Intent(mContext, AccountListActivity.class).putExtra("AccountList",(Serializable) accountlist));
                break;
        }
    }

    /**
     * Fetches the withdrawal records. A result code of 0 replaces accountlist, and a non-empty
     * list shows the record section with an adapter that renders at most three rows. The HUD is
     * dismissed on every outcome, including parse errors.
     */
    private void GetAccountList() {
        OkGo.get("https://api.store.example/user/cash/out")
                .execute(new MyStringCallBack(AccountActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String canshuac = response.body().toString();
                        Log.e("===", "========流水" + canshuac);
                        try {
                            accountListBean = CommonUtils.jsonToBean(canshuac, AccountListBean.class);
                            if (accountListBean.getResultCode() == 0) {
                                accountlist = accountListBean.getData();
                                if (accountlist != null && accountlist.size() > 0) {
                                    rlTixianMinxi.setVisibility(View.VISIBLE);
                                    layoutManagerac = new LinearLayoutManager(mContext);
                                    // The adapter is built over accountlist, so it holds the same
                                    // list that the record screens receive.
                                    recycleAdapterac = new BaseQuickRecycleAdapter<AccountListBean.DataBean>(R.layout.item_account_list, accountlist) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, AccountListBean.DataBean item, int position) {
                                            TextView bankname = helper.getView(R.id.tv_bank_name);
                                            TextView jine = helper.getView(R.id.tv_jine);
                                            TextView time = helper.getView(R.id.tv_time);
                                            TextView status = helper.getView(R.id.tv_status);
                                            LinearLayout all = helper.getView(R.id.lay_all);
                                            View line = helper.getView(R.id.v_line);
                                            // Only the first three rows are rendered; later rows
                                            // are set to GONE, so the full list is seen only in
                                            // AccountListActivity.
                                            if (position < 3) {
                                                all.setVisibility(View.VISIBLE);
                                                line.setVisibility(View.VISIBLE);
                                                String cardid = item.getCardId();
                                                String cardLast;
                                                // Ids of at least four characters show their last
                                                // three, so "62220212" shows "212"; shorter ids show
                                                // placeholder text.
                                                if (cardid.length() >= 4) {
                                                    cardLast = cardid.substring(cardid.length() - 3, cardid.length());
                                                } else {
                                                    cardLast = "未知卡号";
                                                }
                                                bankname.setText(item.getCardBank() + "(" + item.getCardType() + cardLast + ")");
                                                // The amount uses the same two-decimal format, so
                                                // 100.5 shows as "100.5元".
                                                jine.setText(decimalFormat.format(item.getMoney()) + "元");
                                                time.setText(item.getCreateTime());
                                                // Cash states "1", "2" and "3" each set their own
                                                // text, color and background; any other value leaves
                                                // the status view as it was.
                                                switch (item.getCashState()) {
                                                    case "3":
                                                        status.setText("审核失败");
                                                        status.setTextColor(getResources().getColor(R.color.red_app));
                                                        status.setBackground(getResources().getDrawable(R.drawable.bg_account_status_red));
                                                        break;
                                                    case "2":
                                                        status.setText("提现成功");
                                                        status.setTextColor(getResources().getColor(R.color.text_blue));
                                                        status.setBackground(getResources().getDrawable(R.drawable.bg_account_status_blue));
                                                        break;
                                                    case "1":
                                                        status.setText("申请中");
                                                        status.setTextColor(getResources().getColor(R.color.yellow));
                                                        status.setBackground(getResources().getDrawable(R.drawable.bg_account_status_yellow));
                                                        break;
                                                }
                                            } else {
                                                all.setVisibility(View.GONE);
                                                line.setVisibility(View.GONE);
                                            }
                                        }
                                    };
                                }
                                // Attached for every successful response; when the list is empty,
                                // these fields keep whatever an earlier response left in them.
                                rvMingxi.setLayoutManager(layoutManagerac);
                                rvMingxi.setAdapter(recycleAdapterac);
                            } else {
                                // A non-zero result code shows the server's message and leaves the
                                // records unchanged.
                                toast(accountListBean.getResultInfo());
                            }
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Loads the user's cards and chooses one. With isadd set it uses banklist[type]; otherwise it
     * takes the last card whose state is "1", and if the card label is still empty it falls back
     * to index 0. It then either chains into GetJine or dismisses the HUD, depending on isSuccess.
     */
    private void GetBankList() {
        // A new HUD is created and shown on each call and stored in the shared field, which every
        // later callback dismisses.
        hud = KProgressHUD.create(this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        OkGo.get("https://api.store.example/user/bank/card")
                .execute(new MyStringCallBack(AccountActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String canshubank = response.body().toString();
                        Log.e("====", "========" + canshubank.length());
                        try {
                            bankListBean = CommonUtils.jsonToBean(canshubank, BankListBean.class);
                            if (bankListBean.getResultCode() == 0) {
                                banklist = bankListBean.getData();
                                // A null or empty list hides the card box but keeps the "other
                                // bank" row visible, so the card screen can still be opened.
                                if (banklist != null && banklist.size() > 0) {
                                    layBank.setVisibility(View.VISIBLE);
                                    rlOtherBank.setVisibility(View.VISIBLE);
                                    // The position returned by the card screen is used directly as
                                    // an index into the fresh list.
                                    if (isadd) {
                                        CardId = banklist.get(type).getCardId();
                                        Glide.with(AccountActivity.this)
                                                .load(banklist.get(type).getCardLogo())
                                                .asBitmap().fitCenter()
                                                .into(ivLogoBank);
                                        tvBankName.setText(banklist.get(type).getCardBank());
                                        String cardid = banklist.get(type).getCardId();
                                        String cardLast;
                                        if (cardid.length() >= 6) {
                                            cardLast = cardid.substring(cardid.length() - 6, cardid.length());
                                            cardid = "************" + cardLast;
                                        } else {
                                            cardid = "未知卡号";
                                        }
                                        tvBankCard.setText(banklist.get(type).getCardType() + cardid);
                                    } else {
                                        // The loop does not stop at the first match, so states
                                        // ["1", "0", "1"] end with type 2.
                                        for (int i = 0; i < banklist.size(); i++) {
                                            if (banklist.get(i).getCardState().equals("1")) {
                                                type = i;
                                                CardId = banklist.get(i).getCardId();
                                                Glide.with(AccountActivity.this)
                                                        .load(banklist.get(i).getCardLogo())
                                                        .asBitmap().fitCenter()
                                                        .into(ivLogoBank);
                                                tvBankName.setText(banklist.get(i).getCardBank());
                                                String cardid = banklist.get(i).getCardId();
                                                String cardLast;
                                                if (cardid.length() >= 6) {
                                                    cardLast = cardid.substring(cardid.length() - 6, cardid.length());
                                                    cardid = "************" + cardLast;
                                                } else {
                                                    cardid = "未知卡号";
                                                }
                                                tvBankCard.setText(banklist.get(i).getCardType() + cardid);
                                            }
                                        }
                                        // An empty label means the loop matched no card in state
                                        // "1"; a label left over from an earlier load skips this
                                        // fallback.
                                        if (TextUtils.isEmpty(tvBankCard.getText().toString().trim())) {
                                            type = 0;
                                            CardId = banklist.get(0).getCardId();
                                            BankListBean.DataBean databean = banklist.get(0);
                                            Glide.with(AccountActivity.this).load(databean.getCardLogo()).asBitmap().fitCenter().into(ivLogoBank);
                                            tvBankName.setText(databean.getCardBank());
                                            String cardid = databean.getCardId();
                                            String cardLast;
                                            if (cardid.length() >= 6) {
                                                cardLast = cardid.substring(cardid.length() - 6, cardid.length());
                                                cardid = "************" + cardLast;
                                            } else {
                                                cardid = "未知卡号";
                                            }
                                            tvBankCard.setText(databean.getCardType() + cardid);
                                        }
                                    }

                                } else {
                                    layBank.setVisibility(View.GONE);
                                    rlOtherBank.setVisibility(View.VISIBLE);
                                }
                                // After the card screen returns, only the cards are refreshed and
                                // the HUD closes here; on the first load, GetJine continues the
                                // chain and dismisses the HUD itself.
                                if (isSuccess) {
                                    if (hud != null && hud.isShowing()) {
                                        hud.dismiss();
                                    }
                                } else {
                                    GetJine();
                                }
                            } else {
                                // A non-zero result code shows the server's message and ends the
                                // chain.
                                toast(bankListBean.getResultInfo());
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches the balance, sets allprice from totalBonus and shows it in both labels. It opens no
     * HUD of its own and dismisses the one left by its caller. It runs after the card list loads
     * and again after a successful withdrawal.
     */
    private void GetJine() {
        OkGo.get("https://api.store.example/app/agent/account")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String rel = response.body().toString();
                        Log.d(TAG, " ACCOUNT_ALL onSuccess: " + rel);
                        Log.e("=========", "=========金额" + rel);
                        try {
                            accontPriceBean = CommonUtils.jsonToBean(rel, AccontPriceBean.class);
                            if (accontPriceBean != null) {
                                if (accontPriceBean.getResultCode() == 0) {
                                    pricebean = accontPriceBean.getData();
                                    // allprice keeps the raw double for comparisons, while aprice
                                    // holds its display form, so 1234.5 shows as "1234.5".
                                    allprice = pricebean.getTotalBonus();
                                    aprice = decimalFormat.format(pricebean.getTotalBonus());
                                    tvPriceAll.setText(aprice);
                                    tvKtixianPrice.setText("可提现金额" + aprice + "元");
                                } else {
                                    // A non-zero result code shows the server's message and leaves
                                    // the balance unchanged.
                                    toast(accontPriceBean.getResultInfo());
                                }
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends the withdrawal as a JSON body with Money and CardId. On success it shows a
     * confirmation and starts GetJine; because that call runs asynchronously, the HUD is dismissed
     * right after it starts, and the balance refresh runs without the spinner.
     */
    private void PostCathOut() {
        hud = KProgressHUD.create(this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        // Money goes in as a JSON number, already rounded to two decimals by the click handler.
        JSONObject json = new JSONObject();
        try {
            json.put("Money", priceT);
            json.put("CardId", CardId);
            Log.e("========", "=======参数" + json);
            OkGo.post("https://api.store.example/user/cash/out")
                    .upJson(json)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String str = response.body().toString();
                            Log.e("========", "=======提现" + str);
                            try {
                                taxkTeamBean = CommonUtils.jsonToBean(str, TaxkTeamBean.class);
                                if (taxkTeamBean.getResultCode() == 0) {
                                    toast("提现申请已提交");
                                    // Reloads the balance so the labels and allprice reflect the
                                    // submitted withdrawal.
                                    GetJine();
                                } else {
                                    // A non-zero result code shows the server's message; the
                                    // amount field keeps its text.
                                    toast(taxkTeamBean.getResultInfo());
                                }
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    });
        } catch (JSONException e) {
            // JSONObject.put throws for NaN or infinite doubles; in that case no request is sent.
            e.printStackTrace();
        }
    }
    /**
     * Reads the user id from SPUtils, defaulting to "", and requests the income log filtered by
     * type. On a result code of 0 it sets allprice and both balance labels from SuplusMoney, the
     * same fields GetJine writes. The HUD is dismissed after parsing, whatever the result.
     */
    private void LoadIncome() {
        // The HUD is built here only if no earlier load created one; otherwise the last instance
        // is reused and shown again.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // toString is applied to the stored value, so the default "" produces an empty UserId
        // parameter.
        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        OkGo.get("https://api.store.example/console/getusercashinlog")
                .params("UserId", user_id)
                .params("IncomeType", type)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String canshu = response.body().toString();
                        Log.e("=======", "========收入明细" + canshu);
                        try {
                            MyCountBean myCountBean = CommonUtils.jsonToBean(canshu, MyCountBean.class);
                            if (myCountBean.getResultCode() == 0) {
                                databean = myCountBean.getData();
                                // Uses the same two-decimal display format as GetJine, so either
                                // response renders the balance identically.
                                aprice = decimalFormat.format(databean.getSuplusMoney());
                                allprice = databean.getSuplusMoney();
                                tvPriceAll.setText(aprice);
                                tvKtixianPrice.setText("可提现金额" + aprice + "元");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

}
