/*
 * Hosts four order pages in a swipeable pager under a sliding tab strip and loads no data itself.
 * onCreate binds the views and calls initView. initView registers the activity with the app-wide
 * manager, sets the title, builds the pager and then attaches the tabs. The back button and
 * onDestroy both remove the activity from that manager again.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.flyco.tablayout.SlidingTabLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragmentActivity;
import com.cyrevex.www.raltadex.fragment.AllOrderFragment;
import com.cyrevex.www.raltadex.fragment.CompletedOderFragment;
import com.cyrevex.www.raltadex.fragment.NewWaitPaymentFragment;
import com.cyrevex.www.raltadex.fragment.WaitProductReceiptFragment;

import java.util.ArrayList;

/**
 * 订单
 *
 */
public class OrderActivity extends BaseFragmentActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.order_ctl)
    SlidingTabLayout orderCtl;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    /**
     * Set in initView and later used by onDestroy and the back handler, so initView must run
     * before either of them.
     */
    private AppManger appManger;
    private AllOrderFragment allOrderFragment;
    private NewWaitPaymentFragment waitPaymentFragment;
    private WaitProductReceiptFragment waitProductReceiptFragment;
    private CompletedOderFragment completedOderFragment;
    @BindView(R.id.activity_order)
    LinearLayout activityOrder;
    ArrayList<Fragment> fragments = null;
    String[] TITLES = new String[]{"全部", "待付款", "待收货", "已完成"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        appManger = AppManger.getAppManager();
        appManger.addActivity(this);
        tvTitle.setText("全部订单");

        initViewPager();
        initTab();

    }

    /**
     * Creates new fragment instances on every onCreate without looking up ones the FragmentManager
     * may have restored. The add order below defines the page order and must match TITLES.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        // A limit of 4 covers more than the three neighbours any of the four pages can have, so
        // every page stays retained once built.
        orderVp.setOffscreenPageLimit(4);
        allOrderFragment = new AllOrderFragment();
        waitPaymentFragment = new NewWaitPaymentFragment();
        waitProductReceiptFragment = new WaitProductReceiptFragment();
        completedOderFragment = new CompletedOderFragment();
        fragments.add(allOrderFragment);
        fragments.add(waitPaymentFragment);
        fragments.add(waitProductReceiptFragment);
        fragments.add(completedOderFragment);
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

    private void initTab() {
        // Logs the title count and page count, which must be equal for each page to get a label.
        Log.d("OrederFragment", "initTab: TITLE" + TITLES.length + "----fragments" + fragments.size());
        orderCtl.setViewPager(orderVp, TITLES);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManger.finishActivity(this);
    }


    /**
     * Back finishes the screen through the shared activity manager, the same call onDestroy makes.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        appManger.finishActivity(this);
    }
}
