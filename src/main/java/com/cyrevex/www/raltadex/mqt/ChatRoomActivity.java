/*
 * Runs one customer-service chat screen: it reads the signed-in user's profile from SPUtils and
 * the chat parameters from the launching Intent, builds a sender descriptor, and hands both to
 * ChatRoomPresenter, which loads history and sends messages. User input from the ChatView (text,
 * gallery images, camera photos, voice recordings) is turned into MyMessage objects, stamped by
 * initMessage or inline code, and passed to the presenter. The presenter calls back through the
 * IMView methods (addListStart, setDBListData, updateMessageStatus, addToEnd, addToPosition) to
 * fill the MsgListAdapter. Taps on messages open a screen chosen by message type, and a confirmed
 * technical agreement comes back through onActivityResult with request code 3. The static fields
 * currentUserId and isactive expose which chat is open and whether it is in the foreground.
 */
package com.cyrevex.www.raltadex.mqt;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.model.ConsultBean;
import cn.jpush.im.android.api.event.MessageEvent;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.ContractSuccessActivity;
import com.cyrevex.www.raltadex.activity.FileActivity;
import com.cyrevex.www.raltadex.activity.IMImageActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.OrderMessageActivity;
import com.cyrevex.www.raltadex.activity.SuperGroupDetailActivity;
import com.cyrevex.www.raltadex.activity.VideoActivity;
import com.cyrevex.www.raltadex.activity.WebActivity;
import com.cyrevex.www.raltadex.base.BaseadjustResizeActivity;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.SuperGroupBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.DefaultUser;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.IMMessageUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.ChatView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:消息
 */
public class ChatRoomActivity extends BaseadjustResizeActivity<ChatRoomPresenter> implements ChatView.OnKeyboardChangedListener, ChatView.OnSizeChangedListener,
        View.OnTouchListener, ChatRoomContract.IMView {

    /**
     * Passed to setResult just before the screen closes itself in updateMessageStatus.
     */
    static final int IM_REQUEST_CODE = 7;
    static final int IM_RESULT_CODE = 7;
    /**
     * 群参数
     */
    public static final String CHATROOM_ID = "ChatroomId";
    /**
     * Intent extra keys read in initData: CHATROOM_MESSAGE carries a Parcelable MqttMessageModel
     * and CHATROOM_IM_MESSAGE a Serializable ImMessageBean, which together decide how
     * sendFirstMessage sends.
     */
    public static final String CHATROOM_MESSAGE = "ChatroomMessage";
    public static final String CHATROOM_IM_MESSAGE = "ImMessageBean";
    public static final String KEY_CHAT_TYPE = "chatType";
    public static final String CHATROOM_TITLE = "title";
    public static final String CHATROOM_BID = "bid";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.chat_view)
    ChatView chatview;
    @BindView(R.id.msg_list)
    MessageList msgList;
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @BindView(R.id.btn_classify)
    Button btnClassify;
    @BindView(R.id.cb_edit)
    CheckBox cbEdit;
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.chat_input)
    ChatInputView chatInput;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    public String ChatGroupId = "";
    private static final String TAG = "ChatRoomActivity";

    /**
     * Request codes handed to EasyPermissions by the three switch-mode callbacks, so each
     * permission request can be told apart.
     */
    private final int RC_RECORD_VOICE = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_PHOTO = 0x0003;
    private final int TYPE_IMAGE = 0x0004;
    private final int TYPE_VOICE = 0x0005;
    private final int TYPE_VIDEO = 0x0006;
    public String userId;
    private String serverId;
    private String userNickName;
    private String headImage;
    private String userPhone;
    /**
     * userType comes from the "type" extra, or from the VIP flag when that extra is empty;
     * receiveMessageId is compared against message ids in updateMessageStatus.
     */
    private String userType, receiveMessageId;
    private IMMessageUtils messageUtils;
    private MsgListAdapter<MyMessage> mAdapter;
    private ChatInputView chatInputView;
    private MqttMessageModel mqttMessageModel;
    ImMessageBean imMessageBean;//创建群聊对象
    private PopupMenu popupMenu;
    private Gson gson;

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    /**
     * WeakRefHander built on the callback above; in the shown code it is used only to delay the
     * off-hours tip in initData.
     */
    private Handler handler = new WeakRefHander(callback);
    /**
     * Sender descriptor built in initData and passed to the presenter; its user id is also used as
     * the toId of outgoing text messages.
     */
    private MqttMessageModel.FromBean fromBean;

    /**
     * Set to the chat room id in initData and cleared to an empty string in onDestroy, so other
     * code can check which chat is currently open.
     */
    public static String currentUserId;//当前跟谁聊天的用户id;


    private Window mWindow;
    private InputMethodManager mImm;

    /**
     * Set to true in onResume and to false in onStop.
     */
    public static boolean isactive;//碎片是否在前台显示

    private String chatroomId;
    /**
     * Created in onStartRecord, filled in and sent in onFinishRecord, and set back to null in
     * onCancelRecord.
     */
    private MyMessage voiceMessage;
    private MyMessage mutilePartMessage;

    private volatile List<MyMessage> checkedMessages = new ArrayList<>();
    /**
     * True only until the first addToEnd call, which passes it to the adapter and then clears it.
     */
    private boolean isInitialize = true;

    @Override
    protected ChatRoomPresenter loadPresenter() {
        return new ChatRoomPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatroom;
    }

    /**
     * Collects the chat parameters and user profile, builds fromBean, starts the presenter, then
     * requests the first history page and the work-time text. mPresenter.initChat runs before
     * mqttMessageModel and imMessageBean are read from the Intent, so any presenter code that
     * reaches sendFirstMessage during initChat itself would see them as null.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected void initData() {
        chatroomId = getIntent().getStringExtra(CHATROOM_ID);
        boolean chatType = getIntent().getBooleanExtra(KEY_CHAT_TYPE, false);
        currentUserId = chatroomId;
        userId = SPUtils.get(context, "user_id", "").toString();
        userPhone = SPUtils.get(context, "user_phone", "").toString();
        headImage = SPUtils.get(context, "user_icon", "").toString();
        userType = getIntent().getStringExtra("type");
        // TIP, CategoryBID and CategoryName are read from the extras "TIP", "bid" and "title"; the
        // last two are the same strings as CHATROOM_BID and CHATROOM_TITLE.
        TIP = getIntent().getStringExtra("TIP");
        CategoryBID = getIntent().getStringExtra("bid");
        CategoryName = getIntent().getStringExtra("title");
        // The boolean KEY_CHAT_TYPE extra chooses the title: true gives the
        // complaints-and-suggestions title, and false or a missing extra gives the
        // customer-service title.
        if (chatType) {
            chatview.setTitle("投诉与建议");
        } else {
            chatview.setTitle("都市智造客服");
        }
        // Without a "type" extra the user type is derived from the stored "isvip" value: "1" gives
        // "2", and any other value, including the default "0", gives "0".
        if (TextUtils.isEmpty(userType)) {
            if ("1".equals(SPUtils.get(getApplicationContext(), "isvip", "0").toString())) {
                userType = "2";
            } else {
                userType = "0";
            }
        }

        String name = SPUtils.get(getApplicationContext(), "user_realName", "").toString();
        userNickName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        // Display-name fallback order is nickname, then real name, then "用户" plus the phone number
        // from index 7 on. For an 11-character number that is its last four characters, so
        // "13800001234" gives "用户1234".
        if (TextUtils.isEmpty(userNickName)) {
            if (TextUtils.isEmpty(name)) {
                userNickName = "用户" + userPhone.substring(7);
            } else {
                userNickName = name;
            }
        }
        mImm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        messageUtils = new IMMessageUtils(context);
        mWindow = getWindow();
        fromBean = new MqttMessageModel.FromBean(userId, headImage, userNickName);
        Log.d(TAG, "initData: ");
        fromBean.setPhoneNumber(userPhone);
        // The client id is "user/" plus the user id, for example "user/42". The avatar loader uses
        // the same "user/" prefix to pick the personal placeholder instead of the official-service
        // one.
        fromBean.setClientID("user/" + userId);
        fromBean.setUserType(userType);
        // The presenter receives the room id, the user id, the prepared sender descriptor and this
        // activity as its IMView before any history or tip request is made.
        mPresenter.initChat(chatroomId, userId, fromBean, this, chatType);
        mqttMessageModel = getIntent().getParcelableExtra(CHATROOM_MESSAGE);
        imMessageBean = (ImMessageBean) getIntent().getSerializableExtra(CHATROOM_IM_MESSAGE);
        Log.e("========", "========iswork" + mPresenter.isWrokingDate());
        // Outside working hours, as reported by the presenter, the tip message is posted 500 ms
        // later through the handler rather than run immediately.
        if (!mPresenter.isWrokingDate()) {//非工作时间
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.TipsMessage();
                }
            }, 500);
        }

        // Loads history page 1 with the flag set to true; later pull-to-refresh requests pass the
        // presenter's current pageIndex with false.
        mPresenter.initHistoricalecordRecord(1,true);

        initRefreshLayout();
        LoadWorkTime();
    }

    private String TIP = "";
    /**
     * Makes sendTip add the TIP text at most once per activity instance.
     */
    private boolean isSendTip = true;

    /**
     * 发送第一条消息
     */
    public void sendFirstMessage() {
        // Does nothing unless a message model arrived in the Intent. With an ImMessageBean
        // present, the message is first shown in the list as SEND_GOING and then published
        // together with that bean; otherwise it goes through the normal sendMessage path.
        if (mqttMessageModel != null) {
            MyMessage message = messageUtils.bean2Message(mqttMessageModel);
            if (imMessageBean != null) {
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                addListStart(message);//list添加进适配器
                mPresenter.publishNewMessage(chatroomId, message, null, imMessageBean);
            } else {
                mPresenter.sendMessage(message);
            }
            Log.e("==========", "=======messageModel" + CommonUtils.bean2Json(mqttMessageModel));
        }
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Sets up pull-to-refresh for loading older history. Load-more is disabled and content is
     * locked while refreshing, so only the refresh gesture triggers history requests.
     */
    private void initRefreshLayout() {
        refresh_layout.setDisableContentWhenRefresh(true);
        refresh_layout.setDisableContentWhenLoading(true);
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadmore(false);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An empty adapter means there is nothing older to page from, so the spinner is
                // simply stopped. Otherwise the refresh stays open until the presenter's data
                // reaches addToEnd or addToPosition, which call finishRefresh.
                List msgList = mAdapter.getMessageList();
                if (msgList != null && msgList.size() > 0) {
                    Log.d("catfish", msgList.toString());
                    mPresenter.initHistoricalecordRecord(mPresenter.pageIndex, false);
                } else {
                    refresh_layout.finishRefresh(true);
                }
            }
        });
    }

    private void testMessage() {
        addListStart(new MyMessage("测试CONSULT", IMessage.MessageType.CONSULT));
    }

    /**
     * Wires the ChatView callbacks and builds the message adapter. initMsgAdapter must run before
     * the setter calls below, because they dereference mAdapter.
     */
    @Override
    protected void initListener() {
        chatview.setKeyboardChangedListener(this);
        chatview.setOnSizeChangedListener(this);
        chatview.setOnTouchListener(this);
        chatview.setMenuClickListener(onMenuClickListener);
        chatview.setRecordVoiceListener(recordVoiceListener);
        chatview.setOnCameraCallbackListener(onCameraCallbackListener);
        chatInputView = chatview.getChatInputView();
        chatInputView.setOnCameraClickListener(onCameraClickListener);
        initMsgAdapter();
        mAdapter.setMsgStatusViewClickListener(onMsgStatusViewClickListener);
        mAdapter.setOnMsgClickListener(myMessageOnMsgClickListener);
        mAdapter.setOnLoadMoreListener(onLoadMoreListener);
        mAdapter.setOnAvatarClickListener(onAvatarClickListener);
        mAdapter.setmFileLoader(fileLoader);
        mAdapter.setmMsgItemClickListener(onMsgItemClickListener);

        chatview.setAdapter(mAdapter);

        // When the soft keyboard appears, the list is scrolled to position 0 after a 300 ms delay
        // on a new Handler, rather than from inside the callback itself.
        SoftKeyBoardListener.setListener(ChatRoomActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.getLayoutManager().scrollToPosition(0);
                    }
                }, 300);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.d("键盘隐藏 高度" + height, "");
            }
        });
    }

    public MsgListAdapter getMsgListAdapter() {
        return mAdapter;
    }

    /**
     * Builds the adapter together with an image loader that Glide uses for avatars and message
     * pictures.
     */
    private void initMsgAdapter() {
        ImageLoader imageLoader = new ImageLoader() {

            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string, String userId) {
                Log.d(TAG, "loadAvatarImage: " + userId);
                // The sender id chooses the avatar placeholder: ids starting with "user/" get the
                // personal icon and any other non-empty id gets the official-service icon. An
                // empty id falls back to the personal icon.
                if (!TextUtils.isEmpty(userId)) {
                    String[] split = userId.split("/");
                    Log.e("=========", "==========string" + string);
                    Glide.with(getApplicationContext())
                            .load(string)
                            .asBitmap()
                            .placeholder(userId.startsWith("user/") ? R.drawable.gerenziliaotouxiang : R.drawable.guanfangkefu)
                            .fitCenter()//除去圆弧
                            .into(avatarImageView);
                } else {
                    Glide.with(getApplicationContext())
                            .load(string)
                            .asBitmap()
                            .placeholder(R.drawable.gerenziliaotouxiang)
                            .fitCenter()//除去圆弧
                            .into(avatarImageView);
                }

            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                // 标清图
                if (!TextUtils.isEmpty(string) && string.endsWith(".gif")) {
                    // Paths ending in ".gif" are loaded as animated GIFs without a size override.
                    // The check is case-sensitive, so ".GIF" goes to the bitmap branch.
                    Glide.with(ChatRoomActivity.this)
                            .load(string)
                            .asGif()
                            .fitCenter()
                            .placeholder(R.drawable.aurora_picture_not_found)
                            .into(imageView);
                } else {
                    // Still images are decoded as bitmaps resized to 150 by 200 dp, converted to
                    // pixels by dip2px, to limit memory for chat thumbnails.
                    Glide.with(ChatRoomActivity.this)
                            .load(string)
                            .asBitmap()
                            .fitCenter()
                            .placeholder(R.drawable.aurora_picture_not_found)
                            .override(CommonUtils.dip2px(getApplicationContext(), 150), CommonUtils.dip2px(getApplicationContext(), 200))
                            .into(imageView);
                }

            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
    }

    /**
     * Initialises the ChatView module and creates the Gson instance that the consult-item click
     * handler uses to parse entries.
     */
    @Override
    protected void initView() {
        chatview.initModule();
        gson = new Gson();
    }

    /**
     * If the screen was left while in edit mode, returning to it resets the edit UI through
     * initEdit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isactive = true;//客服页面显示出来了
        if (cbEdit.isChecked()) {
            initEdit();
        }
    }

    /**
     * Only a non-empty compressed path produces a message; a photo result without a compressed
     * path sends nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String compressPath = result.getImage().getCompressPath();
        Log.d(TAG, "takeSuccess: " + compressPath);
        if (!TextUtils.isEmpty(compressPath)) {
            MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE);
            initMessage(message);
            message.setMediaFilePath(compressPath);
            mPresenter.sendMessage(message);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.d(TAG, "takeFail: ");
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        Log.d(TAG, "takeCancel: ");
    }

    /**
     * Leaves edit mode: it unchecks both checkboxes, restores the "编辑" label, animates the input
     * bar back in, and redraws the list.
     */
    private void initEdit() {
        cbEdit.setChecked(false);
        cbEdit.setText("编辑");
        cbCheckAll.setChecked(false);
        setEditAnimotion(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing the static currentUserId after super.onDestroy means no chat is reported as open
     * once this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentUserId = "";
        mPresenter.destroy();
    }

    /**
     * On leaving the foreground, the presenter marks messages as read, the stored "no_read_count"
     * and the database unread count for this room are reset, and any playing voice message is
     * paused.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.ReadMeesage();
        SPUtils.put(getApplicationContext(), "no_read_count", 0);
        isactive = false;//页面不可见
        ChatDBManager.getInstance().clearUnRead(chatroomId);
        mAdapter.pauseVoice();
    }

    /**
     * The state values follow the log text: -1 initial, -2 hidden, -3 shown. Only the initial and
     * shown states change the UI.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onKeyBoardStateChanged(int state) {
        switch (state) {
            case -1:
                Log.d(TAG, "onKeyBoardStateChanged: KEYBOARD_STATE_INIT");
                ChatInputView inputView = chatview.getChatInputView();
                if (mImm != null) {
                    mImm.isActive();
                }
                // In the initial state, the menu is dismissed and the keyboard is forced hidden
                // when the menu is INVISIBLE, or when it is GONE and the soft input is not
                // showing.
                if (inputView.getMenuState() == View.INVISIBLE
                        || (!inputView.getSoftInputState() && inputView.getMenuState() == View.GONE)) {
                    mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    inputView.dismissMenuLayout();
                }
                break;
            case -2:
                Log.d(TAG, "onKeyBoardStateChanged: KEYBOARD_STATE_HIDE");
                break;
            case -3:
                mAdapter.getLayoutManager().scrollToPosition(0);
                Log.d(TAG, "onKeyBoardStateChanged: KEYBOARD_STATE_SHOW");
                break;
            default:
                break;
        }
    }

    // 我们需要监听 size 变化事件以调整 menu 的显示高度，使之与软件盘一样高
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The shrink in height is taken as the keyboard height. For example, going from 1800 to
        // 1000 px gives 800, which becomes the menu height. A change of 300 px or less is ignored,
        // and the list scrolls back to position 0 in either case.
        int keyHeight = oldh - h;
        if (keyHeight > 300) {
            chatview.setMenuHeight(keyHeight);
        }
        Log.d(TAG, "onSizeChanged: ");
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void loadNextPage(final List<MyMessage> list, long ms) {
        if (list != null && list.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, ms);
        }
    }

    //发送消息
    private OnMenuClickListener onMenuClickListener = new OnMenuClickListener() {
        // Empty input returns false and sends nothing. Otherwise the method returns true after
        // handing the message to the presenter.
        @Override
        public boolean onSendTextMessage(CharSequence input) {
            if (input.length() == 0) {
                return false;
            }

            MyMessage message = new MyMessage(input.toString(), IMessage.MessageType.SEND_TEXT);
            message.setUserInfo(new DefaultUser(userId, serverId, headImage));
            // Both time fields come from the clock but in different units. For example, 12345678
            // ms gives the time string "12345678" and a timestamp of 12345 seconds.
            message.setTimeString(System.currentTimeMillis() + "");
            message.setTimestamp(System.currentTimeMillis() / 1000);
            // The recipient field is set from fromBean's user id, which is this user's own id.
            message.setToId(fromBean.getUserId());
            message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
            mPresenter.sendMessage(message);
            return true;
        }

        @Override
        public void onSendFiles(List<FileItem> list) {
            // A null or empty selection returns at once, and only items of type Image become
            // messages; each one is sent on its own through the presenter.
            if (list == null || list.isEmpty()) {
                return;
            }
            for (FileItem item : list) {
                if (item.getType() == FileItem.Type.Image) {
                    MyMessage message = new MyMessage(null, IMessage.MessageType.SEND_IMAGE);
                    initMessage(message);
                    message.setMediaFilePath(item.getFilePath());
                    String msgId = message.getMsgId();
                    mPresenter.sendMessage(message);
                }
            }
        }


        // Requests microphone and storage permission when either is missing. It returns true
        // whether or not they were already granted.
        @Override
        public boolean switchToMicrophoneMode() {
            String rationale = getResources().getString(R.string.rationale_record_voice);
            String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(ChatRoomActivity.this, perms)) {
                EasyPermissions.requestPermissions(ChatRoomActivity.this, rationale, RC_RECORD_VOICE, perms);
            }
            return true;
        }

        @Override
        public boolean switchToGalleryMode() {
            String rationale = getResources().getString(R.string.rationale_photo);
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(ChatRoomActivity.this, perms)) {
                EasyPermissions.requestPermissions(ChatRoomActivity.this, rationale, RC_PHOTO, perms);
            }
            return true;
        }

        // The capture file is set only when all three permissions are already held. If any is
        // missing, only the request is made, and the file is set on a later call.
        @Override
        public boolean switchToCameraMode() {
            String rationale = getResources().getString(R.string.rationale_camera);
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            if (!EasyPermissions.hasPermissions(ChatRoomActivity.this, perms)) {
                EasyPermissions.requestPermissions(ChatRoomActivity.this, rationale, RC_CAMERA, perms);
            } else {
                // Photos go under the app-private files directory in "photo", with a name from the
                // local clock in yyyy-MM-dd-HHmmss format.
                chatview.setCameraCaptureFile(getFilesDir().getAbsolutePath() + "/photo", new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.getDefault())
                        .format(new Date()));
            }
            return true;
        }

    };

    /**
     * Request code 3 comes from opening a technical agreement. Result code 2 there means it was
     * confirmed, and a confirmation message is built from the stored messagexieyi; every other
     * combination goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult" + resultCode, "");
        if (requestCode == 3) {
            if (resultCode == 2) {
                // The new message copies the URL, image, media path, contract type, state and
                // number from the agreement message it answers.
                MyMessage message = new MyMessage(messagexieyi.getText(), IMessage.MessageType.SEND_MUTILE_PART);
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                message.setTimeString(System.currentTimeMillis() + "");
                DefaultUser defaultUser = new DefaultUser(userId, userNickName, headImage);
                defaultUser.setUserType(userType);
                defaultUser.setPhoneNumber(userPhone);
                message.setUserInfo(defaultUser);
                message.setUrl(messagexieyi.getUrl());
                message.setImageUrl(messagexieyi.getImageUrl());
                message.setMediaFilePath(messagexieyi.getMediaFilePath());
                message.setContractType(messagexieyi.getContractType());
                message.setContractState(messagexieyi.getContractState());
                String contract = messagexieyi.getContract();
                message.setContract(contract);
                // Replaces the text set at construction with the contract number followed by the
                // "技术协议已确认" suffix.
                message.setText(contract + "技术协议已确认");
                mPresenter.sendMessage(message);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }


    private OnCameraCallbackListener onCameraCallbackListener = new OnCameraCallbackListener() {
        @Override
        public void onTakePictureCompleted(String photoPath) {
        }

        @Override
        public void onStartVideoRecord() {

        }

        @Override
        public void onFinishVideoRecord(String videoPath) {

        }

        @Override
        public void onCancelVideoRecord() {

        }
    };


    /**
     * Reacts only to ACTION_DOWN and always returns false, so the touch is never consumed and
     * still reaches the touched view.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ChatInputView inputView = chatview.getChatInputView();
            // Tapping the input field while the menu is open and the keyboard is not showing
            // closes the menu and restores the soft-input mode.
            if (v.getId() == inputView.getInputView().getId()) {
                if (inputView.getMenuState() == View.VISIBLE && !inputView.getSoftInputState()) {
                    inputView.dismissMenuAndResetSoftMode();
                    return false;
                }
                return false;
            } else {
                // Tapping anywhere else closes the menu and, if the keyboard is up and a view has
                // focus, hides it and pins the window to hidden-keyboard, resize mode.
                if (inputView.getMenuState() == View.VISIBLE) {
                    inputView.dismissMenuLayout();
                }
                if (inputView.getSoftInputState()) {
                    View currentFocus = getCurrentFocus();
                    if (mImm != null && currentFocus != null) {
                        mImm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        inputView.setSoftInputState(false);
                    }

                }

            }
        }
        return false;
    }


    public void finishRefresh(boolean flag) {
        refresh_layout.finishRefresh(flag);
    }

    /**
     * The adapter receives isInitialize as true only on the very first call. Every call also ends
     * a pending pull-to-refresh.
     */
    public void addToEnd(List<MyMessage> list, boolean isScrollToBottom) {
        mAdapter.addToEnd(list, isScrollToBottom, isInitialize);
        if (isInitialize) {
            isInitialize = false;
        }
        refresh_layout.finishRefresh(true);
    }

    /**
     * Inserts a batch at the given adapter position and ends any pending pull-to-refresh.
     */
    public void addToPosition(List<MyMessage> list, int position) {
        mAdapter.addToPostion(position, list);
        refresh_layout.finishRefresh(true);
    }


    /*******************************************************************************/
    private MsgListAdapter.OnAvatarClickListener<MyMessage> onAvatarClickListener = new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
        @Override
        public void onAvatarClick(MyMessage message) {
            String id = message.getFromUser().getId();
            userId.equals(id);
        }
    };

    public String CategoryBID = "";
    private String CategoryName = "";

    /**
     * The adapter's file downloads are routed to the presenter along with the adapter's callback.
     */
    private FileLoader fileLoader = new FileLoader() {
        @Override
        public void loadFile(String url, FileLoader.CallBack callBack) {
            mPresenter.loadFile(url, callBack);
        }
    };


    /**
     * Shared stamping for outgoing media and consult messages: status SEND_GOING, time in both
     * units, and a sender built from this user's id, nickname, avatar and type. For example,
     * 9876543 ms gives timestamp 9876 and time string "9876543".
     */
    private void initMessage(MyMessage message) {
        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
        long l = System.currentTimeMillis();
        message.setTimestamp(l / 1000);
        message.setTimeString(l + "");
        DefaultUser defaultUser = new DefaultUser(userId, userNickName, headImage);
        defaultUser.setUserType(userType);
        message.setUserInfo(defaultUser);
    }

    /**
     * Each call passes true as the adapter's second argument, so every single message added here
     * does the same thing.
     */
    @Override
    public void addListStart(MyMessage myMessage) {

        mAdapter.addToStart(myMessage, true);
    }

    /**
     * Collections.reverse changes the caller's list in place, so the caller sees it in reversed
     * order afterwards. Each element is then added to the adapter start one at a time.
     */
    @Override
    public void setDBListData(List<MyMessage> myMessages) {
        Collections.reverse(myMessages);
        for (int i = 0; i < myMessages.size(); i++) {
            mAdapter.addToStart(myMessages.get(i), true);
        }
    }

    /**
     * The status change and adapter update are posted with runOnUiThread so callers on any thread
     * can report status.
     */
    @Override
    public void updateMessageStatus(final MyMessage myMessage, final IMessage.MessageStatus messageStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myMessage.setMessageStatus(messageStatus);
                mAdapter.updateMessage(myMessage);
                Log.d("", myMessage.getMsgId() + "----" + messageStatus.toString());
                // equals returns false while receiveMessageId is null, so the screen closes with
                // IM_RESULT_CODE only once that field holds the id of the updated message.
                if (myMessage.getMsgId().equals(receiveMessageId)) {
                    setResult(IM_RESULT_CODE);
                    finish();
                }
            }
        });
    }

    /**
     * Wraps the given string in a CONSULT message stamped by initMessage and adds it through
     * sendNativeMessage rather than sendMessage.
     */
    @Override
    public void setConsultData(String s) {
        MyMessage message = new MyMessage(s, IMessage.MessageType.CONSULT);
        initMessage(message);
        mPresenter.sendNativeMessage(chatroomId, message);
    }


    private MsgListAdapter.OnLoadMoreListener onLoadMoreListener = new MsgListAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int totalCount) {
        }

    };


    /**
     * For CONSULT messages, the tapped row's position selects a question from the message's JSON.
     * That question is then shown as a received text whose avatar is the room's group photo.
     */
    private MsgListAdapter.OnMsgItemClickListener onMsgItemClickListener = new MsgListAdapter.OnMsgItemClickListener() {

        @Override
        public void onMessageItemClick(IMessage msg, int position) {
            if (msg.getType() == IMessage.MessageType.CONSULT) {
                List<ConsultBean> consultBeanList = new ArrayList<>();
                String jsonArrayString = msg.getText();
                try {
                    JSONObject jsonObject = new JSONObject(jsonArrayString);
                    // The text must be a JSON object whose "Array" member holds question objects.
                    // Each one is parsed by Gson into a ConsultBean, in array order.
                    JSONArray jsonArray = jsonObject.getJSONArray("Array");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        ConsultBean consultBean = gson.fromJson(itemobject.toString(), ConsultBean.class);
                        consultBeanList.add(consultBean);
                    }
                    List<Members> listDatas = ChatDBManager.getInstance().getMembers(chatroomId);
                    String GroupPhoto = "";
                    // GroupPhoto is overwritten for every member whose group JSON has that key, so
                    // the last such member wins. Without one it stays an empty string.
                    if (listDatas != null && listDatas.size() > 0) {
                        for (Members members : listDatas) {
                            String group = members.getGroup();
                            if (!TextUtils.isEmpty(group)) {
                                try {
                                    JSONObject jsonObject2 = new JSONObject(group);
                                    GroupPhoto = jsonObject2.getString("GroupPhoto");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    Log.e("========", "========photo" + GroupPhoto);
                    // position must lie within the parsed array; only JSONException is caught in
                    // this block.
                    ConsultBean consultBean = consultBeanList.get(position);
                    // The reply shows the question title and content on separate lines. Its sender
                    // has an empty id and name, so the avatar loader uses its empty-id placeholder
                    // path.
                    MyMessage myMessage = new MyMessage(consultBean.getQuestionTitle() + "\n" + consultBean.getQuestionContent(), IMessage.MessageType.RECEIVE_TEXT);
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                    myMessage.setTimeString(System.currentTimeMillis() + "");
                    myMessage.setToId(chatroomId);
                    myMessage.setUserInfo(new DefaultUser("", "", GroupPhoto));
                    mPresenter.sendNativeMessage(chatroomId, myMessage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };


    /**
     * Opens a screen chosen by message type. Every tap first resets the room's unread counts, even
     * when the type matches no branch.
     */
    private MsgListAdapter.OnMsgClickListener<MyMessage> myMessageOnMsgClickListener = new MsgListAdapter.OnMsgClickListener<MyMessage>() {
        @Override
        public void onMessageClick(MyMessage message) {
            // Clears the database unread count for this room and the stored "no_read_count" on
            // every message tap.
            ChatDBManager.getInstance().clearUnRead(chatroomId);
            SPUtils.put(getApplicationContext(), "no_read_count", 0);
            if (message.getType() == IMessage.MessageType.RECEIVE_VIDEO || message.getType() == IMessage.MessageType.SEND_VIDEO) {
                String pathFilePath = message.getMediaFilePath();
                if (!TextUtils.isEmpty(pathFilePath)) {
                    Intent intent = new Intent(ChatRoomActivity.this, VideoActivity.class);
                    intent.putExtra("VIDEO_PATH", pathFilePath);
                    startActivity(intent);
                }

            } else if (message.getType() == IMessage.MessageType.RECEIVE_GOODS || message.getType() == IMessage.MessageType.SEND_GOODS) {
                // Goods messages hold JSON with a "GoodsDetailUrl" member. A missing key throws
                // JSONException and is only logged, while an empty value shows a toast.
                String text = message.getText();//商品
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    String GoodsDetailUrl = jsonObject.getString("GoodsDetailUrl");
                    if (TextUtils.isEmpty(GoodsDetailUrl)) {
                        toast("商品异常");
                    } else {
                        // The detail page is opened at the goods URL with "/1" appended.
                        startActivity(new Intent(ChatRoomActivity.this, WebActivity.class).putExtra("name", "商品详情").putExtra("url", GoodsDetailUrl + "/" + "1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE || message.getType() == IMessage.MessageType.SEND_IMAGE) {
                Intent intent = new Intent(ChatRoomActivity.this, IMImageActivity.class);
                intent.putExtra("image_path", message.getMediaFilePath());
                startActivity(intent);
            } else if (message.getType() == IMessage.MessageType.RECEIVE_MUTILE_PART) {
                // contractType and contract must both be non-empty, or a toast is shown and
                // nothing opens. An empty url opens nothing without any toast.
                String url = message.getUrl();
                String contractType = message.getContractType();//  0：销售合同  2：技术协议
                //获取合同号
                String contract = message.getContract();
                if (TextUtils.isEmpty(contractType)) {
                    toast("数据异常");
                    return;
                }
                if (TextUtils.isEmpty(contract)) {
                    toast("合同号不符");
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // Type "0" opens the sales contract view; type "2" opens the technical
                    // agreement for a result with request code 3. Any other type is treated as a
                    // signable contract.
                    if (contractType.equals("0")) {
                        startActivity(new Intent(ChatRoomActivity.this, WebActivity.class).putExtra("url", url).putExtra("name", "销售合同").putExtra("type", 0));
                    } else if (contractType.equals("2")) {
                        startActivityForResult(new Intent(ChatRoomActivity.this, WebActivity.class).putExtra("url", url).putExtra("name", "技术协议").putExtra("type", 2), 3);
                        // Stored so that onActivityResult can build the confirmation from this
                        // message when the agreement screen returns code 2.
                        messagexieyi = message;
                    } else {
                        // A contract state of "0" or "-1" opens the contract web page with the
                        // number and tax flag. Any other state opens the success screen with a PDF
                        // address built from the contract number.
                        if (message.getContractState().equals("0") || message.getContractState().equals("-1")) {
                            String isIncludeTax = message.getIsIncludeTax();
                            startActivity(new Intent(ChatRoomActivity.this, WebActivity.class).putExtra("url", url).putExtra("name", "销售合同").putExtra("contract", contract).putExtra("type", 1).putExtra("IsIncludeTax", isIncludeTax));
                        } else {
                            startActivity(new Intent(ChatRoomActivity.this, ContractSuccessActivity.class).putExtra("Pdf", "http://files.example:3000/static/contractpdf/" + contract + ".pdf").putExtra("url", url).putExtra("contractNum", contract));
                        }
                    }
                }

            } else if (message.getType() == IMessage.MessageType.ORDER) {
                //订单
                String text = message.getText();
                if (!TextUtils.isEmpty(text)) {
                    // The Java literal is the regex \\/, which matches a backslash followed by a
                    // slash. Replacing it unescapes JSON-escaped slashes, so "a\/b" becomes "a/b"
                    // before parsing.
                    String regex = "\\\\/";

                    String replace = text.replaceAll(regex, "/");
                    Log.d("OrderViewHolder", "onBind: " + replace);
                    try {
                        JSONObject object = new JSONObject(replace);
                        String ContractNo = object.getString("ContractNo");
                        Log.e("==========", "============ContractNo" + ContractNo);
                        startActivity(new Intent(ChatRoomActivity.this, OrderMessageActivity.class).putExtra("ContractNo", ContractNo));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (message.getType() == IMessage.MessageType.SEND_FILE || message.getType() == IMessage.MessageType.RECEIVE_FILE) {
                // File messages open the file screen only when their status is SEND_SUCCEED; taps
                // in any other state are ignored.
                if (message.getMessageStatus() == IMessage.MessageStatus.SEND_SUCCEED) {
                    Intent intent = new Intent(ChatRoomActivity.this, FileActivity.class);
                    intent.putExtra("FileJson", message.getText());
                    intent.putExtra("Url", message.getUrl());
                    startActivity(intent);
                }

            } else if (message.getType() == IMessage.MessageType.GROUP) {
                //群聊
                String superbeanString = message.getText();
                Log.e("======", "=======superbeanString" + superbeanString);
                // The text is parsed into SuperGroupBean.DataBean. Only group states "0" and "1"
                // open the detail screen, any other state shows the ended toast, and parse errors
                // are only logged.
                if (!TextUtils.isEmpty(superbeanString)) {
                    try {
                        SuperGroupBean.DataBean superGroupDataBean = CommonUtils.jsonToBean(superbeanString, SuperGroupBean.DataBean.class);
                        String groupState = superGroupDataBean.getGroupState();
                        if ("1".equals(groupState) || "0".equals(groupState)) {
                            startActivity(new Intent(ChatRoomActivity.this, SuperGroupDetailActivity.class).putExtra("SuperGroupData", superGroupDataBean));
                        } else {
                            toast("该团已结束");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }
    };

    /**
     * The technical-agreement message last opened for a result, read back in onActivityResult.
     */
    private MyMessage messagexieyi;

    /**
     * Only SEND_FAILED messages react to the status icon. The failed entry is deleted from the
     * adapter, and the same object is passed again to sendMessage.
     */
    private MsgListAdapter.OnMsgStatusViewClickListener onMsgStatusViewClickListener = new MsgListAdapter.OnMsgStatusViewClickListener() {
        @Override
        public void onStatusViewClick(IMessage message) {
            if (message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED) {
                //消息发送失败重发
                mAdapter.delete((MyMessage) message);
                mPresenter.sendMessage((MyMessage) message);

            }
        }
    };


    /**
     * The input bar's camera button starts photo capture through the presenter; the result arrives
     * in takeSuccess, takeFail or takeCancel.
     */
    private ChatInputView.onCameraClickListener onCameraClickListener = new ChatInputView.onCameraClickListener() {
        @Override
        public void onCameraClick() {
            Log.d(TAG, "onCameraClick: ");
            mPresenter.startTakePhoto();
        }
    };



    /**
     * Recording lifecycle: start creates the message and target file, finish completes and sends
     * it, and cancel drops it.
     */
    private RecordVoiceListener recordVoiceListener = new RecordVoiceListener() {
        @Override
        public void onStartRecord() {
            Log.d("", "onStartRecord");
            // Voice files go to a "voice" directory on external storage, which is created when
            // missing.
            String voiceDirPath = Environment.getExternalStorageDirectory().getPath() + "/voice";
            File voiceDir = new File(voiceDirPath);
            if (!voiceDir.exists()) {
                voiceDir.mkdirs();
            }
            voiceMessage = new MyMessage(null, IMessage.MessageType.SEND_VOICE);
            // The new message's id doubles as the recording's file name, which links the file to
            // the message that will carry it.
            chatview.setRecordVoiceFile(voiceDir.getPath(), voiceMessage.getMsgId());
        }

        // Relies on onStartRecord having created voiceMessage for this recording. The duration is
        // stored as a string, for example 7 becomes "7".
        @Override
        public void onFinishRecord(File voiceFile, int duration) {
            Log.d("onFinishRecord" + voiceFile.getPath(), "");
            voiceMessage.setMediaFilePath(voiceFile.getAbsolutePath());
            initMessage(voiceMessage);
            voiceMessage.setDuration("" + duration);
            mPresenter.sendMessage(voiceMessage);
        }

        // Resets the input view's slide state and drops the pending voice message, so nothing is
        // sent for a cancelled recording.
        @Override
        public void onCancelRecord() {
            chatInputView.onMovedRight();
            Log.d("", "onCancelRecord");
            voiceMessage = null;
        }
    };


    /**
     * Switches between the input bar and the classify bar with slide animations. The bar being
     * hidden is set to GONE only when its out-animation ends.
     */
    public void setEditAnimotion(boolean isEdit) {

        // Clearing both views' animations first keeps an earlier, unfinished switch from firing
        // its end listener over the new one.
        chatInput.clearAnimation();
        rlClassify.clearAnimation();

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_show_bottom);
        Animation animationout = AnimationUtils.loadAnimation(context, R.anim.pop_hidden_bottom);
        // Entering edit mode slides the input bar out and shows the classify bar with the
        // in-animation.
        if (isEdit) {
            animationout.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    chatInput.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            chatInput.setAnimation(animationout);
            rlClassify.setVisibility(View.VISIBLE);
            rlClassify.setAnimation(animation);

        } else {
            // Leaving edit mode does the reverse: the classify bar slides out and the input bar is
            // shown at once with the in-animation.
            animationout.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlClassify.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rlClassify.setAnimation(animationout);
            chatInput.setVisibility(View.VISIBLE);
            chatInput.setAnimation(animation);


        }
    }

    /**
     * Adds the TIP text from the Intent as a received message, at most once per instance. An empty
     * TIP returns before the flag is touched.
     */
    public void sendTip() {
        if (TextUtils.isEmpty(TIP)) return;
        if (isSendTip) {
            MyMessage message = new MyMessage(TIP, IMessage.MessageType.RECEIVE_TEXT);
            message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
            message.setTimeString(System.currentTimeMillis() + "");
            message.setToId(chatroomId);
            message.setUserInfo(new DefaultUser("", "", ""));
            mPresenter.sendNativeMessage(chatroomId, message);
            isSendTip = false;
        }
    }

    /**
     * 获取工作时间
     */
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;

    /**
     * Fetches the service hours with OkGo. The label is filled and made visible only for
     * ResultCode 0 with non-empty Data, so on error or malformed JSON it keeps its layout
     * visibility.
     */
    private void LoadWorkTime() {
        OkGo.<String>get("http://api.example/app/worktime")
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=========", "===========工作时间" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt throws JSONException when ResultCode is missing or not
                            // numeric, and that is caught below without changing the label.
                            int anInt = jsonObject.getInt("ResultCode");
                            if (anInt == 0) {
                                String data = jsonObject.getString("Data");
                                if (!TextUtils.isEmpty(data)) {
                                    tvWorktime.setText(data);
                                    tvWorktime.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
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
     * Returns null as the toolbar title; the visible title is set on the ChatView in initData.
     */
    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected boolean isShowBackKey() {
        return true;
    }

    /**
     * Handles taps bound through ButterKnife; only the back button, the cart icon and the dropdown
     * icon have actions here.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @OnClick({2131296725, 2131297354, 2131296836, 2131296498, 2131296496, 2131296441, 2131296777})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The unread count is cleared before the activity is finished through AppManger,
                // so the count is reset even though onStop follows.
                ChatDBManager.getInstance().clearUnRead(chatroomId);
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_car:
                startActivity(new Intent(ChatRoomActivity.this, MainActivity.class).putExtra("data", 2));
                break;
            case R.id.iv_xiala:
                // The popup menu is shown only when one has been assigned.
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(MessageEvent event) {
    }
}
