/*
 * Shows the shipping details of one shipment: initView registers the screen with the app-wide
 * activity manager and calls initData, which takes the shipment number from the launching intent
 * and requests that shipment from the server. The network callback turns the response into a
 * LogisticsDetailsBean and calls setData, which fills the plate and phone labels and builds the
 * goods list. The list gets an empty first entry that serves as a header row. The back button and
 * onDestroy both remove the screen through the same manager.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.LogisticsDetailsBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.json.JSONObject;

public class LogisticsDetailsActivity extends BaseActivity {
    private static final String TAG = "LogisticsDetails";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.logistics_rv)
    RecyclerView logisticsRv;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.activity_logistics_details)
    LinearLayout activityLogisticsDetails;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Assigned only in the successful network callback, and setData reads it, so setData must not
     * be called before a response has arrived.
     */
    private LogisticsDetailsBean logisticsDetailsBean;
    private String shippingNo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("发货详情");

        initData();
    }

    private void initData()
    {
        // The same extra "shippingNo" is used twice: in the request path, and as the key under
        // Data that holds this shipment's object.
        shippingNo = getIntent().getStringExtra("shippingNo");
        OkGo.<String>get("http://mallapi.shop.example/user/contract/shipdetail/"+shippingNo).execute(new MyStringCallBack(LogisticsDetailsActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body().toString();
                Log.d(TAG, "onSuccess: "+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int resultCode = jsonObject.getInt("ResultCode");
                    // A ResultCode of 0 means success; any other code shows the server's
                    // ResultInfo as a toast. Malformed JSON, a missing key or a failure in setData
                    // falls into the catch and shows a generic error toast.
                    if (resultCode == 0){
                        JSONObject dataObject = jsonObject.getJSONObject("Data");
                        // Data is keyed by shipment number. For example, with shippingNo "S1" and
                        // Data {"S1": {...}}, only the inner object is converted to the bean.
                        logisticsDetailsBean = CommonUtils.jsonToBean(dataObject.getJSONObject(shippingNo).toString(), LogisticsDetailsBean.class);
                        setData();
                    }else {
                        toast(jsonObject.getString("ResultInfo"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    toast("JSONException---服务器返回数据错误");
                }
            }
        });


    }

    private void setData()
    {
        tvCartNum.setText(logisticsDetailsBean.getShippingPlate());
        tvTel.setText(logisticsDetailsBean.getShippingPhone());
        final List<LogisticsDetailsBean.GoodsBean> goods = logisticsDetailsBean.getGoods();
        logisticsRv.setLayoutManager(new LinearLayoutManager(this));
        // placeholder entry for the list header row
        LogisticsDetailsBean.GoodsBean goodsBean=new LogisticsDetailsBean.GoodsBean();
        // Inserting at index 0 moves the real goods to positions 1 to n, which is why convert
        // binds text only when position > 0 and the header row keeps its layout's static text.
        goods.add(0, goodsBean);
        logisticsRv.setAdapter(new CommonAdapter<LogisticsDetailsBean.GoodsBean>(this, R.layout.logistics_detais_item, goods) {
            @Override
            protected void convert(ViewHolder holder, LogisticsDetailsBean.GoodsBean goodsBean, int position) {
                if (position>0)
                {
                    holder.setText(R.id.tv_model,goodsBean.getGoodsReName());
                    holder.setText(R.id.tv_number,goodsBean.getShippingNumber()+"件");
                }
                // The separator is hidden only on the last row. With two goods plus the header,
                // size is 3, so position 2 gets GONE and positions 0 and 1 keep their lines.
                holder.getView(R.id.view_line).setVisibility(position==goods.size()-1? View.GONE:View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        AppManger.getAppManager().finishActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManger.getAppManager().finishActivity(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistics_details;
    }
}
