/*
 * Lists the user's saved invoice entries, lets the user delete one after a confirmation popup, and
 * opens AddInvoiceActivity to add or edit entries. The ContractNo extra selects the mode. The
 * literal "MineFragment" uses type 0 for add and type 1 for edit. Any other non-empty value uses
 * types 3 and 2 and forwards the contract number. An empty or missing value only shows an error
 * toast. Every launch uses request code 3; onActivityResult reloads on result 2, or passes result
 * 3 up and closes. A delete moves from the row button through the fields depotion, convertView and
 * deleteRefNo into PopDelete, then LoadDeleteInvoice.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.InvoiceManagementBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceManagementActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.btn_add_invoice)
    Button btnAddInvoice;
    @BindView(R.id.rv_invoice_management)
    RecyclerView rvInvoiceManagement;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    private LinearLayoutManager layoutManager;
    private BaseQuickRecycleAdapter<InvoiceManagementBean.DataBean> recycleAdapter;
    /**
     * Replaced with the server data on each successful load; a confirmed delete removes an item
     * from it by index.
     */
    private List<InvoiceManagementBean.DataBean> list = new ArrayList<>();
    private String mContractNo = "";
    @BindView(R.id.lay_invoice)
    LinearLayout layInvoice;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    /**
     * Shared by the list load and the delete request; created once on first use.
     */
    private KProgressHUD hud;
    private View view1;
    /**
     * Row index recorded by the delete button before the popup opens; used to remove the row only
     * after the server confirms the delete.
     */
    private int depotion = 0;
    private PopupWindow popupWindow;
    /**
     * Swipe layout of the row whose delete button was pressed, so cancelling the popup can close
     * that row's menu.
     */
    private SwipeMenuLayout convertView;
    @BindView(R.id.view_line)
    View viewLine;
    // RefNo of the entry the delete popup currently confirms
    private String deleteRefNo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        // Read first because the add and edit branches all test it to pick their mode.
        mContractNo = getIntent().getStringExtra("ContractNo");
        tvTitle.setText("发票管理");
        tvGengai.setVisibility(View.VISIBLE);
        tvGengai.setText("开票记录");
        tvContentNull.setText("亲，您还没有开票信息哦~");
        tvEnterNull.setText("新增开票");
        // The empty-state views inside layNullNetwork get invoice-specific text and image here;
        // loads and deletes toggle that layout.
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wufapiao));

        LoadInvoice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.btn_add_invoice, R.id.tv_gengai, R.id.tv_enter_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_gengai:
                startActivity(new Intent(mContext, InvoiceRecordActivity.class));
                break;
            case R.id.btn_add_invoice:
            case R.id.tv_enter_null:
                // The "MineFragment" marker is non-empty, so it is checked before the emptiness
                // test; otherwise it would be sent as a contract number.
                if ("MineFragment".equals(mContractNo)) {
                    startActivityForResult(new Intent(mContext, AddInvoiceActivity.class).putExtra("type", 0), 3);
                } else {
                    if (TextUtils.isEmpty(mContractNo)) {
                        toast("合同号错误");
                    } else {
                        startActivityForResult(new Intent(mContext, AddInvoiceActivity.class).putExtra("type", 3).putExtra("ContractNo", mContractNo), 3);
                    }
                }
                break;
        }
    }

    /**
     * Called from Init and again when an editor returns result 2. Each successful load builds a
     * new adapter over the freshly received list.
     */
    private void LoadInvoice() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("http://mall.example/user/invoice/manage").execute(new MyStringCallBack(InvoiceManagementActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("==========", "=======信息列表" + res);
                try {
                    InvoiceManagementBean bean = CommonUtils.jsonToBean(res, InvoiceManagementBean.class);
                    int resultCode = bean.getResultCode();
                    // A non-zero result code changes neither layout; only the HUD is closed after
                    // the try block.
                    if (resultCode == 0) {
                        list = bean.getData();
                        // Null or empty data shows the empty-state layout instead of the list.
                        if (list != null && list.size() > 0) {
                            layInvoice.setVisibility(View.VISIBLE);
                            layNullNetwork.setVisibility(View.GONE);
                            layoutManager = new LinearLayoutManager(mContext);
                            recycleAdapter = new BaseQuickRecycleAdapter<InvoiceManagementBean.DataBean>(R.layout.item_invoice_management, list) {
                                @Override
                                protected void convert(BaseViewHolder holder, final InvoiceManagementBean.DataBean item, final int position) {
                                    TextView tv_company = holder.getView(R.id.tv_company);
                                    TextView tv_leixing = holder.getView(R.id.tv_leixing);
                                    final Button btn_delete = holder.getView(R.id.btn_delete);
                                    final LinearLayout layInvoice = holder.getView(R.id.lay_invoice);
                                    final SwipeMenuLayout swLay = holder.getView(R.id.sw_lay);
                                    tv_company.setText(item.getInvoiceTitle());
                                    tv_leixing.setText("企业税号:" + item.getCustomerTaxCode());

                                    btn_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The index and swipe layout are stored before the
                                            // popup opens, because the confirm and cancel handlers
                                            // run later and read these fields.
                                            depotion = position;
                                            convertView = swLay;
                                            PopDelete(item.getRefNo());
                                        }
                                    });
                                    layInvoice.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A row tap follows the same mode split as the add
                                            // button. It uses type 1 or 2 and passes the row's
                                            // bean as extra beanlist.
                                            if ("MineFragment".equals(mContractNo)) {
                                                startActivityForResult(new Intent(mContext, AddInvoiceActivity.class).putExtra("type", 1).putExtra("beanlist", item), 3);
                                            } else {
                                                if (TextUtils.isEmpty(mContractNo)) {
                                                    InvoiceManagementActivity.this.toast("合同号错误");
                                                } else {
                                                    startActivityForResult(new Intent(mContext, AddInvoiceActivity.class).putExtra("type", 2).putExtra("beanlist", item).putExtra("ContractNo", mContractNo), 3);
                                                }
                                            }
                                        }
                                    });
                                }
                            };
                            rvInvoiceManagement.setLayoutManager(layoutManager);
                            rvInvoiceManagement.setAdapter(recycleAdapter);
                        } else {
                            layInvoice.setVisibility(View.GONE);
                            layNullNetwork.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or setup exception gives this toast; the HUD is still dismissed
                    // below.
                    InvoiceManagementActivity.this.toast("JSONException---服务器返回数据异常..");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is used by every AddInvoiceActivity launch here. Result 2 refreshes the
        // list. Result 3 is passed up to this screen's own caller, and then the screen closes.
        if (requestCode == 3) {
            if (resultCode == 2) {
                LoadInvoice();
            }
            if (resultCode == 3) {
                setResult(3);
                finish();
            }
        }
    }

    /**
     * Sends a DELETE for the given RefNo and reads ResultCode and ResultInfo straight from the
     * JSON body, without a bean.
     */
    private void LoadDeleteInvoice(String RefNo) {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>delete("http://mall.example/user/invoice/manage").params("RefNo", RefNo).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();

                try {
                    JSONObject object = new JSONObject(res);
                    int resultCode = object.getInt("ResultCode");
                    String resultInfo = object.getString("ResultInfo");

                    if (resultCode == 0) {
                        // Removes by the index saved when delete was tapped; for example, deleting
                        // the third row removes index 2, and then the whole list is redrawn.
                        list.remove(depotion);
                        recycleAdapter.notifyDataSetChanged();
                        InvoiceManagementActivity.this.toast("删除成功");
                        // When the last entry is removed, the empty-state layout replaces the
                        // list.
                        if (list != null && list.size() == 0) {
                            layInvoice.setVisibility(View.GONE);
                            layNullNetwork.setVisibility(View.VISIBLE);
                        }
                    } else {
                        InvoiceManagementActivity.this.toast(resultInfo);
                    }

                } catch (JSONException e) {
                    // A non-JSON body or a missing ResultCode or ResultInfo key ends here with no
                    // toast; the HUD still closes below.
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
    /**
     * The popup and its listeners are built only on the first call and reused afterwards. The
     * RefNo is therefore kept in a field, which the confirm listener reads; capturing the
     * parameter would keep the first call's RefNo forever.
     */
    private void PopDelete(final String RefNo) {
        deleteRefNo = RefNo;
        if (popupWindow == null) {
            view1 = LayoutInflater.from(mContext).inflate(R.layout.pop_member_success, null);
            // Full-screen and not focusable, and outside touches are disabled, so only the popup's
            // own buttons close it.
            popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
            TextView btn_enter = (TextView) view1.findViewById(R.id.btn_enter);
            TextView tv_result = (TextView) view1.findViewById(R.id.tv_result);
            btn_enter.setText("确认");
            tv_result.setText("确认要删除该发票地址吗？");
            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request is sent and the popup closes at once, without waiting for
                    // the server's answer.
                    LoadDeleteInvoice(deleteRefNo);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel slides the pressed row's swipe menu shut so its delete button is
                    // hidden again.
                    if (convertView != null) {
                        convertView.quickClose();
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

        }
        // Runs on every call, so a reused popup is shown again, centered.
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

    }
}
