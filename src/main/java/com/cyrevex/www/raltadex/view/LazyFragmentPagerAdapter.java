package com.cyrevex.www.raltadex.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * description:懒加载的FragmentPagerAdapter
 * <p>
 * Pages whose fragments implement {@link Laziable} are the ones meant to be created only when
 * they are shown.
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 标记需要懒加载的Fragment
     */
    public interface Laziable {
    }
}
