/*
 * Records app crash and ANR reports in a content provider, raises a heads-up notification once an
 * app crashes repeatedly, and turns off auto-run for packages it is given. handleCrashIntent reads
 * the tag and time from the intent, recovers the package name from the matching DropBox entry, and
 * filters it through shouldSkipLogging. It then inserts a row and asks queryRepeatCrashes whether
 * the package has crossed its threshold. When it has, the notification is shown if enabled and the
 * package's touched count is raised, which lifts the threshold for the next notification. Nothing
 * runs while the optimization master switch is off.
 */
package com.samsung.android.sm.common.notification;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.DropBoxManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppListQuery;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.AppUninstallChecker;
import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.utils.AppSettings;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.optimizer.OptimizationSwitchChecker;
import com.samsung.android.util.SemLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class CrashedAppLoggingService extends IntentService
{
	public CrashedAppLoggingService()
	{
		super("CrashedApp Logging Service");
	}
	
	/**
	 * Application context captured in onCreate, which runs before any onHandleIntent call, so
	 * every handler can rely on it being set.
	 */
	private Context appContext;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = getApplicationContext();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY: if the process is killed, the service is not recreated just to
		// redeliver intents, so unhandled intents are lost.
		return START_NOT_STICKY;
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		// The switch is checked for every intent, so both crash logging and auto-run blocking stop
		// while it is off.
		boolean isMasterSwitchOff = new OptimizationSwitchChecker(appContext, false).isMasterSwitchOff();
		Log.v("CrashedAppLogging", "isMasterSwitchOff : " + isMasterSwitchOff);
		if(!isMasterSwitchOff){
			// Any action other than ACTION_BLOCK_AUTORUN, including a null action, is treated as a
			// crash report.
			if("com.samsung.android.sm.ACTION_BLOCK_AUTORUN".equals(intent.getAction()))
				blockAutoRun(intent);
			else
				handleCrashIntent(intent);
		}
	}
	
	public void handleCrashIntent(Intent intent){
		SemLog.secD("CrashedAppLogging", "onHandleIntent > app crash logging ");
		getPackageManager();
		final String tag = getTag(intent);
        final String processName = resolveProcessName(appContext, intent, tag);
        // The uid stored with the crash is the current user id from AppSettings, not a value read
        // from the DropBox entry.
        int uid = AppSettings.getCurrentUserId();
        final int condition = parseCrashType(tag);

		// An unresolved name ("Not Available") or an unknown tag (-1) stops here, before anything
		// is written.
		if(shouldSkipLogging(appContext, processName, condition))
			return;

		PkgUid pu = new PkgUid(processName, uid);
        SemLog.secD("CrashedAppLogging", "condition : " + condition + ", process : " + processName + ", uid : " + uid);
		final Uri insertedRow = insertCrashRecord(appContext, pu, condition);
		
		// A null row means the name was empty or the insert threw IllegalArgumentException, so no
		// threshold check or notification follows.
		if(insertedRow != null){
            final String[] excessCrashedApp = queryRepeatCrashes(appContext, pu);
			if(isEligibleProcess(excessCrashedApp, processName))
			{
				if(!NotiSettings.isNotiEnabled(appContext, "noti_crash_app"))
					Log.v("CrashedAppLogging", "Notification was blocked by User");
		        else {
		        	// The analytics label joins package and crash ordinal, so a data app ANR for
		        	// pkg gives "pkg_1".
		        	AnalyticsLogger.logEvent(appContext.getString(R.string.screen_UnstableAppsNotification), appContext.getString(R.string.event_NotificationTrigger), processName + '_' + condition);
		            SemLog.secD("CrashedAppLogging", "condition : " + condition + ", process : " + processName + "result : " +  processName + '_' + condition);
					showHeadUpNotification(appContext, excessCrashedApp);
				}
				// The touched count is raised whenever the threshold is crossed, even when the
				// user has blocked this notification, so the threshold climbs either way.
				updateTouchedCount(appContext, pu);
			}
		}
	}
	
	/**
	 * Returns true only when a repeat-crash entry exists and OptimizationSwitchChecker accepts the
	 * process as a target package; a null or empty array returns false before that check.
	 */
	public boolean isEligibleProcess(String[] excessCrashedApp, String processName){
		if(excessCrashedApp == null || excessCrashedApp.length == 0)
			return false;
		
        return new OptimizationSwitchChecker(appContext.getApplicationContext(), false).isTargetPackage(processName);
	}
	
	/**
	 * First deletes through the CrashApp URI with the "7" path segment, then bumps
	 * user_touched_cnt for this package and uid in CrashAppTouched, the value queryRepeatCrashes
	 * uses to scale its threshold.
	 */
	public void updateTouchedCount(Context context, PkgUid pu){
		Uri uri = DbContract.CrashApp.CONTENT_URI.buildUpon().appendEncodedPath("7").build();
        context.getContentResolver().delete(uri, null, null);
        
        // increase user touch count
        ContentValues cv = new ContentValues();
        // check whether the entry exists
        String cvSelection = "package_name_touched=? AND uid=?";
        String[] cvSelectionArgs = { pu.getPackageName(), String.valueOf(pu.getUid())};
        String getCountOnly = "user_touched_cnt";
        Cursor cvCursor = context.getContentResolver().query(DbContract.CrashAppTouched.CONTENT_URI, new String[] { getCountOnly }, cvSelection, cvSelectionArgs, null);

        // An existing row is incremented, so 2 becomes 3; when no row exists, one is inserted with
        // a count of 1. Only the first matching row is read.
        if (cvCursor != null && cvCursor.moveToFirst()) {
            // if exists increase count by 1
            int newCount = cvCursor.getInt(0);
            newCount++;
            cv.put("user_touched_cnt", newCount);
            // update
            context.getContentResolver().update(DbContract.CrashAppTouched.CONTENT_URI, cv, cvSelection, cvSelectionArgs);
        } else {
            // if not insert entry with 1 count
            cv.put("package_name_touched", pu.getPackageName());
            cv.put("uid", pu.getUid());
            cv.put("user_touched_cnt", 1);
            // update DBase
            context.getContentResolver().insert(DbContract.CrashAppTouched.CONTENT_URI, cv);
        }

        if (cvCursor != null) {
            cvCursor.close();
        }
	}
	
	/**
	 * Stores one crash as crash_type (the CrashType ordinal), package_name and crash_uid. Returns
	 * the provider's row URI, or null when the name is empty or the provider rejects the values
	 * with IllegalArgumentException.
	 */
	public Uri insertCrashRecord(Context context, PkgUid pu, int condition){
		Uri insertedRow = null;
		if (!TextUtils.isEmpty(pu.getPackageName())) {
            ContentValues values = new ContentValues();
            values.put("crash_type", condition);
            values.put("package_name", pu.getPackageName());
            values.put("crash_uid", pu.getUid());
            try {
                insertedRow = context.getContentResolver().insert(DbContract.CrashApp.CONTENT_URI, values);
            } catch (IllegalArgumentException ex) {
                SemLog.secD("CrashedAppLogging", "IllegalArgumentException - fail to insert to DB");
            }

        }
		return insertedRow;
	}
	
	/**
	 * Reads the crash count and touched count for this package and uid from the CrashApp URI with
	 * the "7", "count" and "10" segments. Returns a one-element array "package#count", such as
	 * "pkg#12", or null when no row qualifies or the query throws.
	 */
	public String[] queryRepeatCrashes(Context context, PkgUid pu){
		String[] excessCrashedApp = null;
		try {
            final int threshold = getCrashThreshold();
            Uri uri = DbContract.CrashApp.CONTENT_URI.buildUpon().appendEncodedPath("7").appendEncodedPath("count").appendEncodedPath("10").build();
            // get rows grouped by package name
            String[] project = { "package_name", "crash_uid", "crash_count", "user_touched_cnt"};
            String selection = "package_name=? AND crash_uid=?";
            String[] cvselectionArgs = { pu.getPackageName(), String.valueOf(pu.getUid())};
            Cursor cursor = context.getContentResolver().query(uri, project, selection, cvselectionArgs, null);
            String excessApp = null;
            int excessTime = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String process = cursor.getString(0);
                    int uid = cursor.getInt(1);
                    int crashCount = cursor.getInt(2);
                    int selectedCount = cursor.getInt(3);
                    SemLog.secD("CrashedAppLogging", " error count = " + crashCount);
                    SemLog.secD("CrashedAppLogging", " package name with UID = " + process + ", " + uid);
                    SemLog.secD("CrashedAppLogging", " correctionFactor = " + selectedCount);
                    // With threshold 10, an untouched package needs 10 crashes, and one already
                    // touched twice needs (2 + 1) * 10 = 30.
                    final boolean overThreshold = crashCount >= (selectedCount + 1) * threshold;
                    // Among qualifying rows, the highest count wins, and the strict comparison
                    // keeps the first of any rows with equal counts.
                    if (overThreshold && crashCount > excessTime) {
                        excessApp = process;
                        excessTime = crashCount;
                    }
                }
                cursor.close();
            }
            if (!TextUtils.isEmpty(excessApp)) {
                excessCrashedApp = new String[] {excessApp + '#' + excessTime};
            }
        } catch (IllegalArgumentException ex) {
            SemLog.secD("CrashedAppLogging", "IllegalArgumentException - fail to insert or delete to DB");
        }
		
		return excessCrashedApp;
	}

    /**
     * Base crash count per notification step; queryRepeatCrashes multiplies it by the touched
     * count plus one.
     */
    public int getCrashThreshold(){
		return 10;
	}
	
	/**
	 * Returns true, so nothing is recorded, in three cases. The first is an unknown type
	 * (negative) or a name that is empty or the "Not Available" default. The second is when
	 * AppSettings.isEnabled(false) holds and the package cannot be uninstalled. The third is when
	 * the package appears in the list AppListQuery returns for 20.
	 */
	public boolean shouldSkipLogging(Context context, String process, int condition){
		if (condition < 0 || TextUtils.isEmpty(process) || "Not Available".equals(process)){
            SemLog.secW("CrashedAppLogging", "Skip. ErrorType : " + condition + ", Process : " + process);
            return true;
		}else if(AppSettings.isEnabled(false) && !AppUninstallChecker.canUninstall(context, process)){
            SemLog.secW("CrashedAppLogging", process + " can not be uninstalled. skip inserting crash app info to db");
			return true;
		}else{
			ArrayList<String> excludeAppList = AppListQuery.getPackageNames(context.getContentResolver(), 20);
            if(excludeAppList != null && excludeAppList.contains(process)){
                SemLog.secW("CrashedAppLogging", "Skip. " + process + "is in exclude list");
                return true;
            }else{
                return false;
            }
		}
	}

    /**
     * Order matters: parseCrashType stores the ordinal, from DATA_APP_CRASH as 0 to
     * SYSTEM_TOMBSTONE as 4, so reordering or inserting constants changes the meaning of
     * crash_type values already stored.
     */
    public enum CrashType
    {
        DATA_APP_CRASH,
        DATA_APP_ANR,
        SYSTEM_APP_CRASH,
        SYSTEM_APP_ANR,
        SYSTEM_TOMBSTONE
    }

    /**
     * Upper-cases the DropBox tag and maps it to a constant, so "system_app_anr" gives 3. A tag
     * with no matching constant, such as data_app_native_crash, or a null tag ends in the catch
     * and yields -1, which shouldSkipLogging rejects.
     */
    public int parseCrashType(String tag){
    	int retvalue;
    	try {
    		CrashType ct = Enum.valueOf(CrashType.class, tag.toUpperCase());
            retvalue = ct.ordinal();
		} catch (Exception e) {
			retvalue = -1;
            SemLog.secW("CrashedAppLogging", "enum exception", e);
		}
		return retvalue;
	}

    public String getTag(Intent intent){
    	return intent.getStringExtra("tag");
	}

    public long getTime(Intent intent){
        // Returns -1 when the intent has no time extra.
        return intent.getLongExtra("time", -1);
    }
    
    /**
     * Finds the DropBox entry for the tag and extracts the package name from its text, returning
     * "Not Available" when there is no entry, no text or no recognizable name.
     */
    public String resolveProcessName(Context context, Intent intent, String tag){
    	String processName = "Not Available";
    	
        DropBoxManager dropbox = (DropBoxManager) context.getSystemService(DROPBOX_SERVICE);
        // look up the first entry added from just before the reported time
        long dateInMilliSeconds = getTime(intent);
        // getNextEntry returns entries strictly after the given time, so subtracting one includes
        // an entry stamped exactly at the reported time. With no time extra this becomes -2, and
        // the oldest entry for the tag is returned.
        DropBoxManager.Entry entry = dropbox.getNextEntry(tag, dateInMilliSeconds - 1);

        String text = null;
        boolean bFailure = false;

        if (entry == null) {
            SemLog.secD("CrashedAppLogging", "NO DROPBOX ENTRY for :" + tag + " " + dateInMilliSeconds);
            return processName;
        }

        // For these five tags the whole entry is streamed and cut at the first "---", keeping only
        // the header block; any failure falls back, in finally, to the first 3000 characters of
        // the entry.
        if(tag.equals("data_app_anr") || tag.equals("system_app_anr") || tag.equals("system_app_crash") || tag.equals("data_app_crash") || tag.equals("data_app_native_crash")) {
            //crashed process name is in dropbox file
            InputStream is = null;
            try {
                is = entry.getInputStream();
                text = readStreamText(is);
                int firstBlankLineIndex = text.indexOf("---");
                if (firstBlankLineIndex >= 0) {
                    text = text.substring(0, firstBlankLineIndex);
                }
                SemLog.secD("CrashedAppLogging", "DROPBOX ENTRY EXISTS");
            } catch (Exception e) {
                bFailure = true;
            } finally {
                if(bFailure){
                    text = entry.getText(3000);
                    bFailure = false;
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch(Exception e) {
                        SemLog.secW("CrashedAppLogging", "error", e);
                    }
                }
            }

        }else{
            // getText returns null for an entry without text, which leaves the default name.
            text = entry.getText(3000);
        }
        // The entry is closed only after all text has been taken from it.
        entry.close();

        if (text != null){
            if(text.startsWith("Process")){

                StringTokenizer stk;
                int pkgIndex = 0;
                int lineIdx = 0;
                String name = null;

                SemLog.secD("CrashedAppLogging", "processName: " + processName);

                /* Get package name */
                if(-1 != (pkgIndex = text.indexOf("Package:"))) {
                    lineIdx = text.indexOf('\n', pkgIndex);
                    name = text.substring(pkgIndex, lineIdx);
                    stk = new StringTokenizer(name);
                    // Only the token right after "Package:" is taken; any further tokens on that
                    // line are ignored.
                    if(stk.hasMoreTokens() && "Package:".equals(stk.nextToken())){
                        processName = stk.nextToken();
                        SemLog.secD("CrashedAppLogging", "Package: " + processName);
                    }

                    if (TextUtils.isEmpty(processName)) {
                        // Index 8 is just past "Process:"; the leading space is removed by the
                        // trim at the end.
                        int processStartIdx = 8;
                        processName = text.substring(processStartIdx, text.indexOf('\n'));
                    }
                }else{
                    SemLog.secD("CrashedAppLogging", "No Package info in dropbox file");
                }

            }else{
                //crashed process name is like >>>processName<<<
                int f = text.indexOf(">>>");
                int l = text.indexOf("<<<");
                // Requires "<<<" after ">>>" and ">>>" not at index 0. The +4 and -1 skip the
                // marker plus one space on each side: in "Cmd >>> foo <<<", f is 4 and l is 12,
                // giving substring(8, 11) = "foo".
                if (l > f && f > 0) {
                    processName = text.substring(f + 4, l - 1);
                    SemLog.secD("CrashedAppLogging", "processName:" + processName);
                } else {
                    SemLog.secD("CrashedAppLogging", "failed to find process name");
                }
            }
        }
        
        return processName.trim();
	}
    
    /**
     * Reads the stream as UTF-8 lines and rejoins them with "\n", so a final line without a
     * newline gains one. A read error is logged and the text read so far is returned, and a null
     * stream gives an empty string. Closing the reader also closes the stream.
     */
    public String readStreamText(InputStream is) throws IOException {
    	String output = "";
        if (is != null) {
        StringBuilder sb = new StringBuilder();
        String line;

        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = r.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            SemLog.secW("CrashedAppLogging", "error", e);
        } finally {
            if (r != null) {
                r.close();
            }
        }
        output = sb.toString();
        }
        return output;
    }
    
    /**
     * Hands the "package#count" array to the heads-up notification service as crashapp_list; a
     * null array starts nothing.
     */
    public void showHeadUpNotification(Context context, String[] excessCrashedApp){
    	if(excessCrashedApp!=null){
			Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_HEADUP_CRASHAPP");
			intent.setClassName(context.getApplicationContext(), "com.samsung.android.sm.ui.notification.CrashedAppHeadUpNotificationService");
			intent.putExtra("crashapp_list", excessCrashedApp);
			context.startService(intent);
		}
    }
    
    /**
     * For each package in problematic_packages, sets autoRun to 0 on AppOpt rows whose
     * isAppOptTarget is "1". Packages without such a row are left unchanged, and a missing extra
     * does nothing.
     */
    public void blockAutoRun(Intent intent){
    	SemLog.secD("CrashedAppLogging", "onHandleIntent > block auto run ");
		String[] problematicApps = intent.getStringArrayExtra("problematic_packages");
		if(problematicApps != null){
            SemLog.secD("CrashedAppLogging", "block AutoRun");
            for(int i = 0; i< problematicApps.length;i++){
                SemLog.secD("CrashedAppLogging", "block packageName: " + problematicApps[i]);
                ContentValues cv = new ContentValues();
                cv.put("autoRun", 0);  //set off the auto run to package
                appContext.getContentResolver().update(DbContract.AppOpt.CONTENT_URI, cv, "isAppOptTarget=? AND package_name=?", new String[]{"1",problematicApps[i]});
            }
		}
    }
}
