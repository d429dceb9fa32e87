/*
 * Runs toast display on the main looper so it can be requested from any thread, reusing a single
 * static Toast.
 */
package cn.jiguang.imui.chatinput.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Handler handler  = new Handler(Looper.getMainLooper());

    public static Handler getHandler(){
        return handler;
    }

    public static void runOnUIThrad(Runnable runnable){
        handler.post(runnable);
    }
    /**
     * Created once, with the first caller's context, then only given new text and duration on
     * later calls.
     */
    private static Toast toast;

    public static void showToast(final Context context, final Object text){
        runOnUIThrad(new Runnable() {
            @Override
            public void run() {
                if (toast==null){
                    toast=Toast.makeText(context,"",Toast.LENGTH_SHORT);
                }
                    // Text over 10 characters, e.g. 11, shows long; a null text reads as "null",
                    // which is 4 characters, so it shows short.
                    int time=String.valueOf(text).length()>10?Toast.LENGTH_LONG:Toast.LENGTH_SHORT;
                 toast.setDuration(time);
                 toast.setText(text+"");
                 toast.show();
            }
        });

    }

}
