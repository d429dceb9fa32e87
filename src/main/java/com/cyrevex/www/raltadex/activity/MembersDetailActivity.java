/*
 * Shows a membership screen. On start it fetches two lists for the stored category id: the
 * categories the user already holds and the ones that can be bought. Each list goes into its own
 * RecyclerView, and the user can toggle the buyable categories on and off. Every toggle or coupon
 * edit resets the shared field price to the sum of the selected fees. A coupon check then
 * subtracts the coupon amounts, records the discount in youhui and sets iSsuccess. The pay button
 * passes the selected category ids, the formatted price and, while iSsuccess is true, the coupon
 * code to WXPayEntryActivity. A RESULT_OK reply with request code 3 opens a success popup whose
 * cancel action reloads the screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des：会员申请页面
 */

public class MembersDetailActivity extends BaseActivity {


    /**
     * These views are bound by ButterKnife.bind in onCreate, and each one is null until that call
     * has run.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_vip_open)
    RecyclerView rvVipOpen;
    @BindView(R.id.rv_huiyuan)
    RecyclerView rvHuiyuan;
    @BindView(R.id.et_couponCode)
    EditText etCouponCode;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.lay_wx_pay)
    LinearLayout layWxPay;
    @BindView(R.id.zfb_check)
    CheckBox zfbCheck;
    @BindView(R.id.zfb_pay)
    LinearLayout zfbPay;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.lay_no_huiyuan)
    LinearLayout layNoHuiyuan;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.btn_mianfei)
    Button btnMianfei;
    @BindView(R.id.tv_qita_zk)
    TextView tvQitaZk;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.lay_all)
    LinearLayout layAll;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.lay_youhui)
    LinearLayout layYouhui;

    /**
     * Built on the first PopSuccess call and reused after that; LoadViop dismisses it when a
     * reload succeeds.
     */
    private PopupWindow popupWindow;
    /**
     * The inflated content of popupWindow; showAtLocation also uses it as the anchor view.
     */
    private View popupView;

    /**
     * Membership categories the user already holds, replaced as a whole by each successful
     * LoadViop response.
     */
    private List<VipBean.DataBean.IdentifyCategorysBean> mylist = new ArrayList<>();
    /**
     * Buyable categories from the same response. On each bean, cbpoition 1 marks a row the user
     * selected and iskaitong 1 marks a category already held. Every price sum in this class reads
     * the selection from here.
     */
    private List<VipBean.DataBean.CategorysBean> openlist = new ArrayList<>();

    /**
     * Adapter for the held-membership list; its row binding also builds openadapter.
     */
    private BaseQuickRecycleAdapter<VipBean.DataBean.IdentifyCategorysBean> recycleAdapter;
    /**
     * Adapter for the buyable categories, created again in LoadViop's callback in either branch.
     */
    private BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean> openadapter;
    private LinearLayoutManager layoutManager;//我的会员权益
    private LinearLayoutManager openmanager;//开通新权益

    /**
     * Drop-down shown under ivXiala; its item handler is set in Init.
     */
    private DropMenu dropMenu;
    /**
     * A single progress dialog, created lazily and shared by LoadViop, LoadMianfei and LoadCoupon;
     * each of them dismisses it on success and on error.
     */
    private KProgressHUD hud;
    /**
     * Trimmed coupon text as last read from etCouponCode. It is sent to the coupon request, and at
     * pay time it is either read again or blanked, depending on iSsuccess.
     */
    private String CouponCode = "";
    /**
     * Read from SharedPreferences in Init and sent as the CategoryAId query parameter.
     */
    private String categoryAId;
    /**
     * Amount to pay. The listeners set it to the selected fees rounded to two places, and
     * LoadCoupon lowers it; btn_enter goes on to payment only when it is above zero.
     */
    private double price = 0;
    /**
     * Set by the layout listener when the visible frame sits more than 200 px above the root
     * bottom. While it is true, afterTextChanged ignores edits, so the coupon is checked once when
     * the keyboard closes instead of on every keystroke.
     */
    private boolean isEt = false;//软键盘是否弹出
    /**
     * A pattern with only optional digits prints whole numbers without a decimal point and keeps
     * up to six fraction digits; for example 100.0 becomes "100" and 12.5 stays "12.5".
     */
    private DecimalFormat decimalFormat;//格式化
    private String payInfo = "";
    /**
     * Only the two check-box listeners write this; unchecking a box leaves the value as it was.
     */
    private int paytype = 3;// 3：微信 2：支付宝
    /**
     * Coupons returned by the last coupon check that had ResultCode 0.
     */
    private List<MemberCouponBean.DataBean> dataBeanList = new ArrayList<>();
    //优惠金额
    private double youhui = 0.0;
    /**
     * Set only by LoadCoupon's callbacks; btn_enter sends the typed coupon code only while this is
     * true.
     */
    private boolean iSsuccess = false;//优惠券有效标识

    /**
     * Supplies the layout id that BaseActivity uses for this screen.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_members_detail;
    }

    /**
     * Registers this activity with the AppManger stack, then wires up the views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        AppManger.getAppManager().addActivity(MembersDetailActivity.this);

        Init();
    }

    /**
     * Sets the title and menu icon, reads the stored category id and starts the VIP request. It
     * then attaches the menu, check-box, coupon-text and keyboard listeners. The two RecyclerViews
     * get adapters only in that request's callback.
     */
    private void Init() {
        tvTitle.setText("我的会员权益");
        ivXiala.setVisibility(View.VISIBLE);
        decimalFormat = new DecimalFormat("#####.######");

        // SPUtils.get returns an Object, so toString turns the stored value, or the "" default,
        // into the id string.
        categoryAId = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        // Only the exact id "001" hides the coupon row; any other value, including the empty
        // default, shows it.
        if ("001".equals(categoryAId)) {
            layYouhui.setVisibility(View.GONE);
        } else {
            layYouhui.setVisibility(View.VISIBLE);
        }
        LoadViop();

        //下拉框
        dropMenu = new DropMenu(mContext);
        // Position 0 opens MainActivity with data 0 and position 1 opens MessageActivity; any
        // other position only closes the menu.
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
        //微信支付方式改变
        wxCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking wxCheck sets paytype 3 and unchecks zfbCheck. zfbCheck's own listener
                // then receives false and does nothing, so the two listeners never trigger each
                // other in a loop.
                if (isChecked) {
                    paytype = 3;
                    zfbCheck.setChecked(false);
                }
            }
        });
        //支付宝支付方式改变
        zfbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mirror of the wxCheck listener: this sets 2 and unchecks wxCheck.
                if (isChecked) {
                    paytype = 2;
                    wxCheck.setChecked(false);
                }
            }
        });

        // Fires on every text change, including the setText("") calls made when a category is
        // toggled or the success popup is cancelled.
        etCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Skipped while the keyboard is up, because the layout listener repeats this work
                // when the keyboard closes; this branch handles changes made while the keyboard is
                // hidden.
                if (!isEt) {
                    CouponCode = etCouponCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(CouponCode)) {

                        // Price is the sum of vipFee over the selected rows, added as BigDecimal
                        // and rounded half-up to two places. For example, selected fees 99.9 and
                        // 0.1 give 100.00, and the button then shows 100.
                        price = 0.0;
                        BigDecimal count = new BigDecimal(0);
                        for (int i = 0; i < openlist.size(); i++) {
                            if (openlist.get(i).getCbpoition() == 1) {
                                count = count.add(new BigDecimal(openlist.get(i).getVipFee()));
                            }
                        }
                        price = count.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // With nothing selected the sum is 0, so the button shows the plain buy
                        // label.
                        if (price <= 0) {
                            btnEnter.setText("购买会员");
                        } else {
                            btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                        }
                        // A coupon entered with no selection only shows a toast; no coupon request
                        // is made and iSsuccess keeps its previous value.
                        if (price == 0) {
                            toast("请选择开通会员类型");
                            return;
                        }

                        // LoadCoupon subtracts from price, so price must already hold the
                        // undiscounted sum set just above.
                        LoadCoupon();

                        //获取优惠券金额

                    } else {
                        // Empty coupon: hide the discount line and show the undiscounted total.
                        // iSsuccess is not changed here, so if it is still true, the pay click
                        // sends the empty field text as the code.
                        tvYouhui.setVisibility(View.GONE);
                        //计算
                        price = 0.0;
                        BigDecimal count = new BigDecimal(0);
                        for (int i = 0; i < openlist.size(); i++) {
                            if (openlist.get(i).getCbpoition() == 1) {
                                count = count.add(new BigDecimal(openlist.get(i).getVipFee()));
                            }
                        }
                        price = count.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (price <= 0) {
                            btnEnter.setText("购买会员");
                        } else {
                            btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                        }
                    }
                }

            }
        });

        // The visible display frame shrinks when the soft keyboard opens. This listener compares
        // it with the root height on every layout pass.
        layAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();

                layAll.getWindowVisibleDisplayFrame(rect);

                int screenHeight = layAll.getRootView().getHeight();

                // For example, a root height of 1920 px with a frame bottom at 1100 gives 820 and
                // is read as keyboard open; a frame bottom at 1920 gives 0 and is read as closed.
                int heightDifference = screenHeight - rect.bottom;

                if (heightDifference > 200) {
                    isEt = true;

                } else {
                    // Runs on the first layout pass after the keyboard closes. It does the same
                    // recalculation and coupon check as afterTextChanged, then clears isEt so
                    // later passes skip this branch.
                    if (isEt) {//关闭输入键盘

                        CouponCode = etCouponCode.getText().toString().trim();
                        if (!TextUtils.isEmpty(CouponCode)) {

                            price = 0.0;
                            BigDecimal count = new BigDecimal(0);
                            for (int i = 0; i < openlist.size(); i++) {
                                if (openlist.get(i).getCbpoition() == 1) {
                                    count = count.add(new BigDecimal(openlist.get(i).getVipFee()));
                                }
                            }
                            price = count.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (price <= 0) {
                                btnEnter.setText("购买会员");
                            } else {
                                btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                            }
                            if (price == 0) {
                                toast("请选择开通会员类型");
                                // This return skips the isEt reset below, so isEt stays true and
                                // this branch runs again on the next layout pass.
                                return;
                            }

                            LoadCoupon();

                            //获取优惠券金额
                        } else {
                            tvYouhui.setVisibility(View.GONE);
                            //计算
                            price = 0.0;
                            BigDecimal count = new BigDecimal(0);
                            for (int i = 0; i < openlist.size(); i++) {
                                if (openlist.get(i).getCbpoition() == 1) {
                                    count = count.add(new BigDecimal(openlist.get(i).getVipFee()));
                                }
                            }
                            price = count.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (price <= 0) {
                                btnEnter.setText("购买会员");
                            } else {
                                btnEnter.setText("需支付" + decimalFormat.format(price) + "元");
                            }
                        }
                        isEt = false;
                    }

                }
            }
        });
    }

    /**
     * Binds the annotated fields and the click handler to this activity's views after the base
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for the back, menu, pay, free-trial and membership-info views.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_enter, R.id.btn_mianfei, R.id.tv_members})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_enter://支付
                // Payment starts only with a positive total. The selected category ids are rebuilt
                // from openlist on each click.
                if (price > 0) {
                    //选中的会员类型CategoryIds
                    List<String> CategoryBIds = new ArrayList<>();
                    CategoryBIds.clear();
                    for (int i = 0; i < openlist.size(); i++) {
                        if (openlist.get(i).getCbpoition() == 1) {
                            CategoryBIds.add(openlist.get(i).getCategoryId());
                        }
                    }
                    // The coupon code is read again from the field and sent only if the last
                    // coupon check set iSsuccess; otherwise an empty code is sent.
                    if(iSsuccess){
                        //优惠券编号
                        CouponCode = etCouponCode.getText().toString().trim();
                    }else{
                        //优惠券编号
                        CouponCode = "";
                    }

                    // Request code 3 is matched in onActivityResult. The ArrayList is cast to
                    // Serializable so it fits in a single extra, and price goes as formatted text,
                    // for example 110.0 as "110".
                    startActivityForResult(new Intent(MembersDetailActivity.this, WXPayEntryActivity.class)
                            .putExtra("PayClass", "1").putExtra("price", decimalFormat.format(price)).putExtra("CouponCode", CouponCode).putExtra("CategoryBIds", (Serializable) CategoryBIds), 3);
                } else {
                    toast("请选择开通会员类型");
                    return;
                }
                break;
            case R.id.btn_mianfei:
                LoadMianfei();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            // Opens WebActivity with a title and the page to load.
            case R.id.tv_members:
                startActivity(new Intent(MembersDetailActivity.this, WebActivity.class)
                        .putExtra("name", "会员说明")
                        .putExtra("url", "https://web.shop.example/vipinfo"));
                break;
        }
    }

    //VIP数据

    private void LoadViop() {

        // Creates the shared progress dialog lazily; LoadMianfei and LoadCoupon reuse the same
        // instance.
        if (hud == null) {
            hud = KProgressHUD.create(MembersDetailActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        //清空界面显示
        layNoHuiyuan.setVisibility(View.VISIBLE);
        rvHuiyuan.setVisibility(View.GONE);
        // Fetches the held and buyable categories for categoryAId. The screen is switched to the
        // no-membership state first and leaves it only if the response lists held memberships.
        OkGo.<String>get("https://mallapi.shop.example/app/user/vip")
                .params("CategoryAId", categoryAId)
                .execute(new MyStringCallBack(MembersDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String result = response.body().toString();
                        Log.e("========", "=========vip" + result);
                        try {
                            VipBean vipBean = CommonUtils.jsonToBean(result, VipBean.class);
                            // ResultCode 0 means success; any other code shows the server's
                            // ResultInfo. A parse exception is printed and leaves the views as
                            // they were, and the dialog is still dismissed below.
                            if (vipBean.getResultCode() == 0) {

                                // Closes the success popup after a reload; this is how the popup's
                                // cancel action ends up closing it.
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }

                                // Both lists are replaced by the response's lists, so the earlier
                                // selections and held marks go away with the old beans.
                                mylist = vipBean.getData().getIdentifyCategorys();
                                openlist = vipBean.getData().getCategorys();
                                //有开通的会员可以显示
                                if (mylist != null && mylist.size() > 0) {
                                    // Held memberships exist, so their list is shown and the
                                    // buyable list is built from inside its row binding.
                                    layNoHuiyuan.setVisibility(View.GONE);
                                    rvHuiyuan.setVisibility(View.VISIBLE);
                                    layoutManager = new LinearLayoutManager(MembersDetailActivity.this);
                                    // Every time a held-membership row binds, it also marks
                                    // matching buyable categories as held, then creates and
                                    // attaches a new openadapter. So the buyable list appears only
                                    // once the held list binds its first row.
                                    recycleAdapter = new BaseQuickRecycleAdapter<VipBean.DataBean.IdentifyCategorysBean>(R.layout.item_vip, mylist) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, VipBean.DataBean.IdentifyCategorysBean bean, int position) {

                                            TextView tvName = holder.getView(R.id.tv_name);
                                            TextView tvContent = holder.getView(R.id.tv_content);

                                            tvName.setText(bean.getCategoryBName());//名称
                                            // Shows at most the first 10 characters of the end
                                            // time, for example the date part of a longer
                                            // timestamp.
                                            String endAt = bean.getEndAt();
                                            String tiem = endAt;
                                            if (endAt.length() > 10) {
                                                tiem = endAt.substring(0, 10);
                                            }
                                            // disCount times 10 gives the displayed rate, for
                                            // example 0.85 becomes 8.5; the double is printed with
                                            // Java's default double-to-string form.
                                            tvContent.setText("会员权益: 订单额" + String.valueOf(bean.getDisCount() * 10d) + "折," + tiem + "到期");//内容

                                            if (openlist != null && openlist.size() > 0) {
                                                for (int i = 0; i < openlist.size(); i++) {
                                                    // Categories are matched by id; a held category gets
                                                    // iskaitong 1, and the click handler below refuses
                                                    // to select it.
                                                    if (bean.getCategoryBId().equals(openlist.get(i).getCategoryId())) {
                                                        VipBean.DataBean.CategorysBean categorysBean = openlist.get(i);
                                                        categorysBean.setIskaitong(1);
                                                        openlist.set(i, categorysBean);
                                                    }
                                                }
                                                openmanager = new LinearLayoutManager(MembersDetailActivity.this);
                                                openadapter = new BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean>(R.layout.item_vip_open, openlist) {
                                                    @Override
                                                    protected void convert(BaseViewHolder holder, VipBean.DataBean.CategorysBean bean, int position) {
                                                        TextView tvName = holder.getView(R.id.tv_x);
                                                        TextView tvDscount = holder.getView(R.id.tv_discount);
                                                        TextView tvPrice = holder.getView(R.id.tv_x_price);
                                                        TextView tvStatus = holder.getView(R.id.tv_02);
                                                        LinearLayout layBg = holder.getView(R.id.lay_bg);
                                                        // Held categories get a grey status label and the
                                                        // others a brown one.
                                                        String kStatus = "(待开通)";
                                                        if (bean.getIskaitong() == 1) {
                                                            kStatus = "(已开通)";
                                                            tvStatus.setTextColor(getResources().getColor(R.color.gray_949494));
                                                        } else {
                                                            tvStatus.setTextColor(Color.parseColor("#cc894f"));
                                                        }

                                                        // The text is cleared before appending, so a
                                                        // recycled view does not keep the previous row's
                                                        // name.
                                                        tvName.setText("");
                                                        tvName.append(bean.getCategoryName() + "  ");
                                                        tvDscount.setText("订单额" + bean.getDisCount() * 10d + "折");//折扣
                                                        tvStatus.setText(kStatus);//是否已开通
                                                        tvPrice.setText("￥" + decimalFormat.format(bean.getVipFee()) + "/年");//价格
                                                        // The background reflects the selection flag
                                                        // cbpoition.
                                                        if (bean.getCbpoition() == 1) {
                                                            layBg.setBackground(getResources().getDrawable(R.drawable.bg_members_open));
                                                        } else {
                                                            layBg.setBackground(getResources().getDrawable(R.drawable.bg_members_down));
                                                        }
                                                    }
                                                };

                                                rvVipOpen.setLayoutManager(openmanager);
                                                rvVipOpen.setAdapter(openadapter);
                                                // Tapping a row that is not held flips its
                                                // selection, clears the coupon, hides the discount
                                                // and recomputes price; tapping a held row only
                                                // shows a toast.
                                                openadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, int position) {
                                                        VipBean.DataBean.CategorysBean bean = openlist.get(position);
                                                        //判断是否开通
                                                        if (bean.getIskaitong() == 0) {
                                                            //判断选中情况
                                                            if (bean.getCbpoition() == 0) {
                                                                bean.setCbpoition(1);
                                                            } else {
                                                                bean.setCbpoition(0);
                                                            }
                                                            openlist.set(position, bean);
                                                            // Rebinds only this row so its background follows
                                                            // the new selection.
                                                            openadapter.notifyItemChanged(position);

                                                            //清空优惠券编号
                                                            etCouponCode.setText("");
                                                            // Clearing the coupon drops any earlier discount,
                                                            // and price is rebuilt from the undiscounted fees.
                                                            tvYouhui.setVisibility(View.GONE);
                                                            //计算
                                                            price = 0.0;
                                                            BigDecimal count = new BigDecimal(0);
                                                            for (int i = 0; i < openlist.size(); i++) {
                                                                if (openlist.get(i).getCbpoition() == 1) {
                                                                    count = count.add(new BigDecimal(openlist.get(i).getVipFee()));
                                                                }
                                                            }
                                                            price = count.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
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
                                } else {//没有开通会员
                                    // No held memberships: the buyable list is built directly,
                                    // every row carries the not-yet-opened label, and every row
                                    // can be toggled.
                                    if (openlist != null && openlist.size() > 0) {

                                        String content = openlist.get(0).getDisCount() * 10d + "";
                                        String kStrings = "会员权益: 订单额" + content + "折";
                                        openmanager = new LinearLayoutManager(MembersDetailActivity.this);
                                        openadapter = new BaseQuickRecycleAdapter<VipBean.DataBean.CategorysBean>(R.layout.item_vip_open, openlist) {
                                            @Override
                                            protected void convert(BaseViewHolder holder, VipBean.DataBean.CategorysBean bean, int position) {
                                                TextView tvName = holder.getView(R.id.tv_x);
                                                TextView tvPrice = holder.getView(R.id.tv_x_price);
                                                TextView tvStatus = holder.getView(R.id.tv_discount);
                                                LinearLayout layBg = holder.getView(R.id.lay_bg);
                                                tvName.setText("");
                                                tvName.append(bean.getCategoryName() + "  ");
                                                tvStatus.setText("订单额" + bean.getDisCount() * 10d + "折(待开通)");//折扣
                                                tvPrice.setText("￥" + decimalFormat.format(bean.getVipFee()) + "/年");//价格
                                                if (bean.getCbpoition() == 1) {
                                                    layBg.setBackground(getResources().getDrawable(R.drawable.bg_members_open));
                                                } else {
                                                    layBg.setBackground(getResources().getDrawable(R.drawable.bg_members_down));
                                                }
                                            }
                                        };

                                        rvVipOpen.setLayoutManager(openmanager);
                                        rvVipOpen.setAdapter(openadapter);
                                        // The same toggle and recompute as the other branch,
                                        // without the held check, because nothing is held here.
                                        openadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                VipBean.DataBean.CategorysBean bean = openlist.get(position);
                                                //判断选中情况
                                                if (bean.getCbpoition() == 0) {
                                                    bean.setCbpoition(1);
                                                } else {
                                                    bean.setCbpoition(0);
                                                }
                                                openlist.set(position, bean);
                                                openadapter.notifyItemChanged(position);

                                                //清空优惠券编号
                                                etCouponCode.setText("");
                                                tvYouhui.setVisibility(View.GONE);
                                                //计算
                                                price = 0.0;
                                                BigDecimal count = new BigDecimal(0);
                                                for (int i = 0; i < openlist.size(); i++) {
                                                    if (openlist.get(i).getCbpoition() == 1) {
                                                        count = count.add(new BigDecimal(openlist.get(i).getVipFee()));
                                                    }
                                                }
                                                price = count.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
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
                        // Dismissed whatever the parse result was.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request the dialog is closed and the views stay as they
                        // were.
                        super.onError(response);
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });


    }

    //免费试用
    private void LoadMianfei() {

        // The same shared dialog as in LoadViop.
        if (hud == null) {
            hud = KProgressHUD.create(MembersDetailActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // Requests the free trial; the request carries no parameters.
        OkGo.<String>get("https://mallapi.shop.example/app/vip/experience")
                .execute(new MyStringCallBack(MembersDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String result = response.body().toString();
                        Log.e("======", "======结果" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getInt throws JSONException if ResultCode is missing or not a
                            // number; the exception is caught and the screen stays open.
                            int code = jsonObject.getInt("ResultCode");
                            // Success opens AverageUserActivity and closes this screen; a nonzero
                            // code is ignored without any message.
                            if (code == 0) {
                                startActivity(new Intent(MembersDetailActivity.this, AverageUserActivity.class));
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

    //获取优惠券金额
    private void LoadCoupon() {
        if (hud == null) {
            hud = KProgressHUD.create(MembersDetailActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        // The discount is reset before each check, but price is not, so callers must first set
        // price to the undiscounted total.
        youhui = 0.0;
        // Looks up the coupon held in the CouponCode field, which the callers read from the text
        // box just before calling.
        OkGo.<String>get("https://mallapi.shop.example/app/user/vip/coupon")
                .params("CouponCode", CouponCode)
                .execute(new MyStringCallBack(MembersDetailActivity.this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String result = response.body().toString();
                        Log.e("======", "======结果" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // ResultCode is read from the raw JSON before the full bean is parsed.
                            if (object.getInt("ResultCode") == 0) {
                                MemberCouponBean couponBean = CommonUtils.jsonToBean(result, MemberCouponBean.class);
                                dataBeanList = couponBean.getData();
                                // Set as soon as ResultCode is 0, even when the coupon list is
                                // empty. It is cleared on a nonzero ResultCode, in the catch block and in onError.
                                // btn_enter reads this flag to decide whether to send the coupon
                                // code.
                                iSsuccess = true;
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    // Each coupon is subtracted once for every selected category.
                                    // For example, with fees 100 and 50 selected and one coupon of
                                    // 20, price goes from 150 to 130 to 110, and youhui becomes
                                    // 40.
                                    for (int j = 0; j < dataBeanList.size(); j++) {//优惠券
                                        for (int i = 0; i < openlist.size(); i++) {//选中现有卡类型
                                            if (openlist.get(i).getCbpoition() == 1) {
                                                // Each pass takes the coupon amount off price and
                                                // adds the same amount to youhui. After the loops,
                                                // price plus youhui equals the total of the selected
                                                // fees before the call, unless price is raised to zero below.
                                                price = price - dataBeanList.get(j).getCouponPrice();
                                                youhui = youhui + dataBeanList.get(j).getCouponPrice();
                                            }
                                        }
                                    }
                                    // A discount larger than the total sets price to zero while
                                    // youhui keeps the full amount. For example, a total of 30
                                    // with one selected row and a coupon of 50 gives -20, which
                                    // becomes 0, with youhui 50.
                                    if (price < 0) {
                                        price = 0;
                                    }
                                    // Both branches show the discount line; a zero discount shows
                                    // the fixed zero text.
                                    if(youhui>0){
                                        tvYouhui.setVisibility(View.VISIBLE);
                                        tvYouhui.setText("优惠: ￥" + CommonUtils.PriceRoundingDown(youhui));
                                    }else{
                                        tvYouhui.setVisibility(View.VISIBLE);
                                        tvYouhui.setText("优惠: ￥0.00");//优惠为0
                                    }


                                    // In this branch the button shows the payable amount even when
                                    // price has reached 0.
                                    btnEnter.setText("需支付" + decimalFormat.format(price) + "元");


                                }

                            } else {
                                // Shows the server's message along with a zero discount. price is
                                // left untouched here, and iSsuccess is cleared.
                                iSsuccess = false;
                                toast(object.getString("ResultInfo"));
                                // The discount line shows zero; the button text set by the caller
                                // still holds the undiscounted total.
                                tvYouhui.setVisibility(View.VISIBLE);
                                tvYouhui.setText("优惠: ￥0.00");//优惠为0
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed response counts as a failed check.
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
                        // A network failure also counts as a failed check; price and the button
                        // text keep their undiscounted values.
                        iSsuccess = false;
                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 3 from the payment screen shows the popup; any other
        // reply changes nothing.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            //pop提示
            PopSuccess();

        }
    }

    //成功pop
    private void PopSuccess() {
        // The popup and its click handlers are built once; later calls only show it again.
        if (popupWindow == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_member_success, null);
            // Sized to fill the window; outside touches are not set to dismiss it, so it stays
            // until one of its two actions closes it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
            TextView button = (TextView) popupView.findViewById(R.id.btn_enter);

            // Confirm: opens MainActivity with data 0, closes the popup and finishes this screen.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    finish();
                }
            });
            // Cancel resets the coupon display and reloads. It does not dismiss the popup itself;
            // LoadViop does that when the reload returns ResultCode 0.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //清空优惠券编号
                    etCouponCode.setText("");
                    tvYouhui.setVisibility(View.GONE);
                    btnEnter.setText("购买会员");
                    //刷新界面
                    LoadViop();
                }
            });

        }
        // Shown centred relative to popupView; with MATCH_PARENT on both sides it covers the
        // window.
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }
}
