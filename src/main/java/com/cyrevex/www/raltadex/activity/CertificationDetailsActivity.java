/*
 * Shows a certification form as a vertical list built from fixed row descriptors, with no server
 * data involved. initData builds seventeen maps, each with an integer "type" and a "title", plus a
 * "hint" for every type other than 0. initView passes that list to a MultiItemTypeAdapter in which
 * five delegates each claim one type value from 0 to 4 and bind it to their own row layout. The
 * activity also registers itself with the AppManger instance, so the back button can close it
 * through that manager.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificationDetailsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_consult_price)
    TextView tvConsultPrice;
    @BindView(R.id.tv_authentication_price)
    TextView tvAuthenticationPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.certification_detials_rv)
    RecyclerView certificationDetialsRv;
    @BindView(R.id.btn_service)
    Button btnService;

    /**
     * Shared AppManger instance; the activity adds itself in initView and is finished through it
     * on back.
     */
    private AppManger appManager;
    /**
     * Row descriptors read by every delegate; built once in initData.
     */
    private List<Map<String, Object>> list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager=AppManger.getAppManager();
        appManager.addActivity(this);
        // initData must run first, so that the adapter is constructed with the filled list.
        initData();
        MultiItemTypeAdapter typeAdapter=new MultiItemTypeAdapter<>(this,list);
        // Type 0 is a section header that shows only the title. Those maps carry no hint, and this
        // delegate never reads one.
        typeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                // The type is stored as an Integer and read back through toString and
                // Integer.valueOf. Every map from initData has a "type" key, so toString never
                // meets null here.
                int type= Integer.valueOf(item.get("type").toString());
                return type==0;
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title,item.get("title").toString());
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item1;
            }
        });

        // Type 1 is a text-entry row; its hint appears in the EditText as placeholder text.
        typeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                int type= Integer.valueOf(item.get("type").toString());
                return type==1;
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title,item.get("title").toString());
                EditText etInfo=holder.getView(R.id.et_info);
                etInfo.setHint(item.get("hint").toString());
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item2;
            }
        });

        // Type 2 is a selection row using layout item5. Its hint is set as the TextView's hint,
        // not as its text.
        typeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                int type= Integer.valueOf(item.get("type").toString());
                return type==2;
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title,item.get("title").toString());
                TextView textView= holder.getView(R.id.tv_info);
                textView.setHint(item.get("hint").toString());
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item5;
            }
        });

        // Type 3 is an image row using layout item4; its hint is written as the real text of
        // tv_hint.
        typeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                int type= Integer.valueOf(item.get("type").toString());
                return type==3;
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title,item.get("title").toString());
                TextView textView= holder.getView(R.id.tv_hint);
                textView.setText(item.get("hint").toString());
                ImageView imageView=holder.getView(R.id.img_photo);
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item4;
            }
        });

        // Type 4 uses layout item3, and its hint is written as the TextView's text, so it shows as
        // normal text rather than as a hint.
        typeAdapter.addItemViewDelegate(new ItemViewDelegate<Map<String, Object>>() {
            @Override
            public boolean isForViewType(Map<String, Object> item, int position) {
                int type= Integer.valueOf(item.get("type").toString());
                return type==4;
            }

            @Override
            public void convert(ViewHolder holder, Map<String, Object> item, int position) {
                holder.setText(R.id.tv_title,item.get("title").toString());
                TextView textView= holder.getView(R.id.tv_info);
                textView.setText(item.get("hint").toString());
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.certification_detials_item3;
            }
        });

        certificationDetialsRv.setLayoutManager(new LinearLayoutManager(this));
        certificationDetialsRv.setAdapter(typeAdapter);
    }

    /**
     * List order is display order: a header, the company name, three pickers and the license
     * image; an invoice header, an invoice picker and four inputs; a recipient header, two inputs,
     * then region and street as type-4 rows. A row typed outside 0–4 would match no delegate. A
     * type 1–4 row without "hint" would throw NullPointerException in convert.
     */
    private void initData() {
        list=new ArrayList<>();
        Map<String,Object> map0=new HashMap<>();
        map0.put("type",0);
        map0.put("title","认证详情");
        list.add(map0);
        Map<String,Object> map1=new HashMap<>();
        map1.put("type",1);
        map1.put("title","企业名称");
        map1.put("hint","请输入企业名称");
        list.add(map1);
        Map<String,Object> map2=new HashMap<>();
        map2.put("type",2);
        map2.put("title","认证证书");
        map2.put("hint","请选择认证证书");
        list.add(map2);
        Map<String,Object> map3=new HashMap<>();
        map3.put("type",2);
        map3.put("title","认证机构");
        map3.put("hint","请选择认证机构");
        list.add(map3);
        Map<String,Object> map4=new HashMap<>();
        map4.put("type",2);
        map4.put("title","认证类型");
        map4.put("hint","请选择认证类型");
        list.add(map4);
        Map<String,Object> map5=new HashMap<>();
        map5.put("type",3);
        map5.put("title","营业执照");
        map5.put("hint","添加图片");
        list.add(map5);
        Map<String,Object> map6=new HashMap<>();
        map6.put("type",0);
        map6.put("title","发票类型");
        list.add(map6);
        Map<String,Object> map7=new HashMap<>();
        map7.put("type",2);
        map7.put("title","发票类型");
        map7.put("hint","请选择发票类型");
        list.add(map7);
        Map<String,Object> map8=new HashMap<>();
        map8.put("type",1);
        map8.put("title","发票抬头");
        map8.put("hint","请输入发票抬头");
        list.add(map8);
        Map<String,Object> map9=new HashMap<>();
        map9.put("type",1);
        map9.put("title","企业税号");
        map9.put("hint","请输入企业税号");
        list.add(map9);
        Map<String,Object> map10=new HashMap<>();
        map10.put("type",1);
        map10.put("title","银行开户行");
        map10.put("hint","请输入银行开户行");
        list.add(map10);
        Map<String,Object> map11=new HashMap<>();
        map11.put("type",1);
        map11.put("title","联系电话");
        map11.put("hint","请填写企业纳税人联系电话");
        list.add(map11);
        Map<String,Object> map12=new HashMap<>();
        map12.put("type",0);
        map12.put("title"," 收件信息");
        list.add(map12);
        Map<String,Object> map13=new HashMap<>();
        map13.put("type",1);
        map13.put("title"," 收件人");
        map13.put("hint","请填写收件人姓名");
        list.add(map13);
        Map<String,Object> map14=new HashMap<>();
        map14.put("type",1);
        map14.put("title"," 联系电话");
        map14.put("hint","请填写联系电话");
        list.add(map14);
        Map<String,Object> map15=new HashMap<>();
        map15.put("type",4);
        map15.put("title"," 所在地区");
        map15.put("hint","请选择");
        list.add(map15);
        Map<String,Object> map16=new HashMap<>();
        map16.put("type",4);
        map16.put("title"," 街道");
        map16.put("hint","请选择");
        list.add(map16);
    }

    /**
     * img_back closes this screen through the AppManger; the btn_service case takes no action.
     */
    @OnClick({R.id.img_back, R.id.btn_confirm, R.id.btn_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
            case R.id.btn_service:
                break;
        }
    }
    private void showPopupWindow(int i){

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certification_details;
    }
}
