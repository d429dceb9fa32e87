/*
 * A fragment with no content of its own that can be given to LazyFragmentPagerAdapter and receives
 * MainActivity page changes, which it ignores.
 */
package com.cyrevex.www.raltadex.fragment;

import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;

public class OrderFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable,
        MainActivity.PageChangedCallBack {


    @Override
    public void pageChanged(int index) {
    }
}
