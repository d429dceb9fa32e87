package com.cyrevex.www.raltadex.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * BaseTakePhotoActivity whose window is resized when the soft keyboard opens, so the input
 * fields of a long form stay reachable above the keyboard.
 */
public abstract class BaseAdjustResizeTakePhotoActivity extends BaseTakePhotoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
