/*
 * Shows a screen titled "type test" with three selection rows in a vertical list: testing
 * institution, test series and test model. Each row is a map whose "name" entry becomes its label
 * and whose "hint" entry becomes the placeholder of its value text. Tapping a row's value text
 * calls showPopupWindow with that row's position. The back button finishes the screen through the
 * same AppManger instance that registered it.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeReportActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.certification_detials_rv)
    RecyclerView certificationDetialsRv;
    @BindView(R.id.tv_test_price)
    TextView tvTestPrice;
    @BindView(R.id.tv_consult_price)
    TextView tvConsultPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private AppManger appManager;
    /**
     * Row data in display order; a row's index in this list is the position passed to
     * showPopupWindow.
     */
    private List<Map<String, String>> maps;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_type_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        tvTitle.setText("型式试验");
        super.initViews();

        maps = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("name", "检测机构");
        map.put("hint", "请选择检测机构");
        Map<String, String> map1 = new HashMap<>();
        map1.put("name", "试验系列");
        map1.put("hint", "请选择试验系列");
        Map<String, String> map2 = new HashMap<>();
        map2.put("name", "试验型号");
        map2.put("hint", "请选择试验型号");
        // The order of adding fixes the positions: 0 is the testing institution, 1 the test series
        // and 2 the test model.
        maps.add(map);
        maps.add(map1);
        maps.add(map2);
        //纵向列表展示各选择项
        certificationDetialsRv.setLayoutManager(new LinearLayoutManager(this));
        certificationDetialsRv.setAdapter(new CommonAdapter<Map<String, String>>(this, R.layout.certification_detials_item, maps) {
            @Override
            protected void convert(ViewHolder holder, Map<String, String> map, final int position) {
                // Scales the recycled row view with AutoLayout before its text is filled in.
                AutoUtils.autoSize(holder.getConvertView());
                holder.setText(R.id.tv_name, map.get("name"));
                TextView textView = holder.getView(R.id.tv_type_name);
                textView.setHint(map.get("hint"));
                // The listener is set again on every bind, so a recycled row always reports the
                // position it currently shows.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupWindow(position);
                    }
                });

            }
        });

    }

    private void showPopupWindow(int position) {

    }

    @OnClick({R.id.img_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Uses the AppManger instance stored in initView, the same one that added this
                // activity.
                appManager.finishActivity(this);
                break;
            case R.id.btn_confirm:
                break;
        }
    }


}
