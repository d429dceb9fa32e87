package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MyImageSpan;
import com.cyrevex.www.raltadex.utils.OnClickWebviewUtil;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.cyrevex.www.raltadex.view.IAmount;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CommodityDetailActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.rv_comdetail)
    RecyclerView rvComdetail;
    @BindView(R.id.tv_baoxian)
    TextView tvBaoxian;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.view_vlue)
    View viewVlue;
    @BindView(R.id.tv_peitao)
    TextView tvPeitao;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.lay_peitao)
    LinearLayout layPeitao;
    @BindView(R.id.lay_guige)
    LinearLayout layGuige;
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.lay_huiyuan)
    LinearLayout layHuiyuan;

    @BindView(R.id.view_peitao)
    View viewPeitao;
    @BindView(R.id.view_guige)
    View viewGuige;
    @BindView(R.id.view_service)
    View viewService;
    @BindView(R.id.webview)
    OnClickWebviewUtil webview;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    private BaseQuickRecycleAdapter<String> recycleAdapter;

    @BindView(R.id.banner)
    FlyBanner banner;
    private boolean iscollcation;
    private List<String> bannerList = new ArrayList<>();
    List<ImagePreviewBean> imagePreviewList = new ArrayList<>();
    List<ImagePreviewBean> LoadImage = new ArrayList<>();

    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    private List<String> stringList;
    private LinearLayoutManager gridLayoutManager;
    private String mGood_id;
    private CommodityBean.DataBean detailsdataBean;
    private KProgressHUD hud;
    @BindView(R.id.ll_formal)
    LinearLayout llFormal;
    @BindView(R.id.ll_pre_sell)
    LinearLayout llPreSell;
    private String mtype;
    private String RefNo;
    private double TaxRate;
    private String urlTitle;
    private Handler handler;
    private String StoreId;
    private String photo;
    double VIP_ZK;


    // 加载商品详情
    private void LoadGoodsDetail() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();
        String userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        String url = TextUtils.isEmpty(userId) ? "http://mallapi.mall.example/app/make/series/detail" : "http://mallapi.mall.example/app/make/series/detail" + "?UserId=" + userId;
        OkGo.<String>get(url)
                .params("GoodsSeriesCode", mGood_id)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String json = response.body().toString();
                        Log.d("CommodityDetailActivity", " GOODS_DETAIL onSuccess: " + json);
                        Log.e("===========", "==========商品详情:" + json);
                        try {
                            CommodityBean bean = (CommodityBean) CommonUtils.jsonToBean(json, CommodityBean.class);
                            if (bean.getResultCode() == 0) {
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                                detailsdataBean = bean.getData();
                                if (detailsdataBean.getGoodsKind().equals("1")) {
                                    tvXiaoliang.setText("");
                                    tvXiaoliang.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(detailsdataBean.getMinSetNum() + detailsdataBean.getGoodsSeriesUnit() + "起订", getResources().getColor(R.color.red_app), 1f));
                                    btnEnter.setText("我要预订");
                                    llPreSell.setVisibility(View.VISIBLE);
                                    llFormal.setVisibility(View.GONE);
                                    renderPreSellUI();
                                } else {
                                    tvXiaoliang.setText("");
                                    tvXiaoliang.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(detailsdataBean.getGoodsSeriesSetNum() + detailsdataBean.getGoodsSeriesUnit() + "起订", getResources().getColor(R.color.red_app), 1f));
                                    btnEnter.setText("我要下单");
                                    llPreSell.setVisibility(View.GONE);
                                    llFormal.setVisibility(View.VISIBLE);
                                }
                                RefNo = detailsdataBean.getCollectionRefNo();
                                TaxRate = detailsdataBean.getTaxRate();
                                photo = detailsdataBean.getStorePhoto();
                                StoreId = detailsdataBean.getStoreId();
                                mtype = LoadType(detailsdataBean.getCategoryBId());
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesMatch())) {
                                    layPeitao.setVisibility(View.VISIBLE);
                                    viewPeitao.setVisibility(View.VISIBLE);
                                    tvPeitao.setText(detailsdataBean.getGoodsSeriesMatch());
                                }
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesParams())) {
                                    layGuige.setVisibility(View.VISIBLE);
                                    viewVlue.setVisibility(View.VISIBLE);
                                    viewGuige.setVisibility(View.VISIBLE);
                                    JSONArray array = new JSONArray(detailsdataBean.getGoodsSeriesParams());
                                    if (array.length() >= 2) {
                                        tvGuige.setText(array.getJSONObject(0).getString("ParamName") + "      " + array.getJSONObject(1).getString("ParamName"));
                                    } else if (array.length() == 1) {
                                        tvGuige.setText(array.getJSONObject(0).getString("ParamName"));

                                    }
                                }
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale()) || !TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
                                    if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale()) && TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
                                        tvBaoxian.setText("售后服务");
                                    } else if (TextUtils.isEmpty(detailsdataBean.getGoodsSeriesAfterSale()) && !TextUtils.isEmpty(detailsdataBean.getGoodsSeriesQuality())) {
                                        tvBaoxian.setText("质量保障");
                                    } else {
                                        tvBaoxian.setText("质量保障" + "       " + "售后服务");
                                    }
                                    layService.setVisibility(View.VISIBLE);
                                    viewService.setVisibility(View.VISIBLE);
                                }
                                if ("1".equals(detailsdataBean.getIsCollected())) {
                                    iscollcation = true;
                                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_s));
                                } else {
                                    iscollcation = false;
                                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.shoucang_b));
                                }
                                bannerList.clear();
                                String photos = detailsdataBean.getGoodsSeriesPhotos();
                                if (!TextUtils.isEmpty(photos)) {
                                    JSONArray jsonArray = new JSONArray(photos);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        bannerList.add(jsonArray.getString(i));
                                    }
                                    //设置轮播
                                    banner.setImagesUrl(bannerList, 0);
                                }
                                //获取商品图片封装
                                if (bannerList != null && bannerList.size() > 0) {
                                    for (int i = 0; i < bannerList.size(); i++) {
                                        ImagePreviewBean image = new ImagePreviewBean();
                                        image.setUrl(bannerList.get(i));
                                        image.setName(detailsdataBean.getGoodsSeriesName());
                                        imagePreviewList.add(image);
                                        LoadImage.add(image);
                                    }
                                }
                                String discount = String.valueOf((VIP_ZK * 10)) + "折";
                                tvHuiyuan.setText("下单最高享");
                                tvHuiyuan.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(discount, getResources().getColor(R.color.red_app), 1f));
                                tvHuiyuan.append("优惠");
                                if (!"2".equals(mtype)) {
                                    layHuiyuan.setVisibility(View.VISIBLE);
                                } else {
                                    layHuiyuan.setVisibility(View.GONE);

                                }

                                urlTitle = detailsdataBean.getGoodsSeriesName();
                                tvName.setText(detailsdataBean.getGoodsSeriesTitle());
                                String keyword = detailsdataBean.getGoodsSeriesKeywords();
                                if (!TextUtils.isEmpty(keyword)) {
                                    String[] str = keyword.split("\\|");
                                    for (int i = 0; i < str.length; i++) {
                                        stringList.add(str[i]);
                                    }
                                }
                                if (stringList != null && stringList.size() > 0) {
                                    rvComdetail.setVisibility(View.VISIBLE);
                                    gridLayoutManager = new LinearLayoutManager(mContext);
                                    gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recycleAdapter = new BaseQuickRecycleAdapter<String>(R.layout.item_keyword, stringList) {
                                        @Override
                                        protected void convert(BaseViewHolder holder, String s, int position) {
                                            ((TextView) holder.getView(R.id.tv_neirong)).setText(s);
                                        }
                                    };
                                    rvComdetail.setLayoutManager(gridLayoutManager);
                                    rvComdetail.setAdapter(recycleAdapter);
                                }
                                // 设置品目费值
                                if ("1".equals(detailsdataBean.getIsPriceTax())) {
                                    tvYunfei.setText(detailsdataBean.getGoodsAddValue());
                                } else {
                                    tvYunfei.setText(detailsdataBean.getGoodsAddValue2());
                                }
                                tvPrice.setText("￥" + CommonUtils.PriceRoundingDown(detailsdataBean.getGoodsPriceMin()));
                                if (!TextUtils.isEmpty(detailsdataBean.getGoodsSeriesUnit())) {
                                    tvPrice.append(
                                            com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(
                                                    " /" + detailsdataBean.getGoodsSeriesUnit(),
                                                    getResources().getColor(R.color.text_attribute)
                                                    , .6f));
                                }
                                handler.sendEmptyMessage(4);

                            } else {
                                toast(bean.getResultInfo());
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(getApplicationContext(), "JSON解析异常");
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
    }

    private void setDotSpan(StringBuffer buffer, SpannableString spannableString) {
        int start = -1;
        do {
            if (++start == 0)
                start = buffer.indexOf("+");
            else
                start = buffer.indexOf("+", start);
            if (start > -1) {
                spannableString.setSpan(new MyImageSpan(this, R.drawable.yuandian), start, start + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
        } while (start > -1);
    }

    String url = "";
    WebSettings settings;

    /**
     * 加载网页，加载完成后显示
     *
     * @param url
     */
    public void LoadImageview(String url) {
        this.url = url;
        webview.setVisibility(View.GONE);
        ivTop.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.VISIBLE);
            }
        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(CommodityDetailActivity.this.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        settings = webview.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webview.loadUrl(CommodityDetailActivity.this.url);
    }

    PopupWindow editPopupWindow;
    private EditText et_number;
    private double maxCount;
    /**
     * @param iAmount 回调数值
     * @param min     最小范围
     * @param input   输入方式
     */
    private void showEditNumberPop(final IAmount iAmount, final double min, int input) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_edit_number, null);
        editPopupWindow = new PopupWindow(popView, -1, -1);
        editPopupWindow.setOutsideTouchable(false);
        editPopupWindow.setFocusable(true);
        editPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        editPopupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        TextView btnSub = (TextView) popView.findViewById(R.id.btn_sub);
        TextView btnAdd = (TextView) popView.findViewById(R.id.btn_add);
        et_number = (EditText) popView.findViewById(R.id.et_number);
        et_number.setInputType(input);
        double currAmount = iAmount.getAmount();
        if (currAmount == 0) {
            et_number.setText((int) min + "");
        } else {
            et_number.setText((int) currAmount + "");
        }
        et_number.setSelection(et_number.getText().length());

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strAmount = et_number.getText().toString().trim();
                if (TextUtils.isEmpty(strAmount)) {
                    et_number.setText((int) min + "");
                } else {
                    Integer integer = Integer.valueOf(strAmount) + 1;
                    et_number.setText(integer + "");
                }
            }
        });
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strAmount = et_number.getText().toString().trim();
                if (!TextUtils.isEmpty(strAmount)) {
                    Integer integer1 = Integer.valueOf(strAmount);
                    if (integer1 > min) {
                        integer1--;
                        et_number.setText(integer1 + "");
                    }
                }
            }
        });

        Button btnClose = (Button) popView.findViewById(R.id.btn_close);
        Button btnConfirm = (Button) popView.findViewById(R.id.btn_confirm);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strAmount = et_number.getText().toString().trim();

                if (TextUtils.isEmpty(strAmount) || strAmount.trim().length() > 5) {
                    CommonUtils.showToast(mContext, "超出数量范围1-99999");
                } else {
                    Double aDouble = Double.valueOf(strAmount);
                    if (aDouble > maxCount) {
                        aDouble = maxCount;
                    }
                    if (aDouble < min) {
                        aDouble = min;
                    }
                    iAmount.setAmount(aDouble);
                }
                if (editPopupWindow != null && editPopupWindow.isShowing()) {
                    editPopupWindow.dismiss();
                }
            }
        });

    }


}
