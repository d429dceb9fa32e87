package com.cyrevex.www.raltadex;

import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.gen.DaoMaster;
import com.cyrevex.www.raltadex.gen.DaoSession;
import com.cyrevex.www.raltadex.utils.SimpleActivityLifecycle;
import com.galdarix.cashier.sdk.CashierManagerHelp;
import com.tencent.bugly.Bugly;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Application of the mall version. It extends the tax version's application, so one process runs
 * both: TaxaSystemApplication sets up OkGo, UMeng and the tax user cache, and this class adds the
 * chat database, the process-wide chat state, the activity tracker, Bugly and the cashier SDK.
 */
public class MyApplication extends TaxaSystemApplication {

    private static final String CHAT_DB_NAME = "mqtt_chat_db";

    private static MyApplication instance;

    /**
     * Chat room id to the ids of the customer-service staff serving it, kept up to date from the
     * MQTT commands ("CustomerList" holds the staff list itself).
     */
    public Map<String, Set<String>> dataListMap = new HashMap<>();
    /**
     * Chat room id to the largest message id shown in that room.
     */
    public Map<String, Double> maxMessageIdMap = new HashMap<>();
    /**
     * Values shared for the life of the process, such as "nativeMaxMessageID".
     */
    public Map<String, Object> tempDataMap = new HashMap<>();
    public SimpleActivityLifecycle simpleActivityLifecycle;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * The running application; null before onCreate.
     */
    public static MyApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        simpleActivityLifecycle = new SimpleActivityLifecycle();
        registerActivityLifecycleCallbacks(simpleActivityLifecycle);
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(this, CHAT_DB_NAME, null).getWritableDatabase());
        daoSession = daoMaster.newSession();
        // The main screen's hot-patch download (Beta.downloadPatch) and the settings screen's
        // upgrade check need Bugly set up first.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The cashier's builder() fails until init has run once.
        CashierManagerHelp.init(this);
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * The shared session of the chat database. Its entity cache is shared too; code that needs
     * fresh rows takes getDaoMaster().newSession().
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
