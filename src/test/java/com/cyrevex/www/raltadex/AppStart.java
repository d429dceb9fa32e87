/*
 * Asserts nothing: it picks the activity to start, drives it to resumed, lets queued work run
 * through settle, optionally taps a text and settles again, then walks the view tree with print as
 * indented text and renders the decor view into a PNG.
 */
package com.cyrevex.www.raltadex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: Robolectric, as the Android host, launches the manifest's launcher activity (or the
 * activity named by -Dstart.activity) on the manifest's application, with the server stand-ins running,
 * taps the text named by -Dstart.tap if any, prints what the screen shows and saves a picture of it to target/start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        Intent intent;
        // Without a named activity the manifest's launcher intent is used, and its component
        // supplies the class name for the cast below.
        if (name == null || name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest has no launcher activity yet.");
                return;
            }
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(app, name);
        }
        System.out.println("Starting " + name + " on " + app.getClass().getName());
        // The cast is unchecked, so a class that is not an activity is not caught here.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        String tap = System.getProperty("start.tap", "");
        if (!tap.isEmpty()) {
            Views.tap(root, tap);
            settle();
        }
        System.out.println("Screen of " + name + ":");
        print(root, 1);
        // 720 by 1280 px is the 360 by 640 dp screen of the qualifiers at xhdpi's factor of 2; an
        // exact measure and layout keep the picture at that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/start.png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    /** Lets the answers of the stand-ins arrive and their callbacks run on the main thread. */
    private static void settle() throws InterruptedException {
        // Each of the 100 rounds advances the main looper by 100 ms of simulated time and then
        // sleeps 100 ms of real time, about ten seconds of each in all, so work finishing on other
        // threads can post its callbacks and have them run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void print(View view, int depth) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        // EditText and CompoundButton are both TextViews, so they are tested first; an empty input
        // prints its hint.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            line = "<input: " + (edit.length() > 0 ? edit.getText() : "hint " + edit.getHint()) + ">";
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            line = (box.isChecked() ? "[x] " : "[ ] ") + box.getText();
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Clickable texts print in brackets; texts without characters print nothing.
            line = (view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.isClickable()) {
            line = "(image button " + idName(view) + ")";
        }
        if (line != null) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("  ");
            }
            // The indent is two spaces per depth level, and line breaks in the text become spaces
            // so each view stays on one line.
            System.out.println(indent + line.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Views without an id print an empty name, as do ids the resources cannot name, which
            // throw.
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
