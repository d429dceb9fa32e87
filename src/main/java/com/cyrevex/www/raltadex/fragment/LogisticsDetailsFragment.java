/*
 * Shows logistics details as two swipeable pages, a map view and a text view, under a sliding tab
 * strip. onCreateView binds the views, builds the two child fragments into a ViewPager adapter,
 * and only then attaches the tab strip with its titles. The tab strip reads its pages from that
 * adapter, so it has to be attached after the adapter is set. The binding is released in
 * onDestroyView.
 */
package com.cyrevex.www.raltadex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;

import java.util.ArrayList;

/**
 * 物流详情
 */
public class LogisticsDetailsFragment extends BaseFragment {

    /**
     * Titles pair with the pages by index: map first, text second, so the order must match
     * initViewPager.
     */
    private static final String[] TITLES = {"地图模式", "文字模式"};
    @BindView(R.id.img_order_icon)
    ImageView imgOrderIcon;
    @BindView(R.id.indecator)
    SlidingTabLayout indecator;
    @BindView(R.id.logistics_details_vp)
    ViewPager logisticsDetailsVp;
    Unbinder unbinder;
    /**
     * Built anew on each onCreateView; the adapter reads it by position.
     */
    ArrayList<Fragment> fragments = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logistics_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViewPager();
        // The tab strip takes its pages from the adapter set in initViewPager, so this call has to
        // come after it, and the title count must equal the two pages.
        indecator.setViewPager(logisticsDetailsVp, TITLES);
        return view;
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new LogisticsMapDetailsFragment());
        fragments.add(new DeliverGoodsDetailsFragment());
        // The child manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        logisticsDetailsVp.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only for positions it has not yet attached, so these
                // instances are created once per list.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
