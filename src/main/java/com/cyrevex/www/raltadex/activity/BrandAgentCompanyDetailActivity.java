package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.BrandAgentCompanyDetailAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.BrandAgentImageBean;
import com.cyrevex.www.raltadex.bean.BrandBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyOnclickListener;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.MyGridView;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class BrandAgentCompanyDetailActivity extends BaseActivity {

    @BindView(R.id.big_im)
    ImageView bigIm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_zz)
    TextView tvZz;
    @BindView(R.id.grid_zz)
    RecyclerView gridZz;
    @BindView(R.id.activity_brand_agent_company_detail)
    LinearLayout activityBrandAgentCompanyDetail;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.agent_company_sv)
    NestedScrollView agentCompanySv;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    BrandBean.DataBean.BrandsBean dataBean;

    List<BrandBean.DataBean.BrandsBean.IndustryListBean> gs_lists = new ArrayList<>();
    List<BrandBean.DataBean.BrandsBean.SystemListBean> tx_lists = new ArrayList<>();
    List<BrandBean.DataBean.BrandsBean.ZizhiListBean> ZZ_lists = new ArrayList<>();
    List<BrandAgentImageBean> lists = new ArrayList<>();
    BrandAgentCompanyDetailAdapter adapter;
    GridLayoutManager gridLayoutManager;
    BaseQuickRecycleAdapter<String> gridadapter;

    private DropMenu dropMenu;
    private PopupWindow popupWindow;
    private BadgeView serverBadgeView;
    private MqttMessageReceiver mqttMessageReceiver;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    private MyOnclickListener myOnclickListener = new MyOnclickListener() {
        @Override
        public void onClick(View v, int i) {
            startActivity(new Intent(BrandAgentCompanyDetailActivity.this, SeeBitMapsActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshServerunreadCount();
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.img_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.img_information:
                if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                    startActivity(new Intent(BrandAgentCompanyDetailActivity.this, LoginActivity.class));
                } else {
                    final String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                    final String nickname = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                    final String icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                    final String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                    final Members members = new Members();
                    members.setUserId(userId);
                    members.setDisplayName(nickname);
                    members.setClientID("user/" + userId);
                    members.setAvatar(icon);
                    members.setPhoneNumber(phone);

                    ArrayList<Members> membersArrayList = new ArrayList<Members>() {{
                        add(members);
                    }};
                    Log.e("=========", "===========chatroomId" + userId);
                    ChatDBManager.getInstance().putChatListItem(userId, membersArrayList, null);
                    SPUtils.put(getApplicationContext(), "CategoryBId", "");
                    Intent intent = new Intent(BrandAgentCompanyDetailActivity.this, ChatRoomActivity.class);
                    intent.putExtra("ChatroomId", userId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        init();
    }

    private void init() {
        AppManger.getAppManager().addActivity(this);
        ivXiala.setVisibility(View.VISIBLE);
        tvTitle.setText("品牌商");
        initBadge();
        dropMenu = new DropMenu(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.raltadex.www.mqtt");
        mqttMessageReceiver = new MqttMessageReceiver();
        mContext.registerReceiver(mqttMessageReceiver, intentFilter);
        mqttMessageReceiver.setCallBack(callBack);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        if (TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(BrandAgentCompanyDetailActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dataBean = (BrandBean.DataBean.BrandsBean) getIntent().getSerializableExtra("dataBean");
        Glide.with(mContext).load(dataBean.getBrandBigicon()).crossFade().into(bigIm);
        tvName.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("品牌商: ", mContext.getResources().getColor(R.color.text_title), 1.0f));
        tvName.append(dataBean.getCompanyName() + "");
        tvDizhi.setText(dataBean.getAdress());
//        第一个公式
        if (dataBean.getIndustry_list() != null && dataBean.getIndustry_list().size() > 0) {
            int type = dataBean.getIndustry_list().size();
            gs_lists = new ArrayList<>();
            gs_lists.addAll(dataBean.getIndustry_list());
            List<ImagePreviewBean> gslists = new ArrayList<>();
            for (int i = 0; i < gs_lists.size(); i++) {
                ImagePreviewBean bean = new ImagePreviewBean();
                bean.setName(gs_lists.get(i).getPicName());
                bean.setUrl(gs_lists.get(i).getPicUrl());
                gslists.add(bean);
            }
            BrandAgentImageBean bean = new BrandAgentImageBean();
            bean.setName(dataBean.getIndustry_list().get(0).getPicTypeName());
            bean.setType(type);
            bean.setUrl(dataBean.getIndustry_list().get(0).getPicUrl());
            bean.setList(gslists);
            lists.add(0, bean);
        }
//      第二个公式
        if (dataBean.getSystem_list() != null && dataBean.getSystem_list().size() > 0) {
            int type = dataBean.getSystem_list().size();
            tx_lists = new ArrayList<>();
            tx_lists.addAll(dataBean.getSystem_list());
            List<ImagePreviewBean> txlists = new ArrayList<>();
            for (int i = 0; i < tx_lists.size(); i++) {
                ImagePreviewBean bean = new ImagePreviewBean();
                bean.setName(tx_lists.get(i).getPicName());
                bean.setUrl(tx_lists.get(i).getPicUrl());
                txlists.add(bean);
            }
            BrandAgentImageBean bean = new BrandAgentImageBean();
            bean.setName(dataBean.getSystem_list().get(0).getPicTypeName());
            bean.setType(type);
            bean.setUrl(dataBean.getSystem_list().get(0).getPicUrl());
            bean.setList(txlists);
            lists.add(bean);
        }

//        第三个公式相同类型的组合起来 进行展示
        List<BrandBean.DataBean.BrandsBean.ZizhiListBean> dataBeanZizhi_list = dataBean.getZizhi_list();
        Map<String, List<BrandBean.DataBean.BrandsBean.ZizhiListBean>> maps = new HashMap<>();
        final List<String> keys = new ArrayList<>();
        if (dataBeanZizhi_list != null && dataBeanZizhi_list.size() > 0) {
            Set<String> goodsettype = new HashSet<>();
            int length = dataBeanZizhi_list.size();
            for (int i = 0; i < length; i++) {
                BrandBean.DataBean.BrandsBean.ZizhiListBean zizhiListBean = dataBeanZizhi_list.get(i);
                int beforeSize = goodsettype.size();
                String typeName = zizhiListBean.getGoodsSeriesName();
                goodsettype.add(typeName);
                if (goodsettype.size() > beforeSize) {
                    keys.add(typeName);
                    List<BrandBean.DataBean.BrandsBean.ZizhiListBean> zizhiListBeans = new ArrayList<>();
                    zizhiListBeans.add(zizhiListBean);
                    maps.put(typeName, zizhiListBeans);
                } else {
                    if (maps.containsKey(typeName)) {
                        maps.get(typeName).add(zizhiListBean);
                    }
                }
            }
        }
        if (keys.size() > 0) {
            tvZz.setVisibility(View.VISIBLE);
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            gridadapter = new BaseQuickRecycleAdapter<String>(R.layout.item_brand, keys) {
                @Override
                protected void convert(BaseViewHolder holder, String zizhiTypeName, int position) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_number = holder.getView(R.id.tv_shuliang);
                    ImageView imageView = holder.getView(R.id.iv_renzhen);
                    tv_name.setText(zizhiTypeName);
                    List<BrandBean.DataBean.BrandsBean.ZizhiListBean> beans = maps.get(zizhiTypeName);
                    tv_number.setText("1" + "/" + beans.size());
                    Glide.with(mContext).load(beans.get(0).getPicUrl()).centerCrop().crossFade().into(imageView);
                }
            };
            gridZz.setLayoutManager(gridLayoutManager);
            gridZz.setAdapter(gridadapter);
            gridadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<BrandBean.DataBean.BrandsBean.ZizhiListBean> beans = maps.get(keys.get(position));
                    List<ImagePreviewBean> lists = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        ImagePreviewBean bean = new ImagePreviewBean();
                        bean.setName(beans.get(i).getPicName());
                        bean.setUrl(beans.get(i).getPicUrl());
                        bean.setType(beans.get(i).getGoodsParamName());
                        lists.add(bean);
                    }
                    Intent mIntent = new Intent(BrandAgentCompanyDetailActivity.this, PhotoCategoriesActivity.class);
                    mIntent.putExtra("list", (Serializable) lists);
                    mIntent.putExtra("title", keys.get(position));
                    startActivity(mIntent);
                }
            });
        }
        if (lists != null && lists.size() > 0) {
            adapter = new BrandAgentCompanyDetailAdapter(BrandAgentCompanyDetailActivity.this, lists);
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent nintent = new Intent(BrandAgentCompanyDetailActivity.this, ImagePreviewActivity.class);
                nintent.putExtra("i", 0);
                nintent.putExtra("list", (Serializable) lists.get(position).getList());
                startActivity(nintent);
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_brand_agent_company_detail;
    }

    private void refreshServerunreadCount() {
        int unreadCount = (int) SPUtils.get(mContext.getApplicationContext(), SPNameConstant.SP_NAME, "unread_message", 0);
        setServerBadge(unreadCount);
        Log.e("======", "=========" + unreadCount);
    }

    public void setServerBadge(int badge) {
        Log.e("======", "=========" + badge);
        serverBadgeView.setText(badge > 99 ? "99+" : badge + "");
        if (badge <= 0) {
            Log.e("======", "=========隐藏");
            serverBadgeView.setHideOnNull(true);
        } else {
            Log.e("======", "=========显示");
            serverBadgeView.setHideOnNull(false);
        }
    }

    private void initBadge() {
        serverBadgeView = new BadgeView(mContext);
        serverBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
        serverBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        serverBadgeView.setBadgeMargin(20, 0, 0, 10);
        serverBadgeView.setTargetView(imgInformation);
        refreshServerunreadCount();
    }

    private MqttMessageReceiver.CallBack callBack = new MqttMessageReceiver.CallBack() {
        @Override
        public void receiveMessage(String msg) {
            //有消息刷新未读数量
            refreshServerunreadCount();
        }

        @Override
        public void receiveHistoryMessage(String msg) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mqttMessageReceiver);
    }
}
