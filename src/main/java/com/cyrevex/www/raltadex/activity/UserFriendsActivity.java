/*
 * Shows a leaderboard grid and the current user's partner list on one screen. On every resume it
 * fires two independent GET requests. Each callback parses the JSON into a model, stores the list
 * in a field and rebuilds the matching RecyclerView adapter when the result code is 0. Only the
 * leaderboard result drives the empty placeholder and the container visibility. The activity
 * registers itself with AppManger in initView, and both the back click and onDestroy pass it back
 * to finishActivity.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.RankListModel;
import com.cyrevex.www.raltadex.model.UserFriendModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的伙伴列表页面 and 排行榜页面
 */
public class UserFriendsActivity extends BaseActivity {

    private static final String TAG = "UserFriendsActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.list_ll)
    LinearLayout listLl;
    @BindView(R.id.activity_user_friends)
    LinearLayout activityUserFriends;
    @BindView(R.id.partners_rv)
    RecyclerView partnersRv;
    @BindView(R.id.ranking_list_rv)
    RecyclerView rankingListRv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.empty_rl)
    RelativeLayout emptyRl;
    @BindView(R.id.container_rl)
    RelativeLayout containerRl;
    /**
     * Leaderboard rows from the last successful response; replaced on each success and read by
     * initRankingList and its adapter.
     */
    private List<RankListModel.DataBean> data;
    /**
     * Indexed by adapter position for the first three rows only; its length of three is why
     * convert checks i < 3.
     */
    private final int[] RANKING_LIST_ICON = {R.drawable.paihangbang_jin, R.drawable.paihangbang_yin, R.drawable.paihangbang_tong};
    /**
     * Partner rows from the last successful response, handed to the adapter built in
     * initFriendList.
     */
    private List<UserFriendModel.DataBean> friendList;
    /**
     * Assigned in initView(Bundle), so the click handler and onDestroy rely on initView having run
     * first.
     */
    private AppManger appManager;



    /**
     * Back goes through AppManger.finishActivity rather than finish(); share opens the invite code
     * screen.
     */
    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.img_share:
                startActivity(new Intent(this, MineInviteCodeActivity.class));
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        // Registration happens here, before any click can arrive, so later finishActivity calls
        // act on the same manager instance.
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on each resume, so returning from the detail or invite screen reloads
        // both lists and replaces their adapters.
        getRankingListData();
        getFriendsInfoListData();
    }

    /**
     * 获取排行榜数据
     */
    private void getRankingListData() {
        OkGo.get("https://api.shop.example/leaderboard").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                Log.d(TAG, "RANKING_LIST   onSuccess: " + s);
                try {
                    RankListModel rankListModel = CommonUtils.jsonToBean(s, RankListModel.class);
                    // A non-zero result code leaves every view as it was; a parse failure, or any
                    // other exception in this block, lands in the catch and shows a toast.
                    if (rankListModel.getResultCode() == 0) {
                        data = rankListModel.getData();
                        // The placeholder and container are always opposite: a null list or one of
                        // size 0 gives emptyRl VISIBLE and containerRl GONE, and 5 rows give the
                        // reverse.
                        emptyRl.setVisibility(data == null || data.size() == 0 ? View.VISIBLE:View.GONE);
                        containerRl.setVisibility(data == null || data.size() == 0 ? View.GONE:View.VISIBLE);
                        // A non-null empty list still gets an adapter, just with zero rows.
                        if (data != null) {
                            initRankingList();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    toast("JSON解析异常");
                }
            }
        });
    }

    /**
     * 初始化排行榜数据
     */
    public void initRankingList() {
        // Three columns, so positions 0, 1 and 2, the framed ranks, fill the first row.
        rankingListRv.setLayoutManager(new GridLayoutManager(this, 3));
        Log.d(TAG, "initRankingList: " + data);
        if (data != null) {
            Log.d(TAG, "initRankingList: " + data.size());
            rankingListRv.setAdapter(new CommonAdapter<RankListModel.DataBean>(this, R.layout.ranking_list_item, data) {
                @Override
                protected void convert(ViewHolder holder, RankListModel.DataBean s, int i) {

//                    前三名加载排名框

                    if (i < 3) {
                        // Only the first three ranks get a frame, which keeps i inside the
                        // three-entry RANKING_LIST_ICON array. Rows from the fourth on have
                        // this image cleared here.
                        holder.setImageResource(R.id.img_ranking_frame, RANKING_LIST_ICON[i]);
                    } else {
                        // Clearing is needed because a recycled holder may still show a frame set
                        // while it was bound to a top-three row.
                        ImageView frameView = holder.getView(R.id.img_ranking_frame);
                        frameView.setImageDrawable(null);
                    }
                    ImageView imageView = holder.getView(R.id.pertner_icon);
                    holder.setText(R.id.tv_partner_name, s.getRealName());
                    holder.setText(R.id.tv_partner_integral, "已获得" + s.getScore() + "积分");
                    // Both caches are off, so each bind reloads the avatar from its URL; a failed
                    // load shows login_picture instead.
                    Glide.with(UserFriendsActivity.this)
                            .load(s.getHeadImageUrl())
                            .asBitmap()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)         //禁用磁盘缓存
                            .skipMemoryCache(true)      //跳过内存缓存
                            .error(R.drawable.login_picture)
                            .into(imageView);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

    //获取当前用户的伙伴列表
    public void getFriendsInfoListData() {
        // Unlike the leaderboard request, this one never changes emptyRl or containerRl.
        OkGo.get("https://api.shop.example/user/friend").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                Log.d(TAG, " USER_FRIENDS  onSuccess: " + s);
                try {
                    UserFriendModel userFriendModel = CommonUtils.jsonToBean(s, UserFriendModel.class);
                    if (userFriendModel.getResultCode() == 0) {
                        friendList = userFriendModel.getData();
                        // A null list skips the rebuild, so any adapter from an earlier resume
                        // keeps showing its old rows.
                        if (friendList != null) {
                            initFriendList();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("JSON解析异常");
                }


            }
        });
    }

    /**
     * 初始化伙伴列表
     */
    private void initFriendList() {
        // A new layout manager and adapter are installed on each successful response, replacing
        // the previous ones rather than updating them.
        partnersRv.setLayoutManager(new LinearLayoutManager(this));
        partnersRv.setAdapter(new CommonAdapter<UserFriendModel.DataBean>(this, R.layout.pertner_item, friendList) {
            @Override
            protected void convert(ViewHolder holder, final UserFriendModel.DataBean dataBean, int i) {
                ImageView view = holder.getView(R.id.image_partner_icon);
                holder.setText(R.id.tv_partner_name, dataBean.getRealName());
                holder.setText(R.id.tv_partner_phone, dataBean.getMobileNumber());
                holder.setText(R.id.tv_partner_company, dataBean.getCompany());
                holder.setText(R.id.tv_partner_address, dataBean.getAddress());
                //                    给子item中的总计积分设置数据
                holder.setText(R.id.tv_contribution_integral, "已贡献" + dataBean.getScore() + "积分");
//                    给子item中的总金额显示数据
                holder.setText(R.id.tv_total_price, "总金额:" + dataBean.getPrice() + "元");
                Glide.with(UserFriendsActivity.this)
                        .load(dataBean.getHeadImageUrl())
                        .asBitmap()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)         //禁用磁盘缓存
                        .skipMemoryCache(true)      //跳过内存缓存
                        .error(R.drawable.login_picture)
                        .into(view);
                // The listener is reassigned on every bind, so a recycled row always opens the
                // partner it currently shows; dataBean is final so the listener can capture it.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(UserFriendsActivity.this, FriendsDetailsActivity.class);
                        // putExtra accepts this bean, so it must be Serializable or Parcelable;
                        // the detail screen reads it under the key "data".
                        intent.putExtra("data", dataBean);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Has no body; it is still called first from initView(Bundle).
     */
    private void initView() {

    }
}
