/*
 * Runs an agent application screen that shows one of three states, chosen from a stored
 * agentState: an entry form, a pending-review panel, or a success or failure result panel.
 * initView calls Init, which starts the asynchronous category load in LoadVip, fills in the stored
 * phone and locks it, and switches panels. onViewClicked handles every tap. Submitting collects
 * the selected categories from listID, checks the fields in a fixed order and posts them through
 * LoadApply. Requesting a verification code starts a 60-second countdown. The countdown is kept in
 * countDownNum, and runnable drives it by reposting itself on handler; onDestroy stops it.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.AreaModel;
import com.cyrevex.www.raltadex.utils.AddressPickerUtils;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.CountDownUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
将全部*已废弃
 */
@Deprecated
public class AgentApplyActivity extends BaseActivity {


    /**
     * Every field annotated with BindView is filled by ButterKnife.bind in onCreate and stays null
     * until then, so view code must run after binding.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.bt_enter)
    Button btEnter;
    @BindView(R.id.lay_complete)
    LinearLayout layComplete;
    @BindView(R.id.lay_enter)
    LinearLayout layEnter;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.tv_validate)
    TextView tvValidate;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.lay_certication)
    NestedScrollView layCertication;
    @BindView(R.id.lay_jindu)
    LinearLayout layJindu;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    /**
     * Created in Init; its item listener opens the main screen for position 0 and the message
     * screen for position 1.
     */
    private DropMenu dropMenu;
    /**
     * Created in Init and shown when the city row or the city text is tapped; the choice comes
     * back through onOptionsSelectListener.
     */
    private AddressPickerUtils addressPickerUtils;
    /**
     * Rebuilt over listID on every successful LoadVip response, so it always draws the latest
     * category list.
     */
    private BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean> recycleAdapter;
    /**
     * Created on the first submit in LoadApply and reused for later submits; it is shown before
     * each request and dismissed on success or error.
     */
    private KProgressHUD hud;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lay_audit)
    LinearLayout layAudit;
    @BindView(R.id.iv_xiaye)
    ImageView ivXiaye;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lay_kefu)
    LinearLayout layKefu;
    @BindView(R.id.lay_fuwu)
    LinearLayout layFuwu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agent_apply;
    }

    /**
     * Registers this screen with AppManger before Init builds the state-dependent UI.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * LoadVip returns at once and the categories appear only when its response arrives. The phone
     * field is filled from the stored user_phone and then disabled, so the form always submits the
     * stored number.
     */
    private void Init() {
        tvTitle.setText("代理商申请");
        ivXiala.setVisibility(View.VISIBLE);
        LoadVip();
        userPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        etPhone.setText(userPhone);
        etPhone.setEnabled(false);
        // A missing agentState defaults to "-1", which falls to the default case and leaves the
        // layout as inflated. A stored value that is not numeric makes Integer.parseInt throw. For
        // example, a stored "2" selects the failure panel and shows failure_why.
        int agentState = Integer.parseInt(SPUtils.get(getApplicationContext(), "agentState", "-1").toString());
        String applytime = SPUtils.get(getApplicationContext(), "applytime", "").toString();
        switch (agentState) {
            case 0://待审核
                layCertication.setVisibility(View.GONE);
                layAudit.setVisibility(View.VISIBLE);
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.certificationb2));
                tvTime.setText("提交时间: " + applytime);
                btnEnter.setVisibility(View.GONE);
                break;
            // In the success state btEnter is shown; tapping it opens the web page for this user
            // (see onViewClicked).
            case 1://审核成功
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.certificationb2));
                layComplete.setVisibility(View.VISIBLE);
                layCertication.setVisibility(View.GONE);
                btEnter.setVisibility(View.VISIBLE);
                tvSuccess.setText("恭喜您，您的代理商申请审核成功！");
                tvWhy.setText("您可以发展自己的VIP用户啦~");
                ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.certificationb2));
                btnEnter.setVisibility(View.GONE);
                btEnter.setText("立即发展");
                break;
            // In the failure state btEnter is labelled for reapplying; tapping it switches back to
            // the form instead of opening a page.
            case 2://审核失败
                String failure_why = SPUtils.get(getApplicationContext(), "failure_why", "").toString();
                ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.certificationb2));
                layComplete.setVisibility(View.VISIBLE);
                layCertication.setVisibility(View.GONE);
                btEnter.setVisibility(View.VISIBLE);
                ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.certificationo3));
                btEnter.setText("重新申请");
                tvSuccess.setText("很抱歉，您的代理商申请审核失败！");
                tvWhy.setText("失败原因: " + failure_why);
                tvWhy.setTextColor(getResources().getColor(R.color.orange));
                btnEnter.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        addressPickerUtils = new AddressPickerUtils(this);
        dropMenu = new DropMenu(mContext);
        // The menu is dismissed after any tap, including positions that start no screen.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://消息
                        startActivity(new Intent(mContext, MessageActivity.class));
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

    /**
     * Removes a pending countdown tick so that runnable no longer reposts itself or touches
     * tvValidate after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }


    /**
     * Taps on the city row and on the city text share one branch, so both open the same picker.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_enter, R.id.tv_validate, R.id.bt_enter, R.id.lay_fuwu, R.id.tv_fuwu, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            // The checks run in order: categories, name, city, phone empty, phone format, code.
            // The first failure shows a toast and returns, and nothing is sent. For example, with
            // no category and an empty name, only the category toast appears.
            case R.id.btn_enter:
                String name = etName.getText().toString().trim();
                String fuwu = tvFuwu.getText().toString().trim();
                String Phone = etPhone.getText().toString().trim();
                String validate = etValidate.getText().toString().trim();
                JSONArray listArray = new JSONArray();
                // When the categories have not loaded, this starts another LoadVip but listArray
                // stays empty, so this tap always stops at the category toast; the user must tap
                // again after the list arrives.
                if (listID != null && listID.size() > 0) {
                    for (int i = 0; i < listID.size(); i++) {
                        // A cbpoition of 1 marks a selected category. The ids are collected in
                        // list order, so two selected items at positions 0 and 2 give a
                        // two-element array.
                        if (listID.get(i).getCbpoition() == 1) {
                            listArray.put(listID.get(i).getCategoryId());
                        }
                    }
                } else {
                    LoadVip();
                }
                if (listArray.length() == 0) {
                    toast("请选择经营品类");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    toast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(fuwu)) {
                    toast("请选择代理城市");
                    return;
                }
                if (TextUtils.isEmpty(Phone)) {
                    CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
                    return;
                }
                if (!CommonUtils.checkPhone(Phone)) {
                    CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
                    return;
                }
                if (TextUtils.isEmpty(validate)) {
                    toast("请输入验证码");
                    return;
                }
                // AgentCity takes the visible city text, which is province and city joined by two
                // spaces as set by onOptionsSelectListener.
                JSONObject object = new JSONObject();
                try {
                    object.put("RealName", name);
                    object.put("AgentCity", fuwu);
                    object.put("MobileNumber", Phone);
                    object.put("Code", validate);
                    object.put("AgentCategoryBIds", listArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LoadApply(object);
                break;
            case R.id.tv_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_validate:
                getValidate();//获取验证码
                break;
            case R.id.bt_enter:
                // agentState is read from storage again so the button follows the stored state.
                // Only 1 and 2 do anything; any other value ignores the tap.
                int agentState = Integer.parseInt(SPUtils.get(getApplicationContext(), "agentState", "-1").toString());
                switch (agentState) {
                    case 1://审核成功
                        // The stored user_id is built into the page address, so an empty user_id
                        // still opens the page, with an empty segment.
                        String user_id = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                        startActivity(new Intent(this, WebActivity.class).putExtra("name","城市代理商").putExtra("url","https://web.example/cityagent/"+user_id+"/1").putExtra("typeurl","1"));
                        break;
                    case 2://审核失败
                        // Puts back the form-state images and panels that the failure branch of
                        // Init replaced, so the user can fill in the form again.
                        ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.certification2));
                        ivImg3.setImageDrawable(getResources().getDrawable(R.drawable.certification3));
                        layComplete.setVisibility(View.GONE);
                        layCertication.setVisibility(View.VISIBLE);
                        btEnter.setVisibility(View.GONE);
                        btnEnter.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case R.id.lay_fuwu:
            case R.id.tv_fuwu:
                // The keyboard is hidden before the picker opens so it does not cover the picker;
                // when nothing has focus there is no window token, and the step is skipped.
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    inputmanger.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                addressPickerUtils.show(2, onOptionsSelectListener);
                break;
        }
    }

    /**
     * Seconds left before another code request is allowed. Zero means a request may be sent; a
     * successful request sets it to 60 and runnable counts it down.
     */
    private int countDownNum = 0;
    private String phoneStr;

    /**
     * 获取验证码
     */
    public void getValidate() {
        // The phone is checked again here because this path can run without the form submit. While
        // countDownNum is above zero the tap does nothing at all, with no toast.
        phoneStr = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            CommonUtils.showToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!CommonUtils.checkPhone(phoneStr)) {
            CommonUtils.showToast(getApplicationContext(), "手机号码格式有误");
            return;
        }
        if (countDownNum <= 0) {//倒计时未结束时不能再次请求
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MobileNumber", phoneStr)
                        .put("VerificationType", 1);
                PostRequest<String> postRequest = OkGo.<String>post("https://mallapi.example/get/verificationcode").upJson(jsonObject);
                postRequest.execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any non-empty ResultInfo from the server is shown, whether or not the
                        // request succeeded.
                        Log.d("", "onSuccess: " + response.body().toString());
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            int resultCode = object.getInt("ResultCode");
                            String resultInfo = object.getString("ResultInfo");
                            if (!TextUtils.isEmpty(resultInfo)) {
                                CommonUtils.showToast(getApplicationContext(), resultInfo);
                            }
                            if (resultCode == 0) {//成功
                                // The countdown starts only when ResultCode is 0. The first tick
                                // runs at once and drops 60 to 59, so "59s" shows immediately, and
                                // tvValidate is disabled until the countdown ends. The start time
                                // is also recorded in CountDownUtils.timer2.
                                countDownNum = 60;
                                CountDownUtils.timer2 = System.currentTimeMillis();
                                // handler is already set when the field is initialized, so a new
                                // one is made only if it has become null.
                                if (handler == null) {
                                    handler = new WeakRefHander(callback);
                                }
                                handler.post(runnable);//开启定时器
                                tvValidate.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            CommonUtils.showToast(getApplicationContext(), "JSON数据解析异常");
                        }
                    }
                });
            } catch (JSONException e) {
                CommonUtils.showToast(getApplicationContext(), "数据获取异常");
            }
        }
    }

    //创建一个Handler对象，并在应用中提供的callback处理消息
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return true;
        }
    };
    private Handler handler = new WeakRefHander(callback);

    private AddressPickerUtils.OnOptionsSelectListener onOptionsSelectListener = new AddressPickerUtils.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(List<AreaModel> options1Items, int options1, List<ArrayList<String>> options2Items,
                                    int options2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int options3, View v) {
            // The city is found through options1 as well, because options2Items holds one city
            // list per province. For example, options1 = 3 and options2 = 0 take the first city of
            // the fourth province. The options3 level is ignored.
            province = options1Items.get(options1).getPickerViewText();
            city = options2Items.get(options1).get(options2);
            tvFuwu.setText(province + "  " + city);
        }

        // Single-column selections are ignored; show(2, ...) reports through onOptionsSelect.
        @Override
        public void onSimpleOptionsSelect(int option1, View v) {

        }
    };
    /**
     * These keep the last picker choice only; the submit reads tvFuwu's text, not these fields.
     */
    private String province;
    private String city;

    //定时器
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countDownNum > 0) {
                --countDownNum;
                if (tvValidate != null) {
                    tvValidate.setText(countDownNum + "s");
                }
                handler.postDelayed(this, 1000);
            } else {
                if (tvValidate != null) {
                    // CountDownUtils.timer2 is cleared only when tvValidate is present, because it
                    // sits inside that check.
                    CountDownUtils.timer2 = 0;
                    tvValidate.setText("重新获取");
                    tvValidate.setEnabled(true);
                }
            }
        }
    };


    private
    String userPhone;


    /*
    申请信息带品类
     */
    private void LoadApply(JSONObject object) {
        // The HUD is dismissed in both onSuccess and onError, so it does not stay on screen after
        // the request ends.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        PostRequest<String> request = OkGo.<String>post("https://mallapi.example/app/agent/apply").upJson(object);
        request.execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("=====", "=====结果" + result);
                try {
                    JSONObject object1 = new JSONObject(result);
                    int code = object1.getInt("ResultCode");
                    // On ResultCode 0 the screen switches to the pending panel and shows the
                    // device's current time as the submit time. Nothing here writes agentState or
                    // applytime, so a later Init shows whatever is stored.
                    if (code == 0) {
                        layCertication.setVisibility(View.GONE);
                        layAudit.setVisibility(View.VISIBLE);
                        ivImg2.setImageDrawable(getResources().getDrawable(R.drawable.certificationb2));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        tvTime.setText("提交时间: " + sdf.format(date));
                    } else {
                        // Any other code shows the server's ResultInfo and leaves the form filled
                        // in.
                        toast(object1.getString("ResultInfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the HUD is also dismissed when the response
                // JSON fails to parse.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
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

    }

    /*
    经营品类id
     */
    private List<VipBean.DataBean.CategorysBean> listID = new ArrayList<>();
    @BindView(R.id.rv_category_name)
    RecyclerView rvCategoryName;
    private FlexboxLayoutManager flexboxLayoutManager;

    /**
     * With no stored user_phone this returns without a request, so the list stays empty and every
     * submit stops at the category toast.
     */
    private void LoadVip() {
        String phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        OkGo.<String>get("https://mallapi.example/app/user/vip").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.e("========", "=========vip" + result);
                try {
                    VipBean bean = CommonUtils.jsonToBean(result, VipBean.class);
                    if (bean.getResultCode() == 0) {
                        // listID is replaced by the server list, and its first item is
                        // preselected. For example, with three categories only the first starts
                        // with cbpoition 1.
                        listID = bean.getData().getCategorys();
                        if (listID != null && listID.size() > 0) {
                            VipBean.DataBean.CategorysBean categorysBean = listID.get(0);
                            categorysBean.setCbpoition(1);
                            listID.set(0, categorysBean);
                        } else {
                            // An empty or missing list shows a toast and returns before the
                            // adapter is built, so no categories are shown.
                            toast("经营品类异常");
                            return;
                        }
                    } else {
                        toast(bean.getResultInfo());
                        return;
                    }
                    // The flexbox manager lays items out in rows from the start edge, wrapping
                    // them like tags.
                    flexboxLayoutManager = new FlexboxLayoutManager(AgentApplyActivity.this);
                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
                    flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    recycleAdapter = new BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean>(R.layout.item_agent, listID) {
                        @Override
                        protected void convert(BaseViewHolder helper, VipBean.DataBean.CategorysBean item, int i) {
                            TextView tvShuxingChild = helper.getView(R.id.tv_shuxing_child);
                            tvShuxingChild.setText(item.getCategoryName());
                            if (item.getCbpoition() == 1) {
                                tvShuxingChild.setTextColor(getResources().getColor(R.color.main_rb_checked_true_color));
                                tvShuxingChild.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_car_selection));
                            } else {
                                tvShuxingChild.setTextColor(getResources().getColor(R.color.text_attribute));
                                tvShuxingChild.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_false));
                            }
                        }
                    };
                    rvCategoryName.setLayoutManager(flexboxLayoutManager);
                    rvCategoryName.setAdapter(recycleAdapter);
                    // A tap flips the selection of one item and redraws the whole list. Several
                    // categories can be selected at once, and all can be cleared, in which case
                    // the submit stops at the category toast.
                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int i) {
                            VipBean.DataBean.CategorysBean categorysBean = listID.get(i);
                            if (categorysBean.getCbpoition() == 1) {
                                categorysBean.setCbpoition(0);
                            } else {
                                categorysBean.setCbpoition(1);
                            }
                            listID.set(i, categorysBean);
                            recycleAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("网络走丢了，请稍后重试。");
                }
            }
        });
    }
}
