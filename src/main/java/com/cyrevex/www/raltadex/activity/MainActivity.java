package com.cyrevex.www.raltadex.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragmentActivity;
import com.cyrevex.www.raltadex.bean.MessageListBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.fragment.AllOrderListFragment;
import com.cyrevex.www.raltadex.fragment.ClassificationGoodsFragment;
import com.cyrevex.www.raltadex.fragment.Home2Fragment;
import com.cyrevex.www.raltadex.fragment.MineFragment;
import com.cyrevex.www.raltadex.fragment.MoreClassifyFragment;
import com.cyrevex.www.raltadex.fragment.OrderListFragment;
import com.cyrevex.www.raltadex.fragment.ShoppingCartFragment;
import com.cyrevex.www.raltadex.fragment.StoreOrderlistFragment;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.receiver.MqttEvent2Receiver;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.OkUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks {

    private DBCipherManager instance;
    private List<String> mqttEventlist;
    List<Fragment> fragmentList = null;
    private Home2Fragment home2Fragment;
    private OrderListFragment orderFragment;
    private AllOrderListFragment allOrderListFragment;
    private StoreOrderlistFragment orderstoreFragment;
    private MineFragment mineFragment;

    private ClassificationGoodsFragment classificationGoodsFragment;
    private int checkP = 0;
    @BindView(R.id.main_main_rb)
    RadioButton mainMainRb;
    @BindView(R.id.main_order_rb)
    RadioButton mainOrderRb;
    @BindView(R.id.main_shopping_cart_rb)
    RadioButton mainShoppingCartRb;
    @BindView(R.id.main_mine_rb)
    RadioButton mainMineRb;
    @BindView(R.id.main_customer_service_rb)
    RadioButton mainCustomerServiceRb;
    @BindView(R.id.main_switch_rb)
    RadioButton mainSwitchRb;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;
    @BindView(R.id.main_vp)
    ControlScrollViewPager mainVp;
    @BindView(R.id.btn_main)
    Button btnMain;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_shopping_cart)
    Button btnShoppingCart;
    @BindView(R.id.btn_mine)
    Button btnMine;
    @BindView(R.id.btn_service)
    Button btnService;
    @BindView(R.id.btn_switch)
    Button btnSwitch;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    private RadioButton[] radioButtons;

    private static final String TAG = "MainActivity";

    private BadgeView badgeView;
    private AppManger appManager;
    private LocalBroadcastManager lbm;
    private MqttEvent2Receiver mqttEvent2Receiver;
    private BetaPatchListener betaPatchListener;
    public int getCurrentPosition() {
        return mainVp.getCurrentItem();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AppManger.getAppManager().addActivity(this);

        Log.e("=====","=========onCreate");

        String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String access_token = SPUtils.get(getApplicationContext(), "access_token", "").toString();

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            if (!TextUtils.isEmpty(user_phone)) {
                OkUtils.initOkGo(access_token, info.versionName);
            } else {
                OkUtils.initOkGo("",info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initViewPager();
        Log.d(TAG, "onCreate: " + userState);
        radioButtons = new RadioButton[4];
        radioButtons[0] = mainMainRb;
        radioButtons[1] = mainOrderRb;
        radioButtons[2] = mainShoppingCartRb;
        radioButtons[3] = mainMineRb;
        Log.d(TAG, "onCreate: " + getIntent().getIntExtra("data", 0));
        initBugly();

        lbm = LocalBroadcastManager.getInstance(this);
        mqttEvent2Receiver = new MqttEvent2Receiver();
        lbm.registerReceiver(mqttEvent2Receiver,new IntentFilter("event2"));

        //注册JMessage 接收器，用于接收消息提示
        JMessageClient.registerEventReceiver(this);
    }

    public void refreshMine() {
        if (mineFragment != null) {
            mineFragment.initUserIcon();
        }
        if (home2Fragment != null) {
            home2Fragment.refreshMessageCount();
        }
    }

    private void initBugly() {
        Beta.downloadPatch();
        Beta.betaPatchListener = betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String path) {
                Log.d(TAG, "onPatchReceived: 222补丁下载地址" + path);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                Log.d(TAG, "onDownloadReceived: " +
                        String.format(Locale.getDefault(), "%s %d%%",
                                Beta.strNotificationDownloading,
                                (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Log.d(TAG, "onDownloadSuccess: 补丁下载成功222");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String[] perms = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
                    if (EasyPermissions.hasPermissions(MainActivity.this, perms)) {
                        //已获得请求权限
                        requestInstallPermission();
                    } else {
                        //缺少请求权限，进行权限申请
                        EasyPermissions.requestPermissions(MainActivity.this,
                                "请让示例商城获取一些必要的权限", 2, perms);
                    }
                } else {
                    Beta.applyDownloadedPatch();
                }
            }

            @Override
            public void onDownloadFailure(String msg) {
                Log.d(TAG, "onDownloadFailure: 补丁下载失败222");
            }

            @Override
            public void onApplySuccess(String msg) {
                Log.d(TAG, "onApplySuccess: 补丁应用成功2222");
            }

            @Override
            public void onApplyFailure(String msg) {
                Log.d(TAG, "onApplyFailure:补丁应用失败2222 ");
            }

            @Override
            public void onPatchRollback() {
                Log.d(TAG, "onPatchRollback:补丁回滚 ");
            }
        };
    }

    @TargetApi(26)
    public void requestInstallPermission() {
        PackageManager pm = this.getPackageManager();
        boolean b = pm.canRequestPackageInstalls();
        if (b) {
            Beta.applyDownloadedPatch();
        } else {
            Uri packageUri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            startActivity(intent);
        }
    }

    private void initUser() {
        OkGo.<String>get("http://mallapi.shop.example/user").tag(this).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d(TAG, "onSuccess: " + response.body().toString());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String is_store =
                SPUtils.get(getApplicationContext(), "is_store", "").toString();
        setIntent(intent);
        int data = intent.getIntExtra("data", 0);
        Log.d(TAG, "onNewIntent: " + data);
        if (radioButtons != null && radioButtons.length > 0) {
            radioButtons[data].setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.put(getApplicationContext(), "category_aid", "002");
        checkP = mainVp.getCurrentItem();

        Log.e("=====","=========onResume");

        handlePageChanged(checkP);

        String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        userState = (Integer) SPUtils.get(getApplicationContext(), "user_state", 0);

        int unread_message =
                (Integer) SPUtils.get(getApplicationContext(), SPNameConstant.SP_NAME, "unread_message", 0);
        Intent intent = getIntent();
        instance = DBCipherManager.getInstance(getApplicationContext(), user_phone + "mqttEvent");
        mqttEventlist = instance.queryDatas();
        if (mqttEventlist != null && mqttEventlist.size() > 0) {
            showRequestDialog(mqttEventlist.get(0));
        }
    }

    private Dialog requestDialog;
    private String groupId;
    private String refNo;

    private void showRequestDialog(String request) {
        try {
            JSONObject jsonObject = new JSONObject(request);
            groupId = jsonObject.getString("GroupId");
            String groupName = jsonObject.getString("GroupName");
            String leaderName = jsonObject.getString("LeaderName");
            String groupDescription = jsonObject.getString("GroupDescription");
            refNo = jsonObject.getString("RefNo");
            mqttEventlist.remove(0);

            View requestView = LayoutInflater.from(this).inflate(R.layout.team_request_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(requestView);
            TextView tvTitle = requestView.findViewById(R.id.tv_title);
            tvTitle.setText(leaderName + "邀请你加入");
            TextView tvTeamName = requestView.findViewById(R.id.tv_team_name);
            tvTeamName.setText(groupName);
            TextView tv_team_type = requestView.findViewById(R.id.team_type);
            tv_team_type.setText(groupDescription);

            Button btnClose = requestView.findViewById(R.id.btn_close);
            Button btnConfirm = requestView.findViewById(R.id.btn_confirm);
            requestDialog = builder.create();
            btnClose.setOnClickListener(onClickListener);
            btnConfirm.setOnClickListener(onClickListener);
            requestDialog.show();
            requestDialog.setCanceledOnTouchOutside(false);
            requestDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mqttEventlist.size() > 0) {
                        showRequestDialog(mqttEventlist.get(0));
                    } else {
                        instance.deleteDatas();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject jsonObject = new JSONObject();
            Log.d(TAG, "onClick: btn_close ");
            try {
                jsonObject.put("GroupId", MainActivity.this.groupId).put("RefNo", MainActivity.this
                        .refNo);
                switch (v.getId()) {
                    case R.id.btn_close:
                        jsonObject.put("InviteState", "3");
                        break;
                    case R.id.btn_confirm:
                        jsonObject.put("InviteState", "1");
                        break;
                }
                joinTeam(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void joinTeam(JSONObject jsonObject) {
        final String inviteState = jsonObject.optString("InviteState");
        OkGo.<String>post("http://mallapi.shop.example/group/info")
                .tag(this)
                .upJson(jsonObject)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        Log.d(TAG, "onSuccess: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("ResultCode");
                            String info = jsonObject.getString("ResultInfo");
                            if (code == 0) {
                                if ("1".equals(inviteState)) {
                                    SPUtils.put(getApplicationContext(), "user_type", "2");
                                }
                                CommonUtils.showToast(getApplicationContext(), info);
                            } else if (requestDialog != null && requestDialog.isShowing()) {
                                CommonUtils.showToast(getApplicationContext(), info);
                            }
                            if (requestDialog != null && requestDialog.isShowing()) {
                                requestDialog.dismiss();
                            } else {
                                CommonUtils.showToast(getApplicationContext(), info);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d(TAG, "onSuccess: ");
                            if (requestDialog != null && requestDialog.isShowing()) {
                                requestDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestDialog != null && requestDialog.isShowing()) {
                            requestDialog.dismiss();
                        }
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setBadgeCount(int number) {
        String bedgeNumber = number > 9 ? "9+" : "" + number;
        badgeView.setText(bedgeNumber);
        if (number <= 0) {
            badgeView.setHideOnNull(true);
        } else {
            badgeView.setHideOnNull(false);
        }
    }

    public void setOrderCurrentItem(int item) {
        if (mainOrderRb != null) {
            mainOrderRb.setChecked(true);
        }
    }

    public void setViewPagerCurrentItem(int item) {
        if (mainVp == null || item < 0) {
            return;
        }
        switch (item) {
            case 0:
                mainMainRb.setChecked(true);
                break;
            case 1:
                mainOrderRb.setChecked(true);
                break;
            case 2:
                mainShoppingCartRb.setChecked(true);
                break;
            case 3:
                mainMineRb.setChecked(true);
                break;
            default:
                break;
        }
        mainVp.setCurrentItem(item);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        home2Fragment = new Home2Fragment();
        fragmentList.add(home2Fragment);
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        orderFragment = new OrderListFragment();
        allOrderListFragment = new AllOrderListFragment();
        orderstoreFragment = new StoreOrderlistFragment();

        new MoreClassifyFragment();

        classificationGoodsFragment = new ClassificationGoodsFragment();
        fragmentList.add(classificationGoodsFragment);
        fragmentList.add(shoppingCartFragment);
        mineFragment = new MineFragment();
        fragmentList.add(mineFragment);
        mainVp.setOffscreenPageLimit(4);
        mainVp.isHorizontalScroll(false);
        mainVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        mainVp.addOnPageChangeListener(onPageChangeListener);
        mainRg.setOnCheckedChangeListener(onCheckedChangeListener);

        mainMainRb.performClick();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainVp.removeAllViews();
        mainVp = null;
        OkGo.getInstance().cancelTag(this);
        lbm.unregisterReceiver(mqttEvent2Receiver);
        if (Beta.betaPatchListener == betaPatchListener) {
            Beta.betaPatchListener = null;
        }

        //注销接收器
        JMessageClient.unRegisterEventReceiver(this);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            checkP = position;
            handlePageChanged(checkP);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.main_main_rb:
                    mainVp.setCurrentItem(0);
                    break;
                case R.id.main_order_rb:
                    mainVp.setCurrentItem(1);
                    break;
                case R.id.main_shopping_cart_rb:
                    mainVp.setCurrentItem(2);
                    break;
                case R.id.main_mine_rb:
                    mainVp.setCurrentItem(3);
                    break;
                default:
                    break;
            }
        }
    };
    public interface PageChangedCallBack {
        void pageChanged(int current);
    }

    private long mLastClickTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            long mNowTime = System.currentTimeMillis();//获取本次按键时间
            long diffTime = mNowTime - mLastClickTime;//比较两次按键时间差
            //两次按键间隔小于1秒则回到桌面
            if (0 < diffTime && diffTime < 1000) {
                Log.d(TAG, "onKeyDown: double");
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
            } else {//否则提示再按一次
                CommonUtils.showToast(getApplicationContext(), "再按一次离开ShopApp");
                mLastClickTime = mNowTime;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void handlePageChanged(int page) {
        if (fragmentList.get(page) instanceof PageChangedCallBack) {
            for (int i = 0, count = fragmentList.size(); i < count; i++) {
                PageChangedCallBack callback = (PageChangedCallBack) fragmentList.get(i);
                Log.d(TAG, "onPageSelected: " + (callback == null));
                if (callback != null) {
                    callback.pageChanged(page);
                }
            }
        }
    }

    private int userState;
    @OnClick({R.id.btn_shopping_cart, R.id.btn_main, R.id.btn_order, R.id.btn_switch, R.id.btn_mine, R.id
            .btn_service, R.id.iv_switch})
    public void onViewClicked(View view) {
        String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        String buCategory = SPUtils.get(getApplicationContext(), "business_category", "").toString();
        switch (view.getId()) {
            case R.id.btn_shopping_cart:
                CommonUtils.umeng(getApplication(),"YITabShopcart","YCTabShopcart","ITabShopcart","CTabShopcart");
                userState = (Integer) SPUtils.get(getApplicationContext(), "user_state", 0);
                if (TextUtils.isEmpty(user_phone)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    mainShoppingCartRb.setChecked(true);
                }
                break;
            case R.id.btn_mine:
                CommonUtils.umeng(getApplication(),"IndustMine","ConsumerMine","IndustrialMine","CMine");
                mainMineRb.setChecked(true);
                break;
            case R.id.btn_main:
                CommonUtils.umeng(getApplication(),"YIHome","YCHome","IndustrialHome","CHome");
                mainMainRb.setChecked(true);
                break;
            case R.id.btn_order:
                CommonUtils.umeng(getApplication(),"IndusClassifly","ConsumerClassy","IndustrialCategory","CCategory");
                mainOrderRb.setChecked(true);
                break;
            case R.id.iv_switch:
            case R.id.btn_switch:
                if (TextUtils.isEmpty(user_phone)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    String user_id =
                            SPUtils.get(getApplicationContext(), "user_id", "").toString();
                    final Members members = new Members();
                    members.setUserId("");
                    members.setClientID("user/" + user_id);
                    members.setAvatar("");
                    members.setPhoneNumber("");
                    members.setUserType("0");
                    ArrayList<Members> list = new ArrayList<Members>() {{
                        add(members);
                    }};

                    ChatDBManager.getInstance().putChatListItem(user_id, list, null);

                    startActivity(new Intent(this, ChatRoomActivity.class)
                            .putExtra("ChatroomId", user_id)
                            .putExtra("type", "0")
                            .putExtra("bid", "")
                            .putExtra("title", ""));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private List<MessageListBean.DataBean> mMsgList = new ArrayList<>();

    private void LoadMessageList() {
        OkGo.<String>get("http://mallapi.shop.example/app/chat/mymsg").tag(this).
                execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=========", "===========消息列表" + body);
                        try {
                            MessageListBean msgBean = CommonUtils.jsonToBean(body,
                                    MessageListBean.class);
                            if (msgBean.getResultCode() == 0) {
                                mMsgList.clear();
                                mMsgList.addAll(msgBean.getData());
                                int count = 0;
                                if (mMsgList != null && mMsgList.size() > 0) {
                                    for (int i = 0; i < mMsgList.size(); i++) {
                                        count += mMsgList.get(i).getMsgUnreadCount();
                                    }
                                }
                                SPUtils.put(getApplicationContext(), "no_read_count", count);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    public void onEvent(MessageEvent event) {
        if (AppManger.getAppManager().currentActivity() == this) {
            int unread_message =
                    (Integer) SPUtils.get(getApplicationContext(), "no_read_count", 0);

            unread_message++;
            SPUtils.put(getApplicationContext(), "no_read_count", unread_message);
        }

    }

}
