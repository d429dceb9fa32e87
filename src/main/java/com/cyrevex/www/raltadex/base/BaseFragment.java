package com.cyrevex.www.raltadex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base fragment of both versions. mContext and mActivity are the host activity from onAttach on.
 * A fragment that does not build its own view returns a layout from getLayoutID: onCreateView
 * inflates it and calls initView, setListener and initData in that order. A fragment that
 * overrides onCreateView itself skips all three.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    private KProgressHUD loadingHud;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutID = getLayoutID();
        // Zero means the fragment has no layout of its own, so it shows no view.
        if (layoutID == 0) {
            return null;
        }
        View view = inflater.inflate(layoutID, container, false);
        initView(view);
        setListener();
        initData();
        return view;
    }

    @LayoutRes
    public int getLayoutID() {
        return 0;
    }

    protected void initView(View view) {
    }

    protected void setListener() {
    }

    protected void initData() {
    }

    /**
     * Shows msg in a short Toast.
     */
    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading indicator. One indicator is made per fragment and reused.
     */
    public void showLoading() {
        if (loadingHud == null) {
            loadingHud = KProgressHUD.create(mContext).setLabel("加载中..");
        }
        loadingHud.show();
    }

    /**
     * Closes the loading indicator if it is showing; otherwise nothing happens.
     */
    public void hideLoading() {
        if (loadingHud != null && loadingHud.isShowing()) {
            loadingHud.dismiss();
        }
    }
}
