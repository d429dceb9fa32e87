package com.cyrevex.www.raltadex.base;

import android.support.v7.app.AppCompatActivity;

import com.allen.apputils.AppManger;

/**
 * Base of the mall screens that host fragments and set their own layout (the main screen, the
 * order and contract pages). A closed screen leaves the AppManger stack.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        AppManger.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
