/*
 * Shows a partner's business records in one fragment container, with an agent tab, a channel tab
 * and a filter panel that slides down from the top. The user type decides which fragment is shown
 * first and whether the tabs or the single screen button appear. Opening the panel fetches the
 * agent or channel list into its adapter. Picking an entry, or the total button, tells the current
 * fragment to reload for that id, and an EventBus event from the agent child list does the same.
 * The flag isShowAlpha, the overlay view and the shared set field must stay in step with every
 * slide, and the static AgentListChildAdapter.chooseText is cleared on each reset and in
 * onDestroy.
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
import com.cyrevex.www.raltadex.moudles.homepage.fragment.AgentChannelBusinessListFragment;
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
 * @desc:合作商业务列表
 */
public class PartnerBusinessListActivity extends TitleBarActivity {

    private LinearLayout ll_left, ll_screen;
    private TextView tv_agent, tv_channel, tv_total;
    private ImageView iv_agent_down_up, iv_channel_down_up;
    private LinearLayout ll_agent, ll_channel, ll_agent_channel_dialog;
    private RecyclerView rv_agentList, rv_channelList;
    /**
     * Both stay null until first created; the channel instance is always built with "1" as its
     * second argument and the agent instance with "".
     */
    private AgentChannelBusinessListFragment agentFragment, channelFragment;
    /**
     * Holds the AnimatorSet of the latest slide of the filter panel.
     */
    private AnimatorSet set = new AnimatorSet();
    /**
     * True while the panel is slid down and the overlay is visible; every slide-up sets it false
     * and every slide-down sets it true, so the arrow buttons know which way to toggle.
     */
    private boolean isShowAlpha = false;
    /**
     * Full-screen overlay shown behind the open panel; tapping it closes the panel.
     */
    private View alpha;
    /**
     * The adapters hold these same list objects, so the request callbacks refill them in place
     * with clear/addAll and then notify; assigning a new list here would leave the adapters
     * showing the old one.
     */
    private List<AgentListBean> agentList = new ArrayList<>();
    private List<ChannelListBean> channelList = new ArrayList<>();
    private AgentListAdapter agentListAdapter;
    private ChannelListAdapter channelListAdapter;
    /**
     * Name of the current selection, compared with tv_total's text when the panel opens: a match
     * draws the total button as selected, anything else draws it gray. Reset to "全部" whenever a
     * tab is re-entered or the total button is tapped.
     */
    private String chooseAgentText = "全部", chooseChannelText = "全部";
    private ShadowLayout sl_title;

    @Override
    protected boolean showDefaultTitleBar() {
        // Returns false; the layout brings its own back button (ll_left), which setListener wires
        // to finish().
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_partner_business_list;
    }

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
        ViewGroup.LayoutParams layoutParams = ll_agent_channel_dialog.getLayoutParams();
        // The filter panel is fixed at half the display height, e.g. a 1920 px tall display gives
        // a 960 px panel, which is also the distance each slide moves it.
        layoutParams.height = getScreenHeight() / 2;
        ll_agent_channel_dialog.setLayoutParams(layoutParams);
        rv_agentList = (RecyclerView) findViewById(R.id.rv_agentList);
        rv_channelList = (RecyclerView) findViewById(R.id.rv_channelList);
        // The channel list is laid out as a two-column vertical grid.
        rv_channelList.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        agentListAdapter = new AgentListAdapter(mContext, agentList);
        rv_agentList.setAdapter(agentListAdapter);
        channelListAdapter = new ChannelListAdapter(mContext, channelList);
        rv_channelList.setAdapter(channelListAdapter);
        tv_total = (TextView) findViewById(R.id.tv_total);
        sl_title = (ShadowLayout) findViewById(R.id.sl_title);
        // Registration is needed for onShowEvent to receive AgentChildEvent; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        FragmentTransaction beginTransaction;
        // User types "4" and "5" get the visible tab header and start on the agent fragment; "6"
        // hides the tabs, shows the screen button and starts on the channel fragment; any other
        // type starts on the agent fragment with no tabs.
        if (("4".equals(TaxaSystemApplication.getUserInfo().userType) || "5".equals(TaxaSystemApplication.getUserInfo().userType))) {
            sl_title.setVisibility(View.VISIBLE);
            beginTransaction = getSupportFragmentManager().beginTransaction();
            agentFragment = AgentChannelBusinessListFragment.newInstance("", "");
            beginTransaction.add(R.id.fl_main, agentFragment);
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, at the cost of the change possibly being lost on restore.
            beginTransaction.commitAllowingStateLoss();
        } else if ("6".equals(TaxaSystemApplication.getUserInfo().userType)) {
            sl_title.setVisibility(View.GONE);
            ll_screen.setVisibility(View.VISIBLE);
            beginTransaction = getSupportFragmentManager().beginTransaction();
            channelFragment = AgentChannelBusinessListFragment.newInstance("", "1");
            beginTransaction.add(R.id.fl_main, channelFragment);
            beginTransaction.commitAllowingStateLoss();
        } else {
            sl_title.setVisibility(View.GONE);
            beginTransaction = getSupportFragmentManager().beginTransaction();
            agentFragment = AgentChannelBusinessListFragment.newInstance("", "");
            beginTransaction.add(R.id.fl_main, agentFragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
        // Moves the panel far above the screen with a zero-length animation so it is out of sight
        // before being made visible; a fixed 5000 px offset is used here rather than the view's
        // height.
        freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -5000));
        set.setDuration(0).start();
        ll_agent_channel_dialog.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs first closes an open panel so it never stays over the new list.
                if (isShowAlpha) {
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                }
                // Tapping the tab that is already showing stops here, after the panel has been
                // closed.
                if (agentFragment != null && agentFragment.isVisible()) {
                    return;
                }
                // The previous instance of this tab is removed, the other tab is hidden, and the field
                // then points to a fresh instance. Every isVisible() check elsewhere therefore looks at
                // the newest one.
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                // Entering the agent tab resets the selection to "全部" and clears both the adapter
                // highlight and the static child selection, so the new fragment starts unfiltered.
                chooseAgentText = "全部";
                agentListAdapter.setChooseText("");
                AgentListChildAdapter.chooseText = "";
                // The selected tab gets the white text and the visible arrow; the other tab is
                // restyled as unselected with its arrow hidden.
                ll_agent.setBackgroundResource(R.drawable.bg_team_rank_selected);
                tv_agent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                iv_agent_down_up.setVisibility(View.VISIBLE);
                ll_channel.setBackgroundResource(R.drawable.bg_personal_rank_unselected);
                tv_channel.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                iv_channel_down_up.setVisibility(View.GONE);
                hideFrament(beginTransaction);
                if (agentFragment != null) {
                    beginTransaction.remove(agentFragment);
                }
                agentFragment = AgentChannelBusinessListFragment.newInstance("", "");
                beginTransaction.add(R.id.fl_main, agentFragment);
                beginTransaction.commitAllowingStateLoss();
            }
        });
        ll_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowAlpha) {
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                }
                if (channelFragment != null && channelFragment.isVisible()) {
                    return;
                }
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                // Mirrors the agent tab: resets the channel selection, restyles both tabs, hides
                // whatever fragment is shown and replaces channelFragment with a fresh instance.
                chooseChannelText = "全部";
                channelListAdapter.setChooseText("");
                ll_agent.setBackgroundResource(R.drawable.bg_team_rank_unselected);
                tv_agent.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                iv_agent_down_up.setVisibility(View.GONE);
                ll_channel.setBackgroundResource(R.drawable.bg_personal_rank_selected);
                tv_channel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                iv_channel_down_up.setVisibility(View.VISIBLE);
                hideFrament(beginTransaction);
                if (channelFragment != null) {
                    beginTransaction.remove(channelFragment);
                }
                channelFragment = AgentChannelBusinessListFragment.newInstance("", "1");
                beginTransaction.add(R.id.fl_main, channelFragment);
                beginTransaction.commitAllowingStateLoss();
            }
        });
        iv_agent_down_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the agent list is shown in the shared panel; the channel arrow and screen
                // button do the reverse.
                rv_agentList.setVisibility(View.VISIBLE);
                rv_channelList.setVisibility(View.GONE);
                // The total button looks selected only when the remembered agent choice equals its
                // text, i.e. after a reset to "全部".
                if (chooseAgentText.equals(tv_total.getText().toString())) {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_total_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tv_total.setBackgroundResource(R.drawable.bg_shape_gray_2dp);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.fourafourafoura));
                }
                // Toggles the panel: if open, slide it up by its height and hide the overlay; if
                // closed, fetch the agent list again, show the overlay and slide the panel from
                // -height down to 0 over 500 ms.
                if (isShowAlpha) {
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                } else {
                    requestAgent();
                    alpha.setVisibility(View.VISIBLE);
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", -ll_agent_channel_dialog.getHeight(), 0));
                    set.setDuration(500).start();
                    isShowAlpha = true;
                }
            }
        });
        iv_channel_down_up.setOnClickListener(new View.OnClickListener() {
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
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                } else {
                    requestChannel();
                    alpha.setVisibility(View.VISIBLE);
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", -ll_agent_channel_dialog.getHeight(), 0));
                    set.setDuration(500).start();
                    isShowAlpha = true;
                }
            }
        });
        // Same behaviour as the channel arrow; this is the entry point used for user type "6",
        // where the tab header is hidden.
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
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                    set.setDuration(500).start();
                    isShowAlpha = false;
                    alpha.setVisibility(View.GONE);
                } else {
                    requestChannel();
                    alpha.setVisibility(View.VISIBLE);
                    freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", -ll_agent_channel_dialog.getHeight(), 0));
                    set.setDuration(500).start();
                    isShowAlpha = true;
                }
            }
        });
        // Any tap on the overlay closes the panel without changing the selection or refreshing a
        // fragment.
        alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
            }
        });
        // Records the picked agent's full name as the selection, clears the static child selection
        // and closes the panel. The fragment is reloaded only when the entry has a non-empty
        // userId and an agent fragment exists; otherwise only the highlight changes.
        agentListAdapter.setOnItemClickListener(new OnItemClickListener<AgentListBean>() {
            @Override
            public void onClick(View view, int postion, AgentListBean value) {
                chooseAgentText = value.fullName;
                agentListAdapter.setChooseText(value.fullName);
                AgentListChildAdapter.chooseText = "";
                freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(value.userId) && agentFragment != null) {
                    agentFragment.refreshAgent(value.userId);
                }
            }
        });
        channelListAdapter.setOnItemClickListener(new OnItemClickListener<ChannelListBean>() {
            @Override
            public void onClick(View view, int postion, ChannelListBean value) {
                // Same flow as the agent pick, reloading the channel fragment with the entry's
                // userId when it is non-empty.
                chooseChannelText = value.fullName;
                channelListAdapter.setChooseText(value.fullName);
                freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
                set.setDuration(500).start();
                isShowAlpha = false;
                alpha.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(value.userId) && channelFragment != null) {
                    channelFragment.refreshChannel(value.userId);
                }
            }
        });
        // Closes the panel and resets whichever fragment is currently visible: the agent one is
        // reloaded with "" and the channel one with "1". The two checks are independent, and if
        // neither fragment is visible only the panel closes.
        tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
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
     * Cancels the previous slide and gives a fresh AnimatorSet for the next one.
     */
    private AnimatorSet freshSet() {
        // Cancelling first stops a slide that is still running, e.g. a second tap within the 500
        // ms of the first, so two animators never drive translationY at once; the new set then
        // replaces the field.
        set.cancel();
        set = new AnimatorSet();
        return set;
    }

    /**
     * Hides every fragment that has been created; null ones are skipped. Callers add the new
     * fragment to the same transaction afterwards, so only that one ends up visible.
     */
    public void hideFrament(FragmentTransaction fragmentTransaction) {
        if (agentFragment != null) {
            fragmentTransaction.hide(agentFragment);
        }
        if (channelFragment != null) {
            fragmentTransaction.hide(channelFragment);
        }
    }

    /**
     * Shows the loading indicator and GETs the agent list. On success the response is parsed into
     * AgentListBean objects and the list is cleared before refilling, so a null or empty response
     * leaves the panel empty. On failure the loading indicator is hidden, the returned message is
     * toasted and the previous list stays as it was.
     */
    public void requestAgent() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/agentList/")
                .getReturnAll(new ResultCallback() {

                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        List<AgentListBean> responseList = JsonUtils.getArray(result, AgentListBean.class);
                        agentList.clear();
                        if (responseList != null && !responseList.isEmpty()) {
                            agentList.addAll(responseList);
                        }
                        agentListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String result) {
                        hideLoading();
                        ShowUtil.showToast(mContext, result);
                    }
                }, true);
    }

    /**
     * Same flow as requestAgent for the channel list: the list is cleared on every success, while
     * a failure keeps the old entries and toasts the message.
     */
    public void requestChannel() {
        showLoading();
        new HttpRequestUtils(mContext)
                .url("tax_sys/user/channelList/")
                .getReturnAll(new ResultCallback() {

                    @Override
                    public void onSuccess(String result, String msg) {
                        hideLoading();
                        List<ChannelListBean> responseList = JsonUtils.getArray(result, ChannelListBean.class);
                        channelList.clear();
                        if (responseList != null && !responseList.isEmpty()) {
                            channelList.addAll(responseList);
                        }
                        channelListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String result) {
                        hideLoading();
                        ShowUtil.showToast(mContext, result);
                    }
                }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The child adapter's selection is static and outlives this activity, so it is cleared
        // here so that it does not carry over to the next instance.
        AgentListChildAdapter.chooseText = "";
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the default display's height in pixels as reported by DisplayMetrics; initView uses
     * it to size the panel.
     */
    private int getScreenHeight() {
        int result = 0;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        result = metrics.heightPixels;
        return result;
    }

    /**
     * Delivered on the main thread because it animates views. Setting chooseAgentText to "" means
     * it no longer matches tv_total's text, so the total button draws gray the next time the agent
     * panel opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEvent(AgentChildEvent agentChildEvent) {
        chooseAgentText = "";
        // The panel is closed and the agent fragment reloaded only for a non-empty id when an
        // agent fragment exists; otherwise only the remembered choice is cleared.
        if (!TextUtils.isEmpty(agentChildEvent.id) && agentFragment != null) {
            freshSet().play(ObjectAnimator.ofFloat(ll_agent_channel_dialog, "translationY", 0, -ll_agent_channel_dialog.getHeight()));
            set.setDuration(500).start();
            isShowAlpha = false;
            alpha.setVisibility(View.GONE);
            agentFragment.refreshAgent(agentChildEvent.id);
        }
    }
}
