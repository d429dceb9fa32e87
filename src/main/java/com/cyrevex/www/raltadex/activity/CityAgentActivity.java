/*
 * A member-recruitment screen, marked deprecated, that shows the stored user's agent coupon
 * details and a rolling ticker of agents' cash earnings. Init sets up the header drop menu and
 * fires two independent GET requests: one for the user's agent record, under a progress HUD, and
 * one for all agents' cash totals. It also fills the earnings line from the locally stored
 * TotalCashIn value. The agent response fills the coupon code, discount and category list, while
 * the cash response feeds an AdapterViewFlipper that shows masked names. Buttons open the
 * income-detail screen or web pages carrying the stored user id, and onResume restarts the flipper
 * if it has stopped.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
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
import com.cyrevex.www.raltadex.bean.AgentCashAllBean;
import com.cyrevex.www.raltadex.bean.CityUserAgentBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CityAgentActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.filpper_new)
    AdapterViewFlipper filpperNew;
    @BindView(R.id.tv_ount)
    TextView tvOunt;
    @BindView(R.id.tv_check_mount)
    TextView tvCheckMount;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_pinglei)
    TextView tvPinglei;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.tv_price_me)
    TextView tvPriceMe;
    /**
     * Built in Init and shown anchored under the header's drop-down icon.
     */
    private DropMenu dropMenu;
    private KProgressHUD hud;
    /**
     * Cash totals that feed the flipper, replaced by LoadALL's response.
     */
    private List<AgentCashAllBean.DataBean> list=new ArrayList<>();
    /**
     * Agent entries from LoadAgent. The first entry supplies the coupon code and price, and every
     * entry supplies a category name.
     */
    private List<CityUserAgentBean.DataBean> dataBeanList=new ArrayList<>();
    private CityUserAgentBean.DataBean dataBean;
    /**
     * Assigned in Init after both requests are issued. The flipper's convert uses it only once the
     * response arrives, later on the main thread.
     */
    private DecimalFormat decimalFormat;
    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_city_agent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("会员招募");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu=new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with data 0 and position 1 opens MessageActivity.
                // Any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext,MainActivity.class).putExtra("data",0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext,MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The two requests run independently, and only LoadAgent shows the HUD. LoadALL's response
        // may therefore arrive before or after the HUD is dismissed.
        LoadAgent();
        LoadALL();
        // The pattern prints at most six decimals with no trailing zeros. For example, 1250.5
        // gives "1250.5" and 300.0 gives "300".
        decimalFormat = new DecimalFormat("#####.######");
        // The stored total falls back to an empty string, so a missing value shows the sentence
        // with no amount.
        String toatl_money= SPUtils.get(getApplicationContext(),"TotalCashIn","").toString();
        tvOunt.setText("已获得现金"+toatl_money+"元");
        tvPriceMe.setText("");
        // setTextStyle is applied only to the prefix, and the amount is appended as plain text.
        tvPriceMe.append(TextUtils.setTextStyle("最高",0.3f));
        tvPriceMe.append("2100元");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the ticker when the user returns to the screen, and leaves the flipper alone
        // when it is absent or already running.
        if (filpperNew!=null){
            if (!filpperNew.isFlipping()){
                filpperNew.startFlipping();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_check_mount, R.id.tv_guize, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.tv_check_mount:
                startActivity(new Intent(mContext,IncomeDetailsActivity.class));
                break;
            case R.id.tv_guize:
                startActivity(new Intent(CityAgentActivity.this, WebActivity.class)
                        .putExtra("name", "城市代理商规则")
                        .putExtra("url", "https://web.shop.example/cityagentrule"));
                break;
            case R.id.btn_enter:
                // The stored user id, empty when absent, is appended to the web path. typeurl "1"
                // is passed to WebActivity together with the page title.
                String userId=SPUtils.get(getApplicationContext(),"user_id","").toString();
                startActivity(new Intent(CityAgentActivity.this, WebActivity.class).putExtra("name", "城市代理商")
                        .putExtra("url", "https://web.shop.example/cityagent/" + userId)
                        .putExtra("typeurl", "1"));
                break;
        }
    }

    /**
     * The HUD is created once and dismissed on both the success and error paths.
     */
    private void LoadAgent() {
        if (hud==null){
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        String userId=SPUtils.get(getApplicationContext(),"user_id","").toString();
        OkGo.<String>get("https://mallapi.shop.example/app/user/agent").params("UserId",userId).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String string = response.body().toString();
                Log.e("=======","=======代理商"+string);
                try {
                    CityUserAgentBean cityUserAgentBean = CommonUtils.jsonToBean(string, CityUserAgentBean.class);
                    // A non-zero result code shows the server's ResultInfo as a toast instead of
                    // filling the coupon fields.
                    if (cityUserAgentBean.getResultCode()==0){
                        dataBeanList=cityUserAgentBean.getData();
                        // Null or empty data leaves the coupon texts as the layout defines them.
                        if (dataBeanList!=null&&dataBeanList.size()>0){
                            tvJianjie.setText("我的优惠码: "+dataBeanList.get(0).getCouponCode());
                            // The coupon code and price come only from the first entry. Later
                            // entries contribute only their category names.
                            double CouponPrice=dataBeanList.get(0).getCouponPrice();
                            String couponPrice= CommonUtils.PriceRoundingDown(CouponPrice);
                            String CategoryId="";
                            // Joins category names with "/". For example, entries named A, B and C
                            // give "A/B/C", and a single entry gives just its name.
                            for (int i = 0; i <dataBeanList.size() ; i++) {
                                if (i==0){
                                    CategoryId+=dataBeanList.get(i).getCategoryBName();
                                }else{
                                    CategoryId+="/"+ dataBeanList.get(i).getCategoryBName();
                                }
                            }
                            tvYouhui.setText("(输入优惠码各品类各减"+couponPrice+"元)");
                            tvPinglei.setText("仅限："+CategoryId);
                        }
                    }else {
                        toast(cityUserAgentBean.getResultInfo());
                    }
                }catch (Exception e){
                    // Failures are only printed, so the coupon texts keep their previous values
                    // and the HUD is still dismissed below.
                    e.printStackTrace();
                }
                if (hud!=null&&hud.isShowing())
                    hud.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (hud!=null&&hud.isShowing())
                    hud.dismiss();
            }
        });

    }

    private void LoadALL() {
        // This request shows no HUD and has no onError override, so a failed request is handled
        // only by MyStringCallBack.
        OkGo.<String>get("https://mallapi.shop.example/app/agent/cash/in/all").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String string = response.body().toString();
                Log.e("=======","======代理商收入"+string);
                try {
                    AgentCashAllBean agentCashAllBean= CommonUtils.jsonToBean(string, AgentCashAllBean.class);
                    // A non-zero result code shows the server message. Null or empty data leaves
                    // the flipper without an adapter.
                    if (agentCashAllBean.getResultCode()==0){
                        list=agentCashAllBean.getData();
                        if (list!=null&&list.size()>0){
                            // Sets the animators used when items enter and leave the flipper.
                            filpperNew.setInAnimation(CityAgentActivity.this,R.animator.flipper_come_in);
                            filpperNew.setOutAnimation(CityAgentActivity.this,R.animator.flipper_get_out);
                            filpperNew.setAdapter(new CommonAdapter<AgentCashAllBean.DataBean>(CityAgentActivity.this,R.layout.item_flipper_new,list) {
                                @Override
                                protected void convert(ViewHolder holder, AgentCashAllBean.DataBean dataBean, int position) {
                                    TextView tvName=holder.getView(R.id.tv_name);
                                    TextView tvPrice=holder.getView(R.id.tv_price);
                                    String realName = dataBean.getRealName();
                                    // Masks the name to its first character plus "**". "ABC" gives
                                    // "A**", a single character "A" gives "A**", and an empty name
                                    // gives "**".
                                    if (realName.length()>=2){
                                        realName=realName.substring(0,1)+"**";
                                    }else if (realName.length()==1){
                                        realName=realName+"**";
                                    }else{
                                        realName="**";
                                    }
                                    tvName.setText(realName);
                                    // The amount is formatted with the shared pattern and appended
                                    // in the app's red colour, between the plain texts "已获得" and
                                    // "现金".
                                    String price=decimalFormat.format(dataBean.getTotalCashIn())+"元";
                                    tvPrice.setText("");
                                    tvPrice.append("已获得");
                                    tvPrice.append(TextUtils.setTextStyle(price,mContext.getResources().getColor(R.color.red_app), 1.0f));
                                    tvPrice.append("现金");
                                }
                            });
                            // Starts the ticker as soon as data arrives, and onResume restarts it
                            // later if it has stopped.
                            filpperNew.startFlipping();
                        }
                    }else {
                        toast(agentCashAllBean.getResultInfo());
                    }
                }catch (Exception e){
                    // Failures are only printed, and the flipper keeps whatever it showed before.
                    e.printStackTrace();
                }

            }
        });

    }

}
