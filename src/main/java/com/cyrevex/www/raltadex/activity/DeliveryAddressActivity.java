/*
 * Lists the user's delivery addresses from a remote endpoint and lets the user open, add or delete
 * them. Every onResume sends a GET; when ResultCode is 0 the returned list is stored in data and a
 * new ListView adapter is built, switching between the list and an empty-state layout. Tapping a
 * row opens AddDeliveryAddressActivity with that address, while adding new addresses first
 * requires a storage permission. Deleting goes through a confirmation popup that sends a DELETE
 * with the row's RefNo; on ResultCode 0 it posts a message whose handler closes the swiped row and
 * reloads the list.
 */
package com.cyrevex.www.raltadex.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AddressListModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 收货管理
 */

public class DeliveryAddressActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "DeliveryAddressActivity";
    @BindView(R.id.delivery_address_lv)
    ListView deliveryAddressLv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_add_delivery_address)
    Button btnAddDeliveryAddress;
    @BindView(R.id.activity_delivery_address)
    LinearLayout activityDeliveryAddress;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    /**
     * Created in initView and shown under iv_xiala when that view is tapped.
     */
    private DropMenu dropMenu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept in a field because the img_back click later finishes the activity through it.
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume means that returning from the add or edit screen shows the updated
        // list.
        getAddressList();
    }

    /**
     * Read by the popup's cancel button and by the delete-success handler, which both close this
     * row's swipe menu.
     */
    private SwipeMenuLayout convertView;
    /**
     * The list from the last successful load; the popup's confirm button indexes it with
     * deletePosition to find the RefNo, so it has to match the rows currently shown.
     */
    private List<AddressListModel.DataBean> data;
    private AppManger appManager;
    /**
     * 获取地址列表
     */
    private void getAddressList() {
        String Url = "https://api.shop.example/user/address";

        OkGo.<String>get(Url)
                .params("AddressType",0)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.d(TAG, "onSuccess: " + json);
                        AddressListModel model = null;
                        try {
                            model = CommonUtils.jsonToBean(json, AddressListModel.class);
                            // A non-zero ResultCode or null data leaves the previous list and
                            // visibility unchanged; if model comes back null, the resulting
                            // exception also ends up in the catch and its toast.
                            if (model.getResultCode() == 0) {
                                data = model.getData();
                                if (data != null) {
                                    initAddressList(data);
                                }
                            }
                        } catch (Exception e) {
                            toast("数据解析异常");
                        }
                    }


                });
    }

    private int size;

    private void initAddressList(final List<AddressListModel.DataBean> data) {
        size = data.size();
        // The two layouts switch in opposite directions, e.g. size 0 hides layAddress and shows
        // the empty-state layout, whose tv_enter_null button leads to adding an address.
        layNullNetwork.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        layAddress.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

        // Every load installs a new adapter over the new list instead of updating the old adapter.
        deliveryAddressLv.setAdapter(new CommonAdapter<AddressListModel.DataBean>(this, R.layout.delivery_address_item, data) {
            @Override
            protected void convert(ViewHolder viewHolder, final AddressListModel.DataBean item, final int position) {
                String province = item.getProvince();
                String city = item.getCity();
                String county = item.getCounty();
                String district = item.getDistrict();
                String address = item.getAddress();

                StringBuffer buffer = new StringBuffer();
                // The parts are joined in province, city, county, district, address order with no
                // separator between them.
                buffer.append(province).append(city).append(county).append(district).append(address);

                viewHolder.setText(R.id.tv_name, item.getUserName());
                viewHolder.setText(R.id.tv_phone_number, item.getMobileNumber());
                viewHolder.setText(R.id.tv_delivery_address, buffer.toString());
                RelativeLayout all = viewHolder.getView(R.id.lay_all);
                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DeliveryAddressActivity.this, AddDeliveryAddressActivity.class);
                        // The whole bean is passed as the extra, so AddDeliveryAddressActivity
                        // receives the row's full data.
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                });

                // convertView is set to this row when its delete button is tapped.
                final SwipeMenuLayout rowView = (SwipeMenuLayout) viewHolder.getConvertView();

                viewHolder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is recorded before the popup opens, so later cancel or success
                        // handling can close the right swipe menu.
                        convertView = rowView;
                        PopDelete(position);
                    }
                });
            }
        });

    }

    private void initView() {
        imgInformation.setVisibility(View.GONE);
        ivXiala.setVisibility(View.VISIBLE);
        tvTitle.setText("管理收货地址");
        tvContentNull.setText("亲，您还没有添加地址哦~");
        tvEnterNull.setText("新增地址");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wudizhi));
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only positions 0 and 1 start a screen; for any position the menu is dismissed
                // afterwards.
                switch (position) {
                    case 0:
                        //首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        //消息
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.btn_add_delivery_address, R.id.img_back, R.id.iv_xiala, R.id.tv_enter_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_delivery_address:
            case R.id.tv_enter_null:
                // Adding requires READ_EXTERNAL_STORAGE; without it, request code 2 is sent and
                // the result reaches onPermissionsGranted through onRequestPermissionsResult.
                String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this,per)) {
                    startActivity();
                } else {
                    EasyPermissions.requestPermissions(this,"请让示例商城获取一些必要的权限",2,per);
                }
                break;
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }
    /**
     * A no-argument overload of the framework's startActivity, shared by the direct path and the
     * permission-granted path.
     */
    public void startActivity() {
        startActivity(new Intent(DeliveryAddressActivity.this, AddDeliveryAddressActivity.class));
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The requestCode is not checked, so any grant opens the add screen; code 2 is the only
        // request this class makes.
        startActivity();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity's views after the
        // superclass has run onCreate.
        ButterKnife.bind(this);
    }

    private static final  int DELETE_SUCCESS = 0;
    private View popupView;
    private PopupWindow popupWindow;
    // 当前待删除地址的位置
    private int deletePosition;
    /**
     * Handles only DELETE_SUCCESS and ignores every other message; it returns false for all of
     * them.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == DELETE_SUCCESS) {
                // The reload sits inside this check, so it only happens when a row was recorded by
                // a delete tap.
                if (convertView != null) {
                    convertView.quickClose();
                    getAddressList();
                }
            }
            return false;
        }
    };

    /**
     * The delete callback sends its success through this handler, so the row close and reload run
     * from handleMessage.
     */
    private Handler handler = new WeakRefHander(callback);

    private void PopDelete(final int position) {
        // Stored in a field because the popup and its listeners are built only once; the confirm
        // listener reads deletePosition when it is clicked, so it always sees the latest row.
        deletePosition = position;
        // The first call builds the popup and its listeners; later calls only show it again.
        if (popupWindow == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_member_success, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            TextView cancelText = (TextView) popupView.findViewById(R.id.tv_cancel);
            TextView enterText = (TextView) popupView.findViewById(R.id.btn_enter);
            TextView resultText = (TextView) popupView.findViewById(R.id.tv_result);
            enterText.setText("确认");
            resultText.setText("确认要删除该地址吗？");
            enterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads RefNo from data at click time, using the row recorded by the latest
                    // PopDelete call.
                    int refNo = data.get(deletePosition).getRefNo();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("RefNo", refNo);
                        // Sends a JSON body of the form {"RefNo": refNo} to the same address
                        // endpoint that the list is loaded from.
                        OkGo.<String>delete("https://api.shop.example/user/address").upJson(jsonObject)
                                .execute(new MyStringCallBack(DeliveryAddressActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String json = response.body().toString();
                                        try {
                                            JSONObject object = new JSONObject(json);
                                            int resultCode = object.getInt("ResultCode");
                                            String resultInfo = object.getString("ResultInfo");
                                            if (resultCode == 0) {
                                                // Only ResultCode 0 triggers the close and reload,
                                                // but the server's ResultInfo is shown as a toast in
                                                // every case.
                                                handler.sendEmptyMessage(DELETE_SUCCESS);
                                            }
                                            toast(resultInfo);
                                        } catch (JSONException e) {
                                            toast("数据解析异常");
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("数据获取异常");
                    }
                    // The popup is dismissed as soon as the request has been queued, without
                    // waiting for the response.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (convertView != null) {
                        // Cancelling closes the swiped row so its delete button is hidden again.
                        convertView.quickClose();
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        // Shown centered and at full size, covering the list behind it.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

}
