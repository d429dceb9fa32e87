package com.cyrevex.www.raltadex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.cyrevex.www.raltadex.mqt.IView;

import butterknife.ButterKnife;

/**
 * Base of an MVP screen that takes photos and resizes with the soft keyboard. onCreate sets the
 * layout from getLayoutId, binds the ButterKnife views, makes the presenter with loadPresenter and
 * attaches this screen to it, then calls initView, initData and initListener in that order.
 * onDestroy detaches the presenter.
 */
public abstract class BaseadjustResizeActivity<P extends BasePresenter> extends BaseAdjustResizeTakePhotoActivity
        implements IView {

    protected P mPresenter;
    protected Context context;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is shown only when one is given; the back arrow only when asked for.
            if (getToolBarTitle() != null) {
                actionBar.setTitle(getToolBarTitle());
            }
            actionBar.setDisplayHomeAsUpEnabled(isShowBackKey());
        }
        mPresenter = loadPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract P loadPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract String getToolBarTitle();

    protected abstract boolean isShowBackKey();
}
