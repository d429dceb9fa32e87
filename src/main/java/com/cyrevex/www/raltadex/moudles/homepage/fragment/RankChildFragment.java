/*
 * Shows one ranking list plus the current user's own figures, loaded page by page from the
 * personalRanking endpoint. newInstance stores the two status values in the arguments, onCreate
 * reads them back, and initView binds the views and an adapter that shares the list field.
 * initData posts pageIndex, pageSize, rank_status and rank_child_status; on success page 1
 * replaces the list, later pages append to it, and the adapter is told to redraw. refresh and load
 * only set pageIndex before calling initData, so the parent drives paging, and a failed request
 * rolls pageIndex back one step so the next load asks for the same page again.
 */
package com.cyrevex.www.raltadex.moudles.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.RankListBean;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.RankAdapter;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class RankChildFragment extends BaseFragment {

    private TextView tv_rank_name;
    private RecyclerView rv_rank;
    private RankAdapter rankAdapter;
    /**
     * The same instance is handed to RankAdapter in initView and is later only cleared or appended
     * to in initData before notifyDataSetChanged, never reassigned.
     */
    private List<RankListBean.DataBean> list = new ArrayList<>();
    //1,纳税额排名
    //2,开票额排名
    //3,企业数排名
    private int rank_child_status;
    /**
     * Passed down from RankFragment and sent as rankStatus in every request; this class does not
     * interpret it.
     */
    private int rank_status;
    private TextView tv_my_disorder;
    private ImageView iv_my_disorder;
    private TextView tv_my_fzqy_num;
    private TextView tv_my_nse;
    private TextView tv_my_kpe;

    /**
     * Page number for the next request: starts at 1, is reset by refresh, advanced by load and
     * stepped back on failure, but never below 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Both values go into the argument Bundle rather than plain fields, so they survive the system
     * recreating the fragment through its no-argument constructor.
     */
    public static RankChildFragment newInstance(int rank_status, int rank_child_status) {
        Bundle bundle = new Bundle();
        bundle.putInt("rank_child_status", rank_child_status);
        bundle.putInt("rank_status", rank_status);
        RankChildFragment fragment = new RankChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was built without newInstance; both statuses
        // then stay 0, which initView shows under the enterprise-count title because 0 is neither
        // 1 nor 2.
        Bundle arguments = getArguments();
        if (arguments != null) {
            rank_child_status = arguments.getInt("rank_child_status");
            rank_status = arguments.getInt("rank_status");
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_child_rank;
    }

    @Override
    protected void initView(View view) {
        tv_rank_name = (TextView) view.findViewById(R.id.tv_rank_name);
        // Any value other than 1 or 2 falls to the last title, for example 3 or an unset 0.
        if(rank_child_status == 1){
            tv_rank_name.setText("纳税额排名");
        }else if(rank_child_status == 2){
            tv_rank_name.setText("开票额排名");
        }else{
            tv_rank_name.setText("企业数排名");
        }

        tv_my_disorder = (TextView) view.findViewById(R.id.tv_my_disorder);
        tv_my_fzqy_num = (TextView) view.findViewById(R.id.tv_my_fzqy_num);
        SetFontsUtil.setFonts(mContext,tv_my_fzqy_num);
        tv_my_nse = (TextView) view.findViewById(R.id.tv_my_nse);
        SetFontsUtil.setFonts(mContext,tv_my_nse);
        tv_my_kpe = (TextView) view.findViewById(R.id.tv_my_kpe);
        SetFontsUtil.setFonts(mContext,tv_my_kpe);
        iv_my_disorder = (ImageView) view.findViewById(R.id.iv_my_disorder);

        rv_rank = (RecyclerView) view.findViewById(R.id.rv_rank);
        // Focus is disabled and nested scrolling turned off, so an enclosing scroller drives
        // scrolling and the list does not take focus when rows arrive.
        rv_rank.setFocusableInTouchMode(false);
        rv_rank.setFocusable(false);
        rv_rank.setNestedScrollingEnabled(false);
        rv_rank.clearFocus();

        rankAdapter = new RankAdapter(mContext, list,rank_child_status);
        rv_rank.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        // The loading indicator is hidden in both callbacks, so each request has to end in
        // onSuccess or onFailure to clear it.
        showLoading();

        new HttpRequestUtils(mContext)
                .url("tax_sys/incentive/personalRanking/")
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .params("rankStatus",rank_status)
                .params("rankType",rank_child_status)
                .postReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        hideLoading();
                        RankListBean rankListBean = JsonUtils.getObject(data, RankListBean.class);
                        if (rankListBean != null){
                            // Only the first page clears old rows; for example, after load moves
                            // pageIndex to 2, the next 20 rows are appended after the first 20.
                            if (pageIndex == 1){
                                list.clear();
                            }
                            // A myRanking of 1, 2 or 3 shows a medal image in place of the text,
                            // any other non-empty value is written as text with the image hidden,
                            // and an empty value leaves both views as they were.
                            if (!TextUtils.isEmpty(rankListBean.myRanking)){
                                if ("1".equals(rankListBean.myRanking)){
                                    iv_my_disorder.setVisibility(View.VISIBLE);
                                    tv_my_disorder.setVisibility(View.GONE);
                                    iv_my_disorder.setImageResource(R.drawable.icon_golden);
                                }else if ("2".equals(rankListBean.myRanking)){
                                    iv_my_disorder.setVisibility(View.VISIBLE);
                                    tv_my_disorder.setVisibility(View.GONE);
                                    iv_my_disorder.setImageResource(R.drawable.icon_silver);
                                }else if ("3".equals(rankListBean.myRanking)){
                                    iv_my_disorder.setVisibility(View.VISIBLE);
                                    tv_my_disorder.setVisibility(View.GONE);
                                    iv_my_disorder.setImageResource(R.drawable.icon_copper);
                                }else {
                                    iv_my_disorder.setVisibility(View.GONE);
                                    tv_my_disorder.setVisibility(View.VISIBLE);
                                    tv_my_disorder.setText(rankListBean.myRanking);
                                }
                            }
                            // The column matching the current ranking type is drawn in fourcbecc
                            // and the other two in fourafourafoura; any other type leaves the
                            // colors unchanged.
                            if(rank_child_status == 1){
                                tv_my_nse.setTextColor(ContextCompat.getColor(mContext,R.color.fourcbecc));
                                tv_my_kpe.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
                                tv_my_fzqy_num.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
                            }else if(rank_child_status == 2){
                                tv_my_nse.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
                                tv_my_kpe.setTextColor(ContextCompat.getColor(mContext,R.color.fourcbecc));
                                tv_my_fzqy_num.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
                            }else if(rank_child_status == 3){
                                tv_my_nse.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
                                tv_my_kpe.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
                                tv_my_fzqy_num.setTextColor(ContextCompat.getColor(mContext,R.color.fourcbecc));
                            }
                            // The enterprise count is set on every success, with "0" passed to
                            // checkString as the second argument. The two amounts are replaced
                            // only when the response has a non-empty value, so an empty amount
                            // keeps the previous text.
                            tv_my_fzqy_num.setText(StringUtils.checkString(rankListBean.myEnterpriseNo,"0"));
                            if (!TextUtils.isEmpty(rankListBean.myTaxAmount)){
                                tv_my_nse.setText(AmountUtil.changeF2Y(mContext,rankListBean.myTaxAmount));
                            }

                            if (!TextUtils.isEmpty(rankListBean.myAmountInvoice)){
                                tv_my_kpe.setText(AmountUtil.changeF2Y(mContext,rankListBean.myAmountInvoice));
                            }
                            // A null or empty page adds nothing, but notifyDataSetChanged still
                            // runs, so an empty page 1 leaves an empty list on screen.
                            List<RankListBean.DataBean> pageRanks = rankListBean.list;
                            if(pageRanks != null && !pageRanks.isEmpty()){
                                list.addAll(pageRanks);
                            }
                            rankAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        hideLoading();
                        // Undoes the increment made by load so the next load retries the same
                        // page; page 1 is never decremented.
                        if (pageIndex > 1) pageIndex = pageIndex - 1;
                        ShowUtil.showToast(mContext,errMsg);
                    }
                },true);
    }

    @Override
    protected void setListener() {
    }


    /**
     * Restarts from the first page, which the success path treats as a replacement of all rows.
     */
    public void refresh(){
        pageIndex = 1;
        initData();
    }

    /**
     * Advances before requesting; onFailure reverts this step if the request fails.
     */
    public void load() {
        pageIndex = pageIndex + 1;
        initData();
    }
}
