/*
 * Runs the membership screen: it loads the user's membership categories, lets the user pick
 * categories to buy, checks an optional coupon code, and hands the total to a payment screen.
 * LoadViop fills mylist and openlist from the server and installs adapters whose row clicks toggle
 * each category's cbpoition flag. The selected total is kept in the shared price field, and
 * several handlers recompute it the same way: the row click handlers, and the keyboard listener
 * before it calls LoadCoupon. LoadCoupon then takes matching coupon amounts off price and sets
 * iSsuccess. The btn_enter click reads price and iSsuccess to build the payment intent, and
 * onActivityResult reacts to that request's result.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.MemberCouponBean;
import com.cyrevex.www.raltadex.bean.VipBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MembersDetailActivityCopy extends BaseActivity {

    @BindView(R.id.img_back)//返回按钮
    ImageView imgBack;
    @BindView(R.id.iv_xiala)//下拉按钮
    ImageView ivXiala;
    @BindView(R.id.tv_title)//title
    TextView tvTitle;
    @BindView(R.id.tv_members)//会员说明
    TextView tvMembers;
    @BindView(R.id.lay_no_huiyuan)//无会员
    LinearLayout layNoHuiyuan;
    @BindView(R.id.rv_huiyuan)//我的会员权益
    RecyclerView rvHuiyuan;
    @BindView(R.id.rv_vip_open)//开通会员列表
    RecyclerView rvVipOpen;
    @BindView(R.id.et_couponCode)//优惠码
    EditText etCouponCode;
    @BindView(R.id.tv_youhui)//优惠
    TextView tvYouhui;
    @BindView(R.id.btn_enter)//开通
    Button btnEnter;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.zfb_check)
    CheckBox zfbCheck;
    @BindView(R.id.zfb_pay)
    LinearLayout zfbPay;
    @BindView(R.id.btn_mianfei)
    Button btnMianfei;
    @BindView(R.id.lay_wx_pay)
    LinearLayout layWxPay;
    @BindView(R.id.lay_all)//全部布局
    LinearLayout layAll;
    @BindView(R.id.tv_qita_zk)
    TextView tvQitaZk; //其他折扣


    /**
     * layoutManager drives rvHuiyuan, and openmanager drives rvVipOpen. Both are recreated each
     * time their lists are rebuilt.
     */
    private LinearLayoutManager layoutManager, openmanager;
    /**
     * Adapter for the categories the user already holds. It is only created when the stored isvip
     * flag is 1 and the server returns a non-empty owned list.
     */
    private BaseQuickRecycleAdapter<VipBean.DataBean.IdentifyCategorysBean> recycleAdapter;
    private BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean> openadapter;
    /**
     * Both lists start empty and are replaced wholesale by the lists in a successful LoadViop
     * response. Other handlers only mutate the beans inside openlist.
     */
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();
    private DropMenu dropMenu;
    /**
     * Trimmed coupon text. The keyboard listener sends it to the server, and btn_enter blanks it
     * unless the last coupon check set iSsuccess.
     */
    private String CouponCode = "";
    /**
     * Current amount due. It is the rounded sum of fees for rows with cbpoition 1, minus any valid
     * coupon amounts LoadCoupon subtracted. btn_enter only proceeds while it is above 0.
     */
    private double price = 0.00;
    /**
     * Set while the soft keyboard is judged open. The layout listener uses it so the coupon check
     * runs once, on the first layout pass after the keyboard closes.
     */
    private boolean isEt = false;
    private String payInfo = "";
    private int paytype = 3;
    /**
     * Coupon entries from the last successful coupon response. Each entry is matched against
     * selected categories by category id.
     */
    private List<MemberCouponBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Running total of coupon amounts applied in the current LoadCoupon call. It is reset to 0
     * before each request.
     */
    private double youhui = 0.00;
    /**
     * Pattern "#####.######" drops trailing zeros, so a price of 296.50 prints as 296.5 and 300.00
     * prints as 300.
     */
    private DecimalFormat decimalFormat;
    /**
     * True after a coupon response with ResultCode 0. A parse failure or network error sets it
     * false, and it decides whether the coupon text goes to the payment screen.
     */
    private boolean iSsuccess = false;
    /**
     * One progress HUD shared by LoadViop, LoadMianfei and LoadCoupon. Whichever runs first
     * creates it, and each success and error path dismisses it if showing.
     */
    private KProgressHUD hud;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_members_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers the screen with the app's activity stack helper before any views are filled.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("我的会员权益");//title
        ivXiala.setVisibility(View.VISIBLE);
        // Must be set before LoadViop, because the list adapters and price handlers format fees
        // with it.
        decimalFormat = new DecimalFormat("#####.######");
        //是否拥有会员
        int Invip = Integer.parseInt(SPUtils.get(getApplicationContext(), "is_get_vip", "0").toString());
        int isa = Integer.parseInt(SPUtils.get(getApplicationContext(), "userIdentity", "0").toString());
        //获取会员列表
        LoadViop();
        //下拉
        dropMenu = new DropMenu(mContext);
        // Menu position 0 opens MainActivity with extra data 0, and position 1 opens
        // MessageActivity. The menu is dismissed after any position, including unknown ones.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The two pay checkboxes act as a pair: checking one sets paytype and unchecks the other.
        // Unchecking a box by itself changes nothing, so both can end up unchecked.
        wxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = 3;
                    zfbCheck.setChecked(false);
                }
            }
        });
        zfbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    paytype = 2;
                    wxCheck.setChecked(false);
                }
            }
        });

        /***
         *
         * 优惠码 检测键盘的弹出与隐藏
         */
        layAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Keyboard detection compares the root view's height with the bottom of the
                // visible window frame. This listener fires on every global layout pass, so it
                // relies on isEt to act only once per keyboard close.
                Rect r = new Rect();

                layAll.getWindowVisibleDisplayFrame(r);

                int screenHeight = layAll.getRootView()
                        .getHeight();

                // Example: with a root height of 1920 px and a visible frame bottom of 1100 px,
                // the difference is 820. That is above the 200 px threshold, so the keyboard
                // counts as shown.
                int heightDifference = screenHeight - r.bottom;

                if (heightDifference > 200) {//软键盘出现的

                    isEt = true;

                } else if (isEt) {

                    //键盘已消失 检测优惠码

                    CouponCode = etCouponCode.getText().toString().trim();

                    // A non-empty code first recomputes the base price from the selected rows, so
                    // LoadCoupon subtracts from a fresh total rather than from a previously
                    // discounted one.
                    if (!TextUtils.isEmpty(CouponCode)) {

                        price = 0.00;
                        BigDecimal bigPrice = new BigDecimal(0);

                        // Sums the fees of rows whose cbpoition is 1, then rounds half-up to two
                        // places. For example, fees of 98 and 198.5 give 296.50, stored as 296.5,
                        // and the button reads 需支付296.5元.
                        for (int i = 0; i < openlist.size(); i++) {
                            if (openlist.get(i).getCbpoition() == 1) {
                                bigPrice = bigPrice.add(new BigDecimal(openlist.get(i).getVipFee()));
                            }
                        }

                        price = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        if (price <= 0) {
                            btnEnter.setText("购买会员");
                        } else {
                            btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                        }
                        // With nothing selected, no coupon request is sent. This return comes
                        // before isEt is cleared, so isEt stays true and the next layout pass with
                        // the keyboard hidden runs this check again.
                        if (price == 0) {
                            toast("请选择开通会员类型");
                            return;
                        }
                        // The coupon request is asynchronous, so price and the button text are
                        // updated later in its callback.
                        LoadCoupon();

                    } else {

                        // With an empty code, the discount label is hidden and the price goes back
                        // to the plain selected total.
                        tvYouhui.setVisibility(View.GONE);

                        price = 0.00;
                        BigDecimal bigPrice = new BigDecimal(0);

                        for (int i = 0; i < openlist.size(); i++) {
                            if (openlist.get(i).getCbpoition() == 1) {
                                bigPrice = bigPrice.add(new BigDecimal(openlist.get(i).getVipFee()));
                            }
                        }

                        price = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        if (price <= 0) {
                            btnEnter.setText("购买会员");
                        } else {
                            btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                        }
                    }

                    // Clearing the flag stops later layout passes from re-running the coupon check
                    // until the keyboard opens again.
                    isEt = false;

                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are only assigned once this bind call runs, after super.onCreate
        // returns.
        ButterKnife.bind(this);
    }

    /**
     * One click handler serves the back arrow, the drop-down menu, the buy button, the free-trial
     * button and the membership-info link, dispatched by view id.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_enter, R.id.btn_mianfei, R.id.tv_members})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.iv_xiala://下拉
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_enter://开通会员
                // Zero means no row is selected. The amount is also not positive if coupons have
                // taken price to zero or below, since nothing here clamps it.
                if (price > 0) {
                    List<String> lists = new ArrayList<>();
                    lists.clear();
                    // Collects the category ids of every selected row, in list order. They are
                    // passed to the payment screen as a Serializable ArrayList.
                    for (int i = 0; i < openlist.size(); i++) {
                        if (openlist.get(i).getCbpoition() == 1) {
                            lists.add(openlist.get(i).getCategoryId());
                        }
                    }

                    // The coupon text is re-read from the field at purchase time, but it is only
                    // sent when the last coupon check succeeded. Otherwise an empty code is sent.
                    if (iSsuccess) {
                        //优惠码有效
                        CouponCode = etCouponCode.getText().toString().trim();
                    } else {
                        CouponCode = "";
                    }

                    // The price is passed as text through decimalFormat, for example "246.5".
                    // Request code 3 is the value onActivityResult checks for.
                    startActivityForResult(new Intent(this, WXPayEntryActivity.class).putExtra("PayClass", "1").putExtra("price", decimalFormat.format(price)).putExtra("CouponCode", CouponCode).putExtra("CategoryBIds", (Serializable) lists), 3);

                } else {
                    toast("请选择开通会员类型");
                }
                break;
            case R.id.btn_mianfei://免费体验
                LoadMianfei();
                break;
            case R.id.tv_members://会员说明
                // Opens the in-app web view with a title and a page address as extras.
                startActivity(new Intent(this, WebActivity.class).putExtra("name", "会员说明").putExtra("url", "https://web.shop.example/vipinfo"));
                break;
        }
    }

    /***
     *
     *  会员列表
     *
     */
    private void LoadViop() {

        // The HUD is created lazily and then reused, so the label set here applies to all three
        // requests.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }

        hud.show();

        // Defaults to the "no membership" panel. The owned list is only shown later if the
        // response confirms the user holds categories.
        layNoHuiyuan.setVisibility(View.VISIBLE);
        rvHuiyuan.setVisibility(View.GONE);
        // Membership state comes from local preferences with a default of "0", so a missing value
        // is treated as a non-member. A stored value that is not an integer would throw here,
        // before the request starts.
        int Isvip = Integer.parseInt(SPUtils.get(getApplicationContext(), "isvip", "0").toString());

        OkGo.get("https://mallapi.shop.example/app/user/vip")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String bean = response.body().toString();

                        Log.e("========", "=========vip" + bean);

                        try {
                            VipBean vipBean = CommonUtils.jsonToBean(bean, VipBean.class);
                            // A non-zero result code shows the server's ResultInfo text. Any
                            // exception while parsing or binding is printed and swallowed, and the
                            // HUD is still dismissed afterward.
                            if (vipBean.getResultCode() == 0) {

                                mylist = vipBean.getData().getIdentifyCategorys();
                                openlist = vipBean.getData().getCategorys();

                                // When Isvip is 1 but the owned list is null or empty, neither
                                // list gets an adapter in this callback and the no-membership
                                // panel stays visible.
                                if (Isvip == 1) {//是vip
                                    if (mylist != null && mylist.size() > 0) {
                                        layNoHuiyuan.setVisibility(View.GONE);
                                        rvHuiyuan.setVisibility(View.VISIBLE);

                                        layoutManager = new LinearLayoutManager(MembersDetailActivityCopy.this);
                                        // The purchase-list adapter is built inside this convert
                                        // method. Each time an owned row is bound, the owned
                                        // categories are marked again and a fresh adapter replaces
                                        // the one on rvVipOpen.
                                        recycleAdapter = new BaseQuickRecycleAdapter<VipBean.DataBean.IdentifyCategorysBean>(R.layout.item_vip, mylist) {
                                            @Override
                                            protected void convert(BaseViewHolder helper, VipBean.DataBean.IdentifyCategorysBean item, int position) {
                                                TextView tvName = helper.getView(R.id.tv_name);
                                                TextView tvContent = helper.getView(R.id.tv_content);

                                                tvName.setText(item.getCategoryBName());
                                                String endAt = item.getEndAt();

                                                // Keeps the first ten characters, which for a
                                                // yyyy-MM-dd HH:mm:ss value is the date part.
                                                if (endAt.length() > 10) {
                                                    endAt = endAt.substring(0, 10);
                                                }

                                                // The discount factor is multiplied by 10 for
                                                // display: a factor of 0.8 prints as "8.0折".
                                                tvContent.setText("会员权益: " + "订单额" + String.valueOf(item.getDisCount() * 10.0) + "折," + endAt + "到期");

                                                //在开通会员列表中标记已开通的会员类型
                                                if (openlist != null && openlist.size() > 0) {
                                                    // Sets iskaitong to 1 on every purchasable category
                                                    // whose id equals this owned row's CategoryBId. That
                                                    // flag drives the "(已开通)" label and blocks selection
                                                    // below.
                                                    for (int i = 0; i < openlist.size(); i++) {
                                                        if (item.getCategoryBId().equals(openlist.get(i).getCategoryId())) {
                                                            VipBean.DataBean.CategorysBean bean = openlist.get(i);
                                                            bean.setIskaitong(1);
                                                            openlist.set(i, bean);
                                                        }
                                                    }

                                                    openmanager = new LinearLayoutManager(MembersDetailActivityCopy.this);
                                                    openadapter = new BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean>(R.layout.item_vip_open, openlist) {
                                                        @Override
                                                        protected void convert(BaseViewHolder helper, VipBean.DataBean.CategorysBean item, int position) {

                                                            TextView tvX = helper.getView(R.id.tv_x);
                                                            TextView txxprice = helper.getView(R.id.tv_x_price);
                                                            LinearLayout laybg = helper.getView(R.id.lay_bg);

                                                            String iskaitong = "";
                                                            // Owned categories get the "(已开通)" suffix, and all
                                                            // others get "(待开通)". The suffix is appended as a
                                                            // separately styled span in a smaller, tinted style.
                                                            if (item.getIskaitong() == 1) {
                                                                iskaitong = "(已开通)";
                                                            } else {
                                                                iskaitong = "(待开通)";
                                                            }


                                                            tvX.setText("");
                                                            tvX.append(item.getCategoryName() + "  ");
                                                            tvX.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(iskaitong, mContext.getResources().getColor(R.color.text_attribute), 0.8f));

                                                            txxprice.setText("￥" + decimalFormat.format(item.getVipFee()) + "/年");
                                                            // Selected rows (cbpoition 1) use the "open"
                                                            // background and unselected rows the "down" one. The
                                                            // click handler relies on notifyItemChanged to
                                                            // redraw this.
                                                            if (item.getCbpoition() == 1) {
                                                                laybg.setBackground(getResources().getDrawable(R.drawable.bg_members_open));
                                                            } else {
                                                                laybg.setBackground(getResources().getDrawable(R.drawable.bg_members_down));
                                                            }

                                                        }
                                                    };
                                                    rvVipOpen.setLayoutManager(openmanager);
                                                    rvVipOpen.setAdapter(openadapter);
                                                    openadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                        @Override
                                                        public void onItemClick(View view, int position) {
                                                            VipBean.DataBean.CategorysBean bean = openlist.get(position);
                                                            // Only categories not already owned can be toggled.
                                                            // Clicking an owned one shows a toast and leaves
                                                            // price untouched.
                                                            if (bean.getIskaitong() == 0) {
                                                                if (bean.getCbpoition() == 0) {
                                                                    bean.setCbpoition(1);
                                                                } else {
                                                                    bean.setCbpoition(0);
                                                                }
                                                                openlist.set(position, bean);
                                                                openadapter.notifyItemChanged(position);
                                                                // Changing the selection clears the coupon field and
                                                                // hides the discount label, so the user has to enter
                                                                // a coupon again against the new total.
                                                                etCouponCode.setText("");
                                                                tvYouhui.setVisibility(View.GONE);
                                                                price = 0.00;
                                                                BigDecimal bigPrice = new BigDecimal(0);

                                                                for (int i = 0; i < openlist.size(); i++) {
                                                                    if (openlist.get(i).getCbpoition() == 1) {
                                                                        bigPrice = bigPrice.add(new BigDecimal(openlist.get(i).getVipFee()));
                                                                    }
                                                                }

                                                                price = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                                                                if (price <= 0) {
                                                                    btnEnter.setText("购买会员");
                                                                } else {
                                                                    btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                                                                }
                                                            } else {
                                                                toast("你已开通该会员，请勿重复开通");
                                                            }

                                                        }
                                                    });
                                                }
                                            }
                                        };
                                        rvHuiyuan.setLayoutManager(layoutManager);
                                        rvHuiyuan.setAdapter(recycleAdapter);
                                    }
                                } else {

                                    // Non-members see one discount line taken from the first
                                    // category's factor only, so this text assumes every category
                                    // shares that factor.
                                    if (openlist != null && openlist.size() > 0) {
                                        String zkStr = "会员权益: " + "订单额" + String.valueOf(openlist.get(0).getDisCount() * 10.0) + "折";
                                        tvQitaZk.setText(zkStr);
                                        openmanager = new LinearLayoutManager(MembersDetailActivityCopy.this);
                                        // Same row layout as the member branch, but every row is
                                        // labeled "(待开通)" because no ownership marking happens for
                                        // non-members.
                                        openadapter = new BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean>(R.layout.item_vip_open, openlist) {
                                            @Override
                                            protected void convert(BaseViewHolder helper, VipBean.DataBean.CategorysBean item, int position) {

                                                TextView tvX = helper.getView(R.id.tv_x);
                                                TextView txxprice = helper.getView(R.id.tv_x_price);
                                                LinearLayout laybg = helper.getView(R.id.lay_bg);

                                                tvX.setText("");
                                                tvX.append(item.getCategoryName() + "  ");
                                                tvX.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("(待开通)", mContext.getResources().getColor(R.color.text_attribute), 0.8f));

                                                txxprice.setText("￥" + decimalFormat.format(item.getVipFee()) + "/年");
                                                if (item.getCbpoition() == 1) {
                                                    laybg.setBackground(getResources().getDrawable(R.drawable.bg_members_open));
                                                } else {
                                                    laybg.setBackground(getResources().getDrawable(R.drawable.bg_members_down));
                                                }

                                            }
                                        };
                                        rvVipOpen.setLayoutManager(openmanager);
                                        rvVipOpen.setAdapter(openadapter);

                                        // Any row can be toggled here, with no owned check. Each
                                        // click flips cbpoition between 0 and 1, redraws that row,
                                        // clears the coupon and recomputes price from all selected
                                        // rows.
                                        openadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                VipBean.DataBean.CategorysBean bean = openlist.get(position);
                                                if (bean.getCbpoition() == 0) {
                                                    bean.setCbpoition(1);
                                                } else {
                                                    bean.setCbpoition(0);
                                                }
                                                openlist.set(position, bean);
                                                openadapter.notifyItemChanged(position);

                                                // Resetting the coupon UI here keeps the displayed
                                                // discount from carrying over to a different set of
                                                // categories.
                                                etCouponCode.setText("");
                                                tvYouhui.setVisibility(View.GONE);

                                                price = 0.00;
                                                BigDecimal bigPrice = new BigDecimal(0);

                                                for (int i = 0; i < openlist.size(); i++) {
                                                    if (openlist.get(i).getCbpoition() == 1) {
                                                        bigPrice = bigPrice.add(new BigDecimal(openlist.get(i).getVipFee()));
                                                    }
                                                }

                                                price = bigPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                                                if (price <= 0) {
                                                    btnEnter.setText("购买会员");
                                                } else {
                                                    btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                toast(vipBean.getResultInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Dismissal runs after the try/catch, so the HUD closes even when parsing
                        // fails.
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

    /**
     * 免费体验
     */
    private void LoadMianfei() {

        // Shares the lazily created HUD with the other requests.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }

        hud.show();

        OkGo.get("https://mallapi.shop.example/app/vip/experience")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String json = response.body().toString();
                        Log.e("======", "======结果" + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int ResultCode = jsonObject.getInt("ResultCode");
                            // Only ResultCode 0 has an effect: it opens AverageUserActivity and
                            // closes this screen. Any other code or a JSON error leaves the user
                            // here with no message.
                            if (ResultCode == 0) {
                                startActivity(new Intent(MembersDetailActivityCopy.this, AverageUserActivity.class));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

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


    /***
     *
     * 优惠码
     *
     */
    private void LoadCoupon() {

        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }

        hud.show();

        // Resetting the running discount keeps repeated coupon checks from adding up across calls.
        youhui = 0.00;

        ((GetRequest) OkGo.get("https://mallapi.shop.example/app/user/vip/coupon")
                .params("CouponCode", CouponCode))
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String json = response.body().toString();
                        Log.e("======", "======结果" + json);

                        try {

                            JSONObject jsonObject = new JSONObject(json);

                            // The result code is read with org.json first, and the full bean is
                            // only parsed on success. A missing ResultCode key throws and lands in
                            // the outer catch, which clears iSsuccess.
                            int ResultCode = jsonObject.getInt("ResultCode");
                            if (ResultCode == 0) {

                                MemberCouponBean couponBean = CommonUtils.jsonToBean(json, MemberCouponBean.class);

                                dataBeanList = couponBean.getData();
                                // Set as soon as the code is 0, even before checking whether any
                                // returned entry matches a selected category or is still
                                // unexpired.
                                iSsuccess = true;

                                if (dataBeanList != null && dataBeanList.size() > 0) {

                                    //优惠码有效
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        // Every coupon entry is compared with every selected row.
                                        // A coupon that matches several selected categories, or
                                        // several entries matching one category, each subtract
                                        // their amount once per match.
                                        for (int j = 0; j < openlist.size(); j++) {
                                            if (openlist.get(j).getCbpoition() == 1 && dataBeanList.get(i).getCategoryBId().equals(openlist.get(j).getCategoryId())) {
                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                Date date = new Date(System.currentTimeMillis());
                                                String date1 = dataBeanList.get(i).getEndAt();
                                                // Formatting the current time and then parsing it
                                                // back truncates it to whole seconds, the same
                                                // precision as the server's end time, before the two
                                                // are subtracted.
                                                String date2 = format.format(date);

                                                Log.e("=======", "====date2" + date2);
                                                Log.e("=======", "====date1" + date1);

                                                try {
                                                    Date d1 = format.parse(date1);
                                                    Date d2 = format.parse(date2);
                                                    long time = d1.getTime() - d2.getTime();
                                                    Log.e("=======", "====time" + time);
                                                    // A positive difference means the end time is still
                                                    // in the future. Example: price 296.5 with a 50
                                                    // coupon on a selected category gives price 246.5
                                                    // and youhui 50. An expired entry only shows a
                                                    // toast.
                                                    if (time > 0) {
                                                        price = price - dataBeanList.get(i).getCouponPrice();
                                                        youhui = youhui + dataBeanList.get(i).getCouponPrice();
                                                    } else {
                                                        toast("优惠码已过期");
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    // Both branches make the label visible. A code that matched
                                    // nothing shows a zero discount rather than hiding the label.
                                    if (youhui > 0) {
                                        tvYouhui.setVisibility(View.VISIBLE);
                                        tvYouhui.setText("优惠: ￥" + CommonUtils.PriceRoundingDown(youhui));
                                    } else {
                                        tvYouhui.setVisibility(View.VISIBLE);
                                        tvYouhui.setText("优惠: ￥0.00");
                                    }
                                    // The button text is only updated when the response carried at
                                    // least one entry. With an empty list, the button keeps the
                                    // undiscounted amount set before the request.
                                    btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                                }
                            } else {
                                // A rejected code shows the server's message and a zero discount.
                                // price stays at the full selected total, and iSsuccess keeps
                                // whatever value it had before.
                                toast(jsonObject.getString("ResultInfo"));
                                tvYouhui.setVisibility(View.VISIBLE);
                                tvYouhui.setText("优惠: ￥0.00");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception in parsing or date handling marks the coupon as
                            // unusable, so btn_enter will send an empty code.
                            iSsuccess = false;
                        }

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

                        // A network or server error also marks the coupon as unusable for the
                        // purchase.
                        iSsuccess = false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the one btn_enter uses to start the payment screen. On RESULT_OK,
        // MainActivity is opened with extra data 3, and this screen is not finished here.
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or a different request code, stays on this screen.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            //支付页返回成功
            startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 3));
        }
    }


}
