package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CityUserAgentBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import java.util.List;

/**
 * 我的--代理：城市代理商的优惠码、优惠金额与适用品类，可看收益明细、规则，进入城市代理商页面。
 */
public class CityManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvCouponCode;
    private TextView tvCouponPrice;
    private TextView tvPinglei;
    private TextView tvCheckMount;
    private TextView tvGuize;
    private Button btnEnter;
    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_city_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCouponCode = (TextView) findViewById(R.id.tv_coupon_code);
        tvCouponPrice = (TextView) findViewById(R.id.tv_coupon_price);
        tvPinglei = (TextView) findViewById(R.id.tv_pinglei);
        tvCheckMount = (TextView) findViewById(R.id.tv_check_mount);
        tvGuize = (TextView) findViewById(R.id.tv_guize);
        btnEnter = (Button) findViewById(R.id.btn_enter);
        tvTitle.setText("城市代理商");
        imgBack.setOnClickListener(this);
        tvCheckMount.setOnClickListener(this);
        tvGuize.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        loadAgent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_check_mount:
                startActivity(new Intent(this, IncomeDetailsActivity.class));
                break;
            case R.id.tv_guize:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("name", "城市代理商规则")
                        .putExtra("url", "https://web.shop.example/cityagentrule"));
                break;
            case R.id.btn_enter:
                String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("name", "城市代理商")
                        .putExtra("url", "https://web.shop.example/cityagent/" + userId)
                        .putExtra("typeurl", "1"));
                break;
        }
    }

    private void loadAgent() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        OkGo.<String>get("https://mallapi.shop.example/app/user/agent").params("UserId", userId).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CityUserAgentBean bean = CommonUtils.jsonToBean(response.body().toString(), CityUserAgentBean.class);
                    if (bean.getResultCode() == 0) {
                        List<CityUserAgentBean.DataBean> list = bean.getData();
                        if (list != null && list.size() > 0) {
                            tvCouponCode.setText("我的优惠码: " + list.get(0).getCouponCode());
                            tvCouponPrice.setText("(输入优惠码各品类各减"
                                    + CommonUtils.PriceRoundingDown(list.get(0).getCouponPrice()) + "元)");
                            StringBuilder names = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                if (i > 0) {
                                    names.append("/");
                                }
                                names.append(list.get(i).getCategoryBName());
                            }
                            tvPinglei.setText("仅限：" + names);
                        }
                    } else {
                        toast(bean.getResultInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }
}
