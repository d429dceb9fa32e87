/*
 * Shows a channel partner's statistics for one selected year. It makes three independent GET
 * requests: all-time totals with no year parameter, monthly chart points drawn by a local HTML
 * page in a WebView, and a month-by-month table whose rows are summed into yearly totals.
 * requestYear is the shared state that the chart and table requests read. initData sets it to the
 * current year, and the year picker overwrites it and reissues all three requests. Both back paths
 * set RESULT_OK before the screen closes.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.net.http.SslError;
import android.os.Build;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.ChannelDataStatisticsAllStatisticsBean;
import com.cyrevex.www.raltadex.bean.ChannelDataStatisticsBottomBean;
import com.cyrevex.www.raltadex.bean.ChartDataBean;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.ChannelDataStatisticsBottomAdapter;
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

/*
* 渠道商数据统计页
* */
public class ChannelDataStatisticsActivity extends TitleBarActivity {
    private RecyclerView rv_list;
    /**
     * Backing rows for the monthly table; requestJsKpJl clears and refills it in place before
     * notifying the adapter.
     */
    private List<ChannelDataStatisticsBottomBean> list = new ArrayList<>();
    private ChannelDataStatisticsBottomAdapter adapter;

    private WebView webview_reward;
    /**
     * Four-digit year string; must be set before requestChart or requestJsKpJl, which send it as
     * the "year" parameter.
     */
    private String requestYear = "";
    private LinearLayout ll_chart_choose_year;
    private TextView tv_ljjs;
    private TextView tv_ljkp;
    private TextView tv_ljjl;
    private TextView tv_update_date;
    private TextView tv_total_jse;
    private TextView tv_total_kpe;
    private TextView tv_total_jle;

    //设置年份选择范围
    Calendar startYear = Calendar.getInstance();
    /**
     * Keeps the instant the activity was created, so the picker cannot go past the current year;
     * startYear is moved to its fixed lower bound in initView.
     */
    Calendar endYear = Calendar.getInstance();

    @Override
    protected void initView() {
        startYear.set(2018, Calendar.JANUARY, 1);

        mTabTitleBar.setCenterText("数据统计");
        webview_reward = (WebView) findViewById(R.id.webview_reward);
        webview_reward.setFocusable(false);
        webview_reward.setFocusableInTouchMode(false);
        webview_reward.clearFocus();
        ll_chart_choose_year = (LinearLayout) findViewById(R.id.ll_chart_choose_year);
        tv_ljjs = (TextView) findViewById(R.id.tv_ljjs);
        SetFontsUtil.setFonts(mContext, tv_ljjs);
        tv_ljkp = (TextView) findViewById(R.id.tv_ljkp);
        SetFontsUtil.setFonts(mContext, tv_ljkp);
        tv_ljjl = (TextView) findViewById(R.id.tv_ljjl);
        SetFontsUtil.setFonts(mContext, tv_ljjl);
        tv_update_date = (TextView) findViewById(R.id.tv_update_date);
        tv_total_jse = (TextView) findViewById(R.id.tv_total_jse);
        SetFontsUtil.setFonts(mContext, tv_total_jse);
        tv_total_kpe = (TextView) findViewById(R.id.tv_total_kpe);
        SetFontsUtil.setFonts(mContext, tv_total_kpe);
        tv_total_jle = (TextView) findViewById(R.id.tv_total_jle);
        SetFontsUtil.setFonts(mContext, tv_total_jle);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setFocusableInTouchMode(false);
        rv_list.setFocusable(false);
        rv_list.clearFocus();
        rv_list.setNestedScrollingEnabled(false);
        adapter = new ChannelDataStatisticsBottomAdapter(mContext, list);
        rv_list.setAdapter(adapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_channel_data_statistics;
    }

    /**
     * Each call reapplies all settings, reloads the page and installs a new WebViewClient, so it
     * is safe to call once per chart response. ArrayList.toString produces bracketed,
     * comma-separated text; for example ["1","2"] yields yAxis=[1, 2] in the query, which the page
     * reads as its axis data.
     */
    public void initwebView(List<String> yAxis, List<String> xAxis) {
        //设置支持js
        webview_reward.getSettings().setJavaScriptEnabled(true);//设置webview是否支持js
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview_reward.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置是否支持存储数据
        webview_reward.getSettings().setDomStorageEnabled(true);


        //缩放至屏幕大小
        webview_reward.getSettings().setLoadWithOverviewMode(true);


        //是否支持缩放
        webview_reward.getSettings().setSupportZoom(true);
        // 是否显示缩放按钮，默认false
        webview_reward.getSettings().setBuiltInZoomControls(false);


        //设置默认UTF-8的webview编码
        webview_reward.getSettings().setDefaultTextEncodingName("utf-8");


        //设置缓存模式
        webview_reward.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);                                                       //本地不使用缓存，在线也不使用缓存


        //允许js自动打开新窗口
        webview_reward.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //support自动加载图片
        webview_reward.getSettings().setLoadsImagesAutomatically(true);

        //单列布局
        webview_reward.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 加载本地assets中的图表页面，坐标数据通过url参数传入
        webview_reward.loadUrl("file:///android_asset/index.html?yAxis=" + yAxis.toString() + "&xAxis=" + xAxis.toString());

        // Set after loadUrl, but loading starts asynchronously, so this client still receives the
        // callbacks for that load.
        webview_reward.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {


            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate error instead of proceeding.
                sslErrorHandler.cancel();
            }
        });
    }

    @Override
    protected void setListener() {
        // Routes through onBackPressed so the title-bar back button also sets RESULT_OK.
        mTabTitleBar.setLeftClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_chart_choose_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // Only the year column is shown by setType, so the picked date is reduced
                        // to its year. Both year labels are updated before the three requests are
                        // reissued with the new value.
                        requestYear = DateUtils.getStringByFormat(date, "yyyy");
                        ((TextView) findViewById(R.id.tv_chart_year)).setText(requestYear + "年");
                        ((TextView) findViewById(R.id.tv_year)).setText(requestYear + "年总计");
                        requestAllDataStatistics();
                        requestChart();
                        requestJsKpJl();
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{true, false, false, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setSubmitColor(mContext.getResources().getColor(R.color.one7a4d5))
                        .setCancelColor(mContext.getResources().getColor(R.color.six66f83))
                        .setRangDate(startYear, endYear)
                        .isCenterLabel(false)
                        .build();

                pvTime.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to the current year so the first screen shows this year's chart and table.
        requestYear = DateUtils.getStringByFormat(new Date(), "yyyy");
        ((TextView) findViewById(R.id.tv_chart_year)).setText(requestYear + "年");
        ((TextView) findViewById(R.id.tv_year)).setText(requestYear + "年总计");
        // The three requests run concurrently and each shows and hides the loading indicator on
        // its own; their completion order is not fixed.
        requestAllDataStatistics();
        requestChart();
        requestJsKpJl();
    }

    //请求统计总金额
    public void requestAllDataStatistics() {
        showLoading();
        // Sends no year, so these totals stay the same when a different year is picked.
        new HttpRequestUtils(mContext).url("tax_sys/incentive/allStatistics/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String result, String msg) {
                hideLoading();

                ChannelDataStatisticsAllStatisticsBean bean = JsonUtils.getObject(result, ChannelDataStatisticsAllStatisticsBean.class);
                if (bean != null) {
                    // Each field is written only when present, so an empty value leaves the view's
                    // previous or layout text in place.
                    if (!TextUtils.isEmpty(bean.allTaxAmount))
                        tv_ljjs.setText(AmountUtil.changeF2Y(mContext, bean.allTaxAmount));
                    if (!TextUtils.isEmpty(bean.allAmountInvoice))
                        tv_ljkp.setText(AmountUtil.changeF2Y(mContext, bean.allAmountInvoice));
                    if (!TextUtils.isEmpty(bean.allReward))
                        tv_ljjl.setText(AmountUtil.changeF2Y(mContext, bean.allReward));
                    if (!TextUtils.isEmpty(bean.updateTime))
                        tv_update_date.setText(DateUtils.getStringByFormat(bean.updateTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "更新数据");
                    else tv_update_date.setText("暂无数据");
                }
            }

            @Override
            public void onFailure(String result, String msg) {
                hideLoading();
                ShowUtil.showToast(mContext, msg);
            }
        }, true);
    }

    //请求图表
    public void requestChart() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/incentive/monthChart/")
                .params("year", requestYear)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();

                        // Each element supplies a month label and a reward amount that become one
                        // chart point.
                        List<ChartDataBean> datas = JsonUtils.getArray(result, ChartDataBean.class);
                        // A null or empty response shows an empty chart, not the last year's.
                        if (datas != null && !datas.isEmpty()) {
                            List<String> xdatas = new ArrayList<>();
                            List<String> ydatas = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                xdatas.add(datas.get(i).month);
                                // A missing reward is passed through StringUtils.checkString with
                                // "0" before AmountUtil.changeF2Y formats it.
                                ydatas.add(AmountUtil.changeF2Y(mContext, StringUtils.checkString(datas.get(i).reward, "0")));
                            }

                            initwebView(xdatas, ydatas);
                        } else {
                            initwebView(new ArrayList<String>(), new ArrayList<String>());
                        }
                    }

                    @Override
                    public void onFailure(String result, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);
    }

    //请求计税额、开票额、奖励额
    public void requestJsKpJl() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/incentive/monthStatistics/")
                .params("year", requestYear)
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();

                        // Totals are summed as long from the raw strings before
                        // AmountUtil.changeF2Y formats them.
                        List<ChannelDataStatisticsBottomBean> datas = JsonUtils.getArray(result, ChannelDataStatisticsBottomBean.class);
                        long total_jse = 0;
                        long total_kpe = 0;
                        long total_jle = 0;
                        // Cleared before parsing, so a null or empty response empties the table
                        // and the totals show the formatted value of 0.
                        list.clear();
                        if (datas != null && !datas.isEmpty()) {
                            for (int i = 0; i < datas.size(); i++) {
                                // Empty amounts are skipped. For taxAmount values "100", "250" and
                                // "", total_jse becomes 350. A non-numeric value makes
                                // Long.parseLong throw NumberFormatException inside this callback.
                                if (!TextUtils.isEmpty(datas.get(i).taxAmount))
                                    total_jse += Long.parseLong(datas.get(i).taxAmount);
                                if (!TextUtils.isEmpty(datas.get(i).amountInvoice))
                                    total_kpe += Long.parseLong(datas.get(i).amountInvoice);
                                if (!TextUtils.isEmpty(datas.get(i).reward))
                                    total_jle += Long.parseLong(datas.get(i).reward);
                            }

                            // Rows are added only after every amount has been parsed.
                            list.addAll(datas);
                        }
                        tv_total_jse.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_jse)));
                        tv_total_kpe.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_kpe)));
                        tv_total_jle.setText(AmountUtil.changeF2Y(mContext, String.valueOf(total_jle)));

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(String result, String msg) {
                        hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller receives RESULT_OK
        // on every back exit.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
