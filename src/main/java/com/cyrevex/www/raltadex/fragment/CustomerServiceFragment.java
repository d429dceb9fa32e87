/*
 * Shows a fixed two-row message menu and keeps MainActivity's unread badge in step with
 * broadcasts. onCreateView binds views, builds the list and registers an MqttMessageReceiver for
 * one custom action, giving it a callback that reads the unread_message count from
 * SharedPreferences and passes it to setBadgeCount. onDestroyView unregisters that receiver,
 * cancels OkGo requests tagged with this fragment, detaches the root view and unbinds. Tapping the
 * service row resets the unread count to zero once READ_EXTERNAL_STORAGE is held; otherwise
 * EasyPermissions asks for it and onPermissionsGranted does the reset.
 */
package com.cyrevex.www.raltadex.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 接收推送，查看以往的通知  从数据库读取
 */

public class CustomerServiceFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, MainActivity.PageChangedCallBack, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "CustomerServiceFragment";
    private MqttMessageReceiver mqttMessageReceiver;
    @BindView(R.id.image_icon)
    CircleImageView imageIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.service_rl)
    RelativeLayout serviceRl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;
    Unbinder unbinder;
    private View view;
    private String userId;
    private String userPhone;
    // 接收器回调
    private MqttMessageReceiver.CallBack callBack = new MqttMessageReceiver.CallBack() {
        @Override
        public void receiveMessage(String message) {
            // 已读/未读
            int spUnread = (int) SPUtils.get(getActivity().getApplicationContext(), SPNameConstant.SP_NAME, "unread_message", 0);
            ((MainActivity) getActivity()).setBadgeCount(spUnread);
        }

        @Override
        public void receiveHistoryMessage(String message) {

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver; the same instance must be
        // unregistered in onDestroyView or Android reports a leaked receiver.
        intentFilter.addAction("cn.raltadex.www.mqtt");
        mqttMessageReceiver = new MqttMessageReceiver();
        getActivity().registerReceiver(mqttMessageReceiver, intentFilter);
        mqttMessageReceiver.setCallBack(callBack);
        Log.d(TAG, "onCreateView: ");
        return view;
    }


    private void initView() {
        // Both values default to the empty string when nothing is stored; userPhone is the key
        // passed to DBCipherManager.getInstance when the first row is tapped.
        userId = SPUtils.get(getActivity().getApplicationContext(), "user_id", "").toString();
        userPhone = SPUtils.get(getActivity().getApplicationContext(), "user_phone", "").toString();
        // titleList and iconList are parallel and must stay the same length: convert looks up the
        // icon with the row's position, so index 0 pairs the logistics title and icon and index 1
        // the notification pair.
        final List<String> titleList = new ArrayList<>();
        final List<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.kefu_wuliu);
        iconList.add(R.drawable.kefu_tongzhi);
        titleList.add("物流消息");
        titleList.add("通知消息");
        messageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageRv.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.message_item, titleList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, final int position) {
                viewHolder.setText(R.id.tv_message_type, item);
                viewHolder.setImageResource(R.id.image_icon, iconList.get(position));
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound; with two fixed rows it is
                        // only 0 or 1.
                        switch (position) {
                            case 0:
                                DBCipherManager dbCipherManager = DBCipherManager.getInstance(getActivity().getApplicationContext(), userPhone);
                                dbCipherManager.queryPageData(1, 10);
                                break;
                            case 1:

                                PackageManager packageManager = getActivity().getPackageManager();
                                // canRequestPackageInstalls exists only from API 26, so on older
                                // versions a tap on this row does nothing.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // 8.0手机以上
                                    boolean b = packageManager.canRequestPackageInstalls();
                                    Log.d(TAG, "onClick: " + b);
                                    // When install permission is missing, the system settings
                                    // screen for this package is opened; nothing checks the result
                                    // afterwards.
                                    if (!b) {
                                        //请求安装未知应用来源的权限
                                        Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                        startActivity(intent);
                                    }
                                }

                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in onCreateView, which creates a new receiver on every view
        // creation, so the two must each run once per view.
        getActivity().unregisterReceiver(mqttMessageReceiver);
        OkGo.getInstance().cancelTag(this);
        ((ViewGroup) view.getParent()).removeView(view);
        unbinder.unbind();
    }

    @Override
    public void pageChanged(int positionAtPageManager) {
    }

    @OnClick(R.id.service_rl)
    public void onViewClicked() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // hasPermissions is true only when every listed permission is held, and only then is the
        // count reset right away.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Have permission, do the thing!
            SPUtils.put(getActivity().getApplicationContext(), SPNameConstant.SP_NAME, "unread_message", 0);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "请让示例应用获取一些必要的权限", 2, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked, so any granted request from this fragment resets the unread
        // count to 0.
        SPUtils.put(getActivity().getApplicationContext(), SPNameConstant.SP_NAME, "unread_message", 0);
    }

    /**
     * A denial leaves the stored unread count unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result is what lets EasyPermissions call the granted or denied
        // callback above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
