/*
 * Runs a partner statistics screen with two tabs, agent and channel, each hosting its own
 * AgentChannelDataStatisticsFragment in fl_main, plus a drop-down panel that lists agents or
 * channels fetched from the server. Picking an entry in the panel, tapping the total button or
 * receiving an AgentChildEvent closes the panel and asks the visible fragment to reload for that
 * id. The fields isShowAlpha, chooseAgentText and chooseChannelText are shared by all click
 * handlers: the first tracks whether the panel is open, and the others record the current
 * selection and decide how tv_total is drawn. initView must run before setListener, because
 * setListener attaches listeners to adapters that initView creates.
 */
package com.cyrevex.www.raltadex.moudles.homepage.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.AgentChildEvent;
import com.cyrevex.www.raltadex.bean.AgentListBean;
import com.cyrevex.www.raltadex.bean.ChannelListBean;
import com.cyrevex.www.raltadex.interfaces.OnItemClickListener;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.AgentListAdapter;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.AgentListChildAdapter;
import com.cyrevex.www.raltadex.moudles.homepage.adapter.ChannelListAdapter;
import com.cyrevex.www.raltadex.moudles.homepage.fragment.AgentChannelDataStatisticsFragment;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合伙人数据统计页面
 */
public class PartnerDataStatisticsActivity extends TitleBarActivity {

    private LinearLayout ll_left;
    private TextView tv_agent;
    private TextView tv_channel;
    private LinearLayout ll_agent;
    private LinearLayout ll_channel;
    private LinearLayout ll_agent_channel_dialog;
    private RecyclerView rv_agentList;
    private RecyclerView rv_channelList;
    /**
     * Replaced by a new AnimatorSet before every slide of the panel, so it only ever refers to the
     * most recent animation.
     */
    private AnimatorSet set = new AnimatorSet();

    /**
     * True while the panel is slid into view and the dim overlay is shown. Each arrow tap toggles
     * it, and every close path sets it back to false.
     */
    private boolean isShowAlpha = false;

    /**
     * Overlay shown behind the open panel. Tapping it closes the panel.
     */
    private View alpha;

    /**
     * These lists back the two adapters. The request methods clear and refill them in place so the
     * adapters keep the same list reference.
     */
    private List<AgentListBean> agentList = new ArrayList<>();
    private List<ChannelListBean> channelList = new ArrayList<>();
    private ChannelListAdapter channelListAdapter;

    /**
     * Name of the selected agent, or "全部" when none is selected. When it equals the text on
     * tv_total, the total button is drawn as selected.
     */
    private String chooseAgentText = "全部";
    private String chooseChannelText = "全部";
    private ImageView iv_agent_down_up;
    private ImageView iv_channel_down_up;
    private AgentListAdapter agentListAdapter;

    private TextView tv_total;
    /**
     * Null until first created. Every tab switch adds a fresh instance and only hides the previous
     * ones, so older fragments stay in fl_main.
     */
    private AgentChannelDataStatisticsFragment agentFragment;
    private AgentChannelDataStatisticsFragment channelFragment;
    private ShadowLayout sl_title;
    private LinearLayout ll_screen;

    @Override
    protected void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_screen = (LinearLayout) findViewById(R.id.ll_screen);
        tv_agent = (TextView) findViewById(R.id.tv_agent);
        iv_agent_down_up = (ImageView) findViewById(R.id.iv_agent_down_up);
        ll_agent = (LinearLayout) findViewById(R.id.ll_agent);
        tv_channel = (TextView) findViewById(R.id.tv_channel);
        iv_channel_down_up = (ImageView) findViewById(R.id.iv_channel_down_up);
        ll_channel = (LinearLayout) findViewById(R.id.ll_channel);
        alpha = findViewById(R.id.alpha);
        ll_agent_channel_dialog = (LinearLayout) findViewById(R.id.ll_agent_channel_dialog);
        // Sizes the panel to half the screen height, for example 960 px on a 1920 px screen. The
        // slide animations later move it by its measured height, so this value also sets the slide
        // distance.
        ViewGroup.LayoutParams layoutParams = ll_agent_channel_dialog.getLayoutParams();
        layoutParams.height = getScreenHeight() / 2;
        ll_agent_channel_dialog.setLayoutParams(layoutParams);
        rv_agentList = (RecyclerView) findViewById(R.id.rv_agentList);
        rv_channelList = (RecyclerView) findViewById(R.id.rv_channelList);
        //渠道列表设置GridView
        rv_channelList.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        agentListAdapter = new AgentListAdapter(mContext, agentList);
        rv_agentList.setAdapter(agentListAdapter);
        channelListAdapter = new ChannelListAdapter(mContext, channelList);
        rv_channelList.setAdapter(channelListAdapter);
        tv_total = (TextView) findViewById(R.id.tv_total);
        sl_title = (ShadowLayout) findViewById(R.id.sl_title);
        // Registration lets onShowEvent receive AgentChildEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // User types "4" and "5" get the visible tab bar and start on the agent fragment. Type "6"
        // hides the tabs, shows the ll_screen filter button and starts on the channel fragment
        // (second argument "1"). Every other type hides the tabs and starts on the agent fragment.
        if ("4".equals(TaxaSystemApplication.getUserInfo().userType) || "5".equals(TaxaSystemApplication.getUserInfo().userType)) {
            sl_title.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            agentFragment = AgentChannelDataStatisticsFragment.newInstance("", "");
            fragmentTransaction.add(R.id.fl_main, agentFragment);
            // commitAllowingStateLoss commits even after the activity state has been saved, but
            // then the transaction may not survive a state restore.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            if ("6".equals(TaxaSystemApplication.getUserInfo().userType)) {
                sl_title.setVisibility(View.GONE);
                ll_screen.setVisibility(LinearLayout.VISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                channelFragment = AgentChannelDataStatisticsFragment.newInstance("", "1");
                fragmentTransaction.add(R.id.fl_main, channelFragment);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                sl_title.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                agentFragment = AgentChannelDataStatisticsFragment.newInstance("", "");
                fragmentTransaction.add(R.id.fl_main, agentFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void setListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //代理  - - - - 按钮
        ll_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open panel is closed first. If the agent fragment is already showing, the
                // tap stops here, so repeated taps do not stack new fragments. Otherwise the
                // selection is reset, the tab styles are swapped, every existing fragment is
                // hidden and a new agent fragment is added.
                if (isShowAlpha) {
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                }
                if (agentFragment != null && agentFragment.isVisible()) {
                    return;
                }
                chooseAgentText = "全部";
                agentListAdapter.setChooseText("");
                // chooseText is a static field on AgentListChildAdapter, so it is shared by all
                // its instances and must be cleared here by hand.
                AgentListChildAdapter.chooseText = "";
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                ll_agent.setBackgroundResource(R.drawable.bg_team_rank_selected);
                tv_agent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                iv_agent_down_up.setVisibility(View.VISIBLE);
                ll_channel.setBackgroundResource(R.drawable.bg_personal_rank_unselected);
                tv_channel.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                iv_channel_down_up.setVisibility(View.GONE);
                // Hiding happens in the same transaction as the add, so only the new fragment ends
                // up visible after the commit.
                hideFrament(fragmentTransaction);
                agentFragment = AgentChannelDataStatisticsFragment.newInstance("", "");
                fragmentTransaction.add(R.id.fl_main, agentFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        ll_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the agent tab, for the channel fragment. It resets only
                // the channel selection and leaves the static child selection untouched.
                if (isShowAlpha) {
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                }
                if (channelFragment != null && channelFragment.isVisible()) {
                    return;
                }
                chooseChannelText = "全部";
                channelListAdapter.setChooseText("");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                ll_agent.setBackgroundResource(R.drawable.bg_team_rank_unselected);
                tv_agent.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                iv_agent_down_up.setVisibility(View.GONE);
                ll_channel.setBackgroundResource(R.drawable.bg_personal_rank_selected);
                tv_channel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                iv_channel_down_up.setVisibility(View.VISIBLE);
                hideFrament(fragmentTransaction);
                channelFragment = AgentChannelDataStatisticsFragment.newInstance("", "1");
                fragmentTransaction.add(R.id.fl_main, channelFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        //代理商小双箭头按钮
        iv_agent_down_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the panel to the agent list and styles tv_total before toggling. An
                // open panel slides from 0 up to minus its height. A closed one first triggers
                // requestAgent and then slides from minus its height down to 0.
                rv_agentList.setVisibility(View.VISIBLE);
                rv_channelList.setVisibility(View.GONE);
                // For example, with no agent chosen, chooseAgentText is "全部". If tv_total shows
                // that same text, it gets bg_shape_total_2dp with white text. Otherwise it gets
                // the gray style.
                if (chooseAgentText.equals(tv_total.getText().toString())) {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_gray_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                }

                if (isShowAlpha) {
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                } else {
                    // The request starts before the panel opens. The list fills in when the
                    // response arrives and notifyDataSetChanged runs.
                    requestAgent();
                    alpha.setVisibility(View.VISIBLE);
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", -ll_agent_channel_dialog.getHeight(), 0));
                    set.setDuration(500).start();
                    isShowAlpha = true;
                }
            }
        });
        //渠道小双箭头按钮
        iv_channel_down_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the agent arrow, but for the channel list, and it compares
                // tv_total against chooseChannelText.
                rv_agentList.setVisibility(View.GONE);
                rv_channelList.setVisibility(View.VISIBLE);
                if (chooseChannelText.equals(tv_total.getText().toString())) {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_gray_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                }

                if (isShowAlpha) {
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                } else {
                    requestChannel();
                    alpha.setVisibility(View.VISIBLE);
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", -ll_agent_channel_dialog.getHeight(), 0));
                    set.setDuration(500).start();
                    isShowAlpha = true;
                }
            }
        });

        // Same as the channel arrow. This is the only way to open the panel for user type "6",
        // whose tab bar is hidden.
        ll_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_agentList.setVisibility(View.GONE);
                rv_channelList.setVisibility(View.VISIBLE);
                if (chooseChannelText.equals(tv_total.getText().toString())) {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_gray_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                }

                if (isShowAlpha) {
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                } else {
                    requestChannel();
                    alpha.setVisibility(View.VISIBLE);
                    set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", -ll_agent_channel_dialog.getHeight(), 0));
                    set.setDuration(500).start();
                    isShowAlpha = true;
                }
            }
        });

        // Closes the panel. The overlay is visible only while the panel is open.
        alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
            }
        });
        agentListAdapter.setOnItemClickListener(new OnItemClickListener<AgentListBean>() {
            @Override
            public void onClick(View view, int pos, AgentListBean data) {
                // Records and highlights the chosen agent, clears the static child selection and
                // closes the panel. The fragment reloads only when the entry has a non-empty
                // userId and an agent fragment exists.
                chooseAgentText = data.fullName;
                agentListAdapter.setChooseText(data.fullName);
                AgentListChildAdapter.chooseText = "";
                set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.userId) && agentFragment != null) {
                    agentFragment.refreshAgent(data.userId);
                }
            }
        });

        /**
         * 选中渠道后刷新渠道数据
         */
        channelListAdapter.setOnItemClickListener(new OnItemClickListener<ChannelListBean>() {
            @Override
            public void onClick(View view, int pos, ChannelListBean data) {
                // Channel counterpart of the agent selection. The channel fragment reloads only
                // for a non-empty userId.
                chooseChannelText = data.fullName;
                channelListAdapter.setChooseText(data.fullName);
                set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.userId) && channelFragment != null) {
                    channelFragment.refreshChannel(data.userId);
                }
            }
        });

        //点击合计
        tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and resets the selection of whichever fragment is visible. The
                // agent fragment reloads with "", and the channel fragment reloads with "1", the
                // same second argument it was created with.
                set = new AnimatorSet();
                set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
                if (agentFragment != null && agentFragment.isVisible()) {
                    chooseAgentText = "全部";
                    agentListAdapter.setChooseText("");
                    AgentListChildAdapter.chooseText = "";
                    agentFragment.refreshAgent("");
                }
                if (channelFragment != null && channelFragment.isVisible()) {
                    chooseChannelText = "全部";
                    channelListAdapter.setChooseText("");
                    channelFragment.refreshChannel("1");
                }
            }
        });

    }

    /**
     * Only adds hide operations for the fragments that exist. The caller must add the replacement
     * fragment and commit the transaction.
     */
    public void hideFrament(FragmentTransaction transaction) {
        if (agentFragment != null) {
            transaction.hide(agentFragment);
        }
        if (channelFragment != null) {
            transaction.hide(channelFragment);
        }
    }

    /**
     * 请求代理列表
     */
    public void requestAgent() {
        // Shows the loading view and requests tax_sys/user/agentList/. On success the response is
        // parsed into AgentListBean objects and replaces agentList. A null or empty result leaves
        // the list empty. On failure the loading view is hidden and the server's message is shown
        // as a toast, while the old list stays in place.
        showLoading();
        HttpRequestUtils requestUtils = new HttpRequestUtils(mContext);
        requestUtils.url("tax_sys/user/agentList/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                hideLoading();
                List<AgentListBean> list = JsonUtils.getArray(data, AgentListBean.class);
                agentList.clear();
                if (list != null && !list.isEmpty()) {
                    agentList.addAll(list);
                }
                agentListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideLoading();
                ShowUtil.showToast(mContext, errMsg);
            }
        }, true);
    }

    /**
     * 请求渠道列表
     */
    public void requestChannel() {
        // Same flow as requestAgent, using tax_sys/user/channelList/ and channelList.
        showLoading();
        HttpRequestUtils requestUtils = new HttpRequestUtils(mContext);
        requestUtils.url("tax_sys/user/channelList/").getReturnAll(new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                hideLoading();
                List<ChannelListBean> list = JsonUtils.getArray(data, ChannelListBean.class);
                channelList.clear();
                if (list != null && !list.isEmpty()) {
                    channelList.addAll(list);
                }
                channelListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideLoading();
                ShowUtil.showToast(mContext, errMsg);
            }
        }, true);
    }

    @Override
    protected void initData() {
        // Moves the panel up by a fixed 5000 px in zero time instead of using its measured height,
        // so it starts out of sight before it is made visible. Later opens start from minus its
        // measured height.
        set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -5000));
        set.setDuration(0).start();
        ll_agent_channel_dialog.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_partner_data_statistics;
    }

    @Override
    protected boolean showDefaultTitleBar() {
        return false;
    }

    /**
     * Runs on the main thread because ThreadMode.MAIN is set. It clears chooseAgentText, so
     * tv_total is not drawn as selected next time unless its own text is empty. When the event
     * carries an id and an agent fragment exists, it closes the panel and reloads the agent
     * fragment with that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEvent(AgentChildEvent agentChildEvent) {
        chooseAgentText = "";
        if (!TextUtils.isEmpty(agentChildEvent.id) && agentFragment != null) {
            set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
            set.setDuration(500).start();
            isShowAlpha = false;
            alpha.setVisibility(View.GONE);
            agentFragment.refreshAgent(agentChildEvent.id);
        }
    }


    /**
     * Clears the static child selection so the next instance of this screen starts with no child
     * chosen, then drops the EventBus registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgentListChildAdapter.chooseText = "";
        EventBus.getDefault().unregister(this);
    }

    /**
     * The result is set before the default back handling finishes the activity, so the caller
     * receives RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
