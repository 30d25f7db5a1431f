/*
 * Owns one SQLite file, mars.db, through SQLiteOpenHelper and fills it with a fixed set of default
 * policy data. getInstance builds one shared helper, gives it the application context and opens
 * the database for writing. That open makes the helper call onCreate, onUpgrade or onDowngrade,
 * and each of these runs createTables to drop and rebuild all six tables with their default rows.
 * After rebuilding, each callback broadcasts a policy-info request whose extra says whether the
 * data was created or updated. The helper's instance, database and mContext fields are public and
 * shared by every caller of getInstance.
 */
package app.elrifen;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.samsung.android.util.SemLog;

/**
 * A singleton helper: get it through getInstance, because only that path sets mContext before the
 * first open, and the open callbacks need mContext to send their broadcast.
 */
public final class MarsDatabase extends SQLiteOpenHelper {

    /**
     * Volatile, so a thread that reads a non-null value without taking the lock also sees the
     * fields that were set before it was published. It stays null until the first getInstance call
     * finishes.
     */
    public static volatile MarsDatabase instance = null;
    /**
     * Writable handle, taken from getWritableDatabase or from the last create, upgrade or
     * downgrade callback. It is null when the open in getInstance failed, so callers have to check
     * it before use.
     */
    public SQLiteDatabase database;
    /**
     * Application context used for sendBroadcast. It must be set before any open, since every open
     * callback ends in sendPolicyInfo.
     */
    public Context mContext;

    /**
     * Runs when the file has no schema yet, inside the transaction that SQLiteOpenHelper opens for
     * it, so a failing statement rolls back the whole setup.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        SemLog.i("MARsDb", "onCreate");
        // Stores the callback's handle so the field is already usable while getWritableDatabase is
        // still running in getInstance.
        this.database = db;
        createTables(this.database);
        // This insert comes after createTables on purpose: createTables drops MARs_Settings, so an
        // earlier insert would be lost. The value is the current epoch time in milliseconds,
        // written as decimal text because the value column is TEXT.
        this.database.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"deep_sleep_notification_time", Long.toString(System.currentTimeMillis())});
        // Tags the broadcast as create; it needs mContext, which getInstance sets before opening.
        sendPolicyInfo("create");
    }

    /**
     * Sends a broadcast with action MARS_REQUEST_POLICY_INFO, carrying the caller's tag (create or
     * update from the callbacks here) and the database name mars. It throws NullPointerException
     * if mContext was never set.
     */
    public final void sendPolicyInfo(String extra) {
        Intent intent = new Intent("MARS_REQUEST_POLICY_INFO");
        intent.putExtra("MARS_EXTRA", extra);
        intent.putExtra("DB_NAME", "mars");
        mContext.sendBroadcast(intent);
    }

    /**
     * Only passes its arguments on to SQLiteOpenHelper. It opens nothing and leaves database and
     * mContext null until getInstance fills them.
     */
    public MarsDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Called when the stored version is lower than the one given to the constructor; for example,
     * a file at 1009 opened with 1010 gives oldVersion 1009 and newVersion 1010. Neither version
     * is read: every upgrade drops all tables and restores the defaults, so stored rows are
     * discarded.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SemLog.i("MARsDb", "onUpgrade");
        database = db;
        createTables(database);
        // The update tag lets receivers tell an upgrade apart from the create tag sent by onCreate
        // and onDowngrade.
        sendPolicyInfo("update");
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the helper exists, and the
     * second check inside the lock stops two racing threads from each building one. The context is
     * read only on the first successful call; later calls ignore it and return the same object. A
     * null context throws before anything is published.
     */
    public static MarsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MarsDatabase.class) {
                if (instance == null) {
                    // Only published once fully set up
                    MarsDatabase created = new MarsDatabase(context.getApplicationContext(), "mars.db", null, 1010);
                    // The open happens here rather than lazily, so schema setup and the broadcast
                    // both take place during the first getInstance call.
                    try {
                        // Must be assigned before getWritableDatabase, because that call may run
                        // onCreate, onUpgrade or onDowngrade, and each of them calls
                        // sendPolicyInfo on mContext.
                        created.mContext = context.getApplicationContext();
                        created.database = created.getWritableDatabase();
                    } catch (Exception e) {
                        // A failed open is logged and swallowed. The helper is still published
                        // with a null database, and later getInstance calls return it without
                        // trying the open again.
                        Log.w("MARsDb", "failed to get writable database");
                        created.database = null;
                    }
                    // Published only after mContext and database are set, so this volatile write
                    // makes both fields visible to threads that skip the lock.
                    instance = created;
                }
            }
        }
        return instance;
    }

    // Drops and recreates all tables, then fills them with the default values
    public static void createTables(SQLiteDatabase db) {
        // DROP TABLE IF EXISTS lets each rebuild work both on an empty file and on one that
        // already has the tables. No transaction is opened here: from the helper callbacks the
        // work is covered by their transaction, but a direct call that fails partway can leave
        // some tables dropped.
        db.execSQL("DROP TABLE IF EXISTS MARs_Settings");
        // value is TEXT, so numbers stored here, such as skipratio 90, are read back as strings.
        db.execSQL("CREATE TABLE MARs_Settings (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, value TEXT NOT NULL ); ");
        db.execSQL("DROP TABLE IF EXISTS MARs_Policy");
        // Columns typed LONG get NUMERIC affinity in SQLite, since the type name holds none of
        // INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, while INTEGER columns get INTEGER
        // affinity. Either way the text arguments bound below, such as "10", are stored as
        // integers.
        db.execSQL("CREATE TABLE MARs_Policy (_id INTEGER PRIMARY KEY AUTOINCREMENT, policyNum INTEGER NOT NULL DEFAULT 0, isPolicyEnabled INTEGER NOT NULL DEFAULT 0, targetCategory INTEGER NOT NULL DEFAULT 0, restriction INTEGER NOT NULL DEFAULT 0, killType INTEGER NOT NULL DEFAULT 0, firstTriggerTime LONG NOT NULL DEFAULT 0, repeatTriggerTime LONG NOT NULL DEFAULT 0, bigdataRestriction LONG NOT NULL DEFAULT 0 ); ");
        db.execSQL("DROP TABLE IF EXISTS MARs_AutoRunParameter");
        // Receives a single default row below; every column is LONG and defaults to 0.
        db.execSQL("CREATE TABLE MARs_AutoRunParameter (_id INTEGER PRIMARY KEY AUTOINCREMENT, trafficInterval LONG NOT NULL DEFAULT 0, unusedAutoFreezeTime LONG NOT NULL DEFAULT 0, dataTrafficAmount LONG NOT NULL DEFAULT 0, notificationUpdatedCount LONG NOT NULL DEFAULT 0, appSizeIncreased LONG NOT NULL DEFAULT 0 ); ");
        db.execSQL("DROP TABLE IF EXISTS MARs_ExcludeTarget");
        // matchType and packageName are NOT NULL, so every exclude row must give both; the
        // defaults use equals, contains and endsWith.
        db.execSQL("CREATE TABLE MARs_ExcludeTarget (_id INTEGER PRIMARY KEY AUTOINCREMENT, policyNum INTEGER NOT NULL DEFAULT 0, condition INTEGER NOT NULL DEFAULT 0, matchType TEXT NOT NULL, packageName TEXT NOT NULL ); ");
        db.execSQL("DROP TABLE IF EXISTS MARs_IsCurrentImportant");
        // Keyed by policyNum, but nothing makes it unique, so duplicate policyNum rows are
        // accepted.
        db.execSQL("CREATE TABLE MARs_IsCurrentImportant (_id INTEGER PRIMARY KEY AUTOINCREMENT, policyNum INTEGER NOT NULL DEFAULT 0, currentImportantValue INTEGER NOT NULL DEFAULT 0);");
        db.execSQL("DROP TABLE IF EXISTS MARs_AdjustRestriction");
        // Only restrictionType and isAllowed are required. callee, caller, matchType and action
        // accept NULL, which many rows of rules use.
        db.execSQL("CREATE TABLE MARs_AdjustRestriction (_id INTEGER PRIMARY KEY AUTOINCREMENT, restrictionType INTEGER NOT NULL DEFAULT 0, isAllowed TEXT NOT NULL, callee TEXT, caller TEXT, matchType TEXT, action TEXT );");
        // Settings are key/value rows with no uniqueness on key, so inserting the same key twice
        // leaves two rows instead of replacing one.
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"marsversion", "1020211018"});
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"skipratio", "90"});
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"killthreshold", "100"});
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"restrictionthreshold", "100"});
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"auto_disable_period_days", "32"});
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"unused_app_period_days", "32"});
        db.execSQL(" INSERT INTO MARs_Settings (key,value) VALUES (?,?);", new String[]{"restriction_flag", "255"});
        // Each String[] must hold exactly eight values, in the order of the listed columns, one
        // for each placeholder; a different count makes execSQL throw.
        db.execSQL(" INSERT INTO MARs_Policy (policyNum,isPolicyEnabled,targetCategory,restriction,killType,firstTriggerTime,repeatTriggerTime,bigdataRestriction) VALUES (?,?,?,?,?,?,?,?);", new String[]{"1", "1", "13", "354255120", "12", "10", "10", "337379600"});
        // Only policies 1 and 8 start with isPolicyEnabled set to 1; policies 2 and 4 are created
        // with 0.
        db.execSQL(" INSERT INTO MARs_Policy (policyNum,isPolicyEnabled,targetCategory,restriction,killType,firstTriggerTime,repeatTriggerTime,bigdataRestriction) VALUES (?,?,?,?,?,?,?,?);", new String[]{"2", "0", "21", "270272648", "10", "10", "5", "270272640"});
        db.execSQL(" INSERT INTO MARs_Policy (policyNum,isPolicyEnabled,targetCategory,restriction,killType,firstTriggerTime,repeatTriggerTime,bigdataRestriction) VALUES (?,?,?,?,?,?,?,?);", new String[]{"4", "0", "25", "270272648", "26", "5", "1", "270272640"});
        db.execSQL(" INSERT INTO MARs_Policy (policyNum,isPolicyEnabled,targetCategory,restriction,killType,firstTriggerTime,repeatTriggerTime,bigdataRestriction) VALUES (?,?,?,?,?,?,?,?);", new String[]{"8", "1", "26", "0", "2", "5", "0", "0"});
        // One row, bound in column order: trafficInterval 2, unusedAutoFreezeTime 15,
        // dataTrafficAmount 300, notificationUpdatedCount 1, appSizeIncreased 1.
        db.execSQL(" INSERT INTO MARs_AutoRunParameter (trafficInterval,unusedAutoFreezeTime,dataTrafficAmount,notificationUpdatedCount,appSizeIncreased) VALUES (?,?,?,?,?);", new String[]{"2", "15", "300", "1", "1"});
        // The pattern .cts. occurs inside a.cts.b but not in a.cts, because no dot follows the end
        // there; the next row's endsWith pattern .cts fits that second case.
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"0", "24", "contains", ".cts."});
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"0", "24", "endsWith", ".cts"});
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"0", "24", "equals", "com.samsung.accessory"});
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"2", "1", "equals", "com.sec.android.app.shealth"});
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"0", "10", "equals", "com.sec.aecmonitor"});
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"0", "10", "equals", "com.salab.act"});
        db.execSQL(" INSERT INTO MARs_ExcludeTarget (policyNum,condition,matchType,packageName) VALUES (?,?,?,?);", new String[]{"4", "0", "equals", "com.samsung.android.app.cocktailbarservice"});
        // One row for each of policyNum 0, 1, 2, 4, 5, 6, 7, 8 and 9, with none for 3. Some values
        // repeat, such as 18284 for policies 1, 5 and 6.
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"0", "8000"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"1", "18284"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"2", "65529"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"4", "24032"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"5", "18284"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"6", "18284"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"7", "20251"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"8", "20264"});
        db.execSQL(" INSERT INTO MARs_IsCurrentImportant (policyNum,currentImportantValue) VALUES (?,?);", new String[]{"9", "24446"});
        // rules is a static field, so it is initialized when the class loads, before this static
        // method can run, even though it is declared further down. Each row binds to the six
        // placeholders in column order, and null entries bind as SQL NULL.
        for(String[] rule : rules) {
            db.execSQL(" INSERT INTO MARs_AdjustRestriction (restrictionType,isAllowed,callee,caller,matchType,action) VALUES (?,?,?,?,?,?);", rule);
        }
    }

    /**
     * Overridden because the SQLiteOpenHelper default throws when the stored version is higher
     * than the requested one. Here a downgrade just rebuilds every table from the defaults.
     */
    @Override  // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SemLog.i("MARsDb", "onDowngrade");
        // Unlike onCreate and onUpgrade, a handle that already exists is kept. The tables are
        // still rebuilt on db, the handle passed in.
        if (this.database == null) {
            this.database = db;
        }
        createTables(db);
        // Sends create rather than update, so receivers get the same tag they get after onCreate.
        sendPolicyInfo("create");
    }

    // Default rows of MARs_AdjustRestriction: restrictionType, isAllowed, callee, caller, matchType, action
    public static final String[][] rules = {
            {"1", "allow", "com.eg.android.AlipayGphone", null, "equals", "com.eg.android.AlipayGphone.IAlixPay"},
            {"1", "allow", "com.alipay.android.app", null, "equals", "com.eg.android.AlipayGphone.IAlixPay"},
            {"1", "allow", "com.tencent.mobileqq", null, null, null},
            {"1", "allow", "com.tencent.mm", null, null, null},
            {"1", "allow", "com.cmcc.sso", null, null, null},
            {"1", "allow", "com.cmdm.rcs", null, null, null},
            {"2", "block", "com.baidu.netdisk_ss", "com.sec.android.cloudagent", null, null},
            {"2", "block", null, "com.samsung.android.opencalendar", null, null},
            {"3", "allow", null, "com.samsung.accessory", "equals", "android.accessory.service.action.ACCESSORY_SERVICE_CONNECTION_IND"},
            {"3", "allow", null, "com.samsung.accessory", "equals", "com.samsung.accessory.action.SERVICE_CONNECTION_REQUESTED"},
            {"3", "allow", null, "com.samsung.accessory", "equals", "android.accessory.device.action.REGISTER_AFTER_INSTALL"},
            {"3", "allow", null, "com.samsung.accessory", "equals", "com.samsung.accessory.action.REGISTER_AGENT"},
            {"3", "allow", null, null, "startsWith", "com.samsung.android.cocktail.action.COCKTAIL"},
            {"3", "allow", null, null, "startsWith", "com.samsung.android.cocktail.v2.action.COCKTAIL"},
            {"3", "allow", null, null, "startsWith", "com.samsung.android.app.memo.EDGE_"},
            {"3", "allow", null, "com.wssnps", "startsWith", "com.sec.android.intent.action.REQUEST_BACKUP_"},
            {"3", "allow", null, "com.wssnps", "startsWith", "com.sec.android.intent.action.REQUEST_RESTORE_"},
            {"3", "allow", null, "com.wssnps", "startsWith", "com.samsung.android.intent.action.REQUEST_BACKUP_"},
            {"3", "allow", null, "com.wssnps", "startsWith", "com.samsung.android.intent.action.REQUEST_RESTORE_"},
            {"3", "allow", null, "com.wssnps", "startsWith", "com.samsung.android.intent.action.REQUEST_VERIFY"},
            {"3", "allow", null, "com.wssnps", "startsWith", "com.samsung.android.intent.action.RESPONSE_VERIFY"},
            {"3", "allow", null, "com.sec.android.easyMover", "startsWith", "com.sec.android.intent.action.REQUEST_BACKUP_"},
            {"3", "allow", null, "com.sec.android.easyMover", "startsWith", "com.sec.android.intent.action.REQUEST_RESTORE_"},
            {"3", "allow", null, "com.sec.android.easyMover", "startsWith", "com.samsung.android.intent.action.REQUEST_BACKUP_"},
            {"3", "allow", null, "com.sec.android.easyMover", "startsWith", "com.samsung.android.intent.action.REQUEST_RESTORE_"},
            {"3", "allow", null, "com.sec.android.easyMover", "startsWith", "com.samsung.android.intent.action.REQUEST_VERIFY"},
            {"3", "allow", null, "com.sec.android.easyMover", "startsWith", "com.samsung.android.intent.action.RESPONSE_VERIFY"},
            {"3", "allow", null, null, "equals", "android.intent.action.MEDIA_BUTTON"},
            {"3", "allow", null, null, "equals", "com.samsung.android.intent.action.MEDIA_BUTTON"},
            {"3", "allow", null, null, "equals", "com.sec.android.app.dictionary.SEARCH"},
            {"3", "allow", null, null, "equals", "com.sec.android.app.dictionary.SEARCH_WORD"},
            {"3", "allow", null, null, "equals", "com.sec.android.app.dictionary.CLOSE"},
            {"3", "allow", null, null, "equals", "com.sec.android.contextaware.HEADSET_PLUG"},
            {"3", "allow", null, null, "equals", "android.intent.action.PACKAGE_NEEDS_VERIFICATION"},
            {"3", "allow", null, null, "equals", "com.samsung.android.intent.action.PACKAGE_NEEDS_VERIFICATION2"},
            {"3", "allow", "com.samsung.android.app.music.chn", "com.samsung.android.app.sreminder", "startsWith", "com.sec.android.app.music"},
            {"3", "allow", "com.samsung.android.scloud", "com.sec.spp.push", "equals", "com.sec.spp.RegistrationChangedAction"},
            {"3", "allow", "com.samsung.android.scloud", "com.sec.spp.push", "equals", "SCLOUD_SPP_APP_ID"},
            {"3", "allow", null, null, "equals", "com.samsung.app.highlightvideo.Analyse"},
            {"3", "allow", "com.samsung.android.galaxycontinuity", "com.sec.spp.push", "equals", "CONTINUITY_SPP_APP_ID"},
            {"3", "allow", "com.samsung.android.galaxycontinuity", "com.sec.spp.push", "equals", "com.sec.spp.RegistrationChangedAction"},
            {"3", "allow", null, null, "equals", "com.tencent.qqmusic.ACTION_SERVICE_PREVIOUS_TASKBAR.QQMusicPhone"},
            {"3", "allow", null, null, "equals", "com.tencent.qqmusic.ACTION_SERVICE_NEXT_TASKBAR.QQMusicPhone"},
            {"3", "allow", null, null, "equals", "com.tencent.qqmusic.ACTION_SERVICE_TOGGLEPAUSE_TASKBAR.QQMusicPhone"},
            {"5", "block", null, null, "startsWith", "com.and.games505.Terraria"},
            {"5", "block", "com.tencent.mtt", null, null, null},
            {"5", "block", "com.maiya.weather", null, null, null},
            {"6", "allow", "com.youku.phone", null, null, null},
            {"6", "allow", "com.sohu.sohuvideo", null, null, null},
            {"6", "allow", "com.letv.android.client", null, null, null},
            {"6", "allow", "com.qiyi.video", null, null, null},
            {"6", "allow", "com.tencent.qqlive", null, null, null},
            {"7", "allow", "com.sina.weibo", null, null, null},
            {"7", "allow", "com.tencent.mm", null, null, null},
            {"7", "allow", "com.tencent.mobileqq", null, null, null},
            {"8", "block", "com.igexin.sdk.GActivity", null, null, null},
            {"9", "allow", null, null, "contains", "Accessibility"},
            {"9", "allow", null, null, "contains", "ISessionCallback"},
            {"10", "block", "com.codoon.gps", null, null, null},
            {"10", "block", "com.traffic.panda", null, null, null},
            {"10", "block", "me.ele.crowdsource", null, null, null},
            {"10", "block", "com.ludashi.benchmark", null, null, null},
            {"10", "block", "com.dada.mobile.android", null, null, null},
            {"10", "block", "com.filemagic", null, null, null},
            {"10", "block", "com.tencent.tmgp.yys.zqb", null, null, null},
            {"10", "block", "com.baidu.carlife", null, null, null},
            {"10", "block", "com.supercleaner.lite", null, null, null},
            {"10", "block", "com.ijinshan.browser_fast", null, null, null},
            {"11", "block", "com.ss.android.ugc.trill", null, null, null},
            {"11", "block", "dev.example.particulateforecaster", null, null, null},
            {"11", "block", "com.smg.spbs", null, null, null},
            {"11", "block", "com.lottemembers.android", null, null, null},
            {"11", "block", "com.alterel.mguard", null, null, null},
            {"11", "block", "com.fitnesskeeper.runkeeper.pro", null, null, null},
            {"11", "block", "com.welstory.welhc", null, null, null},
            {"11", "block", "net.example.android.g3watchdog", null, null, null},
            {"11", "block", "kr.co.d2.dominos", null, null, null},
            {"11", "block", "com.kt.gigagenie.mobile", null, null, null},
            {"11", "block", "com.northghost.touchvpn", null, null, null},
            {"11", "block", "com.gion.android.GnMemoG", null, null, null},
            {"11", "block", "com.nhn.android.band", null, null, null},
            {"11", "block", "com.ktcs.whowho", null, null, null},
            {"11", "block", "com.skt.tmap.ku", null, null, null},
            {"11", "block", "com.linkedin.android", null, null, null},
            {"11", "block", "net.daum.android.daum", null, null, null},
            {"11", "block", "com.campmobile.snow", null, null, null},
            {"11", "block", "com.estsoft.alyac", null, null, null},
            {"11", "block", "com.nhn.android.nmap", null, null, null},
            {"11", "block", "de.axelspringer.yana.zeropage", null, null, null},
            {"11", "block", "com.imo.android.imoim", null, null, null},
            {"11", "block", "com.life360.android.safetymapd", null, null, null},
            {"11", "block", "com.bmwgroup.connected.bmw", null, null, null},
            {"11", "block", "fast.phone.clean", null, null, null},
            {"11", "block", "com.nhn.android.navercafe", null, null, null},
            {"12", "block", null, null, "equals", "android.intent.action.ANY_DATA_STATE"},
            {"12", "block", null, null, "equals", "android.intent.action.TIME_TICK"},
            {"12", "block", null, null, "equals", "android.net.wifi.SCAN_RESULTS"},
            {"12", "block", null, null, "equals", "android.intent.action.BATTERY_CHANGED"},
            {"12", "block", null, null, "equals", "net.example.android.g3watchdog.ACTION_CHECK_SERVICE_ALIVE"},
            {"13", "block", "com.codoon.gps", null, null, null},
            {"13", "block", "com.traffic.panda", null, null, null},
            {"13", "block", "me.ele.crowdsource", null, null, null},
            {"13", "block", "com.accurate.live.weather.forecast", null, null, null},
            {"13", "block", "com.accurate.live.weather.forecast.pro", null, null, null},
            {"14", "block", "com.tencent.android.qqdownloader", null, null, null},
            {"14", "block", "com.qihoo.cleandroid_cn", null, null, null},
            {"14", "block", "com.xunmeng.pinduoduo", null, null, null},
            {"14", "block", "com.ludashi.benchmark", null, null, null},
            {"14", "block", "com.filemagic", null, null, null},
            {"14", "block", "com.icoolme.android.weather", null, null, null},
            {"14", "block", "com.maiya.weather", null, null, null},
            {"15", "block", null, "com.tencent.qqlive", null, null},
            {"16", "block", "com.DubaiLiveWallpaperHQ", null, null, null},
            {"17", "allow", null, null, "contains", "com.android.internal.telephony.IPhoneState"},
            {"17", "allow", null, null, "equals", "android.media.IAudioFocusDispatcher"},
            {"19", "allow", "com.kt.ktauth", null, null, null},
            {"19", "allow", "com.sktelecom.tauth", null, null, null},
            {"19", "allow", "com.lguplus.smartotp", null, null, null},
            {"20", "allow", "com.whatsapp", null, null, null},
            {"20", "allow", "com.sec.android.app.shealth", null, null, null},
            {"21", "block", "com.google.android.play.games", null, null, null},
            {"21", "block", "com.google.android.apps.chromecast.app", null, null, null},
            {"21", "block", "com.samsung.android.app.watchmanager", null, null, null},
            {"21", "block", "com.rocketshipapps.adblockfast", null, null, null},
            {"21", "block", "com.betafish.adblocksbrowser", null, null, null},
            {"21", "block", "org.adblockplus.adblockplussbrowser", null, null, null},
            {"21", "block", "com.seven.adclear.fsb", null, null, null},
            {"21", "block", "com.adguard.android.contentblocker", null, null, null},
            {"21", "block", "co.crystalapp.crystal", null, null, null},
            {"21", "block", "com.disconnect.samsungcontentblocker", null, null, null},
            {"21", "block", "kr.co.lylstudio.unicorn", null, null, null},
            {"21", "block", "com.spear_adblocker", null, null, null},
            {"21", "block", "org.adblockplus.adblockplussbrowser.cn", null, null, null},
            {"21", "block", "com.samsung.android.app.routines", null, null, null},
            {"23", "block", "com.google.android.gms", null, null, null},
            {"23", "block", "com.google.android.gsf", null, null, null}
    };
}
