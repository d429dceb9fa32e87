/*
 * Online customer-service chat screen. initView registers with AppManger and sets up the ChatView.
 * It reads the current user's id, phone, icon, names and type from SPUtils, builds a
 * MsgListAdapter whose images load through Glide, wires the input callbacks and creates the
 * ChatController last. Outgoing text and image messages are built by createMessage and handed to
 * chatController.sendMessage. The public methods give callers holding this activity the adapter,
 * message status updates, list insertions and the end of the pull-to-refresh. onDestroy calls
 * chatController.destory.
 */
package com.cyrevex.www.raltadex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.controller.ChatController;
import com.cyrevex.www.raltadex.model.DefaultUser;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.ChatView;
import com.cyrevex.www.raltadex.view.DropMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服
 */
public class IMActivity extends BaseActivity {

    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;
    @BindView(R.id.img_back)
    RelativeLayout imgBack;
    @BindView(R.id.msg_list)
    MessageList msgList;
    @BindView(R.id.chat_input)
    ChatInputView chatInput;
    @BindView(R.id.chat_view)
    ChatView mChatView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private String userId;
    private MyMessage voiceMessage;
    private ChatInputView chatInputView;
    private InputMethodManager mImm;
    private Window mWindow;
    PopupWindow popupWindow;
    private final int RC_RECORD_VOICE = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_PHOTO = 0x0003;
    private DropMenu dropMenu;
    private AppManger appManager;
    private String orderData;
    private String userIcon;
    private String userNickName;
    private String userRealName;
    private MsgListAdapter<MyMessage> mAdapter;
    private Uri imageUri;
    private File file;
    private TakePhoto takePhoto;

    private AppCompatDialog sendFileDialog;  //发送文件
    private final int TYPE_IMAGE = 0x004;     //图片类型
    private final int TYPE_VOICE = 0x005;     //语音类型
    private final int TYPE_VIDEO = 0x006;     //视频类型

    public static final String CHAT_ROOM_ID = "chat_room_id";

    public static final int IM_REQUEST_CODE = 123;
    //传参
    public static final String IM_INFO = "im_ifo";
    private String userPhone;
    private String userType;
    private MyMessage messagexieyi;

    private ArrayList<ShoppingCartModel.DataBean> dataList = new ArrayList<>();
    private int totalNumber = 0;
    private String mtotalPrice = "";
    private String IsIncludeTax = "0";
    private String json = "";
    private String InsurdAmount = "";
    private ChatController chatController;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_im;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appManager = AppManger.getAppManager();
        appManager.addActivity(this);
        mChatView.initModule();
        mChatView.setTitle("在线客服");
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        userId = SPUtils.get(getApplicationContext(), "user_id", "").toString();
        userPhone = SPUtils.get(getApplicationContext(), "user_phone", "").toString();
        userIcon = SPUtils.get(getApplicationContext(), "user_icon", "").toString();
        userNickName = SPUtils.get(getApplicationContext(), "user_nickname", "").toString();
        // Read after userPhone so that a missing stored real name falls back to the phone number,
        // which createMessage then uses as the sender's display name.
        userRealName = SPUtils.get(getApplicationContext(), "user_realName", userPhone).toString();
        userType = SPUtils.get(getApplicationContext(), "user_type", "").toString();
        orderData = getIntent().getStringExtra("orderData");
        chatInputView = mChatView.getChatInputView();
        // Both loaders call Glide with the application context, so the requests are tied to the
        // application rather than to this activity. Avatars fall back to the profile placeholder
        // and message images to the not-found picture.
        mAdapter = new MsgListAdapter<>("0", new MsgListAdapter.HoldersConfig(), new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string, String userId) {
                Glide.with(getApplicationContext()).load(string).placeholder(R.drawable.gerenziliaotouxiang).into(avatarImageView);
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                Glide.with(getApplicationContext()).load(string).placeholder(R.drawable.aurora_picture_not_found).into(imageView);
            }
        });
        mChatView.setAdapter(mAdapter);
        mChatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input is rejected with false and nothing is sent; any non-empty text is
                // sent as a SEND_TEXT message and reported with true.
                if (input.length() == 0) {
                    return false;
                }
                // chatController is assigned only at the end of initView, but these callbacks run
                // only on user input, after initView has finished.
                chatController.sendMessage(createMessage(input.toString(), IMessage.MessageType.SEND_TEXT));
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
                // Only Image items are sent, one message per item, with null text and the file
                // path as the content; files of any other type are skipped.
                for (FileItem item : list) {
                    if (item.getType() == FileItem.Type.Image) {
                        MyMessage message = createMessage(null, IMessage.MessageType.SEND_IMAGE);
                        message.setMediaFilePath(item.getFilePath());
                        chatController.sendMessage(message);
                    }
                }
            }

            @Override
            public boolean switchToMicrophoneMode() {
                // All three mode switches return true unconditionally and do nothing else here.
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                return true;
            }

            @Override
            public boolean switchToCameraMode() {
                return true;
            }
        });
        // Created after mAdapter is set, so getMsgAdapter already returns the adapter once the
        // controller exists.
        chatController = new ChatController(this);
    }

    /**
     * Each call builds a new DefaultUser from the fields read in initView. The time string is the
     * current epoch milliseconds as plain decimal text, for example 1234 ms gives "1234".
     */
    private MyMessage createMessage(String text, IMessage.MessageType type) {
        MyMessage message = new MyMessage(text, type);
        DefaultUser defaultUser = new DefaultUser(userId, userRealName, userIcon);
        defaultUser.setUserType(userType);
        defaultUser.setPhoneNumber(userPhone);
        message.setUserInfo(defaultUser);
        message.setTimeString(System.currentTimeMillis() + "");
        return message;
    }

    public MsgListAdapter<MyMessage> getMsgAdapter() {
        return mAdapter;
    }

    /**
     * Posted with runOnUiThread so it may be called from any thread. The status is set on the
     * message object before updateMessage, so the adapter redraws it with the new value.
     */
    public void updateMessageStatus(final MyMessage myMessage, final IMessage.MessageStatus messageStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myMessage.setMessageStatus(messageStatus);
                mAdapter.updateMessage(myMessage);
            }
        });
    }

    public void finishFailed() {
        // Ends the pull-to-refresh with a failed result; no messages are added.
        refreshLayout.finishRefresh(false);
    }

    /**
     * Items are passed to addToStart one call at a time, in list order, each with the same
     * scrollToBottom flag. The refresh is then finished as successful, even for an empty list.
     */
    public void addToStart(List<MyMessage> list, boolean scrollToBottom) {
        for (int i = 0; i < list.size(); i++) {
            mAdapter.addToStart(list.get(i), scrollToBottom);
        }
        refreshLayout.finishRefresh(true);
    }

    public void addToEnd(List<MyMessage> list, boolean isScrollToBottom) {
        // The whole list goes to the adapter in a single call, and the refresh is then finished as
        // successful.
        mAdapter.addToEnd(list, isScrollToBottom, false);
        refreshLayout.finishRefresh(true);
    }

    public void addToPosition(List<MyMessage> list, int position) {
        // Inserts the list at the given adapter position, then ends the refresh as successful.
        mAdapter.addToPostion(position, list);
        refreshLayout.finishRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the controller release what it holds once the activity is destroyed.
        chatController.destory();
    }
}
