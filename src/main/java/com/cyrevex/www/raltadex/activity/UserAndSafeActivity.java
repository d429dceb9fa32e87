/*
 * Shows account and security settings: the bound phone number, links to change the phone or
 * password and to real-name certification, and a drop-down menu to the main screen or messages.
 * initView registers the activity with AppManger and builds the DropMenu once, while onResume
 * reloads stored user data each time the screen comes back. Clicks are routed by view id through
 * onViewClicked. showPopup builds a second drop-down with the same two destinations.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 账户和安全
 */
public class UserAndSafeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.modify_phone_ll)
    LinearLayout modifyPhoneLl;
    @BindView(R.id.tv_pwd_set)
    TextView tvPwdSet;
    @BindView(R.id.rl_certification)
    RelativeLayout rlCertification;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_iscertification)
    TextView tvIscertification;
    @BindView(R.id.activity_user_and_safe)
    LinearLayout activityUserAndSafe;

    private AppManger appManager;
    private int userState;//用户认证状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_and_safe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("账户和安全");
        // Built once here and reused by each arrow tap.
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        // Passes 0 under the "data" extra, the same as showPopup's main-screen
                        // entry.
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                // Any position, including ones without a case, closes the menu.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Shows the drop-down arrow in place of the information icon.
        ivXiala.setVisibility(View.VISIBLE);
        imgInformation.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not only at creation, so a value stored while another screen was
        // in front appears on return; an empty string and state 1 are the defaults when nothing is
        // stored.
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        userState = (int) SPUtils.get(getApplicationContext(), "user_state", 1);
        tvPhoneNumber.setText(phone);
    }

    @OnClick({R.id.img_back, R.id.rl_certification, R.id.iv_xiala, R.id.modify_phone_ll, R.id.tv_pwd_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.iv_xiala:
                // Anchors the menu under the arrow icon.
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.rl_certification:
                startActivity(new Intent(this, RealNameCertificationActivity.class));
                break;
            case R.id.modify_phone_ll://修改绑定
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.tv_pwd_set:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
        }
    }

    private DropMenu dropMenu;

    private PopupWindow popupWindow;

    private void showPopup() {
        // The window and its listeners are created on the first call only; later calls just show
        // it again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(UserAndSafeActivity.this).inflate(R.layout.layout_popup_order, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.layout_main);
            LinearLayout carLayout = (LinearLayout) view.findViewById(R.id.layout_car);
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(UserAndSafeActivity.this, MainActivity.class).putExtra("data", 0));
                    // Each entry navigates first and then closes the window.
                    if (popupWindow != null) popupWindow.dismiss();
                }
            });
            carLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(UserAndSafeActivity.this, MessageActivity.class));
                    if (popupWindow != null) popupWindow.dismiss();
                }
            });
        }
        // Drops below ivXiala, shifted 15 pixels up.
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }
}
