/*
 * Runs the settings screen: a header showing the avatar and nickname read from SPUtils, a list
 * whose rows open account and safety, clean the cache or check for an update, a drop-down
 * navigation menu, and a logout button. Logout goes through a bottom popup. Confirming it clears
 * preferences but re-saves a few business keys, disconnects the chat client, re-initialises the
 * HTTP client, unbinds JPush, logs out of JMessage and opens MainActivity. popupWindow is shared
 * by showLogoutPopupWindow, its click listener and onDestroy. On Android 8.0+ the update row
 * checks the unknown-sources install permission before running Bugly's upgrade check.
 */
package com.cyrevex.www.raltadex.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tencent.bugly.beta.Beta;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.SetAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.utils.DataCleanManager;
import com.cyrevex.www.raltadex.utils.OkUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import raltadex.chat.ChatManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.MqttException;

import pub.devrel.easypermissions.EasyPermissions;

public class SetActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.set_nickname_rl)
    RelativeLayout setNicknameRl;
    @BindView(R.id.set_lv)
    ListView setLv;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.activity_set)
    LinearLayout activitySet;
    @BindView(R.id.lay_push)
    RelativeLayout layPush;
    @BindView(R.id.push_switch)
    ToggleButton pushSwitch;
    @BindView(R.id.tv_name_describe)
    TextView tvNameDescribe;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    private String userPhone;
    private DropMenu dropMenu;
    private SetAdapter setAdapter;
    private AppManger appManager;
    private Glide glide;
    /**
     * Holds the most recently shown logout popup, so the confirm and cancel handlers and onDestroy
     * can dismiss it; it stays null until the logout button is first tapped.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions map to fixed menu entries: 0 opens MainActivity with extra "data" = 0
                // and 1 opens MessageActivity; any other position opens nothing and only closes
                // the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://消息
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
        // Registers this activity with the shared AppManger so that img_back can close it through
        // finishActivity.
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        userPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String user_icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        // The stamp defaults to 0L when unset; the cast to long assumes SPUtils returns a Long for
        // a long default.
        long user_icon_stamp = (long) SPUtils.get(getApplicationContext(), "user_icon_stamp", 0l);
        String user_nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        tvUserName.setText(user_nickname);
        Log.d("GifHeaderParser", "onResume: " + user_icon_stamp);
        // Both the disk and memory caches are bypassed and the signature is built from the stamp,
        // so the avatar is fetched again on every resume and a new stamp yields a new cache key.
        // For example, stamp 0 gives signature "0". If the load fails, the default avatar drawable
        // is shown.
        Glide.with(this)
                .load(user_icon)
                .error(R.drawable.gerenziliaotouxiang)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .signature(new StringSignature(user_icon_stamp + ""))
                .error(R.drawable.gerenziliaotouxiang)
                .into(userIcon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing when the activity is destroyed keeps its window
        // from outliving the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initView() {
        tvTitle.setText("设置");
        ivXiala.setVisibility(View.VISIBLE);
        imgInformation.setVisibility(View.GONE);
        String businessCategory = SPUtils.get(getApplicationContext(), "business_category", "").toString();
        setAdapter = new SetAdapter(this);
        setLv.setAdapter(setAdapter);
        setLv.setOnItemClickListener(onItemClickListener);
    }


    private AdapterView.OnItemClickListener onItemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only row 0 sets an intent; rows 1 and 2 act in place and leave intent null, so
            // nothing is started for them.
            Intent intent = null;
            switch (position) {
                case 0:
                    intent = new Intent(SetActivity.this, UserAndSafeActivity.class);
                    break;
                case 1://清理缓存
                    try {
                        // The cache counts as empty only when the size string is exactly "0KB";
                        // any other text, such as "0.0KB", leads to a clear.
                        if ("0KB".equals(DataCleanManager.getTotalCacheSize(getApplicationContext()))) {
                            toast("内存很干净，无需清理");
                        } else {
                            DataCleanManager.clearAllCache(getApplicationContext());
                            // Redraws the list after clearing, so any row built from the cache
                            // size is recomputed.
                            setAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // A failure while reading the cache size or clearing it is only logged,
                        // and no toast is shown.
                        e.printStackTrace();
                    }
                    break;
                case 2://更新版本
                    // requestInstallPermission is annotated for API 26, so on older systems the
                    // upgrade check is called directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requestInstallPermission();
                    } else {
                        Beta.checkUpgrade();
                    }
                    break;
                default:
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    @OnClick({R.id.set_nickname_rl,R.id.img_back, R.id.btn_logout,R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xiala:
                // Anchors the drop-down menu created in initView to the arrow icon.
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.img_back:
                // Closes the screen through AppManger rather than calling finish() directly.
                appManager.finishActivity(this);
                break;

            case R.id.set_nickname_rl://个人资料
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.btn_logout://退出登录

                //此处加一层弹窗
                showLogoutPopupWindow();

                break;
        }
    }

    /**
     * 退出登录
     */
    private void showLogoutPopupWindow() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.logout_popupwindow, null);
        // Each tap on logout inflates and creates a new full-screen popup, and the field is
        // replaced with it.
        popupWindow = PopupWindowFactory.getPopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        // The popup's own root view is passed as the parent; with Gravity.BOTTOM and zero offsets
        // it is shown at the bottom of the window.
        popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM, 0, 0);

        TextView tvConfirm = (TextView) popupWindowView.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);

        // Both buttons share one listener, which picks the action from the view id.
        tvConfirm.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    // The popup is closed before the logout steps run, so it is not left on screen
                    // over MainActivity.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // These values are read before the clear because the clear removes them.
                    // user_id is needed later to delete the JPush tag, and the rest are written
                    // back afterwards.
                    String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                    String business_category = SPUtils.get(getApplicationContext(), "business_category", "").toString();
                    String business_category_name = SPUtils.get(getApplicationContext(), "business_category_name", "").toString();
                    String is_store = SPUtils.get(getApplicationContext(), "is_store", "").toString();
                    String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
                    String new_vip_bean = SPUtils.get(getApplicationContext(), "new_vip_bean", "").toString();
                    //退出登录
                    SPUtils.clear(getApplicationContext());


                    // Writes an empty user_pwd through the four-argument SPUtils.put, with "user"
                    // as the first string, in the same way SP_NAME is passed further down.
                    SPUtils.put(getApplicationContext(), "user","user_pwd","");

                    try {
                        // A failure to disconnect from the chat server is only logged, and logout
                        // carries on.
                        ChatManager.getInstance().disConnect();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }


                    //初始化OKGO
                    PackageManager manager = getPackageManager();
                    PackageInfo info = null;
                    try {
                        // If the package cannot be found, the catch below skips the
                        // re-initialisation and the HTTP client keeps its earlier setup.
                        info = manager.getPackageInfo(getPackageName(), 0);
                        String version = info.versionName;
                        // Re-initialises the HTTP client with an empty first argument and the
                        // app's versionName.
                        OkUtils.initOkGo("", version);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    //这是游客模式
                    SPUtils.put(getApplicationContext(), "user_type", "0");
                    // The business category, its name, the store flag and new_vip_bean keep their
                    // values from before the clear. category_aid is not restored; it is set to the
                    // fixed "002".
                    SPUtils.put(getApplicationContext(), "business_category", business_category);
                    SPUtils.put(getApplicationContext(), "business_category_name", business_category_name);
                    SPUtils.put(getApplicationContext(), "is_store", is_store);
                    SPUtils.put(getApplicationContext(), "category_aid", "002");
                    // Sets is_start to false under SPNameConstant.SP_NAME, which is separate from
                    // the keys written above.
                    SPUtils.put(getApplicationContext(), SPNameConstant.SP_NAME, "is_start", false);
                    SPUtils.put(getApplicationContext(), "new_vip_bean", new_vip_bean);

                    //JPush解绑
                    setBasicSetup(2,user_id);

                    JMessageClient.logout();

                    // Opens MainActivity with extra "data" = 3. This activity is not finished
                    // here.
                    startActivity(new Intent(SetActivity.this, MainActivity.class).putExtra("data", 3));
                    break;
                case R.id.tv_cancel:
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    break;
            }
        }
    };

    //8.0及以上安卓系统在安装未知来源的应用时，需要跳转到系统的设置页面去做相应的设置
    @TargetApi(Build.VERSION_CODES.O)
    public void requestInstallPermission() {

        // When installs from unknown sources are already allowed, the upgrade check runs at once.
        // Otherwise the system settings page for this package opens, and the check only runs after
        // another tap on the update row or a call to onPermissionsGranted.
        if (getPackageManager().canRequestPackageInstalls()) {
            Beta.checkUpgrade();
        } else {
            //注意这个是8.0新API
            Uri packageURI = Uri.parse("package:" + getPackageName());
            // The "package:" URI points the settings page at this app's own entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            startActivity(intent);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any granted request retries the install check, whatever the request code.
        requestInstallPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the views of this activity.
        ButterKnife.bind(this);
    }

    /**
     * 设置推送的别名或标签
     *
     * @param basicSetup 1：绑定别名和标签；2：删除别名和标签；3：新增标签；4：获取别名和标签
     */
    public void setBasicSetup(int basicSetup, String alias) {

        // The alias argument is used only as the single tag. Mode 1 sets the fixed alias "user",
        // and mode 2 deletes the alias without naming it. Any value outside 1 to 4 does nothing.
        // Sequence number 0 is passed on every call.
        if (basicSetup == 1) {
            //设置别名
            JPushInterface.setAlias(this,0,"user");
            Set<String> set = tagSetOf(alias);
            JPushInterface.setTags(this,0,set);
        } else if (basicSetup == 2) {
            // Logout uses mode 2: it deletes the alias, then the tag made from user_id, then
            // clears every tag on the device.
            JPushInterface.deleteAlias(this, 0);
            Set<String> set = tagSetOf(alias);
            JPushInterface.deleteTags(this, 0, set);
            //清空标签
            JPushInterface.cleanTags(this, 0);
        }
        else if (basicSetup == 3) {
            Set<String> set = tagSetOf(alias);
            JPushInterface.addTags(this, 0, set);
        }
        else if (basicSetup == 4) {
            //获取Tags列表
            JPushInterface.getAllTags(this, 0);
            //获取Alias别名
            JPushInterface.getAlias(this, 0);
            //查询对应Tag是否成功绑定到Alias
            JPushInterface.checkTagBindState(this, 0, "0x123");
            //获取当前设备推送的唯一标识，rid的正式名称
            JPushInterface.getRegistrationID(this);
        }
    }

    /**
     * 将单个标签包装为标签集合
     */
    private static Set<String> tagSetOf(String tag) {
        //判断是否重复的标签就不写在这里了，这里假设是已经处理了的
        Set<String> tagSet = new HashSet<String>();
        // HashSet accepts null, so a null tag gives a one-element set that contains null.
        tagSet.add(tag);
        return tagSet;
    }
}
