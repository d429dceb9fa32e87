/*
 * A fragment whose only own code is naming its layout, fragment_logistics_map_details, by
 * overriding BaseFragment's getLayoutID.
 */
package com.cyrevex.www.raltadex.fragment;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;

/**
 * 物流详情--地图模式
 */
public class LogisticsMapDetailsFragment extends BaseFragment {

    @Override
    public int getLayoutID() {
        return R.layout.fragment_logistics_map_details;
    }
}
