/*
 * Answers an AT+CTASK=NR command with the count of running apps, sent as a BCS_RESPONSE broadcast.
 * start wraps the received command intent as an extra of an explicit service intent.
 * onHandleIntent unwraps it on the worker thread and passes it to handleAtCommand, which parses
 * the command string and builds the reply.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.selnetia.BackgroundRunningAppFactory;
import com.samsung.android.util.SemLog;

import java.util.Map;

/**
 * This service reacts to AT+CTASK command.
 *
 */
public class AtCommandService extends IntentService {

    public AtCommandService() {
        super("AtCmdSvc");
    }

    /**
     * Any exception from the lookup, not only a missing package, makes this return false.
     */
    private boolean isPackageInstalled(PackageManager pm, String pkgName) {
        try {
            pm.getPackageInfo(pkgName, 0);
            return true;
        } catch (Exception e) {
            SemLog.w("AtCmdSvc", "No " + pkgName);
        }

        return false;
    }

    private void handleAtCommand(Intent intent) {
        String command = (intent != null) ? intent.getStringExtra("command") : null;

        try {
            SemLog.i("AtCmdSvc", "command: " + command);

            // A missing command becomes an empty string, which fails the prefix test below.
            // Upper-casing lets "at+ctask=nr" match.
            command = (command != null) ? command.toUpperCase() : "";

            final String atCmdPrefix = "AT+CTASK=";
            // The length test rejects a bare prefix, so the parameter is never empty.
            if (command.startsWith(atCmdPrefix) && command.length() > atCmdPrefix.length()) {

                // NR requests the number of running apps
                final String atCmd = command.substring(atCmdPrefix.length());
                SemLog.i("AtCmdSvc", "onReceive(), param: " + atCmd);

                Intent reponseIntent = new Intent("com.samsung.intent.action.BCS_RESPONSE");

                SemLog.i("AtCmdSvc", "param.length :" + atCmd.length());

                final Context context = getApplicationContext();
                // Only the NR parameter gets a reply; any other parameter sends nothing.
                if ("NR".equalsIgnoreCase(atCmd)) {
                    PackageManager pm = context.getPackageManager();
                    // If any of these three packages is installed, no reply is sent from here.
                    if ((isPackageInstalled(pm, "com.sec.att.usagemanager3"))
                            || (isPackageInstalled(pm, "com.sec.att.usagemanager2"))
                            || (isPackageInstalled(pm, "com.sec.att.usagemanager"))) {

                        SemLog.i("AtCmdSvc", "Acme Usage Manager will take care of this request."
                                + " Skip AT CMD reply module on AlreTo");
                        return;
                    }

                    Map runningItems = new BackgroundRunningAppFactory(context, false).collectProcesses(1000);
                    // The reply carries the number of collected entries as a decimal string, for
                    // example "12".
                    reponseIntent.putExtra("response", Integer.toString(runningItems.size()));

                    SemLog.i("AtCmdSvc", "runningItems.size :" + runningItems.size());

                    context.sendBroadcast(reponseIntent);
                }

            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed, and no reply is sent.
            SemLog.w("AtCmdSvc", "Exception", ex);
        }
    }

    /** Hands the command broadcast to this service: the forwarded intent travels as an extra. */
    public static void start(Context context, Intent commandIntent) {
        Intent intent = new Intent("com.samsung.android.sm.service.action.AT_COMMAND_SERVICE");
        intent.setClass(context, AtCommandService.class);
        intent.putExtra("com.samsung.android.sm.service.EXTRA_INTENT", commandIntent);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one with any other action, is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            SemLog.i("AtCmdSvc", "action : " + action);
            if ("com.samsung.android.sm.service.action.AT_COMMAND_SERVICE".equals(action)) {
                Intent extra = intent.getParcelableExtra("com.samsung.android.sm.service.EXTRA_INTENT");
                handleAtCommand(extra);
            }
        }
    }
}
