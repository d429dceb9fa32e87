/*
 * Checks the activity stack kept by the AppManger singleton. Finishing one tracked activity leaves
 * the one below it current, and appExit called through AppManager finishes every activity tracked
 * through AppManger, so both names act on one stack.
 */
package com.allen.apputils;

import android.app.Activity;
import android.app.Application;

import com.cyrevex.www.raltadex.utils.AppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppMangerTest {

    private Activity open() {
        // Builds a resumed activity and pushes it onto the stack, so the last one opened becomes
        // current.
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        AppManger.getAppManager().addActivity(activity);
        return activity;
    }

    @After
    public void emptyStack() {
        // The singleton outlives each test, so its stack is emptied after each one to keep the
        // tests apart.
        AppManger.getAppManager().finishAllActivity();
    }

    @Test
    public void finishActivityClosesThatScreenAndTheOneBelowBecomesCurrent() {
        Activity first = open();
        Activity second = open();
        assertSame(second, AppManger.getAppManager().currentActivity());

        AppManger.getAppManager().finishActivity(second);

        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertSame(first, AppManger.getAppManager().currentActivity());
    }

    @Test
    public void bothNamesFinishEveryTrackedScreen() {
        Activity first = open();
        Activity second = open();

        AppManager.getAppManager().appExit();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // An empty stack gives null as the current activity.
        assertNull(AppManger.getAppManager().currentActivity());
    }
}
