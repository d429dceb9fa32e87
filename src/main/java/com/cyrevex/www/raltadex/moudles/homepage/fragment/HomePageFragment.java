/*
 * Builds the home screen: a banner carousel, the withdrawable reward amount, yearly and last-month
 * statistics, the invited-business count, shortcut icons and ranking lists, all chosen by the
 * user's role. initView binds the views and sets up the pull-to-refresh layout, initData picks
 * which sections each role sees and fires the first requests, and setListener wires refresh,
 * load-more, tab switching and navigation. Each request method fetches one endpoint and writes its
 * result into the bound views, and onActivityResult re-runs two of them when a child screen
 * returns RESULT_OK. Role checks read TaxaSystemApplication.getUserInfo() afresh each time, and
 * the two RankFragment fields are shared between initData, the tab listeners and the refresh
 * listeners.
 */
package com.cyrevex.www.raltadex.moudles.homepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.BannerListBean;
import com.cyrevex.www.raltadex.bean.DataStatisticBean;
import com.cyrevex.www.raltadex.bean.UserCapitalInfoBean;
import com.cyrevex.www.raltadex.customizeview.CircleProgress;
import com.cyrevex.www.raltadex.moudles.PublicWebViewActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.AcceptInvitingBusinessListActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.AdvancePaymentWithdrawActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.BusinessDetailActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.ChannelBusinessListActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.ChannelDataStatisticsActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.PartnerBusinessListActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.PartnerDataStatisticsActivity;
import com.cyrevex.www.raltadex.moudles.homepage.activity.RewardWithdrawActivity;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * The request methods and listeners all write to the view fields below, so they rely on initView
 * having bound them first.
 */
public class HomePageFragment extends BaseFragment {

    /**
     * After a successful banner request exactly one of banner and banner_default is visible: the
     * carousel when the list has items, the placeholder image when it is null or empty.
     */
    private Banner banner;
    private ImageView banner_default;
    private ShadowLayout sl_accept_inviting_register;
    private TextView tv_accept_count;//受邀注册企业
    private TextView tv_withdraw_money;//可提现报酬
    private TextView tv_withdraw;//提现
    private ShadowLayout sl_data_statistic;
    private TextView tv_bndjl;
    private TextView tv_bndjs;
    private TextView tv_syjl;
    private TextView tv_syjs;
    /**
     * Both rings are fixed at 0.75 of a 1.0 maximum in initView; no request in this class changes
     * them.
     */
    private CircleProgress cp_year_progress;
    private CircleProgress cp_month_progress;
    private LinearLayout ll_check_more;

    /**
     * Made visible only for business users in initData; it holds the two icons ending in _zkqy.
     */
    private LinearLayout ll_zkqy_common_functions;
    private ImageView iv_company_detail_zkqy;
    private ImageView iv_reward_detail_zkqy;

    /**
     * Made visible for channel and partner users; which of its icons show, and with which
     * drawables, depends on the partner userType.
     */
    private LinearLayout ll_qd_hhr_common_functions;
    private ImageView iv_company_list;
    private ImageView iv_reward_detail;
    private ImageView iv_inviting_detail;
    private ImageView iv_advance_payment;


    /**
     * Pull-to-refresh re-runs the requests, and load-more pages the visible ranking list;
     * load-more is switched on in initView only for partners whose userType is neither "6" nor
     * "7".
     */
    private SmartRefreshLayout refresh;

    //排名
    private LinearLayout ll_rank;
    /**
     * Hidden in initData for partners who only get the personal ranking, leaving just that list in
     * fl_rank.
     */
    private ShadowLayout sl_rank;
    //团队
    private TextView tv_team_rank;
    //个人
    private TextView tv_personla_rank;
    //团队排行榜
    private RankFragment teamRankFragment;
    //个人排行榜
    private RankFragment personalRankFragment;


    /**
     * Must run after initView, because every listener here is set on a field that initView binds.
     */
    @Override
    protected void setListener() {
        // Pull-down re-fetches the banner, withdrawable amount and statistics for every role, then
        // repeats the role-dependent parts that initData set up.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestBanner();
                requestWithdrawMoney();
                requestDataStatistic();
                // The accept count is re-fetched on the same terms initData shows its box: for
                // channel users, and for partners other than userType "6".
                if (TaxaSystemApplication.getUserInfo().isChannel()) {
                    requestAcceptCount();
                }
                if (TaxaSystemApplication.getUserInfo().isPartner()) {
                    if (!"6".equals(TaxaSystemApplication.getUserInfo().userType)) {
                        requestAcceptCount();
                    }
                    // For userType "4" both lists may exist, but only the one whose isVisible() is
                    // true is reloaded, so the hidden tab keeps its old data until it is shown and
                    // refreshed again.
                    if ("4".equals(TaxaSystemApplication.getUserInfo().userType)) {
                        if (teamRankFragment != null && teamRankFragment.isVisible()) {
                            teamRankFragment.refresh();
                        }
                        if (personalRankFragment != null && personalRankFragment.isVisible()) {
                            personalRankFragment.refresh();
                        }
                    }
                    // For userType "5" only the personal list exists, so only it is refreshed.
                    if ("5".equals(TaxaSystemApplication.getUserInfo().userType)) {
                        if (personalRankFragment != null && personalRankFragment.isVisible()) {
                            personalRankFragment.refresh();
                        }
                    }
                }
                // Closes the refresh header after a 1000 ms delay; it doesn't wait for the network
                // callbacks above to finish.
                refresh.finishRefresh(1000);
            }
        });

        // Load-more forwards paging to whichever ranking fragment is visible, using the same
        // userType "4" and "5" rules as the refresh listener.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (TaxaSystemApplication.getUserInfo().isPartner()) {
                    if ("4".equals(TaxaSystemApplication.getUserInfo().userType)) {
                        if (teamRankFragment != null && teamRankFragment.isVisible()) {
                            teamRankFragment.load();
                        }
                        if (personalRankFragment != null && personalRankFragment.isVisible()) {
                            personalRankFragment.load();
                        }
                    }
                    if ("5".equals(TaxaSystemApplication.getUserInfo().userType)) {
                        if (personalRankFragment != null && personalRankFragment.isVisible()) {
                            personalRankFragment.load();
                        }
                    }
                }
                // Ends the footer animation after 1000 ms, whether or not the ranking fragment has
                // finished loading.
                refresh.finishLoadMore(1000);
            }
        });

        // Started with request code 101 so that onActivityResult can re-fetch the withdrawable
        // amount when this screen returns RESULT_OK.
        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(mContext, RewardWithdrawActivity.class), 101);
            }
        });

        // The box this listener is set on is only visible for channel users and for partners other
        // than userType "6".
        sl_accept_inviting_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AcceptInvitingBusinessListActivity.class));
            }
        });

        // Started with request code 100 so that onActivityResult can reload the statistics on
        // RESULT_OK; for business users initData makes this box unclickable.
        sl_data_statistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are two separate if statements rather than an if/else chain, so the screen
                // opened depends on which role flags are true.
                if (TaxaSystemApplication.getUserInfo().isChannel()) {
                    startActivityForResult(new Intent(mContext, ChannelDataStatisticsActivity.class), 100);
                }
                if (TaxaSystemApplication.getUserInfo().isPartner()) {
                    startActivityForResult(new Intent(mContext, PartnerDataStatisticsActivity.class), 100);
                }
            }
        });

        // Only reachable for business users, because its container is shown only in that role.
        iv_company_detail_zkqy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, BusinessDetailActivity.class));
            }
        });

        // Opens the channel or the partner business list, chosen from the role flags at click
        // time.
        iv_company_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TaxaSystemApplication.getUserInfo().isChannel()) {
                    startActivity(new Intent(mContext, ChannelBusinessListActivity.class));
                }
                if (TaxaSystemApplication.getUserInfo().isPartner()) {
                    startActivity(new Intent(mContext, PartnerBusinessListActivity.class));
                }
            }
        });

        // Opens the same withdraw screen as tv_withdraw but without a request code, so returning
        // from it does not refresh the amount.
        iv_reward_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RewardWithdrawActivity.class));
            }
        });

        // Business-user counterpart of iv_reward_detail, with the same destination and likewise
        // without a request code.
        iv_reward_detail_zkqy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RewardWithdrawActivity.class));
            }
        });

        // The icon is visible only for partner userType "6" and "7", so only those users can reach
        // this screen.
        iv_advance_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AdvancePaymentWithdrawActivity.class));
            }
        });

        // Opens the shared web view on the invite page, with sharing enabled through the "share"
        // extra.
        iv_inviting_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PublicWebViewActivity.class);
                // The page address carries the current user's userId and a pic flag as query
                // parameters.
                intent.putExtra("h5url", "http://tax.portal.example/h5/#/invite?userId=" + TaxaSystemApplication.getUserInfo().userId + "&pic=1");
                intent.putExtra("title", "邀请企业");
                intent.putExtra("share", "isShare");
                startActivity(intent);
            }
        });

        // Marks the team tab as selected, then shows the team ranking, creating it on first use.
        tv_team_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // Both tabs are restyled on every click so that exactly one looks selected; the
                // personal-tab listener mirrors these four lines.
                tv_team_rank.setBackgroundResource(R.drawable.bg_team_rank_selected);
                tv_team_rank.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_personla_rank.setBackgroundResource(R.drawable.bg_personal_rank_unselected);
                tv_personla_rank.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                // Hiding both lists first, then showing one, leaves at most one ranking visible
                // inside fl_rank.
                hideFrament(fragmentTransaction);
                if (teamRankFragment != null) {
                    fragmentTransaction.show(teamRankFragment);
                } else {
                    // The fragment is created lazily and tagged "teamRank", so initData can find
                    // it again by tag after the fragment is recreated.
                    teamRankFragment = RankFragment.newInstance(2);
                    fragmentTransaction.add(R.id.fl_rank, teamRankFragment, "teamRank");
                }
                // Commits even if the host's state has already been saved; the price is that this
                // change may not survive a state restore.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        // Mirror of the team-tab listener: restyles both tabs, hides both lists, then shows or
        // creates the personal ranking under the tag "personalRank".
        tv_personla_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                tv_team_rank.setBackgroundResource(R.drawable.bg_team_rank_unselected);
                tv_team_rank.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                tv_personla_rank.setBackgroundResource(R.drawable.bg_personal_rank_selected);
                tv_personla_rank.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                hideFrament(fragmentTransaction);
                if (personalRankFragment != null) {
                    fragmentTransaction.show(personalRankFragment);
                } else {
                    personalRankFragment = RankFragment.newInstance(1);
                    fragmentTransaction.add(R.id.fl_rank, personalRankFragment, "personalRank");
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Adds a hide for each ranking fragment that exists to the caller's transaction; it does not
     * commit, so callers add a show or add and commit afterwards.
     */
    public void hideFrament(FragmentTransaction fragmentTransaction) {
        if (teamRankFragment != null) {
            fragmentTransaction.hide(teamRankFragment);
        }
        if (personalRankFragment != null) {
            fragmentTransaction.hide(personalRankFragment);
        }
    }

    /**
     * 初始化View
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Binds every view once; the later methods use these fields without checking them for
        // null.
        banner = (Banner) view.findViewById(R.id.banner);
        banner_default = (ImageView) view.findViewById(R.id.banner_default);
        sl_accept_inviting_register = (ShadowLayout) view.findViewById(R.id.sl_accept_inviting_register);
        tv_accept_count = (TextView) view.findViewById(R.id.tv_accept_count);
        //提现部分
        tv_withdraw_money = (TextView) view.findViewById(R.id.tv_withdraw_money);
        // The money and the four statistic text views all get the font from SetFontsUtil.
        SetFontsUtil.setFonts(mContext, tv_withdraw_money);
        tv_withdraw = (TextView) view.findViewById(R.id.tv_withdraw);
        //基本数据部分
        sl_data_statistic = (ShadowLayout) view.findViewById(R.id.sl_data_statistic);
        tv_bndjl = (TextView) view.findViewById(R.id.tv_bndjl);
        SetFontsUtil.setFonts(mContext, tv_bndjl);
        tv_bndjs = (TextView) view.findViewById(R.id.tv_bndjs);
        SetFontsUtil.setFonts(mContext, tv_bndjs);
        tv_syjl = (TextView) view.findViewById(R.id.tv_syjl);
        SetFontsUtil.setFonts(mContext, tv_syjl);
        tv_syjs = (TextView) view.findViewById(R.id.tv_syjs);
        SetFontsUtil.setFonts(mContext, tv_syjs);
        cp_year_progress = (CircleProgress) view.findViewById(R.id.cp_year_progress);
        // The ring values are fixed here and are not driven by the statistics response.
        cp_year_progress.setMaxValue(1.0f);
        cp_year_progress.setValue(0.75f);
        cp_month_progress = (CircleProgress) view.findViewById(R.id.cp_month_progress);
        cp_month_progress.setMaxValue(1.0f);
        cp_month_progress.setValue(0.75f);
        ll_check_more = (LinearLayout) view.findViewById(R.id.ll_check_more);
        //常用功能部分
        ll_zkqy_common_functions = (LinearLayout) view.findViewById(R.id.ll_zkqy_common_functions);
        iv_company_detail_zkqy = (ImageView) view.findViewById(R.id.iv_company_detail_zkqy);
        iv_reward_detail_zkqy = (ImageView) view.findViewById(R.id.iv_reward_detail_zkqy);
        ll_qd_hhr_common_functions = (LinearLayout) view.findViewById(R.id.ll_qd_hhr_common_functions);
        iv_company_list = (ImageView) view.findViewById(R.id.iv_company_list);
        iv_reward_detail = (ImageView) view.findViewById(R.id.iv_reward_detail);
        iv_inviting_detail = (ImageView) view.findViewById(R.id.iv_inviting_detail);
        iv_advance_payment = (ImageView) view.findViewById(R.id.iv_advance_payment);

        // The refresh layout gets a classic header and a footer that uses the Scale spinner style.
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setRefreshHeader(new ClassicsHeader(mContext));
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        refresh.setRefreshFooter(classicsFooter);
        refresh.setEnableRefresh(true);
        // Load-more is on only for partners whose userType is not "6" or "7", which are the
        // partners that get a ranking list in initData; every other role has it off.
        if (TaxaSystemApplication.getUserInfo().isPartner()) {
            if ("6".equals(TaxaSystemApplication.getUserInfo().userType) || "7".equals(TaxaSystemApplication.getUserInfo().userType)) {
                refresh.setEnableLoadMore(false);
            } else {
                refresh.setEnableLoadMore(true);
            }
        } else {
            refresh.setEnableLoadMore(false);
        }

        //排名
        ll_rank = (LinearLayout) view.findViewById(R.id.ll_rank);
        // The ranking containers are only bound here; initData decides whether they are shown.
        sl_rank = (ShadowLayout) view.findViewById(R.id.sl_rank);
        tv_team_rank = (TextView) view.findViewById(R.id.tv_team_rank);
        tv_personla_rank = (TextView) view.findViewById(R.id.tv_personla_rank);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // These three requests run for every role; the accept count is requested further down only
        // for the roles that show its box.
        requestBanner();
        requestWithdrawMoney();
        requestDataStatistic();
        // The three role checks are independent, so if more than one flag were true, the later
        // blocks would set the shared views last.
        if (TaxaSystemApplication.getUserInfo().isBusiness()) {
            ll_zkqy_common_functions.setVisibility(View.VISIBLE);
            ll_check_more.setVisibility(View.GONE);
            sl_data_statistic.setClickable(false);
        }
        // Channel users get the invite box, the clickable statistics and the standard icon set.
        if (TaxaSystemApplication.getUserInfo().isChannel()) {
            ll_qd_hhr_common_functions.setVisibility(View.VISIBLE);
            sl_accept_inviting_register.setVisibility(View.VISIBLE);
            ll_check_more.setVisibility(View.VISIBLE);
            sl_data_statistic.setClickable(true);
            iv_company_list.setImageResource(R.drawable.bg_company_list);
            iv_reward_detail.setImageResource(R.drawable.bg_reward);
            iv_inviting_detail.setImageResource(R.drawable.bg_inviting);
            requestAcceptCount();
        }
        // Partners get the shortcut row, the "check more" link and the clickable statistics; the
        // rest depends on userType.
        if (TaxaSystemApplication.getUserInfo().isPartner()) {
            ll_qd_hhr_common_functions.setVisibility(View.VISIBLE);

            ll_check_more.setVisibility(View.VISIBLE);
            sl_data_statistic.setClickable(true);
            // Set visible up front; for userType "6" and "7" the branches below hide it again.
            ll_rank.setVisibility(View.VISIBLE);
            // userType "6": inviting icon and accept-count box hidden, advance-payment icon shown
            // with the standard icon set.
            if ("6".equals(TaxaSystemApplication.getUserInfo().userType)) {
                iv_inviting_detail.setVisibility(View.GONE);
                sl_accept_inviting_register.setVisibility(View.GONE);

                iv_advance_payment.setVisibility(View.VISIBLE);

                iv_company_list.setImageResource(R.drawable.bg_company_list);
                iv_reward_detail.setImageResource(R.drawable.bg_reward);
                iv_advance_payment.setImageResource(R.drawable.bg_advance_payment);
            } else if ("7".equals(TaxaSystemApplication.getUserInfo().userType)) {
                iv_advance_payment.setVisibility(View.VISIBLE);
                iv_company_list.setImageResource(R.drawable.bg_company_list1);
                iv_reward_detail.setImageResource(R.drawable.bg_reward1);
                iv_inviting_detail.setImageResource(R.drawable.bg_inviting1);
                iv_advance_payment.setImageResource(R.drawable.bg_advance_payment1);
            } else {
                iv_advance_payment.setVisibility(View.GONE);
                iv_company_list.setImageResource(R.drawable.bg_company_list);
                iv_reward_detail.setImageResource(R.drawable.bg_reward);
                iv_inviting_detail.setImageResource(R.drawable.bg_inviting);
            }

            // Worked through: type "4" gets both ranking tabs, type "7" gets no ranking, type "6"
            // skips this block and loses the ranking in the else below, and type "5" or any other
            // type gets only the personal list.
            if (!"6".equals(TaxaSystemApplication.getUserInfo().userType)) {
                //除类型6外都显示邀请入口
                iv_inviting_detail.setVisibility(View.VISIBLE);
                sl_accept_inviting_register.setVisibility(View.VISIBLE);
                requestAcceptCount();
                // Team ranking is the default tab for userType "4", so it is shown first and the
                // personal list is added only when its tab is clicked.
                if ("4".equals(TaxaSystemApplication.getUserInfo().userType)) {
                    ll_rank.setVisibility(View.VISIBLE);
                    //类型4可看两个排行榜，默认团队排行榜
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    // Looking the fragments up by tag reuses any that the child FragmentManager
                    // restored after recreation, instead of adding a second copy to fl_rank.
                    teamRankFragment = (RankFragment) getChildFragmentManager().findFragmentByTag("teamRank");
                    personalRankFragment = (RankFragment) getChildFragmentManager().findFragmentByTag("personalRank");
                    hideFrament(fragmentTransaction);
                    if (teamRankFragment != null) {
                        fragmentTransaction.show(teamRankFragment);
                    } else {
                        teamRankFragment = RankFragment.newInstance(2);
                        fragmentTransaction.add(R.id.fl_rank, teamRankFragment, "teamRank");
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                    //类型6、7没有排行榜
                } else if ("6".equals(TaxaSystemApplication.getUserInfo().userType) || "7".equals(TaxaSystemApplication.getUserInfo().userType)) {
                    // Only userType "7" reaches this point, because "6" was already excluded
                    // above; its ranking section is hidden.
                    ll_rank.setVisibility(View.GONE);
                } else {
                    ll_rank.setVisibility(View.VISIBLE);
                    // sl_rank is hidden here, and only the personal ranking is created, under the
                    // tag "personalRank".
                    sl_rank.setVisibility(View.GONE);
                    //其他类型只看个人排行榜
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    personalRankFragment = (RankFragment) getChildFragmentManager().findFragmentByTag("personalRank");
                    // A personal ranking restored by the child FragmentManager is kept as is, so
                    // nothing new is added and the commit has no operations.
                    if (personalRankFragment == null) {
                        personalRankFragment = RankFragment.newInstance(1);
                        fragmentTransaction.add(R.id.fl_rank, personalRankFragment, "personalRank");
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                // userType "6" partners get no ranking section at all.
                ll_rank.setVisibility(View.GONE);
            }
        }
    }

    /**
     * banner
     */
    public void requestBanner() {
        // Each request calls showLoading first and hideLoading in both callbacks, success and
        // failure alike.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/rotary/rotaryList/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String data, String totalNumber) {
                hideLoading();
                // A null or empty parse result is treated the same as no banners.
                List<BannerListBean.DataBean> bannerList = JsonUtils.getArray(data, BannerListBean.DataBean.class);
                if (bannerList == null || bannerList.isEmpty()) {
                    banner.setVisibility(View.GONE);
                    banner_default.setVisibility(View.VISIBLE);
                } else {
                    banner.setVisibility(View.VISIBLE);
                    banner_default.setVisibility(View.GONE);
                    setBanner(bannerList);
                }
            }

            @Override
            public void onFailure(String data, String totalNumber) {
                hideLoading();
                // On failure the callback's second argument is shown as a toast.
                ShowUtil.showToast(mContext, totalNumber);
            }
        }, false);
    }

    /**
     * The banner is configured fully before start() is called; the click listener reads from the
     * same list that was handed to setImages.
     */
    public void setBanner(final List<BannerListBean.DataBean> data) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // Pages change every 4000 ms.
        banner.setDelayTime(4000);
        // Items are passed as DataBean objects, so the image loader below casts each one back to
        // read previewPicturesUrl.
        banner.setImages(data);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                BannerListBean.DataBean dataBean = (BannerListBean.DataBean) o;
                // Glide center-crops first and then rounds the corners with a 7.0 radius; a failed
                // load shows icon_banner_default.
                Glide.with(context).load(dataBean.previewPicturesUrl)
                        .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(context, 7.0f)})
                        .error(R.drawable.icon_banner_default).into(imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the data list that was given to setImages.
                BannerListBean.DataBean dataBean = data.get(position);
                // Banners with an empty linkAddress are not clickable; the others open the web
                // view titled with rotaryName.
                if (!TextUtils.isEmpty(dataBean.linkAddress)) {
                    Intent intent = new Intent(mContext, PublicWebViewActivity.class);
                    intent.putExtra("h5url", dataBean.linkAddress);
                    intent.putExtra("title", dataBean.rotaryName);
                    startActivity(intent);
                }
            }
        });
        // Starts the carousel only after the images, loader and listener have all been set.
        banner.start();
    }

    /**
     * 可提现报酬
     */
    public void requestWithdrawMoney() {
        // On success the withdrawable funds are formatted through AmountUtil.changeF2Y into
        // tv_withdraw_money.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/funds/capitalMsg/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String data, String totalNumber) {
                hideLoading();
                UserCapitalInfoBean userCapitalInfoBean = JsonUtils.getObject(data, UserCapitalInfoBean.class);
                if (userCapitalInfoBean != null) {
                    // If the bean is null the text view keeps whatever it showed before.
                    tv_withdraw_money.setText(AmountUtil.changeF2Y(mContext, userCapitalInfoBean.withdrawableFunds));
                }
            }

            @Override
            public void onFailure(String data, String totalNumber) {
                hideLoading();
                ShowUtil.showToast(mContext, totalNumber);
            }
        }, true);
    }

    /**
     * 获取基本数据
     */
    public void requestDataStatistic() {
        // Called on first load, on pull-to-refresh, and when a statistics screen returns
        // RESULT_OK.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/incentive/yearStatistics/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String data, String totalNumber) {
                hideLoading();
                DataStatisticBean dataStatisticBean = JsonUtils.getObject(data, DataStatisticBean.class);
                if (dataStatisticBean != null) {
                    // Each of the four fields is written only when non-empty, so a blank field
                    // keeps its previous text; tv_bndjs gets annualTaxRate, tv_bndjl annualBonus,
                    // tv_syjs lastMonthTaxRate and tv_syjl lastMonthBonus.
                    if (!TextUtils.isEmpty(dataStatisticBean.annualTaxRate)) {
                        tv_bndjs.setText(AmountUtil.changeF2Y(mContext, dataStatisticBean.annualTaxRate));
                    }
                    if (!TextUtils.isEmpty(dataStatisticBean.annualBonus)) {
                        tv_bndjl.setText(AmountUtil.changeF2Y(mContext, dataStatisticBean.annualBonus));
                    }
                    if (!TextUtils.isEmpty(dataStatisticBean.lastMonthTaxRate)) {
                        tv_syjs.setText(AmountUtil.changeF2Y(mContext, dataStatisticBean.lastMonthTaxRate));
                    }
                    if (!TextUtils.isEmpty(dataStatisticBean.lastMonthBonus)) {
                        tv_syjl.setText(AmountUtil.changeF2Y(mContext, dataStatisticBean.lastMonthBonus));
                    }
                }
            }

            @Override
            public void onFailure(String data, String totalNumber) {
                hideLoading();
                ShowUtil.showToast(mContext, totalNumber);
            }
        }, true);
    }

    /**
     * 受邀注册企业数量
     */
    public void requestAcceptCount() {
        // The raw response data is written straight into tv_accept_count, with no parsing.
        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/acceptCount/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String data, String totalNumber) {
                hideLoading();
                tv_accept_count.setText(data);
            }

            @Override
            public void onFailure(String data, String totalNumber) {
                hideLoading();
                ShowUtil.showToast(mContext, totalNumber);
            }
        }, true);
    }


    @Override
    public int getLayoutID() {
        // Layout resource for this fragment's view.
        return R.layout.fragment_home_page;
    }

    /**
     * Request code 100 reloads the statistics and 101 reloads the withdrawable amount, in both
     * cases only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        requestDataStatistic();
                        break;
                }
                break;
            // Reached only from the tv_withdraw button, because iv_reward_detail and
            // iv_reward_detail_zkqy open the same screen with startActivity and no request code.
            case 101:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        requestWithdrawMoney();
                        break;
                }
        }
    }
}
