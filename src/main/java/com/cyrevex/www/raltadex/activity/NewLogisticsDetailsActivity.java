/*
 * Loads the shipping records for one contract and shows them as a header total plus a list of
 * shipments, each with its own nested list of goods. LoadLogistics reads the contract number from
 * the launching Intent, sends a GET request and, on a result code of 0, fills the header text and
 * builds the outer adapter, whose row binding builds a separate adapter for that shipment's goods.
 * A KProgressHUD is shown before the request and dismissed on success or error. A drop-down menu
 * behind the arrow icon opens the main screen, or the message screen (login first when no phone
 * number is stored).
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.cyrevex.www.raltadex.bean.NewLogisticsDetailBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewLogisticsDetailsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    /**
     * Read from the "ContractNo" extra in LoadLogistics and sent unchanged as the query parameter
     * of the same name.
     */
    private String ContractNo = "";
    private LinearLayoutManager layoutManager;
    private KProgressHUD hud;
    private BaseQuickRecycleAdapter<NewLogisticsDetailBean.DataBean> recycleAdapter;
    private NewLogisticsDetailBean logisticsDetailBean;
    private List<NewLogisticsDetailBean.DataBean> dataBeanList = new ArrayList<>();
    private DropMenu dropMenu;
    /**
     * Read from the "ContractQuantity" extra, defaulting to 0 when absent; the header shows the
     * quantity returned by the server instead.
     */
    private int ContractQuantity = 0;
    /**
     * Running total of shipped pieces: reset to 0 and summed over all goods on each successful
     * response, and also increased by each row's count whenever a row is bound.
     */
    private int sendCount = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_logistics_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }


    /**
     * Starts the network load before the menu exists; the menu is only reached through a click on
     * the arrow icon.
     */
    private void Init() {
        tvTitle.setText("物流详情");
        LoadLogistics();
        ivXiala.setVisibility(View.VISIBLE);

        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra "data" set to 0; position 1 opens the
                // message screen; any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        // An empty stored "user_phone" value (default "") routes to LoginActivity
                        // instead of MessageActivity.
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(NewLogisticsDetailsActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                // Anchors the pop-up menu to the arrow icon that was tapped.
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    private void LoadLogistics() {
        // The HUD is built once and reused, so repeated loads do not stack new dialogs.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // A missing extra gives 0 here, and getStringExtra gives null for a missing contract
        // number.
        ContractQuantity = getIntent().getIntExtra("ContractQuantity", 0);
        ContractNo = getIntent().getStringExtra("ContractNo");
        Log.e("======", "========ContractNo" + ContractNo);

        // The response body arrives as a plain string and is parsed by hand in onSuccess.
        OkGo.<String>get("http://mallapi.example/app/make/shipping/detail")
                .params("ContractNo", ContractNo)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String s = response.body().toString();
                        Log.e("=====", "========物流详情" + s);
                        try {
                            logisticsDetailBean = CommonUtils.jsonToBean(s, NewLogisticsDetailBean.class);
                            // Any result code other than 0 skips the list and shows the server's
                            // resultInfo as a toast.
                            if (logisticsDetailBean.getResultCode() == 0) {
                                dataBeanList = logisticsDetailBean.getData();
                                // A null or empty data list leaves the RecyclerView without an
                                // adapter and the header text as it was.
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    // Sums shippingNumber over every goods entry of every
                                    // shipment; for shipments with goods 3+2 and 5, and one with
                                    // null goods, the total is 10.
                                    sendCount = 0;
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        // a shipment may come without goods
                                        if (dataBeanList.get(i).getGoods() == null) {
                                            continue;
                                        }
                                        for (int j = 0; j < dataBeanList.get(i).getGoods().size(); j++) {
                                            sendCount = sendCount + dataBeanList.get(i).getGoods().get(j).getShippingNumber();
                                        }
                                    }
                                    // Clears the header, then appends plain and coloured spans;
                                    // both figures come from the first shipment: its
                                    // ContractQuantity in blue and its ShipNum in red.
                                    tvAllCount.setText("");
                                    tvAllCount.append("共计 ");
                                    tvAllCount.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(dataBeanList.get(0).getContractQuantity() + "", getResources().getColor(R.color.text_blue), 1.0f));
                                    tvAllCount.append(" 件商品，已发货" + " ");
                                    tvAllCount.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(dataBeanList.get(0).getShipNum() + "", getResources().getColor(R.color.red_app), 1.0f));
                                    tvAllCount.append(" 件");

                                    layoutManager = new LinearLayoutManager(NewLogisticsDetailsActivity.this);
                                    recycleAdapter =
                                            new BaseQuickRecycleAdapter<NewLogisticsDetailBean.DataBean>(R.layout.item_logistics_detail, dataBeanList) {
                                                @Override
                                                protected void convert(BaseViewHolder helper, NewLogisticsDetailBean.DataBean item, int position) {
                                                    TextView tv_time = helper.getView(R.id.tv_time);
                                                    TextView tv_count = helper.getView(R.id.tv_count);
                                                    TextView tv_number = helper.getView(R.id.tv_number);
                                                    TextView tv_car_number = helper.getView(R.id.tv_car_number);
                                                    RecyclerView rv_goods = helper.getView(R.id.rv_goods);
                                                    String shippingDate = item.getShippingDate();
                                                    // Keeps only the first 10 characters of longer date
                                                    // strings, so a 19-character timestamp shows just
                                                    // its date part; shorter strings are shown whole.
                                                    tv_time.setText(shippingDate.length() > 10 ? shippingDate.substring(0, 10) : shippingDate);

                                                    int count;
                                                    // A row's count is the sum of its goods'
                                                    // shippingNumber values, e.g. 4 and 6 give 10; null
                                                    // goods give 0 and no nested list is set up.
                                                    if (item.getGoods() != null) {
                                                        count = 0;
                                                        for (int i = 0; i < item.getGoods().size(); i++) {
                                                            count = count + item.getGoods().get(i).getShippingNumber();
                                                        }
                                                        sendCount = sendCount + count;
                                                        // Each bound row gets its own layout manager and
                                                        // goods adapter, so a recycled view has its nested
                                                        // list replaced rather than appended to.
                                                        LinearLayoutManager goodsManager = new LinearLayoutManager(NewLogisticsDetailsActivity.this);
                                                        BaseQuickRecycleAdapter goodsAdapter = new BaseQuickRecycleAdapter<NewLogisticsDetailBean.DataBean.GoodsBean>(R.layout.item_logistics_goods, item.getGoods()) {
                                                            @Override
                                                            protected void convert(BaseViewHolder helper, NewLogisticsDetailBean.DataBean.GoodsBean item, int position) {
                                                                TextView tv_name = helper.getView(R.id.tv_name);
                                                                TextView tv_count = helper.getView(R.id.tv_count);
                                                                tv_name.setText(item.getGoodsReName());
                                                                tv_count.setText(item.getShippingNumber() + "件");
                                                            }
                                                        };
                                                        rv_goods.setLayoutManager(goodsManager);
                                                        rv_goods.setAdapter(goodsAdapter);
                                                    } else {
                                                        count = 0;
                                                    }
                                                    tv_count.setText("已发数量: " + count + "件");
                                                    tv_number.setText("物流单号: " + item.getLogisticsBillNo());
                                                    // Plate and phone share one line; a null value is
                                                    // printed as the text "null" by string
                                                    // concatenation.
                                                    tv_car_number.setText("车牌号码: " + item.getShippingPlate() + "     联系电话: " + item.getShippingPhone());

                                                }
                                            };

                                    rvLogistics.setLayoutManager(layoutManager);
                                    rvLogistics.setAdapter(recycleAdapter);
                                }
                            } else {
                                toast(logisticsDetailBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or list setup is only printed; the screen
                            // keeps whatever it showed before.
                            e.printStackTrace();
                        }
                        //当成功时
                        if (hud != null && hud.isShowing()) {
                            // This sits outside the try block, so the HUD closes even when parsing
                            // throws.
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //当失败时
                        if (hud != null && hud.isShowing()) {
                            // On a failed request the HUD is closed and nothing else on the screen
                            // changes.
                            hud.dismiss();
                        }
                    }


                });

    }

}
