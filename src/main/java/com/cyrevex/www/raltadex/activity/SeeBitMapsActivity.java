/*
 * Shows a horizontal, snapping list of images: the "url" extra first, followed by every entry of
 * the "list" extra, all handed to BitMapsAdapter.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.adapter.BitMapsAdapter;
import com.cyrevex.www.raltadex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SeeBitMapsActivity extends BaseActivity {


    @BindView(R.id.bitmaps_rv)
    RecyclerView bitmapsRv;
    @BindView(R.id.activity_see_bit_maps)
    LinearLayout activitySeeBitMaps;
    ArrayList<String> list;
    String url;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Delegates to the private no-argument overload; the saved state is not used.
        initView();
    }


    private void initView() {
        list = getIntent().getStringArrayListExtra("list");
        url = getIntent().getStringExtra("url");
        // A new list puts the single url ahead of the others; for example, url "a" and list
        // ["b","c"] give ["a","b","c"]. addAll needs the "list" extra to be present.
        List<String> list1 = new ArrayList<>();
        list1.add(url);
        list1.addAll(list);
        bitmapsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // LinearSnapHelper settles a fling on the item nearest the centre instead of stopping
        // between items.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(bitmapsRv);
        BitMapsAdapter bitMapsAdapter = new BitMapsAdapter(this, list1);
        bitmapsRv.setAdapter(bitMapsAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_see_bit_maps;
    }
}
