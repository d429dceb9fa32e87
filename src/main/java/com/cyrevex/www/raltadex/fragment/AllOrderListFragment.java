/*
 * Holds two order lists in a pager: a personal order list on page 0 and a store order list on page
 * 1. The host activity reports its page changes through pageChanged. When it reports position 3,
 * the stored is_store flag selects one of the two pages, and that page's Re method is called. The
 * pager adapter keeps fragmentList and the two fragment fields pointing at the instances the
 * FragmentManager actually displays.
 */
package com.cyrevex.www.raltadex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AllOrderListFragment extends BaseFragment implements MainActivity.PageChangedCallBack {

    /**
     * Kept across onCreateView calls so the layout is inflated only once. Init still runs on each
     * call and installs a new adapter.
     */
    View view;
    @BindView(R.id.main_vp)
    ControlScrollViewPager mainVp;
    Unbinder unbinder;
    List<Fragment> fragmentList = null;
    private OrderListFragment orderFragment;
    private   StoreOrderlistFragment orderstoreFragment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_all_order_list, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        Init();
        return view;
    }

    private void Init() {
        fragmentList = new ArrayList<>();
        fragmentList.clear();
        orderFragment = new OrderListFragment();
        orderstoreFragment = new StoreOrderlistFragment();
        fragmentList.add(orderFragment);
        fragmentList.add(orderstoreFragment);
        // A limit of 2 keeps both pages alive when the other one is shown.
        mainVp.setOffscreenPageLimit(2);
        mainVp.isHorizontalScroll(false);
        mainVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            // After state restore, super may return a fragment the FragmentManager already holds
            // rather than the one built in Init. Updating the list and fields keeps pageChanged
            // calling Re on the visible instance.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                if (position == 0) {
                    orderFragment = (OrderListFragment) fragment;
                } else {
                    orderstoreFragment = (StoreOrderlistFragment) fragment;
                }
                return fragment;
            }
        });
    }
    @Override
    public void pageChanged(int position) {
        // Positions other than 3 are ignored. Both fragment fields are set by the time this runs,
        // so either branch can call Re.
        if (position == 3) {
            // Only "0" selects the personal list; any other stored value, including the empty
            // default, selects the store list.
            if ("0".equals(SPUtils.get(getActivity().getApplicationContext(), "is_store", "").toString())) {
                mainVp.setCurrentItem(0);
                orderFragment.Re();
            } else {
                mainVp.setCurrentItem(1);
                orderstoreFragment.Re();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
