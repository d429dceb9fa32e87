/*
 * Fetches the product series of the category passed in the "from" extra and shows them in a
 * two-column grid. The network callback forwards the raw body to a handler as message 200, and the
 * handler callback parses it, builds the grid and wires up item clicks. Tapping any item but the
 * last opens CommodityDetailActivity with that item's ParamValue as CategoryId, and the last
 * position opens IMActivity. onDestroy drops queued messages and cancels requests tagged with this
 * activity.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.ProductAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyItemClickListener;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.ProductListModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.DividerGridItemDecoration;

import java.util.List;

public class ProductListActivity extends BaseActivity {

    private static final String TAG = "ProductListActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.product_rv)
    RecyclerView productRv;
    @BindView(R.id.activity_product_list)
    LinearLayout activityProductList;

    /**
     * Handles message 200. On ResultCode 0 it stores the list, sets up the grid and attaches the
     * adapter with the click listener. A null parse result or another code shows a server-error
     * toast, and exceptions are only logged.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    String o = msg.obj.toString();
                    Log.d(TAG, "handleMessage: " + o);

                    try {
                        ProductListModel goodsDetailsBean = CommonUtils.jsonToBean(o, ProductListModel.class);
                        if (goodsDetailsBean != null && goodsDetailsBean.getResultCode() == 0) {
                            data = goodsDetailsBean.getData();
                            GridLayoutManager layoutManager = new GridLayoutManager(ProductListActivity.this, 2);
                            productRv.setLayoutManager(layoutManager);
                            // Gap between grid cells, given as 6dp and converted to pixels for
                            // this device.
                            int spacingInPixels = CommonUtils.dip2px(getApplicationContext(), 6);
                            productRv.addItemDecoration(new DividerGridItemDecoration(ProductListActivity.this, spacingInPixels));
                            productRv.setItemAnimator(new DefaultItemAnimator());
                            productAdapter = new ProductAdapter(ProductListActivity.this, data);
                            productRv.setAdapter(productAdapter);
                            productAdapter.setMyItemClickListener(myItemClickListener);
                        } else {
                            CommonUtils.showToast(ProductListActivity.this, "服务器异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            return true;
        }
    };
    private AppManger appManager;
    private List<ProductListModel.DataBean> data;
    private Handler handler = new WeakRefHander(callback);
    private ProductAdapter productAdapter;
    private String categoryId;
    /**
     * Positions below itemCount - 1 index into data. For example, with an item count of 5,
     * positions 0 to 3 open the detail screen (so data needs at least 4 entries) and position 4
     * opens IMActivity.
     */
    private MyItemClickListener myItemClickListener = new MyItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (productAdapter != null) {
                int itemCount = productAdapter.getItemCount();
                if (position < itemCount - 1) {
                    Intent intent = new Intent(ProductListActivity.this, CommodityDetailActivity.class);
                    ProductListModel.DataBean goodsDetailsBean = data.get(position);
                    String paramValue = goodsDetailsBean.getParamValue();
                    // The item's ParamValue is passed under the key CategoryId.
                    intent.putExtra("CategoryId", paramValue);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(ProductListActivity.this, IMActivity.class));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        initData();
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
    }

    private void initData() {
        // The category arrives under the extra key from and is sent as the CategoryId query
        // parameter.
        categoryId = getIntent().getStringExtra("from");
        OkGo.<String>get("http://api.store.example/shopping/good/seriescode")
                .tag(this)
                .params("CategoryId", categoryId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is handed to the handler rather than parsed here; parsing and
                        // view setup happen in callback.
                        Message message = Message.obtain();
                        message.what = 200;
                        message.obj = response.body().toString();
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void initView() {
        tvTitle.setText("智造下单");
        viewLine.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.img_back, R.id.img_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.img_information:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and then nulling the handler keeps callback from running after
        // destruction; cancelTag cancels the request tagged in initData.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        OkGo.getInstance().cancelTag(this);
        // If AppManger still reports a ProductListActivity as the current activity, its
        // no-argument finishActivity is called as well.
        Activity activity = appManager.currentActivity();
        if (activity instanceof ProductListActivity) {
            Log.d(TAG, "onDestroy: ");
            appManager.finishActivity();
        }


    }
}
