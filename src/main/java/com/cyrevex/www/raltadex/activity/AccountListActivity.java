/*
 * Shows the user's cash-out records fetched from a remote endpoint. initView registers the screen
 * with the activity manager and calls Init, which sets the title, wires a drop-down menu and
 * starts the request. On success the JSON becomes an AccountListBean. A result code of 0 with data
 * fills a RecyclerView, and a code of 0 with no data shows the empty layout. Any other code shows
 * the server's message as a toast. A progress dialog is shown before the request and dismissed on
 * success, on a parse failure and on a network error.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AccountListBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing cash-out records, with a back button and a drop-down menu for moving to other
 * screens.
 */
@Deprecated
public class AccountListActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.lay_null)
    LinearLayout layNull;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    /**
     * Created in Init and shown anchored under the drop-down arrow icon.
     */
    private DropMenu dropMenu;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Shows the drop-down arrow, which stays hidden on other screens. It then builds the menu
     * before requesting the records, so the menu exists before any click can reach it.
     */
    private void Init() {
        tvTitle.setText("提现明细");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra "data" set to 0, and position 1 opens
                // MessageActivity. Other positions open nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(AccountListActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(AccountListActivity.this, MessageActivity.class));
                        break;
                }
                // The menu closes after every click, whatever the position.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        GetAccountList();

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_list;
    }

    /**
     * Binds the annotated view fields to this activity's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    /**
     * Created on the first request and then reused, so repeated loads show the same progress
     * dialog.
     */
    private KProgressHUD hud;
    private AccountListBean accountListBean;
    /**
     * Replaced by the response's data list on each successful load.
     */
    List<AccountListBean.DataBean> accountlist = new ArrayList<>();
    LinearLayoutManager layoutManagerac;
    BaseQuickRecycleAdapter<AccountListBean.DataBean> recycleAdapterac;

    /**
     * Sends a GET for the cash-out list and fills the screen from the reply. The request callback
     * runs the parsing and view updates.
     */
    private void GetAccountList() {
        // The dialog is built only once; later calls only show it again.
        if (null == hud) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        OkGo.<String>get("http://api.shop.example/user/cash/out").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The base callback runs first, before this screen parses the body.
                super.onSuccess(response);
                String s = response.body().toString();
                Log.e("===", "========流水" + s);
                try {
                    // The whole parse-and-bind step sits in the try, so a malformed body still
                    // falls through to dismiss the dialog.
                    accountListBean = CommonUtils.jsonToBean(s, AccountListBean.class);
                    // A result code of 0 means the request succeeded, and only then is the data
                    // read.
                    if (accountListBean.getResultCode() == 0) {

                        accountlist = accountListBean.getData();
                        // A null or empty list shows the empty-state layout and hides the list.
                        if (null != accountlist && accountlist.size() > 0) {
                            rvAccount.setVisibility(View.VISIBLE);
                            layNull.setVisibility(View.GONE);
                            layoutManagerac = new LinearLayoutManager(mContext);
                            // A new layout manager and adapter are created on each successful
                            // load, so the list shows only the latest data.
                            recycleAdapterac = new BaseQuickRecycleAdapter<AccountListBean.DataBean>(R.layout.item_account_list,
                                    accountlist) {
                                @Override
                                protected void convert(BaseViewHolder holder, AccountListBean.DataBean itemData, int position) {
                                    TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
                                    TextView tv_jine = holder.getView(R.id.tv_jine);
                                    TextView tv_time = holder.getView(R.id.tv_time);
                                    TextView tv_status = holder.getView(R.id.tv_status);
                                    String cardId = itemData.getCardId();
                                    String substring = "未知卡号";
                                    // A card id of at least four characters shows its last three
                                    // characters, e.g. "62221234" gives "234". Shorter ids show
                                    // the fallback label.
                                    if (cardId.length() >= 4) {
                                        substring = cardId.substring(cardId.length() - 3, cardId.length());
                                    }
                                    tv_bank_name.setText(itemData.getCardBank() + "(" + itemData.getCardType() + substring + ")");
                                    // Formats the amount with two decimals, e.g. 12.5 becomes
                                    // "12.50", and the currency sign is appended after it.
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    tv_jine.setText(df.format(itemData.getMoney()) + "元");
                                    tv_time.setText(itemData.getCreateTime());

                                    // The cash state picks the label, text colour and background:
                                    // "1" means applying (yellow), "2" means paid out (blue), "3"
                                    // means review failed (red). Any other value sets none of
                                    // these.
                                    switch (itemData.getCashState()) {
                                        case "1":
                                            tv_status.setText("申请中");
                                            tv_status.setTextColor(getResources().getColor(R.color.yellow));
                                            tv_status.setBackground(getResources().getDrawable(R.drawable.bg_account_status_yellow));
                                            break;
                                        case "2":
                                            tv_status.setText("提现成功");
                                            tv_status.setTextColor(getResources().getColor(R.color.text_blue));
                                            tv_status.setBackground(getResources().getDrawable(R.drawable.bg_account_status_blue));
                                            break;
                                        case "3":
                                            tv_status.setText("审核失败");
                                            tv_status.setTextColor(getResources().getColor(R.color.red_app));
                                            tv_status.setBackground(getResources().getDrawable(R.drawable.bg_account_status_red));
                                            break;
                                    }
                                }
                            };
                            rvAccount.setLayoutManager(layoutManagerac);
                            rvAccount.setAdapter(recycleAdapterac);

                        } else {
                            rvAccount.setVisibility(View.GONE);
                            layNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero result code shows the server's resultInfo text as a toast.
                        toast(accountListBean.getResultInfo());
                    }
                    // The dialog is dismissed on every path through success, once the list or
                    // error is shown.
                    if (null != hud && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    // A parse or binding failure is only printed. The screen stays as it was, and
                    // only the dialog is closed.
                    e.printStackTrace();
                    if (null != hud && hud.isShowing()) {
                        hud.dismiss();
                    }
                }

            }

            // A network or HTTP error closes the dialog after the base callback runs, and the list
            // is left unchanged.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });

    }


}
