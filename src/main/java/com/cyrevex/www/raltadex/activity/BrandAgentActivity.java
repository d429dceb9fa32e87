/*
 * Shows a two-pane brand screen with a category list on one side and the brands of the selected
 * category on the other. LoadBrand fetches the data for the businessCategoryId intent extra and
 * parses it into brandBean. It fills namelist with one name per category, in response order, and
 * shows the first category's brands. Tapping a category updates slpostion and rebuilds the brand
 * list from brandBean at the same index, and tapping a brand opens the detail screen with that
 * BrandsBean as an extra. Categories only appear once the load succeeds, so category clicks always
 * find brandBean set.
 */
package com.cyrevex.www.raltadex.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.BrandBean;
import com.cyrevex.www.raltadex.bean.GoodsNameBean;
import com.cyrevex.www.raltadex.listener.MyItemClickListener;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌代理
 */
@Deprecated
public class BrandAgentActivity extends BaseActivity {
    private static final String TAG = BrandAgentActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.brand_agent_rv)
    RecyclerView brandAgentRv;
    @BindView(R.id.activity_brand_agent)
    LinearLayout activityBrandAgent;
    @BindView(R.id.brand_agent_rv_list)
    RecyclerView brandAgentRvList;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.layout_meiy)
    LinearLayout layoutMeiy;
    @BindView(R.id.lay_you)
    LinearLayout layYou;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    /**
     * Brands of the currently selected category. It is reassigned on each selection, and the brand
     * click handlers read it when the click happens, not when they were created.
     */
    private List<BrandBean.DataBean.BrandsBean> data = new ArrayList<>();
    /**
     * Parsed response, kept so a category click can look up brands by the clicked position.
     */
    BrandBean brandBean;
    LinearLayoutManager manager;
    private List<BrandBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Backing list of the category adapter. LoadBrand appends to this same instance instead of
     * replacing it, so the adapter built in initView sees the new rows after notifyDataSetChanged.
     */
    private List<GoodsNameBean> namelist = new ArrayList<>();
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Brand adapter built by the initial load; mBrandAdapter1 below is rebuilt on every category
     * click.
     */
    BaseQuickRecycleAdapter<BrandBean.DataBean.BrandsBean> mBrandAdapter;
    BaseQuickRecycleAdapter<BrandBean.DataBean.BrandsBean> mBrandAdapter1;

    LinearLayoutManager linearLayoutManager1;
    CountDownTimer countDownTimer;
    /**
     * Holds the most recent timer started by Time, which replaces it each cycle.
     */
    CountDownTimer countDownTimer1;
    private KProgressHUD hud;
    private String mSeriesId;
    BaseQuickRecycleAdapter<GoodsNameBean> adapter;
    /**
     * Index of the highlighted category row; convert marks only the row at this index as selected,
     * and it starts at 0 to match the first category shown after loading.
     */
    private int slpostion = 0;
    /**
     * Opens the company detail screen without passing any bean extra, unlike the brand adapters'
     * click handlers.
     */
    private MyItemClickListener myItemClickListener = new MyItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            startActivity(new Intent(BrandAgentActivity.this, BrandAgentCompanyDetailActivity.class));
        }
    };
    private DropMenu dropMenu;
    PopupWindow popupWindow;
    /**
     * Filled from the intent inside LoadBrand and sent as the BusinessCategory query parameter.
     */
    private String businessCategoryId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Delegates to the no-argument initView that builds the whole screen.
        initView();
    }

    ValueAnimator valueAnimator;

    /**
     * Sets the category adapter on its RecyclerView before LoadBrand starts, so the callback's
     * notifyDataSetChanged updates an attached adapter. The category click listener is attached
     * afterwards, which is still before any rows exist.
     */
    private void initView() {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("合作品牌");
        //弹框菜单
        dropMenu = new DropMenu(mContext);
        // Position 0 opens MainActivity with data=0, and position 1 opens messages or the login
        // screen. Any other position only dismisses the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        // A missing "user_phone" preference defaults to "", so a user with no
                        // stored phone is sent to LoginActivity.
                        if (!TextUtils.isEmpty(SPUtils.get(getApplicationContext(), "user_phone", "").toString())) {
                            startActivity(new Intent(mContext, MessageActivity.class));
                        } else {
                            startActivity(new Intent(BrandAgentActivity.this, LoginActivity.class));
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
        ivXiala.setVisibility(View.VISIBLE);//显示下拉按钮

        manager = new LinearLayoutManager(mContext);
        adapter = new BaseQuickRecycleAdapter<GoodsNameBean>(R.layout.item_text, namelist) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsNameBean item, int position) {
                TextView viewById = helper.getView(R.id.text_name);
                viewById.setText(item.getName());
                // Every bound row recomputes its selected state, so only the row whose position
                // equals slpostion is selected.
                viewById.setSelected(slpostion == position);
            }
        };
        brandAgentRvList.setLayoutManager(manager);
        brandAgentRvList.setAdapter(adapter);
        //访问网络加载数据
        LoadBrand();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                slpostion = position;
                // Rebinds all rows so the previously highlighted category is deselected.
                adapter.notifyDataSetChanged();
                // Positions line up because namelist was built from brandBean.getData() in the
                // same order; clicking row 2 shows the third DataBean's brands.
                data = brandBean.getData().get(position).getBrands();
                if (data != null && data.size() > 0) {
                    brandAgentRv.setVisibility(View.VISIBLE);
                    layoutMeiy.setVisibility(View.GONE);
                    // A fresh layout manager and adapter are created on each click instead of
                    // swapping the list inside the existing adapter.
                    linearLayoutManager1 = new LinearLayoutManager(BrandAgentActivity.this);
                    mBrandAdapter1 = new BaseQuickRecycleAdapter<BrandBean.DataBean.BrandsBean>
                            (R.layout.brand_agent_item, data) {
                        @Override
                        protected void convert(BaseViewHolder helper, BrandBean.DataBean.BrandsBean item, int position) {
                            TextView tvCompanyMoney = helper.getView(R.id.tv_money);
                            TextView tvCompanyName = helper.getView(R.id.tv_company_name);
                            TextView tvCompanyType = helper.getView(R.id.tv_company_type);
                            ImageView ivCompanyIcon = helper.getView(R.id.image_company);
                            RelativeLayout layoutItem = helper.getView(R.id.layout_item);
                            //公司logo
                            Glide.with(mContext).load(item.getBrandIcon()).crossFade().into(ivCompanyIcon);
                            //公司名称
                            tvCompanyName.setText(item.getCompanyName());
                            //授权费用 转百分比
                            double companyMoney = item.getRate() * 100;
                            // The rate is shown as a percentage with at most one decimal: a rate
                            // of 0.125 gives 12.5 and prints "12.5％", and 0.1234 gives 12.34 and
                            // prints "12.3％".
                            tvCompanyMoney.setText("品牌授权费: " + new DecimalFormat("##.#").format(companyMoney) + "％");
                            //公司类型
                            tvCompanyType.setText("品牌类型: " + item.getCategoryName());
                        }
                    };
                    brandAgentRv.setLayoutManager(linearLayoutManager1);
                    brandAgentRv.setAdapter(mBrandAdapter1);
                    //设置条目点击监听
                    mBrandAdapter1.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // Indexes the current data field, which was assigned together with
                            // this adapter, so position matches the row that was shown.
                            if (data != null && data.size() > 0) {
                                startActivity(new Intent(mContext, BrandAgentCompanyDetailActivity.class)
                                        .putExtra("dataBean", ((Serializable) (data.get(position)))));

                            }
                        }
                    });
                } else {
                    // A category with null or empty brands hides the brand list and shows
                    // layoutMeiy instead.
                    brandAgentRv.setVisibility(View.GONE);
                    layoutMeiy.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 品牌加载
     */
    private void LoadBrand() {
        //加载中属性设置
        hud = KProgressHUD.create(this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        Log.e("==========", "==========businessCategoryId" + businessCategoryId);
        // The extra is read here at request time; if the intent has no such extra, the value is
        // null.
        businessCategoryId = getIntent().getStringExtra("businessCategoryId");
        OkGo.<String>get("http://mallapi.shop.example/app/user/brand")
                .params("BusinessCategory", businessCategoryId).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is parsed below; any failure while parsing or reading fields lands
                // in the catch, which only closes the progress dialog.
                String s = response.body().toString();
                Log.d(TAG, "onSuccess: " + s);
                Log.e("=========", "========企业" + s);
                try {
                    brandBean = CommonUtils.jsonToBean(s, BrandBean.class);
                    dataBeanList = brandBean.getData();
                    // A non-empty category list shows layYou; a null or empty one shows
                    // layoutMeiyN instead.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        layYou.setVisibility(View.VISIBLE);
                        layoutMeiyN.setVisibility(View.GONE);
                        // One name per category, in response order, which keeps namelist indexes
                        // equal to brandBean.getData() indexes.
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            GoodsNameBean goodsNameBean = new GoodsNameBean();
                            goodsNameBean.setName(dataBeanList.get(i).getCategoryName());
                            namelist.add(goodsNameBean);
                        }
                        // Preselects the first category, matching the brands loaded from index 0
                        // just below.
                        slpostion=0;
                        adapter.notifyDataSetChanged();
                        // Initial brand list for category 0; the same empty check as in the
                        // category click decides between the list and layoutMeiy.
                        data = dataBeanList.get(0).getBrands();
                        if (data != null && data.size() > 0) {
                            brandAgentRv.setVisibility(View.VISIBLE);
                            layoutMeiy.setVisibility(View.GONE);
                            //设置线性布局管理器
                            mLinearLayoutManager = new LinearLayoutManager(BrandAgentActivity.this);
                            mBrandAdapter = new BaseQuickRecycleAdapter<BrandBean.DataBean.BrandsBean>
                                    (R.layout.brand_agent_item, data) {
                                @Override
                                protected void convert(BaseViewHolder helper, BrandBean.DataBean.BrandsBean item, int position) {
                                    TextView tvCompanyMoney = helper.getView(R.id.tv_money);
                                    TextView tvCompanyName = helper.getView(R.id.tv_company_name);
                                    TextView tvCompanyType = helper.getView(R.id.tv_company_type);
                                    ImageView ivCompanyIcon = helper.getView(R.id.image_company);
                                    RelativeLayout layoutItem = helper.getView(R.id.layout_item);
                                    //公司logo
                                    Glide.with(mContext).load(item.getBrandIcon()).crossFade().into(ivCompanyIcon);
                                    //公司名称
                                    tvCompanyName.setText(item.getCompanyName());
                                    //授权费用 转百分比
                                    double companyMoney = item.getRate() * 100;
                                    tvCompanyMoney.setText("品牌授权费: " + new DecimalFormat("##.#").format(companyMoney) + "％");
                                    //公司类型
                                    tvCompanyType.setText("品牌类型: " + item.getCategoryName());
                                }
                            };
                            brandAgentRv.setLayoutManager(mLinearLayoutManager);
                            brandAgentRv.setAdapter(mBrandAdapter);
                            //设置条目点击监听
                            mBrandAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int position) {
                                    if (data != null && data.size() > 0) {
                                        startActivity(new Intent(mContext, BrandAgentCompanyDetailActivity.class)
                                                .putExtra("dataBean", ((Serializable) (data.get(position)))));

                                    }
                                }
                            });

                        } else {
                            brandAgentRv.setVisibility(View.GONE);
                            layoutMeiy.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutMeiyN.setVisibility(View.VISIBLE);
                        layYou.setVisibility(View.GONE);
                    }
                    // The dialog is dismissed on the success path, in the catch and in onError, so
                    // it closes whatever the outcome.
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                // Runs the shared callback's error handling first, then closes the progress
                // dialog.
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }

        });
    }

    /**
     * 倒计时
     */
    private void Time(final RecyclerView mRecyclerView) {
        // The total of 500 ms is shorter than the 1000 ms tick interval, so onTick is not called
        // and onFinish fires after about half a second. Each finish scrolls 10 px down and starts
        // a new timer, repeating until the activity stops it.
        countDownTimer1 = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mRecyclerView.scrollBy(0, 10);
                // Cancels the finished timer before Time replaces countDownTimer1 with the next
                // one.
                countDownTimer1.cancel();
                Time(mRecyclerView);
            }
        }.start();
    }

    /**
     * 列表自动循环上/下移动
     */
    private void IsBootom(final RecyclerView recyclerView) {
        // Animates from 0 to -100 over 3 seconds at constant speed, then back, repeating forever,
        // so the list slides up to 100 px and returns.
        valueAnimator = ValueAnimator.ofInt(0, -100);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                Log.e("========", "=========" + animatedValue);
                // Moves the top edge to the animated value and offsets the bottom by the same
                // amount, keeping the height; at -50 the view spans -50 to height-50.
                recyclerView.layout(recyclerView.getLeft(), animatedValue, recyclerView.getRight(), recyclerView.getHeight() + animatedValue);
            }
        });
        valueAnimator.start();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_brand_agent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the @OnClick handler, using the window's decor
        // view as the root through BrandAgentActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        // img_back closes the screen, and iv_xiala opens the drop menu anchored under that button.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                //显示列表选项
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    private void showPopup() {
        // The popup is inflated and wired only on the first call; later calls reuse it and only
        // show it again.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_order, null);
            //设置宽高
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置外部不可触摸
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout layoutMain = (LinearLayout) contentView.findViewById(R.id.layout_main);
            LinearLayout layoutCar = (LinearLayout) contentView.findViewById(R.id.layout_car);
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BrandAgentActivity.this, MainActivity.class).putExtra("data", 0));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            layoutCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens messages directly, with no stored-phone check like the drop menu's.
                    startActivity(new Intent(BrandAgentActivity.this, MessageActivity.class));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        // Anchors below ivXiala, shifted 15 px upward.
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }
}
