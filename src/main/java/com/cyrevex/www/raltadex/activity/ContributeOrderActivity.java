/*
 * Lists the user's contribution entries for one group. The group id from the intent is sent as a
 * query parameter, the JSON reply is parsed into ContributeOrderBean, and each entry becomes a row
 * showing its contract number, time and amount. A progress HUD covers the request from onStart
 * until success or error. The screen switches between the list and an empty-state layout: missing
 * or empty data and any parsing failure show the empty layout. A non-zero result code shows the
 * server's message as a toast and leaves visibility unchanged.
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
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.ContributeOrderBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ContributeOrderActivity extends BaseActivity {

    private static final String TAG = "ContributeOrderActivity";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.contribute_rv)
    RecyclerView contributeRv;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private DropMenu dropMenu;
    /**
     * Created in onStart for each request and dismissed in onSuccess or onError. The null and
     * isShowing checks cover a callback arriving when no HUD is showing.
     */
    private KProgressHUD hud;

    LinearLayoutManager linearLayoutManager;

    BaseQuickRecycleAdapter<ContributeOrderBean.DataBean> recycleAdapter;
    /**
     * Replaced by the parsed list on each successful load, and the new adapter is built over that
     * list.
     */
    List<ContributeOrderBean.DataBean> dataBeen = new ArrayList<>();
    private String groupId;
    @BindView(R.id.lay_null)
    LinearLayout layNull;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        // Read before loadOrderContributeInfo, which sends it as the GroupId request parameter.
        groupId = getIntent().getStringExtra("GroupId");
        tvTitle.setText("我的贡献明细");
        ivXiala.setVisibility(View.VISIBLE);

        // Drop menu anchored to ivXiala. Position 0 opens the main screen with data extra 0,
        // position 1 opens messages, and every click closes the menu.
        dropMenu = new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(ContributeOrderActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(ContributeOrderActivity.this, MessageActivity.class));
                        break;
                    default:
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The single load for this screen. Nothing reloads it later.
        loadOrderContributeInfo();
    }

    /**
     * 贡献明细
     */
    private void loadOrderContributeInfo() {
        OkGo.<String>get("http://mallapi.vendor.example/user/group/contract")
                .params("GroupId",groupId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD appears as soon as the request starts. Both outcome callbacks
                        // dismiss it.
                        hud = KProgressHUD.create(ContributeOrderActivity.this)
                                .setLabel("加载中..")
                                .setMaxProgress(100)
                                .show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        String json = response.body().toString();
                        Log.d(TAG, "onSuccess: " + json);
                        try {
                            // Any exception from parsing, or from the list setup below, lands in
                            // the catch, which shows the empty layout instead of the list.
                            contributeOrderBean = CommonUtils.jsonToBean(json, ContributeOrderBean.class);
                            // Result code 0 means success. Any other code shows resultInfo as a
                            // toast without touching the list or the empty layout.
                            if (contributeOrderBean.getResultCode() == 0){
                                dataBeen=contributeOrderBean.getData();
                                // A null list and an empty list both show the empty layout and
                                // hide the list.
                                if (dataBeen==null||dataBeen.size() <= 0) {
                                    layNull.setVisibility(View.VISIBLE);
                                    contributeRv.setVisibility(View.GONE);
                                } else {
                                    layNull.setVisibility(View.GONE);
                                    contributeRv.setVisibility(View.VISIBLE);
                                    linearLayoutManager = new LinearLayoutManager(mContext);
                                    // A new layout manager and adapter are created on every
                                    // successful load rather than updating an existing adapter.
                                    recycleAdapter = new BaseQuickRecycleAdapter<ContributeOrderBean.DataBean>(R.layout.contribute_item, dataBeen) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, ContributeOrderBean.DataBean data, int pos) {
                                            TextView orderNumberTv = holder.getView(R.id.tv_order_number);
                                            TextView timeTv = holder.getView(R.id.tv_time);
                                            TextView moneyTv = holder.getView(R.id.tv_money);
                                            orderNumberTv.setText("订单: " + data.getContractNo());
                                            timeTv.setText(data.getAddWhen());
                                            // The "0.00" pattern always gives two decimals: an
                                            // amount of 12.5 shows as +12.50元, and 3 shows as
                                            // +3.00元.
                                            moneyTv.setText("+" + new DecimalFormat("0.00").format(data.getContractAmount()) + "元");
                                        }
                                    };
                                    contributeRv.setLayoutManager(linearLayoutManager);
                                    contributeRv.setAdapter(recycleAdapter);
                                }
                            } else {
                                toast(contributeOrderBean.getResultInfo());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            layNull.setVisibility(View.VISIBLE);
                            contributeRv.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the HUD is closed on error. The list and the empty layout keep
                        // their current visibility.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    /**
     * Most recently parsed reply, assigned in onSuccess before its result code is checked.
     */
    private ContributeOrderBean contributeOrderBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManger.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back is routed through AppManger, the same call onDestroy makes.
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class's onCreate, which is where the layout
        // from getContentLayoutId comes in.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contribute;
    }
}
