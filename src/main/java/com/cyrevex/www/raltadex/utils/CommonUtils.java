/*
 * Collects independent static helpers for the screens: Gson conversion through one shared
 * instance, money and file-size formatting, phone, ID-card and nickname checks, date and countdown
 * text, window dimming, dp and px conversion, and Umeng event logging. The only shared state is
 * the Gson instance and a main-looper Handler, both created when the class loads, so no call order
 * is needed.
 */
package com.cyrevex.www.raltadex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyrevex.www.raltadex.base.ResultWrapper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";

    /**
     * 固定电话：可带 3-4 位区号（0 开头，可用 "-" 隔开），号码 7-8 位
     */
    private static final String FIXED_TEL_REGEX = "(0\\d{2,3}-?)?[1-9]\\d{6,7}";

    /**
     * One Gson serves every JSON helper here and is handed out by getGson; Gson instances are
     * thread-safe, so sharing it is fine.
     */
    private static final Gson GSON = new Gson();

    /**
     * Bound to the main looper, so runOnUIThrad always runs its Runnable later on the UI thread,
     * even when called from the UI thread itself.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Gson getGson() {
        return GSON;
    }

    /**
     * json 转对象
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * json 转对象
     */
    public static <T> T praseFromStringToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * json 数组转 List
     */
    public static <T> List<T> paraeFromStringToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Malformed JSON throws from parse, and a top-level value that is not an array throws from
        // getAsJsonArray; "[]" gives an empty list. Each element is converted with the concrete
        // class, so the list items are real T objects.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * json 按类型转对象，如 new TypeToken&lt;ResultWrapper&lt;List&lt;X&gt;&gt;&gt;(){}.getType()
     */
    public static <T> T string2Model(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 接口返回的 json 转 ResultWrapper
     */
    public static <T> ResultWrapper<T> resultJson2Bean(String json) {
        return GSON.fromJson(json, new TypeToken<ResultWrapper<T>>() {
        }.getType());
    }

    /**
     * 对象转 json
     */
    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * 价格向下取两位小数，如 101.789 得 "101.78"，15 得 "15.00"。
     * The double goes through Double.toString first, so 101.7 stays 101.70 and does not become
     * 101.69 from its binary value.
     */
    public static String PriceRoundingDown(double price) {
        // RoundingMode.DOWN cuts toward zero, so negatives truncate too: -1.239 gives "-1.23".
        return new BigDecimal(Double.toString(price)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 金额保留两位小数（四舍五入），如 12.5 得 "12.50"
     */
    public static String doubleFormatString(double value) {
        // DecimalFormat built this way uses the default locale's symbols, so the decimal separator
        // is not always a dot.
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 友盟事件统计。工业品用户（c_type 为 "0"）记前一个和第三个事件，其他用户记第二个和第四个；
     * 空的事件名不记。
     */
    public static void umeng(Context context, String industryPage, String consumerPage, String industryEvent, String consumerEvent) {
        // A missing c_type falls back to "", so users without a stored type are counted with the
        // second and fourth names.
        boolean industry = "0".equals(SPUtils.get(context, "c_type", "").toString());
        String page = industry ? industryPage : consumerPage;
        String event = industry ? industryEvent : consumerEvent;
        // The page name and the event name are separate events; both are sent when both are
        // non-empty.
        if (page != null && page.length() > 0) {
            MobclickAgent.onEvent(context, page);
        }
        if (event != null && event.length() > 0) {
            MobclickAgent.onEvent(context, event);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转秒时间戳字符串 (the chat's messages keep seconds). A value that does not
     * parse gives the current time, so the message still gets a time.
     */
    public static String dateToStamp(String date) {
        // A new SimpleDateFormat per call, since the class is not thread-safe; it parses in the
        // device's default time zone and the division by 1000 drops the milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return String.valueOf(format.parse(date).getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return String.valueOf(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 验证手机号
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches(PHONE_REGEX);
    }

    /**
     * 验证固定电话，如 021-12345678、01012345678、12345678
     */
    public static boolean checkFixedTel(String tel) {
        // FIXED_TEL_REGEX is kept unanchored so matchFixedTel can also search inside text with it.
        return tel != null && tel.matches("^" + FIXED_TEL_REGEX + "$");
    }

    /**
     * 从文字中找出固定电话，找不到返回 ""
     */
    public static String matchFixedTel(String text) {
        // The digit guards stop a match inside a longer digit run: in "13812345678" nothing
        // matches, while without them "1381234" would. Only the first match is returned, and a
        // null text throws.
        Matcher matcher = Pattern.compile("(?<!\\d)" + FIXED_TEL_REGEX + "(?!\\d)").matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 验证身份证号：15 位数字，或 18 位（末位可为 X）且校验码正确
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number is accepted on its digits alone, with no check code.
        if (idCard.matches("^[1-9]\\d{14}$")) {
            return true;
        }
        if (!idCard.matches("^[1-9]\\d{16}[\\dXx]$")) {
            return false;
        }
        // Check code: each of the first 17 digits times its weight, summed, mod 11 picks the
        // expected last character. For seventeen 1s the sum is 100, 100 % 11 is 1 and check[1] is
        // '0', so "111111111111111110" passes.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // toUpperCase lets a lowercase x pass as X.
        return Character.toUpperCase(idCard.charAt(17)) == check[sum % 11];
    }

    /**
     * 昵称：1-16 位汉字、字母、数字或下划线
     */
    public static boolean checkUserNickName(String nickName) {
        // Length counts characters, so 16 Chinese characters are allowed just like 16 letters.
        return nickName != null && nickName.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$");
    }

    /**
     * lp.alpha sets this window's opacity, and FLAG_DIM_BEHIND dims the windows behind it; only
     * exactly 1f clears the dim flag, so the caller passes 1f to restore.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The reverse rounding: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 文件大小，如 512B、1.50KB、2.00MB
     */
    public static String getFormatSize(long size) {
        // Below 1024 bytes no decimals are shown, e.g. 512 gives "512B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal value = new BigDecimal(size);
        BigDecimal k = new BigDecimal(1024);
        int i = -1;
        // Dividing by 1024 without a MathContext never throws, because 1024 is a power of two and
        // every quotient has a finite decimal form. 1536 stops at 1.5, giving "1.50KB"; 1048576
        // divides twice to 1, giving "1.00MB"; the loop stops at TB.
        do {
            value = value.divide(k);
            i++;
        } while (value.compareTo(k) >= 0 && i < units.length - 1);
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }

    /**
     * 当前日期的年、月或日："year"、"month"（1-12）、"day"（月中的第几天）
     */
    public static int getCurrentDate(String field) {
        Calendar calendar = Calendar.getInstance();
        // Any other field, including null, gives the day of the month; Calendar.MONTH counts from
        // 0, hence the + 1.
        if ("year".equals(field)) {
            return calendar.get(Calendar.YEAR);
        } else if ("month".equals(field)) {
            return calendar.get(Calendar.MONTH) + 1;
        }
        return calendar.get(Calendar.DATE);
    }

    /**
     * 星期几：1 为周日，2 为周一……7 为周六（Calendar.DAY_OF_WEEK）
     */
    public static int getCurrentWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 当前小时，0-23
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The app's own package is always installed, but the checked exception still has to be handled
     * by callers.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }

    public static void runOnUIThrad(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /**
     * 倒计时格式化：pattern 里的 dd、HH、mm、ss 换成剩余的天、时、分、秒（两位数），
     * 如 90061000 毫秒按 "dd天HH:mm:ss" 得 "01天01:01:01"。没有 dd 时天数并入小时。
     */
    public static String parseCountdown(long millis, String pattern) {
        // For 90061000 ms: 90061 s, 1 day, 3661 s left, so 1 hour, 61 % 60 gives 1 minute and 1
        // second; with pattern "HH:mm:ss" the day becomes 24 more hours, giving "25:01:01".
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (!pattern.contains("dd")) {
            hours += days * 24;
        }
        // Replacement runs dd, HH, mm, ss in turn, so those letter pairs anywhere in the pattern
        // are replaced, including in literal text.
        return pattern.replace("dd", twoDigits(days))
                .replace("HH", twoDigits(hours))
                .replace("mm", twoDigits(minutes))
                .replace("ss", twoDigits(secs));
    }

    /**
     * Pads 0-9 to two digits; values of 100 or more keep all their digits, e.g. 125 hours stays
     * "125".
     */
    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
