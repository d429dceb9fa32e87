package com.cyrevex.www.raltadex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TmpSmokeJ16 {
    void run(Class<? extends Activity> c, Intent i) throws Exception {
        System.out.println("=== " + c.getSimpleName());
        try {
            Activity a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
            for (int k = 0; k < 20; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
            print(a.getWindow().getDecorView(), 1);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
    static void print(View v, int d) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).length() > 0) System.out.println(new String(new char[d]).replace("\0", " ") + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), d + 1);
    }
    @Test
    public void all() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "16");
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_phone", "13800000016");
        run(WebActivity.class, new Intent().putExtra("url", "https://web.store.example/ngoodsdetails/G1/1").putExtra("name", "商品详情"));
        run(WebHtmlActivity.class, new Intent().putExtra("name", "参数图").putExtra("detail", "https://img.shop.example/a.jpg"));
        run(OneImagePreviewActivity.class, new Intent().putExtra("ImgURL", "https://img.shop.example/a.jpg"));
        run(SeeBitMapsActivity.class, new Intent());
        ArrayList<String> l = new ArrayList<>(); l.add("https://img.shop.example/a.jpg"); l.add("https://img.shop.example/b.jpg");
        run(com.cyrevex.www.raltadex.moudles.ImageShowActivity.class, new Intent().putStringArrayListExtra("ImageArrayList", l).putExtra("ImagePositionForImageShow", 1));
        run(IMImageActivity.class, new Intent().putExtra("image_path", "https://img.shop.example/a.jpg"));
        run(OrderMessageActivity.class, new Intent().putExtra("ContractNo", "C1"));
    }
}
