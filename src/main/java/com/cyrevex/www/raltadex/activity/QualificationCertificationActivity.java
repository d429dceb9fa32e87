/*
 * Shows a two-row list of certification options and opens a matching screen when a row is tapped.
 * Each row is built from a map holding a name, an icon drawable id and a description. The activity
 * registers itself with the app-wide AppManger in initView and asks that same manager to close it
 * when the back image is tapped. The click listener chooses its target by row position, so the
 * order in which the maps are added decides which screen each row opens.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资质认证
 */
public class QualificationCertificationActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.qualification_certification_lv)
    ListView qualificationCertificationLv;
    /**
     * Activity registry set in initView and used again by the back handler, so initView has to run
     * before a back tap can be handled.
     */
    private AppManger appManager;

    private List<Map<String, Object>> maps;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qualification_certification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("资质认证");
        // Each map needs the keys name, icon (an Integer drawable id) and describe, because
        // convert below casts icon and calls toString on the other two when a row is drawn.
        maps = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "体系认证");
        map.put("icon", R.drawable.app_icon_2);
        map.put("describe", "如果你想进行体系认证，请提交相关资料");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("name", "型式报告");
        map1.put("icon", R.drawable.app_icon_2);
        map1.put("describe", "如果你想进行型式试验，请提交相关资料");
        // Insertion order fixes list positions: map is row 0 and map1 is row 1, matching the cases
        // in onItemClickListener.
        maps.add(map);
        maps.add(map1);
        CommonAdapter<Map<String, Object>> adapter = new CommonAdapter<Map<String, Object>>(this, R.layout.qualification_function_item, maps) {
            @Override
            protected void convert(ViewHolder viewHolder, Map<String, Object> stringObjectMap, int position) {
                // Scales the recycled row view for the screen size before filling it.
                AutoUtils.autoSize(viewHolder.getConvertView());
                // map.put boxed the drawable id as an Integer, so this cast matches what initView
                // stores.
                Integer icon = (Integer) stringObjectMap.get("icon");
                viewHolder.setText(R.id.tv_name, stringObjectMap.get("name").toString());
                viewHolder.setText(R.id.tv_describe, stringObjectMap.get("describe").toString());
                viewHolder.setImageDrawable(R.id.image_icon,getResources().getDrawable(icon));
            }
        };
        qualificationCertificationLv.setAdapter(adapter);
        qualificationCertificationLv.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = null;
            // Position 0 opens CertificationDetailsActivity and position 1 opens
            // TypeReportActivity; any other position leaves intent null, so nothing starts.
            switch (i) {
                case 0:
                    intent = new Intent(QualificationCertificationActivity.this, CertificationDetailsActivity.class);
                    break;
                case 1:
                    intent = new Intent(QualificationCertificationActivity.this, TypeReportActivity.class);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Closes the screen through the same registry it was added to in initView.
        appManager.finishActivity(this);
    }
}
