package com.cyrevex.www.raltadex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;

import butterknife.ButterKnife;
import cn.jpush.im.android.api.event.MessageEvent;

/**
 * Base of the mall screens. onCreate sets the layout from getContentLayoutId, binds the
 * ButterKnife views and then calls initView, so the bound views can be used there.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private KProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    /**
     * A closed screen leaves the AppManger stack, so currentActivity answers the screen in front.
     */
    @Override
    protected void onDestroy() {
        AppManger.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Hook a screen may call from initView once its own views are set; the base has nothing more
     * to set up.
     */
    protected void initViews() {
    }

    /**
     * Shows msg in a short Toast.
     */
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows (true) or hides (false) the loading indicator over the screen.
     */
    public void isShowProgress(boolean show) {
        if (show) {
            if (progressHUD == null) {
                progressHUD = KProgressHUD.create(this).setLabel("加载中..");
            }
            progressHUD.show();
        } else if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    /**
     * JMessage delivers its message events here to a screen that registered itself with
     * JMessageClient.registerEventReceiver. Nothing happens unless a screen overrides it.
     */
    public void onEvent(MessageEvent event) {
    }
}
