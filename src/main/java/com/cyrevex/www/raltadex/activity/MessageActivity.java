/*
 * Runs a message-centre screen with four tabs, all switched through onViewClicked, which records
 * the tab in type so that onResume can reload the right one. The chat tab gets a conversation list
 * from the server in LoadMessageList, and InitMsg renders it; the invitation tab does the same
 * with loadMessageInfo; the logistics tab with LoadShipList; the notice tab only shows the empty
 * layout. Three of the lists take turns on the one rvInvitation view, while shipping notices use
 * rvLogistics, and the loading overlay in hud is shared by several requests. When the screen is
 * opened with a Tag extra of 786 and a File path, tapping a conversation opens a dialog that packs
 * that file into a chat message. A JMessage event receiver registered in initView, and an MQTT
 * broadcast receiver registered in Init, drive list reloads and the unread badge on the service
 * icon; onDestroy releases both.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.AppIdBean;
import com.cyrevex.www.raltadex.bean.MessageListBean;
import com.cyrevex.www.raltadex.bean.ShipingListBean;
import com.cyrevex.www.raltadex.bean.TaxkTeamBean;
import com.cyrevex.www.raltadex.bean.TeamMessageBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.ChatRoomBean;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.chat.OBChatListBean;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.GlideCircleTransform;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.BadgeView;

import raltadex.chat.ChatListener;
import raltadex.chat.ChatManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every registration made while the screen starts (AppManger, the JMessage event receiver, the
 * MQTT broadcast receiver) has a matching release in onDestroy, except the AppManger entry; any
 * new registration should be paired the same way.
 */
public class MessageActivity extends BaseActivity {

    private static final String TAG = MessageActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.rb_invitation)
    RadioButton rbInvitation;
    @BindView(R.id.rb_chat)
    RadioButton rbChat;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rg_all)
    RadioGroup rgAll;
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.rv_invitation)
    RecyclerView rvInvitation;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.rb_notice)
    RadioButton rbNotice;
    @BindView(R.id.rb_logistics)
    RadioButton rbLogistics;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    private LinearLayoutManager mMsgManger;

    LinearLayoutManager linearLayoutManager;
    /**
     * Built once by initAdapter and bound to the chatMessageList instance, so later refreshes only
     * need notifyDataSetChanged.
     */
    private BaseQuickRecycleAdapter<OBChatListBean> chatMessageAdapter;
    private LinearLayoutManager chaLinearLayout;
    BaseQuickRecycleAdapter<ShipingListBean.DataBean> messageadapter;
    /**
     * Replaced in place by chatListener with clear and addAll, then pruned by initAdapter; it is
     * never reassigned after Init, which keeps chatMessageAdapter bound to the same list.
     */
    private List<OBChatListBean> chatMessageList;
    TeamMessageBean teamMessageBean;
    private TaxkTeamBean taxkTeamBean;

    LinearLayoutManager teamlayoutManager;
    BaseQuickRecycleAdapter<TeamMessageBean.DataBean> teamrecycleAdapter;
    private BadgeView serverBadgeView;
    private MqttMessageReceiver mqttMessageReceiver;

    private BadgeView chatBadgeView;
    private AppCompatDialog sendFileDialog;
    /**
     * tag and file are copied from the launching intent's Tag and File extras in Init; file is
     * passed on again when a local chat row is opened in ChatRoomActivity.
     */
    int tag;
    String file = "";
    /**
     * Reassigned on each bind in initAdapter's convert, so it holds the count view of whichever
     * chat row was bound last, and initChatMessageBadge anchors its badge there.
     */
    private TextView tvcount;
    /**
     * Position of the invitation row whose delete button was pressed last; postDeleteMessage reads
     * it when the server answers, not when the request is sent.
     */
    private int depotion = 0;
    /**
     * Shared by loadMessageInfo, LoadShipList and postDeleteMessage: the first two reuse an
     * existing instance, while postDeleteMessage always creates a new one and overwrites the
     * field, and each callback dismisses whatever instance the field holds at that moment.
     */
    private KProgressHUD hud;
    private String userId;
    private List<OBChatListBean> newchatMessageList = new ArrayList<>();
    /**
     * Set to the tapped row in the chat lists; the next bind of that row in initAdapter shows no
     * unread badge once and resets it to -1, so other rows keep their real counts.
     */
    private int cPoition = -1;
    /**
     * Selected tab: 0 chat, 1 logistics, 2 notice, 3 invitation, set in onViewClicked and read in
     * onResume; value 3 matches no case there, so resuming on the invitation tab reloads nothing.
     */
    private int type = 0;
    private BaseQuickRecycleAdapter<MessageListBean.DataBean> mMsgAdapter;
    /**
     * Server conversation list: refilled in place by LoadMessageList, rendered by mMsgAdapter, and
     * indexed by position in showSendFileDialog and in the InitMsg click handler.
     */
    private List<MessageListBean.DataBean> mMsgList = new ArrayList<>();
    private String titlename = "";

    /**
     * Scratch lists that LoadType overwrites from stored JSON on each call; if parsing throws,
     * beanList keeps its previous contents.
     */
    private List<UserInfoModel.DataBean.IdentityCategorysBean> beanList = new ArrayList<>();
    private List<AppIdBean.DataBean> listID = new ArrayList<>();
    /**
     * Init must come first because it sets userId, the file extras and the receivers that the list
     * load and later events rely on; the JMessage registration here pairs with the one removed in
     * onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
        LoadMessageList();
        JMessageClient.registerEventReceiver(this);
    }


    /**
     * Shows only the chat rooms that belong to the current user and hides the list when none
     * remain. Starting with the list hidden and the empty layout visible means a load that ends in
     * an empty list leaves the empty state shown.
     */
    private void initAdapter() {
        Log.d(TAG, "initAdapter: ");
        rvInvitation.setVisibility(View.GONE);
        layNullNetwork.setVisibility(View.VISIBLE);
        String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        // Keeps rooms whose id is exactly userId or "advice/" plus userId and removes all others;
        // i-- re-checks the index that the next entry slides into. With userId "42" and ids "42",
        // "7", "advice/42", only "7" is removed. Each entry needs a non-null chatroom id, since
        // equals is called on it.
        if (chatMessageList != null && chatMessageList.size() > 0) {

            for (int i = 0; i < chatMessageList.size(); i++) {
                String chatroomId = chatMessageList.get(i).getChatroomId();
                if (!chatroomId.equals(userId) && !chatroomId.equals("advice/" + userId)) {
                    chatMessageList.remove(i);
                    i--;
                }

            }
        }
        if (chatMessageList != null && chatMessageList.size() > 0) {
            rvInvitation.setVisibility(View.VISIBLE);
            layNullNetwork.setVisibility(View.GONE);
            // The adapter and its click listener are made on the first non-empty load only; later
            // loads just notify it, which works because chatMessageList is changed in place.
            if (chatMessageAdapter == null) {
                chaLinearLayout = new LinearLayoutManager(this);
                chatMessageAdapter = new BaseQuickRecycleAdapter<OBChatListBean>(R.layout.item_message,
                        chatMessageList) {
                    @Override
                    protected void convert(BaseViewHolder holder, OBChatListBean item, int position) {
                        TextView tvName = holder.getView(R.id.tv_name);
                        tvcount = holder.getView(R.id.tv_count);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView mshuliang = holder.getView(R.id.shuliang);
                        TextView mshuliang_mode = holder.getView(R.id.shuliang_mode);
                        TextView tvContent = holder.getView(R.id.tv_content);
                        ImageView ivLog = holder.getView(R.id.iv_logo);
                        // Looks up the stored room record for each bound row; the code goes on to
                        // read its title, so the database is expected to have a record for every
                        // listed room id.
                        ChatRoomBean chatroomInfo = ChatDBManager.getInstance().getChatroomInfo(item.getChatroomId());
                        String title1 = chatroomInfo.getTitle();
                        Log.e("========", "=====name" + title1);
                        Log.e("========", "=====ChatroomId" + chatroomInfo.getChatroomId());
                        Log.e("========", "=====userId" + userId);

                        // Only two labels exist here: the user's own room id gets the service icon
                        // and title, and every other kept room (only the "advice/" one, after the
                        // filter) gets the complaints title and icon.
                        if (item.getChatroomId().equals(userId)) {
                            ivLog.setImageDrawable(getResources().getDrawable(R.drawable.yizhizaokefu));
                            tvName.setText(getString(R.string.server_title));
                        } else {
                            tvName.setText(getString(R.string.complaints_title));
                            ivLog.setImageDrawable(getResources().getDrawable(R.drawable.tousuyujianyi));
                        }

                        Log.e("===========", "=========lasttime" + item.getLastTimestamp());
                        // The stored timestamp is in seconds and is multiplied by 1000 for Date:
                        // 1500 becomes 1,500,000 ms. A value of 0 is treated as missing, and the
                        // current time is shown instead.
                        if (item.getLastTimestamp() != 0) {
                            tvTime.setText(getDateToString(item.getLastTimestamp() * 1000, "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            tvTime.setText(formatter.format(curDate));
                        }


                        // When this row was the last one tapped, its count is forced to 0 for this
                        // bind only, and cPoition is cleared so the next bind shows the stored
                        // count again.
                        int unreadCount = 0;
                        if (cPoition == position) {
                            cPoition = -1;
                            unreadCount = 0;
                        } else {
                            unreadCount = item.getUnreadCount();
                        }

                        Log.e("======", "=========数量" + unreadCount);
                        // Three display cases: 0 hides both count views; above 99 shows "99+" in
                        // shuliang; 1 to 99 shows the number in shuliang_mode, so 5 shows "5" and
                        // 150 shows "99+". A negative count falls to the last branch and is shown
                        // as it is.
                        if (unreadCount == 0) {
                            mshuliang_mode.setVisibility(View.GONE);
                            mshuliang.setVisibility(View.GONE);
                        } else if (unreadCount > 99) {
                            mshuliang_mode.setVisibility(View.GONE);
                            mshuliang.setVisibility(View.VISIBLE);
                            mshuliang.setText("99+");
                        } else {
                            mshuliang_mode.setVisibility(View.VISIBLE);
                            mshuliang.setVisibility(View.GONE);
                            mshuliang_mode.setText(unreadCount + "");
                        }
                        tvContent.setText(item.getLastMessage());
                    }
                };
                rvInvitation.setLayoutManager(chaLinearLayout);
                rvInvitation.setAdapter(chatMessageAdapter);
                chatMessageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Records the tapped row for the badge reset in convert before either
                        // opening the file dialog or opening the chat room.
                        cPoition = position;
                        int mTag = getIntent().getIntExtra("Tag", -1);
                        // With Tag 786, the File extra must name an existing file; otherwise a
                        // toast is shown and the screen closes, and otherwise showSendFileDialog
                        // is opened for this position.
                        if (mTag == 786) {
                            //聊天转发
                            String mfile = getIntent().getStringExtra("File");
                            if (!TextUtils.isEmpty(mfile)) {
                                File file = new File(mfile);
                                if (file.exists()) {
                                    showSendFileDialog(file, position);
                                } else {
                                    toast("文件不存在");
                                    finish();
                                }

                            } else {
                                toast("文件不存在");
                                finish();
                            }

                        } else {
                            // The user type comes from the last member stored for the room and
                            // stays empty when the room has no members.
                            List<Members> members = ChatDBManager.getInstance().getMembers(chatMessageList.get(position).getChatroomId());
                            String type = "";
                            String TIP = "";
                            if (members != null && members.size() > 0) {
                                type = members.get(members.size() - 1).getUserType();
                            }
                            String chatroomId = chatMessageList.get(position).getChatroomId();
                            if (!TextUtils.isEmpty(chatroomId)) {
                                // A room id with a slash, such as "advice/42", splits into two
                                // parts, so the type is forced to "0", a greeting text is passed
                                // as TIP, and the stored CategoryBId is cleared; the plain user id
                                // splits into one part and keeps the member's type.
                                String[] split = chatroomId.split("/");
                                Log.e("========", "=======length" + split.length);
                                if (split.length != 1) {
                                    type = "0";
                                    TIP = "亲，请问有什么需要帮助的吗？";
                                    SPUtils.put(getApplicationContext(), "CategoryBId", "");
                                }
                            }
                            Log.e("=========", "=========type" + type);
                            Log.e("=========", "=========ChatroomId" + chatMessageList.get(position).getChatroomId());

                            // The File extra here is the String field copied in Init, because the
                            // local File variable exists only in the Tag 786 branch.
                            startActivity(new Intent(MessageActivity.this, ChatRoomActivity.class).putExtra("ChatroomId", chatMessageList.get(position).getChatroomId()).putExtra("Tag", mTag).putExtra("File", file).putExtra("type", type).putExtra("TIP", TIP));
                        }


                    }
                });
            } else {
                // Reached when the adapter already exists; chatMessageList was changed in place,
                // so notifying is enough to redraw it.
                chatMessageAdapter.notifyDataSetChanged();
            }

        } else {
            rvInvitation.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads team invitations into rvInvitation and shows the empty layout when the server returns
     * none. A new adapter and layout manager are made on every successful call, which also
     * replaces any chat adapter that was on the shared view.
     */
    private void loadMessageInfo() {

        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        // The overlay is dismissed on every exit path below: success, a non-zero result code, a
        // parse exception, or a network error.
        hud.show();
        OkGo.<String>get("http://mallapi.shop.example/user/market/invite/log").execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.body().toString();
                Log.d(TAG, "onSuccess: " + body);
                Log.e("==========", "==========" + body);
                try {
                   teamMessageBean = CommonUtils.jsonToBean(body, TeamMessageBean.class);
                    // A result code of 0 means success; any other code shows the server's
                    // ResultInfo text and leaves the list as it was.
                    if (teamMessageBean.getResultCode() == 0) {

                        teamlist = teamMessageBean.getData();

                        if (teamlist != null && teamlist.size() > 0) {
                            rvInvitation.setVisibility(View.VISIBLE);
                            layNullNetwork.setVisibility(View.GONE);
                            teamlayoutManager = new LinearLayoutManager(mContext);
                            teamrecycleAdapter = new BaseQuickRecycleAdapter<TeamMessageBean.DataBean>(R.layout.
                                    team_message_item, teamlist) {
                                @Override
                                protected void convert(BaseViewHolder holder, TeamMessageBean.DataBean bean, int position) {
                                    ImageView imgTeamLeaderIcon = holder.getView(R.id.img_icon);
                                    TextView tvLeader = holder.getView(R.id.tv_team_leader);
                                    TextView tvdescribe = holder.getView(R.id.tv_invite_describe);
                                    Button btnConfirm = holder.getView(R.id.btn_confirm);
                                    Button btnDelete = holder.getView(R.id.btn_delete);
                                    Glide
                                            .with(MessageActivity.this)
                                            .load(bean.getHeadImageUrl())
                                            .asBitmap()
                                            .error(R.drawable.tuanzhangs)
                                            .fitCenter()
                                            .into(imgTeamLeaderIcon);

                                    tvLeader.setText(bean.getRealName());

                                    tvdescribe.setText("邀请你加入");
                                    tvdescribe.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle("他的团队", mContext.getResources().getColor(R.color.text_blue), 1.0f));
                                    // Invite state "1" and "2" both show a disabled button with
                                    // their own label; any other value shows an enabled accept
                                    // button. The state must be non-null, because equals is called
                                    // on it.
                                    String inviteState = bean.getInviteState();
                                    if (inviteState.equals("1")) {
                                        btnConfirm.setText("已同意");
                                        btnConfirm.setEnabled(false);
                                        btnConfirm.setTextColor(getResources().getColor(R.color.text_attribute));
                                        btnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_no_btn));
                                    } else if (inviteState.equals("2")) {//已过期
                                        btnConfirm.setText("已过期");
                                        btnConfirm.setEnabled(false);
                                        btnConfirm.setTextColor(getResources().getColor(R.color.text_attribute));
                                        btnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_no_btn));
                                    } else {
                                        btnConfirm.setText("同意");
                                        btnConfirm.setEnabled(true);
                                        btnConfirm.setTextColor(getResources().getColor(R.color.text_blue));
                                        btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_main_big_radius_stroke_shape));
                                    }

                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Accepting sends the inviter's mobile number, and on
                                            // success LoadAddinvite reloads this list, which
                                            // redraws the button with the server's new state.
                                            LoadAddinvite(bean.getMobileNumber());
                                        }
                                    });

                                    btnDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The position is stored before the request because
                                            // the delete callback has no other way to know which
                                            // row to remove.
                                            depotion = position;
                                            postDeleteMessage(bean.getRefNo());
                                        }
                                    });

                                }
                            };
                            rvInvitation.setLayoutManager(teamlayoutManager);
                            rvInvitation.setAdapter(teamrecycleAdapter);

                        } else {
                            rvInvitation.setVisibility(View.GONE);
                            layNullNetwork.setVisibility(View.VISIBLE);
                        }
                    } else {
                        toast(teamMessageBean.getResultInfo());
                    }
                    // Dismissal checks both null and isShowing, because another request may
                    // already have dismissed or replaced the shared overlay.
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Accepts an invitation by mobile number, using its own local overlay rather than the shared
     * hud, so it cannot close another request's overlay. A result code of 0 reloads the invitation
     * list and stores user_type "2"; any result code shows the server's text.
     */
    private void LoadAddinvite(String number) {
        KProgressHUD hudfou = KProgressHUD.create(MessageActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100);
        hudfou.show();
        OkGo.<String>get("http://mallapi.shop.example/user/market/invite").
                params("MobileNumber", number)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int ResultCode = jsonObject.getInt("ResultCode");
                            String ResultInfo = jsonObject.getString("ResultInfo");
                            // loadMessageInfo is started before this overlay is dismissed, and it
                            // shows the shared hud, so the two overlays can be on screen together
                            // for a moment.
                            if (ResultCode == 0) {
                                loadMessageInfo();
                                SPUtils.put(mContext.getApplicationContext(), "user_type", "2");
                                Toast.makeText(mContext, ResultInfo, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, ResultInfo, Toast.LENGTH_SHORT).show();
                            }

                            if (hudfou != null && hudfou.isShowing()) {
                                hudfou.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (hudfou != null && hudfou.isShowing()) {
                                hudfou.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (hudfou != null && hudfou.isShowing()) {
                            hudfou.dismiss();
                        }
                    }
                });
    }

    /**
     * Deletes one invitation log entry by its reference number; on success it removes the row at
     * depotion from teamrecycleAdapter instead of reloading the whole list.
     */
    private void postDeleteMessage(String refNo) {
        hud = KProgressHUD.create(this)
                .setLabel("加载中..")
                .setMaxProgress(100);
        hud.show();
        Log.e("========", "========删除参数" + refNo);
        OkGo.<String>delete("http://mallapi.shop.example/user/market/invite/log")
                .params("RefNo", refNo).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.body().toString();
                Log.e("========", "========删除" + body);
                try {
                    taxkTeamBean = CommonUtils.jsonToBean(body, TaxkTeamBean.class);
                    if (taxkTeamBean.getResultCode() == 0) {

                        // Depends on teamrecycleAdapter being the adapter that produced the row
                        // and on depotion still matching that row when the response arrives.
                        teamrecycleAdapter.remove(depotion);
                        teamrecycleAdapter.notifyDataSetChanged();
                        toast(taxkTeamBean.getResultInfo());
                    } else {
                        toast(taxkTeamBean.getResultInfo());
                    }

                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Shipping notices: cleared and refilled in place by LoadShipList, so messageadapter, which is
     * bound to this instance, sees the new data after a notify.
     */
    List<ShipingListBean.DataBean> messagelist = new ArrayList<>();
    /**
     * Replaced with the server's list on each successful loadMessageInfo, which then builds a new
     * adapter around it.
     */
    List<TeamMessageBean.DataBean> teamlist = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Reloads the tab recorded in type each time the screen returns to the front; the notice tab
     * only resets its views, and the invitation tab (type 3) has no case and is left as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (type) {
            case 0:
                rvLogistics.setVisibility(View.GONE);
                // isOne only turns true 300 ms after the first LoadMessageList call, so a resume
                // before then skips this second request; later resumes reload after a 500 ms
                // delay.
                if (isOne) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadMessageList();
                        }
                    }, 500);
                }
                break;
            case 1:
                rvInvitation.setVisibility(View.GONE);
                LoadShipList();
                break;
            case 2:
                rvLogistics.setVisibility(View.GONE);
                rvInvitation.setVisibility(View.GONE);
                layNullNetwork.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Sets the starting state: chat tab checked, empty-state texts set, both the list and the
     * empty layout hidden, intent extras and user id read, then the service badge and the MQTT
     * broadcast receiver set up.
     */
    private void Init() {
        tvTitle.setText("我的消息");
        rgAll.check(R.id.rb_chat);
        tvContentNull.setText("亲，您还没有相关消息哦~");
        tvEnterNull.setText("去首页逛逛");
        rvInvitation.setVisibility(View.GONE);
        layNullNetwork.setVisibility(View.GONE);//无网络布局
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wuxinxi));
        chatMessageList = new ArrayList<>();
        // Tag defaults to -1 when absent, so only an intent that carries 786 turns on the
        // file-sending path; file is null when there is no File extra.
        tag = getIntent().getIntExtra("Tag", -1);
        file = getIntent().getStringExtra("File");
        Log.e("======tag" + tag, "===========fileStr" + file);
        userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        Log.e("=========message", "============getClientId" + ChatManager.getInstance().getClientId());
        initBadge();
        // The receiver is registered on mContext and unregistered in onDestroy; its callback is
        // set right after registering, so incoming MQTT broadcasts refresh the service badge.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.raltadex.www.mqtt");
        mqttMessageReceiver = new MqttMessageReceiver();
        mContext.registerReceiver(mqttMessageReceiver, intentFilter);
        mqttMessageReceiver.setCallBack(callBack);
    }

    /**
     * The four tab buttons set type and load their own list; the back, service and empty-state
     * buttons navigate away.
     */
    @OnClick({R.id.img_back, R.id.iv_kefu, R.id.rb_chat, R.id.rb_notice, R.id.rb_logistics, R.id.rb_invitation, R.id.tv_enter_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_kefu:
                // Opens a chat with customer service keyed by the user's own id: the user is
                // stored as the only member, with client id "user/" plus the id, before
                // ChatRoomActivity is started for that room.
                String vistorId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                String nick_name = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                String user_icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                String user_phone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
                Members members = new Members();
                members.setUserId(vistorId);
                members.setDisplayName(nick_name);
                members.setClientID("user/" + vistorId);
                members.setAvatar(user_icon);
                members.setPhoneNumber(user_phone);
                ArrayList<Members> list = new ArrayList<Members>() {{
                    add(members);
                }};
                Log.e("=========", "===========chatroomId" + vistorId);
                ChatDBManager.getInstance().putChatListItem(vistorId, list, null);
                Intent intent = new Intent(this, ChatRoomActivity.class);
                intent.putExtra("ChatroomId", vistorId);
                startActivity(intent);
                break;
            case R.id.rb_chat:

                // The chat tab renders the mMsgList already loaded and does not request it again;
                // the server list is refreshed only by LoadMessageList.
                type = 0;
                rvLogistics.setVisibility(View.GONE);
                InitMsg();
                break;
            case R.id.rb_notice://通知
                type = 2;
                rvLogistics.setVisibility(View.GONE);
                rvInvitation.setVisibility(View.GONE);
                layNullNetwork.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_logistics:
                type = 1;
                rvInvitation.setVisibility(View.GONE);
                LoadShipList();
                break;
            case R.id.rb_invitation:
                // Type 3 has no case in onResume, so this list is loaded only when the tab is
                // pressed or after an invitation is accepted.
                type = 3;
                rvLogistics.setVisibility(View.GONE);
                loadMessageInfo();
                break;
            case R.id.tv_enter_null:
                startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                break;
        }
    }


    /**
     * Only new messages are handled: each one re-reads the stored unread count and redraws the
     * service badge, and history messages are ignored.
     */
    private MqttMessageReceiver.CallBack callBack = new MqttMessageReceiver.CallBack() {
        @Override
        public void receiveMessage(String msg) {
            refreshServerunreadCount();
        }

        @Override
        public void receiveHistoryMessage(String msg) {
        }
    };

    /**
     * The count is read from the SP_NAME preferences file under unread_message with a default of
     * 0; the cast to int needs the stored value to be an Integer.
     */
    private void refreshServerunreadCount() {
        int unreadMessage = (int) SPUtils.get(mContext.getApplicationContext(), SPNameConstant.SP_NAME, "unread_message", 0);
        setServerBadge(unreadMessage);
        Log.e("======", "=========" + unreadMessage);

    }

    private boolean isOne = false;
    /**
     * Counts above 99 are shown as "99+", so 120 shows "99+" and 7 shows "7"; a count of 0 or
     * below is still set as text and passes true to setHideOnNull.
     */
    public void setServerBadge(int number) {
        Log.e("======", "=========" + number);
        serverBadgeView.setText((number > 99) ? "99+" : number + "");
        if (number <= 0) {
            Log.e("======", "=========隐藏");
            serverBadgeView.setHideOnNull(true);
        } else {
            Log.e("======", "=========显示");
            serverBadgeView.setHideOnNull(false);
        }
    }

    /**
     * Attaches a red badge to the top-right of the service icon and fills it straight away from
     * preferences, so the badge is right before any MQTT broadcast arrives.
     */
    private void initBadge() {
        serverBadgeView = new BadgeView(mContext);
        serverBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
        serverBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        serverBadgeView.setBadgeMargin(20, 0, 0, 10);
        serverBadgeView.setTargetView(ivKefu);
        refreshServerunreadCount();
    }

    /**
     * Builds the chat badge once and anchors it to tvcount, which is only set after initAdapter
     * has bound at least one chat row.
     */
    private void initChatMessageBadge() {
        if (chatBadgeView == null) {
            chatBadgeView = new BadgeView(mContext);
            chatBadgeView.setBackground(10, getResources().getColor(R.color.app_red_color));
            chatBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            chatBadgeView.setBadgeMargin(3, 0, 0, 10);
            chatBadgeView.setTargetView(tvcount);
        }
    }

    /**
     * Undoes the registrations made in Init and initView, so the receiver and event callbacks do
     * not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatManager.getInstance().removeChatLisener(chatListener);
        mContext.unregisterReceiver(mqttMessageReceiver);
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default time zone and
     * locale; initAdapter passes seconds multiplied by 1000.
     */
    public static String getDateToString(long time, String type) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(type);
        return sf.format(d);
    }

    /**
     * Loads shipping notices for the stored CategoryAId and fills rvLogistics, or shows the empty
     * layout when the server has none.
     */
    private void LoadShipList() {

        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        hud.show();

        String category_aid = SPUtils.get(getApplicationContext(), "category_aid", "").toString();
        OkGo.<String>get("http://mallapi.shop.example/app/make/contract/shipping").params("CategoryAId",
                category_aid).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.body().toString();
                Log.e("=========", "===========物流" + body);
                try {
                    ShipingListBean shipingListBean = CommonUtils.jsonToBean(body, ShipingListBean.class);
                    // Only a result code of 0 changes the list; any other code leaves the views
                    // untouched and only the overlay is dismissed below.
                    if (shipingListBean.getResultCode() == 0) {
                        List<ShipingListBean.DataBean> shipData = shipingListBean.getData();
                        // The list is cleared before a possibly null data list is added, so a
                        // successful reply with no data shows the empty state.
                        messagelist.clear();
                        if (shipData != null) {
                            messagelist.addAll(shipData);
                        }

                        if (messagelist != null && messagelist.size() > 0) {
                            rvLogistics.setVisibility(View.VISIBLE);
                            layNullNetwork.setVisibility(View.GONE);
                            // The adapter is made once and bound to messagelist; the click
                            // listener is set again on every load and replaces the one before.
                            if (messageadapter == null) {
                                linearLayoutManager = new LinearLayoutManager(MessageActivity.this);
                                messageadapter = new BaseQuickRecycleAdapter<ShipingListBean.DataBean>
                                        (R.layout.item_ship_message, messagelist) {
                                    @Override
                                    protected void convert(BaseViewHolder holder, ShipingListBean.DataBean item, int position) {
                                        TextView tvTime = holder.getView(R.id.tv_time);
                                        TextView tvContent = holder.getView(R.id.tv_content);
                                        String shippingDate = item.getShippingDate();
                                        // Keeps only the first 10 characters of the shipping date,
                                        // so a 19-character date-time string is cut to its first
                                        // 10; shorter values are shown as they are, and a null
                                        // date would throw.
                                        tvTime.setText(shippingDate.length() > 10 ? shippingDate.substring(0, 10) : shippingDate);
                                        tvContent.setText("亲，订单号" + item.getContractNo() + "已发货，" + item
                                                .getShippingName() + "，物流单号" + item.getLogisticsBillNo()
                                                + "，司机号码" + item.getShippingPhone() + "，请注意查收");
                                    }
                                };
                                rvLogistics.setLayoutManager(linearLayoutManager);
                                rvLogistics.setAdapter(messageadapter);
                            } else {
                                messageadapter.notifyDataSetChanged();
                            }

                            // Opens the details for the tapped row by its contract number, read
                            // from messagelist when the tap happens, so it uses the current data.
                            messageadapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    startActivity(new Intent(MessageActivity.this, NewLogisticsDetailsActivity.class).putExtra("ContractNo",
                                            messagelist.get(position).getContractNo()));

                                }
                            });
                        } else {
                            rvLogistics.setVisibility(View.GONE);
                            layNullNetwork.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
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
     * Confirms forwarding the given file into the conversation at position, which is read from
     * mMsgList. Cancel closes both the dialog and the screen; confirm builds a file message, opens
     * ChatRoomActivity with it and closes only the dialog.
     */
    private void showSendFileDialog(File file, int position) {

        // position must be a valid index into mMsgList; the category name and B id of that entry
        // become the chat title and the bid extra.
        MessageListBean.DataBean dataBean = mMsgList.get(position);
        titlename = dataBean.getCategoryBName();
        sendFileDialog = new AppCompatDialog(MessageActivity.this);
        View v = LayoutInflater.from(MessageActivity.this).inflate(R.layout.send_file_dialog, null);

        sendFileDialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView imgIcon = (ImageView) v.findViewById(R.id.img_user_icon);
        ImageView imgFile = (ImageView) v.findViewById(R.id.img_file_icon);
        TextView tvUserName = (TextView) v.findViewById(R.id.tv_user_name);
        TextView tvFileName = (TextView) v.findViewById(R.id.tv_file_name);
        TextView tvFileSize = (TextView) v.findViewById(R.id.tv_file_size);
        Button btnConfirm = (Button) v.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);

        Glide
                .with(MessageActivity.this)
                .load(R.drawable.login_picture)
                .asBitmap()
                .error(R.drawable.login_picture)
                .transform(new GlideCircleTransform(MessageActivity.this))
                .into(imgIcon);

        tvUserName.setText(titlename);
        tvFileName.setText(file.getName());
        tvFileSize.setText(CommonUtils.getFormatSize(file.length()));
        // Cancelling also finishes the activity, because a screen opened only to forward a file
        // has nothing left to do.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFileDialog.dismiss();
                finish();

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vistorId = SPUtils.get(getApplicationContext(), "user_id", "").toString();


                String nick_name = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
                String user_icon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
                JSONObject object = new JSONObject();
                String orderjson;
                try {
                    // The message text is a JSON object holding the file name and its formatted
                    // size, while the absolute path travels separately in the body's url.
                    object.put("FileName", file.getName()).put("FileSize", CommonUtils.getFormatSize(file.length()));
                    Log.e("======FileName" + file.getName(), "=======FileSize" + file.getAbsolutePath());
                    orderjson = object.toString();
                    MqttMessageModel messageModel = new MqttMessageModel();
                    MqttMessageModel.FromBean fromBean = new MqttMessageModel.FromBean();
                    fromBean.setUserId(vistorId);
                    fromBean.setDisplayName(nick_name);
                    fromBean.setAvatar(user_icon);
                    messageModel.setFrom(fromBean);

                    MqttMessageModel.MessageBodyBean goodMessageBody = new MqttMessageModel.MessageBodyBean();
                    goodMessageBody.setType("File");
                    goodMessageBody.setText(orderjson);
                    goodMessageBody.setUrl(file.getAbsolutePath());
                    // The timestamp is in seconds, as initAdapter expects when it multiplies by
                    // 1000, while the update time is the full millisecond value as a string.
                    messageModel.setTimestamp(System.currentTimeMillis() / 1000);
                    messageModel.setUpdateTime(System.currentTimeMillis() + "");
                    messageModel.setMessageBody(goodMessageBody);
                    messageModel.setMessageType("Message");

                    Log.e("==========", "=======orderjson" + orderjson);
                    Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(messageModel));
                    Members members = new Members();
                    members.setUserId(vistorId);
                    members.setDisplayName("");
                    members.setClientID("user/" + vistorId);
                    members.setAvatar("");
                    members.setPhoneNumber("");
                    ArrayList<Members> list = new ArrayList<Members>() {{
                        add(members);
                    }};
                    Log.e("=========", "===========chatroomId" + vistorId);
                    // The user's own room is stored with the user as its only member before
                    // ChatRoomActivity opens, with the prepared message passed as an extra for it
                    // to send.
                    ChatDBManager.getInstance().putChatListItem(vistorId, list, null);
                    Intent intent = new Intent(MessageActivity.this, ChatRoomActivity.class);
                    intent.putExtra("ChatroomId", vistorId);
                    intent.putExtra("ChatroomMessage", messageModel);
                    intent.putExtra("title", titlename);
                    intent.putExtra("bid", dataBean.getCategoryBId());
                    startActivity(intent);
                    sendFileDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        sendFileDialog.show();
    }


    /**
     * Works out a purchaser marker for a store id: it returns "2" when the stored vip_bean
     * identity categories include the category B id found for mCateId, and "0" otherwise. It also
     * writes vip_zk and CategoryBId to preferences as side effects.
     */
    private String LoadType(String mCateId) {

        String iscaiguo = "0";
        String categoryBId = "";
        String newvipbean = SPUtils.get(getApplicationContext(), "new_vip_bean", "").toString();
        if (!TextUtils.isEmpty(newvipbean)) {
            try {
                AppIdBean vipBean = CommonUtils.jsonToBean(newvipbean, AppIdBean.class);
                listID = vipBean.getData();

                if (listID != null && listID.size() > 0) {
                    // Every store id that matches is applied in order, so with duplicate matches
                    // the last entry's CategoryBId and discount are the ones kept.
                    for (int k = 0; k < listID.size(); k++) {
                        if (listID.get(k).getStoreId().equals(mCateId)) {
                            categoryBId = listID.get(k).getCategoryBId();
                            SPUtils.put(getApplicationContext(), "vip_zk", listID.get(k).getDisCount() + "");
                            SPUtils.put(getApplicationContext(), "CategoryBId", categoryBId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String userinfo = SPUtils.get(getApplicationContext(), "vip_bean", "").toString();
        Log.e("========", "========vipbean" + userinfo);
        if (!TextUtils.isEmpty(userinfo)) {
            try {
                UserInfoModel userInfoModel = CommonUtils.jsonToBean(userinfo, UserInfoModel.class);
                UserInfoModel.DataBean data = userInfoModel.getData();
                beanList = data.getIdentityCategorys();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A match here overwrites the vip_zk written by the first loop with this identity's
            // discount; if vip_bean fails to parse, beanList still holds the list from an earlier
            // call.
            if (beanList != null && beanList.size() > 0) {
                for (int j = 0; j < beanList.size(); j++) {
                    if (beanList.get(j).getCategoryBId().equals(categoryBId)) {
                        iscaiguo = "2";
                        SPUtils.put(getApplicationContext(), "vip_zk", beanList.get(j).getDisCount() + "");
                    }
                }
            }
        }


        return iscaiguo;
    }

    /**
     * Only new messages are handled: the conversation list for this client is read back from the
     * chat database into chatMessageList in place, and initAdapter filters and redraws it.
     */
    private ChatListener chatListener = new ChatListener() {
        @Override
        public void receiveEvent(String json) {

        }

        @Override
        public void receiveCmd(String cmd) {

        }

        @Override
        public void receiveMessage(String roomId, String message) {

            List<OBChatListBean> listChatroom = ChatDBManager.getInstance().getChatList(ChatManager.getInstance().getClientId());
            chatMessageList.clear();
            chatMessageList.addAll(listChatroom);
            initAdapter();
        }
    };


    /**
     * Loads the server conversation list, stores the sum of unread counts as no_read_count and
     * renders it with InitMsg. The posted runnable sets isOne 300 ms later, so onResume can tell
     * the first load from later ones.
     */
    private void LoadMessageList() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isOne = true;
            }
        },300);

        OkGo.<String>get("http://mallapi.shop.example/app/chat/mymsg")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=========", "===========消息列表" + body);
                        try {
                            MessageListBean messageListBean = CommonUtils.jsonToBean(body, MessageListBean.class);
                            // Cleared and refilled in place so mMsgAdapter stays bound; a null
                            // data list makes addAll throw, which the catch swallows after the
                            // list was cleared, so InitMsg is not called.
                            mMsgList.clear();
                            mMsgList.addAll(messageListBean.getData());
                            // Sums the unread counts over all rows; counts of 2, 0 and 5 store 7.
                            int nototal = 0;
                            if (mMsgList != null && mMsgList.size() > 0){
                                for (int i = 0; i < mMsgList.size(); i++) {
                                    nototal +=mMsgList.get(i).getMsgUnreadCount();
                                }
                            }
                            SPUtils.put(getApplicationContext(),"no_read_count",nototal);
                            InitMsg();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Renders mMsgList on rvInvitation, or shows the empty layout when it is empty.
     */
    private void InitMsg() {
        if (mMsgList != null && mMsgList.size() > 0) {
            rvInvitation.setVisibility(View.VISIBLE);
            layNullNetwork.setVisibility(View.GONE);
            // The adapter is built once, bound to the mMsgList instance. Later calls reattach it
            // if another tab's adapter took the view, then notify it, so mMsgList must be changed
            // in place, as LoadMessageList does with clear and addAll, and never reassigned.
            if (mMsgAdapter == null) {
                mMsgManger = new LinearLayoutManager(MessageActivity.this);
                mMsgAdapter = new BaseQuickRecycleAdapter<MessageListBean.DataBean>
                        (R.layout.item_message, mMsgList) {
                    @Override
                    protected void convert(BaseViewHolder holder, MessageListBean.DataBean item, int position) {
                        TextView tvName = holder.getView(R.id.tv_name);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView mshuliang = holder.getView(R.id.shuliang);
                        TextView mshuliang_mode = holder.getView(R.id.shuliang_mode);
                        TextView tvContent = holder.getView(R.id.tv_content);
                        ImageView ivLog = holder.getView(R.id.iv_logo);
                        Glide.with(MessageActivity.this).load(item.getHeadImageUrl())
                                .fitCenter().placeholder(R.drawable.yizhizaokefu).into(ivLog);

                        // Chat type "1" gets the complaints label; any other value, including
                        // null, gets the service label.
                        if ("1".equals(item.getChatType())) {
                            tvName.setText("投诉与建议");
                        } else {
                            tvName.setText("示例商城客服");
                        }
                        tvTime.setText(item.getMsgCreateTime());
                        // Text messages show their content; seven known types show a fixed
                        // placeholder; an unknown type leaves the preview empty. msgType must be
                        // non-null, because equals is called on it.
                        String content = "";
                        if (item.getMsgType().equals("Text")) {
                            content = item.getMsgContent();
                        } else if (item.getMsgType().equals("Image")) {
                            content = "[图片]";
                        } else if (item.getMsgType().equals("MutilePart")) {
                            content = "[合同]";
                        } else if (item.getMsgType().equals("Goods")) {
                            content = "[商品]";
                        } else if (item.getMsgType().equals("Voice")) {
                            content = "[语音]";
                        } else if (item.getMsgType().equals("File")) {
                            content = "[文件]";
                        } else if (item.getMsgType().equals("Video")) {
                            content = "[视频]";
                        } else if (item.getMsgType().equals("Order")) {
                            content = "[订单]";
                        }
                        tvContent.setText(content);

                        // Uses the same three display cases as initAdapter: hidden at 0, "99+"
                        // above 99, and the number for 1 to 99.
                        int unreadCount = item.getMsgUnreadCount();
                        if (unreadCount == 0) {
                            mshuliang_mode.setVisibility(View.GONE);
                            mshuliang.setVisibility(View.GONE);
                        } else if (unreadCount > 99) {
                            mshuliang_mode.setVisibility(View.GONE);
                            mshuliang.setVisibility(View.VISIBLE);
                            mshuliang.setText("99+");
                        } else {
                            mshuliang_mode.setVisibility(View.VISIBLE);
                            mshuliang.setVisibility(View.GONE);
                            mshuliang_mode.setText(unreadCount + "");
                        }
                    }
                };
                rvInvitation.setLayoutManager(mMsgManger);
                rvInvitation.setAdapter(mMsgAdapter);
                mMsgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MessageListBean.DataBean dataBean = mMsgList.get(position);
                        cPoition = position;
                        // The Tag 786 branch sends this row's position to showSendFileDialog,
                        // which reads the same index from mMsgList, so the dialog shows the tapped
                        // conversation.
                        int mTag = getIntent().getIntExtra("Tag", -1);
                        if (mTag == 786) {
                            //聊天转发
                            String mfile = getIntent().getStringExtra("File");
                            if (!TextUtils.isEmpty(mfile)) {
                                File file = new File(mfile);
                                if (file.exists()) {
                                    showSendFileDialog(file, position);
                                } else {
                                    toast("文件不存在");
                                    finish();
                                }

                            } else {
                                toast("文件不存在");
                                finish();
                            }

                        } else {
                            String title = dataBean.getCategoryBName();
                            String bId = dataBean.getCategoryBId();
                            // Each conversation opens the user's own room id; the category B id
                            // and title tell the conversations apart, and chatType is passed as a
                            // boolean that is true only for "1".
                            String ChatroomId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
                            Members members = new Members();
                            members.setUserId("");
                            members.setClientID("user/" + ChatroomId);
                            members.setAvatar("");
                            members.setPhoneNumber("");
                            members.setUserType("0");
                            final ArrayList<Members> mmList = new ArrayList<Members>() {{
                                add(members);
                            }};
                            boolean isTwo = "1".equals(dataBean.getChatType());
                            ChatDBManager.getInstance().putChatListItem(ChatroomId, mmList, null);
                            startActivity(new Intent(MessageActivity.this, ChatRoomActivity.class)
                                    .putExtra("ChatroomId", ChatroomId)
                                    .putExtra("type", "0")
                                    .putExtra("bid", bId)
                                    .putExtra("chatType", isTwo)
                                    .putExtra("title", title));
                        }
                    }
                });
            } else {
                if (rvInvitation.getAdapter() != mMsgAdapter) {
                    rvInvitation.setLayoutManager(mMsgManger);
                    rvInvitation.setAdapter(mMsgAdapter);
                }
                mMsgAdapter.notifyDataSetChanged();
            }
        } else {
            rvInvitation.setVisibility(View.GONE);
            layNullNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * JMessage calls this for each message event; View.post moves the reload onto the UI thread
     * that owns the views InitMsg will change.
     */
    @Override
    public void onEvent(MessageEvent event) {
        rvInvitation.post(new Runnable() {
            @Override
            public void run() {
                LoadMessageList();

            }
        });

    }
}
