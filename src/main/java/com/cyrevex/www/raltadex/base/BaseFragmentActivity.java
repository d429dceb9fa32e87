package com.cyrevex.www.raltadex.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the mall screens that host fragments and set their own layout (the main screen, the
 * order and contract pages).
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
}
