// Local replacement for zhy base-rvadapter 3.x com.zhy.adapter.recyclerview.base.ItemViewDelegate (not
// served by any registry): one kind of row of a MultiItemTypeAdapter, its layout and its binding.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
