/*
 * A broadcast receiver that listens for CONNECTIVITY_ACTION on the application context and reports
 * each broadcast to a listener as a (previous, current) connection-type pair. The current type is
 * read from ConnectionMonitor and kept in currentType, whose reads and writes are guarded by this
 * object's lock. Registration is tracked with a flag, so repeated register or unregister calls do
 * nothing; dispose simply unregisters. Every broadcast calls the listener, with equal values when
 * the type has not changed.
 */
package com.alterel.cleancloud.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkChangeNotifierAutoDetect extends BroadcastReceiver { 
    
    public static interface ConnectivityListener {
        
        /**
         * The first argument is the type stored before this broadcast and the second is the type
         * just read.
         */
        public void onConnectivityChanged(int mConnectionType, int newConnectionType); 
    }
    
    private static class NetworkConnectivityIntentFilter extends IntentFilter {
        NetworkConnectivityIntentFilter() {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
    }
    
    private static final String TAG = "NetworkChangeNotifierAutoDetect";

	private final ConnectivityListener listener;
    
    private final NetworkConnectivityIntentFilter filter; 
    
    private boolean registered;
    
    private final Context appContext; 
    
    private int currentType;


    public NetworkChangeNotifierAutoDetect(ConnectivityListener listener, Context context) {
    	this.filter = new NetworkConnectivityIntentFilter();
        this.listener = listener;
        // Register and unregister both go through this same application context, which
        // unregistering needs.
        this.appContext = context.getApplicationContext();
        this.connectionMonitor = new ConnectionMonitor(context);
        // connectionMonitor must be assigned first, because updateCurrentType reads it.
        this.currentType = updateCurrentType();
    }
    
    public void dispose() {
        unregister();
    }

    private ConnectionMonitor connectionMonitor;
    
    public void register() {
        synchronized (this) {
            if (registered) {
                return;
            }
            try {
                // If the system throws SecurityException, registered stays false, so a later
                // register call will try again.
                appContext.registerReceiver(this, filter);
                registered = true;
            } catch (SecurityException e) {
                // registration refused by the system
                e.printStackTrace();
            }
        }
    }
    
    public void unregister() {
        synchronized (this) {
            if (registered) {
                // The flag is cleared before unregistering, and calls made while not registered do
                // nothing.
                registered = false;
                appContext.unregisterReceiver(this);
            }
        }
    }
    
    public int updateCurrentType() {
        // The monitor is queried outside the lock; only the write to currentType is synchronized.
        int nowType = connectionMonitor.getConnectionType();
        synchronized (this) {
            currentType = nowType;
        }
        return nowType;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        notifyIfChanged();
    }
    
    private void notifyIfChanged() {
        int nowType = connectionMonitor.getConnectionType();
        int previousType;
        // The read of the old type and the write of the new one happen together under the lock, so
        // a concurrent updateCurrentType cannot slip between them; the listener is then called
        // outside the lock.
        synchronized (this) {
            previousType = currentType;
            currentType = nowType;
        }
        listener.onConnectivityChanged(previousType, nowType);
    }
}
