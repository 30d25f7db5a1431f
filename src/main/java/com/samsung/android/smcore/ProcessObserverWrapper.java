/*
 * Forwards platform process events (foreground activity changes, process deaths and process state
 * changes) to the one ProcessObserverListener given at construction. registerProcessObserver
 * passes the Binder stub to the activity manager, and unregisterProcessObserver removes it. Both
 * methods are synchronized and check mbObserverRegistered, so a repeated call to either one does
 * nothing.
 */
package com.samsung.android.smcore;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.app.IProcessObserver;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class ProcessObserverWrapper {

	public interface ProcessObserverListener {
		void onForegroundActivitiesChanged(int pid, int uid,
			boolean foregroundActivities);

		void onProcessDied(int pid, int uid);

		void onProcessStateChanged(int pid, int uid, int importance);
	}

	protected static final String TAG = "ProcessObserverWrapper";

	private Context mContext = null;

	private IActivityManager mIActivityManager = null;

	/**
	 * True only between a successful register and a successful unregister. A RemoteException
	 * leaves the flag unchanged, so the next call tries again.
	 */
	private boolean mbObserverRegistered;

	private ProcessObserverListener mProcessObserverListener = null;

	public ProcessObserverWrapper(Context context,
			ProcessObserverListener processObserverListener) {
		this.mContext = context;
		this.mIActivityManager = ActivityManagerNative.getDefault();
		this.mProcessObserverListener = processObserverListener;
		mbObserverRegistered = false;
	}

	/**
	 * Each forwarding callback logs, then passes its arguments to the listener unchanged. The
	 * system calls these methods over Binder, so the listener runs on a binder thread of this
	 * process, not on the main thread.
	 */
	private IProcessObserver mProcessObserver = new IProcessObserver.Stub() {

		@Override
		public void onForegroundActivitiesChanged(int pid, int uid,
                                                  boolean foregroundActivities) throws RemoteException {
			Log.d(TAG, "onForegroundActivitiesChanged = " + pid + " uuid = " + uid + " foreground = "
					+ foregroundActivities);
			mProcessObserverListener.onForegroundActivitiesChanged(pid, uid, foregroundActivities);

		}

		@Override
		public void onProcessDied(int pid, int uid) throws RemoteException {
			Log.d(TAG, "onProcessDied = " + pid);
			mProcessObserverListener.onProcessDied(pid, uid);
		}

		public void onProcessStateChanged(int pid, int uid, int importance) throws RemoteException {
			Log.d(TAG, "onImportanceChanged = " + pid);
			mProcessObserverListener.onProcessStateChanged(pid, uid , importance);
		}

		// The listener has no use for these platform callbacks; they are received and ignored.
		@Override
		public void onProcessStarted(int pid, int processUid, int packageUid, String packageName, String processName) {
		}

		@Override
		public void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {
		}

	};

	public synchronized void registerProcessObserver() {
		try {
			if (mbObserverRegistered == false) {
				mIActivityManager.registerProcessObserver(mProcessObserver);
				mbObserverRegistered = true;
			}

		} catch (RemoteException e) {
			Log.e(TAG, "exception", e);
		}
	}

	public synchronized void unregisterProcessObserver() {
		try {
			if (mbObserverRegistered == true) {
				mIActivityManager.unregisterProcessObserver(mProcessObserver);
				mbObserverRegistered = false;
			}
		} catch (RemoteException e) {
			Log.e(TAG, "exception", e);
		}

	}

}
