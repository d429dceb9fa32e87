/*
 * Presenter for a chat room screen that joins three message channels: an MQTT listener for room
 * topics and commands, a JMessage event receiver for group messages, and HTTP endpoints for
 * history, sending, read marks, push and service info. Incoming data of every kind is turned into
 * MyMessage objects and handed to the ChatRoomActivity view and its list adapter. Outgoing
 * messages are shown at once with SEND_GOING status; media is first uploaded to OSS, then the
 * content is posted over HTTP and the status is updated from the reply. Gaps in the local
 * ChatDBManager history are filled by a debounced task queue: ID ranges are queued, read after 500
 * ms and inserted into the adapter, and then any cached outgoing messages are flushed. initChat
 * must run first because it sets the room, the user, messageUtils and the JMessage registration,
 * and destroy undoes the registration and the pending task.
 */
package com.cyrevex.www.raltadex.mqt;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.apputils.WeakRefHander;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BasePresenter;
import com.cyrevex.www.raltadex.bean.BackMessage;
import com.cyrevex.www.raltadex.bean.GroupBean;
import com.cyrevex.www.raltadex.bean.HistoricalRecordBean;
import com.cyrevex.www.raltadex.bean.IMCommondBean;
import com.cyrevex.www.raltadex.bean.ImMessageBean;
import com.cyrevex.www.raltadex.bean.MessageInfo;
import com.cyrevex.www.raltadex.bean.MessageListBean;
import com.cyrevex.www.raltadex.bean.ServiceInfoBean;
import com.cyrevex.www.raltadex.bean.VoiceBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.HistoryBean;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.listener.MyFileCallback;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.DefaultUser;
import com.cyrevex.www.raltadex.model.MqttMessageModel;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.IMMessageUtils;
import com.cyrevex.www.raltadex.utils.OssManager;
import com.cyrevex.www.raltadex.utils.SPUtils;

import raltadex.chat.ChatListener;
import raltadex.chat.ChatManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides driving the view, the class answers the view's requests through
 * ChatRoomContract.IMListener: photo capture, gallery pick, sending, voice file loading and
 * consult data.
 */
public class ChatRoomPresenter extends BasePresenter<ChatRoomModel, ChatRoomActivity>
        implements ChatRoomContract.IMListener {
    private static final String TAG = "ChatRoomPresenter";
    /**
     * Set by initChat and cast to Activity for every HTTP callback in LoadMessage, ReadMeesage,
     * LoadPush, LoadService and LoadMessageList, so initChat must be given an Activity or those
     * calls throw ClassCastException.
     */
    private Context context;

    /**
     * Created in initChat; bean2Message and Message2Bean are used through it, so any receive,
     * store or publish path before initChat hits a null field.
     */
    private IMMessageUtils messageUtils;
    /**
     * Next history page to ask for; initHistoricalecordRecord overwrites it with its argument and
     * increments it after a page that holds at least one message.
     */
    public int pageIndex = 1;
    /**
     * True when chatroomId splits on "/" into exactly two parts, e.g. "store/12" gives true and
     * "12" gives false.
     */
    private boolean isStoreChat;
    /**
     * Queue of pending gap-fill ranges, each a map with "litreMessageID", "dropMessageID" and an
     * optional "locationMessageID"; addTask fills it and taskRunnable drains it.
     */
    private volatile List<Map<String, Double>> task = new ArrayList<>();
    /**
     * Debounce interval in milliseconds for taskRunnable; each new task or late message restarts
     * the wait, so a burst is handled in one pass.
     */
    private final long DELAY = 500;
    /**
     * Highest room message ID seen so far; receiveMessage and the UserMessageList command raise it
     * and copy it into the application's maxMessageIdMap, and addNative derives local IDs from it.
     */
    private double maxMessageID;
    /**
     * Formatted once in initChat and sent as EndAt, so history paging stays fixed to the moment
     * the room was opened while new messages arrive.
     */
    private String endTime;
    private String dbName;
    /**
     * Fraction added to a base ID for locally stored messages, e.g. base 42 gives 42.0001; since
     * isContinuation counts only whole IDs, these local rows never count as server messages.
     */
    private final static double MESSAGE_ID_STEP = 0.0001;
    /**
     * Its callback handles nothing; the handler is used only to post delayed runnables
     * (taskRunnable and the delayed requestServer call).
     */
    private Handler handler = new WeakRefHander(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    //聊天室消息、事件与指令回调
    private ChatListener chatListener = new ChatListener() {
        @Override
        public void receiveMessage(String topic, String payload) {
            // The room ID is the part of the topic after the first "/", e.g. "chatroom/123" gives
            // "123", which is then compared with the current chatroomId.
            String roomId = topic.substring(topic.indexOf("/") + 1);
            MqttMessageModel model = gson.fromJson(payload, MqttMessageModel.class);
            // -1 means no adapter message has an ID in the range from this ID up to but not
            // including ID + 1, i.e. neither the server message nor a local copy derived from it
            // is shown yet.
            int position = getUIMessagePosition(model.getMessageID());
            if (roomId.contentEquals(chatroomId)) {
                if (position == -1) {
                    // Newer than anything seen: show it. Older or equal IDs that are not on screen
                    // restart the debounced task instead, so the gap-fill read happens after the
                    // burst settles.
                    if (maxMessageID < model.getMessageID()) {
                        String userId = model.getFrom().getUserId();
                        MyMessage message = messageUtils.bean2Message(model);
                        // serverUserId holds this user's own ID, so a message from it whose
                        // messageId is already in the list is the echo of a message sent here;
                        // only its status is updated, which avoids a duplicate row.
                        if (userId.equals(serverUserId) && isContinuationMessage(message.getMessageId())) {
                            getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            getIView().addListStart(message);
                        }
                        maxMessageID = model.getMessageID();
                        // Mirrored per room in the application object so other screens can see the
                        // latest ID.
                        MyApplication.getInstace().maxMessageIdMap.put(chatroomId, maxMessageID);
                    } else {
                        handler.removeCallbacks(taskRunnable);
                        handler.postDelayed(taskRunnable, DELAY);
                    }
                }
                // Reached for every message of this room, including duplicates, so the room's
                // unread count is cleared while it is open.
                ChatDBManager.getInstance().clearUnRead(chatroomId);
            }
        }

        @Override
        public void receiveEvent(String event) {
            Log.d(TAG, "receiveEvent: " + event);
        }

        @Override
        public void receiveCmd(String cmd) {
            Log.d(TAG, "receiveCmd: " + cmd);
            try {
                JSONObject object = new JSONObject(cmd);
                String cmdStr = object.getString("cmd");
                Log.e("==========", "=======cmdStr" + cmdStr);
                if (cmdStr.equals("UserMessageList")) {
                    // The value is not kept; the call only requires "user_id" to be present, since
                    // a missing key throws and ends the command.
                    object.getString("user_id");
                    if (object.getString("chatroom_id").contentEquals(chatroomId)) {
                        // The server's last message ID becomes the new maximum, and initMessage
                        // then asks for the last ten IDs before it to be filled into the list.
                        maxMessageID = object.getLong("message_id_last");
                        initMessage((long) maxMessageID);
                        MyApplication.getInstace().maxMessageIdMap.put(chatroomId, maxMessageID);
                        Log.d(TAG, "disposeCmd: " + maxMessageID);
                    }
                } else if (cmdStr.equals("CustomerAcceptService")) {
                    String customerId = object.getString("customer_id");
                    String cmdChatroomId = object.getString("chatroom_id");
                    // A command with an empty "topic" is ignored.
                    if (TextUtils.isEmpty(object.getString("topic"))) {
                        return;
                    }
                    // Accepts the room either with or without a "chatroom/" prefix, e.g.
                    // "chatroom/123" and "123" both give "123".
                    String roomId = cmdChatroomId.startsWith("chatroom/") ? cmdChatroomId.substring(cmdChatroomId.indexOf("/") + 1) : cmdChatroomId;
                    if (!TextUtils.isEmpty(customerId) && roomId.equals(chatroomId)) {
                        // For e.g. "customer/77", split[0] is "customer" and the last part "77" is
                        // the service ID; LoadService with 0 then shows the joining tip.
                        String[] split = customerId.split("/");
                        Log.e("=======2", "=========2" + split.length);
                        if (split[0].equals("customer")) {
                            LoadService(0, split[split.length - 1]);
                        }
                    }
                } else if ("CustomerClosedService".equals(cmdStr)) {
                    String customerId = object.getString("customer_id");
                    String cmdChatroomId = object.getString("chatroom_id");
                    String roomId = cmdChatroomId.startsWith("chatroom/") ? cmdChatroomId.substring(cmdChatroomId.indexOf("/") + 1) : cmdChatroomId;
                    if (!TextUtils.isEmpty(customerId) && roomId.equals(chatroomId)) {
                        String[] split = customerId.split("/");
                        Log.e("=======1", "=========1" + split.length);
                        split[0].equals("customer");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Drains the task queue: for each range it reads local history, inserts it at the located
     * position and removes the task; i-- keeps the index on the element that shifted into place
     * after removal. After each task the cached outgoing messages are sent.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < task.size(); i++) {
                Map<String, Double> map = task.get(i);
                Double litreMessageID = map.get("litreMessageID");
                Double dropMessageID = map.get("dropMessageID");
                List<HistoryBean> historyBeans = getBetWeenHistory(litreMessageID, dropMessageID);
                // An empty local range still stops the view's refresh indicator, so the
                // pull-to-refresh spinner does not hang.
                if (historyBeans.size() == 0) {
                    getIView().finishRefresh(true);
                }
                // With no "locationMessageID" key, which addTask omits when it is 0, the lower
                // bound of the range is used to find where to insert.
                double loc = litreMessageID;
                if (map.containsKey("locationMessageID")) {
                    loc = map.get("locationMessageID");
                }
                insertMsgList(loc, historyBeans);
                task.remove(map);
                i--;
                initCacheMessage();
            }
        }
    };
    /**
     * Profile of the local user given to initChat; sendMessage copies phone, display name and user
     * type from it, and requestServer sends it to the server.
     */
    private MqttMessageModel.FromBean mineInfo;
    private String chatroomId;
    private String serverId;
    /**
     * Taken from mineInfo's user ID in initChat; used as the sender in commands and as the "user/"
     * topic in requestServer.
     */
    private String serverUserId;
    /**
     * Chooses ChatType "1" (true) or "0" in HTTP requests, and suppresses the System tip in
     * onEvent when true.
     */
    private boolean isAdvice;
    /**
     * Outgoing messages held back by addMessage until history is in place; initCacheMessage sends
     * and empties it.
     */
    private List<MyMessage> myMessages;
    private final Gson gson;

    /**
     * Only allocates the lists and Gson; everything tied to a room waits for initChat.
     */
    public ChatRoomPresenter() {
        list = new ArrayList<>();
        mMsgList = new ArrayList<>();
        gson = new Gson();
    }

    /**
     * Created lazily so an empty cache costs nothing; messages are kept in the order added.
     */
    public void addMessage(MyMessage message) {
        if (myMessages == null)
            myMessages = new ArrayList<>();
        myMessages.add(message);
    }

    /**
     * ID of the latest message received from someone else; ReadMeesage posts it as the read mark,
     * and it stays "" until onEvent or the first history page sets it.
     */
    private String lastReadMesssageId = "";
    /**
     * Called by the JMessage client for each message event once initChat has registered this
     * presenter. Sender profile, time, type, IDs and content are read from string extras of the
     * message content, and the group is read back from the target info.
     */
    public void onEvent(MessageEvent event) {

        Log.d(TAG, "onEvent: "+event.toString());
        Log.d("devlog","收到消息了");
        Log.d("devlog",event.toString());

        cn.jpush.im.android.api.model.Message message = event.getMessage();

        message.getContentType();

        String senderInfo = message.getContent().getStringExtra("SenderInfo");
        MessageInfo bean = CommonUtils.praseFromStringToBean(senderInfo, MessageInfo.class);
        String contentText = message.getContent().getStringExtra("MsgCreateTime");
        String msgType = message.getContent().getStringExtra("MsgType");
        String senderId = message.getContent().getStringExtra("SenderId");
        String msgId = message.getContent().getStringExtra("MsgId");
        String chatId = message.getContent().getStringExtra("ChatId");
        String msgContent= message.getContent().getStringExtra("MsgContent");
        String targetInfo = message.getTargetInfo().toString();
        // The target info is serialized with Gson and parsed again as GroupBean to get its group
        // ID.
        GroupBean groupBean = CommonUtils.praseFromStringToBean(gson.toJson(event.getMessage().getTargetInfo()), GroupBean.class);
        Log.d("TAG",groupBean.getGroupID());

        String ChatGroupId = getIView().ChatGroupId;

        String currentUserId=getIView().userId;

        // A message sent by the current user moves the view to that message's group, so the group
        // check below passes for it.
        if(currentUserId.equals(bean.getUserId())){
            getIView().ChatGroupId = groupBean.getGroupID();
        }

        // Events from any other group are dropped here.
        if(!(getIView().ChatGroupId).equals(groupBean.getGroupID())){
            Log.d("TAG",getIView().ChatGroupId);
            return;
        }


        DefaultUser user=new DefaultUser(bean.getUserId(),bean.getNickName(),bean.getHeadImageUrl());
        user.setPhoneNumber(bean.getMobileNumber());
        // Other senders are tagged with a "customer/" client ID, matching handleHistorMessage.
        user.setClientID("customer/"+bean.getUserId());
        // Only messages from others are built; the user's own ones are already in the list from
        // sendMessage.
        if(!getIView().userId.equals(senderId)){
            String type = "";
            MyMessage  receiverMessage = null;
            // Set before the type check, so every incoming message from others moves the read
            // mark, whether or not it is shown.
            lastReadMesssageId = msgId;

            // Maps the server's MsgType to the name of an IMessage.MessageType constant for
            // valueOf; anything not listed becomes RECEIVE_CUSTOM.
            if ("Text".equals(msgType)) {//1.文字
                type = "RECEIVE_TEXT";
            } else if ("Image".equals(msgType)) {//2.[图片]
                type = "RECEIVE_IMAGE";
            }   else if ("MutilePart".equals(msgType)) {//3.[技术协议]
                type = "RECEIVE_MUTILE_PART";
            } else if ("Order".equals(msgType)) {
                type = "ORDER";
            } else if ("SuperGroup".equals(msgType)) {
                type = "GROUP";
            } else if ("Goods".equals(msgType)) {
                type = "RECEIVE_GOODS";
            }else if ("Voice".equals(msgType)) {
                type = "RECEIVE_VOICE";
            } else if ("File".equals(msgType)) {
                type = "RECEIVE_FILE";
            } else if ("EVENT".equals(msgType)) {
                type = "EVENT";
            } else if ("System".equals(msgType)) {
                type = "System";
            } else if ("Consult".equals(msgType)) {
                type = "CONSULT";
            }else {
                type = "RECEIVE_CUSTOM";
            }

            // Only the listed types build a message; SuperGroup, EVENT, Consult and unknown types
            // leave receiverMessage null, and System builds one only when isAdvice is false.
            switch (msgType){
                case "Text":
                    receiverMessage = new MyMessage(msgContent, IMessage.MessageType.valueOf(type));
                    // For text the content is also stored as the media path.
                    receiverMessage.setMediaFilePath(msgContent);
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "Image":
                    receiverMessage = new MyMessage("[图片]", IMessage.MessageType.valueOf(type));
                    receiverMessage.setMediaFilePath(msgContent);
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "MutilePart":
                    // A contract card: fields from the content JSON, a fixed prompt as text, and
                    // IsIncludeTax set to "1" whatever the content says; a JSON error only skips
                    // the fields not yet copied.
                    receiverMessage = new MyMessage("[合同]", IMessage.MessageType.valueOf(type));
                    try {
                        JSONObject js = new JSONObject(msgContent);
                        receiverMessage.setUrl(js.getString("Url"));
                        receiverMessage.setContractType(js.getString("ContractType"));
                        receiverMessage.setContractState(js.getString("ContractState"));
                        receiverMessage.setMediaFilePath(js.getString("ImageUrl"));
                        receiverMessage.setContract(js.getString("Contract"));
                        receiverMessage.setIsIncludeTax("1");
                        receiverMessage.setText("您有合同需要确认!");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "Order":
                    receiverMessage = new MyMessage("[订单]",IMessage.MessageType.valueOf(type));
                    // An order card keeps a fixed subset of the content's fields, re-serialized as
                    // the message text.
                    JSONObject jsonObject = null;
                    try {
                        JSONObject temp = new JSONObject(msgContent);
                        jsonObject = new JSONObject();
                        jsonObject.put("GoodsTitle", temp.getString("GoodsTitle"));
                        jsonObject.put("ContractAmount", temp.getString("ContractAmount"));
                        jsonObject.put("ContractQuantity", temp.getString("ContractQuantity"));
                        jsonObject.put("GoodsSeriesIcon", temp.getString("GoodsSeriesIcon"));
                        jsonObject.put("GoodsExplain", temp.getString("GoodsExplain"));
                        jsonObject.put("ContractNo", temp.getString("ContractNo"));
                        jsonObject.put("GoodsKind", temp.getString("GoodsKind"));
                        jsonObject.put("IsIncludeTax", temp.getString("IsIncludeTax"));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    receiverMessage.setText(jsonObject.toString());
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "Voice":
                    receiverMessage = new MyMessage("[语音]", IMessage.MessageType.valueOf(type));
                    // The content is JSON with the voice file URL and its duration; the duration
                    // is stored as a string.
                    VoiceBean voiceBean = CommonUtils.praseFromStringToBean(msgContent, VoiceBean.class);
                    receiverMessage.setMediaFilePath(voiceBean.getVoice());
                    receiverMessage.setDuration(""+(voiceBean.getVoiceDuration()));
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "File":
                    receiverMessage = new MyMessage("[文件]", IMessage.MessageType.valueOf(type));
                    try {
                        JSONObject js = new JSONObject(msgContent);
                        receiverMessage.setUrl(js.getString("FilePath"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw file JSON stays as the text, and its FilePath becomes the URL.
                    receiverMessage.setText(msgContent);
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "Goods":
                    receiverMessage = new MyMessage("[商品]", IMessage.MessageType.valueOf(type));
                    JSONObject jsonObject1 = null;
                    try {
                        JSONObject temp = new JSONObject(msgContent);
                        jsonObject1 = new JSONObject();
                        // Goods fields are renamed for the card: GoodsSeriesIcon becomes
                        // GoodsImageUrl, GoodsPriceMin becomes GoodsPriceValue, and a detail link
                        // is built from GoodsSeriesCode.
                        jsonObject1.put("GoodsImageUrl", temp.getString("GoodsSeriesIcon"));
                        jsonObject1.put("GoodsSeriesName", temp.getString("GoodsSeriesName"));
                        jsonObject1.put("GoodsPriceValue", temp.getString("GoodsPriceMin"));
                        jsonObject1.put("GoodsSeriesUnit", temp.getString("GoodsSeriesUnit"));
                        jsonObject1.put("GoodsSeriesTitle", temp.getString("GoodsSeriesTitle"));
                        jsonObject1.put("GoodsKind", temp.getString("GoodsKind"));
                        jsonObject1.put("GoodsDetailUrl", "https://web.store.example/ngoodsdetails/"+temp.getString("GoodsSeriesCode"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    receiverMessage.setText(jsonObject1.toString());
                    receiverMessage.setTime(CommonUtils.dateToStamp(contentText));
                    receiverMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    receiverMessage.setMessageId(msgId);
                    receiverMessage.setChecked(false);
                    receiverMessage.setUserInfo(user);
                    break;
                case "System":
                    if(!isAdvice){
                        // The service tip uses the sender's nickname and the current time, not
                        // MsgCreateTime.
                        receiverMessage = new MyMessage("系统提示："+"星河商城客服 "+bean.getNickName() + " 为您服务", IMessage.MessageType.EVENT);
                        receiverMessage.setUserInfo(user);
                        long currentTimeMillis = System.currentTimeMillis();
                        receiverMessage.setTimeString(currentTimeMillis+"");
                        receiverMessage.setTimestamp(currentTimeMillis / 1000);
                    }
                    break;
            }

            final  MyMessage finalReceiverMessage = receiverMessage;
            // Posted to the main thread because Android views and adapters may only be changed
            // there.
            CommonUtils.runOnUIThrad(new Runnable() {
                @Override
                public void run() {
                    getIView().addListStart(finalReceiverMessage);
                }
            });
        }
    }

    @Override
    public ChatRoomModel loadModel() {
        return new ChatRoomModel();
    }

    /**
     * Must run before any other call: it binds the room, user and context, creates messageUtils
     * and starts JMessage delivery to onEvent. destroy must be called later to undo the
     * registration.
     */
    public void initChat(String chatroomId, String serverId, MqttMessageModel.FromBean mineInfo, Context context,boolean isAdvice) {
        Log.d(TAG, "initChat: ");
        this.chatroomId = chatroomId;
        this.isAdvice=isAdvice;
        this.serverId = serverId;
        this.mineInfo = mineInfo;
        this.context = context;
        JMessageClient.registerEventReceiver(this);


        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Pattern "yyyy-MM-dd HH:mm:ss" in the device's default time zone, fixed for the life of
        // this room.
        endTime = simpleDateFormat.format(date);
        Log.d("devlog:time ",endTime+"编码"+endTime.toString());

        serverUserId = mineInfo.getUserId();
        // Ranges queued for a previous room would read from the wrong room, so the queue starts
        // empty.
        task.clear();
        String[] split = chatroomId.split("/");
        isStoreChat = split.length == 2;

        messageUtils=new IMMessageUtils(MyApplication.getInstace());

    }

    /**
     * Fetches one history page of 10 messages up to endTime for the current user and category. On
     * success it stores the view's group ID, which onEvent filters on, and renders the page;
     * onFinish stops the refresh indicator whether the call worked or not.
     */
    public void initHistoricalecordRecord(int pageIndex,Boolean isFrist){
        this.pageIndex = pageIndex;
        String CategoryBId = getIView().CategoryBID;
        if (pageIndex != 1) {
            List<MyMessage> messages = getIView().getMsgListAdapter().getMessageList();
            if (messages != null) {
                messages.size();
            }
        }
        OkGo.<String>get("http://mallapi.store.example/app/chat/recode")
                .params("RaltadexUserId",getIView().userId)
                .params("CategoryBId",CategoryBId)
                .params("RequestType","1")
                .params("ChatType",isAdvice ? "1":"0")
                .params("IsSystem","1")
                .params("IsConsult","1")
                .params("EndAt",endTime)
                .params("PageIndex",""+pageIndex)
                .params("PageSize","10")
                .execute(new MyStringCallBack(getIView()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        HistoricalRecordBean historicalRecordBean = CommonUtils.praseFromStringToBean(body, HistoricalRecordBean.class);
                        // ResultCode 0 means success; any other code leaves the list and the page
                        // counter as they are.
                        if(historicalRecordBean.getResultCode() == 0){

                            getIView().ChatGroupId =historicalRecordBean.getData().getChatGroupId();
                            if(historicalRecordBean.getData().getMsgs()!=null){
                                // handleHistorMessage already calls sendFirstMessage on the first
                                // load, so each first load with a successful reply triggers it
                                // once, whether msgs is null or not.
                                handleHistorMessage(historicalRecordBean.getData().getMsgs(),isFrist);
                                if(historicalRecordBean.getData().getMsgs().size() > 0){
                                    // Increments the field, not the parameter, so the next call
                                    // can go on from here.
                                    ChatRoomPresenter.this.pageIndex ++;
                                }
                            }else if(isFrist){
                                getIView().sendFirstMessage();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getIView().refresh_layout.finishRefresh(true);
                    }
                });
    }
    /**
     * Turns a history page into MyMessage objects: senders equal to the current user get SEND_
     * types and a "user/" client ID, others get RECEIVE_ types and "customer/". They are added
     * with addToEnd, the side older history goes to, while live messages enter with addListStart.
     */
    private void handleHistorMessage(List<HistoricalRecordBean.DataBean.MsgsBean> msgs, Boolean isFrist) {
        List<MyMessage> messages =new ArrayList<>();
        for (HistoricalRecordBean.DataBean.MsgsBean msg : msgs) {
            String type = "";
            MyMessage myMessage = null;
            DefaultUser user = new DefaultUser(msg.getSenderId(),msg.getSenderInfo().getRealName(),msg.getSenderInfo().getHeadImageUrl());
            user.setPhoneNumber(msg.getSenderInfo().getMobileNumber());
            String msgType = msg.getMsgType();
            String msgContent = msg.getMsgContent();
            Log.e("======","======msgContent"+msgContent);
            if(getIView().userId.equals(msg.getSenderId())){
                user.setClientID("user/"+msg.getSenderId());
                if ("Text".equals(msgType)) {//1.文字
                    type = "SEND_TEXT";
                } else if ("Image".equals(msgType)) {//2.[图片]
                    type = "SEND_IMAGE";
                }else if ("Order".equals(msgType)) {
                    type = "ORDER";
                } else if ("SuperGroup".equals(msgType)) {
                    type = "GROUP";
                }  else if ("MutilePart".equals(msgType)) {//3.[技术协议]
                    type = "SEND_MUTILE_PART";
                } else if ("Goods".equals(msgType)) {
                    type = "SEND_GOODS";
                } else if ("Voice".equals(msgType)) {
                    type = "SEND_VOICE";
                } else if ("File".equals(msgType)) {
                    type = "SEND_FILE";
                } else if ("EVENT".equals(msgType)) {
                    type = "EVENT";
                }else if ("Consult".equals(msgType)) {
                    type = "CONSULT";
                }  else {
                    type = "SEND_CUSTOM";
                }

            }else {
                // On the first load the first message from another sender in the page becomes the
                // read mark, unless a live message set it already.
                if(isFrist && TextUtils.isEmpty(lastReadMesssageId)){
                    Log.e("=======","====最后消息"+msg.getMsgContent());
                    lastReadMesssageId = msg.getMsgId();
                }
                user.setClientID("customer/"+msg.getSenderId());
                if ("Text".equals(msgType)) {//1.文字
                    type = "RECEIVE_TEXT";
                } else if ("Image".equals(msgType)) {//2.[图片]
                    type = "RECEIVE_IMAGE";
                }   else if ("MutilePart".equals(msgType)) {//3.[技术协议]
                    type = "RECEIVE_MUTILE_PART";
                } else if ("Order".equals(msgType)) {
                    type = "ORDER";
                } else if ("SuperGroup".equals(msgType)) {
                    type = "GROUP";
                } else if ("Goods".equals(msgType)) {
                    type = "RECEIVE_GOODS";
                }else if ("Voice".equals(msgType)) {
                    type = "RECEIVE_VOICE";
                } else if ("File".equals(msgType)) {
                    type = "RECEIVE_FILE";
                } else if ("EVENT".equals(msgType)) {
                    type = "EVENT";
                } else if ("Consult".equals(msgType)) {
                    type = "CONSULT";
                }else {
                    type = "RECEIVE_CUSTOM";
                }
            }

            // Types without a case here (SuperGroup, EVENT, Consult, System or unknown) leave
            // myMessage null and are skipped below.
            switch (msgType){
                case "Text":
                    myMessage = new MyMessage(msgContent, IMessage.MessageType.valueOf(type));
                    myMessage.setMediaFilePath("");
                    String time = CommonUtils.dateToStamp(msg.getMsgCreateTime());
                    myMessage.setTime(time);
                    // Only text messages get a numeric timestamp, so dateToStamp must return a
                    // digit string or Long.valueOf throws NumberFormatException.
                    myMessage.setTimestamp(Long.valueOf(time));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
                case "Image":
                    myMessage = new MyMessage("[图片]", IMessage.MessageType.valueOf(type));
                    myMessage.setMediaFilePath(msgContent);
                    myMessage.setTime(CommonUtils.dateToStamp(msg.getMsgCreateTime()));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
                case "MutilePart":
                    myMessage = new MyMessage("[合同]", IMessage.MessageType.valueOf(type));
                    try {
                        JSONObject js = new JSONObject(msgContent);
                        myMessage.setUrl(js.getString("Url"));
                        myMessage.setContractType(js.getString("ContractType"));
                        myMessage.setContractState(js.getString("ContractState"));
                        myMessage.setContract(js.getString("Contract"));
                        myMessage.setMediaFilePath(js.getString("ImageUrl"));
                        // As in onEvent, contract cards take a fixed tax flag and prompt text.
                        myMessage.setIsIncludeTax("1");
                        myMessage.setText("您有合同需要确认!");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    myMessage.setTime(CommonUtils.dateToStamp(msg.getMsgCreateTime()));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
                case "Order":
                    myMessage = new MyMessage("[订单]",IMessage.MessageType.valueOf(type));
                    JSONObject jsonObject = null;
                    try {
                        JSONObject temp = new JSONObject(msgContent);
                        jsonObject = new JSONObject();
                        jsonObject.put("GoodsTitle", temp.getString("GoodsTitle"));
                        jsonObject.put("ContractAmount", temp.getString("ContractAmount"));
                        jsonObject.put("ContractQuantity", temp.getString("ContractQuantity"));
                        jsonObject.put("GoodsSeriesIcon", temp.getString("GoodsSeriesIcon"));
                        jsonObject.put("GoodsExplain", temp.getString("GoodsExplain"));
                        jsonObject.put("ContractNo", temp.getString("ContractNo"));
                        jsonObject.put("GoodsKind", temp.getString("GoodsKind"));
                        jsonObject.put("IsIncludeTax", temp.getString("IsIncludeTax"));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    myMessage.setText(jsonObject.toString());
                    myMessage.setTime(CommonUtils.dateToStamp(msg.getMsgCreateTime()));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
                case "Voice":
                    myMessage = new MyMessage("[语音]", IMessage.MessageType.valueOf(type));
                    VoiceBean voiceBean = CommonUtils.praseFromStringToBean(msgContent, VoiceBean.class);
                    myMessage.setMediaFilePath(voiceBean.getVoice());
                    myMessage.setDuration(""+(voiceBean.getVoiceDuration()));
                    myMessage.setTime(CommonUtils.dateToStamp(msg.getMsgCreateTime()));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
                case "File":
                    myMessage = new MyMessage("[文件]", IMessage.MessageType.valueOf(type));
                    try {
                        JSONObject js = new JSONObject(msgContent);
                        myMessage.setUrl(js.getString("FilePath"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    myMessage.setText(msgContent);
                    myMessage.setTime(CommonUtils.dateToStamp(msg.getMsgCreateTime()));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
                case "Goods":
                    myMessage = new MyMessage("[商品]", IMessage.MessageType.valueOf(type));
                    JSONObject jsonObject1 = null;
                    try {
                        JSONObject temp = new JSONObject(msgContent);
                        jsonObject1 = new JSONObject();
                        jsonObject1.put("GoodsImageUrl", temp.getString("GoodsSeriesIcon"));
                        jsonObject1.put("GoodsSeriesName", temp.getString("GoodsSeriesName"));
                        jsonObject1.put("GoodsPriceValue", temp.getString("GoodsPriceMin"));
                        jsonObject1.put("GoodsSeriesUnit", temp.getString("GoodsSeriesUnit"));
                        jsonObject1.put("GoodsSeriesTitle", temp.getString("GoodsSeriesTitle"));
                        jsonObject1.put("GoodsKind", temp.getString("GoodsKind"));
                        jsonObject1.put("GoodsDetailUrl","https://web.store.example/ngoodsdetails/"+temp.getString("GoodsSeriesCode"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    myMessage.setText(jsonObject1.toString());
                    myMessage.setTime(CommonUtils.dateToStamp(msg.getMsgCreateTime()));
                    myMessage.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                    myMessage.setMessageId(msg.getMsgId());
                    myMessage.setChecked(false);
                    myMessage.setUserInfo(user);
                    break;
            }

            if (myMessage != null) {
                messages.add(myMessage);
            }
        }
        // An empty page adds nothing, but the first-load hook below still runs.
        if(messages.size() > 0){
            getIView().getMsgListAdapter().addToEnd(messages,true,true);
        }
        if(isFrist){
            getIView().sendFirstMessage();
        }

    }

    /**
     * Result list of the latest LoadService reply; its first entry supplies the tip text.
     */
    private List<ServiceInfoBean.DataBean.ResultListBean> list ;
    /**
     * Asks for a human agent: a RequestService command with a one-element JSON array of this
     * user's profile is published on "user/" + serverUserId, and a local tip event is shown and
     * stored.
     */
    private void requestServer() {

        IMCommondBean commondBean = new IMCommondBean("RequestService", serverUserId, serverId, 0);
        commondBean.setChatroom_id(chatroomId);
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("UserId", mineInfo.getUserId());
            object.put("Avatar", mineInfo.getAvatar());
            object.put("DisplayName", mineInfo.getDisplayName());
            object.put("ClientID", mineInfo.getClientID());
            object.put("UserType", mineInfo.getUserType());
            // Timestamp is in seconds and UpdateTime in milliseconds, e.g. 1700000000123 ms gives
            // 1700000000 and "1700000000123".
            object.put("Timestamp", System.currentTimeMillis() / 1000);
            object.put("UpdateTime", "" + System.currentTimeMillis());
            object.put("Group", "");
            object.put("PhoneNumber", mineInfo.getPhoneNumber());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(object);
        commondBean.setUser_info(array.toString());
        ChatManager.getInstance().publishMessage("user/" + serverUserId, gson.toJson(commondBean).getBytes());
        MyMessage tipsMyMessage = createEvent("请求客服接入中");
        // Goes through sendNativeMessage, so the tip is stored locally with a derived ID but never
        // sent to the server.
        sendNativeMessage(chatroomId, tipsMyMessage);

    }

    /**
     * 是否工作日：周一到周五，八点到20点
     */
    public boolean isWrokingDate() {
        int currentWeek = CommonUtils.getCurrentWeek();
        int currentHour = CommonUtils.getCurrentHour();
        Log.d(TAG, "isWrokingDate: " + currentWeek + "--" + currentHour);
        // Week values 1 and 7 are not working days, and hours 8 to 20 inclusive are working hours,
        // e.g. 20:45 is hour 20 and counts, while 21:00 and 7:59 do not.
        if (currentWeek == 1 || currentWeek == 7 || (currentHour < 8 || currentHour > 20)) {
            return false;
        } else {
            return true;
        }
    }

    public void TipsMessage() {
        // sendMessage adds this EVENT message to the list, but EVENT is in neither of its type
        // branches, so nothing is posted for it.
        MyMessage tipsMessage = createEvent("您好，人工客服在线时间为8:30-20:30，非工作时间内您的咨询我们已经收到，会第一时间给您回复的哦~");
        sendMessage(tipsMessage);
    }

    public void initConsultMessage() {
        // Runs at most once per calendar day for the current category, as judged by
        // isSendConsultMessage.
        boolean isSend = isSendConsultMessage();
        Log.d(TAG, "initConsultMessage: " + isSend);
        if (isSend) {
            Object cate_b_id = SPUtils.get(MyApplication.getInstace(), "CategoryBId", "");
            String CategoryBId = cate_b_id.toString();
            // No saved category means the general advice list with type "0" recorded under
            // "Service"; otherwise the request carries CategoryBId, uses type "1" and is recorded
            // under that ID.
            if (TextUtils.isEmpty(CategoryBId)) {
                OkGo.<String>get("http://mallapi.store.example/app/advice")
                        .execute(new MyStringCallBack(getIView()) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                String body = response.body();
                                try {
                                    JSONObject json = new JSONObject(body);
                                    if (json.getInt("ResultCode") == 0) {
                                        // The CONSULT message text is JSON with "type" and the
                                        // server's "Data" array under "Array"; nothing is shown or
                                        // recorded when the array is empty.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("type", "0");
                                        JSONArray Data = json.getJSONArray("Data");
                                        jsonObject.put("Array", Data);
                                        if (Data.length() > 0) {
                                            MyMessage consultMessage = new MyMessage(jsonObject.toString(), IMessage.MessageType.CONSULT);
                                            consultMessage.setToId(chatroomId);
                                            // The consult card is attributed to a blank user
                                            // grouped under the app's server_title string.
                                            DefaultUser fromUser = new DefaultUser("", " ", "");
                                            fromUser.setGroup(MyApplication.getInstace().getString(R.string.server_title));
                                            consultMessage.setTimeString(System.currentTimeMillis()+"");
                                            consultMessage.setTimestamp(System.currentTimeMillis()/1000);

                                            consultMessage.setUserInfo(fromUser);
                                            sendNativeMessage(chatroomId, consultMessage);
                                            // Two preference strings hold parallel JSON arrays:
                                            // last_id lists the type IDs and last_consult_date the
                                            // millisecond times at the same indexes.
                                            Object last_id = SPUtils.get(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", "");
                                            Object last_consult_date = SPUtils.get(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", "");
                                            Log.e("======", "========lastid" + last_id.toString());
                                            // First record ever: both arrays start with this one
                                            // entry.
                                            if (TextUtils.isEmpty(last_id.toString())) {
                                                JSONArray jsonArray = new JSONArray();
                                                jsonArray.put("Service");

                                                JSONArray dateArray = new JSONArray();
                                                dateArray.put("" + System.currentTimeMillis());

                                                SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", jsonArray.toString());
                                                SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", dateArray.toString());

                                            } else {
                                                try {
                                                    JSONArray jsonArray = new JSONArray(last_id.toString());
                                                    JSONArray dateArray = new JSONArray(last_consult_date.toString());
                                                    boolean isEnter = false;
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        if ("Service".equals(jsonArray.getString(i))) {
                                                            // An existing entry keeps its index and gets a new
                                                            // time, e.g. ids ["Service","12"] with times
                                                            // ["t1","t2"] become ["t1","now"] for "12"; a new ID
                                                            // such as "15" is appended to both arrays.
                                                            dateArray.put(i, "" + System.currentTimeMillis());
                                                            isEnter = true;
                                                        }
                                                    }
                                                    if (!isEnter) {
                                                        jsonArray.put("Service");
                                                        dateArray.put("" + System.currentTimeMillis());
                                                    }
                                                    SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", jsonArray.toString());
                                                    SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", dateArray.toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }


                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                OkGo.<String>get("http://mallapi.store.example/app/advice")
                        .params("CategoryBId", CategoryBId)
                        .execute(new MyStringCallBack(getIView()) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                String body = response.body();
                                try {
                                    JSONObject json = new JSONObject(body);
                                    if (json.getInt("ResultCode") == 0) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("type", "1");
                                        JSONArray Data = json.getJSONArray("Data");
                                        jsonObject.put("Array", Data);
                                        if (Data.length() > 0) {
                                            MyMessage consultMessage = new MyMessage(jsonObject.toString(), IMessage.MessageType.CONSULT);
                                            consultMessage.setToId(chatroomId);
                                            DefaultUser fromUser = new DefaultUser("", " ", "");
                                            fromUser.setGroup(MyApplication.getInstace().getString(R.string.server_title));
                                            consultMessage.setTimeString(System.currentTimeMillis()+"");
                                            consultMessage.setTimestamp(System.currentTimeMillis()/1000);

                                            consultMessage.setUserInfo(fromUser);
                                            sendNativeMessage(chatroomId, consultMessage);
                                            Object last_id = SPUtils.get(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", "");
                                            Object last_consult_date = SPUtils.get(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", "");
                                            Log.e("======", "========lastid" + last_id.toString());
                                            // Same bookkeeping as the branch above, keyed by
                                            // CategoryBId instead of "Service".
                                            if (TextUtils.isEmpty(last_id.toString())) {
                                                JSONArray jsonArray = new JSONArray();
                                                jsonArray.put(CategoryBId);
                                                JSONArray dateArray = new JSONArray();
                                                dateArray.put("" + System.currentTimeMillis());

                                                SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", jsonArray.toString());
                                                SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", dateArray.toString());
                                            } else {
                                                try {
                                                    JSONArray jsonArray = new JSONArray(last_id.toString());
                                                    JSONArray dateArray = new JSONArray(last_consult_date.toString());
                                                    boolean isEnter = false;
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        if (CategoryBId.equals(jsonArray.getString(i))) {
                                                            isEnter = true;
                                                            dateArray.put(i, "" + System.currentTimeMillis());
                                                        }

                                                    }
                                                    if (!isEnter) {
                                                        jsonArray.put(CategoryBId);
                                                        dateArray.put("" + System.currentTimeMillis());
                                                    }

                                                    SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", jsonArray.toString());
                                                    SPUtils.put(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", dateArray.toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }
    }

    /**
     * 是否需要推送当前类型咨询：当天已推送过则不再推送
     */
    public boolean isSendConsultMessage() {
        // Returns false only when the stored time for this type is under 24 hours old and falls on
        // today's day of the month; a missing entry, an empty time, an older time or a JSON error
        // all give true.
        Object last_id = SPUtils.get(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_id", "");
        Object last_consult_date = SPUtils.get(MyApplication.getInstace(), SPNameConstant.SP_NAME, "last_consult_date", "");
        Object cate_b_id = SPUtils.get(MyApplication.getInstace(), "CategoryBId", "");
        String typeId;
        if (TextUtils.isEmpty(cate_b_id.toString())) {
            typeId = "Service";
        } else {
            typeId =cate_b_id.toString();
        }
        Log.e("======CategoryBId", "========lastid" + last_id.toString());
        if (!TextUtils.isEmpty(last_id.toString())) {
            try {
                JSONArray jsonArray = new JSONArray(last_id.toString());
                JSONArray dateArray = new JSONArray(last_consult_date.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getString(i);
                    if (typeId.equals(id)) {
                        String lastTime = dateArray.getString(i);
                        if (!TextUtils.isEmpty(lastTime)) {
                            long currentTime = System.currentTimeMillis();
                            long sendTime = Long.valueOf(lastTime);
                            long difTime = currentTime - sendTime;
                            long day = 24 * 60 * 60 * 1000;
                            // A 24-hour window alone would block e.g. 23:00 followed by 08:00 the
                            // next day; the day-of-month check lets that case through (dates
                            // differ), while 09:00 then 18:00 on the same day gives false.
                            if (difTime < day) {
                                int currentDate = CommonUtils.getCurrentDate("day");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(sendTime));
                                int date = calendar.get(Calendar.DATE);
                                if (date != currentDate) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    /**
     * 创建本地提示消息
     */
    private MyMessage createEvent(String text) {
        // Builds a local EVENT message attributed to the user stored in preferences; the display
        // name falls back to the saved phone number when no real name is stored.
        Object user_id = SPUtils.get(MyApplication.getInstace(), "user_id", "");
        Object user_phone = SPUtils.get(MyApplication.getInstace(), "user_phone", "");
        Object name = SPUtils.get(MyApplication.getInstace(), "user_realName", user_phone.toString());
        Object user_icon = SPUtils.get(MyApplication.getInstace(), "user_icon", "");
        Object user_type = SPUtils.get(MyApplication.getInstace(), "user_type", "");

        MyMessage tipsMessage = new MyMessage(text, IMessage.MessageType.EVENT);
        DefaultUser fromUser = new DefaultUser(user_id.toString(), name.toString(), user_icon.toString());
        fromUser.setUserType(user_type.toString());
        fromUser.setPhoneNumber(user_phone.toString());

        tipsMessage.setUserInfo(fromUser);
        long currentTimeMillis = System.currentTimeMillis();
        // Time string in milliseconds and timestamp in seconds, the same split used elsewhere in
        // this class.
        tipsMessage.setTimeString(currentTimeMillis+"");
        tipsMessage.setTimestamp(currentTimeMillis/1000);
        return tipsMessage;
    }

    /**
     * Serializes a command for this room; the message ID is cut to a whole number, e.g. 42.0001
     * gives 42.
     */
    public String createCMD(String messageType, String userID, String ServerId, double message_id) {
        IMCommondBean commondBean = new IMCommondBean(messageType, userID, ServerId, (long) message_id);
        commondBean.setChatroom_id(chatroomId);
        return gson.toJson(commondBean);
    }

    /**
     * True when any listed message has the same string ID; used by receiveMessage to spot echoes
     * of messages sent here. With no view it returns false, and messageId must not be null.
     */
    private boolean isContinuationMessage(String messageId) {
        ChatRoomActivity view = getIView();
        if (view != null) {
            List<MyMessage> messages = view.getMsgListAdapter().getMessageList();
            if (messages != null) {
                for (MyMessage message : messages) {
                    if (messageId.equals(message.getMessageId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Linear scan for an exact ID match; returns the first index, or -1 when no message matches.
     */
    private int getMsgListPosition(Long LocalMessageID) {
        List<MyMessage> msgList = getIView().getMsgListAdapter().getMessageList();
        int size = msgList.size();
        for (int i = 0; i < size; i++) {
            MyMessage message = msgList.get(i);
            if (message.getMessageID() == LocalMessageID.longValue()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counterpart of initChat: cancels any pending gap-fill pass and stops JMessage delivery to
     * onEvent.
     */
    public void destroy() {
        handler.removeCallbacks(taskRunnable);
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Makes sure IDs from referID to locationID end up in the list. If the local store lacks
     * enough whole IDs for the span, a MessageList command asks the server up to locationID. A
     * task is queued either way to read the range after the debounce.
     */
    public void messageBetweenComplete(double referID, double locationID) {
        Log.d(TAG, "messageBetweenComplete: litreMessageID" + referID + "---dropMessageID" + locationID);
        List<HistoryBean> historyBeans = getBetWeenHistory(referID, locationID);
        // The span in whole IDs, e.g. 40 to 50 gives 10.
        int step = (int) (locationID - referID);
        if (!isContinuation(historyBeans, step)) {
            ChatManager.getInstance().publishCmd(createCMD("MessageList", serverUserId, serverId, locationID).getBytes());
        }
        // The range starts one below referID and is placed at referID, e.g. 40 and 50 give a read
        // of 39 to 50 inserted at the position of 40.
        addTask(referID - 1, locationID, referID);
    }

    /**
     * Counts distinct whole-number IDs only, so local rows with fractional IDs and duplicates are
     * ignored; e.g. 41, 42, 42.0001 and 43 give {41, 42, 43}, which meets a step of 3.
     */
    private boolean isContinuation(List<HistoryBean> historyBeans, int step) {
        Set<Integer> set = new HashSet<>();
        for (HistoryBean bean : historyBeans) {
            Double messageID = bean.getMessageID();
            if (messageID.intValue() == messageID) {
                set.add(messageID.intValue());
            }
        }
        return set.size() >= step;
    }

    private List<HistoryBean> getBetWeenHistory(double referID, double locationID) {
        // Always reads from the current room's history.
        return ChatDBManager.getInstance().getBetWeenHistory(chatroomId, referID, locationID);
    }

    /**
     * Requests the ten IDs before the given one, clamped at 0, e.g. 6 gives 0 to 6. With no
     * messages at all (0 or less) there is nothing to wait for, so the tip and cached messages go
     * out at once.
     */
    public void initMessage(long currentMessageID) {
        if (currentMessageID > 0) {
            long l = currentMessageID - 10;
            if (l < 0) {
                l = 0;
            }
            messageBetweenComplete(l, currentMessageID);
        } else {
            //如果最大消息id=0，立马发送提示消息
            getIView().sendTip();
            initCacheMessage();
        }
    }

    public void addTask(double litreMessageID, double dropMessageID, double locationMessageID) {
        Map<String, Double> map = new HashMap<>();
        map.put("litreMessageID", litreMessageID);
        map.put("dropMessageID", dropMessageID);
        // 0 means no location; the key is left out so taskRunnable falls back to the lower bound.
        if (locationMessageID != 0) {
            map.put("locationMessageID", locationMessageID);
        }
        Log.d(TAG, "addTask: litreMessageID" + litreMessageID + "---dropMessageID-" + dropMessageID);
        // Duplicates are judged by lower bound alone, so a second range with the same start and a
        // different end is dropped.
        if (!isExistTask(litreMessageID)) {
            task.add(map);
        }
        // The timer restarts even for a dropped duplicate, pushing the pass back another 500 ms.
        handler.removeCallbacks(taskRunnable);
        handler.postDelayed(taskRunnable, DELAY);
    }

    private boolean isExistTask(double litreMessageID) {
        // Exact double comparison, so 39.0 and 39.0001 are different tasks.
        for (int i = 0; i < task.size(); i++) {
            Map<String, Double> map = task.get(i);
            double aDouble = map.get("litreMessageID");
            if (litreMessageID == aDouble) {
                return true;
            }
        }
        return false;
    }

    private void initCacheMessage() {
        if (myMessages != null) {
            // Each message is removed right after sending and i-- keeps the index in step, so the
            // cache ends empty.
            for (int i = 0; i < myMessages.size(); i++) {
                MyMessage message = myMessages.get(i);
                sendMessage(message);
                myMessages.remove(message);
                i--;
            }
        }
    }

    /**
     * 补全消息到UI
     */
    private void insertMsgList(double locationMessageID, List<HistoryBean> historyBeans) {
        // Shows the tip and places converted rows relative to the message found for the location
        // ID.
        if (historyBeans == null) {
            Log.d(TAG, "insertMsgList: historyBeans Null");
            return;
        }
        getIView().sendTip();
        int position = getUIMessagePosition(locationMessageID);
        MsgListAdapter adapter = getIView().getMsgListAdapter();
        List<MyMessage> Mymessages = History2MyMessage(historyBeans);
        // No match appends with the flag true, a match on the last adapter item appends with
        // false, and any other match inserts at that index.
        if (position < 0) {
            getIView().addToEnd(Mymessages, true);
        } else if (position == adapter.getItemCount() - 1) {
            getIView().addToEnd(Mymessages, false);
        } else {
            getIView().addToPosition(Mymessages, position);
        }
    }

    /**
     * 数据转换
     */
    private List<MyMessage> History2MyMessage(List<HistoryBean> historyBeans) {
        // Rows whose client ID equals this device's MQTT client ID become SEND_ types, all others
        // RECEIVE_ types; the client ID must not be null.
        String clientId = ChatManager.getInstance().getClientId();
        List<MyMessage> Mymessages = new ArrayList<>();
        if (historyBeans != null && historyBeans.size() > 0) {
            for (HistoryBean bean :
                    historyBeans) {
                String clientID = bean.getClientID();
                String api_type = bean.getType();
                String type = "";
                if (clientId.equals(clientID)) {
                    if ("Text".equals(api_type)) {//1.文字
                        type = "SEND_TEXT";
                    } else if ("Image".equals(api_type)) {//2.[图片]
                        type = "SEND_IMAGE";
                    } else if ("MutilePart".equals(api_type)) {//3.[技术协议]
                        type = "SEND_MUTILE_PART";
                    } else if ("Voice".equals(api_type)) {
                        type = "SEND_VOICE";
                    } else if ("Goods".equals(api_type)) {
                        type = "SEND_GOODS";
                    } else if ("File".equals(api_type)) {
                        type = "SEND_FILE";
                    } else if ("Order".equals(api_type)) {
                        type = "ORDER";
                    } else if ("SuperGroup".equals(api_type)) {
                        type = "GROUP";
                    } else if ("Consult".equals(api_type)) {
                        type = "CONSULT";
                    } else if ("EVENT".equals(api_type)) {
                        type = "EVENT";
                    } else {//5.[自定义]
                        type = "SEND_CUSTOM";
                    }
                } else {
                    if ("Text".equals(api_type)) {//1.文字
                        type = "RECEIVE_TEXT";
                    } else if ("Image".equals(api_type)) {//2.[图片]
                        type = "RECEIVE_IMAGE";
                    } else if ("MutilePart".equals(api_type)) {//3.[技术协议]
                        type = "RECEIVE_MUTILE_PART";
                    } else if ("Order".equals(api_type)) {
                        type = "ORDER";
                    } else if ("Voice".equals(api_type)) {
                        type = "RECEIVE_VOICE";
                    } else if ("Goods".equals(api_type)) {
                        type = "RECEIVE_GOODS";
                    } else if ("File".equals(api_type)) {
                        type = "RECEIVE_FILE";
                    } else if ("Order".equals(api_type)) {
                        type = "ORDER";
                    } else if ("SuperGroup".equals(api_type)) {
                        type = "GROUP";
                    } else if ("Consult".equals(api_type)) {
                        type = "CONSULT";
                    } else if ("EVENT".equals(api_type)) {     //系统消息
                        type = "EVENT";
                    } else {
                        type = "RECEIVE_CUSTOM";
                    }
                }
                MyMessage myMessage = new MyMessage(bean.getText(), IMessage.MessageType.valueOf(type));
                myMessage.setUrl(bean.getUrl());
                myMessage.setMediaFilePath(bean.getUrl());
                myMessage.setImageUrl(bean.getImageUrl());
                myMessage.setToId(bean.getToId());
                myMessage.setDuration(""+(bean.getVoiceDuration()));
                myMessage.setContractType(bean.getContractType());
                myMessage.setContractState(bean.getContractState());
                myMessage.setContract(bean.getContract());
                myMessage.setIsIncludeTax(bean.getIsIncludeTax());
                myMessage.setInsurdAmount(bean.getInsurdAmount());
                myMessage.setMessageID(bean.getMessageID());
                myMessage.setTimestamp(bean.getTimestamp());
                String content = "";
                // The media path set above is replaced by type: Image, MutilePart and Goods take
                // the image field, File takes the URL, and all other types, text included, take
                // the voice field.
                if ("Image".equals(api_type) || "MutilePart".equals(api_type) || "Goods".equals(api_type)) {
                    content = bean.getImage();
                } else if ("File".equals(api_type)) {
                    content = bean.getUrl();
                } else {
                    content = bean.getVoice();
                }
                myMessage.setMediaFilePath(content);
                // The sender's stored client ID is kept on the user, so the view can tell sides
                // apart the same way as above.
                DefaultUser fromUser = new DefaultUser(bean.getUserId(), bean.getDisplayName(), bean.getAvatar());
                fromUser.setClientID(clientID);
                fromUser.setUserType(bean.getUserType());
                fromUser.setPhoneNumber(bean.getPhoneNumber());

                myMessage.setUserInfo(fromUser);
                Mymessages.add(myMessage);
            }
        }
        return Mymessages;
    }

    /**
     * 获取该消息id在adapter中的位置
     */
    private int getUIMessagePosition(double messageID) {
        // Finds where a message with this ID sits: a row matches when its ID minus messageID is
        // from 0 up to but not including 1, and the last index of the first run of matches is
        // returned, or -1 when none matches.
        MsgListAdapter adapter = getIView().getMsgListAdapter();
        List<MyMessage> messages = adapter.getMessageList();
        int size = messages.size();
        int result = -1;
        double bet = 1;
        for (int i = 0; i < size; i++) {
            MyMessage message = messages.get(i);

            double localMessageID = message.getMessageID();
            double temp = localMessageID - messageID;
            // E.g. looking for 42 in [43, 42.0002, 42.0001, 42, 41]: 43 differs by 1 and fails,
            // indexes 1 to 3 match, and 41 ends the run, so 3 is returned.
            if (temp < bet && temp >= 0) {
                result = i;
            } else if (result >= 0) {
                return result;
            }
        }
        return result;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void startTakePhoto() {
        // Photos go to a file in a "temp" folder on external storage named after the current time
        // in milliseconds; the folder is created when missing.
        TakePhoto takePhoto = getiModel().initTakePhoto(getIView().getTakePhoto());
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Capture and crop; getCropOptions turns off TakePhoto's own crop.
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    @Override
    public void startTakeGallery() {
        TakePhoto takePhoto = getiModel().initTakePhoto(getIView().getTakePhoto());
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Same target file scheme as startTakePhoto, but picks from the gallery.
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    /**
     * Shows a message and stores it locally only, with no HTTP or MQTT send. Text-like, event and
     * consult types are stored at once; images, voice and files are uploaded to OSS first and
     * stored with their remote URL; other types are only shown.
     */
    public void sendNativeMessage(String chatroomId, MyMessage message) {
        // The sender must be a DefaultUser or the cast throws.
        DefaultUser fromUser = (DefaultUser) message.getFromUser();
        message.setTimestamp(System.currentTimeMillis()/1000);
        message.setTimeString(System.currentTimeMillis()+"");
        // Locally stored messages carry an empty client ID.
        fromUser.setClientID("");
        getIView().addListStart(message);
        IMessage.MessageType type = message.getType();
        if (type == IMessage.MessageType.SEND_TEXT || type == IMessage.MessageType.SEND_MUTILE_PART || type == IMessage.MessageType.EVENT || type == IMessage.MessageType.SEND_GOODS || type == IMessage.MessageType.CONSULT || type == IMessage.MessageType.RECEIVE_TEXT) {
            //本地消息发送成功
            addNative(chatroomId, message);
        } else if (type == IMessage.MessageType.SEND_IMAGE || type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.SEND_FILE) {
            OSS oss = OssManager.getInstance().init(MyApplication.getInstace()).getOss();
            String localFilePath = message.getMediaFilePath();//获取本地地址
            String fileName = getFileName(type, message.getMsgId(), localFilePath);
            Log.d(TAG, fileName);
            String bucketName = getBucketName(type);
            PutObjectRequest request = getPutObjectRequest(bucketName, fileName, localFilePath, type);

            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d(TAG, "onSuccess");
                    String fileUrl = getFileUrl(type);
                    // The local path is replaced by the public base for the bucket plus the object
                    // key, e.g. "images/<msgId>.png".
                    message.setMediaFilePath(fileUrl + fileName);
                    addNative(chatroomId, message);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.d(TAG, "onFailure" + (clientExcepion != null ? clientExcepion.getMessage() : serviceException));
                    // Upload failure leaves the message on screen, marked failed, and not stored.
                    getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_FAILED);

                }
            });

        }
    }

    /**
     * Stores a message in the local history with a derived ID and marks it sent.
     */
    private void addNative(String chatroomId, MyMessage message) {
        MqttMessageModel bean = messageUtils.Message2Bean(message);
        // The base ID is the stored row at maxMessageID when there is one, otherwise maxMessageID
        // itself; adding the step keeps local rows between whole server IDs, e.g. 42 gives
        // 42.0001.
        List<HistoryBean> historyBeans = getBetWeenHistory(maxMessageID, maxMessageID);
        double messageId = 0;
        if (historyBeans != null && historyBeans.size() > 0) {
            messageId = historyBeans.get(0).getMessageID();
        } else {
            messageId = maxMessageID;
        }
        bean.setMessageID(messageId += MESSAGE_ID_STEP);
        String json = gson.toJson(bean);
        // Stored under "chatroom/" plus the room ID, the same topic form received messages use.
        ChatDBManager.getInstance().handleMessage("chatroom/" + chatroomId, json);
        getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_SUCCEED);
    }

    @Override
    public void sendMessage(final MyMessage message) {
        message.setTimestamp(System.currentTimeMillis()/1000);
        DefaultUser fromUser = (DefaultUser) message.getFromUser();
        // Sender fields are overwritten with this client's identity so the row renders and stores
        // as the user's own.
        fromUser.setClientID(ChatManager.getInstance().getClientId());
        fromUser.setPhoneNumber(mineInfo.getPhoneNumber());
        fromUser.setDisplayName(mineInfo.getDisplayName());
        fromUser.setUserType(mineInfo.getUserType());
        message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
        getIView().addListStart(message);
        final IMessage.MessageType type = message.getType();
        if (type == IMessage.MessageType.SEND_TEXT || type == IMessage.MessageType.SEND_MUTILE_PART || type == IMessage.MessageType.ORDER || type == IMessage.MessageType.SEND_GOODS || type == IMessage.MessageType.CONSULT) {
            publishNewMessage(chatroomId, message, null, getIView().imMessageBean);
        } else if (type == IMessage.MessageType.SEND_IMAGE || type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.SEND_FILE) {
            OSS oss = OssManager.getInstance().init(MyApplication.getInstace()).getOss();
            String localFilePath = getLocalPath(type, message);//获取本地地址
            // Without a local path there is nothing to upload, so the message fails at once.
            if (TextUtils.isEmpty(localFilePath)) {
                getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_FAILED);
                return;
            }
            final String fileName = getFileName(type, message.getMsgId(), localFilePath);
            Log.d(TAG, fileName);
            String bucketName = getBucketName(type);
            PutObjectRequest request = getPutObjectRequest(bucketName, fileName, localFilePath, type);

            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d(TAG, "onSuccess");
                    String fileUrl = getFileUrl(type);
                    // Files keep the remote address in the URL field, while images and voice keep
                    // it in the media path; publishNewMessage reads it from there for images.
                    if (type == IMessage.MessageType.SEND_FILE) {
                        message.setUrl(fileUrl + fileName);
                    } else {
                        message.setMediaFilePath(fileUrl + fileName);
                    }
                    Log.d("devlog",fileUrl + fileName);
                    publishNewMessage(chatroomId, message, fileUrl + fileName, null);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.d(TAG, "onFailure" + (clientExcepion != null ? clientExcepion.getMessage() : serviceException));
                    getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_FAILED);
                }
            });
        }
    }

    /**
     * Files carry their local path in the URL field and images and voice in the media path; other
     * types get null.
     */
    private String getLocalPath(IMessage.MessageType type, MyMessage message) {
        String localFilePath = null;
        if (type == IMessage.MessageType.SEND_FILE) {
            localFilePath = message.getUrl();
        } else if (type == IMessage.MessageType.SEND_IMAGE) {
            localFilePath = message.getMediaFilePath();
        } else if (type == IMessage.MessageType.SEND_VOICE) {
            localFilePath = message.getMediaFilePath();
        }
        return localFilePath;
    }

    private PutObjectRequest getPutObjectRequest(String bucketName, String fileName, String localFilePath, IMessage.MessageType type) {
        PutObjectRequest request = null;
        // Voice uploads carry the audio/mp4a-latm content type and, when the file exists, its
        // length; types other than image, voice and file get a null request.
        if (type == IMessage.MessageType.SEND_IMAGE || type == IMessage.MessageType.SEND_FILE) {
            request = new PutObjectRequest(bucketName, fileName, localFilePath);
        } else if (type == IMessage.MessageType.SEND_VOICE) {
            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentType("audio/mp4a-latm");
            File file = new File(localFilePath);
            if (file.exists()) {
                meta.setContentLength(file.length());
            }
            request = new PutObjectRequest(bucketName, fileName, localFilePath, meta);
        }
        return request;
    }

    /**
     * Public base address per bucket; it must match getBucketName so the built URL points at the
     * uploaded object. Other types get null.
     */
    private String getFileUrl(IMessage.MessageType type) {
        String url = null;
        if (type == IMessage.MessageType.SEND_IMAGE) {
            url = "https://img-bucket.store.example/";
        } else if (type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.SEND_FILE) {
            url = "https://voi-bucket.store.example/";
        }
        return url;
    }

    private String getBucketName(IMessage.MessageType type) {
        String BucketName = null;
        if (type == IMessage.MessageType.SEND_IMAGE) {
            BucketName = "img-bucket";
        } else if (type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.SEND_FILE) {
            BucketName = "voi-bucket";
        }
        return BucketName;
    }

    /**
     * Object key per type: "images/<msgId>.png", "mqtt/<msgId>.m4a", or "files/<msgId>" plus the
     * file's last extension, e.g. "report.v2.pdf" gives "files/<msgId>.pdf". A missing file or
     * another type gives null.
     */
    private String getFileName(IMessage.MessageType type, String msgId, String localFilePath) {
        String fileName = null;
        if (type == IMessage.MessageType.SEND_IMAGE) {
            fileName = "images/" + msgId + ".png";
        } else if (type == IMessage.MessageType.SEND_VOICE) {
            fileName = "mqtt/" + msgId + ".m4a";
        } else if (type == IMessage.MessageType.SEND_FILE) {
            File file = new File(localFilePath);
            if (file.exists()) {
                String name = file.getName();
                int index = name.lastIndexOf(".");
                if (index > -1) {
                    name = name.substring(index, name.length());
                    fileName = "files/" + msgId + name;
                } else {
                    fileName = "files/" + msgId;
                }

            }
        }
        return fileName;
    }

    @Override
    public void loadFile(String voiceMessage, FileLoader.CallBack callBack) {
        if (TextUtils.isEmpty(voiceMessage)) {
            callBack.onFailed();
            return;
        }
        String[] split = voiceMessage.split("/");
        String fileName = split[split.length - 1];
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/voice";
        File file = new File(path + "/" + fileName);
        Log.d(TAG, file.getAbsolutePath());
        if (file.exists()) {
            callBack.onSuccess(file);
        } else {
            getiModel().loadFile(voiceMessage, new MyFileCallback(getIView(), path, fileName) {
                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    callBack.onSuccess(file);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    callBack.onFailed();
                }
            });
        }
    }

    @Override
    public void loadConsultData() {
        Object cate_b_id = SPUtils.get(MyApplication.getInstace(), "CategoryBId", "");
        String CategoryBId = cate_b_id.toString();
        // "0" marks the general list and "1" a category list, matching initConsultMessage.
        String type = TextUtils.isEmpty(CategoryBId) ? "0" : "1";
        getiModel().loadConsultData(new MyStringCallBack(getIView()) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("ResultCode");
                    String result = json.getString("ResultInfo");
                    // A non-zero code shows ResultInfo as a toast; a successful but empty Data
                    // array changes nothing.
                    if (code == 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", type);
                        JSONArray Data = json.getJSONArray("Data");
                        jsonObject.put("Array", Data);
                        if (Data.length() > 0) {
                            getIView().setConsultData(jsonObject.toString());
                        }
                    } else {
                        getIView().toast(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, CategoryBId);
    }

    /**
     * Publishes a message over MQTT on "chatroom/" plus the room ID. On success it runs the daily
     * consult check and the off-hours tip, asks for an agent when the application has no entry for
     * this room, and sends a push request.
     */
    private void publishMessage(final String chatroomId, final MyMessage message) {
        message.setToId("chatroom/" + chatroomId);
        MqttMessageModel bean = messageUtils.Message2Bean(message);
        final String json = gson.toJson(bean);
        Log.d(TAG, "chatroomId: " + chatroomId);

        getiModel().sendMessage("chatroom/" + chatroomId, json.getBytes(), new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Set<?> myMessages = MyApplication.getInstace().dataListMap.get(chatroomId);
                initConsultMessage();

                boolean isWrokingDate = isWrokingDate();
                if (!isWrokingDate) {
                    TipsMessage();
                }

                // No data for this room in the application's dataListMap means no agent yet, so
                // requestServer runs after 500 ms.
                if (myMessages == null || myMessages.size() == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestServer();
                        }
                    }, 500);


                } else {
                    Log.d(TAG, "onSuccess: " + myMessages.size());
                }

                Log.d(TAG, "publish success" + json);
                IMessage.MessageType msgType = message.getType();
                String messageText = "";
                String type = "";
                // Only the listed sent types produce a push; the label replaces non-text content,
                // and for other types nothing is pushed.
                if (msgType == IMessage.MessageType.SEND_TEXT) {
                    messageText = message.getText();
                    type = "Text";
                } else if (msgType == IMessage.MessageType.ORDER) {
                    messageText = "[订单]";
                    type = "Order";
                } else if (msgType == IMessage.MessageType.SEND_MUTILE_PART) {
                    messageText = "[技术协议]";
                    type = "MutilePart";
                } else if (msgType == IMessage.MessageType.SEND_GOODS) {
                    messageText = "[商品]";
                    type = "Goods";
                } else if (msgType == IMessage.MessageType.SEND_VOICE) {
                    messageText = "[语音]";
                    type = "Voice";
                } else if (msgType == IMessage.MessageType.SEND_FILE) {
                    messageText = "[文件]";
                    type = "File";
                } else if (msgType == IMessage.MessageType.SEND_IMAGE) {
                    messageText = "[图片]";
                    type = "Image";
                }
                if(!TextUtils.isEmpty(messageText)){
                    String push = "0";
                    Log.e("=====","============chatroomId"+chatroomId);
                    if(!TextUtils.isEmpty(chatroomId)){
                        String[] split = chatroomId.split("/");
                        // Rooms whose first segment is "advice", e.g. "advice/9", push with
                        // pushType "1" and a prefix on the text.
                        if(split.length >0 && split[0].equals("advice")){
                            push = "1";
                            messageText = "【投诉与建议】"+messageText;
                        }
                    }
                    Log.e("======","=========messageText"+messageText);
                    LoadPush(messageText,push,type,message.getMessageId());
                }

            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if (message != null) {
                    getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_FAILED);
                    Log.d(TAG, "publish fail" + json);
                }
            }
        });
    }

    /**
     * Builds the type-specific MsgContent and hands it to LoadMessage; the MQTT bean is serialized
     * here only for logging. imMessageBean must be non-null for ORDER and SEND_GOODS, and filePath
     * must be the uploaded URL for voice and file.
     */
    public void publishNewMessage(String chatroomId, MyMessage message,String filePath, ImMessageBean imMessageBean){
        message.setToId("chatroom/" + chatroomId);
        MqttMessageModel bean = messageUtils.Message2Bean(message);
        final String json = gson.toJson(bean);

        Log.d("devlog :",json);

        IMessage.MessageType msgType = message.getType();
        String type = "";
        String messageText = "";
        if (msgType == IMessage.MessageType.SEND_TEXT) {
            messageText = message.getText();
            type = "Text";
        } else if (msgType == IMessage.MessageType.ORDER) {
            type = "Order";
            // Orders send only the contract number and goods only the series code; the server
            // resolves the rest.
            messageText = imMessageBean.getContractNo();
        } else if (msgType == IMessage.MessageType.SEND_MUTILE_PART) {
            type = "MutilePart";
            JSONObject object = new JSONObject();
            try {
                object.put("Url", message.getUrl());
                object.put("ImageUrl", message.getImageUrl());
                object.put("Contract", message.getContract());
                object.put("ContractType", message.getContractType());
                object.put("ContractState", message.getContractState());
                object.put("IsIncludeTax", message.getIsIncludeTax());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messageText = object.toString();
        } else if (msgType == IMessage.MessageType.SEND_GOODS) {
            type = "Goods";
            messageText = imMessageBean.getGoodsSeriesCode();
        } else if (msgType == IMessage.MessageType.SEND_VOICE) {
            type = "Voice";
            JSONObject object = new JSONObject();
            try {
                object.put("Voice",filePath);
                object.put("VoiceDuration", message.getDuration());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messageText = object.toString();
        } else if (msgType == IMessage.MessageType.SEND_FILE) {
            type = "File";
            // The file message text is JSON with FileName and FileSize; those are kept and
            // FilePath is replaced by the uploaded URL.
            String oldMessage = message.getText();
            JSONObject object = null;
            try {
                object = new JSONObject(oldMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject newMessage = new JSONObject();
            try {
                newMessage.put("FileName", object.getString("FileName"));
                newMessage.put("FilePath", filePath);
                newMessage.put("FileSize", object.getString("FileSize"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messageText = newMessage.toString();
        } else if (msgType == IMessage.MessageType.SEND_IMAGE) {
            type = "Image";
            // sendMessage has already put the uploaded URL into the media path.
            messageText = message.getMediaFilePath();
        }
        // Types not listed send an empty content and type.
        LoadMessage(messageText,type,message);
    }

    /**
     * Posts one message and sets its final status: code 0 sets the server's create time and
     * SEND_SUCCEED, any other code or an HTTP error sets SEND_FAILED.
     */
    private void LoadMessage(String messageText, String msgType, MyMessage message) {
        String messageId = message.getMessageId();
        String CategoryBId = getIView().CategoryBID;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("MsgContent",messageText);
            jsonObject.put("MsgType",msgType);
            // The client message ID goes as MsgNo, linking the server record to this row.
            jsonObject.put("MsgNo",messageId);
            jsonObject.put("ChatType",isAdvice ? "1":"0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://mallapi.store.example/app/customer/jmsg")
                .upJson(jsonObject)
                .execute(new MyStringCallBack((Activity) context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        BackMessage backMessage = CommonUtils.praseFromStringToBean(response.body().toString(), BackMessage.class);
                        if (backMessage.getResultCode() == 0) {
                            message.setTime(CommonUtils.dateToStamp(backMessage.getData().getMsgCreateTime()));
                            getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_FAILED);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getIView().updateMessageStatus(message, IMessage.MessageStatus.SEND_FAILED);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private CropOptions getCropOptions() {

        // Builds crop options with the library's own crop turned off.
        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setWithOwnCrop(false);

        return builder.create();
    }

    /**
     * Marks messages up to lastReadMesssageId as read, then reloads the conversation list so the
     * saved unread total is recomputed; with nothing received the ID sent is "".
     */
    public void ReadMeesage(){
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("MsgId",lastReadMesssageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://mallapi.store.example/app/chat/read")
                .upJson(jsonObject)
                .execute(new MyStringCallBack((Activity) context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                      LoadMessageList();

                    }
                });
    }
    /**
     * Latest conversation list, kept to sum unread counts.
     */
    private List<MessageListBean.DataBean> mMsgList;
    /**
     * Sends a push request on the same endpoint as LoadMessage, with pushType in place of
     * ChatType; the reply is only logged.
     */
    private void LoadPush(String messageText,String push, String msgType, String messageId) {
        String CategoryBId = getIView().CategoryBID;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("MsgContent",messageText);
            jsonObject.put("MsgType",msgType);
            jsonObject.put("MsgNo",messageId);
            jsonObject.put("pushType",push);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("http://mallapi.store.example/app/customer/jmsg")
                .upJson(jsonObject)
                .execute(new MyStringCallBack((Activity) context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Log.e("=======","=========推送结果"+response.body().toString());

                    }
                });
    }
    /**
     * Looks up a service agent by ID and shows a local tip from the first result. With i == 0 the
     * role picks the text: "1" service, "0" and "2" joining with role details, other roles no tip;
     * any other i shows the end-of-service tip.
     */
    private  void LoadService(int i, String servieceID) {

        OkGo.<String>get("http://mallapi.store.example/console/getserviceinfo")
                .params("ServiceID", servieceID)
                .execute(new MyStringCallBack((Activity) context){
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=======","=========客服信息"+body);

                        try {

                            ServiceInfoBean bean = CommonUtils.jsonToBean(body, ServiceInfoBean.class);
                            if (bean.getResultCode() == 0) {
                                list = bean.getData().getResultList();
                                if(list!=null && list.size() >0){
                                    ServiceInfoBean.DataBean.ResultListBean resultListBean = list.get(0);
                                    String nickName = resultListBean.getNickName();
                                    String roleType = resultListBean.getRoleType();
                                    if(i == 0){
                                        if("1".equals(roleType)){
                                            sendNativeMessage(chatroomId,createEvent("系统提示："+"星河商城客服 "+nickName + " 为您服务"));
                                        } else if ("0".equals(roleType)) {
                                            sendNativeMessage(chatroomId,createEvent("系统提示： "+resultListBean.getRealName() +"("+resultListBean.getCity()+resultListBean.getRoleName()+") "+"加入群聊"));
                                        } else if ("2".equals(roleType)) {
                                            sendNativeMessage(chatroomId,createEvent("系统提示："+resultListBean.getCategoryName()+" "+resultListBean.getRealName()+"("+ resultListBean.getRoleName()+") "+"加入群聊"));
                                        }
                                    }else {
                                        sendNativeMessage(chatroomId,createEvent("系统提示："+"星河商城客服 "+nickName + " 结束服务"));
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Reloads the conversation list and saves the sum of unread counts as "no_read_count", e.g.
     * counts 2, 0 and 5 give 7; a non-zero code leaves the saved value as it was.
     */
    private void LoadMessageList() {
        OkGo.<String>get("http://mallapi.store.example/app/chat/mymsg")
                .execute(new MyStringCallBack((Activity) context) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.e("=========","===========消息列表"+body);
                        try {
                            MessageListBean mMessageListBean = CommonUtils.jsonToBean(body, MessageListBean.class);
                            if (mMessageListBean.getResultCode() == 0) {
                                mMsgList.clear();
                                mMsgList.addAll(mMessageListBean.getData());
                                int index = 0;
                                //统计未读条数
                                if (mMsgList != null && mMsgList.size() > 0) {
                                    for (int i = 0; i < mMsgList.size(); i++) {
                                        index += mMsgList.get(i).getMsgUnreadCount();
                                    }
                                }
                                SPUtils.put(context, "no_read_count", Integer.valueOf(index));
                            }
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
}
