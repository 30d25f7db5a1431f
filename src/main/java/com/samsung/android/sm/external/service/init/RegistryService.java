/*
 * Installs the handlers that let outside callers drive this app's actions, in answer to a single
 * REGISTER_SERVICE intent. When the welneTix feature property is enabled, it sets a security
 * action handler in the ActionRegistry singleton, creates the ObnerelHelper singleton if needed,
 * releases a CapsuleProvider wait, starts a delayed init task, and maps many action names to three
 * handler objects. For every REGISTER_SERVICE intent that gets past that block without throwing,
 * it also installs routine condition and action handlers and may start EBS initialization. Any
 * other action is logged and ignored.
 */
package com.samsung.android.sm.external.service.init;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import welnetix.SecurityActionHandler;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;
import com.samsung.android.sdk.routines.v3.RoutineSdkProvider;
import com.samsung.android.util.SemLog;

import app.toggle.SecurityTask;

import app.deeplink.handler.WelnetixActionHandler;
import app.deeplink.handler.DeviceMaintenanceDeepLinkHandler;
import app.deeplink.handler.PerformanceAnomalyHandler;

import java.util.ArrayList;
import java.util.Timer;

import app.obnerel.ObnerelHelper;

import app.runner.IssueExtras;

import base.NamedIntentService;

import command.ActionRegistry;
import command.ActionRegistryImpl;

import velvalia.EbsUtils;

import app.compat.DcFeatureConfig;

import routine.actions.DcRoutineActionHandler;
import app.routines.PowerModeConditionHandler;

public class RegistryService extends NamedIntentService {

    public RegistryService() {
        super("RegistryService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        SemLog.d("RegistryService", "Received");
        // A null intent or action ends handling with only the Received log.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                Log.i("RegistryService", "Received action " + action);

                // Any other action is logged above and then does nothing.
                if ("com.samsung.android.sm.external.service.action.REGISTER_SERVICE".equals(action)) {

                    if (DcFeatureConfig.isPropertyEnabled("welneTix")) {

                        // The registry instance and its lock are static. The handler field is
                        // assigned under that lock, and notifyAll wakes every thread waiting on
                        // the lock so that each one sees the new handler.
                        ActionRegistryImpl actionRegistryImpl = ActionRegistry.instance;

                        // The handler wraps the SecurityTask singleton obtained with this service
                        // as its context.
                        SecurityActionHandler securityActionHandler = new 
                        SecurityActionHandler(SecurityTask.getInstance(this));

                        Object registryLock = ActionRegistryImpl.lock;
                        
                        synchronized (registryLock) {
                            actionRegistryImpl.actionHandler = securityActionHandler;
                            Log.d("[CmdL-2.0.8]".concat("c"), "set the action handler");
                            registryLock.notifyAll();
                        }
                        Context context = getApplicationContext();
                        if (context != null) {
                            // ObnerelHelper is created with argument 0 only when no instance
                            // exists, so a repeated REGISTER_SERVICE reuses the first one.
                            if (ObnerelHelper.instance == null) {
                                ObnerelHelper.instance = new ObnerelHelper(0);
                            }

                            ObnerelHelper obnerelHelper = ObnerelHelper.instance;
                            String packageName = context.getPackageName();
                            // getClass() here only dereferences the instance: it throws
                            // NullPointerException on a null reference and has no other effect.
                            // The same holds for each getInstance().getClass() call before
                            // registerHandler below.
                            obnerelHelper.getClass();

                            // TextUtils.isEmpty is true for both null and "". Either case throws
                            // IllegalArgumentException out of onHandleIntent, which also skips the
                            // routine and EBS setup at the end.
                            if (!TextUtils.isEmpty(packageName)) {

                                // The check and the set inside this block happen under the same
                                // lock, so notify runs at most once across all calls and wakes at
                                // most one waiting thread. Later passes only take and release the
                                // lock.
                                Object capsuleLock = CapsuleProvider.u;
                                synchronized (capsuleLock) {
                                    if (!CapsuleProvider.d) {
                                        CapsuleProvider.d = true;
                                        Log.i("CapsuleProvider_1.1.3", "releasing initialize wait lock.");
                                        capsuleLock.notify();
                                    }
                                }

                                // A new Timer runs DelayedInitTask once on its own background
                                // thread after 3000 ms; onHandleIntent returns without waiting for
                                // it.
                                new Timer().schedule(new delayedinit.DelayedInitTask(), 3000L);

                                Log.i("Obnerel_1.1.3", "initialized");

                                // This one handler instance serves all fifteen
                                // viv.deviceMaintenanceApp action names registered below.
                                DeviceMaintenanceDeepLinkHandler deviceMaintenanceDeepLinkHandler = 
                                new DeviceMaintenanceDeepLinkHandler();

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.OneClickOptimization", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();

                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.OptimizeItem", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.ShowDeviceStatus", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.ShowItem", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOffPerformanceMode", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOnPerformanceMode", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOffPowerSavingMode", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOnPowerSavingMode", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.IsFeatureSupported", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();

                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOnAutoRestart", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOffAutoRestart", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOnWirelessPririDex",
                                 deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.TurnOffWirelessPririDex", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.GetBatteryLevel", 
                                deviceMaintenanceDeepLinkHandler);

                                ObnerelHelper.getInstance().getClass();
                                
                                ObnerelHelper.registerHandler
                                ("viv.deviceMaintenanceApp.GetBatteryUsageForApps", 
                                deviceMaintenanceDeepLinkHandler);

                                WelnetixActionHandler welnetixActionHandler = new WelnetixActionHandler();

                                // Each name returned by IssueExtras.getActionNames is mapped to
                                // one shared WelnetixActionHandler.
                                ArrayList<String> actionNames = (ArrayList<String>) IssueExtras.getActionNames();
    
                                for (String actionName : actionNames) {
                                    ObnerelHelper.getInstance().getClass();
                                    
                                    ObnerelHelper.registerHandler(actionName, welnetixActionHandler);
                                }

                                PerformanceAnomalyHandler performanceAnomalyHandler = new 
                                PerformanceAnomalyHandler();

                                // Four fixed anomaly action names share one
                                // PerformanceAnomalyHandler.
                                ArrayList<String> anomalyActionNames = new ArrayList<>();
                                
                                anomalyActionNames.add("GetPerformanceAnomaly");
                                anomalyActionNames.add("FixPerformanceAnomaly");
                                anomalyActionNames.add("GetControlOption");
                                anomalyActionNames.add("PowerSavingMode");
                                
                                for (String actionName : anomalyActionNames) {
                                    ObnerelHelper.getInstance().getClass();
                                    
                                    ObnerelHelper.registerHandler(actionName, 
                                    performanceAnomalyHandler);
                                }

                            } else {
                                throw new IllegalArgumentException
                                ("package name is null or empty.");
                            }

                        } else {
                            // Reached when getApplicationContext returns null. No Obnerel setup
                            // runs, and the routine and EBS steps below are skipped as well.
                            throw new IllegalArgumentException
                            ("App Context is NULL. pass valid context.");
                        }
                    }
                    // This runs even when the welneTix property is off, as long as nothing above
                    // threw.
                    RoutineSdkProvider.getInstance().setHandler
                    (new PowerModeConditionHandler(), new DcRoutineActionHandler());
                    // EBS initialization starts only when EbsUtils allows it for the application
                    // context, and it is passed from_app_init as its source tag.
                    if (EbsUtils.shouldEnableEbs(getApplicationContext())) {
                        EbsUtils.handleEbsInit(this, "from_app_init");
                    }
                }
            }
        }
    }
}
