/*
 * Runs a shake-to-draw prize screen driven by the accelerometer, which is listened to only between
 * onResume and onPause. A strong shake starts a background thread that posts three messages, 500
 * ms apart, to mHandler. Those messages vibrate the phone and slide the top and bottom panels
 * apart, then close them and either show an invalid-draw popup or ask the server for a draw,
 * depending on the stored "prize_state". A successful draw, or a tap on the red-packet label,
 * opens a full-screen result popup that stores "prize_state" as "1" again. The isShake flag blocks
 * new shakes until the sequence has ended.
 */
package com.cyrevex.www.raltadex.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.PrizedrawBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckDrawActivity extends BaseActivity implements SensorEventListener {
    private static final String TAG = "LuckDrawActivity";
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.tv_user_redbag)
    TextView tvUserRedbag;
    @BindView(R.id.image_rule)
    ImageView imageRule;
    @BindView(R.id.main_linear_top)
    LinearLayout mainLinearTop;
    @BindView(R.id.main_linear_bottom)
    LinearLayout mainLinearBottom;
    private Vibrator mVibrator;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;

    /**
     * Each popup field holds the most recently created window. That is why a visible one is
     * dismissed before a new one is built, and why each close button acts on the latest instance.
     */
    private PopupWindow prizedrawPop; //抽奖结果界面
    private PopupWindow prizedrawInvalidPop; //抽奖无效结果界面
    private PopupWindow rulePopupWindow;//规则界面

    /**
     * Message codes posted by the shake thread in the order START_SHAKE, AGAIN_SHAKE, END_SHAKE;
     * the values only need to be distinct.
     */
    private static final int AGAIN_SHAKE = 2;
    private static final int START_SHAKE = 1;
    private static final int END_SHAKE = 3;

    /**
     * Set to true when a shake is accepted and cleared only by END_SHAKE, so sensor events during
     * the roughly one-second sequence are ignored.
     */
    private volatile boolean isShake = false;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        // The vibrator is fetched once here and used by the handler callback on START_SHAKE and
        // AGAIN_SHAKE.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Posts a local notification. On API 26 and above, it first creates the low-importance channel
     * "channel_1", because notifications there must name an existing channel. Below 26, it builds
     * one that opens MainActivity when tapped.
     */
    private void sendNOtification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("channel_1", "123", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, "channel_1")
                    .setContentTitle("Title")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle("您有一条新通知")
                    .setContentText("这是一条逗你玩的消息")
                    .setAutoCancel(true)
                    .build();
            manager.notify(1, notification);

        }else {
            // Sets an ID for the notification
            int mNotificationId = 0;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder mBuilder =
                    new Notification.Builder(this);
            mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
            mBuilder.setSmallIcon(R.drawable.app_icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon));
            mBuilder.setContentTitle("都市智造");
            mBuilder.setContentText("内容");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(true);
            mBuilder.setNumber(20);
            Notification build = mBuilder.build();
            // Assigning rather than OR-ing replaces every flag the builder set, including the
            // ongoing flag from setOngoing, and leaves only auto-cancel.
            build.flags = Notification.FLAG_AUTO_CANCEL;
            // Builds the notification and issues it.
            manager.notify(mNotificationId, build);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor is looked up and registered again on each resume and unregistered in onPause,
        // so shakes are not detected while the screen is in the background. A null manager or a
        // missing accelerometer simply leaves shaking disabled.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = sensorEvent.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];

            // 27 m/s² on any axis is close to three times gravity, so only a vigorous shake
            // passes. For example, x = 30 triggers a draw, while a phone lying flat reads about
            // 9.8 on z and does not.
            if ((Math.abs(x) > 27 || Math.abs(y) > 27 || Math.abs(z) > 27) && !isShake) {
                isShake = true;
                // The 500 ms pauses run on a separate thread so sleeping never blocks the screen;
                // all view work is left to the handler callback that receives the messages.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Log.d(TAG, "onSensorChanged: 摇动");
                            mHandler.obtainMessage(START_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(END_SHAKE).sendToTarget();

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Runs the shake sequence step by step. START vibrates and opens the panels, AGAIN vibrates
     * once more, and END re-enables shaking, chooses the outcome from the stored state and closes
     * the panels.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case START_SHAKE:
                    mVibrator.vibrate(300);
                    startAnimation(false);
                    break;
                case AGAIN_SHAKE:
                    mVibrator.vibrate(300);
                    break;
                case END_SHAKE:
                    // Cleared before the result is handled, so a new shake can begin even while a
                    // result popup is still open.
                    isShake = false;

                    // "prize_state" defaults to "1" when it was never stored, so a first shake
                    // shows the invalid popup. Only a stored value other than "1" leads to a
                    // server draw.
                    Object prize_state = SPUtils.get(LuckDrawActivity.this.getApplicationContext(), "prize_state", "1");
                    if (prize_state.toString().equals("1")) {
                        if (null != prizedrawInvalidPop && prizedrawInvalidPop.isShowing()) {
                            prizedrawInvalidPop.dismiss();
                        }
                        //抽奖无效
                        showPrizedInvalidPop();
                    } else {
                        //抽奖
                        loadPrizedraw();
                    }
                    startAnimation(true);
                    break;
            }
            return true;
        }
    };
    /**
     * Declared after callback because field initializers run in textual order; declared earlier,
     * the handler would be built with a null callback.
     */
    private Handler mHandler = new WeakRefHander(callback);
    /**
     * 抽奖
     */
    private void loadPrizedraw() {
        // An empty string is sent as MobileNumber when no phone number was stored.
        Object phone = SPUtils.get(getApplicationContext(), "user_phone", "");
        OkGo.<String>get("http://mallapi.shop.example/user/prizedraw")
                .params("MobileNumber", phone.toString()).execute(new MyStringCallBack(LuckDrawActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.d(TAG, "onSuccess: " + result);
                try {
                    PrizedrawBean prizedrawBean = CommonUtils.jsonToBean(result, PrizedrawBean.class);
                    int resultCode = prizedrawBean.getResultCode();
                    // ResultCode 0 with a null Data shows nothing, and a non-zero code toasts
                    // ResultInfo. Parse errors are only printed here, with no toast, unlike in
                    // loadUserRedBag.
                    if (resultCode == 0) {
                        PrizedrawBean.DataBean data = prizedrawBean.getData();
                        if (null!=data){
                            if (null != prizedrawPop && prizedrawPop.isShowing()) {
                                prizedrawPop.dismiss();
                            }
                            showPrizedPop(data.getPrizeName(), data.getPrizeCode());
                        }

                    } else {
                        toast(prizedrawBean.getResultInfo());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 抽奖结果界面
     */
    private void showPrizedPop(String prizeName, String prizeCode) {
        View view = LayoutInflater.from(this).inflate(R.layout.prizedraw_pop, null);
        // A fresh view and popup are created on every call and the field is reassigned, so the
        // close button and later dismiss checks target this instance.
        prizedrawPop = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        prizedrawPop.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);

        TextView tvPrize = view.findViewById(R.id.tv_prize);
        TextView tvCode = view.findViewById(R.id.tv_code);
        ImageView imageDismiss = view.findViewById(R.id.image_dismiss);
        tvPrize.setText("￥" + prizeName);
        tvCode.setText(prizeCode);
        imageDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != prizedrawPop && prizedrawPop.isShowing()) {
                    prizedrawPop.dismiss();
                }
            }
        });
        // The popup is shown below the top panel, and right after it is shown the state is set
        // back to "1". The next shake therefore gives the invalid popup until some other value is
        // stored.
        prizedrawPop.showAsDropDown(mainLinearTop);
         /*
        * 抽奖状态
        * 0:抽奖成功
        * 1:无效抽奖*/
        SPUtils.put(getApplicationContext(), "prize_state", "1");
    }

    /**
     * 抽奖无效界面
     */
    private void showPrizedInvalidPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.prizedraw_invalid_pop, null);
        prizedrawInvalidPop = PopupWindowFactory.getPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        prizedrawInvalidPop.setAnimationStyle(R.style.mypopwindow_bottom_anim_style);

        ImageView imageDismiss = (ImageView) view.findViewById(R.id.image_dismiss);
        imageDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != prizedrawInvalidPop && prizedrawInvalidPop.isShowing()) {
                    prizedrawInvalidPop.dismiss();
                }
            }
        });
        // Placed at 0,0 of the window that holds the top panel, whereas the result popup is
        // anchored below that panel.
        prizedrawInvalidPop.showAtLocation(mainLinearTop, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Slides the top panel up and the bottom panel down by half of their own heights to open, and
     * from those offsets back to 0 to close. For example, opening moves the top panel from 0 to
     * -0.5 of its height in 200 ms. setFillAfter keeps each panel at its end position between the
     * opening and closing calls.
     */
    private void startAnimation(boolean isEnd) {
        float fy1 = 0;
        float fy2 = 0;
        float toy1 = 0;
        float toy2 = 0;
        if (isEnd) {
            fy1 = -0.5f;
            toy1 = 0.0f;
            fy2 = 0.5f;
            toy2 = 0.0f;
        } else {
            fy1 = 0.0f;
            toy1 = -0.5f;
            fy2 = 0.0f;
            toy2 = 0.5f;
        }
        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fy1,
                Animation.RELATIVE_TO_SELF, toy1);
        translateAnimation1.setDuration(200);
        translateAnimation1.setFillAfter(true);

        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fy2,
                Animation.RELATIVE_TO_SELF, toy2);
        translateAnimation2.setDuration(200);
        translateAnimation2.setFillAfter(true);
        if (isEnd) {
            translateAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mainLinearTop.startAnimation(translateAnimation1);
        mainLinearBottom.startAnimation(translateAnimation2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManger.getAppManager().finishActivity(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_luck_draw;
    }

    @OnClick({R.id.image_back, R.id.tv_user_redbag, R.id.image_rule})
    public void onViewClicked(View view) {
        // The back icon closes the screen through the activity manager, the rule icon opens the
        // rule popup below itself, and the red-packet label loads the user's prize.
        switch (view.getId()) {
            case R.id.image_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.image_rule:
                showRulePop(view);
                break;
            case R.id.tv_user_redbag:
                loadUserRedBag();
                break;
        }
    }

    /**
     * 加载用户红包
     */
    private void loadUserRedBag() {
        // Asks the server for the user's prizes by phone number and shows only the first entry of
        // Data; an empty array shows nothing.
        Object phone = SPUtils.get(getApplicationContext(), "user_phone", "");
        OkGo.<String>get("http://mallapi.shop.example/user/prizedraw/info")
                .params("MobileNumber", phone.toString()).execute(new MyStringCallBack(LuckDrawActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String result = response.body().toString();
                Log.d(TAG, "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = jsonObject.getInt("ResultCode");
                    // ResultInfo is read before the code is checked, so a response without that
                    // key goes to the catch and toasts the generic error even when ResultCode is
                    // 0.
                    String resultInfo = jsonObject.getString("ResultInfo");
                    if (resultCode == 0) {
                        JSONArray array = jsonObject.getJSONArray("Data");

                        if (array.length() > 0) {
                            JSONObject object = array.getJSONObject(0);
                            String prizeName = object.getString("PrizeName");
                            String prizeCode = object.getString("PrizeCode");

                            if ( null!= prizedrawPop && prizedrawPop.isShowing())
                            {
                                prizedrawPop.dismiss();
                            }
                            // Opening the result popup here also stores "prize_state" as "1",
                            // exactly as after a shake draw.
                            showPrizedPop(prizeName, prizeCode);
                        }
                    } else {
                        toast(resultInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("JSONException_服务器返回数据异常");
                }
            }
        });
    }

    /**
     * 规则界面
     */
    private void showRulePop(View view) {
        // A new rule popup is inflated on each tap and anchored below the tapped icon; only the
        // most recent one is held in the field for its close button.
        View rulePopView = LayoutInflater.from(this).inflate(R.layout.rule_pop, null);
        rulePopupWindow = PopupWindowFactory.getPopupWindow(rulePopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = (ImageView) rulePopView.findViewById(R.id.image_dismiss);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != rulePopupWindow && rulePopupWindow.isShowing()) {
                    rulePopupWindow.dismiss();
                }
            }
        });
        rulePopupWindow.showAsDropDown(view);
    }
}
