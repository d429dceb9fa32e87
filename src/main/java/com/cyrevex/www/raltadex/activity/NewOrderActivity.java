/*
 * Shows the user's orders in five swipeable tabs and reloads them from the server each time the
 * screen resumes. onCreate binds views, sets up the drop menu, reads the starting tab from the
 * intent, and builds the pager and then the tabs. onResume calls initOrder, whose callback parses
 * the response, sorts orders into per-state lists and hands them to the page fragments through
 * initData. A progress overlay is shown for each load and dismissed on the success, failure and
 * error paths. The activity registers itself with the app-wide activity manager on creation and
 * removes itself on destroy.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.flyco.tablayout.SlidingTabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragmentActivity;
import com.cyrevex.www.raltadex.fragment.CompletedOderFragment;
import com.cyrevex.www.raltadex.fragment.NewAllOrderFragment;
import com.cyrevex.www.raltadex.fragment.NewWaitPaymentFragment;
import com.cyrevex.www.raltadex.fragment.NewWaitProductReceiptFragment;
import com.cyrevex.www.raltadex.fragment.WarehousingOrderFragment;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单
 *
 */
public class NewOrderActivity extends BaseFragmentActivity {

    private static final String TAG = "NewOrderActivity";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.order_ctl)
    SlidingTabLayout orderCtl;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    private NewAllOrderFragment newAllOrderFragment;
    private NewWaitPaymentFragment waitPaymentFragment;
    private NewWaitProductReceiptFragment waitProductReceiptFragment;
    private WarehousingOrderFragment warehousingOrderFragment;
    private CompletedOderFragment completedOderFragment;
    /**
     * Page fragments in pager order; index i must line up with TITLES[i] and with the position
     * passed to findPage for that fragment.
     */
    ArrayList<Fragment> fragments = null;
    String[] TITLES = new String[]{"全部", "待付款", "生产中", "已入库", "已发货"};
    private PopupWindow popupWindow;
    private DropMenu dropMenu;
    /**
     * Page to show, taken from the "currentItem" intent extra (0 when absent); it is applied to
     * the tab strip at creation and to the pager after each successful load.
     */
    private int currentItem;//当前显示的item标识

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);

        ButterKnife.bind(this);
        tvTitle.setText("全部订单");
        ivXiala.setVisibility(View.VISIBLE);
        ivGouwuche.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(this);
        // Position 0 opens MainActivity with extra data=0 and position 1 opens MessageActivity;
        // any other position only closes the menu, which is dismissed in every case.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://首页
                        startActivity(new Intent(NewOrderActivity.this, MainActivity.class).putExtra("data", 0));
                        break;

                    case 1://消息
                        startActivity(new Intent(NewOrderActivity.this, MessageActivity.class));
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
        AppManger.getAppManager().addActivity(this);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        // The pager and its adapter must exist before initTab, because the tab strip binds to the
        // pager.
        initViewPager();
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen refetches and
        // redistributes all orders.
        initOrder();
    }

    /**
     * Created on the first load and reused by later loads; onDestroy dismisses it and drops the
     * reference.
     */
    private KProgressHUD hud;
    /**
     * Rebuilt by each successful response. A per-state list stays null when no order of that state
     * arrives, and that null is what the matching fragment receives.
     */
    private List<OrederInfoModel> allOrderData;
    private List<OrederInfoModel> waitPayOrderData;
    private List<OrederInfoModel> waitProductReceiptOrderData;
    private List<OrederInfoModel> warehousingOrderData;
    private List<OrederInfoModel> completedOrderData;

    public void initOrder() {
        if (hud == null) {
            hud = KProgressHUD.create(NewOrderActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String url = "https://api.shop.example/user/order";

        OkGo.get(url)
                .execute(new MyStringCallBack(NewOrderActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String str = response.body().toString();
                        Log.d(TAG, "onSuccess: " + str);
                        allOrderData = new ArrayList<>();
                        // each load rebuilds the per-state lists from scratch
                        waitPayOrderData = null;
                        waitProductReceiptOrderData = null;
                        warehousingOrderData = null;
                        completedOrderData = null;

                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // Only ResultCode 0 counts as success; any other value shows the
                            // server's ResultInfo text and skips initData, so the pages keep what
                            // they showed before.
                            int resultCode = jsonObject.getInt("ResultCode");
                            if (resultCode == 0) {

                                JSONObject data = jsonObject.getJSONObject("Data");
                                // Data holds one object per order under a key, and the index array
                                // lists those keys, so orders are read in index order; a key
                                // missing from Data throws and ends in the catch block.
                                JSONArray index = data.getJSONArray("index");
                                int length = index.length();
                                for (int i = 0; i < length; i++) {
                                    String s = index.getString(i);

                                    JSONObject o = data.getJSONObject(s);
                                    OrederInfoModel orederInfoModel = CommonUtils.jsonToBean(o.toString(), OrederInfoModel.class);
                                    // The state string is parsed as an integer, so a non-numeric
                                    // or absent state throws and aborts the whole load. A numeric
                                    // state outside 0 to 3 matches no case, and that order appears
                                    // only in the all-orders list.
                                    switch (Integer.valueOf(orederInfoModel.getOrderState())) {

                                        //订单状态
                                        //0:未支付
                                        //1:已支付，生产中（待发货）
                                        //2:已入库（待发货）
                                        //3:已发货（已完成）

                                        case 0:
                                            // A state 0 order joins the awaiting-payment list only
                                            // when isOut is exactly "1"; other state 0 orders
                                            // still reach the all-orders list below. The list is
                                            // created even when no order qualifies, so this tab
                                            // then gets an empty list rather than null.
                                            if (waitPayOrderData == null) {
                                                waitPayOrderData = new ArrayList<>();
                                            }
                                            String isOut = orederInfoModel.getIsOut();
                                            if ("1".equals(isOut)) {
                                                waitPayOrderData.add(orederInfoModel);
                                            }
                                            break;
                                        case 1:
                                            //生产中
                                            if (waitProductReceiptOrderData == null) {
                                                waitProductReceiptOrderData = new ArrayList<>();
                                            }
                                            waitProductReceiptOrderData.add(orederInfoModel);

                                            break;

                                        case 2:
                                            //已入库
                                            if (warehousingOrderData == null) {
                                                warehousingOrderData = new ArrayList<>();
                                            }
                                            warehousingOrderData.add(orederInfoModel);
                                            break;

                                        case 3:
                                            //完成
                                            if (completedOrderData == null) {
                                                completedOrderData = new ArrayList<>();
                                            }
                                            completedOrderData.add(orederInfoModel);
                                            break;
                                    }
                                    // Each parsed order is added here whatever its state, so the
                                    // all-orders list holds every order exactly once.
                                    allOrderData.add(orederInfoModel);
                                }
                                // Reached only after the whole index has parsed, so a failure
                                // partway leaves the fragments untouched.
                                initData();
                            } else {
                                CommonUtils.showToast(getApplicationContext(), jsonObject.getString("ResultInfo"));
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback runs first, then the overlay is cleared so it does not
                        // stay up after a failed request.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }

                });

    }

    /**
     * Pushes each list into its page through the fragment fields rather than by pager position.
     * The pager then moves to the requested tab once the data is in place, and the overlay is
     * closed.
     */
    private void initData() {
        newAllOrderFragment.initData(allOrderData);
        waitPaymentFragment.initData(waitPayOrderData);
        waitProductReceiptFragment.initData(waitProductReceiptOrderData);
        completedOderFragment.initData(completedOrderData);
        warehousingOrderFragment.initData(warehousingOrderData);
        orderVp.setCurrentItem(currentItem);
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay is dismissed before the reference is dropped so it does not stay attached to
        // the finished activity's window.
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            hud = null;
        }
        // Removes this activity from the app-wide manager that onCreate added it to.
        AppManger.getAppManager().finishActivity(this);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // The numbers are pager indexes: completed orders sit at 4 and warehoused orders at 3,
        // matching the add order below even though they are looked up in the opposite order.
        newAllOrderFragment = findPage(0, new NewAllOrderFragment());
        waitPaymentFragment = findPage(1, new NewWaitPaymentFragment());
        waitProductReceiptFragment = findPage(2, new NewWaitProductReceiptFragment());
        completedOderFragment = findPage(4, new CompletedOderFragment());
        warehousingOrderFragment = findPage(3, new WarehousingOrderFragment());
        fragments.add(newAllOrderFragment);
        fragments.add(waitPaymentFragment);
        fragments.add(waitProductReceiptFragment);
        fragments.add(warehousingOrderFragment);
        fragments.add(completedOderFragment);
        // With five pages, a limit of 4 on each side keeps every page retained once it has been
        // built.
        orderVp.setOffscreenPageLimit(4);
        FragmentManager fragmentManager = getSupportFragmentManager();
        orderVp.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    /**
     * Looks for the fragment the FragmentManager already holds under the tag FragmentPagerAdapter
     * gives this page, as happens after the activity is recreated. A found fragment of the same
     * class as fresh is reused, so initData reaches the fragment actually on screen; otherwise
     * fresh is returned. Example: position 3 in a pager whose id is 42 searches for tag
     * "android:switcher:42:3". The pager must already be bound for its id to be valid.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T findPage(int position, T fresh) {
        Fragment found = getSupportFragmentManager().findFragmentByTag("android:switcher:" + orderVp.getId() + ":" + position);
        return fresh.getClass().isInstance(found) ? (T) found : fresh;
    }

    private void initTab() {
        // Tab labels are taken from TITLES by index, so its length must match the number of pages.
        orderCtl.setViewPager(orderVp, TITLES);
        orderCtl.setCurrentTab(currentItem);
    }


    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.iv_gouwuche})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back closes the screen through the activity manager rather than by calling
                // finish directly.
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.iv_gouwuche:
                // Opens MainActivity with extra data=2.
                startActivity(new Intent(this, MainActivity.class).putExtra("data", 2));
                break;
        }
    }
}
