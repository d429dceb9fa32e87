/*
 * Invites a person by phone number into a group whose id, name and description arrive as intent
 * extras. initView reads the extras and shows the name as the title; onViewClicked closes the
 * screen on back or, for confirm, checks the number and calls addMember. addMember posts the
 * number with the group id, and a ResultCode of 0 shows the server's message and then a
 * full-screen popup naming the number, group and description.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddMembersActivity extends BaseActivity {
  private static final String TAG = "AddMembersActivity";
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.iv_gouwuche)
  ImageView ivGouwuche;
  @BindView(R.id.img_search)
  ImageView imgSearch;
  @BindView(R.id.iv_xiala)
  ImageView ivXiala;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.et_content)
  EditText etContent;

  @BindView(R.id.btn_confirm)
  Button btnConfirm;
  private PopupWindow popupWindow;
  /**
   * These three come from the starting intent in initView; groupId goes into the request and the
   * other two fill the title and the popup.
   */
  private String groupName;
  private String groupDescription;
  private String groupId;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_add_members;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    AppManger.getAppManager().addActivity(this);
    Intent intent = getIntent();
    // Each extra is null when the starting intent lacks it.
    groupName = intent.getStringExtra("GroupName");
    groupDescription = intent.getStringExtra("GroupDescription");
    groupId = intent.getStringExtra("GroupId");
    tvTitle.setText(groupName);
    etContent.setHint("请输入被邀请人手机号码");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AppManger.getAppManager().finishActivity(this);
  }

  @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        AppManger.getAppManager().finishActivity(this);
        break;
      case R.id.btn_confirm:
        String phone = etContent.getText().toString().trim();
        // Empty input and a bad format get separate messages; CommonUtils.checkPhone decides what
        // format is accepted.
        if (TextUtils.isEmpty(phone)) {
          toast("请输入被邀请人手机号码");
          return;
        }
        if (!CommonUtils.checkPhone(phone)) {
          toast("请输入正确的手机号码");
          return;
        }
        addMember(phone);
        break;
    }
  }

  /**
   * 邀请成员加入团队
   */
  private void addMember(final String phoneStr) {
    JSONObject jsonObject = new JSONObject();
    try {
      // put returns the same object, so the number and the group id form one JSON body, which
      // upJson posts.
      jsonObject.put("MobileNumber", phoneStr)
        .put("GroupId", groupId);
      OkGo.<String>post("https://api.store.example/user/group/invite")
        .upJson(jsonObject)
        .execute(new MyStringCallBack(this) {
          @Override
          public void onSuccess(Response<String> response) {
            super.onSuccess(response);
            String body = response.body().toString();
            Log.d(TAG, "   TEAM_ADD_MEMBER  onSuccess: " + body);
            try {
              JSONObject result = new JSONObject(body);
              int resultCode = result.getInt("ResultCode");
              String resultInfo = result.getString("ResultInfo");
              // Only ResultCode 0 leads to feedback here: the server's ResultInfo as a toast, then
              // the popup.
              if (resultCode == 0) {
                toast(resultInfo);
                showAddPopwindow(phoneStr);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              toast("服务器异常..JSONException");

            }
          }
        });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 显示添加成功弹框
   */
  private void showAddPopwindow(String phoneStr) {
    View view = LayoutInflater.from(this).inflate(R.layout.add_member_pop, null);
    // A new popup is built for each success and stored in the field so the close icon's listener
    // can dismiss it.
    popupWindow = PopupWindowFactory.getPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The decor view serves as the anchor for showAtLocation, centring the popup over the whole
    // window.
    View contentView = getWindow().getDecorView();
    TextView title = (TextView) view.findViewById(R.id.tv_title);
    TextView name = (TextView) view.findViewById(R.id.tv_team_name);
    TextView type = (TextView) view.findViewById(R.id.tv_team_type);
    ImageView ivColse = (ImageView) view.findViewById(R.id.img_close);
    title.setText("邀请" + phoneStr + "加入");
    name.setText(groupName);
    type.setText(groupDescription);
    ivColse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Checks both null and showing state, so a tap on an already dismissed popup does nothing.
        if (popupWindow != null) {
          if (popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
      }
    });
    popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

  }
}
