/*
 * Shows the insurance policy for the contract number passed in the launching intent. Init sets the
 * title and drop-down menu, reads ContractNo and calls LoadInsurance. The request callback then
 * shows one of two layouts: the filled layout with contract number, policy number, creation time
 * and a two-column photo grid, or the empty layout. Tapping a photo opens ImagePreviewActivity
 * with the tapped index and the list held by the matching entry of the lists field. The success
 * handler fills lists with one entry per photo, in the same order as the grid.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.BrandAgentImageBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.bean.InsurancePolicyBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class InsurancePolicyActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_hetong)
    TextView tvHetong;
    @BindView(R.id.tv_baodan)
    TextView tvBaodan;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.lay_invoice)
    LinearLayout layInvoice;
    @BindView(R.id.lay_null)
    LinearLayout layNull;

    /**
     * Created in Init and shown under ivXiala by the iv_xiala click handler, so Init must run
     * before that click can open it.
     */
    private DropMenu dropMenu;
    InsurancePolicyBean policyBean;
    private InsurancePolicyBean.DataBean dataBean;
    /**
     * Holds one entry per photo, in grid order, so an adapter position indexes it directly; the
     * photo click handler reads it.
     */
    List<BrandAgentImageBean> lists = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private BaseQuickRecycleAdapter<ImagePreviewBean> adapter;
    /**
     * Filled from the ContractNo intent extra in Init, then sent as the request parameter and
     * shown in the contract label.
     */
    private String contractNo = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_policy_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("保单");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra data 0 and position 1 opens
                // MessageActivity; any other position opens nothing, but the menu still closes
                // below.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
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

        // Read before LoadInsurance because the request sends this value.
        contractNo = getIntent().getStringExtra("ContractNo");
        LoadInsurance();
    }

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
     * Created on the first load and reused afterwards; both the success and error callbacks
     * dismiss it.
     */
    private KProgressHUD hud;

    private void LoadInsurance() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        // Single GET keyed by contract number. Success parses the body and chooses a layout; error
        // only closes the HUD and shows the empty layout.
        OkGo.<String>get("http://mall.example/web/insurance/photo").params("ContractNo", contractNo).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("==========", "=========res" + res);
                try {
                    policyBean = CommonUtils.jsonToBean(res, InsurancePolicyBean.class);
                    int code = policyBean.getResultCode();
                    dataBean = policyBean.getData();
                    // A zero result code alone is not enough: a missing data object also falls to
                    // the else branch, which toasts ResultInfo and shows the empty layout.
                    if (code == 0 && dataBean != null) {
                        layNull.setVisibility(View.GONE);
                        layInvoice.setVisibility(View.VISIBLE);
                        tvHetong.setText("合同号: " + contractNo);
                        tvBaodan.setText("保单号: " + dataBean.getInsuranceNo());
                        tvTime.setText("创建时间: " + dataBean.getAddWhen());
                        // Called after setText, so the orange one-year note is added to the end of
                        // the creation-time label.
                        tvTime.append(TextUtils.setTextStyle("  (保期一年)", mContext.getResources().getColor(R.color.orange), 1.0f));

                        // InsurancePhoto is JSON array text of image URLs. For example,
                        // ["u1","u2"] yields two preview beans and two lists entries with types 0
                        // and 1. A non-string element makes the cast throw, which lands in the
                        // catch and shows the empty layout.
                        JSONArray array = new JSONArray(dataBean.getInsurancePhoto());
                        List<ImagePreviewBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            String path = (String) array.get(i);
                            ImagePreviewBean imagePreviewBean = new ImagePreviewBean();
                            imagePreviewBean.setName("");
                            imagePreviewBean.setUrl(path);
                            list.add(imagePreviewBean);

                            BrandAgentImageBean imageBean = new BrandAgentImageBean();
                            imageBean.setName("");
                            imageBean.setType(i);
                            imageBean.setUrl("");
                            // Every entry is handed the same list object built by this loop, and
                            // the click handler forwards that list together with the tapped index.
                            imageBean.setList(list);
                            lists.add(i, imageBean);
                        }
                        // Two columns, so three photos fill two rows and the second row holds one
                        // image.
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        adapter = new BaseQuickRecycleAdapter<ImagePreviewBean>(R.layout.item_brand, list) {
                            @Override
                            protected void convert(BaseViewHolder holder, ImagePreviewBean item, int position) {
                                TextView tv_name = holder.getView(R.id.tv_name);
                                TextView tv_shuliang = holder.getView(R.id.tv_shuliang);
                                ImageView iv_renzhen = holder.getView(R.id.iv_renzhen);
                                // The shared item layout also has name and count views; both are
                                // hidden so each cell shows only the center-cropped image.
                                tv_shuliang.setVisibility(View.GONE);
                                tv_name.setVisibility(View.GONE);
                                Glide.with(mContext).load(item.getUrl()).centerCrop().crossFade().into(iv_renzhen);
                            }
                        };
                        rvPhoto.setLayoutManager(gridLayoutManager);
                        rvPhoto.setAdapter(adapter);
                        adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(InsurancePolicyActivity.this, ImagePreviewActivity.class);
                                intent.putExtra("i", position);
                                // The same position indexes the grid and lists, because both get
                                // one item per photo in the loop above.
                                intent.putExtra("list", (Serializable) lists.get(position).getList());
                                startActivity(intent);
                            }
                        });
                    } else {
                        InsurancePolicyActivity.this.toast(policyBean.getResultInfo());
                        layNull.setVisibility(View.VISIBLE);
                        layInvoice.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layNull.setVisibility(View.VISIBLE);
                    layInvoice.setVisibility(View.GONE);
                }
                // Placed after the try/catch so the HUD closes whether parsing succeeded or
                // failed.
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
                // On a network error the empty layout is shown without any toast from this code.
                layNull.setVisibility(View.VISIBLE);
                layInvoice.setVisibility(View.GONE);
            }
        });
    }
}
