/*
 * Shows the user's saved delivery addresses so that one can be picked and handed back to the
 * calling screen. Each onResume sends a GET through OkGo while a KProgressHUD spinner is shown.
 * When the response has result code 0, a non-empty list fills the RecyclerView with a freshly
 * built adapter, and a null or empty list switches to the empty-state layout. Tapping a row puts
 * that address in the shared intent under "Address", sets result code 3 and finishes. The header's
 * "管理" link opens the address-management screen. The add button and the empty-state link both open
 * the add-address screen, but only once storage-read permission is held.
 */
package com.cyrevex.www.raltadex.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择收货地址
 */

public class ChooseAddressActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_add_delivery_address)
    Button btnAddDeliveryAddress;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    /**
     * Replaced by each successful load. Item clicks index into whichever list was assigned last,
     * which is the list the current adapter was built from.
     */
    private List<AddressListModel.DataBean> list=new ArrayList<>();
    /**
     * Created on the first load and reused, so repeated onResume calls show the same spinner
     * instead of creating new ones.
     */
    private KProgressHUD hud;
    private LinearLayoutManager layoutManager;
    private BaseQuickRecycleAdapter<AddressListModel.DataBean> adapter;
    /**
     * Shared result intent. Each row tap overwrites its "Address" extra before the intent is
     * returned.
     */
    Intent  intent=new Intent();
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the screen with the app-wide activity stack kept by AppManger.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the add or
        // manage screens opened below.
        LoadAddress();
    }

    /**
     * Sets only static texts. The empty-state text and image set here appear when a load returns
     * no addresses.
     */
    private void Init() {
        tvTitle.setText("选择收货地址");
        tvGengai.setText("管理");
        tvGengai.setVisibility(View.VISIBLE);
        tvContentNull.setText("亲，您还没有添加地址哦~");
        tvEnterNull.setText("新增地址");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wudizhi));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the four views wired in the view binding. The add button and the empty-state link
     * lead to the same screen through the same permission check.
     */
    @OnClick({R.id.img_back, R.id.btn_add_delivery_address, R.id.tv_gengai,R.id.tv_enter_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add_delivery_address:
                // Navigation waits for storage-read permission. When it is missing, the request
                // uses code 2 and this tap does not open the screen.
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    startActivity(new Intent(ChooseAddressActivity.this, AddDeliveryAddressActivity.class));
                } else {
                    //权限不够,重新获取权限
                    EasyPermissions.requestPermissions(this, "请让示例商城获取一些必要的权限", 2, perms);
                }

                break;
            case R.id.tv_gengai:
                startActivity(new Intent(ChooseAddressActivity.this, DeliveryAddressActivity.class));
                break;
            case R.id.tv_enter_null:
                String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, per)) {
                    startActivity(new Intent(ChooseAddressActivity.this, AddDeliveryAddressActivity.class));
                } else {
                    //权限不够,重新获取权限
                    EasyPermissions.requestPermissions(this, "请让示例商城获取一些必要的权限", 2, per);
                }
                break;
        }
    }

    /**
     * Sends AddressType 0 as a query parameter. The spinner is shown before the call and dismissed
     * on both the success and error paths.
     */
    private void LoadAddress() {
        if (hud==null){
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        OkGo.<String>get("https://mallapi.shop.example/user/address")
                .params("AddressType", 0)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body().toString();
                        Log.d("===========", "onSuccess: "+string);
                    // Any exception while parsing the body or binding the list lands in the catch
                    // below, which shows a parse-error toast. The spinner is still dismissed
                    // afterwards.
                    try {
                        AddressListModel model =CommonUtils.jsonToBean(string, AddressListModel.class);
                        // A non-zero result code changes no views and shows no message, so
                        // whatever the previous load displayed stays on screen.
                        if (model.getResultCode() == 0) {
                            list=model.getData();
                            // Null and empty data both fall to the else branch, which hides the
                            // list and shows the add-address prompt.
                            if (list!=null&&list.size()>0){
                                layAddress.setVisibility(View.VISIBLE);
                                layNullNetwork.setVisibility(View.GONE);
                                // A new layout manager and adapter are built on every successful
                                // load, rather than the old adapter being updated.
                                layoutManager=new LinearLayoutManager(ChooseAddressActivity.this);
                                adapter=new BaseQuickRecycleAdapter<AddressListModel.DataBean>(R.layout.item_choose_address,list) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, AddressListModel.DataBean bean, int position) {
                                        String province = bean.getProvince();
                                        String city = bean.getCity();
                                        String county = bean.getCounty();
                                        String district = bean.getDistrict();
                                        String address = bean.getAddress();
                                        // Joins the five parts with no separators. For example,
                                        // parts "A", "B", "", "C" and "D" give "ABCD".
                                        StringBuffer addr=new StringBuffer().append(province).append(city)
                                                .append(county).append(district).append(address);
                                        TextView tvName=helper.getView(R.id.tv_name);
                                        TextView tvDeliveryAddress=helper.getView(R.id.tv_delivery_address);
                                        TextView tvPhoneNumber=helper.getView(R.id.tv_phone_number);
                                        tvName.setText(bean.getUserName());
                                        tvDeliveryAddress.setText(addr.toString());
                                        tvPhoneNumber.setText(bean.getMobileNumber());

                                    }
                                };
                                rvAddress.setLayoutManager(layoutManager);
                                rvAddress.setAdapter(adapter);
                                adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int i) {
                                        // The caller reads the chosen address from the "Address"
                                        // extra, paired with result code 3.
                                        intent.putExtra("Address",(Parcelable) list.get(i));
                                        setResult(3,intent);
                                        finish();
                                    }
                                });
                            }else{
                                layAddress.setVisibility(View.GONE);
                                layNullNetwork.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception e) {
                        toast("数据解析异常");
                    }
                // Runs after both the normal path and the caught-failure path, so a successful
                // response always closes the spinner.
                if (hud!=null&&hud.isShowing())
                    hud.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs first, so MyStringCallBack's own error handling
                        // happens before the spinner closes.
                        super.onError(response);
                        if (hud!=null&&hud.isShowing())
                            hud.dismiss();
                    }
                });
    }
}
