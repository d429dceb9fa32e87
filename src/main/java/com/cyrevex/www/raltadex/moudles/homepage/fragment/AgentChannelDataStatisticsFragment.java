/*
 * Shows statistics for an agent and channel: overall totals, a monthly reward chart drawn by a
 * local HTML page in a WebView, and a month-by-month table with yearly sums. Three separate GET
 * requests fill these parts. requestAllDataStatistics sends only the ids, while requestChart and
 * requestJsKpJl also send requestYear. initData sets the year to the current one and fires all
 * three. Picking a year, or switching agent or channel, fires all three again with the shared
 * fields updated. Each request shows and hides the loading indicator on its own, and nothing
 * orders their callbacks.
 */
package com.cyrevex.www.raltadex.moudles.homepage.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.ChannelDataStatisticsAllStatisticsBean;
import com.cyrevex.www.raltadex.bean.ChannelDataStatisticsBottomBean;
import com.cyrevex.www.raltadex.bean.ChartDataBean;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.AgentChannelDataStatisticsBottomAdapter;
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

/**
 * 数据统计
 */
public class AgentChannelDataStatisticsFragment extends BaseFragment {


    private String agentId = "";//代理商id
    private String channelId = "";//渠道id
    /**
     * tv_ljjs, tv_ljkp, tv_qyjl and tv_grjl show the overall values from allStatistics. The
     * tv_total_ views show sums computed on the device from monthStatistics, and tv_update_date
     * shows the month of the last update.
     */
    private TextView tv_ljjs, tv_ljkp, tv_qyjl, tv_grjl, tv_total_jse, tv_total_kpe, tv_total_qyjl,
            tv_total_grjl, tv_update_date;


    /**
     * The chart WebView is reloaded by initwebView each time requestChart succeeds.
     */
    private WebView webview_reward;
    private LinearLayout ll_chart_choose_year;
    private TextView tv_chart_year;
    private TextView tv_year;


    private RecyclerView rv_list;
    /**
     * These rows back rv_list; requestJsKpJl clears and refills them in place.
     */
    private List<ChannelDataStatisticsBottomBean> list = new ArrayList<>();
    private AgentChannelDataStatisticsBottomAdapter adapter;

    /**
     * This holds a four-digit year formatted with "yyyy". It is set by initData or the year picker
     * and sent as the year parameter by the chart and monthly requests.
     */
    private String requestYear = "";//请求年份

    /**
     * initView moves startYear to the lower bound of the picker. endYear keeps the moment the
     * fragment was constructed, so no year after the current one can be chosen.
     */
    Calendar startYear = Calendar.getInstance();
    Calendar endYear = Calendar.getInstance();


    @Override
    public int getLayoutID() {
        return R.layout.fragment_agent_channel_data_statistics;
    }


    public static AgentChannelDataStatisticsFragment newInstance(String agentId, String channelId) {
        Bundle arguments = new Bundle();
        arguments.putString("agentId", agentId);
        arguments.putString("channelId", channelId);
        AgentChannelDataStatisticsFragment fragment = new AgentChannelDataStatisticsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            agentId = bundle.getString("agentId");
            channelId = bundle.getString("channelId");
        }
    }

    @Override
    protected void initView(View rootView) {
        // This sets the earliest year the picker in setListener will offer.
        startYear.set(2018, Calendar.JANUARY, 1);

        webview_reward = (WebView) rootView.findViewById(R.id.webview_reward);
        webview_reward.setFocusable(false);
        webview_reward.setFocusableInTouchMode(false);
        webview_reward.clearFocus();
        ll_chart_choose_year = (LinearLayout) rootView.findViewById(R.id.ll_chart_choose_year);
        tv_ljjs = (TextView) rootView.findViewById(R.id.tv_ljjs);
        //设置字体
        SetFontsUtil.setFonts(mContext, tv_ljjs);
        tv_ljkp = (TextView) rootView.findViewById(R.id.tv_ljkp);
        SetFontsUtil.setFonts(mContext, tv_ljkp);
        tv_qyjl = (TextView) rootView.findViewById(R.id.tv_qyjl);
        SetFontsUtil.setFonts(mContext, tv_qyjl);
        tv_grjl = (TextView) rootView.findViewById(R.id.tv_grjl);
        SetFontsUtil.setFonts(mContext, tv_grjl);
        tv_update_date = (TextView) rootView.findViewById(R.id.tv_update_date);

        tv_total_jse = (TextView) rootView.findViewById(R.id.tv_total_jse);
        SetFontsUtil.setFonts(mContext, tv_total_jse);
        tv_total_kpe = (TextView) rootView.findViewById(R.id.tv_total_kpe);
        SetFontsUtil.setFonts(mContext, tv_total_kpe);
        tv_total_qyjl = (TextView) rootView.findViewById(R.id.tv_total_qyjl);
        SetFontsUtil.setFonts(mContext, tv_total_qyjl);
        tv_total_grjl = (TextView) rootView.findViewById(R.id.tv_total_grjl);
        SetFontsUtil.setFonts(mContext, tv_total_grjl);
        // As in the chart view above, focus and nested scrolling are off so the table moves with
        // its container.
        rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);
        rv_list.setFocusableInTouchMode(false);
        rv_list.setFocusable(false);
        rv_list.clearFocus();
        rv_list.setNestedScrollingEnabled(false);
        adapter = new AgentChannelDataStatisticsBottomAdapter(mContext, list);
        rv_list.setAdapter(adapter);

        tv_chart_year = (TextView) rootView.findViewById(R.id.tv_chart_year);
        tv_year = (TextView) rootView.findViewById(R.id.tv_year);
    }

    /**
     * 初始化图表 webview
     */
    public void initwebView(List<String> yAxis, List<String> xAxis) {
        // Every call reapplies all settings and loads the page again, so the chart is rebuilt from
        // scratch each time.
        WebSettings mWebSettings = webview_reward.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 打开https 与 http 混合模式
            webview_reward.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview_reward.getSettings().setDomStorageEnabled(true);
        webview_reward.getSettings().setLoadWithOverviewMode(true);

        webview_reward.getSettings().setSupportZoom(true);//可缩放性
        webview_reward.getSettings().setBuiltInZoomControls(false);
        mWebSettings.setDefaultTextEncodingName("utf-8");

        // LOAD_NO_CACHE makes each load read the page again rather than reuse a cached copy.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webview_reward.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview_reward.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview_reward.getSettings().setLoadsImagesAutomatically(true);

        //加载本地图表页面，数据通过url参数传入
        webview_reward.loadUrl("file:///android_asset/index.html" + "?yAxis=" + yAxis.toString() + "&xAxis=" + xAxis.toString());
        // Of the overridden callbacks, only the SSL one changes behaviour; the others defer to the
        // default or do nothing.
        webview_reward.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any load whose certificate check fails, instead of going on
                // with it.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }


        });
    }

    @Override
    protected void setListener() {
        ll_chart_choose_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 时间选择器
                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker shows only the year column, so only the year of the chosen
                        // date is kept.
                        requestYear = DateUtils.getStringByFormat(date, "yyyy");
                        tv_chart_year.setText(requestYear + "年");
                        tv_year.setText(requestYear + "年总计");
                        // All three requests run again, including the overall totals, which do not
                        // depend on the year.
                        requestAllDataStatistics();
                        requestChart();
                        requestJsKpJl();
                    }
                }).setType(new boolean[]{true, false, false, false, false, false})// 只显示年份
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setSubmitColor(mContext.getResources().getColor(R.color.one7a4d5))//确定按钮文字颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.six66f83))
                        .setRangDate(startYear, endYear)
                        .isCenterLabel(false)

                        .build()
                        .show();

            }
        });

    }

    @Override
    protected void initData() {
        // The first load always uses the current year.
        requestYear = DateUtils.getStringByFormat(new Date(), "yyyy");
        tv_chart_year.setText(requestYear + "年");
        tv_year.setText(requestYear + "年总计");
        requestAllDataStatistics();
        requestChart();
        requestJsKpJl();
    }


    /**
     * 数据统计总-代理商相关
     */
    public void requestAllDataStatistics() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/incentive/allStatistics/")
                .params("agentId", agentId)
                .params("channelId", channelId)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                        hideLoading();
                        ChannelDataStatisticsAllStatisticsBean data = JsonUtils.getObject(result, ChannelDataStatisticsAllStatisticsBean.class);
                        if (data != null) {
                            // Each value is replaced only when the server sends it non-empty;
                            // otherwise the view keeps its previous text.
                            if (!TextUtils.isEmpty(data.allTaxAmount)) {
                                tv_ljjs.setText(AmountUtil.changeF2Y(mContext, data.allTaxAmount));
                            }
                            if (!TextUtils.isEmpty(data.allAmountInvoice)) {
                                tv_ljkp.setText(AmountUtil.changeF2Y(mContext, data.allAmountInvoice));
                            }
                            if (!TextUtils.isEmpty(data.enterpriseReward)) {
                                tv_qyjl.setText(AmountUtil.changeF2Y(mContext, data.enterpriseReward));
                            }
                            if (!TextUtils.isEmpty(data.allReward)) {
                                tv_grjl.setText(AmountUtil.changeF2Y(mContext, data.allReward));
                            }
                            if (!TextUtils.isEmpty(data.updateTime)) {
                                // updateTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and
                                // shown as "yyyy.MM" followed by the update label.
                                tv_update_date.setText(DateUtils.getStringByFormat(data.updateTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "更新数据");
                            } else {
                                tv_update_date.setText("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 个人奖励图表数据
     */
    public void requestChart() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/incentive/monthChart/")
                .params("year", requestYear)
                .params("agentId", agentId)
                .params("channelId", channelId)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                        hideLoading();
                        List<ChartDataBean> data = JsonUtils.getArray(result, ChartDataBean.class);
                        // An empty or missing array shows an empty chart, not the previous one.
                        if (data != null && !data.isEmpty()) {
                            List<String> months = new ArrayList<>();
                            List<String> rewards = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                months.add(data.get(i).month);
                                // A missing reward is replaced with "0" before formatting, so
                                // every month adds exactly one entry and the two lists stay the
                                // same length.
                                rewards.add(AmountUtil.changeF2Y(mContext, StringUtils.checkString(data.get(i).reward, "0")));
                            }
                            // The months go in as the first argument, yAxis, and the formatted
                            // rewards as the second, xAxis.
                            initwebView(months, rewards);
                        } else {
                            initwebView(new ArrayList<String>(), new ArrayList<String>());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 按月统计列表数据，并计算合计
     */
    public void requestJsKpJl() {
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/incentive/monthStatistics/")
                .params("year", requestYear)
                .params("agentId", agentId)
                .params("channelId", channelId)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String message) {
                        hideLoading();
                        List<ChannelDataStatisticsBottomBean> data = JsonUtils.getArray(result, ChannelDataStatisticsBottomBean.class);
                        // The list is cleared before the data is checked, so an empty or missing
                        // array empties the table and all four totals show zero.
                        list.clear();
                        // Raw values are added up as long integers and formatted only once at the
                        // end. For example, taxAmount "100" and "250" give totalJse 350, which is
                        // then passed to AmountUtil.changeF2Y. Empty fields count as nothing.
                        long totalJse = 0;
                        long totalKpe = 0;
                        long totalQyjl = 0;
                        long totalGrjl = 0;
                        if (data != null && !data.isEmpty()) {
                            for (int i = 0; i < data.size(); i++) {
                                if (!TextUtils.isEmpty(data.get(i).taxAmount)) {
                                    totalJse = totalJse + Long.parseLong(data.get(i).taxAmount);
                                }
                                if (!TextUtils.isEmpty(data.get(i).amountInvoice)) {
                                    totalKpe = totalKpe + Long.parseLong(data.get(i).amountInvoice);
                                }
                                if (!TextUtils.isEmpty(data.get(i).enterpriseReward)) {
                                    totalQyjl = totalQyjl + Long.parseLong(data.get(i).enterpriseReward);
                                }
                                if (!TextUtils.isEmpty(data.get(i).reward)) {
                                    totalGrjl = totalGrjl + Long.parseLong(data.get(i).reward);
                                }
                            }
                            // The rows are added as received, including rows with empty fields
                            // that were skipped in the sums.
                            list.addAll(data);
                        }
                        tv_total_jse.setText(AmountUtil.changeF2Y(mContext, String.valueOf(totalJse)));
                        tv_total_kpe.setText(AmountUtil.changeF2Y(mContext, String.valueOf(totalKpe)));
                        tv_total_qyjl.setText(AmountUtil.changeF2Y(mContext, String.valueOf(totalQyjl)));
                        tv_total_grjl.setText(AmountUtil.changeF2Y(mContext, String.valueOf(totalGrjl)));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        ShowUtil.showToast(mContext, message);
                    }
                }, true);
    }

    /**
     * 切换代理商，刷新数据
     *
     * @param agentId
     */
    public void refreshAgent(String agentId) {
        this.agentId = agentId;
        // requestYear is left unchanged, so the chart and table reload for the year already
        // selected.
        requestAllDataStatistics();
        requestChart();
        requestJsKpJl();
    }

    /**
     * 切换渠道，刷新数据
     *
     * @param channelId
     */
    public void refreshChannel(String channelId) {
        this.channelId = channelId;
        // As in refreshAgent, the selected year is kept and only the channel changes.
        requestAllDataStatistics();
        requestChart();
        requestJsKpJl();
    }
}
