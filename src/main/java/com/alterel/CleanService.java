/*
 * A bound Android service that exposes the cleaning SDK over a Binder interface, handing each
 * binding client a new KSCleanerImp stub. Scan calls go through the same gate in the same order:
 * an expiry check that can stop the call, then, for the flag-taking scans only, a skip-bit check,
 * then a task object whose start() is called. Update calls share the static DataUpdater, its
 * listener and the stored update callback across every stub. Settings, auto-update and
 * network-access switches are kept in ConfigManager and NetworkAccessHelper, not in the service.
 */
package com.alterel;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.alterel.configmanager.ConfigManager;
import com.alterel.scanengin.NetworkAccessHelper;
import com.alterel.sdk.IAdDirCallback;
import com.alterel.sdk.ICacheCallback;
import com.alterel.sdk.ICmSdkUpdateCallback;
import com.alterel.sdk.IKSCleaner;
import com.alterel.sdk.IResidualCallback;
import com.alterel.sdk.ISystemCacheCallback;
import com.alterel.sdk.ITempFileCallback;
import com.alterel.settings.CleanerSettings;
import com.alterel.ui.AskPermissionNoUIActivity;
import com.alterel.util.FileUtil;
import com.ixvatra.security.DialogActivity;
import com.ixvatra.security.update.DataVersionManager;
import com.ixvatra.security.update.core.DataUpdater;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CleanService extends Service
{
    /**
     * Bit 1 (value 2) of the flag passed to scanCache and scanResidual. For example, flag 3 gives
     * 3 & 2 = 2, so the scan is skipped; flag 1 gives 0, so the task runs with the flag unchanged.
     */
    private static final int SKIP_SCAN_FLAG = 0x00000002;

    private static DataUpdater dataUpdater = new DataUpdater();
    /**
     * Package-visible and static, so it is shared by every bound client; each StartUpdateCheck
     * call overwrites it.
     */
    static ICmSdkUpdateCallback updateCallback = null;
    private static DataUpdater.DataUpdateListener updateListener = new UpdateCallbackAdapter();

    @Override
	public IBinder onBind(Intent intent)
	{
        // A fresh stub is built on every bind, but all stubs share the service's static update
        // state.
        return new KSCleanerImp();
	}

    /**
     * Parsed with the default time zone, so the limit is local midnight at the start of
     * 2099-12-31; a parse failure falls through to false.
     */
    private boolean isExpired()
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date aimDate  = simpleDateFormat.parse("2099-12-31");
            Date nowDate = new Date();
           
            boolean result = nowDate.after(aimDate);
            if(result)
            {	
                return true;
            }
        } catch (ParseException e) {}
        return false;
    }
    
    public class  KSCleanerImp extends IKSCleaner.Stub
    {
        @Override
        public void init(String id, String key)
        {
            // Each call replaces the settings held by ConfigManager with a new id/key pair built
            // on the application context.
            CleanerSettings settings = new CleanerSettings(
                getApplicationContext(), id, key);
            ConfigManager.getInstance(
                getApplicationContext()).setSettings(settings);
        }

        @Override
        public int getVersion()
        {
            return 2;
        }

        @Override
        public void scanCache(int flag, ICacheCallback callback)
        {
            // An expired service returns without calling the callback, so the client gets no
            // finish event.
            if(blockIfExpired())
            {
                return;
            }

            /*如果跳过扫描标记已被设置，则直接返回结束信息*/
            if ((flag & SKIP_SCAN_FLAG) != 0) {
                // A null callback is tolerated on the skip path; on the scan path it goes to the
                // task as it is.
                if (callback != null)
                    callback.onCacheScanFinish();
                return;
            }
            new ScanCacheTask(this, "scanCache", flag, callback).start();
        }

        @Override
        public void scanResidual(int flag, IResidualCallback callback)
        {
            if(blockIfExpired())
            {
                return;
            }
            /*如果跳过扫描标记已被设置，则直接返回结束信息*/
            if ((flag & SKIP_SCAN_FLAG) != 0) {
                if (callback != null)
                    callback.onResidualScanFinish();
                return;
            }    
            new ScanResidualTask(this, "scanResidual", flag, callback).start();
        }

        @Override
        public void scanAdDir(IAdDirCallback callback)
        {
            if(blockIfExpired())
            {
                return;
            }

            // This scan takes no flag, so there is no skip path, only the expiry gate.
            new ScanAdDirTask(this, "scanAdDir", callback).start();
        }

        @Override
        public long pathCalcSize(String path)
        {
            // A null path gives 0 without touching the filesystem.
            if (null==path) {
                return 0;
            }
            long size = 0;
            FileSizeCounter fc = new FileSizeCounter(this);
            // computeSize fills this three-slot array; only slot 0 is returned as the size, and
            // the other two slots are dropped.
            long []result = new long[] {0, 0, 0};
            FileUtil.computeSize(new File(path), result, fc);
            size = result[0];
            return size;
        }
        
        @Override
        public String[] getResidualFilePaths(String packageName) {
            // Differs from getCanDeleteResidualFilePaths only in the boolean: true here, false
            // there.
            return ResidualPathResolver.getPaths(
                packageName, getApplicationContext(), true);
        }

        @Override
        public String[] getCanDeleteResidualFilePaths(String packageName) {
            return ResidualPathResolver.getPaths(
                packageName, getApplicationContext(), false);
        }
        
        @Override
        public void SetEnableAutoUpdate(boolean enable)
        {
        	ConfigManager.getInstance(CleanService.this).setEnableAutoUpdate(enable);
        }
        @Override
        public boolean IsEnableAutoUpdate()
        {
        	return ConfigManager.getInstance(CleanService.this).isEnableAutoUpdate();
        }
        @Override
        public String GetDataVersion()
        {
        	return DataVersionManager.getInstance().getDataVersion();
        }
        @Override
        public void StartUpdateData()
        {
        	dataUpdater.update();
        }

        @Override
        public void requestStoragePermission() {
            // A Service context must add FLAG_ACTIVITY_NEW_TASK to start an activity. The call
            // returns at once, so the outcome has to be read later through checkStoragePermission.
            startActivity(new Intent(getApplicationContext(),
                                     AskPermissionNoUIActivity.class)
                          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        @Override
        public boolean checkStoragePermission() {
            return (android.support.v4.a.a_2.a(getApplicationContext(),
                             Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED);
        }
        
        @Override
        public void scanTempFile(ITempFileCallback callback)
        {
            if(blockIfExpired())
            {
                return;
            }

            new ScanTempFileTask(this, "scanTempFile", callback).start();
        }

		@Override
		public void SetEnableNetworkAccess(boolean enabled) {
			NetworkAccessHelper.setEnabled(CleanService.this, enabled);
		}
		@Override
		public boolean IsEnableNetworkAccess() {
			return NetworkAccessHelper.isEnabled(CleanService.this);
		}
		@Override
		public void StartUpdateCheck(ICmSdkUpdateCallback callback) {
			// The static callback is written before the listener is attached and before either
			// check begins, so it is already set when the checks start.
			CleanService.updateCallback = callback;
			dataUpdater.setListener(updateListener);
			
			// The task is started before the updater's own check.
			UpdateCheckTask updateCheckTask=new UpdateCheckTask(this, "startDoFalseInManualUpdate");
			updateCheckTask.start();
			
			dataUpdater.startCheck();
		}
		
		 /**
		  * On expiry, DialogActivity is opened in a new task and true tells the calling scan to
		  * return at once.
		  */
		 private boolean blockIfExpired()
		 {
			 if(isExpired())
			 {
				Intent it = new Intent(CleanService.this, DialogActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				CleanService.this.startActivity(it);
				return true;
			 }
			 return false;
		 }

        @Override
        public void scanSystemCache(ISystemCacheCallback callback) {
            if(blockIfExpired()) {
                return;
            }

            new ScanSystemCacheTask(this, "scanSystemCache", callback).start();
        }
    }
   
}
