package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺简介：云工厂页传入的店名 "name"、图片 "mStoreUrl"、简介 "content"；
 * 联系客服与云工厂页一样进入店铺聊天（"StoreID"、"CategoryBId"、会员类型 "mtype"）。
 */
public class StoreIntroductionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private TextView tvTitle;
    private ImageView ivStore;
    private TextView tvStoreName;
    private TextView tvStoreContent;
    private Button btnService;
    private String storeName;
    private String storeUrl;
    private String categoryBId;
    private String storeId;
    private String type;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_introduction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivStore = (ImageView) findViewById(R.id.iv_store);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvStoreContent = (TextView) findViewById(R.id.tv_store_content);
        btnService = (Button) findViewById(R.id.btn_service);
        storeName = getIntent().getStringExtra("name");
        storeUrl = getIntent().getStringExtra("mStoreUrl");
        categoryBId = getIntent().getStringExtra("CategoryBId");
        storeId = getIntent().getStringExtra("StoreID");
        type = getIntent().getStringExtra("mtype");
        tvTitle.setText("店铺简介");
        tvStoreName.setText(storeName);
        tvStoreContent.setText(getIntent().getStringExtra("content"));
        Glide.with(this).load(storeUrl).centerCrop().into(ivStore);
        imgBack.setOnClickListener(this);
        btnService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_service:
                String userPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                String myStoreId = SPUtils.get(getApplicationContext(), "store_id", "").toString();
                if (TextUtils.isEmpty(userPhone)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (storeId != null && storeId.equals(myStoreId)) {
                    toast("不能对自己的店铺发起聊天");
                } else {
                    final Members members = new Members();
                    members.setUserId("");
                    try {
                        JSONObject group = new JSONObject();
                        group.put("GroupName", storeName);
                        group.put("GroupPhoto", storeUrl);
                        members.setGroup(group.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    members.setUserType(type);
                    members.setClientID("customer/" + storeId + "/");
                    members.setAvatar(storeUrl);
                    members.setPhoneNumber("");
                    List<Members> listmembers = new ArrayList<Members>() {{
                        add(members);
                    }};
                    String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                    String chatroomId = storeId + "/" + userId;
                    ChatDBManager.getInstance().putChatListItem(chatroomId, listmembers, null);
                    SPUtils.put(getApplicationContext(), "CategoryBId", categoryBId);
                    startActivity(new Intent(this, ChatRoomActivity.class)
                            .putExtra("ChatroomId", chatroomId)
                            .putExtra("type", type));
                }
                break;
        }
    }
}
