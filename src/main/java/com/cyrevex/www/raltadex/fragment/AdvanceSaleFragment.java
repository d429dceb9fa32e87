/*
 * Shows a pull-to-refresh list of presale orders for one presale state, chosen through the
 * fragment's "type" argument. onViewCreated turns that argument into the PresellState query value.
 * onStart and each pull-down then fetch the orders over HTTP, and a successful response replaces
 * the adapter's rows. Each row shows the store, price, tax tag and a button that depends on the
 * state. It also holds a nested product list, a chat shortcut that opens a chat room, and a
 * countdown built from day and hour strings.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AdvanceSaleDetailActivity;
import com.cyrevex.www.raltadex.bean.SaleOrderBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Value of the TYPE argument, expected to be 1 to 4.
     */
    private int state;
    /**
     * Argument key the creator must set for onViewCreated to read.
     */
    public static String TYPE = "type";
    private List<SaleOrderBean.DataBean.OrdersBean> list;
    /**
     * Sent as the PresellState parameter. It stays empty when the argument is outside 1 to 4, so
     * the request then carries an empty filter.
     */
    private String presellState = "";
    private OrderAdapter02 orderAdapter02;

    public AdvanceSaleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advancesale_fragment, container, false);
        // Binding must come before initRecyclerView, which uses the bound rv and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Maps tab type to server state: 1→"2", 2→"0", 3→"1", 4→"-1". onViewCreated runs before
        // onStart, so the first request already carries the mapped value. getArguments must not be
        // null.
        state = getArguments().getInt(TYPE);
        if(state == 1){
            presellState = "2";
        }else if (state == 2){
            presellState = "0";
        }else if (state == 3){
            presellState = "1";
        }else if (state == 4){
            presellState = "-1";
        }
    }

    private void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled; every request reloads the whole list, with no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initNetData();
            }
        });
        list = new ArrayList<>();

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        orderAdapter02 = new OrderAdapter02(R.layout.recy_advance_sale);
        rv.setAdapter(orderAdapter02);
        // The empty layout shows whenever the adapter has no rows, including before the first
        // response arrives.
        orderAdapter02.setEmptyView(R.layout.list_empty_view, rv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rv and refreshLayout to null, which is why onFinish checks refreshLayout
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the detail or chat screen refreshes the list.
        initNetData();
    }

    private void initNetData() {
        // The presale state is the only variable parameter; the other three are fixed for every
        // tab.
        GetRequest<String> request = OkGo.<String>get("http://mallapi.store.example/app/make/order")
                .params("PresellState",presellState)
                .params("GoodsKind","1")
                .params("CategoryAId","002")
                .params("GoodsKindSearch","1");
        request.execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String json = response.body().toString();
                Log.e("======", "=======预售列表" + json);
                Gson gson = new Gson();
                SaleOrderBean saleOrderBean = gson.fromJson(json, SaleOrderBean.class);
                // Rows are replaced only when resultCode is 0; any other code leaves the previous
                // rows on screen.
                if (saleOrderBean.getResultCode() == 0) {
                    list.clear();
                    orderAdapter02.setNewData(saleOrderBean.getData().getOrders());
                }
            }

            @Override
            public void onFinish() {
                // The response can arrive after onDestroyView has cleared the binding, so the
                // layout may already be null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    class OrderAdapter extends CommonAdapter<SaleOrderBean.DataBean.OrdersBean> {


        public OrderAdapter(Context context, int layoutId, List<SaleOrderBean.DataBean.OrdersBean> datas) {
            super(context, layoutId, datas);
        }


        @Override
        protected void convert(ViewHolder holder, SaleOrderBean.DataBean.OrdersBean item, int position) {

        }
    }

    /**
     * Binds one order per row, using the first product for the count, state and countdown.
     */
    class OrderAdapter02 extends BaseQuickAdapter<SaleOrderBean.DataBean.OrdersBean, BaseViewHolder> {
        public OrderAdapter02(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleOrderBean.DataBean.OrdersBean item) {
            // Keeps this holder from being reused for another order, so the countdown and
            // listeners attached below stay with this row.
            helper.setIsRecyclable(false);
            final CountdownView countdownView = (CountdownView) helper.getView(R.id.cv_time);
            RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
            LinearLayout ll_chat = (LinearLayout) helper.getView(R.id.ll_chat);
            LinearLayout ll_pay = (LinearLayout) helper.getView(R.id.ll_pay);
            TextView tv_sale_type = (TextView) helper.getView(R.id.tv_sale_type);
            TextView tv_order_type = (TextView) helper.getView(R.id.tv_order_type);
            TextView tv_price = (TextView) helper.getView(R.id.tv_price);
            ImageView iv_smart_icon = (ImageView) helper.getView(R.id.iv_smart_icon);
            ImageView im_sale_type = (ImageView) helper.getView(R.id.im_sale_type);
            TextView tv_order_num = (TextView) helper.getView(R.id.tv_order_num);
            TextView tv_count = (TextView) helper.getView(R.id.tv_count);
            TextView tv_button = (TextView) helper.getView(R.id.tv_button);
            TextView tv_tax = (TextView) helper.getView(R.id.tv_tax);
            TextView tv_tax_title = (TextView) helper.getView(R.id.tv_tax_tag);
            // The tag is hidden only for "0" and uses INVISIBLE, so the layout keeps its space.
            if(item.getIsIncludeTax().equals("0")){
                tv_tax_title.setVisibility(View.INVISIBLE);
            }else{
                tv_tax_title.setVisibility(View.VISIBLE);
            }
            LinearLayout ll_bottom = (LinearLayout) helper.getView(R.id.ll_bottom);

            tv_tax.setText(item.getGoodsAddValue());

            // An order with no products leaves the count, state, price, order number, chat,
            // product list and countdown unset for that row.
            if (item.getProductList() == null || item.getProductList().size() == 0) {
                return;
            }
            tv_count.setText("共" + item.getProductList().get(0).getGoodsNumber() + "件商品 合计：");
            tv_order_type.setText(item.getStoreName());
            Glide.with(getActivity()).load(item.getStorePhoto()).centerCrop().into(iv_smart_icon);

            // The state comes from the first product. "0" hides the bottom bar. "1" and "-1" show
            // it with a pay or refund button whose click only opens an informational alert. Any
            // other value leaves the label and bar as the layout defines them.
            String presellState = item.getProductList().get(0).getPresellState();
            if (presellState.equals("0")) {
                tv_sale_type.setText("预售中");
                ll_bottom.setVisibility(View.INVISIBLE);
            } else if (presellState.equals("1")) {
                ll_bottom.setVisibility(View.VISIBLE);
                tv_sale_type.setText("预售成功");
                tv_button.setText("付预付款");
                //去付预付款
                ll_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUIUtils.showAlert(getActivity(), "提示", "请到我的订单-待付款-付预付款", "", "", "知道了", "", true, true, true,
                                new DialogUIListener() {
                                    @Override
                                    public void onPositive() {
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show();
                    }
                });

            } else if (presellState.equals("-1")) {
                ll_bottom.setVisibility(View.VISIBLE);
                tv_sale_type.setText("预售失败");
                tv_button.setText("退款");
                ll_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUIUtils.showAlert(getActivity(), "提示", "我们会在5个工作日原路退回你的订金", "", "", "知道了", "", true, true, true,
                                new DialogUIListener() {
                                    @Override
                                    public void onPositive() {
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show();
                    }
                });


            }
            // Formats the contract amount with the price string resource.
            tv_price.setText(String.format(getString(R.string.price), item.getContractAmount()));
            tv_order_num.setText(item.getContractNo());
            //聊天
            ll_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a one-member list for the stored user, with client id "user/" plus
                    // the id and user type "0". It saves that list under the same id and then
                    // opens the chat room with that id as ChatroomId.
                    String clientId = SPUtils.get(JMRTCInternalUse.getApplicationContext(), "user_id", "").toString();
                    Members members = new Members();
                    members.setUserId("");
                    members.setClientID("user/" + clientId);
                    members.setAvatar("");
                    members.setPhoneNumber("");
                    members.setUserType("0");
                    ArrayList<Members> list = new ArrayList<Members>() {{
                        add(members);
                    }};
                    ChatDBManager.getInstance().putChatListItem(clientId, list, null);
                    startActivity(new Intent(getActivity(), ChatRoomActivity.class)
                            .putExtra("ChatroomId", clientId)
                            .putExtra("type", "0")
                            .putExtra("bid", "")
                            .putExtra("title", ""));
                }
            });


            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Nested scrolling is turned off so the product list does not capture scrolling inside
            // the outer order list.
            rv.setNestedScrollingEnabled(false);

            rv.setAdapter(new CommonAdapter<SaleOrderBean.DataBean.OrdersBean.ProductListBean>(getContext(), R.layout.recy_item_advance02, item.getProductList()) {
                @Override
                protected void convert(ViewHolder holder, SaleOrderBean.DataBean.OrdersBean.ProductListBean product, int position) {
                    //商品
                    LinearLayout ll_item = holder.getView(R.id.ll_item);
                    ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), AdvanceSaleDetailActivity.class);
                            // Clicking any product opens the detail screen with the whole order,
                            // not only that product.
                            intent.putExtra("Order", item);
                            startActivity(intent);
                        }
                    });
                    TextView tv_count = holder.getView(R.id.tv_count);
                    tv_count.setText("X" + product.getGoodsNumber());
                    TextView tv_item_name = holder.getView(R.id.tv_name);
                    tv_item_name.setText(product.getGoodsTitle());
                    TextView tv_item_desc = holder.getView(R.id.tv_desc);
                    tv_item_desc.setText(product.getGoodsExplain());

                    ImageView iv_goods = (ImageView) holder.getView(R.id.iv_goods);
                    // The photo field holds a serialized list; only its first entry is loaded, and
                    // an empty string skips loading.
                    if (!product.getGoodsSeriesPhotos().equals("")) {
                        List<String> photoList = CommonUtils.paraeFromStringToList(product.getGoodsSeriesPhotos(), String.class);
                        Glide.with(getActivity()).load(photoList.get(0)).centerCrop().into(iv_goods);
                    }
                }
            });

            // Ticks are posted to the view so the text is updated on its thread.
            countdownView.setTimeStep(new CountdownView.TimeStep() {
                @Override
                public void step(final String show) {
                    countdownView.post(new Runnable() {
                        @Override
                        public void run() {
                            countdownView.setText(show);
                        }
                    });
                }

                @Override
                public void over() {

                }
            });

            String day = item.getProductList().get(0).getDay();
            String hour = item.getProductList().get(0).getHour();

            // With neither value present the row returns early and the countdown text stays as the
            // layout sets it.
            if (TextUtils.isEmpty(day) && TextUtils.isEmpty(hour)) {
                return;
            }
            // remaining time in milliseconds from days and "hh:mm:ss"
            long time = 0;
            if (!TextUtils.isEmpty(day))

            {
                time += Long.parseLong(day) * 24 * 60 * 60 * 1000;
            }
            if (!TextUtils.isEmpty(hour)) {
                String[] results = hour.split(":");
                if (results.length == 3) {
                    time += Long.parseLong(results[0]) * 60 * 60 * 1000;
                    time += Long.parseLong(results[1]) * 60 * 1000;
                    time += Long.parseLong(results[2]) * 1000;
                }

            }
            // Anything of one second or less shows a zeroed display instead of starting the
            // countdown.
            if (time > 1000) {
                countdownView.setTimeStep(new CountdownView.TimeStep() {
                    @Override
                    public void step(final String show) {
                        countdownView.post(new Runnable() {
                            @Override
                            public void run() {
                                countdownView.setText(show);
                            }
                        });
                    }

                    @Override
                    public void over() {

                    }
                });
                countdownView.start(time);
            } else {
                countdownView.setText("0天:00:00:00");
            }

        }


    }
}
