/*
 * Shows one group's details and members, loaded from a remote group-info endpoint each time the
 * screen resumes, and lets the user add members, delete members, or disband the group. initView
 * reads the GroupId extra and builds the drop-down menu. onResume then calls LoadTeamInfo, which
 * fills the header, the progress bar and a freshly built RecyclerView adapter from the parsed
 * TeamBean. Member deletion and disbanding send DELETE requests. The shared fields groupInfo,
 * members and membersAdapter start null and are only set after a successful load, so actions that
 * read them depend on that load having finished.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.TeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamActivity extends BaseActivity {

    /**
     * Log tag used by every response dump in this class.
     */
    private static final String TAG = "TeamActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.money_progress)
    ProgressBar moneyProgress;
    @BindView(R.id.team_rv)
    RecyclerView teamRv;

    /**
     * Rebuilt on every successful load; deleteMember calls notifyDataSetChanged on whichever
     * instance is current, so it is null until the first load succeeds.
     */
    private CommonAdapter<TeamBean.DataBean.MembersBean> membersAdapter;
    /**
     * The same list object handed to the adapter, so removing an entry here in deleteMember
     * changes what the adapter shows.
     */
    private List<TeamBean.DataBean.MembersBean> members;
    /**
     * Holds the disband confirmation popup so its own buttons and onDestroy can close it.
     */
    private PopupWindow popupWindow;
    /**
     * Loading indicator created anew in each request's onStart and dismissed on success or error.
     */
    private KProgressHUD hud;
    /**
     * Last group header received; null until a load succeeds, which is why the add button checks
     * it first.
     */
    private TeamBean.DataBean.GroupInfoBean groupInfo;
    private DropMenu dropMenu;
    /**
     * Group key read from the launching Intent and sent with every request and forwarded activity.
     */
    private String groupId;
    /**
     * Set only while binding the row flagged as the current user, so it stays null until that row
     * has been drawn.
     */
    private String myMemberState;
    /**
     * Guards the one-time append of the disband entry, because LoadTeamInfo runs on every resume
     * and would otherwise add the entry again each time.
     */
    private boolean isInit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);

        tvTitle.setText("我的团队");
        ivXiala.setVisibility(View.VISIBLE);
        // If the extra is absent, groupId is null and that null is sent as the GroupId parameter.
        groupId = getIntent().getStringExtra("GroupId");
        dropMenu = new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Menu positions map to fixed actions: 0 opens MainActivity with data 0, 1 opens
                // messages, and 2 opens the disband confirmation popup.
                switch (position) {
                    case 0:
                        startActivity(new Intent(TeamActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(TeamActivity.this, MessageActivity.class));
                        break;
                    case 2:
                        dismissTeamPopwindow();
                        break;
                    default:
                        break;
                }
                // Closes the menu after any tap, including positions that match no case.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView means returning from AddMembersActivity or
        // another screen shows fresh member data.
        LoadTeamInfo();
    }

    /**
     * Sends a GET with GroupId and, on ResultCode 0, fills the title, money labels, progress bar
     * and member list. Nothing is updated for a non-zero code, a null data object or null members.
     */
    private void LoadTeamInfo() {
        OkGo.<String>get("http://mallapi.example/group/info")
                .params("GroupId", groupId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        hud = KProgressHUD.create(TeamActivity.this)
                                .setLabel("加载中..")
                                .setMaxProgress(100);
                        hud.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Checked before dismissing because the HUD might never have been shown.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        String data = response.body().toString();
                        Log.d(TAG, "   TEAM_INFO  onSuccess: " + data);

                        try {
                            TeamBean teamBean = CommonUtils.jsonToBean(data, TeamBean.class);
                            // A null parse result would throw here, which the broad catch below
                            // turns into the JSON-error toast.
                            if (teamBean.getResultCode() == 0) {
                                TeamBean.DataBean dataBean = teamBean.getData();
                                if (dataBean != null) {
                                    groupInfo = dataBean.getGroupInfo();
                                    if (groupInfo != null) {
                                        tvTitle.setText(groupInfo.getGroupName());
                                        tvTotalPrice.setText(CommonUtils.doubleFormatString(groupInfo.getCompleteMoney()));
                                        tvPrice.setText(CommonUtils.doubleFormatString(groupInfo.getCurrentMoney()));
                                        // Casting to int truncates the amounts, so a complete
                                        // money of 1500.75 with 300.9 collected gives a bar of max
                                        // 1500 and progress 300.
                                        moneyProgress.setMax((int) groupInfo.getCompleteMoney());
                                        moneyProgress.setProgress((int) groupInfo.getCurrentMoney());
                                        // Disbanding is offered only while the group still has
                                        // room (max above current count) and no money has been
                                        // collected yet. For example, with a max of 5, 3 members
                                        // and a current money of 0 the entry is added; with 5 of
                                        // 5, or any money above 0, it is not.
                                        if (groupInfo.getMaxLimitNumber() > groupInfo.getCurrentNumber() && groupInfo.getCurrentMoney() <= 0 && !isInit) {
                                            List<Map<String, Object>> lists = new ArrayList<>();
                                            Map<String, Object> mapDel = new HashMap<>();
                                            mapDel.put("icon", R.drawable.jiesantuan);
                                            mapDel.put("title", "解散");
                                            lists.add(mapDel);

                                            dropMenu.addData(lists);
                                            isInit = true;
                                        }
                                    }
                                    members = dataBean.getMembers();
                                    if (members != null) {
                                        // The layout manager and adapter are replaced on each
                                        // load, so the list scroll position resets after every
                                        // resume.
                                        teamRv.setLayoutManager(new LinearLayoutManager(TeamActivity.this));
                                        membersAdapter = new CommonAdapter<TeamBean.DataBean.MembersBean>(TeamActivity.this, R.layout.team_info_item, members) {
                                            @Override
                                            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final TeamBean.DataBean.MembersBean membersBean, final int position) {
                                                holder.setText(R.id.tv_name, membersBean.getRealName());
                                                holder.setText(R.id.tv_phone, membersBean.getMobileNumber());
                                                holder.setText(R.id.tv_company, membersBean.getCompany());
                                                holder.setText(R.id.tv_address, membersBean.getAddress());
                                                //团长和已贡献金额的成员不可滑动删除

                                                final SwipeMenuLayout swipe_view = holder.getView(R.id.swipe_view);
                                                Button btnDelete = holder.getView(R.id.btn_delete);
                                                // For example, a member with state "1" and
                                                // commitMoney 0 can be swiped, while the same member
                                                // with commitMoney 50 cannot.
                                                swipe_view.setSwipeEnable(!"2".equals(membersBean.getMemberState()) && !(membersBean.getCommitMoney() > 0));

                                                double totalMoney = membersBean.getTotalMoney();
                                                String money = "";
                                                // This test is true only for a negative total, which
                                                // is shown as the raw double text; zero and positive
                                                // totals go through doubleFormatString.
                                                if (totalMoney / 10000 < 0) {
                                                    money = totalMoney + "";
                                                } else {
                                                    money = CommonUtils.doubleFormatString(totalMoney);
                                                }
                                                if (membersBean.isIsUser()) {
                                                    myMemberState = membersBean.getMemberState();
                                                }
                                                SpannableString spannableStringMoney = new SpannableString("已贡献" + money + "金额");
                                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_main_btn_color));
                                                // The prefix "已贡献" is three characters, so the span
                                                // starts at 3 and covers exactly the money text;
                                                // with money "12.50" (length 5) it colours
                                                // characters 3 to 8.
                                                spannableStringMoney.setSpan(foregroundColorSpan, 3, money.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                TextView tvMoney = holder.getView(R.id.tv_money);
                                                TextView tvPartnerNum = holder.getView(R.id.tv_partner_num);
                                                LinearLayout ll = holder.getView(R.id.ll_);
                                                tvMoney.setText(spannableStringMoney);
                                                final String memberState = membersBean.getMemberState();
                                                // The recruited-partner count is hidden for the
                                                // leader state "2" and for state "0".
                                                tvPartnerNum.setVisibility("2".equals(memberState) || "0".equals(memberState) ? View.GONE : View.VISIBLE);
                                                int userBuddyNumber = membersBean.getUserBuddyNumber();
                                                String partner = userBuddyNumber + "个";
                                                SpannableString spannableStringPartner = new SpannableString("已召集" + partner + "小伙伴");
                                                ForegroundColorSpan foregroundColorSpanPartner = new ForegroundColorSpan(getResources().getColor(R.color.orange_FFAC00));
                                                // The same offset rule as above applies: for 5
                                                // partners the text "5个" has length 2, so characters
                                                // 3 to 5 are coloured.
                                                spannableStringPartner.setSpan(foregroundColorSpanPartner, 3, partner.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tvPartnerNum.setText(spannableStringPartner);
                                                // The current user's row gets the orange background,
                                                // and every other row gets the main-colour shape.
                                                ll.setBackgroundResource(membersBean.isIsUser() ? R.drawable.left_top_bottom_radius_orange_shape : R.drawable.left_top_bottom_radius_main_shape);
                                                TextView tvName = holder.getView(R.id.tv_name);
                                                ImageView imgDir = holder.getView(R.id.img_dir);
                                                CircleImageView imgTeamMemberIcon = holder.getView(R.id.img_team_member_icon);
                                                Glide.with(TeamActivity.this)
                                                        .load(membersBean.getHeadImageUrl())
                                                        .asBitmap()
                                                        .fitCenter()
                                                        .error("2".equals(membersBean.getMemberState()) ? R.drawable.tuanzhang : R.drawable.tuanyuan_1)
                                                        .into(imgTeamMemberIcon);
                                                // Only the leader's name shows the badge drawable on
                                                // its left; other rows have it cleared, which
                                                // matters because recycled views keep earlier
                                                // drawables.
                                                tvName.setCompoundDrawablesWithIntrinsicBounds("2".equals(memberState) ? getResources().getDrawable(R.drawable.wode_renzheng) : null, null, null, null);
                                                // The arrow shows under the same condition that
                                                // makes the row clickable below, so users only see
                                                // it where a tap does something.
                                                imgDir.setVisibility(membersBean.isIsUser() && membersBean.getCommitMoney() > 0 ? View.VISIBLE : View.GONE);
                                                ll.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Only the current user with a contribution reacts,
                                                        // and only the leader state opens
                                                        // ContributeOrderActivity; for any other state
                                                        // intent stays null and the tap does nothing.
                                                        if (membersBean.isIsUser() && membersBean.getCommitMoney() > 0) {
                                                            Intent intent = null;
                                                            if ("2".equals(memberState)) {//团长  显示团队订单
                                                                intent = new Intent(TeamActivity.this, ContributeOrderActivity.class);
                                                                intent.putExtra("GroupId", groupId);
                                                            }
                                                            if (intent != null) {
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    }
                                                });

                                                btnDelete.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The swipe menu is closed before the request so the
                                                        // row is not left open if the item later disappears.
                                                        swipe_view.quickClose();
                                                        deleteMember(membersBean.getUserId(), position);
                                                    }
                                                });
                                            }
                                        };
                                        teamRv.setAdapter(membersAdapter);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("服务器异常..JSON解析异常");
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

    /**
     * Sends a DELETE with GroupId and UserId. On ResultCode 0 it shows the server message and
     * removes the member locally. A non-zero code does nothing, and a malformed body is only
     * logged.
     */
    private void deleteMember(final String userId, final int position) {
        OkGo.<String>delete("http://mallapi.example/group/info")
                .params("GroupId", groupId)
                .params("UserId", userId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.d(TAG, " deleteMember onSuccess: " + data);

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int resultCode = jsonObject.getInt("ResultCode");
                            String msg = jsonObject.getString("ResultInfo");
                            if (resultCode == 0) {
                                toast(msg);
                                // The entry is matched by userId rather than by the bound
                                // position, so it stays correct even if the list changed after the
                                // row was bound; only the first match is removed.
                                for (int i = 0; i < members.size(); i++) {
                                    if (userId.equals(members.get(i).getUserId())) {
                                        members.remove(i);
                                        break;
                                    }
                                }
                                // A full refresh is used after removal, so every visible row is
                                // rebound.
                                membersAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing and clearing the popup here releases its window before the activity is gone.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        // Pairs with the addActivity call in initView.
        AppManger.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.img_back, R.id.img_add, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back is handled through the app manager rather than a plain finish, matching how
                // the activity was registered.
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.img_add:
                // Taps before the first successful load, or when the group is full, are ignored.
                if (groupInfo != null && groupInfo.getMaxLimitNumber() > groupInfo.getCurrentNumber()) {
                    Intent intent = new Intent(this, AddMembersActivity.class);
                    intent.putExtra("GroupName", groupInfo.getGroupName());
                    intent.putExtra("GroupDescription", groupInfo.getGroupDescription());
                    intent.putExtra("GroupId", groupId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    /**
     * Inflates the confirmation layout into a full-screen popup centred on the decor view. Confirm
     * closes it and requests the disband, and cancel only closes it. A new popup is built on each
     * call and stored in the field.
     */
    private void dismissTeamPopwindow() {
        View popView = LayoutInflater.from(TeamActivity.this).inflate(R.layout.dismiss_team_pop, null);
        popupWindow = PopupWindowFactory.getPopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View decorView = getWindow().getDecorView();
        Button btnSure = (Button) popView.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) popView.findViewById(R.id.btn_close);
        // 确定
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The popup is dismissed before the request starts, so the user sees no
                // confirmation UI while it runs.
                dismissTeam();
            }
        });
        // 取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends a DELETE for the whole group. On ResultCode 0 it shows the server message and finishes
     * this screen through the app manager. A non-zero code leaves the screen open with no message.
     */
    private void dismissTeam() {
        OkGo.<String>delete("http://mallapi.example/user/group")
                .params("GroupId", groupId)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String data = response.body().toString();
                        Log.d(TAG, " dismissTeam onSuccess: " + data);

                        try {
                            JSONObject jsonObj = new JSONObject(data);
                            int ResultCode = jsonObj.getInt("ResultCode");
                            String ResultInfo = jsonObj.getString("ResultInfo");
                            if (ResultCode == 0) {
                                toast(ResultInfo);
                                AppManger.getAppManager().finishActivity(TeamActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("服务器异常...JSONException");
                        }
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        // Layout inflated by the base activity, before the bound views above are used in initView.
        return R.layout.activity_team;
    }
}
