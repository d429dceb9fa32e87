/*
 * Runs a chat screen that exchanges messages over MQTT. On view creation it binds views, reads the
 * user's profile from shared preferences, publishes a "Text" event to the "service/mac" topic, and
 * fills the message list from the local database. It also registers a broadcast receiver for
 * pushed messages. Outgoing text goes straight to sendMessage, while images are first uploaded to
 * OSS and sent from the upload callback with the remote URL. sendMessage publishes JSON, stores it
 * in the database and then adds the bubble on the UI thread. Keyboard, size and touch callbacks
 * from ChatView keep the input menu and soft keyboard from overlapping.
 */
package com.cyrevex.www.raltadex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.VideoActivity;
import com.cyrevex.www.raltadex.base.BaseTakePhotoFragment;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.model.DefaultUser;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.receiver.MqttMessageReceiver;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.MqttAndroidManager;
import com.cyrevex.www.raltadex.utils.OssManager;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.TakePhotoUtils;
import com.cyrevex.www.raltadex.view.ChatView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttException;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 处理IM聊天界面
 */
public class IMFragment extends BaseTakePhotoFragment implements ChatView.OnKeyboardChangedListener, ChatView.OnSizeChangedListener, View.OnTouchListener, EasyPermissions.PermissionCallbacks {

    /**
     * ButterKnife fills these fields in onCreateView; they are unset before bind runs and stale
     * after unbind in onDestroyView.
     */
    @BindView(R.id.chat_input)
    ChatInputView chatInput;
    /**
     * 标题容器
     */
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    /**
     * 返回按钮
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * 标题文字
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * 创建订单
     */
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;

    /**
     * 聊天视图控制器
     */
    @BindView(R.id.chat_view)
    ChatView chatView;


    /**
     * 消息列表
     */
    @BindView(R.id.msg_list)
    MessageList msgList;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * inputbar
     */
    private ChatInputView chatInputView;


    /**
     * Request codes handed to EasyPermissions when the microphone, gallery or camera mode asks for
     * permissions; they come back as requestCode in the permission callbacks.
     */
    private final int RC_RECORD_VOICE = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_PHOTO = 0x0003;

    /**
     * Type tags passed as the second argument to upLoadVideo and upLoadVoice.
     */
    private final int TYPE_IMAGE = 0x0004;
    private final int TYPE_VOICE = 0x0005;
    private final int TYPE_VIDEO = 0x0006;

    /**
     * Built once in initView; the camera button captures into imageUri through it, and the result
     * arrives in takeSuccess.
     */
    private TakePhoto takePhoto;
    /**
     * Time in milliseconds of the last accepted camera press; it starts at 0, so the first press
     * always passes the two-second check.
     */
    private long tempTime;
    /**
     * Derived from file once in initView, so every capture started from the camera button writes
     * to the same path.
     */
    private Uri imageUri;//拍照图片的Uri
    private File file;//拍照图片保存的文件

    /**
     * Created in initMsgAdapter; initMessages, the receive callback, sendMessage and onSizeChanged
     * all call it, so initMsgAdapter has to run before any of them.
     */
    private MsgListAdapter mAdapter;
    /**
     * Cached in initView for the keyboard and touch handlers, which switch the window to
     * always-hidden soft input with resize.
     */
    private Window mWindow;
    private InputMethodManager mImm;
    private static final String TAG = "IMFragment";

    /**
     * Binding must come before initView, because initView reads chatView and the other bound
     * fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_im, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    /**
     * Local copy of loaded and received messages; initMessages replaces it with a fresh list and
     * the receive callback appends to it.
     */
    private List<MyMessage> messages;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户手机号
     */
    private String userPhone;
    /**
     * 用户昵称
     */
    private String userNickName;
    /**
     * 用户头像
     */
    private String userIcon;

    /**
     * 用户头像时间戳 ，图片时间戳是字符串 不支持long
     */
    private long userIconStamp;

    /**
     * Order matters: the profile fields are read before setEvent and the list setup because both
     * use them, and initMsgAdapter runs before initMessages because the latter adds rows to
     * mAdapter.
     */
    private void initView() {
        chatView.initModule();
        chatView.isShowTitle(false);
        mWindow = getActivity().getWindow();
        mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化拍照模块
        takePhoto = TakePhotoUtils.getInstace().init(this).build();
        //设置拍照保存图片路径  创建一个file 文件保存照片
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder so the camera can write the file there; the result of mkdirs is
        // not checked.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        // SPUtils.get returns an Object, converted with toString; a missing key yields "", so
        // userId is never null and the later userId.equals calls do not throw on it.
        userId = SPUtils.get(getActivity().getApplicationContext(), "user_id", "").toString();
        userPhone = SPUtils.get(getActivity().getApplicationContext(), "user_phone", "").toString();
        userNickName = SPUtils.get(getActivity().getApplicationContext(), "user_nickname", "").toString();
        userIcon = SPUtils.get(getActivity().getApplicationContext(), "user_icon", "").toString();
        // The cast unboxes the stored value, so this key has to hold a Long; 0L is used when
        // nothing was saved, giving the Glide signature "0".
        userIconStamp = (long) SPUtils.get(getActivity().getApplicationContext(), "user_icon_stamp", 0L);

        //发送事件消息
        setEvent();

        ///1.初始化msg的控件
        initMsgAdapter();


        //注册广播 目的：接收收到的推送消息
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying this action reach mqttMessageReceiver; it is unregistered in
        // onDestroyView.
        intentFilter.addAction("cn.raltadex.www.mqtt");
        //创建广播接收者
        mqttMessageReceiver = new MqttMessageReceiver();
        //注册广播接收者
        getActivity().registerReceiver(mqttMessageReceiver, intentFilter);
        // Routes each broadcast the receiver gets to callBack.receiveMessage, which parses and
        // displays it.
        mqttMessageReceiver.setCallBack(callBack);

        // ChatView forwards keyboard state, layout size and touch events to this fragment's
        // interface methods below.
        chatView.setKeyboardChangedListener(this);
        chatView.setOnSizeChangedListener(this);
        chatView.setOnTouchListener(this);
        chatView.setMenuClickListener(onMenuClickListener);
        chatView.setRecordVoiceListener(recordVoiceListener);
        chatView.setOnCameraCallbackListener(onCameraCallbackListener);

        chatInputView = chatView.getChatInputView();

        chatInputView.setOnCameraClickListener(onCameraClickListener);

        // Both callbacks have empty bodies, so touching or focusing the edit text adds no
        // behaviour here.
        chatView.setOnTouchEditTextListener(new OnClickEditTextListener() {
            @Override
            public void onTouchEditText() {

            }

            @Override
            public void onEditTextFocusChanged(boolean focusChange) {

            }


        });


        //1.初始化页面 数据库是否有存储
        initMessages();
    }

    /**
     * Publishes a one-off "Event" message with eventType "Text" to "service/mac", carrying the
     * user's id, avatar and nickname. It uses QoS 2 and no retain, the same as sendMessage. A
     * publish failure is only logged.
     */
    private void setEvent() {
        MqttMessageModel mqttMessageModel1 = new MqttMessageModel();
        mqttMessageModel1.setToId("service/mac");
        // The id is the low 64 bits of a random UUID printed in decimal, so it can be negative and
        // start with a minus sign.
        String id = "" + UUID.randomUUID().getLeastSignificantBits();
        mqttMessageModel1.setMessageId(id);
        MqttMessageModel.FromBean from = new MqttMessageModel.FromBean();
        from.setUserId(userId);
        from.setAvatar(userIcon);
        from.setDisplayName(userNickName);
        mqttMessageModel1.setFrom(from);

        mqttMessageModel1.setMessageType("Event");

        MqttMessageModel.MessageBodyBean messageBody = new MqttMessageModel.MessageBodyBean();

        messageBody.setEventType("Text");
        mqttMessageModel1.setMessageBody(messageBody);

        String json1 = CommonUtils.bean2Json(mqttMessageModel1);
        //发布主题
        MqttAndroidManager instance = MqttAndroidManager.getInstance();
        try {
            // Arguments are topic, payload bytes in the platform charset, QoS 2 (exactly-once
            // delivery) and retained = false.
            instance.publish("service/mac", json1.getBytes(), 2, false);
            Log.d(TAG, "onCreate:publish---- " + json1);
        } catch (MqttException e) {
            e.printStackTrace();
            Log.d(TAG, "onCreate: MqttException" + e.toString());


        }
    }


    /**
     * Each row from queryDatas is a Map whose "message" entry is a MqttMessageModel. Only rows of
     * type "Message" become list items; "Event" rows are skipped. The sender is compared with
     * userId to pick SEND or RECEIVE. "Text" and "Image" map to their own types, and any other
     * body type falls to VOICE; for example, a "Voice" row from another user becomes
     * RECEIVE_VOICE.
     */
    private void initMessages() {
        //查询数据库中保存的消息

        DBCipherManager dbCipherManager = DBCipherManager.getInstance(getActivity().getApplicationContext(), userPhone);
        List list = dbCipherManager.queryDatas(MqttMessageModel.class);

        messages = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {

            // The casts assume every stored row has this Map shape; a row of another shape throws
            // ClassCastException out of initView.
            MqttMessageModel mqttMessageModel = (MqttMessageModel) ((Map) list.get(i)).get("message");
            MqttMessageModel.FromBean from = mqttMessageModel.getFrom();
            String user_id = from.getUserId();
            String messageType = mqttMessageModel.getMessageType();

            if ("Message".equals(messageType)) {
                //是消息类型
                MqttMessageModel.MessageBodyBean messageBody = mqttMessageModel.getMessageBody();

                String mType = "";
                if (userId.equals(user_id)) {
                    //自己发送的消息
                    if ("Text".equals(messageBody.getType())) {
                        mType = "SEND_TEXT";
                    } else if ("Image".equals(messageBody.getType())) {
                        mType = "SEND_IMAGE";
                    } else {
                        mType = "SEND_VOICE";
                    }
                } else {
                    //接收到服务器发送的指令
                    if ("Text".equals(messageBody.getType())) {
                        mType = "RECEIVE_TEXT";
                    } else if ("Image".equals(messageBody.getType())) {
                        mType = "RECEIVE_IMAGE";
                    } else {
                        mType = "RECEIVE_VOICE";
                    }
                }
                // valueOf turns the built name, e.g. "SEND_IMAGE", into the enum constant; all six
                // names come from fixed literals above.
                MyMessage myMessage = new MyMessage(messageBody.getText(), IMessage.MessageType.valueOf(mType));

                String toId = mqttMessageModel.getToId();
                myMessage.setToId(toId);
                // setDuration takes a string here, while sendMessage reads getDuration back as a
                // long.
                myMessage.setDuration(messageBody.getVoiceDuration() + "");
                // Image rows use the image URL; every other type, text included, takes the voice
                // field.
                myMessage.setMediaFilePath("Image".equals(messageBody.getType()) ? messageBody.getImage() : messageBody.getVoice());
                myMessage.setUserInfo(new DefaultUser(from.getUserId(), from.getDisplayName(), from.getAvatar()));

                // messages was assigned just above, so this check always passes here.
                if (messages != null) {
                    messages.add(myMessage);
                }
            }
        }


        //进行消息的翻转
        Collections.reverse(messages);
        // The reversed list is appended to an adapter that was created empty in initMsgAdapter, so
        // it becomes the whole initial content.
        mAdapter.addToEnd(messages, false, true);

        Log.d(TAG, "onResume: " + list.toString());


    }

    /**
     * 初始化msg列表
     */
    private void initMsgAdapter() {


        // Avatar strings are either a drawable name or a URL; message images are always loaded
        // from a path or URL.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string, String banNumber) {
                // You can use other image load libraries.
                //判断 加载的是锁定头像还是网络头像
                if (string.contains("R.drawable")) {
                    //判断是不是加锁的头像
                    avatarImageView.setImageResource(getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getActivity()
                            .getPackageName()));

                } else {
                    // The same userIconStamp signature is applied to every avatar URL, other
                    // users' included, so changing the stamp refetches them all.
                    Glide.with(getActivity())
                            .load(string)
                            .placeholder(R.drawable.aurora_headicon_default)
                            .error(R.drawable.aurora_headicon_default)
                            //图片加载签名，主要用于修改头像后在未清除缓存情况下立刻显示新头像的场景保持图片更新及时性
                            .signature(new StringSignature(userIconStamp + ""))
                            .into(avatarImageView);
                }

            }

            @Override
            public void loadImage(ImageView imageView, String path) {
                // GIF paths go through asGif so they animate; both branches cap the width at 400
                // px and keep the original height.
                if (path.endsWith(".gif")) {
                    Glide.with(getActivity()).load(path).asGif()
                            .fitCenter()
                            .placeholder(R.drawable.aurora_picture_not_found)
                            .override(400, Target.SIZE_ORIGINAL)
                            .into(imageView);
                } else {
                    Glide.with(getActivity()).load(path)
                            .fitCenter()
                            .placeholder(R.drawable.aurora_picture_not_found)
                            .override(400, Target.SIZE_ORIGINAL)
                            .into(imageView);
                }
            }
        };


        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        // The click listener is typed to MyMessage, which fixes the adapter's message type.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                // Only video messages with a non-empty path open VideoActivity, passing the path
                // in the "VIDEO_PATH" extra; clicks on other types do nothing.
                if ((message.getType() == IMessage.MessageType.RECEIVE_VIDEO ||
                        message.getType() == IMessage.MessageType.SEND_VIDEO) &&
                        !TextUtils.isEmpty(message.getMediaFilePath())) {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                    startActivity(intent);
                }
            }
        });

        // The body is empty, so scrolling to the end loads no older pages.
        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
            }
        });

        chatView.setAdapter(mAdapter);
        // Position 0 is where addToStart puts new messages, so this shows the newest end.
        mAdapter.getLayoutManager().scrollToPosition(0);


    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Reads the path of the compressed copy, not the original file, despite the variable name.
        String originalPath = result.getImage().getCompressPath();
        MyMessage myMessage = new MyMessage(null, IMessage.MessageType.SEND_IMAGE);
        String msgId = myMessage.getMsgId();
        // The new message's id doubles as the OSS key "images/<id>.png"; the message is sent only
        // from the upload's success callback.
        uploadOss(originalPath, myMessage, "images/" + msgId + ".png");


    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }


    /**
     * Debounces the camera button: a press within 2000 ms of the last accepted one is ignored.
     * With tempTime 10000, a press at 11500 fails 11500 > 12000 and does nothing, while one at
     * 12001 opens the camera and becomes the new tempTime.
     */
    private ChatInputView.onCameraClickListener onCameraClickListener = new ChatInputView.onCameraClickListener() {
        @Override
        public void onCameraClick() {
            //调用input里面的相机接口，事件冲入到这里

            //调用本地相机
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > tempTime + 2 * 1000) {
                CropOptions.Builder builder = new CropOptions.Builder();
                builder.setWithOwnCrop(false);
                takePhoto.onPickFromCaptureWithCrop(imageUri, builder.create());

                tempTime = currentTimeMillis;
            }
        }
    };

    private OnMenuClickListener onMenuClickListener = new OnMenuClickListener() {

        @Override
        public boolean onSendTextMessage(CharSequence input) {
            // Empty input returns false and nothing is sent; any other text returns true once
            // sendMessage has been called.
            if (input.length() == 0) {
                return false;
            }

            //发送消息
            MyMessage myMessage = new MyMessage(input.toString(), IMessage.MessageType.SEND_TEXT);
            myMessage.setUserInfo(new DefaultUser(userId, userNickName, userIcon));
            myMessage.setTimeString(System.currentTimeMillis() + "");
            // This toId is replaced with "customer/001" inside sendMessage before publishing.
            myMessage.setToId("c9216717-93c0-11e7-b52e-00163e0070dd");
            Log.d(TAG, "onSendTextMessage: " + CommonUtils.bean2Json(myMessage));

            sendMessage(myMessage);


            return true;
        }

        //选择一照片就进来一个FileItem
        @Override
        public void onSendFiles(List<FileItem> list) {
            // A null or empty selection returns without doing anything.
            if (list == null || list.isEmpty()) {
                return; // 判断非空
            }
            for (FileItem fileItem : list) {
                Log.d(TAG, "onSendFiles: " + fileItem.getType());
                // Images go through upLoadImage, then uploadOss, then sendMessage; video items
                // only get a message with their duration and a call to upLoadVideo, and nothing is
                // added to the list here. Any other item type throws out of this callback.
                if (fileItem.getType() == FileItem.Type.Image) {
                    MyMessage myMessage = new MyMessage(null, IMessage.MessageType.SEND_IMAGE);
                    String msgId = myMessage.getMsgId();
                    //图片
                    upLoadImage(myMessage, fileItem);

                } else if (fileItem.getType() == FileItem.Type.Video) {
                    //视频
                    MyMessage myMessage = new MyMessage(null, IMessage.MessageType.SEND_VIDEO);
                    // The cast relies on items of type Video being VideoItem instances.
                    myMessage.setDuration(((VideoItem) fileItem).getDuration() + "");
                    String msgId = myMessage.getMsgId();
                    upLoadVideo(msgId, TYPE_VIDEO);

                } else {
                    throw new RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video");
                }
            }

        }


        //移动到语音模式
        @Override
        public boolean switchToMicrophoneMode() {
            //动态申请权限
            String[] list = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Requests the missing permissions and returns true whether or not they were already
            // held.
            if (!EasyPermissions.hasPermissions(getActivity(), list)) {
                EasyPermissions.requestPermissions(IMFragment.this,
                        getResources().getString(R.string.rationale_record_voice),
                        RC_RECORD_VOICE, list);
            }

            return true;
        }

        //移动到照片界面
        @Override
        public boolean switchToGalleryMode() {
            //申请照片读取权限
            String[] list = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            // Returns true whether or not the read permission was granted.
            if (!EasyPermissions.hasPermissions(getActivity(), list)) {
                EasyPermissions.requestPermissions(IMFragment.this,
                        getResources().getString(R.string.rationale_photo),
                        RC_PHOTO, list);
            }
            return true;
        }


        //移动到相机模式  动态权限申请
        @Override
        public boolean switchToCameraMode() {
            String[] list = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };
            // The capture path is set only when all three permissions are already held; when a
            // request is shown instead, no path is set on this call.
            if (!EasyPermissions.hasPermissions(getActivity(), list)) {
                EasyPermissions.requestPermissions(IMFragment.this,
                        getResources().getString(R.string.rationale_camera),
                        RC_CAMERA,
                        list);
            } else {
                // Captures go to the app-private files folder under "photo", named by local time
                // in yyyy-MM-dd-HHmmss form.
                String savePath = getActivity().getFilesDir().getAbsolutePath() + "/photo";
                String dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.getDefault()).format(new Date());
                chatView.setCameraCaptureFile(savePath, dateFormat);
            }
            return true;
        }
    };

    private MqttMessageReceiver mqttMessageReceiver;
    /**
     * Parses the broadcast JSON and maps it to a MyMessage with the same sender and type rules as
     * initMessages, then prepends it to the adapter. Nothing is written to the database here. Any
     * exception, such as unparsable JSON or a missing from or body, is printed and the message is
     * dropped.
     */
    private MqttMessageReceiver.CallBack callBack = new MqttMessageReceiver.CallBack() {


        @Override
        public void receiveMessage(String message) {
            try {
                MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(message, MqttMessageModel.class);
                MqttMessageModel.FromBean from = mqttMessageModel.getFrom();
                String user_id = from.getUserId();
                if ("Message".equals(mqttMessageModel.getMessageType())) {
                    //消息
                    MqttMessageModel.MessageBodyBean messageBody = mqttMessageModel.getMessageBody();
                    String mType = "";
                    // A message whose sender id matches this user is shown as sent, so this user's
                    // own published messages echoed back appear on the sending side.
                    if (userId.equals(user_id)) {
                        //自己发送的消息
                        if ("Text".equals(messageBody.getType())) {
                            mType = "SEND_TEXT";
                        } else if ("Image".equals(messageBody.getType())) {
                            mType = "SEND_IMAGE";
                        } else {
                            mType = "SEND_VOICE";
                        }
                    } else {
                        //接收到服务器发送的消息
                        if ("Text".equals(messageBody.getType())) {
                            mType = "RECEIVE_TEXT";
                        } else if ("Image".equals(messageBody.getType())) {
                            mType = "RECEIVE_IMAGE";
                        } else {
                            mType = "RECEIVE_VOICE";
                        }
                    }
                    Log.d(TAG, "receiveMessage: " + mType);
                    MyMessage myMessage = new MyMessage(messageBody.getText(), IMessage.MessageType.valueOf(mType));

                    String toId = mqttMessageModel.getToId();
                    myMessage.setToId(toId);
                    myMessage.setDuration(messageBody.getVoiceDuration() + "");
                    // Image messages use the image URL and all other types take the voice field,
                    // as in initMessages.
                    myMessage.setMediaFilePath("Image".equals(messageBody.getType()) ? messageBody.getImage() : messageBody.getVoice());
                    myMessage.setUserInfo(new DefaultUser(from.getUserId(), from.getDisplayName(), from.getAvatar()));

                    if (messages != null) {
                        messages.add(myMessage);
                    }
                    // The adapter gets its own reference to myMessage, separate from the messages
                    // list updated above.
                    mAdapter.addToStart(myMessage, true);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveHistoryMessage(String message) {

        }
    };

    /**
     * Supplies the voice file location before recording and turns a finished recording into a
     * voice bubble.
     */
    private RecordVoiceListener recordVoiceListener = new RecordVoiceListener() {
        @Override
        public void onStartRecord() {
            //语音录制，固定路径
            String savePath = Environment.getExternalStorageDirectory().getPath() + "/voice";
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            chatView.setRecordVoiceFile(file.getPath(), DateFormat.format("yyyy-MM-dd-HHmmss", Calendar.getInstance(Locale.CHINA)) + "");
        }


        @Override
        public void onFinishRecord(File file, int duration) {

            //回调录音结束  语音文件和时长
            MyMessage myMessage = new MyMessage(null, IMessage.MessageType.SEND_VOICE);
            myMessage.setUserInfo(new DefaultUser(userId, userNickName, userIcon));
            myMessage.setMediaFilePath(file.getPath());
            myMessage.setDuration(duration + "");
            myMessage.setTimeString(System.currentTimeMillis() + "");
            String msgId = myMessage.getMsgId();
            upLoadVoice(msgId, IMFragment.this.TYPE_VOICE);
            mAdapter.addToStart(myMessage, true);
        }

        @Override
        public void onCancelRecord() {   //取消录音回调
        }


    };

    /**
     * Every camera callback only writes a log line.
     */
    private OnCameraCallbackListener onCameraCallbackListener = new OnCameraCallbackListener() {
        @Override
        public void onTakePictureCompleted(String photoPath) {
            Log.d(TAG, "onTakePictureCompleted: " + photoPath);//照相回调
        }

        @Override
        public void onStartVideoRecord() {  //开始视频录制回调
            Log.d(TAG, "onStartVideoRecord: ");
        }

        @Override
        public void onFinishVideoRecord(String videoPath) { //结束视频录制回调
            Log.d(TAG, "onFinishVideoRecord: ");
        }

        @Override
        public void onCancelVideoRecord() { //取消视频录制回调
            Log.d(TAG, "onCancelVideoRecord: ");
        }
    };


    /**
     * 图片发送
     */
    private void upLoadImage(MyMessage myMessage, FileItem fileItem) {
        // This time string is overwritten again in uploadOss when the upload succeeds.
        myMessage.setTimeString(System.currentTimeMillis() + "");

        //msg_id 当成图片名字以及暂时当成语音名字
        String msgId = myMessage.getMsgId();
        //上传图片到OSS
        Log.d(TAG, "takeSuccess: " + msgId);
        // The key always ends in ".png", whatever format the selected file has.
        uploadOss(fileItem.getFilePath(), myMessage, "images/" + msgId + ".png");

        //转发给后台，成功回调再给界面发送消息
    }


    /**
     * 上传媒体文件到OSS
     */
    public void uploadOss(final String originalPath, final MyMessage myMessage, final String ossFilePath) {

        // 获取OSS客户端
        OSS oss = OssManager.getInstance().init(getActivity().getApplicationContext()).getOss();
        // Puts the local file at originalPath into the bucket under the key ossFilePath;
        // asyncPutObject returns at once and reports through the callback.
        PutObjectRequest putObjectRequest = new PutObjectRequest("example-bucket", ossFilePath, originalPath);
        //异步请求
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //修改图片地址
                long currentTimeMillis = System.currentTimeMillis();
                myMessage.setTimeString(currentTimeMillis + "");
                myMessage.setUserInfo(new DefaultUser(userId, userNickName, userIcon));
                // The local path is replaced by a public URL made of a fixed prefix plus the key,
                // e.g. prefix + "images/<id>.png", which is what recipients load.
                myMessage.setMediaFilePath("https://example-bucket.example/" + ossFilePath);
                // sendMessage and showToast both hop to the UI thread with runOnUiThread before
                // touching views, which lets them be called from this callback.
                sendMessage(myMessage);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.d(TAG, "uploadOss: onFailure " + clientExcepion + " " + serviceException);
                showToast("图片发送失败");
            }
        });

    }


    /**
     * Converts a MyMessage into a MqttMessageModel. toId is forced to "customer/001", and the
     * sender comes from the message's user. Text carries its text, Image its URL, and Voice its
     * URL plus duration; other types leave the body without a type. On a successful publish the
     * JSON is stored and the bubble is added on the UI thread; on an MqttException only a toast is
     * shown, and nothing is stored or displayed.
     */
    private void sendMessage(MyMessage myMessage) {
        myMessage.setToId("customer/001");
        String msgId = myMessage.getMsgId();
        long duration = myMessage.getDuration();  //语音录制时长
        long timeString = myMessage.getTimeString(); //时间时间戳
        String progress = myMessage.getProgress(); //文件发送进度
        String toId = myMessage.getToId();  //接收方id
        IMessage.MessageType type = myMessage.getType();
        // The cast holds for every caller here, because each sets a DefaultUser through
        // setUserInfo before calling.
        DefaultUser fromUser = (DefaultUser) myMessage.getFromUser();
        String avatarFilePath = fromUser.getAvatarFilePath();
        String displayName = fromUser.getDisplayName();
        // This local shadows the userId field; its value comes from the message's user, which
        // callers fill from the field.
        String userId = fromUser.getId();

        MqttMessageModel mqttMessageModel = new MqttMessageModel();
        mqttMessageModel.setToId(toId);
        mqttMessageModel.setMessageType("Message");
        mqttMessageModel.setMessageId(msgId);
        MqttMessageModel.FromBean from = new MqttMessageModel.FromBean();
        from.setUserId(userId);
        from.setDisplayName(displayName);
        from.setAvatar(avatarFilePath);
        mqttMessageModel.setFrom(from);


        MqttMessageModel.MessageBodyBean messageBody = new MqttMessageModel.MessageBodyBean();
        if (type == IMessage.MessageType.SEND_TEXT) {
            messageBody.setType("Text");
            messageBody.setText(myMessage.getText());
        } else if (type == IMessage.MessageType.SEND_IMAGE) {
            messageBody.setType("Image");
            messageBody.setImage(myMessage.getMediaFilePath());
        } else if (type == IMessage.MessageType.SEND_VOICE) {
            messageBody.setType("Voice");
            messageBody.setVoice(myMessage.getMediaFilePath());
            messageBody.setVoiceDuration(myMessage.getDuration());
        }
        mqttMessageModel.setMessageBody(messageBody);

        String json = CommonUtils.bean2Json(mqttMessageModel);
        //再次发布主题，调用发送消息的接口
        Log.d(TAG, "sendMessage: " + json);
        MqttAndroidManager instance = MqttAndroidManager.getInstance();
        try {
            // Database storage and display happen only after publish returns without throwing.
            instance.publish("service/mac", json.getBytes(), 2, false);
            try {


                // Keyed by userPhone, the same as initMessages, so stored messages reload the next
                // time the screen opens.
                DBCipherManager dbCipherManager = DBCipherManager.getInstance(getActivity().getApplicationContext(), userPhone);
                // Errors while storing are printed and swallowed, so the bubble is still shown
                // even if the row was not saved.
                dbCipherManager.insertData(json);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // When the fragment is detached, getActivity is null and the bubble is skipped,
            // although the message was already published and stored.
            final Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //发布成功后显示到界面
                    mAdapter.addToStart(myMessage, true);

                }
            });


        } catch (MqttException e) {
            e.printStackTrace();
            showToast("消息发送失败");
        }


    }


    /**
     * 视频发送
     */
    private void upLoadVideo(String msgId, int type) {

    }

    /**
     * 语音发送
     */
    private void upLoadVoice(String msgId, int type) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unregistering keeps a second call from unregistering the same
        // receiver again.
        if (mqttMessageReceiver != null) {
            getActivity().unregisterReceiver(mqttMessageReceiver);
            mqttMessageReceiver = null;
        }
        unbinder.unbind();
    }

    /**
     * Posts the toast to the UI thread so it can be called from background callbacks; it returns
     * quietly once the fragment is detached.
     */
    private void showToast(final String text) {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both permission callbacks are empty, so granting a permission does not rerun the mode
     * switch; for example, the camera save path is set only on a later switchToCameraMode call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * 布局变化事件回调
     *
     * @param state 标志
     */
    @Override
    public void onKeyBoardStateChanged(int state) {
        // Only state -1 is handled; any other value does nothing.
        if (state == -1) {
            ChatInputView chatInputView = chatView.getChatInputView();
            if (mImm != null) {
                mImm.isActive();
            }

            // When the menu is INVISIBLE, or the keyboard is hidden and the menu is GONE, the
            // window switches to always-hidden soft input with resize, and the menu is dismissed
            // after a 100 ms pause.
            if (chatInputView.getMenuState() == View.INVISIBLE || (!chatInputView.getSoftInputState() && chatInputView.getMenuState() == View.GONE)) {
                //隐藏软键盘并调整窗口大小
                mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                chatInputView.dismissMenuLayout();
            }
        }

    }

    /**
     * A height drop of more than 300 px is taken as the keyboard opening, and that drop becomes
     * the menu height. For example, oldh 1800 and h 1100 give 700, so the menu gets 700. A drop of
     * 200 or any growth is ignored, but the list is still scrolled to position 0.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        Log.d(TAG, "onSizeChanged:  w" + w + " h" + h + " oldw" + oldw + " " + oldh);
        //键盘高度变化，监听布局高度
        int height = oldh - h;
        if (height > 300) {
            //跟新底部菜单高度
            chatView.setMenuHeight(height);

        }
        mAdapter.getLayoutManager().scrollToPosition(0);

    }

    /**
     * 解决recyclerView 不能正常滑动 处理这个事件
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled; after the down branch, control falls into default and
        // breaks.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChatInputView chatInputView1 = chatView.getChatInputView();
                // A touch on the input field itself closes the menu and resets the soft input
                // mode, but only when the menu is visible and the keyboard is hidden. A touch
                // anywhere else closes the menu and hides the keyboard.
                if (v.getId() == chatInputView1.getInputView().getId()) {
                    if (chatInputView1.getMenuState() == View.VISIBLE && !chatInputView1.getSoftInputState()) {
                        chatInputView1.dismissMenuAndResetSoftMode();
                        return false;
                    }
                    return false;
                } else {
                    if (chatInputView1.getMenuState() == View.VISIBLE) {
                        chatInputView1.dismissMenuLayout();
                    }
                    if (chatInputView1.getSoftInputState()) {
                        View view = getActivity().getCurrentFocus();
                        if (mImm != null && view != null) {
                            mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            // The flag is cleared only after the keyboard has been hidden, which
                            // needs a focused view; with no focus, both the keyboard and the flag
                            // stay as they were.
                            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            chatInputView1.setSoftInputState(false);
                        }
                    }
                }
            default:
                break;


        }


        // Returning false on every path leaves the event unconsumed, so the list under it can
        // still scroll.
        return false;
    }


}
