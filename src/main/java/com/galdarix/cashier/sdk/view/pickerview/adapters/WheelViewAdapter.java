package com.galdarix.cashier.sdk.view.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.cashier.sdk.view.pickerview.config.PickerConfig;

/**
 * wheelview 数据接口.
 *
 * <p/>
 * Adapter is also responsible for maintaining views for items' payload data.
 * It is an analogue of adapters for {@link android.widget.ListView}.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets view appropriate to specified item index and recycled view
     *
     * @param index the item index
     * @param cachedView the old view for reusing if possible
     * @param parent the parent View that is the parent view(means owner)
     * @return the item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Get the empty item.
     *
     * @param cachedView the old view for reusing if possible
     * @param parent the parent View that is the parent view(means owner)
     * @return The empty item View
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Get picker config {@link PickerConfig}.
     *
     * @return the {@link PickerConfig}.
     */
    PickerConfig getConfig();

    /**
     * set the picker config {@link PickerConfig}.
     *
     * @param config the {@link PickerConfig}
     */
    void setConfig(PickerConfig config);
}
