/*
 * Receives MQTT event broadcasts whose byte payload is JSON, reads its MessageBody object and
 * dispatches on the EventType field. Card review and team state events update user values stored
 * through SPUtils and post a notification; card review also refetches the full user profile. Team
 * invitations raise an unread counter and refresh MainActivity when it is the tracked activity. In
 * the foreground they show an invite dialog and queue invites that arrive while it is open; in the
 * background they close any open dialog and store the event in a per-user database. Accepting an
 * invite calls the invite endpoint and stores user type 2 on success.
 */
package com.cyrevex.www.raltadex.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.constant.MqttEventConstant;
import com.cyrevex.www.raltadex.constant.SPNameConstant;
import com.cyrevex.www.raltadex.db.DBCipherManager;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.UserInfoModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.NotificationUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.utils.SimpleActivityLifecycle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ Description: 接受mqtt消息数据的二道手的广播接收器
 */
public class MqttEvent2Receiver extends BroadcastReceiver {
    private static final String TAG = "MqttEvent2Receiver";

    /**
     * Recreated on every onReceive with the current context; postNotification relies on it having
     * been set there first.
     */
    private NotificationUtils notificationUtils;
    private NotificationManager notificationManager;

    /**
     * The invite dialog now shown; while it is showing, further invites are queued instead of
     * opening a second dialog.
     */
    private Dialog requestDialog;
    /**
     * Raw MessageBody JSON strings for invites waiting behind the open dialog, created on first
     * use and drained one entry per dismiss. It lives on this receiver object, so it carries over
     * only between broadcasts delivered to the same instance.
     */
    private List<String> messageList;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // The payload arrives as bytes under the data extra; new String decodes them with the
        // platform default charset.
        byte[] data = intent.getByteArrayExtra("data");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            String message = new String(data);
            Log.d(TAG, "onReceive: " + message);
            // Only the MessageBody object is used; any other top-level keys are ignored.
            JSONObject messageBodyJson = new JSONObject(message).getJSONObject("MessageBody");
            // valueOf throws IllegalArgumentException for an EventType with no matching enum
            // constant, and the catch below only prints it, so unknown events are dropped.
            branchEvent(context, MqttEventConstant.MqttEventType.valueOf(messageBodyJson.getString("EventType")), messageBodyJson);

        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes one decoded event by type; the four types in the second branch, and any type not
     * listed, cause no action.
     */
    private void branchEvent(Context context, MqttEventConstant.MqttEventType eventType, JSONObject messageBodyJson) {
        if (eventType == MqttEventConstant.MqttEventType.CARD_REVIEW) {// 名片审核通过
            try {
                // All four keys are read before anything is written, so if any is missing the
                // getter throws and nothing from this event is stored or notified.
                String eventText = messageBodyJson.getString("EventText");
                int userState = messageBodyJson.getInt("UserState");
                String userType = messageBodyJson.getString("UserType");
                String businessCategory = messageBodyJson.getString("BusinessCategory");
                // BusinessCategoryName is optional; when it is absent the previously stored name
                // is kept.
                if (messageBodyJson.has("BusinessCategoryName")) {
                    // 标签名
                    String businessCategoryName = messageBodyJson.getString("BusinessCategoryName");
                    SPUtils.put(context.getApplicationContext(), "business_category_name", businessCategoryName);
                }
                SPUtils.put(context.getApplicationContext(), "user_state", userState);
                SPUtils.put(context.getApplicationContext(), "user_type", userType);
                SPUtils.put(context.getApplicationContext(), "business_category", businessCategory);
                // Starts an asynchronous request, so the notification below is posted without
                // waiting for the profile.
                loadUserInfo(context);

                postNotification(context, eventText);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (eventType == MqttEventConstant.MqttEventType.SYSTEM_MESSAGE
                || eventType == MqttEventConstant.MqttEventType.NEW_FRIEND
                || eventType == MqttEventConstant.MqttEventType.FRIEND_ORDER_CHANGE
                || eventType == MqttEventConstant.MqttEventType.ORDER_STATE_CHANGE) {    //系统消息、新朋友、订单：不处理
        } else if (eventType == MqttEventConstant.MqttEventType.TEAM_REQUEST) {//邀请消息
            // Reads the stored count with a default of 0 and adds one, so the first invite stores
            // 1 and the third stores 3.
            Integer unreadMsg = (int) SPUtils.get(context, SPNameConstant.SP_NAME, "unread_message", 0) + 1;
            SPUtils.put(context, SPNameConstant.SP_NAME, "unread_message", unreadMsg);

            Activity activity = ((MyApplication) context.getApplicationContext()).simpleActivityLifecycle.getActivity();
            // The class-name check keeps the cast below from throwing when another activity is on
            // top.
            if (activity != null && MainActivity.class.getName().equals(activity.getClass().getName())) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.getCurrentPosition();
                mainActivity.refreshMine();
            }

            Log.d(TAG, "branchEvent: TEAM_REQUEST");

            // In the foreground the invite is shown to the user; otherwise it is saved for later.
            if (SimpleActivityLifecycle.isForeground) {
                try {
                    Log.e("=========", "========messageBodyJson" + messageBodyJson);
                    String realName = messageBodyJson.getString("RealName");
                    String mobileNumber = messageBodyJson.getString("MobileNumber");
                    String refNo = messageBodyJson.getString("RefNo");

                    // While a dialog is open, the whole MessageBody is queued so the dismiss
                    // listener can rebuild a dialog from it.
                    if (requestDialog != null && requestDialog.isShowing()) {
                        if (messageList == null) {
                            messageList = new ArrayList<>();
                        }
                        messageList.add(messageBodyJson.toString());
                    } else {
                        showRequestDialog(realName, mobileNumber, refNo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Dismissing here runs the dismiss listener, which opens the next queued invite if
                // there is one.
                if (requestDialog != null && requestDialog.isShowing()) {
                    requestDialog.dismiss();
                }
                // The database name is the stored user_phone followed by mqttEvent, so each stored
                // phone number gets its own store.
                DBCipherManager.getInstance(context, SPUtils.get(context, "user_phone", "").toString() + "mqttEvent")
                        .insertData(messageBodyJson.toString());
            }

        } else if (eventType == MqttEventConstant.MqttEventType.TEAM_STATE) {//邀请消息状态改变
            try {
                // Both keys must be present; a missing one throws before user_type is saved or the
                // notification is sent.
                String userType = messageBodyJson.getString("UserType");
                String eventText = messageBodyJson.getString("EventText");
                SPUtils.put(context.getApplicationContext(), "user_type", userType);
                postNotification(context, eventText);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the invite dialog from the team_request_dialog layout over the activity that
     * AppManger reports as current.
     */
    private void showRequestDialog(String realName, final String mobileNumber, String refNo) {
        final Activity activity = AppManger.getAppManager().currentActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.team_request_dialog, null);
        if (activity != null) {
            Log.d(TAG, "showRequestDialog: " + activity.getClass().getSimpleName());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setText("邀请信息");
        TextView tvTeamName = ((TextView) view.findViewById(R.id.tv_team_name));
        tvTeamName.setText(realName + mobileNumber + "邀请你加入");
        TextView tvTeamType = ((TextView) view.findViewById(R.id.team_type));
        tvTeamType.setText("他的团队");
        Button btnClose = ((Button) view.findViewById(R.id.btn_close));
        Button btnConfirm = ((Button) view.findViewById(R.id.btn_confirm));

        // requestDialog is reassigned before the listeners are attached, and the close and confirm
        // handlers read the field when clicked, so they act on the newest dialog.
        requestDialog = builder.create();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadAddinvite(mobileNumber, activity);
            }
        });
        requestDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 关闭后显示队列中的下一条邀请
                if (messageList != null && messageList.size() > 0) {
                    String message = messageList.get(0);
                    try {
                        JSONObject messageBodyJson = new JSONObject(message);
                        String realName = messageBodyJson.getString("RealName");
                        String mobileNumber = messageBodyJson.getString("MobileNumber");
                        String refNo = messageBodyJson.getString("RefNo");
                        showRequestDialog(realName, mobileNumber, refNo);
                        messageList.remove(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        requestDialog.show();
        // Set after show; touching outside no longer closes the dialog, so the user must press a
        // button or back.
        requestDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Sends the inviter's mobile number to the invite endpoint behind a progress HUD, which is
     * dismissed after a success, a JSON error or a request error.
     */
    private void LoadAddinvite(String MobileNumber, final Activity activity) {
        final KProgressHUD hud = KProgressHUD.create(activity)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        OkGo.<String>get("http://mallapi.shop.example/user/market/invite")
                .params("MobileNumber", MobileNumber)
                .execute(new MyStringCallBack(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");

                            // ResultCode 0 means accepted: the dialog closes, which can open the
                            // next queued invite, and user_type is stored as "2". Any other code
                            // only shows ResultInfo.
                            if (resultCode == 0) {
                                requestDialog.dismiss();
                                SPUtils.put(activity.getApplicationContext(), "user_type", "2");
                                Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
                            }

                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (JSONException e) {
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
     * Posts GroupId, InviteState and RefNo as JSON to the group info endpoint. When the server
     * returns ResultCode 0 and InviteState is "1", user_type is stored as "2"; other states only
     * show ResultInfo.
     */
    private void joinTeam(String groupId, final String InviteState, String refNo, final Activity activity) {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("GroupId", groupId).put("InviteState", InviteState).put("RefNo", refNo);


            OkGo.<String>post("http://mallapi.shop.example/group/info")
                    .upJson(paramObj)
                    .execute(new MyStringCallBack(activity) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            Log.d(TAG, "onSuccess: " + body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int resultCode = jsonObject.getInt("ResultCode");
                                String resultInfo = jsonObject.getString("ResultInfo");
                                // A non-zero ResultCode shows nothing here; only success shows the
                                // server's ResultInfo.
                                if (resultCode == 0) {
                                    if ("1".equals(InviteState)) {
                                        SPUtils.put(activity.getApplicationContext(), "user_type", "2");
                                    }
                                    CommonUtils.showToast(activity.getApplicationContext(), resultInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the full profile with a plain StringCallback and copies its fields into the default
     * preferences, mostly under user_ keys.
     */
    private void loadUserInfo(final Context context) {
        OkGo.<String>get("http://mallapi.shop.example/user/info").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body().toString();
                Log.d(TAG, "GET_USER_INFO onSuccess");
                try {
                    UserInfoModel userInfoModel = CommonUtils.jsonToBean(body, UserInfoModel.class);
                    // Any non-zero ResultCode shows the server's ResultInfo and stores nothing.
                    if (userInfoModel.getResultCode() == 0) {
                        UserInfoModel.DataBean data = userInfoModel.getData();
                        if (data != null) {

                            SPUtils.put(context.getApplicationContext(), "user_address", data.getAddress());
                            SPUtils.put(context.getApplicationContext(), "user_card_url", data.getCardUrl());
                            SPUtils.put(context.getApplicationContext(), "user_city", data.getCity());
                            SPUtils.put(context.getApplicationContext(), "user_company", data.getCompany());
                            SPUtils.put(context.getApplicationContext(), "user_department", data.getDepartment());
                            SPUtils.put(context.getApplicationContext(), "user_email", data.getEmail());
                            SPUtils.put(context.getApplicationContext(), "user_province", data.getProvince());
                            SPUtils.put(context.getApplicationContext(), "user_rawcard_url", data.getRawCardUrl());
                            SPUtils.put(context.getApplicationContext(), "user_realName", data.getRealName());
                            // An empty sex value is stored as 2; otherwise it is parsed as an
                            // integer, and a non-numeric value throws into the catch below,
                            // leaving this key and the later ones unwritten.
                            SPUtils.put(context.getApplicationContext(), "user_sex", TextUtils.isEmpty(data.getSex()) ? 2 : Integer.valueOf(data.getSex()));
                            SPUtils.put(context.getApplicationContext(), "user_tel_cell", data.getTelCell());
                            SPUtils.put(context.getApplicationContext(), "user_tel_work", data.getTelWork());
                            SPUtils.put(context.getApplicationContext(), "user_title", data.getTitle());
                            SPUtils.put(context.getApplicationContext(), "user_idcard_number", data.getPSPDId());
                            SPUtils.put(context.getApplicationContext(), "is_confirm", data.getIsCheck());
                            SPUtils.put(context.getApplicationContext(), "failure_why", data.getAuditRemark());
                            SPUtils.put(context.getApplicationContext(), "user_authentication_state", data.getRealNameAuthenticationState());
                            String businessCategory = data.getBusinessCategory();
                            // Null or empty category values are stored as an empty string.
                            SPUtils.put(context.getApplicationContext(), "business_category", TextUtils.isEmpty(businessCategory) ? "" : businessCategory);
                            String businessCategoryName = data.getBusinessCategoryName();
                            SPUtils.put(context.getApplicationContext(), "business_category_name", TextUtils.isEmpty(businessCategoryName) ? "" : businessCategoryName);
                        }
                    } else {
                        CommonUtils.showToast(context.getApplicationContext(), userInfoModel.getResultInfo());
                    }
                } catch (Exception e) {
                    // Any exception during parsing or storing ends in the same generic
                    // server-error toast.
                    CommonUtils.showToast(context.getApplicationContext(), "服务器异常");
                }
            }
        });

    }

    /**
     * Plays the default notification sound once and returns early when getDefaultUri gives null.
     */
    private static void startAlarm(Context context) {
        Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (alarmUri == null) {
            return;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context, alarmUri);
        ringtone.play();
    }

    /**
     * Reads notificationUtils set in onReceive, so it must run after onReceive on the same
     * instance.
     */
    public void postNotification(Context context, String content) {
        notificationUtils.setNotificationInfo("您有一条新通知", content, null);
        notificationUtils.sendNotification();
    }

    private void startVirbrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 milliseconds; the app needs the VIBRATE permission for this call.
        vibrator.vibrate(300);

    }
}
