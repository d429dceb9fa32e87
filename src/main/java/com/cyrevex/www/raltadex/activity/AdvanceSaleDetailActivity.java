/*
 * Shows the details of one advance-sale order passed in the starting Intent under the key Order.
 * initData reads that order and fills the header, presale progress, countdown, status text,
 * address and order fields, then lists the order's products in a RecyclerView; most header values
 * come from the first product only. onViewClicked handles the back button, opening a chat room for
 * the current user, and copying the contract number to the clipboard.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.AddressBean;
import com.cyrevex.www.raltadex.bean.SaleOrderBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.CountdownView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.progress_bar)
    ProgressBar bar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.cv_cdtime)
    CountdownView cvCdtime;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_sale_desc)
    TextView tvSaleDesc;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_earnest_money)
    TextView tvEarnestMoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.iv_smart_icon)
    ImageView ivSmartIcon;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.im_sale_type)
    ImageView imSaleType;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_tax_desc)
    TextView tvTaxDesc;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * The order shown on this screen; it is set at the start of initData and read again by the
     * copy handler, so it is null until initData runs.
     */
    private SaleOrderBean.DataBean.OrdersBean ordersBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.advancesale_detail_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("预售详情");
        initData();
    }

    private void initData() {
        // The Intent must carry an order under Order with at least one product; get(0) throws
        // IndexOutOfBoundsException on an empty product list, and a missing extra gives a null
        // order that fails on the next line.
        ordersBean = (SaleOrderBean.DataBean.OrdersBean) getIntent().getSerializableExtra("Order");
        SaleOrderBean.DataBean.OrdersBean.ProductListBean productListBean = ordersBean.getProductList().get(0);
        // IsIncludeTax must be non-null; only the exact string 0 hides the tax label, and any
        // other value shows it.
        if (ordersBean.getIsIncludeTax().equals("0")) {
            tvTax.setVisibility(View.INVISIBLE);
        } else {
            tvTax.setVisibility(View.VISIBLE);
        }
        // The bar works on raw counts, so with 50 planned and 37 sold it shows 37 of 50 filled.
        bar.setMax(productListBean.getPresellNum());
        bar.setProgress(productListBean.getHasPresellNum());
        tvTaxDesc.setText(ordersBean.getGoodsAddValue());
        // A zero planned count stops initData here, after the bar and tax text are set but before
        // the countdown, status, address and product list are filled, so those views keep what the
        // layout gives them.
        if (productListBean.getPresellNum() == 0) {
            Toast.makeText(this, "参数异常！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Percent sold, truncated toward zero: 37 sold of 50 gives 37.0 / 50.0 * 100 = 74.0,
            // shown as 74; a zero sold count short-circuits to 0.
            int rate = productListBean.getHasPresellNum() == 0 ? 0 : (int) (Double.valueOf(productListBean.getHasPresellNum()) / Double.valueOf(productListBean.getPresellNum()) * 100);
            tvProgress.setText(String.format(getString(R.string.pre_sell_has_rate), (rate)));
        }
        tvSaleCount.setText("已抢购" + productListBean.getHasPresellNum() + "件");
        tvGoodCount.setText("共" + ordersBean.getProductList().get(0).getGoodsNumber() + "件商品 合计：");
        tvOrderType.setText(ordersBean.getStoreName());
        // State 0 selects the in-progress icon, 1 the success icon, and every other value,
        // including null, the failure icon.
        String saleType = productListBean.getPresellState();
        if ("0".equals(saleType)) {
            imSaleType.setImageResource(R.drawable.icon_preselling);
        } else if ("1".equals(saleType)) {
            imSaleType.setImageResource(R.drawable.icon_presell_succeed);
        } else {
            imSaleType.setImageResource(R.drawable.icon_presell_fail);
        }
        String day = productListBean.getDay();
        String hour = productListBean.getHour();
        // With neither day nor hour there is no countdown.
        if (!TextUtils.isEmpty(day) || !TextUtils.isEmpty(hour)) {
            // Total remaining time in milliseconds, for example day 2 and hour 03:15:20 give
            // 172800000 + 10800000 + 900000 + 20000 = 184520000.
            long longTime = 0;
            if (!TextUtils.isEmpty(day)) {
                longTime += Long.parseLong(day) * 24 * 60 * 60 * 1000;
            }
            if (!TextUtils.isEmpty(hour)) {
                // An hour string that does not split into exactly three colon-separated parts adds
                // nothing; a non-numeric part makes parseLong throw NumberFormatException.
                String dates[] = hour.split(":");
                if (dates.length == 3) {
                    longTime += Long.parseLong(dates[0]) * 60 * 60 * 1000 + Long.parseLong(dates[1]) * 60 * 1000 + Long.parseLong(dates[2]) * 1000;
                }
            }
            // The countdown starts only when more than one second remains; otherwise the view is
            // left as it is.
            if (longTime > 1000) {
                cvCdtime.setTimeStep(new CountdownView.TimeStep() {
                    @Override
                    public void step(final String formatTime) {
                        // View.post runs setText on the UI thread, whichever thread calls step.
                        cvCdtime.post(new Runnable() {
                            @Override
                            public void run() {
                                cvCdtime.setText(formatTime);
                            }
                        });
                    }

                    @Override
                    public void over() {
                    }

                });
                cvCdtime.start(longTime);
            }
        }
        Glide.with(this).load(ordersBean.getStorePhoto()).centerCrop().into(ivSmartIcon);
        tvEarnestMoney.setText(String.format(getString(R.string.price), ordersBean.getHasPayFee()));
        // Unlike the icon choice above, the status text changes only for 0, 1 and -1; any other
        // state leaves the text, the button label and the bottom bar as the layout sets them.
        if ("0".equals(ordersBean.getProductList().get(0).getPresellState())) {
            tvSaleType.setText("预售中");
            tvSaleDesc.setText("商品正在预售中...");
            // INVISIBLE hides the bottom bar but keeps its space in the layout.
            llBottom.setVisibility(View.INVISIBLE);
        } else if ("1".equals(ordersBean.getProductList().get(0).getPresellState())) {
            tvSaleType.setText("预售成功");
            tvSaleDesc.setText("商品预售成功");
            llBottom.setVisibility(View.VISIBLE);
            // For a successful presale the button only shows an information alert; both dialog
            // callbacks do nothing, so the alert just closes.
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUIUtils.showAlert(AdvanceSaleDetailActivity.this, "提示", "请到我的订单-待付款-付预付款", "",
                            "", "知道了", "", true, true, true, new DialogUIListener() {
                                @Override
                                public void onPositive()  {

                                }

                                @Override
                                public void onNegative() {

                                }
                            }).show();
                }
            });
        } else if ("-1".equals(ordersBean.getProductList().get(0).getPresellState())) {
            tvSaleType.setText("预售失败");
            tvSaleDesc.setText("商品预售失败");
            // The failed state relabels the shared button and gives it its own listener; its
            // alert, like the success one, takes no action on either callback.
            tvButton.setText("退款");
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUIUtils.showAlert(AdvanceSaleDetailActivity.this, "提示", "我们会在5个工作日原路退回你的订金", "",
                            "", "知道了", "", true, true, true, new DialogUIListener() {
                                @Override
                                public void onPositive()  {

                                }

                                @Override
                                public void onNegative() {

                                }
                            }).show();
                }
            });
            llBottom.setVisibility(View.VISIBLE);
        }
        tvOrderNum.setText(ordersBean.getContractNo());
        tvAllPrice.setText(String.format(getString(R.string.price), ordersBean.getContractAmount()));
        tvCreateTime.setText(ordersBean.getInDate());
        // The address string is parsed into AddressBean, and its parts are joined with no
        // separator, so city, county, district and street run together; with no address, GONE
        // removes the whole block and its space.
        if (!TextUtils.isEmpty(ordersBean.getAddress())) {
            AddressBean addressBean = CommonUtils.praseFromStringToBean(ordersBean.getAddress(), AddressBean.class);
            tvAddress.setText(addressBean.getCity() + addressBean.getCounty() + addressBean.getDistrict() + addressBean.getAddress());
            tvName.setText(addressBean.getUserName());
            tvPhone.setText(addressBean.getMobileNumber());
        } else {
            llAddress.setVisibility(View.GONE);
        }
        rvSale.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            strings.add("er");
        }
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        rvSale.setNestedScrollingEnabled(false);
        // Each row shows one product of the order, including the first product already used for
        // the header.
        CommonAdapter commonAdapter = new CommonAdapter<SaleOrderBean.DataBean.OrdersBean.ProductListBean>
                (AdvanceSaleDetailActivity.this, R.layout.recy_item_advance03, ordersBean.getProductList()) {
            @Override
            protected void convert(ViewHolder holder, SaleOrderBean.DataBean.OrdersBean.ProductListBean o, final int position) {
                TextView textView = holder.getView(R.id.tv_count);
                textView.setText(String.format(AdvanceSaleDetailActivity.this.getString(R.string.price), (o.getMainProductPrice())));
                ((TextView) holder.getView(R.id.tv_name)).setText(o.getGoodsTitle());
                ((TextView) holder.getView(R.id.tv_desc)).setText(o.getGoodsExplain());
                ImageView goods = holder.getView(R.id.iv_goods);
                TextView allCount = holder.getView(R.id.tv_all_count);
                // Photos are read only when the string is non-null and non-empty; it is parsed
                // into a list of strings and only the first entry is loaded.
                if (o.getGoodsSeriesPhotos() != null && !o.getGoodsSeriesPhotos().equals("")){
                    List<String> photo = CommonUtils.paraeFromStringToList(o.getGoodsSeriesPhotos(), String.class);
                    Glide.with(AdvanceSaleDetailActivity.this).load(photo.get(0)).centerCrop().into(goods);
                }
                // The quantity is prefixed with X, so 3 items show as X3.
                allCount.setText("X" + o.getGoodsNumber());
            }
        };
        rvSale.setAdapter(commonAdapter);
    }

    @OnClick({R.id.img_back, R.id.ll_chat, R.id.tv_copy, R.id.ll_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_chat:
                // The current user id comes from shared preferences and defaults to empty; the
                // same id is the chat list key and the ChatroomId extra.
                String strUserId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                Members members = new Members();
                members.setUserId("");
                // The single receiver is identified only by its client id, built as user/ plus the
                // stored id; the other member fields are blank, and both the user type and the
                // type extra are 0.
                members.setClientID("user/" + strUserId);
                members.setAvatar("");
                members.setPhoneNumber("");
                members.setUserType("0");
                // Double-brace initialisation creates an anonymous ArrayList subclass holding the
                // one member; members must be effectively final to be captured here.
                List<Members> receiverList = new ArrayList<Members>() {
                    {
                        add(members);
                    }
                };
                // The chat list entry is written before the room opens, so the room starts with a
                // list item keyed by its own id.
                ChatDBManager.getInstance().putChatListItem(strUserId, receiverList, null);
                startActivity(new Intent(AdvanceSaleDetailActivity.this, ChatRoomActivity.class)
                        .putExtra("ChatroomId", strUserId)
                        .putExtra("type", "0")
                        .putExtra("bid", "")
                        .putExtra("title", ""));
                break;
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the contract number as plain text, the same value shown in the order
                // number field.
                ClipData mClipData = ClipData.newPlainText("Label", ordersBean.getContractNo());
                Toast.makeText(this, "复制成功",Toast.LENGTH_SHORT).show();
                cm.setPrimaryClip(mClipData);
                break;
            case R.id.ll_pay:

                break;
            default:
                break;
        }
    }
}
