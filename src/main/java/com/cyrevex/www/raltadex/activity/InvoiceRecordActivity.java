/*
 * Lists the user's invoice records, fetched from the invoice endpoint and filtered by the
 * "category_aid" value stored in SPUtils. Pull-to-refresh reruns the same request. initView
 * configures the refresh layout, starts the first load and fills the header from the stored user
 * name and icon. initData parses the response into InvoiceRecordBean, stores the list in data,
 * switches between the empty-state layout and the RecyclerView, and calls initAdapter to rebuild
 * the rows. Each row's detail button opens InvoiceRecordDetailActivity with that row's DataBean.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.InvoiceRecordBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InvoiceRecordActivity extends BaseActivity {


    private static final String TAG = "InvoiceRecordActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.record_rv)
    RecyclerView recordRv;
    @BindView(R.id.invoice_srl)
    SmartRefreshLayout invoiceSrl;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;

    /**
     * Holds the list from the last response whose result code was 0. Each refresh replaces it
     * rather than merging, and the adapter built in initAdapter binds directly to it.
     */
    private List<InvoiceRecordBean.DataBean> data;
    /**
     * Built in initView and shown below ivXiala when the arrow is tapped.
     */
    private DropMenu dropMenu;

    @Override
    protected void initView(Bundle saveInstanceState) {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("开票记录");
        // Empty-state text and image are set once here; initData only toggles the visibility of
        // layNullNetwork.
        tvContentNull.setText("亲，暂无相关内容哦~");
        tvEnterNull.setVisibility(View.GONE);
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wufapiaocopy));
        ivXiala.setVisibility(View.VISIBLE);

        dropMenu = new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(InvoiceRecordActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://消息
                        startActivity(new Intent(InvoiceRecordActivity.this, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Only pull-down refresh is enabled. initData sends no page parameter, so each refresh
        // reloads the whole list.
        invoiceSrl.setEnableRefresh(true);//是否启用下拉刷新功能
        invoiceSrl.setEnableLoadmore(false);//是否启用上拉加载功能
        invoiceSrl.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        // Every path in initData (success, nonzero result code, exception, network error) calls
        // finishRefresh, so the refresh indicator always stops.
        invoiceSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        // First load; later loads come only from pull-to-refresh.
        initData();

        //用户信息，头像
        String user_icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        // The cast requires the stored value to be a Long, with 0L as the default. The stamp feeds
        // the Glide signature below.
        long user_icon_stamp = (long) SPUtils.get(getApplicationContext(), "user_icon_stamp", 0l);
        String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        // Falls back to the phone number when no nickname is stored, and to an empty name when
        // neither is stored.
        String user_nickname = SPUtils.get(getApplicationContext(), "user_nickname", user_phone).toString();

        tvUserName.setText(user_nickname);
        // Both caches are skipped and the signature is the stamp, so a new icon at the same URL is
        // fetched again; a stamp of 0 gives signature "0". If loading fails, login_picture is
        // shown.
        Glide.with(this).load(user_icon).error(R.drawable.login_picture).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).signature(new StringSignature("" + user_icon_stamp)).error(R.drawable.login_picture).into(userIcon);
    }

    private void initAdapter() {
        // Does nothing while data is null, so a successful response with a null list keeps the
        // previous adapter while recordRv is hidden.
        if (this.data != null) {
            recordRv.setLayoutManager(new LinearLayoutManager(this));
            // Each call sets a new layout manager and adapter, so every refresh rebinds the whole
            // list instead of updating the existing adapter.
            CommonAdapter<InvoiceRecordBean.DataBean> adapter = new CommonAdapter<InvoiceRecordBean.DataBean>(this, R.layout.invoice_record_item, data) {
                @Override
                protected void convert(ViewHolder holder, final InvoiceRecordBean.DataBean dataBean, int position) {
                    // The state arrives as a string and is parsed here; a non-numeric value throws
                    // while the row is bound.
                    Integer invoiceState = Integer.valueOf(dataBean.getInvoiceState());
                    TextView tvInvoiceStatus = holder.getView(R.id.tv_invoice_status);
                    TextView tvLogisticsCompany = holder.getView(R.id.tv_logistics_company);
                    // State 0 shows "in progress" in the main button colour. States 1 and 2 share
                    // the "sent" text, and any other value shows "voided". Every nonzero state
                    // uses black text.
                    tvInvoiceStatus.setText(invoiceState==0?"开票中":invoiceState==1||invoiceState==2?"已寄出":"已作废");
                    int color = getResources().getColor(R.color.app_main_btn_color);
                    if (invoiceState!=0){
                        color = getResources().getColor(R.color.app_black_color);
                    }
                    tvInvoiceStatus.setTextColor(color);

                    TextView tvLogisticsNumber = holder.getView(R.id.tv_logistics_number);
                    // Courier company and tracking number are visible only for nonzero states,
                    // although their text is set on every bind.
                    tvLogisticsNumber.setVisibility(invoiceState==0?View.GONE:View.VISIBLE);
                    tvLogisticsCompany.setVisibility(invoiceState==0?View.GONE:View.VISIBLE);
                    tvLogisticsCompany.setText("快递公司："+dataBean.getExpressCompany());
                    tvLogisticsNumber.setText("物流单号："+dataBean.getExpressNo());

                    String invoiceDate = dataBean.getInvoiceDate();
                    // A value longer than 12 characters that splits on spaces into exactly two
                    // parts keeps only the first part; for example "yyyy-MM-dd HH:mm:ss" becomes
                    // "yyyy-MM-dd". Shorter values, or values with more than one space, are shown
                    // unchanged.
                    if (dataBean.getInvoiceDate().length()>12){
                        String[] split = invoiceDate.split(" ");
                        if (split.length==2){
                            invoiceDate = split[0];
                        }
                    }
                    holder.setText(R.id.tv_time, "申请时间：" + invoiceDate);
                    int invoiceType = Integer.parseInt(dataBean.getInvoiceType()); //发票类型
                    holder.setText(R.id.tv_invoice_type, "发票类型：" + dataBean.getInvoiceTypeName());
                    holder.setText(R.id.tv_invoice_title, "发票抬头：" + dataBean.getInvoiceTitle());
                    holder.setText(R.id.tv_total_money, "开票金额：" + dataBean.getInvoiceAmount() + "元");
                    // The listener captures this row's final dataBean and passes it as the "data"
                    // extra, which InvoiceRecordDetailActivity reads back with getParcelableExtra.
                    holder.setOnClickListener(R.id.tv_invoice_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(InvoiceRecordActivity.this, InvoiceRecordDetailActivity.class);
                            intent.putExtra("data",dataBean);
                            startActivity(intent);
                        }
                    });
                }
            };
            recordRv.setAdapter(adapter);
        }
    }

    private void initData() {
        // An unset category is sent as an empty "CategoryAId" value.
        String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        GetRequest<String> request = OkGo.<String>get("http://mallapi.store.example/user/invoice").params("CategoryAId", category_aid);
        // MyStringCallBack is given this activity. Only onSuccess and onError are overridden here.
        request.execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body().toString();
                Log.d(TAG, "initInvoiceRecord  onSuccess: " + json);
                InvoiceRecordBean bean;
                try {
                    bean = CommonUtils.jsonToBean(json, InvoiceRecordBean.class);
                    // A result code of 0 is success. A null or empty list shows the empty-state
                    // layout and hides the RecyclerView; a non-empty list does the reverse.
                    if (bean.getResultCode() == 0) {
                        data = bean.getData();
                        layNullNetwork.setVisibility(data==null||data.size() == 0 ? View.VISIBLE : View.GONE);
                        recordRv.setVisibility(data==null||data.size() == 0 ? View.GONE : View.VISIBLE);
                        initAdapter();
                        invoiceSrl.finishRefresh(true);
                    } else {
                        invoiceSrl.finishRefresh(false);
                        toast("服务器返回数据异常...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    invoiceSrl.finishRefresh(false);
                    toast("JSONException---服务器返回数据异常...");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Keeps the base callback's error handling, then marks the refresh failed so the
                // indicator stops.
                super.onError(response);
                invoiceSrl.finishRefresh(false);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_record;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManger after the base teardown has run.
        AppManger.getAppManager().finishActivity(this);

    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views by resource id.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    /**
     * Created the first time showPopup runs and then reused.
     */
    private PopupWindow popupWindow;

    /**
     * Inflates and wires the popup only once; every call then shows it below ivXiala, shifted 15
     * px up.
     */
    private void showPopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_order, null);

            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            // Focusable lets the popup take key input while it is showing.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout layoutMain = view.findViewById(R.id.layout_main);
            LinearLayout layoutCar = view.findViewById(R.id.layout_car);

            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item starts its target activity and then dismisses the popup; this
                    // activity stays on the back stack.
                    startActivity(new Intent(InvoiceRecordActivity.this, MainActivity.class).putExtra("data", 0));
                    if (InvoiceRecordActivity.this.popupWindow != null) {
                        InvoiceRecordActivity.this.popupWindow.dismiss();
                    }
                }
            });
            layoutCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(InvoiceRecordActivity.this, MessageActivity.class));
                    if (InvoiceRecordActivity.this.popupWindow != null) {
                        InvoiceRecordActivity.this.popupWindow.dismiss();
                    }
                }
            });
        }
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }

}
