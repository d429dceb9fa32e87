/*
 * Text-mode delivery record page. onCreateView inflates the layout, binds its views with
 * ButterKnife and gives the list a vertical LinearLayoutManager. onDestroyView releases the
 * binding.
 */
package com.cyrevex.www.raltadex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;

/**
 * 物流详情--文字模式：发货记录列表
 */
public class DeliverGoodsDetailsFragment extends BaseFragment {
    @BindView(R.id.deliver_goods_rv)
    RecyclerView deliverGoodsRv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver_goods_details, container, false);
        // The unbinder is kept for onDestroyView. deliverGoodsRv stays null until this line runs,
        // so the layout manager can only be set after it.
        unbinder = ButterKnife.bind(this, view);
        deliverGoodsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view field once the view is gone. A second unbind on the same
        // binding throws.
        unbinder.unbind();
    }
}
