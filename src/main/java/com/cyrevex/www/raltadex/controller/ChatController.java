/*
 * Runs one user's chat screen over MQTT through ChatManager. It listens for incoming messages and
 * commands, publishes outgoing messages and commands on per-user topics, uploads media to OSS
 * before sending, and fills the visible list from the two local databases. The shared state is the
 * pending-send list, the history task queue and a handler whose delayed runnables order the work.
 * The constructor queues a first history task; historyrunnable consumes the queue and, on its
 * first pass only, schedules messageTaskrunnable to send what addMessageTask queued. destory
 * unregisters the listener and drops every pending runnable.
 */
package com.cyrevex.www.raltadex.controller;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.activity.IMActivity;
import com.cyrevex.www.raltadex.bean.ChatBean;
import com.cyrevex.www.raltadex.bean.ChatNativeBean;
import com.cyrevex.www.raltadex.bean.IMCommondBean;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.db.ChatDBManager;
import com.cyrevex.www.raltadex.db.ChatNativeDBManager;
import com.cyrevex.www.raltadex.listener.CallBack;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理类(self-send 用户自己发送的消息)(self-receive 用户自己接收的消息)(send 发送出去 (可能包括自己发送的和自己接收的消息))
 * (receive 接收到 (可能只包括别人发送的))
 */
public class ChatController {
	private static final String TAG = ChatController.class.getSimpleName();
	//    未处理的消息
	private List<MyMessage> messageTask = new ArrayList<>();
	//    未处理的任务集合
	private volatile List<Map<String, Long>> task = new ArrayList<>();
	/**
	 * The handler is only used to post and cancel runnables, so this callback returns false and
	 * leaves any Message to the handler's default handling.
	 */
	private Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	};
	/**
	 * Every delayed step in this class runs through this handler, and destory clears all of it
	 * with removeCallbacksAndMessages(null).
	 */
	Handler handler = new WeakRefHander(callback);
	/**
	 * Stays true until historyrunnable finishes its first task, so messageTaskrunnable is
	 * scheduled only once.
	 */
	private boolean isInit = true;
	private final IMActivity imActivity;
	private final IMMessageUtils imMessageUtils;
	/**
	 * The user fields are read from shared preferences once in the constructor and stamped onto
	 * every event message that createEvent builds.
	 */
	private final String userId;
	private final String userIcon;
	private final String userRealName;
	private final String userPhone;
	private final String userType;
	//    避免重复请求客服
	private Runnable requestRunnable = new Runnable() {
		@Override
		public void run() {
			// requestServer removes this runnable and posts it again 500 ms later, so several
			// sends in quick succession produce one RequestService command and one local notice.
			publishCmd(createCmd("RequestService", userId, 0));
			MyMessage nativeMessage = createEvent("请求客服接入中");
			sendNativeMessage(nativeMessage);
		}
	};
	/**
	 * Registered in the constructor and removed in destory; while it is registered, MQTT traffic
	 * for this user reaches the three callbacks below.
	 */
	private ChatListener chatListener = new ChatListener() {
		@Override
		public void receiveMessage(String topic, String messageStr) {
			Log.d(TAG, "receiveMessage: " + messageStr);
			// Example: with a max ID of 50, message 52 from another user goes to the list start,
			// while 52 echoed from this user, or an older 40, takes the else branch.
			long maxMessageID = ChatManager.getInstance().getMaxMessageID(userId);
			try {
				MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(messageStr, MqttMessageModel.class);
				long messageID = (long) mqttMessageModel.getMessageID();
				String fromUserId = mqttMessageModel.getFrom().getUserId();
				MyMessage myMessage = imMessageUtils.bean2Message(mqttMessageModel);
				int msgListPosition = getMsgListPosition(messageID);
				// A message whose ID is already in the adapter is ignored, so the echo of one the
				// user already sees is not shown twice.
				if (msgListPosition == -1) {
					if (maxMessageID <= messageID && !userId.equals(fromUserId)) {
						imActivity.getMsgAdapter().addToStart(myMessage, true);
					} else {
						// Own messages are shown before publishing, and publishMessage's success
						// callback leaves their status alone, so this echo is what marks them as
						// sent.
						imActivity.updateMessageStatus(myMessage, IMessage.MessageStatus.SEND_SUCCEED);
//                       处理历史消息 避免中间有断层
						disposeHistoryMessage(myMessage);
					}
				}
			} catch (Exception e) {
				// Any parse or conversion failure drops only this one message.
				e.printStackTrace();
			}
		}

		@Override
		public void receiveEvent(String eventStr) {
			Log.d(TAG, "receiveEvent: " + eventStr);
		}

		@Override
		public void receiveCmd(String cmd) {
			Log.d(TAG, "receiveCmd: " + cmd);
			try {
				JSONObject json = new JSONObject(cmd);
				String cmdStr = json.getString("cmd");
				if (cmdStr.equals("CustomerAcceptService")) {
					String customer_id = json.getString("customer_id");
					if (!TextUtils.isEmpty(customer_id)) {
						// The text shown to the user is the second segment of customer_id split on
						// "/".
						String[] split = customer_id.split("/");
						sendNativeMessage(createEvent("客服" + split[1] + "为您服务"));
					}
				} else if ("CustomerClosedService".equals(cmdStr)) {
					String customer_id = json.getString("customer_id");
					if (!TextUtils.isEmpty(customer_id)) {
						String[] split = customer_id.split("/");
						sendNativeMessage(createEvent("客服" + split[1] + "结束服务"));
					}
				} else if ("UserMessageList".equals(cmdStr)) {

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Works through the task queue. For each range it loads rows from both databases, converts
	 * them, merges and sorts them newest first, and inserts them around an anchor message. An
	 * empty result calls finishFailed.
	 */
	private Runnable historyrunnable = new Runnable() {
		@Override
		public void run() {
			for (int i = 0; i < task.size(); i++) {
				Map<String, Long> stringLongMap = task.get(i);
				// Each task holds the upper bound under litreMessageID and the lower bound under
				// dropMessageID, and queryBetween takes them in that order.
				Long litreMessageID = stringLongMap.get("litreMessageID");
				Long dropMessageID = stringLongMap.get("dropMessageID");
				Log.d(TAG, "run: litreMessageID" + litreMessageID + "----dropMessageID" + dropMessageID);
				List<ChatBean> chatBeen = ChatDBManager.getInstance().queryBetween(litreMessageID, dropMessageID);
				List<ChatNativeBean> chatNativeBeen = ChatNativeDBManager.getInstance().queryBetween(litreMessageID, dropMessageID);
				List<MyMessage> myMessages = new ArrayList<>();
//                查出来不为null的
				if (chatBeen != null) {
					myMessages = chatBean2MyMessage(chatBeen);
				}
				List<MyMessage> nativeMyMessages = new ArrayList<>();
				if (chatNativeBeen != null) {
					nativeMyMessages = chatNative2MyMessage(chatNativeBeen);
				}
				if (nativeMyMessages != null && myMessages != null) {
					Collections.reverse(nativeMyMessages);
					myMessages.addAll(nativeMyMessages);
					if (myMessages.size() == 0) {
						imActivity.finishFailed();
					} else {
						// Sorts by message ID, highest first, so the result matches the adapter,
						// whose start holds the newest message. When two IDs are equal the
						// message types decide the order.
						Collections.sort(myMessages, new Comparator<MyMessage>() {
							@Override
							public int compare(MyMessage o1, MyMessage o2) {
								Double messageID = o1.getMessageID();
								Double messageID1 = o2.getMessageID();
								int compareTo = messageID1.compareTo(messageID);
								if (compareTo == 0) {
									IMessage.MessageType type = o1.getType();
									IMessage.MessageType type1 = o2.getType();
									Integer compareToType = type.type;
									Integer compareToType1 = type1.type;
									// Example: two messages with ID 30 and type values 1 and 2
									// keep the type-1 message first.
									compareTo = compareToType.compareTo(compareToType1);
								}
								return compareTo;
							}
						});
						Log.d(TAG, "run: " + myMessages);
						// The anchor defaults to the upper bound. Tasks from createTask carry
						// locationMessageID, which is one above their stored upper bound, so the
						// batch is placed next to the message that started the gap fill.
						long locaotionMessageID = litreMessageID;
						if (stringLongMap.containsKey("locationMessageID")) {
							locaotionMessageID = stringLongMap.get("locationMessageID");
						}
						insertMsgList(locaotionMessageID, myMessages);
					}
				} else {
					imActivity.finishFailed();
				}
				if (isInit) {
					// The pending sends start 300 ms after the first history batch, so they land
					// on top of the loaded history.
					handler.postDelayed(messageTaskrunnable, 300);
					isInit = false;
				}
				// remove(i--) followed by i++ keeps i at 0, so the loop always takes the head of
				// the queue until it is empty, including tasks added while it runs.
				task.remove(i--);
			}
		}
	};
	private Runnable messageTaskrunnable = new Runnable() {
		@Override
		public void run() {
			// Sends each queued message in order; this pass leaves messageTask itself unchanged.
			for (int i = 0; i < messageTask.size(); i++) {
				MyMessage myMessage = messageTask.get(i);
				sendMessage(myMessage);
			}
		}
	};

	/**
	 * Asks the server for the message list when the local database is empty or behind the server's
	 * max ID. It then queues history for the last ten IDs: a max of 25 gives the range 25 to 15,
	 * and a max of 7 gives 7 to 0.
	 */
	public ChatController(IMActivity imActivity) {
//       第一次进来 拉取最新消息
		this.imActivity = imActivity;
		imMessageUtils = new IMMessageUtils(imActivity);
		Context applicationContext = imActivity.getApplicationContext();
		userId = SPUtils.get(applicationContext, "user_id", "").toString();
		userPhone = SPUtils.get(applicationContext, "user_phone", "").toString();
		userRealName = SPUtils.get(applicationContext, "user_realName", userPhone).toString();
		userIcon = SPUtils.get(applicationContext, "user_icon", "").toString();
		userType = SPUtils.get(applicationContext, "user_type", "").toString();
//    监听SDK 收到的消息
		ChatManager.getInstance().addChatListener(chatListener);
		List<ChatBean> chatBeen = ChatDBManager.getInstance().queryLastData();
		long maxMessageID = ChatManager.getInstance().getMaxMessageID(userId);
		if (chatBeen != null && chatBeen.size() > 0) {
			// The first row of queryLastData is taken as the newest locally stored ID.
			Long nativeMaxMessageID = chatBeen.get(0).getId();
			Log.d(TAG, "ChatController: " + maxMessageID);
			if (maxMessageID > nativeMaxMessageID) {
				IMCommondBean imCommondBean = new IMCommondBean("MessageList", userId, maxMessageID);
				String json = CommonUtils.bean2Json(imCommondBean);
				publishCmd(json);
			}
		} else {
			IMCommondBean imCommondBean = new IMCommondBean("MessageList", userId, maxMessageID);
			String json = CommonUtils.bean2Json(imCommondBean);
			publishCmd(json);
		}
		Map<String, Long> taskMap = new HashMap<>();
		taskMap.put("litreMessageID", maxMessageID);
		taskMap.put("dropMessageID", maxMessageID - 10 > 0 ? maxMessageID - 10 : 0);
		addTask(taskMap);
	}

	/**
	 * Stamps the current MQTT client ID on the sender and holds the message until
	 * messageTaskrunnable sends it after the first history load.
	 */
	public void addMessageTask(MyMessage myMessage) {
		DefaultUser fromUser = (DefaultUser) myMessage.getFromUser();
		fromUser.setClientID(ChatManager.getInstance().getClientId());
		messageTask.add(myMessage);
	}

	/**
	 * On success it does three things: it shows an out-of-hours notice when isWrokingDate is
	 * false, shows the consult list at most once per day, and schedules a service request. On
	 * failure it marks the message failed.
	 */
	public void publishMessage(String topic, final MyMessage myMessage) {
		MqttMessageModel mqttMessageModel = imMessageUtils.Message2Bean(myMessage);
		String json = CommonUtils.bean2Json(mqttMessageModel);
		Log.d(TAG, "sendMessage: " + json);
		ChatManager.getInstance().publishMessage(topic, json.getBytes(), new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				Log.d(TAG, "onSuccess: publishMessage");
				if (!isWrokingDate()) {
					TipsMessage();
				}
				initConsultMessage();
				requestServer();
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				Log.d(TAG, "onFailure: " + "publishMessage");
				imActivity.updateMessageStatus(myMessage, IMessage.MessageStatus.SEND_FAILED);
			}
		});
	}

	private void requestServer() {
		// A service request is only scheduled while the app-wide CustomerList entry is missing or
		// empty.
		if (!MyApplication.getInstace().dataListMap.containsKey("CustomerList") || MyApplication.getInstace().dataListMap.get("CustomerList").size() == 0) {
			handler.removeCallbacks(requestRunnable);
			handler.postDelayed(requestRunnable, 500);
		}
	}

	@NonNull
	private MyMessage createEvent(String text) {
		MyMessage nativeMessage = new MyMessage(text, IMessage.MessageType.EVENT);
		DefaultUser defaultUser = new DefaultUser(userId, userRealName, userIcon);
		defaultUser.setUserType(userType);
		defaultUser.setPhoneNumber(userPhone);
		nativeMessage.setUserInfo(defaultUser);
		nativeMessage.setTimeString(System.currentTimeMillis() + "");
		return nativeMessage;
	}

	/**
	 * 指令发送和普通消息发送不一样 没有包装成messageBean 所以要自己传cmdStr 进来
	 *
	 * @param cmd
	 */
	public void publishCmd(String cmd) {
		Log.d(TAG, "publishCmd: " + cmd);
		// Commands go to the "user/" topic for this user. The outcome is only logged and not
		// reported to the caller.
		ChatManager.getInstance().publishMessage("user/" + userId, cmd.getBytes(), 2, false, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				Log.d(TAG, "onSuccess: 发送指令成功");
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				Log.d(TAG, "onFailure: 发送指令失败");
			}
		});
	}

	public void initConsultMessage() {
		boolean sendConsultMessage = isSendConsultMessage();
		Log.d(TAG, "initConsultMessage: " + sendConsultMessage);
		if (sendConsultMessage) {
			// When ResultCode is 0, the Data array is shown as a CONSULT message and its time is
			// saved as last_consult_date. That saved time makes isSendConsultMessage return false
			// for the rest of the day.
			OkGo.get("https://api.chatapp.example/app/advice")
					.execute(new MyStringCallBack(imActivity) {
						@Override
						public void onSuccess(Response<String> response) {
							super.onSuccess(response);
							String body = response.body();
							try {
								JSONObject jsonObject = new JSONObject(body);
								int resultCode = jsonObject.getInt("ResultCode");
								if (resultCode == 0) {
									JSONArray data = jsonObject.getJSONArray("Data");
									MyMessage myMessage = new MyMessage(data.toString(), IMessage.MessageType.CONSULT);
									myMessage.setToId(userId);
									myMessage.setTimeString(System.currentTimeMillis() + "");
									myMessage.setUserInfo(new DefaultUser("", "云工坊官方客服", ""));
									sendNativeMessage(myMessage);
									SPUtils.put(imActivity.getApplicationContext(), SPNameConstant.SP_NAME, "last_consult_date", System.currentTimeMillis() + "");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * Returns false only when the saved time is under 24 hours old and falls on the same day of
	 * the month as today. Example: saved at 23:00 on the 5th and checked at 01:00 on the 6th is 2
	 * hours apart, but the days differ, so it returns true.
	 */
	public boolean isSendConsultMessage() {
		boolean flag = true;
		String lastConsultDate = SPUtils.get(imActivity.getApplicationContext(), SPNameConstant.SP_NAME, "last_consult_date", "").toString();
		if (!TextUtils.isEmpty(lastConsultDate)) {
			long currentTimeMillis = System.currentTimeMillis();
			// The only writer stores epoch milliseconds as text; any other stored value would make
			// Long.valueOf throw NumberFormatException.
			Long lastConsultMillis = Long.valueOf(lastConsultDate);
			if ((currentTimeMillis - lastConsultMillis) < (24 * 60 * 60 * 1000)) {
				int currentday = CommonUtils.getCurrentDate("day");
				Calendar instance = Calendar.getInstance();
				instance.setTime(new Date(lastConsultMillis));
				int day = instance.get(Calendar.DAY_OF_MONTH);
				if (day == currentday) {
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * Shows a local-only message at once and never publishes it over MQTT. When connected, it
	 * stores the message in the native database, after the upload for media; when offline, it only
	 * marks the message sent.
	 */
	public void sendNativeMessage(MyMessage message) {
		DefaultUser fromUser = (DefaultUser) message.getFromUser();
		fromUser.setClientID(ChatManager.getInstance().getClientId());
		message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
//        不等待SDK的回调 先产生messageID 添加到adapter中
		final long maxMessageID = ChatManager.getInstance().getMaxMessageID(userId);
		// The current max ID is stamped on the message so historyrunnable can later sort it among
		// server messages by ID.
		message.setMessageID(maxMessageID);
		Log.d(TAG, "sendNativeMessage: " + maxMessageID);
		imActivity.getMsgAdapter().addToStart(message, true);
		if (ChatManager.getInstance().isConn()) {
			MqttMessageModel mqttMessageModel = imMessageUtils.Message2Bean(message);
			final String json = CommonUtils.bean2Json(mqttMessageModel);
			Log.d(TAG, "sendNativeMessage: " + json);
			String type = mqttMessageModel.getMessageBody().getType();
//           添加消息到历史消息
			if ("Image".equals(type) || "Voice".equals(type) || "File".equals(type)) {
				uploadOss(type, message, new CallBack() {
					@Override
					public void success(MyMessage myMessage) {
						ChatNativeDBManager.getInstance().insert(new ChatNativeBean(maxMessageID, json));
						imActivity.updateMessageStatus(myMessage, IMessage.MessageStatus.SEND_SUCCEED);
					}

					@Override
					public void failed(MyMessage myMessage) {
						imActivity.updateMessageStatus(myMessage, IMessage.MessageStatus.SEND_FAILED);
					}
				});
			} else {
				ChatNativeDBManager.getInstance().insert(new ChatNativeBean(ChatManager.getInstance().getMaxMessageID(userId), json));
				imActivity.updateMessageStatus(message, IMessage.MessageStatus.SEND_SUCCEED);
			}
		} else {
			imActivity.updateMessageStatus(message, IMessage.MessageStatus.SEND_SUCCEED);
		}
	}

	public void sendMessage(final MyMessage message) {
		DefaultUser fromUser = (DefaultUser) message.getFromUser();
		fromUser.setClientID(ChatManager.getInstance().getClientId());
		message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
		// The message is shown as SEND_GOING before any network work; receiveMessage or a failure
		// callback changes that status later.
		imActivity.getMsgAdapter().addToStart(message, true);
		final MqttMessageModel mqttMessageModel = imMessageUtils.Message2Bean(message);
		String json = CommonUtils.bean2Json(mqttMessageModel);
		Log.d(TAG, "sendMessage: " + json);
		String type = mqttMessageModel.getMessageBody().getType();
//        可能是传输文件 先传OSS
		if ("Image".equals(type) || "Voice".equals(type) || "File".equals(type)) {
			uploadOss(type, message, new CallBack() {
				@Override
				public void success(MyMessage myMessage) {
					publishMessage("chatroom/" + userId, myMessage);
				}

				@Override
				public void failed(MyMessage myMessage) {
					imActivity.updateMessageStatus(myMessage, IMessage.MessageStatus.SEND_FAILED);
				}
			});
		} else {
			publishMessage("chatroom/" + userId, message);
		}
	}

	/**
	 * The bucket, object key and local path all come from the type string, and voice uploads get
	 * an explicit audio content type. Callers only pass Image, Voice or File. After a successful
	 * upload, the message's media path or URL is rewritten to the public object address before
	 * callBack runs.
	 */
	private void uploadOss(String type, final MyMessage message, final CallBack callBack) {
		OssManager ossManager = OssManager.getInstance().init(imActivity.getApplicationContext());
		OSS oss = ossManager.getOss();
		String bucketName = getBucketName(type);
		final String fileName;
		String compressPath = getCompressPath(type, message);
		fileName = getFileName(type, message);
		PutObjectRequest putObjectRequest = null;
		if ("Image".equals(type) || "File".equals(type)) {
			putObjectRequest = new PutObjectRequest(bucketName, fileName, compressPath);
		} else if ("Voice".equals(type)) {
			ObjectMetadata objectMetadata = new ObjectMetadata();
			objectMetadata.setContentType("audio/mp4a-latm");
			putObjectRequest = new PutObjectRequest(bucketName, fileName, compressPath, objectMetadata);
		}
		oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				IMessage.MessageType type = message.getType();
				if (type == IMessage.MessageType.RECEIVE_IMAGE || type == IMessage.MessageType.SEND_IMAGE) {
					// Images use the image bucket's address; voice and file messages share the
					// other bucket's address, matching getBucketName.
					message.setMediaFilePath("https://img-raltadex-cn.oss-cn-shanghai.aliyuncs.com/" + fileName);
				} else if (type == IMessage.MessageType.RECEIVE_VOICE || type == IMessage.MessageType.SEND_VOICE) {
					message.setMediaFilePath("https://voi-raltadex-cn.oss-cn-shanghai.aliyuncs.com/" + fileName);
				} else if (type == IMessage.MessageType.RECEIVE_FILE || type == IMessage.MessageType.SEND_FILE) {
					message.setUrl("https://voi-raltadex-cn.oss-cn-shanghai.aliyuncs.com/" + fileName);
				}
				if (callBack != null) {
					callBack.success(message);
				}
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				if (callBack != null) {
					callBack.failed(message);
				}
			}
		});
	}

	/**
	 * For a File message the local path sits in the url field; Image and Voice use the media file
	 * path. Any other type gives null.
	 */
	private String getCompressPath(String type, MyMessage message) {
		String compressPath = null;
		if ("File".equals(type)) {
			compressPath = message.getUrl();
		} else if ("Image".equals(type)) {
			compressPath = message.getMediaFilePath();
		} else if ("Voice".equals(type)) {
			compressPath = message.getMediaFilePath();
		}
		return compressPath;
	}

	/**
	 * Must be called when the screen closes, or the listener stays registered with ChatManager and
	 * delayed runnables still fire.
	 */
	public void destory() {
		ChatManager.getInstance().removeChatLisener(chatListener);
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Example: the path /sdcard/a/rec.m4a with msgId 17 gives the key files/17.m4a; a path with no
	 * dot gives files/17.
	 */
	private String getFileName(String type, MyMessage message) {
		String compressPath = getCompressPath(type, message);
		int i = compressPath.lastIndexOf(".");
		String fileName;
		if (i > -1) {
			String suffix = compressPath.substring(i, compressPath.length());
			fileName = "files/" + message.getMsgId() + suffix;
		} else {
			fileName = "files/" + message.getMsgId();
		}
		return fileName;
	}

	private String getBucketName(String type) {
		String bucketName = null;
		// Voice and file uploads share one bucket; only images have their own.
		if ("Voice".equals(type) || "File".equals(type)) {
			bucketName = "voi-raltadex-cn";
		} else if ("Image".equals(type)) {
			bucketName = "img-raltadex-cn";
		}
		return bucketName;
	}

	private boolean isWrokingDate() {
		int currentWeek = CommonUtils.getCurrentWeek();
		int currentHour = CommonUtils.getCurrentHour();
		Log.d(TAG, "isWrokingDate: " + currentWeek + "--" + currentHour);
		// Example: week value 3 at hour 20 counts as working time, while hour 21, or week value 1
		// or 7, does not.
		if (currentWeek != 1 && currentWeek != 7 && currentHour >= 8 && currentHour <= 20) {
			return true;
		}
		return false;
	}

	private void TipsMessage() {
		// Shown as a local event through sendNativeMessage and never published.
		String messageStr = "亲，您的咨询云工坊平台已记录，客服当班后将第一时间给您回复（8:30—17:00），给您带来不便敬请谅解，希望您继续支持云工坊平台，祝您愉快！";
		MyMessage message = createEvent(messageStr);
		sendNativeMessage(message);
	}

	//    下载浏览语音文件
	public void loadFileVoice(String filePath, final FileLoader.CallBack callBack) {
		// An empty path fails at once. Otherwise the cache file is named after the last path
		// segment inside the external-storage voice folder, and a cached copy is returned without
		// downloading.
		if (TextUtils.isEmpty(filePath)) {
			callBack.onFailed();
		} else {
			String[] split = filePath.split("/");
			String name = split[split.length - 1];
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/voice";
			File file = new File(path + "/" + name);
			Log.d(TAG, file.getAbsolutePath());
			if (file.exists()) {
//                已经存在 直接播放
				callBack.onSuccess(file);
			} else {
				OkGo.get(filePath)
						.execute(new MyFileCallback(imActivity, path, name) {
							@Override
							public void onSuccess(Response<File> response) {
								File body = response.body();
								callBack.onSuccess(body);
							}

							@Override
							public void onError(Response<File> response) {
								super.onError(response);
								callBack.onFailed();
							}
						});
			}
		}
	}

	public void loadMessageEnd() {
	}

	private void disposeHistoryMessage(MyMessage myMessage) {
		// Debounces historyrunnable by 400 ms. The message argument is not used, so only tasks
		// already in the queue are processed.
		handler.removeCallbacks(historyrunnable);
		handler.postDelayed(historyrunnable, 400);
	}

	private void addTask(Map<String, Long> map) {
		task.add(map);
		Log.d(TAG, "addTask: ");
		// This post does not cancel an earlier one, so each call adds another run; runs that find
		// the queue empty do nothing.
		handler.postDelayed(historyrunnable, 400);
	}

	/**
	 * An anchor of -1 adds each message at the start. Otherwise the batch goes at the start when
	 * the anchor is not shown, at the end when the anchor is the last item, and at the anchor's
	 * index in every other case.
	 */
	private void insertMsgList(Long litreMessageID, List<MyMessage> myMessages) {
		if (litreMessageID == -1) {
			MsgListAdapter<MyMessage> msgAdapter = imActivity.getMsgAdapter();
			for (int i = 0; i < myMessages.size(); i++) {
				msgAdapter.addToStart(myMessages.get(i), true);
			}
		} else {
			int msgListPosition = getMsgListPosition(litreMessageID);
			Log.d(TAG, "insertMsgList: " + msgListPosition);
			MsgListAdapter msgAdapter = imActivity.getMsgAdapter();
			if (msgAdapter != null) {
				if (msgListPosition < 0) {
					imActivity.addToStart(myMessages, true);
				} else {
					if (msgListPosition == msgAdapter.getItemCount() - 1) {
						imActivity.addToEnd(myMessages, false);
					} else {
						imActivity.addToPosition(myMessages, msgListPosition);
					}
				}
			}
		}
	}

	private int getMsgListPosition(Long messageID) {
		MsgListAdapter<MyMessage> msgAdapter = imActivity.getMsgAdapter();
		List<MyMessage> messageList = msgAdapter.getMessageList();
		MyMessage myMessage;
		int size = messageList.size();
		for (int i = 0; i < size; i++) {
			myMessage = messageList.get(i);
			// IDs are stored as doubles and truncated to long here, so the first message whose
			// whole-number ID matches wins.
			long tempMessageID = (long) myMessage.getMessageID();
			if (tempMessageID == messageID) {
				return i;
			}
		}
		return -1;
	}

	public void messageBetweenComplete(long litreMessageID, long dropMessageID) {
//        我干脆不修改本地 直接认为丢失 重新拉取 重新添加到本地
		long target = litreMessageID - dropMessageID;
		Log.d(TAG, "messageBetweenComplete: " + "litreMessageID" + litreMessageID + "---" + "dropMessageID" + dropMessageID);
		List<ChatBean> chatBeen = ChatDBManager.getInstance().queryBetween(litreMessageID - 1, dropMessageID);
		int length = 0;
		if (chatBeen != null) {
			length = chatBeen.size();
		}
		if (length < target) {
			publishCmd(createCmd("MessageList", userId, litreMessageID));
		}
		addTask(createTask(litreMessageID, dropMessageID));
	}

	/**
	 * @param litreMessageID 大 的
	 * @param dropMessageID  小的
	 * @return
	 */
	public Map<String, Long> createTask(long litreMessageID, long dropMessageID) {
		Map<String, Long> map = new HashMap<>();
		map.put("litreMessageID", litreMessageID - 1);
		map.put("dropMessageID", dropMessageID);
		map.put("locationMessageID", litreMessageID);
		return map;
	}


	public String createCmd(String cmd, String userId, long lastMessageID) {
		// Builds the command JSON sent through publishCmd, for example MessageList or
		// RequestService with the last known ID.
		IMCommondBean imCommondBean = new IMCommondBean(cmd, userId, lastMessageID);
		return CommonUtils.bean2Json(imCommondBean);
	}

	/**
	 * Rows whose stored JSON fails to parse are skipped, so the result can be shorter than the
	 * input.
	 */
	private List<MyMessage> chatBean2MyMessage(List<ChatBean> list) {
		List<MyMessage> myMessages = new ArrayList<>();
		for (int i = 0, size = list.size(); i < size; i++) {
			ChatBean chatBean = list.get(i);
			try {
				MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(chatBean.getMessage(), MqttMessageModel.class);
				MyMessage myMessage = imMessageUtils.bean2Message(mqttMessageModel);
				myMessages.add(myMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return myMessages;
	}

	/**
	 * Same conversion for locally created messages; failed rows are skipped the same way.
	 */
	private List<MyMessage> chatNative2MyMessage(List<ChatNativeBean> list) {
		List<MyMessage> myMessages = new ArrayList<>();
		for (int i = 0, size = list.size(); i < size; i++) {
			ChatNativeBean chatNativeBean = list.get(i);
			try {
				MqttMessageModel mqttMessageModel = CommonUtils.jsonToBean(chatNativeBean.getMessage(), MqttMessageModel.class);
				MyMessage myMessage = imMessageUtils.bean2Message(mqttMessageModel);
				myMessages.add(myMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return myMessages;
	}

	/**
	 * Expects the list in ascending ID order. IDs outside the first-to-last range return -1, and
	 * an empty list makes get(low) throw. Example: for [3,5,8] and target 8, middle 1 holds 5, so
	 * low becomes 2, and middle 2 matches and returns 2.
	 */
	public static int commonBinarySearch(List<MyMessage> myMessages, MyMessage myMessage) {
		int low = 0;
		int high = myMessages.size() - 1;
		int size = myMessages.size();
		int middle = 0; //定义middle
//       偶数长度的话
		if ((size % 2) == 0) {
			middle = size / 2;
		} else {
			middle = size / 2 + 1;
		}
		// The target ID is truncated to long and then compared against the list's double IDs.
		long messageID = (long) myMessage.getMessageID();
// 排除范围之外的参数
		if (messageID < myMessages.get(low).getMessageID() || messageID > myMessages.get(high).getMessageID()
				|| low > high) {
			return -1;
		}
		while (low <= high) {
			middle = (low + high) / 2;
			if (myMessages.get(middle).getMessageID() > messageID) {
//                说明查找的在middle左边
				high = middle - 1;
			} else if (myMessages.get(middle).getMessageID() < messageID) {
				low = middle + 1;
			} else {
				return middle; //将查询到的值返回
			}
		}
		return -1; //如果没找到，返回-1
	}

}
