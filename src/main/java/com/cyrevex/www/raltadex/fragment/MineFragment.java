/*
 * Shows the signed-in user's profile page. It reads login and profile values from SPUtils, loads
 * the avatar with Glide, fetches user info and order counts with OkGo, writes many returned fields
 * back into SPUtils and draws count badges on the message and order icons. initView does the
 * setup; it runs from onCreateView and again whenever pageChanged reports position 3, and it
 * registers the fragment with JMessageClient, which onDestroyView undoes. onViewClicked routes
 * each tapped entry to an activity and sends users with no stored phone to LoginActivity. The
 * switch entry flips CategoryAId between "001" and "002", restyles the header and decides which
 * sections getUserInfo shows.
 */
package com.cyrevex.www.raltadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.AccountActivity;
import com.cyrevex.www.raltadex.activity.AdvanceSaleActivity;
import com.cyrevex.www.raltadex.activity.CityManagerActivity;
import com.cyrevex.www.raltadex.activity.DeliveryAddressActivity;
import com.cyrevex.www.raltadex.activity.FeedbackActivity;
import com.cyrevex.www.raltadex.activity.IncomeDetailsActivity;
import com.cyrevex.www.raltadex.activity.InvoiceManagementActivity;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MembersDetailActivity;
import com.cyrevex.www.raltadex.activity.MessageActivity;
import com.cyrevex.www.raltadex.activity.NewCertificationActivity;
import com.cyrevex.www.raltadex.activity.OrderListActivity;
import com.cyrevex.www.raltadex.activity.PersonalDataActivity;
import com.cyrevex.www.raltadex.activity.SetActivity;
import com.cyrevex.www.raltadex.activity.StoreCollectionActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.OrderCountBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.chat.OBChatListBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import raltadex.chat.ChatListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料 MineFragment
 */
public class MineFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, MainActivity.PageChangedCallBack {

    /**
     * Tag for the Log.d calls in the lifecycle and avatar code; the other log lines pass their own
     * literal tags.
     */
    private static final String TAG = "MineFragment";
    /**
     * Settings icon; it opens SetActivity when logged in, and the category switch replaces its
     * drawable.
     */
    @BindView(R.id.img_set)
    ImageView imgSet;
    /**
     * 功能图标
     */
    @BindView(R.id.function_icon)
    ImageView functionIcon;

    /**
     * Set to the nickname, or to the mobile number when the nickname is empty, or to a login
     * prompt when no phone is stored.
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName; /*用户名称*/
    /**
     * getUserInfo sets this to one of two membership labels, depending on whether getIsVip() is
     * "1"; tapping it opens MembersDetailActivity.
     */
    @BindView(R.id.tv_members)
    TextView tvMembers;
    /**
     * Header container; each category switch replaces its background drawable.
     */
    @BindView(R.id.lay_mine)
    LinearLayout layMine;
    @BindView(R.id.lay_tv_members)
    LinearLayout layTvMembers; //会员

    /**
     * Team entry; a logged-in tap opens IncomeDetailsActivity.
     */
    @BindView(R.id.tv_new_team)
    TextView tvNewTeam; //我的团队
    @BindView(R.id.lay_new_team)
    LinearLayout layNewTeam;
    /**
     * Certification row. It is hidden when logged out or when the category is "001"; otherwise it
     * is shown, with an icon and label chosen from getIsAuth().
     */
    @BindView(R.id.lay_renzhen)
    LinearLayout layRenzhen;
    /**
     * Anchor for the badge that shows the fifth count from the order-count response.
     */
    @BindView(R.id.iv_completed)
    ImageView ivCompleted;
    /**
     * Anchor for the badge that shows the fourth order count.
     */
    @BindView(R.id.iv_delivery)
    ImageView ivDelivery;
    /**
     * Anchor for the badge that shows the second order count.
     */
    @BindView(R.id.iv_payment)
    ImageView ivPayment;
    /**
     * Anchor for the badge that shows the third order count.
     */
    @BindView(R.id.iv_stock)
    ImageView ivStock;
    @BindView(R.id.iv_signed)
    ImageView ivSigned;
    /**
     * Avatar. initView loads it from the cached URL, and getUserInfo reloads it when the stored
     * URL differs from the server's.
     */
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.lay_all)
    LinearLayout layAll; //全部
    @BindView(R.id.lay_stock) //我的  待备货
    LinearLayout layStock;
    @BindView(R.id.lay_delivery) //待发货
    LinearLayout layDelivery;
    @BindView(R.id.lay_signed) //待签收
    LinearLayout laySigned;
    @BindView(R.id.lay_complete) //已完成
    LinearLayout layComplete;
    /**
     * Agent row. It is visible only outside category "001" and when getIsBindAgent() is "1", and
     * then it shows the agent's mobile number.
     */
    @BindView(R.id.lay_agent)
    LinearLayout layAgent; //代理

    /**
     * Scroll container; every initView call scrolls it back to the top.
     */
    @BindView(R.id.my_rs)
    NestedScrollView myRs;
    @BindView(R.id.tv_agent_number)
    TextView tvAgentNumber;

    /**
     * Holds the ButterKnife bindings made in onCreateView; onDestroyView releases them.
     */
    private Unbinder unbinder;
    /**
     * Copies of the stored avatar URL and phone, taken in initView. The customer-service entry and
     * the category switch use these copies instead of rereading SPUtils.
     */
    private String userIconUrl, phone;
    /**
     * Inflated root view, kept so that onDestroyView can detach it from its parent.
     */
    private View view;
    /**
     * Share popup. SharePop creates it; showShare, the cancel button and onDestroyView dismiss it
     * while it is showing.
     */
    private PopupWindow popupWindow;
    /**
     * Parsed from the stored "user_type" string in initView; it is 0 when the string does not
     * parse.
     */
    private double userType;   // 用户类型
    /**
     * Link used as the title link, the share URL and the site URL. The share entry opens the popup
     * only while this is non-empty.
     */
    private String shareurl = "http://www.app.example/download/";
    /**
     * Unread-message badge on the message icon. initView creates it once, and refreshMessageCount
     * dereferences it, so initView must have run first.
     */
    private BadgeView messageBadgeView;
    /**
     * Collection entry; it logs a MobclickAgent event and, when logged in, opens
     * StoreCollectionActivity.
     */
    @BindView(R.id.lay_collection)
    LinearLayout layCollection;// 收藏
    @BindView(R.id.lay_account_huiyuan)
    LinearLayout layAccountHuiyuan;
    @BindView(R.id.lay_all_ad)
    LinearLayout layAllAd;
    @BindView(R.id.iv_xiaye)
    ImageView ivXiaye; //箭头 转换
    @BindView(R.id.lay_payment) // 我的 待支付
    LinearLayout layPayment;
    /**
     * Pre-sale entry; a logged-in tap opens AdvanceSaleActivity.
     */
    @BindView(R.id.lay_sales)
    LinearLayout laySales; //预售
    @BindView(R.id.tv_count)
    TextView tvCount; //余额
    @BindView(R.id.lay_count)
    LinearLayout layCount;
    @BindView(R.id.lay_address) // 地址
    LinearLayout layAddress;
    @BindView(R.id.lay_fapiao) //发票
            LinearLayout layFapiao;
    @BindView(R.id.lay_kefu) //客服
            LinearLayout layKefu;
    @BindView(R.id.lay_feedback) //意见反馈
            LinearLayout layFeedback;
    /**
     * Share entry; it works without login and opens the share popup.
     */
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    /**
     * getUserInfo sets this label and the icon below it to the certified or uncertified state.
     */
    @BindView(R.id.tv_renzhen)
    TextView tvRenzhen;
    @BindView(R.id.iv_renzhen)
    ImageView ivRenzhen;
    /**
     * Built in initView with pattern "0.##": at most two decimals and no trailing zeros, e.g.
     * 3.456 becomes "3.46" and 7.0 becomes "7". getUserInfo formats TotalCashIn with it, so
     * initView must run before that callback.
     */
    private DecimalFormat decimalFormat;
    /**
     * Order badges. InitCount creates each one the first time it runs and reuses it afterwards.
     */
    private BadgeView DBadgeView;
    private BadgeView FBadgeView;
    private BadgeView BBadgeView;
    private BadgeView payBadgeView;
    /**
     * Category switch icon and label; both ids lead to the same click branch.
     */
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    /**
     * 用户信息
     */
    private UserInfoModel.DataBean data;

    /**
     * Keeps the attached Activity so that pageChanged can fall back to it when getActivity()
     * returns null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttActivity = (Activity) context;
    }

    /**
     * 切换工业 消费者
     */
    private String CategoryAId = "";

    /**
     * Context for SPUtils, Glide and the badges. It is set from getActivity() in onCreateView or
     * pageChanged, otherwise from mAttActivity.
     */
    protected Activity mActivity;
    protected Activity mAttActivity;
    //生成聊天信息内容
    private List<OBChatListBean> chatMessageList = new ArrayList<>();

    /**
     * Latest order counts. It is null when logged out, which makes InitCount show zero on every
     * order badge.
     */
    OrderCountBean.DataBean dataBean;
    /**
     * Identity categories from the last user-info response; the first entry's end time is cached.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    /**
     * Listener that refreshes the message badge for each incoming message; its command and event
     * callbacks do nothing.
     */
    private ChatListener chatListener = new ChatListener() {
        @Override
        public void receiveMessage(String s, String s1) {
            Log.e("===========Mine", "=============receiveMessage");
            //有新的消息
            refreshMessageCount();
        }

        @Override
        public void receiveCmd(String s) {

        }

        @Override
        public void receiveEvent(String s) {

        }
    };

    /**
     * Inflates and binds the layout, then runs initView only when an Activity is present, because
     * initView reads SPUtils and builds badges through it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        view = inflater.inflate(R.layout.fragment_new_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() != null) {
            mActivity = getActivity();
        }
        if (mActivity != null) {
            initView();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-runs initView when the host reports page position 3, so profile data, counts and badges
     * reload each time that page is selected. It prefers getActivity() and falls back to the
     * Activity saved in onAttach.
     */
    @Override
    public void pageChanged(int position) {
        if (position == 3) {
            //起第一次
            if (getActivity() != null) {
                mActivity = getActivity();
            } else {
                mActivity = mAttActivity;
            }
            Log.e("===========3", "==========MF" + mActivity);
            if (mActivity != null) {
                initView();
            }
        }
    }

    /**
     * Refreshes the unread badge and logs the cached avatar URL and stamp; the badge is the only
     * view it changes. It needs messageBadgeView to be already created by initView.
     */
    public void initUserIcon() {
        refreshMessageCount();
        if (mActivity != null) {
            String iconUrl = SPUtils.get(mActivity, "user_icon", "").toString();
            long stamp = (long) SPUtils.get(mActivity, "user_icon_stamp", 0L);
            Log.d(TAG, "onResume: " + stamp);
            Log.d(TAG, "initUserIcon: " + iconUrl);
        }
    }

    /**
     * Builds the page from stored state. With no stored phone it shows the logged-out header,
     * hides the certification, agent and membership rows and zeroes the order badges. With a phone
     * it shows the cached avatar and starts the user-info and order-count requests. After either
     * branch it scrolls to the top, creates the message badge once, refreshes it and registers for
     * JMessageClient events.
     */
    private void initView() {
        //保留两位小数
        decimalFormat = new DecimalFormat("0.##");
        // A non-numeric value such as "abc" throws NumberFormatException, and userType falls back
        // to 0.
        String s = SPUtils.get(mActivity, "user_type", "0").toString();
        try {
            userType = Double.valueOf(s);
        } catch (NumberFormatException e) {
            userType = 0;
        }
        userIconUrl = SPUtils.get(mActivity, "user_icon", "").toString();
        phone = SPUtils.get(mActivity, "user_phone", "").toString();
        Log.e("=======", "========phone" + phone);
        // Throughout the fragment, an empty stored phone is the test for "not logged in".
        if (TextUtils.isEmpty(phone)) {
            //没有用户名
            tvUserName.setText("请登录");
            userIcon.setImageDrawable(getResources().getDrawable(R.drawable.gerenziliaotouxiang));
            tvMembers.setText("都市智造会员");
            layRenzhen.setVisibility(View.GONE);
            layAgent.setVisibility(View.GONE);
            layAccountHuiyuan.setVisibility(View.GONE);
            // Clearing dataBean before InitCount makes all four order badges show "0" with
            // hideOnNull set to true.
            dataBean = null;
            InitCount();

        } else {
            //先取缓存 后取新的数据
            Glide.with(mActivity)
                    .load(userIconUrl)
                    .error(R.drawable.gerenziliaotouxiang)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.gerenziliaotouxiang)
                    .into(userIcon);
            getUserInfo();
            LoadOrderCount();
        }
        //回到顶部
        myRs.smoothScrollTo(0, 0);
        // Created only once, so repeated initView calls reuse the same badge on functionIcon.
        if (messageBadgeView == null) {
            messageBadgeView = new BadgeView(mActivity);
            messageBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
            messageBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            messageBadgeView.setBadgeMargin(20, 0, 0, 10);
            messageBadgeView.setTargetView(functionIcon);
        }
        refreshMessageCount();
        // Registers this fragment so that JMessageClient delivers MessageEvent to onEvent;
        // onDestroyView unregisters it.
        JMessageClient.registerEventReceiver(this);

    }

    /**
     * JMessageClient calls this for each message event while the fragment is registered; it
     * redraws the unread badge from the stored count.
     */
    public void onEvent(MessageEvent event) {
//收到消息啦
        refreshMessageCount();
    }

    /**
     * 当View被销毁的时候
     */
    @Override
    public void onDestroyView() {
        // Dismisses a share popup that is still showing, detaches the root view from its parent,
        // stops JMessageClient events and releases the ButterKnife bindings, so no later code
        // reaches the old views.
        super.onDestroyView();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        JMessageClient.unRegisterEventReceiver(this);
        unbinder.unbind();
    }

    /**
     * Uses the "no_read_count" value from SPUtils when a phone is stored, otherwise 0. It posts
     * the update to the badge view so that it runs on the UI thread. A one-element array carries
     * the count because the anonymous Runnable can only capture effectively final locals.
     */
    private void refreshMessageCount() {
        final int[] unReadMsgCnt = {0};
        if (TextUtils.isEmpty(SPUtils.get(mActivity, "user_phone", "").toString())) {
            unReadMsgCnt[0] = 0;

        } else {
            //未读消息数
            int no_read_count = (int) SPUtils.get(mActivity, "no_read_count", 0);
            unReadMsgCnt[0] = no_read_count;
            Log.e("===========Mine", "=============receiveMessage" + unReadMsgCnt[0]);

        }
        messageBadgeView.post(new Runnable() {
            @Override
            public void run() {
                // Counts above 99 collapse to "99+": 150 shows "99+", 5 shows "5", and 0 or below
                // shows "0" with hideOnNull set to true.
                messageBadgeView.setText(unReadMsgCnt[0] > 99 ? "99+" : unReadMsgCnt[0] + "");
                if (unReadMsgCnt[0] <= 0) {
                    messageBadgeView.setHideOnNull(true);
                } else {
                    messageBadgeView.setHideOnNull(false);
                }
            }
        });
    }


    /**
     * 获取用户信息  刷新用户信息
     */
    private void getUserInfo() {
        // Requests the profile with CategoryAId "002". On result code 0 it caches the returned
        // fields in SPUtils and updates the name, certification, agent, membership and avatar
        // views. A non-zero code shows the server's resultInfo as a toast, and any exception while
        // parsing or applying the data shows a fixed error toast.
        OkGo.<String>get("https://mallapi.app.example/user/info").params("CategoryAId", "002")
                .execute(new MyStringCallBack(getActivity()) {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 String json = response.body().toString();
                                 Log.d(TAG, "GET_USER_INFO onSuccess: " + json);
                                 try {
                                     UserInfoModel beans = CommonUtils.jsonToBean(json, UserInfoModel.class);
                                     if (beans.getResultCode() == 0) {
                                         data = beans.getData();
                                         if (data != null) {
                                             // Stamp read from "user_icon_stamp" and used below as
                                             // the Glide signature, so a changed stamp gives the
                                             // avatar request a new cache key.
                                             long stamp = (long) SPUtils.get(mActivity, "user_icon_stamp", 0L);
                                             SPUtils.put(mActivity, "failure_why", data.getAuditRemark());
                                             SPUtils.put(mActivity, "agentState", data.getAgentState());
                                             SPUtils.put(mActivity, "userIdentity", data.getUserIdentity());
                                             SPUtils.put(mActivity, "applytime", data.getApplyTime());
                                             SPUtils.put(mActivity, "vip_count", data.getVipCount());
                                             SPUtils.put(mActivity, "is_get_vip", data.getIsGetVip());
                                             SPUtils.put(mActivity, "user_realName", data.getRealName());
                                             SPUtils.put(mActivity, "isvip", data.getIsVip());
                                             SPUtils.put(mActivity, "isagent", data.getIsAgent());
                                             SPUtils.put(mActivity, "BindState", data.getBindState());
                                             SPUtils.put(mActivity, "openid", data.getOpenid());
                                             // Balance formatted with decimalFormat before
                                             // storing, e.g. 1200.50 is stored as "1200.5".
                                             SPUtils.put(mActivity, "TotalCashIn", decimalFormat.format(data.getUserAccount().getTotalCashIn()));
                                             SPUtils.put(mActivity, "user_nickname", data.getNickName());
                                             // The nickname and the avatar URL are each written
                                             // twice: once plainly and once through the put
                                             // overload that takes "user" as an extra first
                                             // argument.
                                             SPUtils.put(mActivity, "user", "user_nickname", data.getNickName());
                                             SPUtils.put(mActivity, "user_icon", data.getHeadImageUrl());
                                             SPUtils.put(mActivity, "is_auth", data.getIsAuth());
                                             SPUtils.put(mActivity, "user", "user_icon", data.getHeadImageUrl());
                                             SPUtils.put(mActivity, "agent_user_id", data.getAgentUserId());
                                             //先缓存然后 在获取新的数据
                                             String iconUrl = SPUtils.get(mActivity, "user_icon", "").toString();
                                             if (!TextUtils.isEmpty(data.getNickName())) {
                                                 tvUserName.setText(data.getNickName());
                                             } else {
                                                 tvUserName.setText(data.getMobileNumber());
                                             }
                                             // Category "001" hides the certification, membership
                                             // and agent rows. Any other value, including the
                                             // initial empty string, shows the certification row
                                             // and decides the agent row's visibility.
                                             if ("001".equals(CategoryAId)) {
                                                 layRenzhen.setVisibility(View.GONE);
                                                 layAccountHuiyuan.setVisibility(View.GONE);
                                                 layAgent.setVisibility(View.GONE);
                                             } else {
                                                 // The membership row is hidden in both category
                                                 // branches.
                                                 layAccountHuiyuan.setVisibility(View.GONE);
                                                 layRenzhen.setVisibility(View.VISIBLE);
                                                 if ("1".equals(data.getIsAuth())) {
                                                     //已认证
                                                     ivRenzhen.setImageDrawable(getResources().getDrawable(R.drawable.renzhengy));
                                                     tvRenzhen.setText("已认证");
                                                     tvRenzhen.setTextColor(getResources().getColor(R.color.text_title));
                                                 } else {
                                                     ivRenzhen.setImageDrawable(getResources().getDrawable(R.drawable.renzhengnew));
                                                     tvRenzhen.setText("去认证");
                                                     tvRenzhen.setTextColor(getResources().getColor(R.color.text_attribute));
                                                 }
                                                 //代理
                                                 if ("1".equals(data.getIsBindAgent())) {
                                                     layAgent.setVisibility(View.VISIBLE);
                                                     tvAgentNumber.setText("手机：" + data.getAgentMobileNumber());
                                                 } else {
                                                     layAgent.setVisibility(View.GONE);
                                                 }
                                             }
                                             //会员
                                             if ("1".equals(data.getIsVip())) {
                                                 tvMembers.setText("我的会员权益");
                                             } else {
                                                 tvMembers.setText("都市智造会员");
                                             }
                                             //缓存会员到期时间
                                             beanList = data.getIdentityCategorys();
                                             if (beanList != null && beanList.size() > 0) {
                                                 SPUtils.put(mActivity, "end_at", beanList.get(0).getEndAt());
                                                 SPUtils.put(mActivity, "vip_bean", json);
                                             } else {
                                                 SPUtils.put(mActivity, "vip_bean", "");
                                             }
                                             // Reloads the avatar only when the URL read back from
                                             // SPUtils differs from the server's URL, signing the
                                             // request with the stamp.
                                             if (!iconUrl.equals(data.getHeadImageUrl())) {
                                                 Glide.with(getActivity())
                                                         .load(data.getHeadImageUrl())
                                                         .error(R.drawable.gerenziliaotouxiang)
                                                         .crossFade()
                                                         .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                         .skipMemoryCache(true)
                                                         .signature(new StringSignature("" + stamp))
                                                         .error(R.drawable.gerenziliaotouxiang)
                                                         .into(userIcon);
                                             }
                                         }
                                     } else {
                                         // The server's own message is shown for any non-zero
                                         // result code.
                                         CommonUtils.showToast(mActivity, beans.getResultInfo());
                                     }
                                 } catch (Exception e) {
                                     CommonUtils.showToast(mActivity, "用户异常");
                                 }

                             }

                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                             }

                         }

                );
    }

    /**
     * 分享dialog 分享的popup
     */
    private void SharePop() {
        // Opens a full-width bottom popup holding a four-column grid of four share targets. Each
        // cell's position picks both its icon from shareIcon and its platform in showShare, so the
        // label list, shareIcon and showShare's cases must stay in the same order.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share_found, null);
        popupWindow = PopupWindowFactory.getPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.share_rv);
        TextView tvCance = (TextView) view.findViewById(R.id.tv_cancle);
        List<String> item = new ArrayList<>();
        item.add("微信好友");
        item.add("微信朋友圈");
        item.add("QQ好友");
        item.add("QQ空间");
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.share_item, item) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                View convertView = holder.getConvertView();
                AutoUtils.autoSize(convertView);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the cell's position to showShare, which maps 0 to 3 onto the four
                        // platforms.
                        showShare(position);
                    }
                });
                holder.setText(R.id.tv_share_name, s);
                holder.setImageResource(R.id.img_share_icon, shareIcon[position]);
            }
        });
        // Cancel only closes the popup; nothing is shared.
        tvCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Icons in the same order as the share labels: index 0 is the first label and index 3 the
     * last.
     */
    int[] shareIcon = {R.drawable.wode_wechat, R.drawable.wode_pengyouquan, R.drawable.wode_qq, R.drawable.wode_kongjian};

    /**
     * 一键分享
     */
    private void showShare(int position) {
        // Maps the grid position to a ShareSDK platform: 0 Wechat, 1 WechatMoments, 2 QQ, 3 QZone.
        // Any other value leaves platform null, so OnekeyShare is shown without a fixed platform.
        Platform platform = null;
        switch (position) {
            case 0:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1:
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2:
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3:
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
        }
        // Fills one share payload with a fixed title, text and image plus the shareurl link, then
        // shows the share UI on the host Activity.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform.getName());
        }
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle("都市智造");
// titleUrl是标题的网络链接
        oks.setTitleUrl(shareurl);
// text是分享文本
        oks.setText("为帮助行业用户提高制造效率、降低制造成本，示例科技有限公司推出官方移动APP——都市智造，致力于以“AI+大数据”为核心打造制造业智能生态。采用用户订货，都市智造补贴工厂利润的方式，开启类似滴滴补贴的商业模式，为生产和经销环节创造更多利润。");
// 设置图片
        oks.setImageUrl("https://images.app.example//images/icons/96.png");
// url链接
        oks.setUrl(shareurl);
// comment是我对这条分享的评论
        oks.setComment("");
// site是分享此内容的网站名称
        oks.setSite("ShareSDK");
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareurl);
// 启动分享GUI
        oks.show(getActivity());
        // Closes the platform picker after handing off to OnekeyShare.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Puts nothing into outState, so the fragment saves no state of its own here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * A single handler for all bound entries. Each call rereads "user_phone" from SPUtils, so a
     * login finished after the view was built is seen. Most entries send users without a phone to
     * LoginActivity; the share and category-switch entries run without login. Some entries log a
     * MobclickAgent event before the login check.
     */
    @OnClick({R.id.img_set, R.id.lay_share, R.id.lay_tv_members, R.id.tv_members, R.id.lay_fapiao,
            R.id.function_icon, R.id.user_icon, R.id.lay_address,
            R.id.lay_agent, R.id.lay_new_team, R.id.lay_renzhen,
            R.id.lay_all, R.id.lay_payment, R.id.lay_delivery, R.id.lay_signed, R.id.lay_stock, R.id.lay_complete,
            R.id.lay_collection, R.id.lay_sales, R.id.lay_count, R.id.lay_kefu, R.id.lay_feedback, R.id.iv_switch, R.id.tv_switch})
    public void onViewClicked(View view) {
        String phone = SPUtils.get(mActivity, "user_phone", "").toString();
        switch (view.getId()) {
            case R.id.function_icon:
                //消息
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //判断用户的身份
                    CommonUtils.umeng(getActivity().getApplication(),
                            "IndustryMineMessage", "ConsumerMineMessage",
                            "", "");
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.img_set:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //  设置页面
                    startActivity(new Intent(getActivity(), SetActivity.class));
                }
                break;
            case R.id.iv_switch:
            case R.id.tv_switch:
                //切换
                if ("001".equals(CategoryAId)) {
                    CategoryAId = "002";
                    SPUtils.put(mActivity, "category_aid", "002");
                    layMine.setBackground(getResources().getDrawable(R.drawable.wo_beijing));
                    functionIcon.setImageDrawable(getResources().getDrawable(R.drawable.woxiaoxi_xiu));
                    imgSet.setImageDrawable(getResources().getDrawable(R.drawable.woshezhi_xiu));
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.qiehuan_gong));
                    tvSwitch.setTextColor(getResources().getColor(R.color.white));
                    tvUserName.setTextColor(getResources().getColor(R.color.white));
                    tvSwitch.setText("切换工业品");
                } else {
                    CategoryAId = "001";
                    SPUtils.put(mActivity, "category_aid", "001");
                    layMine.setBackground(getResources().getDrawable(R.drawable.wopeitu));
                    functionIcon.setImageDrawable(getResources().getDrawable(R.drawable.woxiaoxi_gong));
                    imgSet.setImageDrawable(getResources().getDrawable(R.drawable.woshezhi_gong));
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.qiehuan_xiao));
                    tvSwitch.setText("切换消费品");
                    tvSwitch.setTextColor(getResources().getColor(R.color.text_blue));
                    tvUserName.setTextColor(getResources().getColor(R.color.text_title));
                }
                // Checks the phone captured in initView rather than the local read above, then
                // reruns getUserInfo so the sections follow the new category.
                if (!TextUtils.isEmpty(this.phone)) {
                    getUserInfo();
                }
                break;
            //地址
            case R.id.lay_address:
                MobclickAgent.onEvent(getActivity(), "MyAddress");
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DeliveryAddressActivity.class));
                }
                break;
            //会员
            case R.id.lay_tv_members:
            case R.id.tv_members:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    CommonUtils.umeng(getActivity().getApplication(),
                            "IndustMineMember", "ConsumerMineMember",
                            "", "");
                    startActivity(new Intent(getActivity(), MembersDetailActivity.class));
                }
                break;
            case R.id.lay_new_team:
                //账户信息 团队
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //团队收益
                    startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
                }
                break;
            case R.id.lay_renzhen:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //去认证
                    startActivity(new Intent(getActivity(), NewCertificationActivity.class));
                }
                break;

            case R.id.user_icon:
                // 个人资料
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                }
                break;
            case R.id.lay_agent:
                // 代理
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CityManagerActivity.class));
                }
                break;
            case R.id.lay_collection:
                //我的收藏
                MobclickAgent.onEvent(getActivity(), "MyCollection");
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), StoreCollectionActivity.class));
                }
                break;
            case R.id.lay_all:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The TYPE extra goes to OrderListActivity: all sends 0, payment 1, stock 2,
                    // delivery 3 and completed 4; the signed entry also sends 1.
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("TYPE", 0));
                }
                break;
            case R.id.lay_payment:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("TYPE", 1));
                }
                break;
            case R.id.lay_stock:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("TYPE", 2));
                }
                break;
            case R.id.lay_delivery:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("TYPE", 3));
                }
                break;
            case R.id.lay_signed:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("TYPE", 1));
                }
                break;
            case R.id.lay_complete:
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("TYPE", 4));
                }
                break;

            case R.id.lay_sales://预售
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //预售
                    startActivity(new Intent(getActivity(), AdvanceSaleActivity.class));
                }
                break;
            case R.id.lay_count: //账户
                MobclickAgent.onEvent(getActivity(), "MyAccount");
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AccountActivity.class));
                }
                break;
            case R.id.lay_fapiao://发票
                MobclickAgent.onEvent(getActivity(), "Invoice");

                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), InvoiceManagementActivity.class).putExtra("ContractNo", "MineFragment"));
                }
                break;
            case R.id.lay_share:
                MobclickAgent.onEvent(getActivity(), "MyShare");
                if (!TextUtils.isEmpty(shareurl)) {
                    SharePop();
                } else {
                    toast("链接不可分享");
                }
                break;
            case R.id.lay_kefu:
                // Builds a chat member from the stored id, the stored nickname, the cached avatar
                // URL and the phone. It registers a one-member list for room "advice/" plus the
                // user id in ChatDBManager, clears "CategoryBId", and opens ChatRoomActivity with
                // the room id, a chat-type flag, the user type and a greeting tip.
                String userId = SPUtils.get(mActivity, "user_id", "").toString();
                String nickname = SPUtils.get(getActivity(), "user_nickname", "").toString();

                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    final Members members = new Members();
                    members.setUserId(userId);
                    members.setDisplayName(nickname);
                    members.setClientID("user/" + userId);
                    members.setAvatar(userIconUrl);
                    members.setPhoneNumber(this.phone);

                    String type = "0";
                    //检查用户是否是会员
                    if (data != null && "1".equals(data.getVip())) {
                        type = "2";
                    } else {
                        type = "0";
                    }
                    members.setUserType(type);
                    final String finalType = type;
                    // Anonymous ArrayList subclass whose instance initializer adds the single
                    // member.
                    ArrayList<Members> memberList = new ArrayList<Members>() {
                        {
                            add(members);
                        }
                    };
                    String ChatroomId = "advice/" + userId;
                    Log.e("=========", "===========chatroomId" + ChatroomId);
                    //初始化返回有关聊天的列表
                    ChatDBManager.getInstance().putChatListItem(ChatroomId, memberList, null);

                    //先置空用户角色
                    SPUtils.put(mActivity, "CategoryBId", "");
                    Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                    intent.putExtra("ChatroomId", ChatroomId);
                    intent.putExtra("chatType", true);
                    //用户类型
                    intent.putExtra("type", finalType);
                    intent.putExtra("TIP", "亲，请问有什么需要帮助的吗？");
                    startActivity(intent);
                }
                break;
            case R.id.lay_feedback://反馈
                MobclickAgent.onEvent(getActivity(), "FeedBack");
                if (TextUtils.isEmpty(phone)) {
                    //去登陆
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
                break;
        }
    }

    /**
     * Requests order counts with CategoryAId "002" and IsOut "1". On result code 0 it stores them
     * in dataBean and redraws the badges; any exception is only printed. Unlike getUserInfo, it
     * calls super.onSuccess first.
     */
    private void LoadOrderCount() {
        OkGo.<String>get("https://mallapi.app.example/app/make/order/count").params("CategoryAId", "002")
                .params("IsOut", "1")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String json = response.body().toString();
                        Log.e("====", "=======订单数量" + json);
                        try {
                            OrderCountBean beans = CommonUtils.jsonToBean(json, OrderCountBean.class);
                            if (beans.getResultCode() == 0) {
                                dataBean = beans.getData();
                                InitCount();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Draws the order badges from dataBean, or from zeros when dataBean is null. Count 5 goes on
     * the completed icon, 2 on payment, 3 on stock and 4 on delivery. Each badge is built once on
     * the first call; later calls only change its text and hideOnNull, e.g. 120 shows "99+" and 0
     * shows "0" with hideOnNull true.
     */
    private void InitCount() {
        int OrderNum1 = 0, OrderNum2 = 0, OrderNum3 = 0, OrderNum4 = 0, OrderNum5 = 0;
        if (dataBean != null) {
            OrderNum1 = dataBean.getOrderNum1();
            OrderNum2 = dataBean.getOrderNum2();
            OrderNum3 = dataBean.getOrderNum3();
            OrderNum4 = dataBean.getOrderNum4();
            OrderNum5 = dataBean.getOrderNum5();
        }
        if (DBadgeView == null) {
            DBadgeView = new BadgeView(getActivity());
            DBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
            DBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            DBadgeView.setBadgeMargin(20, 0, 0, 10);
            DBadgeView.setTargetView(ivCompleted);
        }
        // Same 99 cap as the message badge: 100 or more shows "99+".
        DBadgeView.setText(OrderNum5 > 99 ? "99+" : OrderNum5 + "");
        if (OrderNum5 <= 0) {
            DBadgeView.setHideOnNull(true);
        } else {
            DBadgeView.setHideOnNull(false);
        }
        if (payBadgeView == null) {
            payBadgeView = new BadgeView(getActivity());
            payBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
            payBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            payBadgeView.setBadgeMargin(20, 0, 0, 10);
            payBadgeView.setTargetView(ivPayment);
        }
        payBadgeView.setText(OrderNum2 > 99 ? "99+" : OrderNum2 + "");
        if (OrderNum2 <= 0) {
            payBadgeView.setHideOnNull(true);
        } else {
            payBadgeView.setHideOnNull(false);
        }
        if (BBadgeView == null) {
            BBadgeView = new BadgeView(getActivity());
            BBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
            BBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            BBadgeView.setBadgeMargin(20, 0, 0, 10);
            BBadgeView.setTargetView(ivStock);
        }
        BBadgeView.setText(OrderNum3 > 99 ? "99+" : OrderNum3 + "");
        if (OrderNum3 <= 0) {
            BBadgeView.setHideOnNull(true);
        } else {
            BBadgeView.setHideOnNull(false);
        }

        if (FBadgeView == null) {
            FBadgeView = new BadgeView(getActivity());
            FBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
            FBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            FBadgeView.setBadgeMargin(20, 0, 0, 10);
            FBadgeView.setTargetView(ivDelivery);
        }
        FBadgeView.setText(OrderNum4 > 99 ? "99+" : OrderNum4 + "");
        if (OrderNum4 <= 0) {
            FBadgeView.setHideOnNull(true);
        } else {
            FBadgeView.setHideOnNull(false);
        }


    }

}
