/*
 * Screen for inviting a person by phone number, with two invitation-type tabs shown when the
 * stored user type is "1". All bound clicks go through onViewClicked: the tabs set the type string
 * sent later, the rules button opens a web page whose path comes from stored preferences, and
 * confirm validates the number before LoadAddMember posts it. A progress HUD covers the request
 * and is dismissed on each completion path, and a success code opens a full-screen popup naming
 * the invited number.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class AddMemberActivity extends BaseActivity {

  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_xiala)
  ImageView ivXiala;
  @BindView(R.id.tv_fen)
  TextView tvFen;
  @BindView(R.id.v_fen)
  View vFen;
  @BindView(R.id.lay_fen)
  LinearLayout layFen;
  @BindView(R.id.tv_b)
  TextView tvB;
  @BindView(R.id.v_b)
  View vB;
  @BindView(R.id.lay_b)
  LinearLayout layB;
  @BindView(R.id.btn_guize)
  Button btnGuize;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.btn_enter)
  Button btnEnter;

  private DropMenu dropMenu;

  /**
   * Replaced on every request; the callbacks dismiss whichever HUD this field holds when they run.
   */
  private KProgressHUD hud;

  /**
   * Sent as ToUserType; starts as "2", the value the lay_fen tab sets, and lay_b switches it to
   * "4".
   */
  private String type = "2";

  @Override
  protected void initView(Bundle savedInstanceState) {
    AppManger.getAppManager().addActivity(this);

    Init();
  }

  private void Init() {
    tvTitle.setText("邀请好友");
    // SPUtils.get returns an Object, hence toString; only a stored user_type of "1" makes both
    // type tabs visible, otherwise they keep the visibility set in the layout.
    if ("1".equals(SPUtils.get(this, "user_type", "0").toString())) {
      layB.setVisibility(View.VISIBLE);
      layFen.setVisibility(View.VISIBLE);
    }
    ivXiala.setVisibility(View.VISIBLE);
    dropMenu = new DropMenu(this);
    dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Position 0 opens MainActivity with extra data 0 and position 1 opens MessageActivity;
        // any other position only closes the menu.
        switch (position) {
          case 0:
            startActivity(new Intent(AddMemberActivity.this, MainActivity.class).putExtra("data", 0));
            break;
          case 1:
            startActivity(new Intent(AddMemberActivity.this, MessageActivity.class));
            break;
          default:
            break;
        }
        dropMenu.dismiss();
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_add_member;
  }

  @OnClick({R.id.img_back, R.id.iv_xiala, R.id.lay_fen, R.id.lay_b, R.id.btn_guize, R.id.btn_enter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.iv_xiala:
        dropMenu.showDropMenu(ivXiala);
        break;
      case R.id.lay_fen:
        // Each tab colours its own label yellow with its underline visible and resets the other,
        // so the highlight on screen matches the type that will be sent.
        type = "2";
        tvFen.setTextColor(getResources().getColor(R.color.yellow));
        vFen.setVisibility(View.VISIBLE);
        tvB.setTextColor(getResources().getColor(R.color.white));
        vB.setVisibility(View.GONE);
        break;
      case R.id.lay_b:
        type = "4";
        tvFen.setTextColor(getResources().getColor(R.color.white));
        vFen.setVisibility(View.GONE);
        tvB.setTextColor(getResources().getColor(R.color.yellow));
        vB.setVisibility(View.VISIBLE);
        break;
      case R.id.btn_guize:
        // The path is the stored user_type followed by "/1" when business_category equals
        // "001-001" and "/2" otherwise; for example user_type "1" with category "001-001" gives a
        // path ending in "/1/1", and a missing category falls to "/2".
        String url = "https://web.store.example/redpacket/" + SPUtils.get(this, "user_type", "0").toString()
          + ("001-001".equals(SPUtils.get(this, "business_category", "").toString()) ? "/1" : "/2");
        startActivity(new Intent(mContext, WebActivity.class)
          .putExtra("name", "活动规则")
          .putExtra("url", url));
        break;
      case R.id.btn_enter:
        String phone = etContent.getText().toString().trim();
        // Checks emptiness before format so a blank field gets its own message; only a number
        // passing both checks is sent.
        if (TextUtils.isEmpty(phone)) {
          CommonUtils.showToast(mContext, "请输入电话号码");
          return;
        }
        if (!isMobileNo(phone)) {
          toast("请核对电话号码");
          return;
        }
        LoadAddMember(phone);
        break;
    }
  }

  /**
   * 网络请求添加团队成员
   */
  private void LoadAddMember(final String phoneStr) {
    hud = KProgressHUD.create(this)
      .setLabel("加载中..")
      .setMaxProgress(100)
      .show();
    JSONObject jsonObject = new JSONObject();
    try {
      // put returns the same object, so both keys go into one body; type is read at send time, so
      // whichever tab is selected then decides it.
      jsonObject.put("MobileNumber", phoneStr).put("ToUserType", type);
      OkGo.<String>post("https://api.store.example/user/market/invite").upJson(jsonObject).execute(new MyStringCallBack(this) {
        @Override
        public void onSuccess(Response<String> response) {
          super.onSuccess(response);
          String body = response.body().toString();
          Log.e("=========", "=======jie" + body);
          try {
            JSONObject result = new JSONObject(body);
            int resultCode = result.getInt("ResultCode");
            String resultInfo = result.getString("ResultInfo");
            // ResultCode 0 opens the confirmation popup and any other code shows the server's
            // ResultInfo as a toast; the HUD is dismissed in both cases.
            if (resultCode == 0) {
              TeamPop(phoneStr);
            } else {
              toast(resultInfo);
            }
            if (hud != null && hud.isShowing()) {
              hud.dismiss();
            }
          } catch (JSONException e) {
            e.printStackTrace();
            toast("服务器异常..JSONException");
            if (hud != null && hud.isShowing()) {
              hud.dismiss();
            }
          }
        }

        @Override
        public void onError(Response<String> response) {
          super.onError(response);
          if (hud != null && hud.isShowing()) {
            hud.dismiss();
          }
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
      if (hud != null && hud.isShowing()) {
        hud.dismiss();
      }
    }
  }

  /**
   * 验证手机号码
   */
  private boolean isMobileNo(String str) {
    Pattern p = null;
    Matcher m = null;
    boolean b = false;
    // matches requires the whole string to fit: eleven digits, a leading 1, then one of 3, 4, 5, 7
    // or 8. For example "13812345678" passes, while "12812345678" and the ten-digit "1381234567"
    // fail.
    p = Pattern.compile("[1][34578]\\d{9}");// 验证手机号
    m = p.matcher(str);
    b = m.matches();
    return b;
  }

  private PopupWindow popupWindowteam;

  /**
   * Builds a new full-screen popup on each call; it is neither focusable nor closed by outside
   * touches, so its button is the way to dismiss it.
   */
  private void TeamPop(String phoneStr) {
    View popView = LayoutInflater.from(this).inflate(R.layout.pop_add_member, null);
    popupWindowteam = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindowteam.setOutsideTouchable(false);
    popupWindowteam.setFocusable(false);
    popupWindowteam.setBackgroundDrawable(new BitmapDrawable());
    TextView tv_leirong = (TextView) popView.findViewById(R.id.tv_leirong);
    Button enter = (Button) popView.findViewById(R.id.btn_enter);

    // Clears the text first, then appends the invitation line, a blank line and the label passed
    // through setTextStyle with 1.2f.
    tv_leirong.setText("");
    tv_leirong.append("邀请" + phoneStr + "加入" + "\n" + "\n");
    tv_leirong.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("我的团队", 1.2f));

    enter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (popupWindowteam != null) {
          popupWindowteam.dismiss();

        }
      }
    });
    popupWindowteam.showAtLocation(popView, Gravity.CENTER, 0, 0);
  }
}
