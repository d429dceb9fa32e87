/*
 * Recycler adapter for PreSellModel rows that inflates pre_sell_item by default; convert binds
 * nothing, so each row shows only what the layout itself sets.
 */
package com.cyrevex.www.raltadex.page.tabhome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevex.www.raltadex.R;

public class PreSellAdapter extends BaseQuickAdapter<PreSellModel, BaseViewHolder> {

    public PreSellAdapter() {
        this(R.layout.pre_sell_item);
    }

    public PreSellAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSellModel item) {
    }
}
