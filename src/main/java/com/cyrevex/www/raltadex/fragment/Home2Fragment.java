package com.cyrevex.www.raltadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CommodityDetailActivity;
import com.cyrevex.www.raltadex.activity.LoginActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.MessageActivity;
import com.cyrevex.www.raltadex.activity.SearchActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.ResultWrapper;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.BannerBean;
import com.cyrevex.www.raltadex.bean.BusinessCategoryBean;
import com.cyrevex.www.raltadex.bean.DesignBean;
import com.cyrevex.www.raltadex.bean.FindStoreBean;
import com.cyrevex.www.raltadex.chat.OBChatListBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.page.preselllist.PreSellListActivity;
import com.cyrevex.www.raltadex.page.tabhome.PreSellModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.NoScrollGridLayoutManager;
import com.cyrevex.www.raltadex.utils.NoScrollLinearLayoutManager;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.cyrevex.www.raltadex.zxing.QRCodeScanActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import raltadex.chat.ChatListener;
import raltadex.chat.ChatManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home2Fragment extends BaseFragment implements MainActivity.PageChangedCallBack {


    private final int SUUCESS_DATA = 1;
    private final int SUUCESS_DATA_CATEGORY = 2;
    private final int SUUCESS_STANDARD = 3;
    private final int SUUCESS_DESIGN = 4;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;

    private String businessCategoryId;
    private NoScrollGridLayoutManager layoutManager, layoutManagerB;
    private DecimalFormat decimalFormat;
    protected Activity mActivity;
    protected Activity mAttActivity;
    private View view;
    @BindView(R.id.banner)
    FlyBanner banner;
    @BindView(R.id.category_rv)
    RecyclerView categoryRv;
    private BaseQuickRecycleAdapter<DesignBean.DataBean> recycleAdapter;
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    private KProgressHUD hud;
    private List<BusinessCategoryBean.DataBean> categorys = new ArrayList<BusinessCategoryBean.DataBean>();
    private List<BusinessCategoryBean.DataBean> newcategorys = new ArrayList<BusinessCategoryBean.DataBean>();
    List<FindStoreBean.DataBean> list = new ArrayList<>();
    private List<OBChatListBean> chatMessageList = new ArrayList<>();

    private List<String> bannerList;
    private List<BannerBean> bannerBeanList;
    private static final String TAG = "Home2Fragment";

    @BindView(R.id.image_class)
    TextView imageClass;
    @BindView(R.id.image_message)
    TextView imageMessage;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.lay_tuijian)
    LinearLayout layTuijian;
    @BindView(R.id.sc_all)
    NestedScrollView scAll;
    @BindView(R.id.header_rl)
    LinearLayout headerRl;
    Unbinder unbinder;
    @BindView(R.id.lay_table)
    LinearLayout layTable;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    List<AppIdBean.DataBean> listID = new ArrayList<AppIdBean.DataBean>();

    @BindView(R.id.ll_pre_sell)
    LinearLayout llPreSell;
    @BindView(R.id.pre_sell_rv)
    RecyclerView preSellRv;
    @BindView(R.id.ll_pre_sell_more)
    LinearLayout llPreSellMore;

    private BadgeView messgaeBadgeView;
    private int cbposition = 0;
    private boolean isOne = false;
    private String CategoryAId = "", CategoryBId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            mActivity = getActivity();
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除聊天页面的监听
        ChatManager.getInstance().removeChatLisener(chatListener);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAttActivity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        decimalFormat = new DecimalFormat("0.00");
        initBadge();
        LoadAPPID();
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isOne) {
                    cbposition = tab.getPosition();
                    businessCategoryId = listID.get(cbposition).getCategoryBId();
                    SPUtils.put(mActivity, "cb_CategoryCId", "");
                    SPUtils.put(mActivity, "cb_CategoryBId", businessCategoryId);
                    SPUtils.put(mActivity, "cb_CategoryName", listID.get(cbposition).getCategoryBName());
                    SPUtils.put(mActivity, "selected_item", cbposition);
                    getBannerData();
                    loadPreSellSeries(businessCategoryId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        banner.setOnItemClickListener(bannerOnItemClickListener);
        //注册消息监听
        JMessageClient.registerEventReceiver(this);
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(getActivity());
        manager.setScrollEnabled(false);
        preSellRv.setLayoutManager(manager);
        preSellRv.setAdapter(preSellAdapter);
        preSellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreSellModel item = preSellAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("GoodsSeriesName", item.getGoodsSeriesTitle());
                intent.putExtra("type", "goods");
                intent.putExtra("Store", "store");
                intent.putExtra("KEY_IS_PRE_SELL", true);
                intent.putExtra("CategoryId", item.getGoodsSeriesCode());
                startActivity(intent);
            }
        });
    }

    private void loadPreSellSeries(String cateId) {
        if (TextUtils.isEmpty(cateId)) {
            return;
        }
        OkGo.<String>get("http://api.shop.example/app/make/presell").tag(this)
                .params("CategoryBId", cateId)
                .params("PageSize", 3)
                .params("PageIndex", 1)
                .params("RequestType", 1)
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ResultWrapper<List<PreSellModel>> wrapper = CommonUtils.string2Model(response.body(), new TypeToken<ResultWrapper<List<PreSellModel>>>() {
                        }.getType());
                        if (wrapper.isSuccess()) {
                            List<PreSellModel> data = wrapper.getData();
                            refreshPreSell(data);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void refreshPreSell(List<PreSellModel> data) {
        llPreSell.setVisibility((data == null || data.size() == 0) ? View.GONE : View.VISIBLE);
        preSellRv.setVisibility((data != null && data.size() != 0) ? View.VISIBLE : View.GONE);
        preSellAdapter.setNewData(data);
    }

    private BaseQuickAdapter<PreSellModel, BaseViewHolder> preSellAdapter = new BaseQuickAdapter<PreSellModel, BaseViewHolder>(R.layout.pre_sell_item) {

        @Override
        protected void convert(final BaseViewHolder helper, PreSellModel item) {
            Double maxNum = (double) item.getPresellNum();
            Double hasNum = (double) item.getHasPresellNum();
            int pro = hasNum == 0 ? 0 : (int) ((hasNum / maxNum) * 100);
            helper.setText(R.id.tv_series_name, item.getGoodsSeriesName())
                    .setText(R.id.tv_price, String.format(getString(R.string.price), item.getGoodsPriceMin()))
                    .setText(R.id.tv_pre_sell_count, String.format(getString(R.string.pre_sell_has_count), item.getHasPresellNum(), item.getGoodsSeriesUnit()))
                    .setText(R.id.tv_pre_sell_rate, String.format(getString(R.string.pre_sell_has_rate), pro));
            final CountdownView countdownView = helper.getView(R.id.cv_pre_sell_end_time);
            countdownView.setTimeStep(new CountdownView.TimeStep() {
                @Override
                public void step(String timeResult) {
                    countdownView.post(new Runnable() {
                        @Override
                        public void run() {
                            countdownView.setText(timeResult);
                        }
                    });
                }

                @Override
                public void over() {

                }
            });
            String day = item.getDay();
            String hour = item.getHour();
            long l = 1000;
            long totalTime = 0;
            totalTime += (Long.parseLong(day) * 24 * 60 * 60 * l);
            String[] hourArray = hour.split(":");
            totalTime += (Long.parseLong(hourArray[0]) * 60 * 60 * l);
            totalTime += (Long.parseLong(hourArray[1]) * 60 * l);
            totalTime += (Long.parseLong(hourArray[2]) * l);
            countdownView.start(totalTime);
            String imgUrl = item.getGoodsSurfaceImg();
            ProgressBar pb_pre_sell = helper.getView(R.id.pb_pre_sell);
            pb_pre_sell.setMax(maxNum.intValue());
            pb_pre_sell.setProgress(hasNum.intValue());
            Glide.with(getActivity()).load(imgUrl).asBitmap().into((ImageView) helper.getView(R.id.img_series));
        }
    };

    public void onEvent(MessageEvent event) {
        refreshMessageCount();  //刷新数据
    }

    private void initBadge() {
        messgaeBadgeView = new BadgeView(getActivity());
        messgaeBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
        messgaeBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        messgaeBadgeView.setBadgeMargin(20, 0, 0, 30);
        messgaeBadgeView.setTargetView(imageMessage);
        refreshMessageCount();
    }

    /**
     * 设置未读消息数量
     */
    public void setMessageBadge(int count) {
        messgaeBadgeView.setText(count > 99 ? "99+" : "" + count);
        if (count <= 0) {
            messgaeBadgeView.setHideOnNull(true);
        } else {
            messgaeBadgeView.setHideOnNull(false);
        }
    }

    private void initCategoryAdapter() {
        layoutManagerB = new NoScrollGridLayoutManager(getActivity(), 5);
        layoutManagerB.setScrollEnabled(false);
        categoryRv.setLayoutManager(layoutManagerB);

        final MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(getActivity(), newcategorys);
        //设置CategoryCName数据
        multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<BusinessCategoryBean.DataBean>() {
            @Override
            public boolean isForViewType(BusinessCategoryBean.DataBean item, int position) {
                return item.getItemType() == 0;
            }

            @Override
            public void convert(ViewHolder holder, final BusinessCategoryBean.DataBean categorysBean, final int position) {
                ImageView iv_img = (ImageView) holder.getView(R.id.img_category);
                TextView tvName = (TextView) holder.getView(R.id.tv_category_name);
                if (position < 9) {
                    Glide.with(getActivity()).load(categorysBean.getCategoryCIcon())
                            .error(R.drawable.login_picture).fitCenter().crossFade().into(iv_img);
                    tvName.setText(categorysBean.getCategoryCName());
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "CloudFactory");
                        SPUtils.put(mActivity, "cb_CategoryCId", categorysBean.getCategoryCId());
                        SPUtils.put(mActivity, "IsStandard", "");
                        ((MainActivity) getActivity()).setViewPagerCurrentItem(1);

                    }
                });
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.category_item;
            }
        });
        //设置“更多”数据
        multiItemTypeAdapter.addItemViewDelegate(new ItemViewDelegate<BusinessCategoryBean.DataBean>() {
            @Override
            public boolean isForViewType(BusinessCategoryBean.DataBean item, int position) {
                return item.getItemType() > 0;
            }

            @Override
            public void convert(ViewHolder holder, final BusinessCategoryBean.DataBean s, final int position) {
                ImageView iv_img = (ImageView) holder.getView(R.id.img_category);
                TextView tvName = (TextView) holder.getView(R.id.tv_category_name);
                Glide.with(getActivity()).load(s.getCategoryCIcon())
                        .error(R.drawable.login_picture).fitCenter().crossFade().into(iv_img);
                tvName.setText(s.getCategoryCName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "CloudFactory");
                        SPUtils.put(mActivity, "cb_CategoryCId", "");
                        SPUtils.put(mActivity, "IsStandard", "");
                        ((MainActivity) getActivity()).setViewPagerCurrentItem(1);

                    }
                });

            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.category_item;
            }
        });

        categoryRv.setAdapter(multiItemTypeAdapter);

    }

    private BusinessCategoryBean.DataBean dataBean;

    /**
     * 获取分类数据
     */
    private void getBusinessCategoryData() {
        if (hud == null) {
            hud = KProgressHUD.create(getActivity()).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        int type = Integer.parseInt(SPUtils.get(mActivity, "c_type", "0").toString());
        OkGo.<String>get("http://api.shop.example/app/category_c").params("CategoryBId", businessCategoryId).
                execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body();
                        Log.d(TAG, "  PAGE_CATEGORY onSuccess: " + string);
                        try {
                            BusinessCategoryBean BusinessCategoryBean = CommonUtils.jsonToBean(string, com.cyrevex.www.raltadex.bean.BusinessCategoryBean.class);
                            categorys = BusinessCategoryBean.getData();
                            int resultCode = BusinessCategoryBean.getResultCode();
                            String resultInfo = BusinessCategoryBean.getResultInfo();
                            if (resultCode == 0) { //获取成功
                                LoadDesign();
                                loadPreSellSeries(businessCategoryId);
                                if (categorys != null && categorys.size() > 0) {
                                    categoryRv.setVisibility(View.VISIBLE);
                                    newcategorys.clear();
                                    if (categorys.size() > 9) {
                                        for (int i = 0; i < 9; i++) {
                                            newcategorys.add(categorys.get(i));
                                        }
                                    } else
                                        newcategorys.addAll(categorys);

                                    dataBean = new com.cyrevex.www.raltadex.bean.BusinessCategoryBean.DataBean();
                                    dataBean.setCategoryCIcon(listID.get(type).getFactoryIcon());
                                    dataBean.setCategoryCId(categorys.get(0).getCategoryCId());
                                    dataBean.setCategoryCName("更多");
                                    dataBean.setItemType(1);
                                    newcategorys.add(dataBean);
                                    handler.sendEmptyMessage(SUUCESS_DATA_CATEGORY);
                                } else {
                                    categoryRv.setVisibility(View.GONE);
                                }
                            } else {
                                toast(resultInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException 服务器异常");
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        ((ViewGroup) view.getParent()).removeView(view);
        JMessageClient.unRegisterEventReceiver(this);
        unbinder.unbind();
    }

    @Override
    public void pageChanged(int currentPage) {
        Log.d(TAG, "pageChanged: " + currentPage);
        if (currentPage == 0) {  //经营首页
            if (getActivity() != null) {
                mActivity = getActivity();
            } else {
                mActivity = mAttActivity;
            }
            Log.e("========HOME", "===========mActivity" + mActivity);
            if (mActivity != null && isOne)
                NewFresh();   //刷新

        }
    }

    private void NewFresh() {
        if (!CommonUtils.isNetworkAvalible(mActivity)) {
            scAll.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
            toast("网络走丢了，请检查网络重试.");
            return;
        }
        refreshMessageCount();
        //添加聊天监听
        ChatManager.getInstance().addChatListener(chatListener);

        boolean isLogin = !TextUtils.isEmpty(SPUtils.get(mActivity, "user_phone", "").toString());
        if (isLogin) {
            getUserInfo();
        }
        scAll.setVisibility(View.VISIBLE);
        layNullNetwork.setVisibility(View.GONE);


        if (isOne) {
            String oldcategory = SPUtils.get(mActivity, "cb_CategoryBId", "").toString();
            if (tabTitle.getTabCount() > 0) {
                if (!oldcategory.equals(businessCategoryId))
                    getBannerData();
                cbposition = (Integer) SPUtils.get(mActivity, "selected_item", 0);
                tabTitle.getTabAt(cbposition).select();
                businessCategoryId = listID.get(cbposition).getCategoryBId();
                loadPreSellSeries(businessCategoryId);
                SPUtils.put(mActivity, "cb_CategoryBId", businessCategoryId);
                SPUtils.put(mActivity, "cb_CategoryName", listID.get(cbposition).getCategoryBName());
                SPUtils.put(mActivity, "selected_item", cbposition);
            } else {
                Log.e("=========", "=========one1111");
                cbposition = 0;
                isOne = false;
                initView();
            }

        } else {
            Log.e("=========", "=========one1111");
            cbposition = 0;
            isOne = false;
            initView();
        }

    }

    public void refreshMessageCount() {
        boolean logined = !TextUtils.isEmpty(SPUtils.get(mActivity, "user_phone", "").toString());
        int count = 0;
        if (logined) {
            count = (int) SPUtils.get(mActivity, "no_read_count", 0);
            Log.e("=====", "=======首页消息数量" + count);
        }
        final int finalMessageCount = count;
        messgaeBadgeView.post(new Runnable() {
            @Override
            public void run() {
                messgaeBadgeView.setText(finalMessageCount > 99 ? "99+" : "" + finalMessageCount);
                if (finalMessageCount <= 0) {
                    messgaeBadgeView.setHideOnNull(true);
                } else {
                    messgaeBadgeView.setHideOnNull(false);

                }
            }
        });
    }

    /**
     * 获取广告栏的数据
     */
    public void getBannerData() {
        bannerList = new ArrayList<>();
        bannerBeanList = new ArrayList<>();
        OkGo.<String>get("http://api.shop.example/mainpagead").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String string = response.body();
                Log.d(TAG, " BANNER  onSuccess: " + string);
                try {
                    JSONObject bannerObject = new JSONObject(string);
                    int resultCode = bannerObject.getInt("ResultCode");
                    String resultInfo = bannerObject.getString("ResultInfo");
                    if (resultCode == 0) {  //获取成功
                        getBusinessCategoryData();
                        JSONArray array = bannerObject.getJSONArray("Data");
                        if (array != null && array.length() > 0) {
                            int size = array.length();
                            bannerList.clear();
                            bannerBeanList.clear();
                            for (int i = 0; i < size; i++) {
                                BannerBean banner = CommonUtils.jsonToBean(array.getJSONObject(i).toString(), BannerBean.class);
                                String category = banner.getBusinessCategory();
                                if ("002".equals(category)) {
                                    bannerBeanList.add(banner);
                                    bannerList.add(banner.getADUrl());
                                }
                            }
                            if (bannerList != null && bannerList.size() > 0) {
                                handler.sendEmptyMessage(SUUCESS_DATA);
                            }
                        }

                    } else {
                        toast(resultInfo);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("JSONException 服务器异常");

                } catch (Exception e) {
                    e.printStackTrace();
                    toast("JSONException 服务器异常");
                }
            }
        });
    }

    /**
     * 设计品
     */
    private List<DesignBean.DataBean> listDesign = new ArrayList<DesignBean.DataBean>();

    private void LoadDesign() {
        OkGo.<String>get("http://api.shop.example/app/series/recommend")
                .params("CategoryBId", businessCategoryId).params("IsRecommend", "1")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        try {
                            DesignBean designBean = CommonUtils.jsonToBean(data, DesignBean.class);

                            if (designBean.getResultCode() == 0) {//success
                                isOne = true;
                                listDesign = designBean.getData();
                                if (listDesign != null && listDesign.size() > 1) {
                                    rvTuijian.setVisibility(View.VISIBLE);
                                    Comparator<DesignBean.DataBean> comparator = new Comparator<DesignBean.DataBean>() {
                                        @Override
                                        public int compare(DesignBean.DataBean o1, DesignBean.DataBean o2) {
                                            return o1.getOrderTag() - o2.getOrderTag();
                                        }
                                    };
                                    Collections.sort(listDesign, comparator);   // 升序排列

                                    int size = listDesign.size();
                                    if ((size & 1) != 0)//奇数
                                        listDesign.remove(size - 1);

                                    handler.sendEmptyMessage(SUUCESS_DESIGN);
                                } else {
                                    rvTuijian.setVisibility(View.GONE);

                                }


                            } else {
                                toast(designBean.getResultInfo());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.e("=========", "========设计品" + data);

                    }
                });

    }

    private void InitDesignAdapter() {
        layoutManager = new NoScrollGridLayoutManager(getActivity(), 2);
        layoutManager.setScrollEnabled(false);
        recycleAdapter = new BaseQuickRecycleAdapter<DesignBean.DataBean>(R.layout.item_sheji, listDesign) {
            @Override
            protected void convert(com.cyrevex.www.raltadex.base.BaseViewHolder holder, DesignBean.DataBean item, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_logo);
                TextView name = (TextView) holder.getView(R.id.tv_name);
                TextView price = (TextView) holder.getView(R.id.tv_price);
                TextView count = (TextView) holder.getView(R.id.tv_count);
                String goodsSeriesPhotos = item.getGoodsSeriesPhotos();
                if (!TextUtils.isEmpty(goodsSeriesPhotos)) {
                    try {
                        JSONArray array = new JSONArray(goodsSeriesPhotos);
                        Glide.with(getActivity()).load(array.getString(0))
                                .crossFade().into(imageView);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                name.setText(item.getGoodsSeriesName());

                price.setText("￥" + decimalFormat.format(item.getGoodsPriceMin()));
                count.setText("销量" + item.getGoodsSale() + "笔");
            }
        };
        rvTuijian.setLayoutManager(layoutManager);
        rvTuijian.setAdapter(recycleAdapter);

        recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("GoodsSeriesName", listDesign.get(position).getGoodsSeriesName());
                intent.putExtra("type", "goods");
                intent.putExtra("Store", "store");
                intent.putExtra("CategoryId", listDesign.get(position).getGoodsSeriesCode());
                startActivity(intent);

            }
        });
    }

    private void LoadRefresh() {
        if (TextUtils.isEmpty(businessCategoryId))
            return;
        getBusinessCategoryData();
        LoadDesign();
        refreshMessageCount();

        boolean isLogin = !TextUtils.isEmpty(SPUtils.get(mActivity, "user_phone", "").toString());
        if (isLogin) {
            getUserInfo();
        }
    }

    private void LoadAPPID() {
        if (hud == null) {
            hud = KProgressHUD.create(getActivity()).setLabel("加载中..").setMaxProgress(100);
        }
        hud.show();
        if (!CommonUtils.isNetworkAvalible(mActivity)) {
            scAll.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
            toast("网络走丢了，请检查网络重试.");
            return;
        }
        scAll.setVisibility(View.VISIBLE);
        layNullNetwork.setVisibility(View.GONE);
        OkGo.<String>get("http://api.shop.example/app/category_b").params("CategoryAId", "002").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                String data = response.body().toString();
                Log.e("=========Home2Fragment", "======分类数据" + data);
                try {
                    AppIdBean appIdEntity = CommonUtils.jsonToBean(data, AppIdBean.class);
                    if (appIdEntity.getResultCode() == 0) { //success
                        SPUtils.put(mActivity, "new_vip_bean", data);

                        listID = appIdEntity.getData();
                        if (listID != null && listID.size() > 0) {
                            if (listID.size() == 1) {
                                layTable.setVisibility(View.GONE);
                            } else
                                layTable.setVisibility(View.VISIBLE);

                            tabTitle.removeAllTabs();
                            cbposition = 0;
                            SPUtils.put(mActivity, "c_type", "0");
                            for (int i = 0; i < listID.size(); i++) {
                                tabTitle.addTab(tabTitle.newTab().setText(listID.get(i).getCategoryBName()));
                            }
                            tabTitle.getTabAt(cbposition).select();
                            businessCategoryId = listID.get(cbposition).getCategoryBId();
                            SPUtils.put(mActivity, "cb_CategoryBId", businessCategoryId);
                            SPUtils.put(mActivity, "cb_CategoryName", listID.get(cbposition).getCategoryBName());
                            SPUtils.put(mActivity, "selected_item", cbposition);
                            refreshMessageCount();

                            boolean isLogin = !TextUtils.isEmpty(SPUtils.get(mActivity, "user_phone", "").toString());
                            if (isLogin) {
                                getUserInfo();
                            }
                            getBannerData();
                        } else {

                            toast("经营品类异常");
                        }


                    } else {
                        toast(appIdEntity.getResultInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("服务器异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

        });
    }

    private void getUserInfo() {
        OkGo.<String>get("http://api.shop.example/user/info").params("CategoryAId", "002")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.d(TAG, "GET_USER_INFO onSuccess");
                        try {
                            UserInfoModel userInfo = CommonUtils.jsonToBean(data, UserInfoModel.class);

                            if (userInfo.getResultCode() == 0) { //success

                                UserInfoModel.DataBean dataBean = userInfo.getData();
                                if (dataBean != null) {
                                    SPUtils.put(mActivity, "user_phone", dataBean.getMobileNumber());
                                    SPUtils.put(mActivity, "agentState", dataBean.getAgentState());
                                    SPUtils.put(mActivity, "userIdentity", dataBean.getUserIdentity());
                                    SPUtils.put(mActivity, "applytime", dataBean.getApplyTime());
                                    SPUtils.put(mActivity, "vip_count", dataBean.getVipCount());
                                    SPUtils.put(mActivity, "is_auth", dataBean.getIsAuth());
                                    SPUtils.put(mActivity, "isagent", dataBean.getIsAgent());
                                    SPUtils.put(mActivity, "user_realName", dataBean.getRealName());
                                    SPUtils.put(mActivity, "user_nickname", dataBean.getNickName());
                                    if ("1".equals(dataBean.getIsVip())) {
                                        SPUtils.put(mActivity, "vip_bean", data);  //vip数据
                                    } else {
                                        SPUtils.put(mActivity, "vip_bean", "");
                                    }


                                }
                            } else {
                                CommonUtils.showToast(mActivity, userInfo.getResultInfo());

                            }
                        } catch (Exception e) {
                            CommonUtils.showToast(mActivity, "服务器异常");

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

    private ChatListener chatListener = new ChatListener() {
        //接收消息
        @Override
        public void receiveMessage(String msg, String msgId) {
            Log.e("===========Home", "=============receiveMessage");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMessageCount();
                }
            }, 100);
        }

        //接收命令
        @Override
        public void receiveCmd(String msg) {
        }

        //接收事件
        @Override
        public void receiveEvent(String msg) {

        }
    };

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {

                case SUUCESS_DATA:
                    //设置图片集合
                    banner.setImagesUrl(bannerList, 1);

                    break;
                case SUUCESS_DATA_CATEGORY:
                    //设置分类
                    initCategoryAdapter();
                    break;
                case SUUCESS_DESIGN:
                    InitDesignAdapter();
                    //设置底部
                    break;
            }
            return true;
        }
    };

    private Handler handler = new WeakRefHander(callback);


    private FlyBanner.OnItemClickListener bannerOnItemClickListener = new FlyBanner.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            CommonUtils.umeng(getActivity().getApplication(), "Industrybanner", "ConsumerMainPageBanner", "IndustrialSlide", "CSlide");

            if (bannerBeanList != null && bannerBeanList.size() > 0) {
                String adSkipLink = bannerBeanList.get(position).getADSkipLink();//跳转链接

                if (!TextUtils.isEmpty(adSkipLink)) {
                    try {
                        JSONObject jsonObject = new JSONObject(adSkipLink);
                        String className = jsonObject.getString("ClassName");
                        JSONObject propertys = jsonObject.getJSONObject("Propertys");
                        SPUtils.get(mActivity, "user_phone", "").toString();//获取手机号

                        try {
                            Class cls = Class.forName(className);//ClassName属性值：跳转的页面的类名
                            if (cls.getSimpleName().equals(getActivity().getClass().getSimpleName())) {
                                int data = propertys.getInt("data");
                                ((MainActivity) getActivity()).setViewPagerCurrentItem(data);
                            } else {
                                Intent in = new Intent(getActivity(), cls);
                                Iterator it = propertys.keys();
                                while (it.hasNext()) {
                                    //Propertys属性值：跳转参数
                                    String key = (String) it.next();
                                    Object data = propertys.get(key);
                                    if (data instanceof Integer) {
                                        in.putExtra(key, propertys.getInt(key));
                                    } else if (data instanceof String) {
                                        in.putExtra(key, propertys.getString(key));
                                    }
                                }
                                startActivity(in);
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            toast("该页面不存在");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @OnClick({R.id.lay_search, R.id.image_class, R.id.image_message, R.id.tv_category, R.id.ll_pre_sell_more, R.id.lay_tuijian, R.id.tv_enter_null})
    public void onViewClicked(View view) {
        String phone = SPUtils.get(mActivity, "user_phone", "").toString();//获取手机号
        switch (view.getId()) {
            case R.id.lay_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.image_class:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QRCodeScanActivity.class));
                }
                break;
            case R.id.image_message:
                if (TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.lay_tuijian:
                SPUtils.put(mActivity, "cb_CategoryCId", "");
                ((MainActivity) getActivity()).setViewPagerCurrentItem(1);
                break;
            case R.id.ll_pre_sell_more: {
                Intent preSell = new Intent(getActivity(), PreSellListActivity.class);
                preSell.putExtra("KEY_CATEGORY_ID", businessCategoryId);
                startActivity(preSell);
            }
            break;
            case R.id.tv_category:
                CategoryAId = SPUtils.get(mActivity, "category_aid", "").toString();
                if ("001".equals(CategoryAId)) {
                    CategoryAId = "002";
                    SPUtils.put(mActivity, "category_aid", "002");
                    tvCategory.setText("切换工业品");
                    tvCategory.setTextColor(getResources().getColor(R.color.text_blue));
                    tvCategory.setBackground(getResources().getDrawable(R.drawable.bg_category_blue));
                } else {
                    CategoryAId = "001";
                    SPUtils.put(mActivity, "category_aid", "001");
                    tvCategory.setText("切换消费品");
                    tvCategory.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvCategory.setBackground(getResources().getDrawable(R.drawable.bg_category_orange));

                }
                tabTitle.removeAllTabs();
                cbposition = 0;
                LoadAPPID();
                break;
            case R.id.tv_enter_null:
                NewFresh();
                break;

        }
    }


}
