/*
 * Shows the business categories fetched from the server as a grid, lets the user pick one, and
 * enters the main screen as a guest with that choice saved through SPUtils. initView starts the
 * fetch and, if a user phone number is stored, first switches the stored state to guest. The fetch
 * callback builds a three-column grid in which each cell also lists its sub-categories. The
 * cbposition field marks the selected cell. Binding that cell copies its id and name into
 * categoryId and categoryname, which the enter button then reads. The refresh text runs the fetch
 * again after a failure.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyrevex.www.raltadex.bean.TouristsCategoryBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MqttAndroidManager;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;

public class TouristsCategoryActivity extends BaseActivity {


    /**
     * Grid of top-level categories; it is shown on a successful load and hidden behind layRefresh
     * on any failure.
     */
    @BindView(R.id.rv_tourists)
    RecyclerView rvTourists;
    private GridLayoutManager layoutManager;
    private BaseQuickRecycleAdapter<TouristsCategoryBean.DataBean> recycleAdapter;
    private BaseQuickRecycleAdapter<TouristsCategoryBean.DataBean.CategoryListBean> adapter;
    private LinearLayoutManager linearLayoutManager;
    private List<TouristsCategoryBean.DataBean> list = new ArrayList<>();
    private List<TouristsCategoryBean.DataBean> listX = new ArrayList<>();

    @BindView(R.id.btn_enter)
    Button btnEnter;
    /**
     * Filled only while the selected cell is being bound, so it stays empty until a load succeeds
     * with data.
     */
    private String categoryId = "";
    private String categoryname = "";
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.lay_refresh)
    LinearLayout layRefresh;
    private KProgressHUD hud;
    private TouristsCategoryBean categoryBean;

    @Override
    protected void initView(Bundle savedInstanceState) {

        AppManger.getAppManager().addActivity(this);
        //先获取经营品类
        LoadCategory();
        //若之前为用户登陆状态，则需退出，转为游客状态
        String userName = SPUtils.get(getApplicationContext(), "user", "user_phone", "").toString();

        // An empty stored phone means no one was logged in, so there is no session state to clear.
        if (!TextUtils.isEmpty(userName)) {
            Init();
        }
    }

    private void Init() {

        //保留经营品类与店铺标识，清空后再写回
        String business_category = SPUtils.get(getApplicationContext(), "business_category", "").toString();
        String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();

        //清空之前的所有数据
        SPUtils.clear(getApplicationContext());
        // After the clear, the password entry with the extra "user" argument is written explicitly
        // as blank.
        SPUtils.put(getApplicationContext(), "user", "user_pwd", "");
        //断开与服务器的连接
        try {
            // A failed disconnect is only printed, so the switch to guest state still goes ahead.
            MqttAndroidManager.getInstance().disConnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        //置为游客状态
        SPUtils.put(getApplicationContext(), "user_type", "0");
        SPUtils.put(getApplicationContext(), "business_category", business_category);
        SPUtils.put(getApplicationContext(), "is_store",is_store);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tourists_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields are only filled by this call, and the network callback in
        // LoadCategory reads them.
        ButterKnife.bind(this);

    }

    private void LoadCategory() {
        // The progress HUD is created once and reused, so each tap on refresh shows the same
        // dialog.
        if(hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Asynchronous GET; the grid or the refresh layout is shown only from within the callbacks
        // below.
        OkGo.get("http://api.mall.example/app/business/category")
                .execute(new MyStringCallBack(TouristsCategoryActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String res = response.body().toString();
                        Log.e("=====", "==========res" + res);
                        try {
                            categoryBean = CommonUtils.jsonToBean(res, TouristsCategoryBean.class);
                            // Only result code 0 counts as success; any other code shows the
                            // refresh layout instead of the grid.
                            if (categoryBean.getResultCode() == 0) {
                                layRefresh.setVisibility(View.GONE);
                                rvTourists.setVisibility(View.VISIBLE);
                                list = categoryBean.getData();
                                // With null or empty data the grid is made visible but gets no new
                                // adapter, so nothing new is listed.
                                if(list != null && list.size() >0){
                                    // Each successful load creates a new layout manager and
                                    // adapter, replacing those of the previous load.
                                    layoutManager = new GridLayoutManager(TouristsCategoryActivity.this, 3);
                                    recycleAdapter = new BaseQuickRecycleAdapter<TouristsCategoryBean.DataBean>(R.layout.item_tourists_category, list) {

                                        @Override
                                        protected void convert(BaseViewHolder holder, TouristsCategoryBean.DataBean item, final int position) {
                                            ImageView logo = holder.getView(R.id.iv_logo);
                                            TextView title = holder.getView(R.id.tv_title);
                                            ImageView tvTrue = holder.getView(R.id.iv_true);
                                            RecyclerView rv = holder.getView(R.id.rv_lieb);

                                            //点击切换图标
                                            if (cbposition == position) {
                                                tvTrue.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xuanzhongicon));
                                                categoryId = item.getCategoryId();
                                                categoryname = item.getCategoryName();
                                            } else {
                                                tvTrue.setImageDrawable(mContext.getResources().getDrawable(R.drawable.weixuanzhongicon));
                                            }

                                            Glide.with(mContext).load(item.getCategoryIcon()).crossFade().into(logo);
                                            title.setText(item.getCategoryName());
                                            // The shared field is overwritten on every bind, and
                                            // each nested adapter keeps the list it was given when
                                            // it was created.
                                            stringList = item.getCategoryList();
                                            if (stringList != null && stringList.size() > 0) {
                                                // A fresh LinearLayoutManager is made for each cell
                                                // because a RecyclerView's layout manager cannot be
                                                // attached to a second RecyclerView.
                                                linearLayoutManager = new LinearLayoutManager(TouristsCategoryActivity.this);
                                                adapter = new BaseQuickRecycleAdapter<TouristsCategoryBean.DataBean.CategoryListBean>(R.layout.item_lieb, stringList) {
                                                    @Override
                                                    protected void convert(BaseViewHolder holder, TouristsCategoryBean.DataBean.CategoryListBean item, int position) {
                                                        TextView tvTitle = holder.getView(R.id.tv_shuxing_child);
                                                        tvTitle.setText(item.getCategoryName());

                                                    }
                                                };
                                                rv.setLayoutManager(linearLayoutManager);
                                                rv.setAdapter(adapter);
                                            }

                                        }

                                    };
                                    rvTourists.setLayoutManager(layoutManager);
                                    rvTourists.setAdapter(recycleAdapter);
                                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {

                                            // notifyDataSetChanged rebinds every visible cell,
                                            // which moves the selected icon and also updates
                                            // categoryId through convert.
                                            cbposition = position;
                                            recycleAdapter.notifyDataSetChanged();
                                        }
                                    });

                                }
                            } else {
                                layRefresh.setVisibility(View.VISIBLE);
                                rvTourists.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            layRefresh.setVisibility(View.VISIBLE);
                            rvTourists.setVisibility(View.GONE);
                        }

                        // The HUD is dismissed after both the success and the failure branches, so
                        // it never stays up after a response.
                        if(hud != null && hud.isShowing()){
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        layRefresh.setVisibility(View.VISIBLE);
                        rvTourists.setVisibility(View.GONE);
                    }


                });
    }

    private List<TouristsCategoryBean.DataBean.CategoryListBean> stringList = new ArrayList<>();
    /**
     * Index of the selected grid cell; it is compared against the adapter position in convert.
     */
    private int cbposition = 0;

    @OnClick({R.id.btn_enter, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                LoadCategory();
                break;
            case R.id.btn_enter:

                Log.e("==========", "============" + categoryId);
                // categoryId stays empty when no selected cell has been bound yet, for example
                // after a failed or empty load, so entry is refused with a toast.
                if(TextUtils.isEmpty(categoryId)){
                    toast("请选择经营品类");
                    return;
                }

                Log.e("==========", "========categoryname" + categoryname);
                //进入后，置游客状态,并且保存选中的经营品类
                Intent intent = new Intent(TouristsCategoryActivity.this,MainActivity.class);
                startActivity(intent);
                // Saves the chosen category and its name, which replace any values that Init kept
                // from before.
                SPUtils.put(getApplicationContext(),"business_category",categoryId);
                SPUtils.put(getApplicationContext(),"business_category_name",categoryname);
                SPUtils.put(getApplicationContext(),"user_type","0");
                if("工业品".equals(categoryname)){
                    SPUtils.put(getApplicationContext(),"is_store","1");
                }else{
                    SPUtils.put(getApplicationContext(),"is_store","1");
                }
                // finish removes this screen so that Back from MainActivity does not return to it.
                finish();
                break;
        }
    }
}
