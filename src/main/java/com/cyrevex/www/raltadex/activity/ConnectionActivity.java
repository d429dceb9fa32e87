/*
 * Keeps an MQTT client connected while this screen is alive. onCreate builds the client and
 * options, then starts a single-thread scheduler that checks the connection after 1 s and every 10
 * s after that, calling connect whenever the client is down. connect runs the blocking connect and
 * subscribe on a new thread, and the connecting flag lets only one attempt run at a time. Results
 * and lost connections reach the handler as codes 2, 3 and 4, and code 4 replaces the scheduler
 * with a fresh one. The destroyed and connecting flags together decide whether onDestroy or a
 * running attempt closes the client.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.allen.apputils.WeakRefHander;
import com.cyrevex.www.raltadex.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class ConnectionActivity extends AppCompatActivity {
    private MqttClient mqttClient;
    private MqttConnectOptions options;

    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Set while a connect thread runs. compareAndSet in connect makes an overlapping tick return
     * instead of starting a parallel attempt, and onDestroy reads it to decide who releases the
     * client.
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Volatile because the main thread writes it and the scheduler and connect threads read it.
     */
    private volatile boolean destroyed;

    /**
     * Message codes come from background threads: 2 means connected and subscribed, 3 means the
     * attempt failed, and 4 means connectionLost fired.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    Toast.makeText(ConnectionActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
                    //结束定时任务
                    scheduledExecutorService.shutdown();
                    break;

                case 3:
                    Toast.makeText(ConnectionActivity.this, "连接失败，系统正在重连", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // A loss reported after onDestroy must not start a new scheduler against a
                    // client that is being closed.
                    if (!destroyed) {
                        // The old executor is shut down before startReconnect overwrites the
                        // field, otherwise its thread would keep polling with no reference left to
                        // stop it.
                        scheduledExecutorService.shutdown();
                        startReconnect();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    Handler handler = new WeakRefHander(callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);

        init();
        startReconnect();
    }

    private void startReconnect() {
        // Each call creates a new executor and replaces the field, so callers must shut the
        // previous one down first.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // For example, if the tick at 1 s fails, the tick at 11 s tries again, and so on
                // every 10 s.
                if (!mqttClient.isConnected()) {
                    connect();
                }
            }
        }, 1 * 1000, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    private void connect() {
        if (destroyed || !connecting.compareAndSet(false, true)) {
            return;
        }
        // The connect call can block for up to the 10 s connection timeout, so it runs off the
        // scheduler thread, and ticks that arrive meanwhile are skipped by the flag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mqttClient.connect(options);
                    mqttClient.subscribe("test/testinfo", 1);
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If connect succeeded but subscribe threw, disconnecting makes the next tick
                    // see isConnected false and retry the whole connect and subscribe.
                    if (mqttClient.isConnected()) {
                        try {
                            mqttClient.disconnect();
                        } catch (MqttException ex) {
                            ex.printStackTrace();
                        }
                    }
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                } finally {
                    // The flag is cleared before destroyed is read. If onDestroy ran during this
                    // attempt it skipped the release, so this thread does it.
                    connecting.set(false);
                    if (destroyed) {
                        releaseClient();
                    }
                }
            }
        }).start();
    }

    private static final String TAG = "ConnectionActivity";
    private void init() {
        // Exceptions while building the client are only logged.
        try {
            //generateClientId()为每台设备生成不同的clientid即连接MQTT的客户端ID，MemoryPersistence设置clientid的保存形式，以内存保存
            mqttClient = new MqttClient("tcp://api.shop.example:1883",
                    MqttClient.generateClientId(), new MemoryPersistence());
            //MQTT的连接设置
            options = new MqttConnectOptions();
            //设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
            options.setCleanSession(true);
            // 设置超时时间 单位为秒
            options.setConnectionTimeout(10);
            // 设置会话心跳时间 单位为秒
            options.setKeepAliveInterval(10);
            //设置回调
            mqttClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable throwable) {
                    Log.d(TAG, "connectionLost: ");
                    // This callback runs on the client's thread, so the reconnect work is posted
                    // to the handler, which shuts down and replaces the scheduler.
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    Log.d(TAG, "messageArrived: ___-topic" + topic + "————————" + "message" + mqttMessage);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });

        } catch (MqttException e) {
            Log.d(TAG, "init: " + e.toString() + "______" + e.getReasonCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        //结束定时任务
        scheduledExecutorService.shutdown();
        // While an attempt is in flight, its finally block releases the client instead.
        if (!connecting.get()) {
            releaseClient();
        }
    }

    /**
     * Synchronized because both the main thread and a connect thread can call it.
     */
    private synchronized void releaseClient() {
        try {
            if (mqttClient.isConnected()) {
                mqttClient.disconnect();
            }
            mqttClient.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
