package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.model.UserFriendModel;

/**
 * 伙伴详情：伙伴列表传入的 "data"（UserFriendModel.DataBean）的资料与其贡献的订单。
 */
public class FriendsDetailsActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView tvTitle;
    private ImageView ivFriendIcon;
    private TextView tvFriendName;
    private TextView tvFriendPhone;
    private TextView tvFriendCompany;
    private TextView tvFriendAddress;
    private TextView tvFriendScore;
    private RecyclerView rvFriendOrders;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_friends_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivFriendIcon = (ImageView) findViewById(R.id.iv_friend_icon);
        tvFriendName = (TextView) findViewById(R.id.tv_friend_name);
        tvFriendPhone = (TextView) findViewById(R.id.tv_friend_phone);
        tvFriendCompany = (TextView) findViewById(R.id.tv_friend_company);
        tvFriendAddress = (TextView) findViewById(R.id.tv_friend_address);
        tvFriendScore = (TextView) findViewById(R.id.tv_friend_score);
        rvFriendOrders = (RecyclerView) findViewById(R.id.rv_friend_orders);
        tvTitle.setText("伙伴详情");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UserFriendModel.DataBean data = getIntent().getParcelableExtra("data");
        if (data == null) {
            return;
        }
        Glide.with(this).load(data.getHeadImageUrl()).error(R.drawable.login_picture).fitCenter().into(ivFriendIcon);
        tvFriendName.setText(data.getRealName());
        tvFriendPhone.setText(data.getMobileNumber());
        tvFriendCompany.setText(data.getCompany());
        tvFriendAddress.setText(data.getAddress());
        tvFriendScore.setText("已贡献" + data.getScore() + "积分  总金额:" + data.getPrice() + "元");
        rvFriendOrders.setLayoutManager(new LinearLayoutManager(this));
        rvFriendOrders.setAdapter(new BaseQuickRecycleAdapter<UserFriendModel.DataBean.FriendUserOrderListBean>(R.layout.item_friend_order, data.getFriendUserOrderList()) {
            @Override
            protected void convert(BaseViewHolder holder, UserFriendModel.DataBean.FriendUserOrderListBean item, int position) {
                holder.setText(R.id.tv_contract_no, "合同编号:" + item.getContractNo());
                holder.setText(R.id.tv_order_type, item.getOrderTypeName());
                holder.setText(R.id.tv_order_price, "金额:" + item.getPrice() + "元  贡献比例:" + item.getPercentage() + "%");
            }
        });
    }
}
