package com.cyrevex.www.raltadex.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.gen.BodyDao;
import com.cyrevex.www.raltadex.gen.ChatRoomBeanDao;
import com.cyrevex.www.raltadex.gen.ClientBeanDao;
import com.cyrevex.www.raltadex.gen.HistoryBeanDao;
import com.cyrevex.www.raltadex.gen.MembersDao;
import com.cyrevex.www.raltadex.gen.OBChatListBeanDao;
import com.cyrevex.www.raltadex.utils.MqttUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;

import raltadex.chat.ChatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton over the chat tables: client, chat room, chat list, member, history and
 * message body. The DAOs are taken from the application's session when the instance is built.
 */
public class ChatDBManager {
    private static final String TAG = ChatDBManager.class.getSimpleName();
    private Context context;
    private String clientId;
    private String mineChatroomId;
    private ClientBean clientBean;
    private ClientBeanDao clientDao = MyApplication.getInstace().getDaoSession().getClientBeanDao();
    private ChatRoomBeanDao chatRoomBeanDao = MyApplication.getInstace().getDaoSession().getChatRoomBeanDao();
    private OBChatListBeanDao obChatListBeanDao = MyApplication.getInstace().getDaoSession().getOBChatListBeanDao();
    private MembersDao membersDao = MyApplication.getInstace().getDaoSession().getMembersDao();
    private HistoryBeanDao historyBeanDao = MyApplication.getInstace().getDaoSession().getHistoryBeanDao();
    private BodyDao bodyDao = MyApplication.getInstace().getDaoSession().getBodyDao();
    private final Gson gson = new Gson();
    private ClientType clientType;

    /**
     * Returns every member row stored for the chat room. A null id matches nothing.
     */
    public List<Members> getMembers(String chatroomId) {
        return membersDao.queryBuilder()
                .where(MembersDao.Properties.ChatroomId.isNotNull(), MembersDao.Properties.ChatroomId.eq(chatroomId))
                .list();
    }

    public enum ClientType {
        USER, STORE, SERVER
    }

    private ChatDBManager() {
        context = MyApplication.getInstace();
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely on first getInstance().
     */
    private static class ChatDBManagerHolder {
        final static ChatDBManager CHAT_DB_MANAGER = new ChatDBManager();
    }

    public static ChatDBManager getInstance() {
        return ChatDBManagerHolder.CHAT_DB_MANAGER;
    }

    public void init(Context context, String clientId) {
        this.context = MyApplication.getInstace();
        this.clientId = clientId;
        // The room id is the text after the first "/", so "user/42" gives "42". With no "/",
        // indexOf is -1 and the whole id is kept.
        mineChatroomId = clientId.substring(clientId.indexOf("/") + 1);
        // A "customer" id with exactly two "/" parts, such as "customer/a", is SERVER. Any other
        // "customer" id, such as "customer/a/b", is STORE. Everything else is USER.
        if (clientId.contains("customer"))
            clientType = (clientId.split("/").length == 2) ? ChatDBManager.ClientType.SERVER : ChatDBManager.ClientType.STORE;
        else clientType = ChatDBManager.ClientType.USER;

        ClientBean clientBean = clientDao.queryBuilder()
                .where(ClientBeanDao.Properties.ClientId.eq(clientId))
                .unique();
        if (clientBean == null) {
            clientBean = new ClientBean();
            clientBean.setClientId(clientId);
        }
    }

    /**
     * Same rule as in init(). senderId must be non-null.
     */
    public ClientType getClientType(String senderId) {
        if (senderId.contains("customer"))
            return senderId.split("/").length == 2 ? ChatDBManager.ClientType.SERVER : ChatDBManager.ClientType.STORE;
        else
            return ClientType.USER;
    }

    /**
     * Only "chatroom/..." topics are handled. The text after the first "/" is the room id, and any
     * other type is ignored.
     */
    public void handleMessage(String type, String msg) {
        //chatroom
        if (type.contains("chatroom/")) {
            MessageBean messageBean = gson.fromJson(msg, MessageBean.class);
            String chatroomId = type.substring(type.indexOf("/") + 1);
            addMessage2ChatRoom(messageBean, chatroomId, null);
        }
    }

    /**
     * Selects rows with ids from start up to end inclusive, newest first. start 10 and end 20 give
     * ids 10 to 20. Ids of 0 or below are always excluded.
     */
    public List<HistoryBean> getBetWeenHistory(String chatroomId, double start, double end) {
        return historyBeanDao.queryBuilder()
                .where(
                        HistoryBeanDao.Properties.ChatroomId.eq(chatroomId),
                        HistoryBeanDao.Properties.MessageID.gt(0),
                        HistoryBeanDao.Properties.MessageID.ge(start),
                        HistoryBeanDao.Properties.MessageID.lt(end + 1)
                )
                .orderDesc(HistoryBeanDao.Properties.MessageID)
                .list();
    }


    /**
     * Returns null, not an empty list, when keyword is empty. Otherwise keyword does not filter:
     * this client's rows that have a last message are returned, latest first.
     */
    public List<OBChatListBean> getChatList(String keyword) {
        Log.d(TAG, "getChatList: " + keyword);
        Log.d(TAG, "getChatList: " + clientId);
        Log.d(TAG, "getChatList: " + clientId);

        if (TextUtils.isEmpty(keyword)) return null;
        // A fresh session each call, so rows come from the database rather than from the shared
        // session's entity cache.
        List<OBChatListBean> list = MyApplication.getInstace()
                .getDaoMaster()
                .newSession()
                .getOBChatListBeanDao()
                .queryBuilder()
                .where(OBChatListBeanDao.Properties.ClientId.isNotNull(),
                        OBChatListBeanDao.Properties.LastMessage.isNotNull(),
                        OBChatListBeanDao.Properties.ClientId.eq(clientId))
                .orderDesc(OBChatListBeanDao.Properties.LastTimestamp).list();

        if (list != null) {
            for (OBChatListBean bean : list) {
                String chatroomId = bean.getChatroomId();
                Log.d(TAG, "getChatList: clientId " + bean.getClientId());
                Log.d(TAG, "getChatList: " + chatroomId);
            }
        }
        return list;
    }


    /*
     * 过滤后的聊天列表
     */
    public List<OBChatListBean> filterChatList(String keyword, String categoryId) {
        List<ChatRoomBean> list1 = MyApplication.getInstace()
                .getDaoMaster()
                .newSession()
                .getChatRoomBeanDao()
                .queryBuilder()
                .where(
                        ChatRoomBeanDao.Properties.CategoryID.isNotNull(),
                        ChatRoomBeanDao.Properties.CategoryID.eq(categoryId)
                )
                .list();

        OBChatListBeanDao obChatListBeanDao = MyApplication.getInstace()
                .getDaoMaster()
                .newSession()
                .getOBChatListBeanDao();
        List<OBChatListBean> finalList = new ArrayList<>();
        for (ChatRoomBean chatRoomBean : list1) {
            List<OBChatListBean> list2 = obChatListBeanDao.queryBuilder()
                    .where(OBChatListBeanDao.Properties.ChatroomId.eq(chatRoomBean.getChatroomId()),
                            OBChatListBeanDao.Properties.ClientId.isNotNull(),
                            OBChatListBeanDao.Properties.LastMessage.isNotNull(),
                            OBChatListBeanDao.Properties.ClientId.eq(clientId)
                    )
                    .list();
            if (list2 != null) {
                finalList.addAll(list2);
            }
        }
        return finalList;
    }

    /**
     * unique() expects at most one room per id and returns null when there is none.
     */
    public ChatRoomBean getChatroomInfo(String chatroomId) {
        return chatRoomBeanDao.queryBuilder()
                .where(ChatRoomBeanDao.Properties.ChatroomId.eq(chatroomId))
                .unique();
    }

    /**
     * Does nothing when this client has no list row for the room.
     */
    public void clearUnRead(String chatroomId) {
        Log.d(TAG, "clearUnRead: " + chatroomId);
        OBChatListBean chatList = obChatListBeanDao.queryBuilder()
                .where(OBChatListBeanDao.Properties.ClientId.isNotNull(),
                        OBChatListBeanDao.Properties.ClientId.eq(clientId),
                        OBChatListBeanDao.Properties.ChatroomId.eq(chatroomId))
                .unique();

        if (chatList != null) {
            Log.d(TAG, "clearUnRead: " + chatList.getUnreadCount());
            chatList.setUnreadCount(0);
            obChatListBeanDao.insertOrReplace(chatList);
        }
    }

    /**
     * Creates the chat list row only if it is missing. An existing row is changed here only
     * through addMessage2ChatRoom.
     */
    public void putChatListItem(String chatroomId, List<Members> members, MessageBean messageBean) {
        Log.e(TAG, "chatroomId: " + chatroomId);
        Log.e(TAG, "clientId: " + clientId);
        // Without init(), this falls back to the stored user id, starts MQTT with it and uses
        // "user/<id>" as the client id.
        if (TextUtils.isEmpty(clientId)) {
            Object uid = SPUtils.get(MyApplication.getInstace(), "user_id", "");
            MqttUtils.getInstance().initMqtt(context, uid.toString(), "");
            clientId = "user/" + uid;
        }
        OBChatListBean item = obChatListBeanDao.queryBuilder()
                .where(
                        OBChatListBeanDao.Properties.ClientId.eq(clientId),
                        OBChatListBeanDao.Properties.ChatroomId.eq(chatroomId)
                ).unique();

        //队列为空，新建队列
        if (item == null) {
            //向队列添加元素
            item = new OBChatListBean();
            item.setChatroomId(chatroomId);
            item.setClientId(clientId);
            if (messageBean != null) {
                String body = "";
                String type = messageBean.getBody().getType();
                if ("Text".equals(type)) {
                    body = messageBean.getBody().getText();
                } else if ("Image".equals(type)) {
                    body = "[图片]";
                } else if ("Voice".equals(type)) {
                    body = "[语音]";
                } else if ("MutilePart".equals(type)) {
                    body = "[合同]";
                } else if ("Order".equals(type)) {
                    body = "[订单]";
                } else if ("Goods".equals(type)) {
                    body = "[商品]";
                } else if ("File".equals(type)) {
                    body = "[文件]";
                } else if ("SuperGroup".equals(type)) {
                    body = "[超级团]";
                } else if ("EVENT".equals(type)) {
                    Object end_message = SPUtils.get(context, "end_message", "");
                    body = end_message.toString();
                }
                // Only a non-empty preview is saved, so unknown types leave the previous one in
                // place.
                if (!TextUtils.isEmpty(body))
                    SPUtils.put(context, "end_message", body);
                item.setLastMessage(body);
                item.setLastTimestamp(messageBean.getTimestamp());
            }
            obChatListBeanDao.insertOrReplace(item);
        }

        if (messageBean != null) {
            addMessage2ChatRoom(messageBean, chatroomId, members);
        } else {
            //新建聊天室
            ChatRoomBean chatRoomBean = chatRoomBeanDao.queryBuilder()
                    .where(ChatRoomBeanDao.Properties.ChatroomId.eq(chatroomId))
                    .unique();
            // Members are saved before setTitle() because setTitle() reads them back from the
            // database.
            if (chatRoomBean == null) {
                chatRoomBean = new ChatRoomBean();
                chatRoomBean.setChatroomId(chatroomId);
                if (members != null) {
                    for (Members imMember : members) {
                        addMember2DB(chatroomId, chatRoomBean, imMember);
                        String group = imMember.getGroup();
                        if (!TextUtils.isEmpty(group)) {
                            try {
                                JSONObject jsonObject = new JSONObject(group);
                                // When several members carry a group, the last one's CategoryId
                                // wins.
                                String categoryId = jsonObject.optString("CategoryId", "");
                                chatRoomBean.setCategoryID(categoryId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                setTitle(chatRoomBean);
                chatRoomBeanDao.insertOrReplace(chatRoomBean);
            }
        }
    }

    /**
     * Upserts this client's list row for the room with the new preview and timestamp.
     */
    private void addMessage2ChatList(MessageBean messageBean, String chatroomId) {
        OBChatListBean item = obChatListBeanDao.queryBuilder()
                .where(
                        OBChatListBeanDao.Properties.ClientId.eq(clientId),
                        OBChatListBeanDao.Properties.ChatroomId.eq(chatroomId)
                ).unique();

        //队列为空，新建队列
        if (item == null) {
            //向队列添加元素
            item = new OBChatListBean();
            item.setClientId(clientId);
            item.setChatroomId(chatroomId);
            item.setUnreadCount(0);
        }
        String body = "";
        String type = messageBean.getBody().getType();
        if ("Text".equals(type)) {
            body = messageBean.getBody().getText();
        } else if ("Image".equals(type)) {
            body = "[图片]";
        } else if ("Voice".equals(type)) {
            body = "[语音]";
        } else if ("MutilePart".equals(type)) {
            body = "[合同]";
        } else if ("Order".equals(type)) {
            body = "[订单]";
        } else if ("Goods".equals(type)) {
            body = "[商品]";
        } else if ("File".equals(type)) {
            body = "[文件]";
        } else if ("Consult".equals(type)) {
            body = "[咨询]";
        } else if ("SuperGroup".equals(type)) {
            body = "[超级团]";
        } else if ("EVENT".equals(type)) {
            Object end_message = SPUtils.get(context, "end_message", "");
            body = end_message.toString();
        }
        if (!TextUtils.isEmpty(body))
            SPUtils.put(context, "end_message", body);

        Log.d(TAG, "addMessage2ChatList: " + body);
        item.setLastMessage(body);
        item.setLastTimestamp(messageBean.getTimestamp());
        // Only messages from another client add to the unread count.
        if (!messageBean.getMembers().getClientID().equals(ChatManager.getInstance().getClientId())) {
            item.setUnreadCount(item.getUnreadCount() + 1);
        }
        obChatListBeanDao.insertOrReplace(item);
    }

    /**
     * Creates the room on its first message, then stores the message in history.
     */
    private void addMessage2ChatRoom(MessageBean messageBean, String chatroomId, List<Members> members) {
        //新建聊天室
        ChatRoomBean chatRoomBean = chatRoomBeanDao.queryBuilder()
                .where(ChatRoomBeanDao.Properties.ChatroomId.eq(chatroomId))
                .unique();
        if (chatRoomBean == null) {
            chatRoomBean = new ChatRoomBean();
            chatRoomBean.setChatroomId(chatroomId);
            Members members1 = messageBean.getMembers();
            String group = members1.getGroup();
            if (!TextUtils.isEmpty(group)) {
                try {
                    JSONObject jsonObject = new JSONObject(group);
                    String categoryId = jsonObject.optString("CategoryId", "");
                    chatRoomBean.setCategoryID(categoryId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String clientID = members1.getClientID();
            ChatDBManager.ClientType type;
            if (clientID.contains("customer"))
                type = (clientID.split("/").length == 2) ? ChatDBManager.ClientType.SERVER : ChatDBManager.ClientType.STORE;
            else type = ChatDBManager.ClientType.USER;

            // A SERVER sender is not stored as a room member.
            if (type != ClientType.SERVER)
                addMember2DB(chatroomId, chatRoomBean, messageBean.getMembers());

            if (members != null) {
                for (Members imMember : members) {
                    addMember2DB(chatroomId, chatRoomBean, imMember);
                }
            }
            // Must run after the members are inserted, since it reads them from the database.
            setTitle(chatRoomBean);
            chatRoomBeanDao.insertOrReplace(chatRoomBean);
        }

        HistoryBean historyBean = historyBeanDao.queryBuilder()
                .where(
                        HistoryBeanDao.Properties.MessageID.eq(messageBean.getMessageID()),
                        HistoryBeanDao.Properties.ChatroomId.eq(chatroomId)
                )
                .unique();

        // A message is new only if its id is not yet stored for this room. The chat list is
        // updated only then, so a redelivered message does not raise the unread count twice.
        if (historyBean == null) {
            historyBean = new HistoryBean();
            historyBean.setChatroomId(chatroomId);
            historyBean.setUuid(messageBean.getMessageId());
            historyBean.setMessageID(messageBean.getMessageID());
            addMessage2ChatList(messageBean, chatroomId);
        }

        // These fields are overwritten on every call, so a repeated message refreshes the stored
        // copy.
        Members members1 = messageBean.getMembers();
        historyBean.setClientID(members1.getClientID());
        historyBean.setUserId(members1.getUserId());
        historyBean.setPhoneNumber(members1.getPhoneNumber());
        historyBean.setUserType(members1.getUserType());
        historyBean.setAvatar(members1.getAvatar());
        historyBean.setDisplayName(members1.getDisplayName());
        historyBean.setUpdateTime(messageBean.getUpdateTime());
        historyBean.setMessageType(messageBean.getMessageType());
        historyBean.setToId(messageBean.getToId());
        historyBean.setTimestamp(messageBean.getTimestamp());

        Body body = messageBean.getBody();
        historyBean.setMessageID(historyBean.getMessageID());
        historyBean.setContract(body.getContract());
        historyBean.setContractState(body.getContractState());
        historyBean.setContractType(body.getContractType());
        historyBean.setEventText(body.getEventText());
        historyBean.setEventType(body.getEventType());
        historyBean.setImage(body.getImage());
        historyBean.setImageUrl(body.getImageUrl());
        historyBean.setInsurdAmount(body.getInsurdAmount());
        historyBean.setIsIncludeTax(body.getIsIncludeTax());
        historyBean.setText(body.getText());
        historyBean.setType(body.getType());
        historyBean.setUrl(body.getUrl());
        historyBean.setVoice(body.getVoice());
        historyBean.setVoiceDuration(body.getVoiceDuration());
        historyBeanDao.insertOrReplace(historyBean);
    }

    /**
     * Uses the GroupName of the last member whose group has one. With no such member the title is
     * "".
     */
    private void setTitle(ChatRoomBean chatRoomBean) {
        List<Members> members = getMembers(chatRoomBean.getChatroomId());
        String title = "";
        if (members != null) {
            for (Members member : members) {
                String group = member.getGroup();
                if (!TextUtils.isEmpty(group)) {
                    try {
                        JSONObject jsonObject = new JSONObject(group);
                        title = jsonObject.getString("GroupName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        chatRoomBean.setTitle(title);
    }

    private void addMember2DB(String chatroomId, ChatRoomBean chatRoomBean, Members imMember) {
        Members old = membersDao.queryBuilder()
                .where(MembersDao.Properties.ChatroomId.eq(chatRoomBean))
                .unique();
        if (old == null) {
            old = new Members();
            old.setChatRoomBean(chatRoomBean);
            old.setChatroomId(chatroomId);
        }

        // The client's own room always gets the fixed server title and an empty photo, whatever
        // the member data says.
        if (chatroomId.equals(mineChatroomId)) {
            old.setAvatar("");
            try {
                old.setGroup(new JSONObject()
                        .put("GroupName", context.getString(R.string.server_title))
                        .put("GroupPhoto", "")
                        .toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            old.setAvatar(imMember.getAvatar());
            old.setGroup(imMember.getGroup());
            old.setUserType(imMember.getUserType());
        }

        membersDao.insertOrReplace(old);
    }

    /**
     * True when a history row exists for this room and message id.
     */
    public boolean isContains(String chatroomId, double messageId) {
        HistoryBean historyBean = historyBeanDao.queryBuilder()
                .where(HistoryBeanDao.Properties.ChatroomId.eq(chatroomId), HistoryBeanDao.Properties.MessageID.eq(messageId))
                .unique();
        return historyBean != null;
    }
}
