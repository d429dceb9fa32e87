/*
 * Shows one business's detail page for a chosen year: profile and tax-ratio fields, a monthly
 * reward chart drawn by a local HTML page in a WebView, a per-row tax/invoice/reward list with
 * summed totals, and a two-column grid of agreements. initView binds views and adapters, and
 * setListener wires the year picker and agreement clicks. initData then picks the current year,
 * shows or hides sections by the logged-in user's role, and fires both network requests.
 * requestBusinessDetail and requestJsKpJl share businessId and requestYear, and each rewrites its
 * own views and adapter-backed list. Picking a year, or an OK result from the upload screen,
 * reruns both requests.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.BusinessDetailBean;
import com.cyrevex.www.raltadex.bean.BusinessJsKpJlBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.BusinessDetailAgreementAdapter;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.BusinessDetailListAdapter;
import com.cyrevex.www.raltadex.moudles.my.activity.MyAgreementActivity;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.DateUtils;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusinessDetailActivity extends TitleBarActivity {
    /**
     * Request code that ties the UploadAgreementActivity launch to the refresh in
     * onActivityResult; any other code or a non-OK result reloads nothing.
     */
    private static final int UPLOADREQUESTCODE = 200;
    private ImageView iv_zkqy;
    private LinearLayout ll_agreement;
    private LinearLayout ll_chart_choose_year;
    private WebView webview_reward;
    private RecyclerView rv_list;
    private RecyclerView rv_agreement;
    /**
     * Backing list owned by BusinessDetailListAdapter; requestJsKpJl clears and refills this same
     * instance, so it must never be reassigned or the adapter would keep showing the old rows.
     */
    private List<BusinessJsKpJlBean> list = new ArrayList<>();
    private BusinessDetailListAdapter adapter;
    private TextView tv_settled_in_time;
    private TextView tv_settled_in_area;
    private TextView tv_contact_person;
    private TextView tv_contact;
    private TextView tv_agent_name;
    private TextView tv_agent_contact;
    private TextView tv_zzs_percent;
    private TextView tv_sds_percent;
    private TextView tv_update_date;
    private LinearLayout ll_contact;
    private LinearLayout ll_agent;
    private LinearLayout ll_fsbl;
    /**
     * Id of the user whose data is requested; it comes from the "businessId" extra, or from the
     * logged-in user's userId when that extra is empty.
     */
    private String businessId = "";
    private TextView tv_ljjs;
    private TextView tv_ljkp;
    private TextView tv_ljjl;
    private TextView tv_qyjl;
    private TextView tv_grjl;
    private LinearLayout ll_partner_jl;
    private LinearLayout ll_ljjl;
    private LinearLayout ll_partner_total_jl;
    private LinearLayout ll_total_jle;
    private TextView tv_total_jse;
    private TextView tv_total_kpe;
    private TextView tv_total_jle;
    private TextView tv_total_qyjle;
    private TextView tv_total_personla_reward;
    private BusinessDetailAgreementAdapter agreementAdapter;
    /**
     * Backing list for the agreement grid adapter; like list, it is only cleared and refilled in
     * place.
     */
    private List<BusinessDetailBean.Contractlist> contractlists = new ArrayList<>();
    /**
     * Year sent to both requests as "year", formatted "yyyy". It stays empty until initData sets
     * it, so neither request may run before initData.
     */
    private String requestYear = "";
    /**
     * Lower bound of the year picker; initView moves it to January 1 of 2018.
     */
    Calendar startYear = Calendar.getInstance();
    /**
     * Upper bound of the year picker, taken when the activity object is created, so the picker
     * offers no year later than the current one.
     */
    Calendar endYear = Calendar.getInstance();

    /**
     * Binds every view, sets focus and nested-scroll flags on the WebView and both RecyclerViews,
     * and attaches the two adapters to their empty lists; setListener and the request callbacks
     * depend on these fields being set first.
     */
    @Override
    protected void initView() {
        //区间设置 默认从2018年开始
        startYear.set(2018, Calendar.JANUARY, 1);
        // The "businessId" extra chooses between viewing another user and viewing oneself.
        businessId = getIntent().getStringExtra("businessId");
        // With no id passed, the page shows the logged-in user's own data and titles itself with
        // their fullName.
        if (TextUtils.isEmpty(businessId)) {
            businessId = TaxaSystemApplication.getUserInfo().userId;
            mTabTitleBar.setCenterText(TaxaSystemApplication.getUserInfo().fullName);
        } else {
            // Another user's page takes its title from the "businessName" extra sent with the id.
            mTabTitleBar.setCenterText(getIntent().getStringExtra("businessName"));
        }
        //选择年份
        ll_chart_choose_year = (LinearLayout) findViewById(R.id.ll_chart_choose_year);
        //柱状图
        webview_reward = (WebView) findViewById(R.id.webview_reward);
        //设置Webview避免被ScrollView抢焦点
        webview_reward.setFocusable(false);
        webview_reward.setFocusableInTouchMode(false);
        webview_reward.clearFocus();

        //列表
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        //解决RecyclerView嵌套ScrollView的滑动卡顿问题
        rv_list.setFocusableInTouchMode(false);
        rv_list.setFocusable(false);
        rv_list.clearFocus();
        // Turning off nested scrolling makes the list scroll with its parent instead of on its
        // own.
        rv_list.setNestedScrollingEnabled(false);
        // No layout manager is set here on rv_list, unlike rv_agreement below.
        adapter = new BusinessDetailListAdapter(mContext, list);
        rv_list.setAdapter(adapter);
        //证书区域
        iv_zkqy = (ImageView) findViewById(R.id.iv_zkqy);
        //入驻时间
        tv_settled_in_time = (TextView) findViewById(R.id.tv_settled_in_time);
        //入驻地区
        tv_settled_in_area = (TextView) findViewById(R.id.tv_settled_in_area);
        //联系人
        tv_contact_person = (TextView) findViewById(R.id.tv_contact_person);
        //联系电话
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        //代理商
        tv_agent_name = (TextView) findViewById(R.id.tv_agent_name);
        //合作电话
        tv_agent_contact = (TextView) findViewById(R.id.tv_agent_contact);
        //增值税比例
        tv_zzs_percent = (TextView) findViewById(R.id.tv_zzs_percent);
        //所得税比例
        tv_sds_percent = (TextView) findViewById(R.id.tv_sds_percent);
        //联系人
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        //代理商
        ll_agent = (LinearLayout) findViewById(R.id.ll_agent);
        //分成比例
        ll_fsbl = (LinearLayout) findViewById(R.id.ll_fsbl);
        //电子协议
        ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
        //累计奖励
        ll_ljjl = (LinearLayout) findViewById(R.id.ll_ljjl);
        //二三级奖励设置
        ll_partner_jl = (LinearLayout) findViewById(R.id.ll_partner_jl);
        //累计缴税
        tv_ljjs = (TextView) findViewById(R.id.tv_ljjs);
        SetFontsUtil.setFonts(mContext, tv_ljjs);
        //累计开票
        tv_ljkp = (TextView) findViewById(R.id.tv_ljkp);
        SetFontsUtil.setFonts(mContext, tv_ljkp);
        //累计奖励
        tv_ljjl = (TextView) findViewById(R.id.tv_ljjl);
        SetFontsUtil.setFonts(mContext, tv_ljjl);
        //企业奖励
        tv_qyjl = (TextView) findViewById(R.id.tv_qyjl);
        SetFontsUtil.setFonts(mContext, tv_qyjl);
        //个人奖励
        tv_grjl = (TextView) findViewById(R.id.tv_grjl);
        SetFontsUtil.setFonts(mContext, tv_grjl);
        //数据更新日期
        tv_update_date = (TextView) findViewById(R.id.tv_update_date);
        //渠道商/合作代理/客户经理 总金额统计
        ll_total_jle = (LinearLayout) findViewById(R.id.ll_total_jle);
        //合作代理累计奖金
        ll_partner_total_jl = (LinearLayout) findViewById(R.id.ll_partner_total_jl);
        //累计缴税
        tv_total_jse = (TextView) findViewById(R.id.tv_total_jse);
        SetFontsUtil.setFonts(mContext, tv_total_jse);
        //累计开票
        tv_total_kpe = (TextView) findViewById(R.id.tv_total_kpe);
        SetFontsUtil.setFonts(mContext, tv_total_kpe);
        //累计奖励/累计收益
        tv_total_jle = (TextView) findViewById(R.id.tv_total_jle);
        SetFontsUtil.setFonts(mContext, tv_total_jle);
        //企业奖励
        tv_total_qyjle = (TextView) findViewById(R.id.tv_total_qyjle);
        SetFontsUtil.setFonts(mContext, tv_total_qyjle);
        //个人奖励
        tv_total_personla_reward = (TextView) findViewById(R.id.tv_total_personla_reward);
        SetFontsUtil.setFonts(mContext, tv_total_personla_reward);

        //电子协议
        rv_agreement = (RecyclerView) findViewById(R.id.rv_agreement);
        // Agreements are laid out two per row, filling row by row from top to bottom.
        rv_agreement.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        //解决RecyclerView嵌套ScrollView的滑动卡顿问题
        rv_agreement.setFocusableInTouchMode(false);
        rv_agreement.setFocusable(false);
        rv_agreement.clearFocus();
        rv_agreement.setNestedScrollingEnabled(false);
        // The adapter holds contractlists, which requestBusinessDetail refills before calling
        // notifyDataSetChanged.
        agreementAdapter = new BusinessDetailAgreementAdapter(mContext, contractlists);
        rv_agreement.setAdapter(agreementAdapter);
    }

    /**
     * Adds the year-picker click, which reloads both requests, and the agreement-item click, which
     * routes by user role and contract fields.
     */
    @Override
    protected void setListener() {
        ll_chart_choose_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择年份
                TimePickerBuilder pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen Date is reduced to its four-digit year; this value drives
                        // both labels and both requests below.
                        requestYear = DateUtils.getStringByFormat(date, "yyyy");
                        TextView tv_chart_year = (TextView) findViewById(R.id.tv_chart_year);
                        tv_chart_year.setText(requestYear + "年");
                        TextView tv_year = (TextView) findViewById(R.id.tv_year);
                        tv_year.setText(requestYear + "年总计");
                        // Both requests are rerun for the new year, and each shows its own loading
                        // indicator.
                        requestBusinessDetail();
                        requestJsKpJl();
                    }
                });
                // Only the first column of the six-entry type array is true, so the picker shows a
                // year wheel alone, limited to the startYear..endYear range.
                pvTime.setType(new boolean[]{true, false, false, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setSubmitColor(mContext.getResources().getColor(R.color.one7a4d5))
                        .setCancelColor(mContext.getResources().getColor(R.color.six66f83))
                        .setRangDate(startYear, endYear)
                        .isCenterLabel(false)
                        .build()
                        .show();
            }
        });
        // Decides which screen an agreement tap opens. Non-channel users always go to
        // MyAgreementActivity. Channel users go there for any non-empty contractType other than
        // "1". For contractType "1", the account type picks the target.
        agreementAdapter.setOnItemClickListener(new OnItemClickListener<BusinessDetailBean.Contractlist>() {
            @Override
            public void onClick(View view, int position, BusinessDetailBean.Contractlist contractlist) {
                // For a channel user, an empty contractType ends the tap with no screen opened.
                if (TaxaSystemApplication.getUserInfo().isChannel()) {
                    if (!TextUtils.isEmpty(contractlist.contractType)) {
                        // contractType "1" with an empty acountType, or a value other than "1" or
                        // "2", also opens nothing.
                        if ("1".equals(contractlist.contractType)) {
                            if (!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)) {
                                // acountType "1" opens the upload screen for a result, passing
                                // content and businessId; a RESULT_OK return refreshes this page.
                                if ("1".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                                    Intent intent = new Intent(mContext, UploadAgreementActivity.class);
                                    intent.putExtra("content", contractlist.content);
                                    intent.putExtra("businessId", businessId);
                                    startActivityForResult(intent, UPLOADREQUESTCODE);
                                } else if ("2".equals(TaxaSystemApplication.getUserInfo().acountType)) {
                                    Intent intent = new Intent(mContext, MyAgreementActivity.class);
                                    // The "content" extra is added only when non-empty, so
                                    // MyAgreementActivity may get no such extra at all.
                                    if (!TextUtils.isEmpty(contractlist.content)) {
                                        intent.putExtra("content", contractlist.content);
                                    }
                                    startActivity(intent);
                                }
                            }
                        } else {
                            Intent intent = new Intent(mContext, MyAgreementActivity.class);
                            if (!TextUtils.isEmpty(contractlist.content)) {
                                intent.putExtra("content", contractlist.content);
                            }
                            startActivity(intent);
                        }
                    }
                } else {
                    // Users who are not channel users skip every contract check and always get the
                    // read-only agreement view.
                    Intent intent = new Intent(mContext, MyAgreementActivity.class);
                    if (!TextUtils.isEmpty(contractlist.content)) {
                        intent.putExtra("content", contractlist.content);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    //加载奖励情况
    public void initwebView(List<String> yAxis, List<String> xAxis) {
        // Reconfigures the chart WebView and reloads the bundled index.html with new data; it is
        // called on each detail response, so the settings are reapplied each time.
        webview_reward.getSettings().setJavaScriptEnabled(true);//设置JavaScript
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview_reward.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//设置支持https
        }
        //允许dom存储api，如果不设置H5的清单缓存将失效。
        webview_reward.getSettings().setDomStorageEnabled(true);
        webview_reward.getSettings().setLoadWithOverviewMode(true);//加载进来的页面自适应手机屏幕的大小
        webview_reward.getSettings().setSupportZoom(true);
        webview_reward.getSettings().setBuiltInZoomControls(false); //点击屏幕放大按钮是否同时显示缩小按钮
        webview_reward.getSettings().setDefaultTextEncodingName("utf-8"); //设置字符编码
        // With caching off, each load rebuilds the chart from the current query string rather than
        // reusing an earlier render.
        webview_reward.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview_reward.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置WebView适应手机屏
        webview_reward.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //支持使用javascript打开新的窗口
        webview_reward.getSettings().setLoadsImagesAutomatically(true);
        // The data travels as the List.toString forms in the query, e.g. months ["1","2"] become
        // yAxis=[1, 2]. yAxis carries the month labels and xAxis the formatted amounts, so the
        // page must parse that bracketed, comma-space text.
        webview_reward.loadUrl("file:///android_asset/index.html?yAxis=" + yAxis.toString() + "&xAxis=" + xAxis.toString()); //加载网页
        // The client is set after loadUrl is called; the page-finished and error callbacks do
        // nothing.
        webview_reward.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On a certificate error the load is cancelled rather than continued.
                handler.cancel();
            }
        });
    }

    /**
     * Sets the default year to the current one, adjusts section visibility by role, then makes the
     * first calls to both requests.
     */
    @Override
    protected void initData() {
        // This happens before either request, so requestYear is never empty when they run.
        requestYear = DateUtils.getStringByFormat(new Date(), "yyyy");
        TextView tv_chart_year = (TextView) findViewById(R.id.tv_chart_year);
        tv_chart_year.setText(requestYear + "年");
        TextView tv_year = (TextView) findViewById(R.id.tv_year);
        tv_year.setText(requestYear + "年总计");
        // Business users see the iv_zkqy image and lose the contact, agent, ratio, agreement and
        // partner sections.
        if (TaxaSystemApplication.getUserInfo().isBusiness()) {
            iv_zkqy.setVisibility(View.VISIBLE);
            ll_contact.setVisibility(View.GONE);
            ll_agent.setVisibility(View.GONE);
            ll_fsbl.setVisibility(View.GONE);
            ll_agreement.setVisibility(View.GONE);
            ll_partner_jl.setVisibility(View.GONE);
            ll_partner_total_jl.setVisibility(View.GONE);
        }
        // These role checks are separate ifs, so when several match, a later block overrides the
        // visibility set by an earlier one; when none match, the layout's defaults stay.
        if (TaxaSystemApplication.getUserInfo().isChannel()) {
            iv_zkqy.setVisibility(View.GONE);
            ll_contact.setVisibility(View.VISIBLE);
            ll_agent.setVisibility(View.GONE);
            ll_fsbl.setVisibility(View.GONE);
            ll_agreement.setVisibility(View.VISIBLE);
            ll_partner_jl.setVisibility(View.GONE);
            ll_partner_total_jl.setVisibility(View.GONE);
        }
        // Partner users see every section, but lose the cumulative reward block ll_ljjl and the
        // total row ll_total_jle; only this role touches those two views.
        if (TaxaSystemApplication.getUserInfo().isPartner()) {
            iv_zkqy.setVisibility(View.GONE);
            ll_contact.setVisibility(View.VISIBLE);
            ll_agent.setVisibility(View.VISIBLE);
            ll_fsbl.setVisibility(View.VISIBLE);
            ll_agreement.setVisibility(View.VISIBLE);
            ll_partner_jl.setVisibility(View.VISIBLE);
            ll_ljjl.setVisibility(View.GONE);
            ll_partner_total_jl.setVisibility(View.VISIBLE);
            ll_total_jle.setVisibility(View.GONE);
        }
        // Both requests run together without waiting for each other, and either callback may
        // finish first.
        requestBusinessDetail();
        requestJsKpJl();
    }

    //获取单个商业的具体详情
    public void requestBusinessDetail() {
        // Loading is shown per request and hidden in that request's own success or failure
        // callback.
        showLoading();
        // Posts the userId and year and fills the profile fields, the agreement grid and the chart
        // from one BusinessDetailBean.
        new HttpRequestUtils(mContext).url("tax_sys/user/details/").params("userId", businessId).params("year", requestYear).postReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                hideLoading();
                // When parsing yields null, nothing on screen is updated, but the loading
                // indicator is still hidden above.
                BusinessDetailBean businessDetailBean = JsonUtils.getObject(result, BusinessDetailBean.class);
                if (businessDetailBean != null) {
                    if (!TextUtils.isEmpty(businessDetailBean.insertDate)) {
                        // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" value; when
                        // insertDate is empty, the old text is left unchanged.
                        String insertDate = DateUtils.getStringByFormat(businessDetailBean.insertDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        tv_settled_in_time.setText(insertDate + "入驻");
                    }
                    //入驻地区
                    tv_settled_in_area.setText(StringUtils.checkString(businessDetailBean.platform));
                    //联系人
                    tv_contact_person.setText(StringUtils.checkString(businessDetailBean.contactsName));
                    //联系人电话
                    tv_contact.setText(StringUtils.checkString(businessDetailBean.contactsNumber));
                    //代理商
                    tv_agent_name.setText(StringUtils.checkString(businessDetailBean.name));
                    //合作电话
                    tv_agent_contact.setText(StringUtils.checkString(businessDetailBean.mobileNumber));
                    //增值税比例
                    tv_zzs_percent.setText(StringUtils.checkString(AmountUtil.changeS2P(businessDetailBean.companyTax), "0%"));
                    //所得税比例
                    tv_sds_percent.setText(StringUtils.checkString(AmountUtil.changeS2P(businessDetailBean.incomeTax), "0%"));
                    //累计缴税
                    if (!TextUtils.isEmpty(businessDetailBean.payTaxes)) {
                        // The amount fields are only overwritten when the value is non-empty, so
                        // an empty field keeps whatever an earlier year showed.
                        tv_ljjs.setText(AmountUtil.changeF2Y(mContext, businessDetailBean.payTaxes));
                    }
                    //累计开票
                    if (!TextUtils.isEmpty(businessDetailBean.invoice)) {
                        tv_ljkp.setText(AmountUtil.changeF2Y(mContext, businessDetailBean.invoice));
                    }
                    //累计奖励
                    if (!TextUtils.isEmpty(businessDetailBean.reward)) {
                        // The same reward value fills both the cumulative and the enterprise
                        // reward views.
                        tv_ljjl.setText(AmountUtil.changeF2Y(mContext, businessDetailBean.reward));
                        //企业奖励
                        tv_qyjl.setText(AmountUtil.changeF2Y(mContext, businessDetailBean.reward));
                    }
                    //个人奖励
                    if (!TextUtils.isEmpty(businessDetailBean.ownReward)) {
                        tv_grjl.setText(AmountUtil.changeF2Y(mContext, businessDetailBean.ownReward));
                    }
                    //数据更新日期
                    if (!TextUtils.isEmpty(businessDetailBean.endDate)) {
                        // Unlike the amounts, the update label is always rewritten, falling back
                        // to "暂无数据" when endDate is empty.
                        tv_update_date.setText(businessDetailBean.endDate + " 更新数据");
                    }else{
                        tv_update_date.setText("暂无数据");
                    }
                    //电子协议
                    contractlists.clear();
                    // The grid list is cleared first, so a response with a null or empty
                    // contractList empties the grid.
                    if (businessDetailBean.contractList != null && !businessDetailBean.contractList.isEmpty()) {
                        contractlists.addAll(businessDetailBean.contractList);
                    }
                    // Notifying after the clear, even when nothing was added, keeps the grid in
                    // step with the now-empty list.
                    agreementAdapter.notifyDataSetChanged();
                    //奖励情况
                    if (businessDetailBean.rewardList != null && !businessDetailBean.rewardList.isEmpty()) {
                        // Builds two parallel lists from rewardList, entry by entry, so index i of
                        // each describes the same month.
                        List<String> yAxis = new ArrayList<>();
                        List<String> xAxis = new ArrayList<>();
                        for (int i = 0; i < businessDetailBean.rewardList.size(); i++) {
                            yAxis.add(businessDetailBean.rewardList.get(i).month);
                            // A missing reward is formatted as "0" so every month keeps its place
                            // on the chart.
                            xAxis.add(AmountUtil.changeF2Y(mContext, StringUtils.checkString(businessDetailBean.rewardList.get(i).reward, "0")));
                        }
                        // The WebView is reloaded with the new arrays; the else branch below sends
                        // empty arrays so the chart is also replaced.
                        initwebView(yAxis, xAxis);
                    } else {
                        // A year with no monthly rewards shows an empty chart, not the last one.
                        initwebView(new ArrayList<String>(), new ArrayList<String>());
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the message is shown, and every view keeps its data from the last
                // successful response.
                hideLoading();
                ShowUtil.showToast(mContext, message);
            }
        }, true);
    }

    //获取缴税开票奖励数据
    public void requestJsKpJl() {
        // Posts the userId and year, and fills the breakdown list and the five total fields from
        // an array of BusinessJsKpJlBean rows.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/rewardBroken/").params("userId", businessId).params("year", requestYear).postReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                hideLoading();
                // The totals below are summed in long from the raw string fields before any
                // formatting.
                List<BusinessJsKpJlBean> array = JsonUtils.getArray(result, BusinessJsKpJlBean.class);
                // The list is cleared before parsing is checked, so a null or empty array leaves
                // the list empty and every total at 0.
                list.clear();
                long total_jsl = 0L;
                long total_kpl = 0L;
                long total_jlq = 0L;
                long total_jlg = 0L;
                // Empty fields are skipped and add nothing. For example, rows with payTaxes "100"
                // and "" give total_jsl 100.
                if (array != null && !array.isEmpty()) {
                    for (int i = 0; i < array.size(); i++) {
                        if (!TextUtils.isEmpty(array.get(i).payTaxes)) {
                            // Long.parseLong needs each non-empty field to be a plain integer
                            // string.
                            total_jsl += Long.parseLong(array.get(i).payTaxes);
                        }
                        if (!TextUtils.isEmpty(array.get(i).invoice)) {
                            total_kpl += Long.parseLong(array.get(i).invoice);
                        }
                        if (!TextUtils.isEmpty(array.get(i).reward)) {
                            total_jlq += Long.parseLong(array.get(i).reward);
                        }
                        if (!TextUtils.isEmpty(array.get(i).ownReward)) {
                            total_jlg += Long.parseLong(array.get(i).ownReward);
                        }
                    }
                    // The parsed rows are added as they are; only the totals are computed here.
                    list.addAll(array);
                }
                // The totals are always written, including zeros, so switching to an empty year
                // resets them.
                tv_total_jse.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_jsl)));
                tv_total_kpe.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_kpl)));
                tv_total_jle.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_jlq)));
                // The enterprise total shows the same sum, total_jlq, as the cumulative reward
                // total above it.
                tv_total_qyjle.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_jlq)));
                tv_total_personla_reward.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_jlg)));
                // Refreshes the list adapter after list was cleared and refilled above.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                hideLoading();
                ShowUtil.showToast(mContext, message);
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the upload screen, leaves the
        // page unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // After a successful upload, both requests rerun for the year currently selected.
            case UPLOADREQUESTCODE:
                //返回刷新页面
                requestBusinessDetail();
                requestJsKpJl();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        // Layout that TitleBarActivity inflates; initView looks up each of its view ids.
        return R.layout.activity_business_detail;
    }
}
