/*
 * Shows how many uses of the membership the user has left and when it expires, and links to the
 * membership explanation, detail and menu screens. Init reads the cached "vip_count" and "end_at"
 * values through SPUtils and shows them; when the cached count is exactly "0" it calls getUserInfo
 * instead, which fetches the user record and fills the same two views. Init also builds the
 * DropMenu that onViewClicked later shows from the drop-down icon, so Init has to run before that
 * icon is clicked. The view fields are filled by ButterKnife.bind in onCreate.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益页面
 */
@Deprecated
public class AverageUserActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_cishu)
    TextView tvCishu;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.tv_time)
    TextView tvTime;


    private DropMenu dropMenu;

    /**
     * Replaced by the server's identity list in getUserInfo; only the first entry's end date is
     * ever read.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_average_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        AppManger.getAppManager().addActivity(this);

        Init();
    }

    private void Init() {

        tvTitle.setText("我的会员权益");

        ivXiala.setVisibility(View.VISIBLE);

        // Both values are read with "" as the default and turned into strings, so the checks below
        // compare strings, not numbers.
        String count = SPUtils.get(getApplicationContext(), "vip_count", "").toString();
        String endTime = SPUtils.get(getApplicationContext(), "end_at", "").toString();
        Log.e("=========", "=====count" + count);

        // Only the exact string "0" triggers a refresh from the server; an empty cached count goes
        // to the else branch and is shown as is.
        if ("0".equals(count)) {
            getUserInfo();
        } else {

            //截取日期部分（前十位）
            if (!TextUtils.isEmpty(endTime) && endTime.length() > 10) {
                String s = endTime.substring(0, 10);
                tvTime.setText("有效期到" + s);
            }
            tvCishu.setText(count + "次");
        }

        // Created here so that the iv_xiala click in onViewClicked has a menu to show.
        dropMenu = new DropMenu(mContext);

        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Positions other than 0 and 1 open nothing, but the menu is still dismissed
                // below.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler through
        // AverageUserActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.tv_members, R.id.iv_xiala, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_members:

                // The title and address reach WebActivity as the "name" and "url" extras.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("name", "会员说明")
                        .putExtra("url", "https://web.vendor.example/vipinfo"));

                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_enter:
                startActivity(new Intent(this, MembersDetailActivity.class));
                break;
        }
    }


    /**
     * 获取个人用户信息
     */
    private void getUserInfo() {

        OkGo.get("http://mallapi.vendor.example/user/info").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // Any failure while parsing or reading the model lands in the catch below, which
                // only prints the trace and leaves the views unchanged.
                String user = response.body().toString();
                Log.d("============", "GET_USER_INFO onSuccess: " + user);
                try {
                    UserInfoModel userModel = CommonUtils.jsonToBean(user, UserInfoModel.class);

                    // Result code 0 takes the display path; any other code shows the server's
                    // resultInfo as a toast.
                    if (userModel.getResultCode() == 0) {
                        UserInfoModel.DataBean data = userModel.getData();

                        if (data != null) {
                            String vip_count = data.getVipCount();

                            String userIdentity = data.getUserIdentity();

                            String endTime = "";
                            // An end date is looked up only for identity values "1", "2" and "3";
                            // for any other value endTime stays empty, so tvTime is not changed.
                            if ("2".equals(userIdentity) || "3".equals(userIdentity) || "1".equals(userIdentity)) {
                                beanList = data.getIdentityCategorys();
                                if (beanList != null && beanList.size() > 0) {
                                    endTime = beanList.get(0).getEndAt();
                                }
                            }

                            //截取日期部分（前十位）
                            if (!TextUtils.isEmpty(endTime) && endTime.length() > 10) {
                                String s = endTime.substring(0, 10);
                                tvTime.setText("有效期到" + s);
                            }
                            // The count is shown as the server returned it, without checking for
                            // "0".
                            tvCishu.setText(vip_count + "次");
                        }
                    } else {
                        toast(userModel.getResultInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors are left entirely to MyStringCallBack's handling.
                super.onError(response);
            }
        });
    }
}
