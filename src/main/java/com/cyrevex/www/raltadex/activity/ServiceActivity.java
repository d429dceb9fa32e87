/*
 * Runs the after-sales service screen, which shows fixed service terms and a drop-down menu behind
 * the header arrow. initView registers the activity with AppManger, sets the title and text, and
 * builds the DropMenu. Menu item clicks open the main screen, or else the login or message screen
 * depending on a stored phone number. onViewClicked either finishes the activity or shows that
 * menu, so the menu must be built before the arrow is tapped.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 售后服务
 */

public class ServiceActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_shouhou)
    TextView tvShouhou;

    /**
     * Created in Init and reused for every show; null until Init has run.
     */
    private DropMenu dropMenu;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("售后服务");
        ivXiala.setVisibility(View.VISIBLE);
        tvShouhou.setText("1.平台产品由专业第3方机构提供全国范围售后服务;\n\n" +
                "2.10分钟响应、1小时对接、8小时到达现场(偏远地区除外);\n\n" +
                "3.售后服务完成后，出具公允的产品责任认定书;\n\n" +
                "4.用户可在订单中提起售后服务。");
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with "data" set to 0, and position 1 opens
                // messages only for a logged-in user. Any other position just closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        // An empty stored "user_phone" value, with "" as the default when nothing
                        // is saved, counts as not logged in and leads to LoginActivity.
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(ServiceActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }

                        break;
                    default:
                        break;
                }
                // Runs after every branch, including default, so any tap closes the menu.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_serviec;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity once super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                // Anchors the menu to the arrow view.
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }
}
