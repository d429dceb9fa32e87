/*
 * Lists insurance products fetched from the server and opens a detail screen for the tapped one.
 * initView sets the title and shows the top-right menu icon. It builds a DropMenu whose first two
 * items go home, or to messages (to login when no phone is stored), and then calls LoadInsurance.
 * LoadInsurance shows a progress HUD, requests the list and parses it into InsuranceBean. Only
 * when the list is non-empty does it attach a layout manager and adapter to rvIns. Success, parse
 * failure and request error each dismiss the HUD.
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
import android.widget.PopupWindow;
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
import com.cyrevex.www.raltadex.bean.InsuranceBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InsuranceActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_ins)
    RecyclerView rvIns;
    private com.cyrevex.www.raltadex.view.DropMenu dropMenu;
    PopupWindow popupWindow;

    /**
     * Replaced by the parsed response, and both the adapter and the row click handler read from
     * the list this field holds.
     */
    List<InsuranceBean.DataBean> insuranceBeanList = new ArrayList<>();

    BaseQuickRecycleAdapter<InsuranceBean.DataBean> adapter;
    LinearLayoutManager linearLayoutManager;

    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_insurance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);

        tvTitle.setText("保险服务");

        //使右上角图标显示
        ivXiala.setVisibility(View.VISIBLE);
        //初始化DropMenu
        dropMenu = new DropMenu(mContext);
        // Positions other than 0 and 1 match no case and only dismiss the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://返回首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://查看信息
                        // When no user_phone has been saved, SPUtils returns the supplied default,
                        // which isEmpty accepts, so the user goes to LoginActivity instead of
                        // MessageActivity.
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(InsuranceActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                // Runs after every item, whether or not the switch handled it.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Called last so the DropMenu is ready while the list is still loading.
        LoadInsurance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    private void LoadInsurance() {
        // Kept in a field so the success, parse-failure and error paths can each dismiss it.
        hud = KProgressHUD.create(InsuranceActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();

        // The GET runs asynchronously; each override below first calls MyStringCallBack's own
        // handler through super.
        OkGo.<String>get("http://api.example/user/insurance")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The body is used as returned; a body that fails to parse throws inside
                        // the try and is caught below.
                        String data = response.body().toString();
                        Log.e("=========", "========保险" + data);
                        try {
                            InsuranceBean insuranceBean = CommonUtils.jsonToBean(data, InsuranceBean.class);
                            // May be null when the response carries no data, which the check below
                            // handles.
                            insuranceBeanList = insuranceBean.getData();

                            // With a null or empty list nothing is attached to rvIns, so no rows
                            // show, but the HUD is still dismissed further down.
                            if (insuranceBeanList != null && insuranceBeanList.size() > 0) {
                                linearLayoutManager = new LinearLayoutManager(InsuranceActivity.this);
                                // Built inside the callback because it needs the fetched list;
                                // convert fills one item_insurance row for each DataBean.
                                adapter = new BaseQuickRecycleAdapter<InsuranceBean.DataBean>(R.layout.item_insurance, insuranceBeanList) {
                                    @Override
                                    protected void convert(BaseViewHolder holder, InsuranceBean.DataBean dataBean, int position) {
                                        TextView tv_name = holder.getView(R.id.tv_name);
                                        TextView tv_leixing = holder.getView(R.id.tv_leixing);
                                        TextView tv_feilv = holder.getView(R.id.tv_feilv);
                                        TextView tv_nianxian = holder.getView(R.id.tv_nianxian);
                                        TextView tv_jine = holder.getView(R.id.tv_jine);
                                        TextView tv_beizu = holder.getView(R.id.tv_beizu);
                                        ImageView iv_logo = holder.getView(R.id.iv_logo);

                                        // Glide loads the icon asynchronously into iv_logo, with
                                        // crossFade animating it in once it arrives.
                                        Glide.with(mContext).load(dataBean.getInsuranceIcon()).crossFade().into(iv_logo);
                                        tv_name.setText(dataBean.getInsuranceCompanyName());

                                        //投保产品类型显示蓝色
                                        tv_leixing.setText("投保产品类型: ");
                                        // The label stays plain and only the appended category
                                        // name is passed through setTextStyle with the text_blue
                                        // colour.
                                        tv_leixing.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(dataBean.getCategoryName(), mContext.getResources().getColor(R.color.text_blue), 1f));

                                        //保留1位小数
                                        DecimalFormat df = new DecimalFormat("##.#");

                                        //保险费率显示红色
                                        String old_rate = df.format(dataBean.getRate()) + "%";
                                        tv_feilv.setText("保险费率: ");
                                        tv_feilv.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(old_rate, mContext.getResources().getColor(R.color.app_red_color), 1f));

                                        //保险期限显示红色
                                        tv_nianxian.setText("保险期限: ");
                                        tv_nianxian.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(dataBean.getInsuranceValidity(), mContext.getResources().getColor(R.color.app_red_color), 1f));

                                        //赔付金额显示红色
                                        String old_excess = df.format(dataBean.getExcess()) + "%";
                                        tv_jine.setText("赔付金额: ");
                                        tv_jine.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(old_excess, mContext.getResources().getColor(R.color.app_red_color), 1f));

                                        tv_beizu.setText(dataBean.getRemark());
                                    }
                                };
                                rvIns.setLayoutManager(linearLayoutManager);
                                rvIns.setAdapter(adapter);

                                // Tapping a row passes its id and company name as extras to
                                // InsuranceDetailActivity, which reads both in its initView.
                                adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // position indexes insuranceBeanList directly because the
                                        // adapter was built on that same list object.
                                        if (insuranceBeanList != null && insuranceBeanList.size() > 0) {
                                            // Appending an empty string turns the id into a
                                            // String, the type InsuranceDetailActivity reads with
                                            // getStringExtra.
                                            String id = insuranceBeanList.get(position).getInsuranceId() + "";
                                            String name = insuranceBeanList.get(position).getInsuranceCompanyName();//保险名称
                                            startActivity(new Intent(mContext, InsuranceDetailActivity.class).putExtra("id", id).putExtra("name", name));
                                        }
                                    }
                                });

                            }

                            // Reached on success whether or not the list was empty.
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
                    public void onError(Response<String> response) {
                        // On a failed request the list and adapter stay as they were and only the
                        // HUD is closed.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
