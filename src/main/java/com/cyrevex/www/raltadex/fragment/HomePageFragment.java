/*
 * Builds the home screen as a horizontally swiped ViewPager in which each page holds a vertical
 * list: page 0 lists the product categories, an optional cart page follows, and a last-week-orders
 * page comes last. On resume, initData starts a chain: LoadCategory builds page 0, then
 * getShoppingCartSmallInfo posts a handler message, and that message's handler calls LoadOrderWeek
 * to append the orders page. The parallel lists view_list, titleList and lists hold one entry per
 * page, and pageSize is 2 while a cart page sits at index 1. Each data step ends in initView,
 * which makes the adapter rebuild every page. On the orders page the list scrolls itself up and
 * down through two runnables posted on handler1.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.CertificationPromptActivity;
import com.cyrevex.www.raltadex.activity.ClassificationListActivity;
import com.cyrevex.www.raltadex.activity.InvoiceReViewActivity;
import com.cyrevex.www.raltadex.activity.LuckDrawActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.ShoppingCartActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.CategoryBean;
import com.cyrevex.www.raltadex.bean.ShoppCardSmallBean;
import com.cyrevex.www.raltadex.bean.WeekBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PageChangedCallBack so the hosting activity can report which bottom tab is active;
 * only tab 0 triggers loading in onResume.
 */
public class HomePageFragment extends BaseFragment implements MainActivity.PageChangedCallBack {
    private static final String TAG = "HomePageFragment";
    private View view;

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Root view of each pager page, indexed like lists; instantiateItem adds these same views to
     * the pager instead of inflating new ones.
     */
    private List<View> view_list;
    /**
     * Cached last-week order rows, built from the party list with masked buyer names; once set,
     * LoadOrderWeek reuses it instead of calling the server again.
     */
    private List<ShoppCardSmallBean.DataBean> list;
    /**
     * data holds the cart rows from the last cart request; listweek is not read anywhere in this
     * class.
     */
    private List<ShoppCardSmallBean.DataBean> data, listweek;
    /**
     * Last-week summary whose total price is shown in the header of the orders page.
     */
    private WeekBean.DataBean wdataBean;

    private int userState;
    /**
     * Set by every instantiateItem call to the list of the page being built, so the auto-scroll
     * runnables move whichever list was instantiated most recently.
     */
    private RecyclerView rv;

    /**
     * 1 while only the category and orders pages exist, 2 once a cart page has been inserted at
     * index 1; the adapter and click handler read it to decide what page 1 shows.
     */
    private int pageSize;// 页面标签
    /**
     * Tab index reported by pageChanged; it defaults to 0, so the first onResume loads data.
     */
    private int mainPosition;
    private int firstVisibleItemPosition;
    Unbinder unbinder;
    @BindView(R.id.image_luck_draw)
    ImageView imageLuckDraw;
    @BindView(R.id.img_container)
    ImageView imgContainer;
    @BindView(R.id.container_rl)
    RelativeLayout container_rl;
    /**
     * Row data per page, indexed like view_list, so lists.get(i) feeds the adapter of page i and
     * getCount returns its size.
     */
    private List<List<ShoppCardSmallBean.DataBean>> lists;
    private List<String> titleList;
    /**
     * Layout per page kind: index 0 is the category page, 1 the orders page, 2 the cart page.
     */
    private int[] Layouts = new int[]{R.layout.home_page_item, R.layout.home_page_item1, R.layout.home_page_item2};
    private String[] namelist = new String[]{"输配电", "电机", "家具", "灯具", "休闲食品"};
    public static final int REFRESH = 1;
    public static final int UPDATA_BITMAP = 11;
    public static final int UPDATA_ORDER = 0;

    /**
     * Runs on the main thread when a cart request finishes or a bitmap arrives, and is wrapped in
     * a WeakRefHander so the pending message does not hold the fragment strongly.
     */
    private Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case UPDATA_ORDER:
                    //初始化购物车
                    titleList.add(1, "订购意向");
                    // The cart page goes in at index 1 of all three parallel lists; LoadCategory
                    // has already added page 0 before it requested the cart, so index 1 is valid.
                    pageSize = 2;
                    View child1 = getActivity().getLayoutInflater()
                            .inflate(Layouts[2], null);
                    view_list.add(1, child1);
                    // Cart rows are shown by name, so each row's name is replaced by its goods
                    // series before the rows become page 1's data.
                    for (int i = 0, m = data.size(); i < m; i++) {
                        ShoppCardSmallBean.DataBean bean = data.get(i);
                        bean.setName(bean.getGoodsSeries());
                    }
                    lists.add(1, data);
                    initView();
                    break;
                case REFRESH:
                    initView();
                    break;
                case UPDATA_BITMAP:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    container_rl.setBackground(new BitmapDrawable(bitmap));
                    break;
            }
            // Every message type, including a bitmap update, closes the progress HUD and then
            // continues the chain by loading last week's orders.
            if (hud != null && hud.isShowing()) hud.dismiss();
            LoadOrderWeek();
            return true;
        }

    };
    /**
     * Created on the first cart request and shown again by later requests; dismissed when the cart
     * response or its message is handled.
     */
    private KProgressHUD hud;
    /**
     * Categories from the server, kept across reloads so that later resumes rebuild page 0 without
     * another request.
     */
    private List<CategoryBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Recreated in onCreateView if onDestroyView nulled it, so a fragment whose view comes back
     * can receive cart results again.
     */
    private Handler handler = new WeakRefHander(callback);
    private String homeBanner;
    /**
     * Last selected pager page; initView restores it after each rebuild once enough pages exist.
     */
    private int pagePosition = 0;
    BaseQuickRecycleAdapter<WeekBean.DataBean.PartyListBean.SeriesListBean> listadapter;
    List<WeekBean.DataBean.PartyListBean.SeriesListBean> series_list = new ArrayList<>();
    private List<WeekBean.DataBean.PartyListBean> partyListBeen = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before vp is used below, because ButterKnife fills the annotated
        // view fields.
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (handler == null) handler = new WeakRefHander(callback);
        // A negative margin of 105 dp pulls neighbouring pages inward, so their edges show beside
        // the current one.
        vp.setPageMargin(CommonUtils.dip2px(getActivity(), -105));

        return view;
    }

    /**
     * Requests the home banner; on ResultCode 0 it stores the HomeBanner value and loads the
     * HomeBannerBack image into imgContainer as a centre-cropped bitmap, and a JSON parse failure
     * is only printed.
     */
    private void loadHomeBg() {
        OkGo.<String>get("http://api.shop.example/home/banner")//
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.d(TAG, "  HOME_BG onSuccess: " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");
                            if (resultCode == 0) {
                                JSONObject data = jsonObject.getJSONObject("Data");
                                homeBanner = data.getString("HomeBanner");
                                String homeBannerBack = data.getString("HomeBannerBack");
                                Glide.with(HomePageFragment.this)//
                                        .load(homeBannerBack)//图片地址
                                        .asBitmap()//如果是gif图片，这个返回bitmap的方法不需要加
                                        .centerCrop()//提供的裁剪算法
                                        .into(imgContainer);//要显示的ImageView

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the home tab is active; any running auto-scroll is stopped first so it
        // does not move a list that is about to be replaced.
        if (mainPosition == 0) {
            listScrollend();
            initData();
        }
    }

    protected void initData() {
        // Starts with one page, the category page, whose view is inflated here before any data
        // arrives.
        pageSize = 1;
        //view 集合
        view_list = new ArrayList<>();
        view_list.clear();
        View child = getActivity().getLayoutInflater().inflate(Layouts[0], null);
        view_list.add(0, child);
        // User state is read from shared preferences with a default of 1; the click handlers read
        // it again at click time so that a changed state is picked up.
        userState = (int) SPUtils.get(getActivity().getApplicationContext(), "user_state", 1);

        titleList = new ArrayList<>();
        titleList.clear();
        //分类
        LoadCategory();
        // A limit of 3 keeps up to three pages alive on each side, which covers all of the at most
        // three pages, so each one is instantiated and kept.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(pageAdapter);
        // At this point lists may still hold the pages of a previous load; initView later moves
        // back to pagePosition once the new pages exist.
        vp.setCurrentItem(pagePosition);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Rebuilds all pages, then jumps without animation to the remembered page if the current page
     * count includes it.
     */
    private void initView() {
        pageAdapter.notifyDataSetChanged();
        if (pagePosition < pageAdapter.getCount() && vp.getCurrentItem() != pagePosition) {
            vp.setCurrentItem(pagePosition, false);
        }
    }

    private PagerAdapter pageAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
        // page, so text and adapters are rebound from the current lists.
        @Override
        public int getItemPosition(Object view) {
            // rebuild every page on notifyDataSetChanged
            return POSITION_NONE;
        }

        // A null or empty lists gives zero pages, so the pager shows nothing until LoadCategory
        // fills page 0.
        @Override
        public int getCount() {
            if (lists != null && lists.size() > 0) {
                return lists.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Reuses the stored root view for this page; destroyItem has removed it from the
            // container, so adding it again below does not give it two parents.
            View p_View = view_list.get(position);
            rv = p_View.findViewById(R.id.homepage_item_rv);

            TextView tv_title = p_View.findViewById(R.id.tv_title);
            TextView tv_jiage = p_View.findViewById(R.id.tv_jiage);
            LinearLayout layout_jine = p_View.findViewById(R.id.lay_jine);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The rows of page position come from lists.get(position); inside convert, position is
            // the page index and position1 is the row index within that page.
            HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(new CommonAdapter<ShoppCardSmallBean.DataBean>(getActivity(), R.layout.home_page_child_item, lists.get(position)) {
                @Override
                protected void convert(ViewHolder holder, final ShoppCardSmallBean.DataBean dataBean, final int position1) {
                    TextView tv_child_title = holder.getView(R.id.tv_title);
                    TextView tv_child_jiage = holder.getView(R.id.tv_jiage);
                    ImageView iv_xiaye = holder.getView(R.id.iv_xiaye);
                    LinearLayout lay_qit = holder.getView(R.id.lay_qit);
                    LinearLayout lay_yun = holder.getView(R.id.lay_yun);
                    TextView r_tv1 = holder.getView(R.id.tv_title1);
                    ImageView iv_yun = holder.getView(R.id.iv_yun);
                    RecyclerView re_week = holder.getView(R.id.re_week);
                    re_week.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // The category page hides the generic row layout, shows the category row
                    // layout, and sets the page header title.
                    if (position == 0) {
                        lay_qit.setVisibility(View.GONE);
                        lay_yun.setVisibility(View.VISIBLE);
                        tv_title.setText("云智造");
                        tv_child_jiage.setVisibility(View.GONE);
                        r_tv1.setText(dataBean.getName());
                        layout_jine.setVisibility(View.VISIBLE);
                        iv_xiaye.setVisibility(View.VISIBLE);
                        tv_jiage.setVisibility(View.GONE);
                        // The icon is chosen by row index, so rows 0 to 4 each get their own icon
                        // and any later row falls back to the first one.
                        switch (position1) {
                            case 0:
                                iv_yun.setImageResource(R.drawable.shupeidianicon);
                                break;
                            case 1:
                                iv_yun.setImageResource(R.drawable.dianjiicon);
                                break;
                            case 2:
                                iv_yun.setImageResource(R.drawable.jiaquicon);
                                break;
                            case 3:
                                iv_yun.setImageResource(R.drawable.dnegjuicon);
                                break;
                            case 4:
                                iv_yun.setImageResource(R.drawable.xiuxianicon);
                                break;
                            default:
                                iv_yun.setImageResource(R.drawable.shupeidianicon);
                                break;
                        }

                    } else {
                        lay_qit.setVisibility(View.VISIBLE);
                        lay_yun.setVisibility(View.GONE);
                    }
                    // Page 1 shows cart rows when a cart page was inserted (pageSize 2); otherwise
                    // it is the orders page because no cart exists.
                    if (position == 1) {
                        if (pageSize == 2) {//显示购物车数据
                            tv_title.setText("购物车");
                            tv_jiage.setVisibility(View.GONE);
                            iv_xiaye.setVisibility(View.VISIBLE);
                            tv_child_jiage.setVisibility(View.GONE);
                            layout_jine.setVisibility(View.VISIBLE);
                            tv_child_title.setText("");
                            // Cart rows show name and quantity, for example "Motor   x3", styled
                            // at 1.2 times the text size.
                            tv_child_title.append(TextUtils.setTextStyle(dataBean.getName() + "   x" + dataBean.getGoodsNumber(), 1.2f));
                        } else {//显示上周订单

                            tv_title.setText("上周订单");
                            layout_jine.setVisibility(View.VISIBLE);
                            iv_xiaye.setVisibility(View.GONE);
                            tv_jiage.setVisibility(View.VISIBLE);
                            tv_child_jiage.setVisibility(View.VISIBLE);
                            // The pattern prints no zero before the point and always two decimals,
                            // so 1234.5 shows as 1234.50 and 0.5 as .50.
                            DecimalFormat decimalFormat = new DecimalFormat("################.00");
                            if (wdataBean != null) {
                                String number = "￥" + decimalFormat.format(wdataBean.getAll_price());
                                tv_jiage.setText("上周交易总额: ");
                                tv_jiage.append(TextUtils.setTextStyle(number, mContext.getResources().getColor(R.color.text_or), 1.1f));
                            }
                            tv_child_title.setText(dataBean.getName());
                            tv_child_jiage.setText("  ￥" + decimalFormat.format(dataBean.getTotal_price()));
                            // Each order row gets its own nested adapter listing the series
                            // bought, shown as description, name and "x" followed by the count.
                            series_list = dataBean.getSeries_list();
                            listadapter = new BaseQuickRecycleAdapter<WeekBean.DataBean.PartyListBean.SeriesListBean>(R.layout.week_list_item, series_list) {
                                @Override
                                protected void convert(BaseViewHolder holder, final WeekBean.DataBean.PartyListBean.SeriesListBean item, int position) {
                                    TextView tv_name = holder.getView(R.id.tv_name);
                                    tv_name.setText(item.getSeries_desc() + " " + item.getSeries_name() + "    x" + item.getSeries_num());
                                }
                            };

                            re_week.setAdapter(listadapter);
                        }
                    }
                    // With a cart present the orders page moves to index 2 and is filled the same
                    // way as the cartless page 1.
                    if (position == 2) {
                        tv_title.setText("上周订单");
                        iv_xiaye.setVisibility(View.GONE);
                        tv_jiage.setVisibility(View.VISIBLE);
                        layout_jine.setVisibility(View.VISIBLE);
                        tv_child_jiage.setVisibility(View.VISIBLE);
                        DecimalFormat decimalFormat = new DecimalFormat("###############.00");
                        if (wdataBean != null) {
                            String number = "￥" + decimalFormat.format(wdataBean.getAll_price());
                            tv_jiage.setText("上周交易总额: ");
                            tv_jiage.append(TextUtils.setTextStyle(number, mContext.getResources().getColor(R.color.text_or), 1.1f));
                        }
                        tv_child_title.setText(dataBean.getName());
                        tv_child_jiage.setText("  ￥" + decimalFormat.format(dataBean.getTotal_price()));
                        series_list = dataBean.getSeries_list();
                        listadapter = new BaseQuickRecycleAdapter<WeekBean.DataBean.PartyListBean.SeriesListBean>(R.layout.week_list_item, series_list) {
                            @Override
                            protected void convert(BaseViewHolder holder, final WeekBean.DataBean.PartyListBean.SeriesListBean item, int position) {
                                TextView tv_name = holder.getView(R.id.tv_name);
                                tv_name.setText(item.getSeries_desc() + " " + item.getSeries_name() + "    x" + item.getSeries_num());
                            }
                        };
                        re_week.setAdapter(listadapter);
                    }
                    // The click handler reads user state fresh: state 3 opens the category list
                    // for the clicked category, state 2 opens invoice review with from=1, and any
                    // other state opens the certification prompt.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userState = (int) SPUtils.get(getActivity().getApplicationContext(), "user_state", 1);
                            Intent intent = null;
                            switch (position) {
                                case 0:
                                    if (userState == 3) {
                                        intent = new Intent(getActivity(), ClassificationListActivity.class);
                                        // position1 indexes dataBeen directly, which works because
                                        // page 0 rows were built one per category in dataBeen
                                        // order.
                                        intent.putExtra("name", dataBeen.get(position1).getCategoryName());
                                    } else if (userState == 2) {
                                        intent = new Intent(getActivity(), InvoiceReViewActivity.class);
                                        intent.putExtra("from", 1);
                                    } else {
                                        intent = new Intent(getActivity(), CertificationPromptActivity.class);
                                    }
                                    break;
                                case 1:
                                    // Page 1 opens the cart only while it is the cart page; rows
                                    // on an orders page do nothing when clicked.
                                    if (pageSize == 2) {
                                        intent = new Intent(getActivity(), ShoppingCartActivity.class);
                                    }
                                    break;
                            }
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    });
                }
            });
            rv.setAdapter(wrapper);
            // Auto-scroll starts only for the orders page: index 2 when three pages exist, or
            // index 1 when two exist and none is a cart.
            if (lists != null && lists.size() > 0) {
                if (lists.size() == 3 && position == 2) {
                    rv.requestDisallowInterceptTouchEvent(false);
                    listScrollstart();
                } else if (lists.size() == 2 && pageSize != 2 && position == 1) {
                    rv.requestDisallowInterceptTouchEvent(false);
                    listScrollstart();
                }
            }
            // The listener never consumes a touch (returns false) and lets the pager intercept
            // again, so horizontal swipes still change pages while the list scrolls.
            rv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (lists.size() == 3 && position == 2) {
                        vp.requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Without three pages, page 1 lets the pager intercept only after cached
                        // order rows exist in list.
                        if (list != null && list.size() > 0 && position == 1) {
                            vp.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });
            container.addView(p_View);

            return p_View;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view here is what allows instantiateItem to add the same stored view
            // again after a rebuild.
            container.removeView((View) object);
        }

    };

    @Override
    public void pageChanged(int position) {
        // Called by the host activity when its tab changes; the stored value gates loading in
        // onResume.
        mainPosition = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only the pending OkGo requests started here.
        OkGo.getInstance().cancelTag(this);
        listScrollend();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageAdapter != null) {
            // Rebuilding here detaches and re-adds the page views before the binding is released.
            pageAdapter.notifyDataSetChanged();
        }
        // Drops pending cart messages so none reaches the callback after the view is gone, then
        // nulls the handler until onCreateView makes a new one.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        listScrollend();
        unbinder.unbind();
    }

    /**
     * 分类
     */
    private void LoadCategory() {
        // With cached categories page 0 is built locally; otherwise the category list is fetched
        // and the same steps run in the callback.
        if (dataBeen != null && dataBeen.size() > 0) {

            titleList.add("云智造");

            // Page 0 becomes the first entry of a fresh lists, which discards any pages built by
            // an earlier load.
            lists = new ArrayList<>();
            lists.clear();

            ShoppCardSmallBean.DataBean cBean;
            // One row per category, holding only its name, in the same order as dataBeen.
            List<ShoppCardSmallBean.DataBean> list = new ArrayList<>();
            for (int i = 0; i < dataBeen.size(); i++) {
                cBean = new ShoppCardSmallBean.DataBean();
                cBean.setName(dataBeen.get(i).getCategoryName());
                list.add(cBean);
            }
            lists.add(0, list);
            initView();
            //初始化购物车
            getShoppingCartSmallInfo();
        } else {
            OkGo.<String>get("http://api.shop.example/user/business/category")//
                    .tag(this)
                    .execute(new MyStringCallBack(getActivity()) {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            super.onSuccess(response);
                            String body = response.body().toString();
                            Log.e("=====", "=====分类：" + body);
                            try {
                                // Any parse failure or missing data is only printed; in that case
                                // the chain stops and no cart or orders request follows.
                                CategoryBean categoryBean = CommonUtils.jsonToBean(body, CategoryBean.class);
                                dataBeen = categoryBean.getData();
                                if (dataBeen != null && dataBeen.size() > 0) {
                                    titleList.add("云智造");
                                    lists = new ArrayList<>();
                                    lists.clear();
                                    ShoppCardSmallBean.DataBean cBean;
                                    List<ShoppCardSmallBean.DataBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataBeen.size(); i++) {
                                        cBean = new ShoppCardSmallBean.DataBean();
                                        cBean.setName(dataBeen.get(i).getCategoryName());
                                        list.add(cBean);
                                    }
                                    lists.add(0, list);
                                    initView();
                                    getShoppingCartSmallInfo();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * 上周订单
     */
    private void LoadOrderWeek() {


        Log.e("======", "执行上周订单方法");
        // A cached order list is appended as the last page with a new orders view; otherwise it is
        // fetched and built in the callback.
        if (list != null && list.size() > 0) {
            titleList.add("上周订单");
            lists.add(list);
            View child3 = getActivity().getLayoutInflater().inflate(Layouts[1], null);
            view_list.add(child3);
            initView();
        } else {
            Log.e("======", "执行上周订单接口");
            OkGo.<String>get("http://api.shop.example/console/setlastweekorderstatistics")
                    .tag(this)
                    .execute(new MyStringCallBack(getActivity()) {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            super.onSuccess(response);
                            String body = response.body().toString();
                            Log.e("======", "上周订单：" + body);
                            try {
                                WeekBean weekBean = CommonUtils.jsonToBean(body, WeekBean.class);
                                if (weekBean.getResultCode() == 0) {
                                    wdataBean = weekBean.getData();
                                    // Only a non-empty party list adds an orders page; initView
                                    // still runs when the list is empty or missing.
                                    partyListBeen = wdataBean.getParty_list();
                                    if (partyListBeen != null && partyListBeen.size() > 0) {
                                        titleList.add("上周订单");

                                        int size1 = partyListBeen.size();
                                        ShoppCardSmallBean.DataBean dataBean;
                                        list = new ArrayList<>();
                                        for (int i = 0; i < size1; i++) {
                                            dataBean = new ShoppCardSmallBean.DataBean();
                                            //买家姓名
                                            String name = partyListBeen.get(i).getParty_name();
                                            // Buyer names are masked: length 4 to 6 keeps two
                                            // characters at each end, for example ABCDE becomes
                                            // AB****DE; longer names keep the first two and last
                                            // four, so ABCDEFGH becomes AB****EFGH; shorter names
                                            // become ****.
                                            if (name.length() <= 6 && name.length() >= 4) {
                                                name = name.substring(0, 2) + "****" + name.substring(name.length() - 2, name.length());
                                            } else if (name.length() > 6) {
                                                name = name.substring(0, 2) + "****" + name.substring(name.length() - 4, name.length());
                                            } else {
                                                name = "****";
                                            }
                                            dataBean.setName(name);
                                            dataBean.setTotal_price(partyListBeen.get(i).getTotal_price());
                                            dataBean.setSeries_list(partyListBeen.get(i).getSeries_list());
                                            list.add(dataBean);
                                        }
                                        // Appended at the end, so the orders page follows page 0
                                        // and, when present, the cart page at index 1.
                                        lists.add(list);
                                        View child2 = getActivity().getLayoutInflater().inflate(Layouts[1], null);
                                        view_list.add(child2);
                                    }
                                    initView();
                                } else {
                                    // A nonzero result code shows the server's ResultInfo text,
                                    // and no orders page is added.
                                    toast(weekBean.getResultInfo());

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 初始化购物车
     */
    public void getShoppingCartSmallInfo() {
        // The first call only creates the HUD, and later calls show it if it is hidden.
        if (hud == null) {
            hud = KProgressHUD.create(getActivity()).setLabel("加载中..").setMaxProgress(100);
        } else {
            if (!hud.isShowing()) hud.show();
        }
        OkGo.<String>get("http://api.shop.example/user/shopping/format")//
                .tag(this)
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String body = response.body().toString();
                        Log.e("=========", "购物车数据：" + body);
                        try {

                            ShoppCardSmallBean shoppCardSmallBean = CommonUtils.jsonToBean(body, ShoppCardSmallBean.class);
                            // A nonzero result code sends no message, so the HUD is dismissed
                            // below but LoadOrderWeek is not called for this load.
                            if (shoppCardSmallBean.getResultCode() == 0) {
                                data = shoppCardSmallBean.getData();
                                if (data != null && data.size() > 0) {
                                    // Results go through the handler, so the page insertion and
                                    // the next request run in handleMessage on the main thread.
                                    handler.sendEmptyMessage(UPDATA_ORDER);
                                } else {
                                    handler.sendEmptyMessage(REFRESH);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure still sends REFRESH, so the orders page is loaded
                            // even though no cart page exists.
                            handler.sendEmptyMessage(REFRESH);
                        }
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // A failed request behaves like an empty cart: pages are refreshed and the
                        // orders request follows from handleMessage.
                        handler.sendEmptyMessage(REFRESH);
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }
                });
    }

    @OnClick(R.id.image_luck_draw)
    public void onViewClicked() {
        // Same state routing as category rows: state 3 opens the lucky draw, state 2 opens invoice
        // review with from=1, and anything else opens the certification prompt.
        userState = (int) SPUtils.get(getActivity().getApplicationContext(), "user_state", 1);
        Intent intent = null;
        if (userState == 3) {
            intent = new Intent(getActivity(), LuckDrawActivity.class);
        } else if (userState == 2) {
            intent = new Intent(getActivity(), InvoiceReViewActivity.class);
            intent.putExtra("from", 1);
        } else {
            intent = new Intent(getActivity(), CertificationPromptActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Cancels both runnables before starting, so repeated starts from instantiateItem never leave
     * two scroll loops running at once.
     */
    public void listScrollstart() {
        listScrollend();
        handler1.postDelayed(run_scroll_up, 0);
    }

    /**
     * Removes both directions, since either runnable may be the one currently pending.
     */
    public void listScrollend() {
        handler1.removeCallbacks(run_scroll_up);
        handler1.removeCallbacks(run_scroll_down);
    }

    /**
     * Used only to post the scroll runnables; it handles no messages itself.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Scrolls rv down by 5 dp every 10 ms until it cannot move further down, then hands over to
     * run_scroll_down.
     */
    Runnable run_scroll_up = new Runnable() {
        @Override
        public void run() {
            if (rv.canScrollVertically(1)) {
                rv.smoothScrollBy(0, CommonUtils.dip2px(getActivity().getApplicationContext(), 5), null);
                handler1.postDelayed(run_scroll_up, 10);
            } else {
                handler1.removeCallbacks(run_scroll_up);
                handler1.postDelayed(run_scroll_down, 0);
            }
        }
    };
    /**
     * Mirror of run_scroll_up: scrolls up by 5 dp every 10 ms until the top is reached, then
     * starts scrolling down again, so the loop runs until listScrollend.
     */
    Runnable run_scroll_down = new Runnable() {
        @Override
        public void run() {
            if (rv.canScrollVertically(-1)) {
                rv.smoothScrollBy(0, CommonUtils.dip2px(getActivity().getApplicationContext(), -5), null);
                handler1.postDelayed(run_scroll_down, 10);
            } else {
                handler1.removeCallbacks(run_scroll_down);
                handler1.postDelayed(run_scroll_up, 0);
            }
        }
    };
}
