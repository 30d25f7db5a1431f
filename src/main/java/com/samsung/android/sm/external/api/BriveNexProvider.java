/*
 * Content provider whose call entry point dispatches a method name to one command handler from a
 * fixed set registered in onCreate. call walks the handlers in registration order and passes the
 * request to the first one whose method set contains the name. It writes a dump record naming the
 * method and the calling package, then returns the handler's bundle. A name that no handler lists
 * gets an error bundle instead.
 */
package com.samsung.android.sm.external.api;

import app.format.StringUtils;

import provider.BaseProvider;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sm.cleaner.scpm.ScpmBriveNex;
import com.samsung.android.util.SemLog;

import powermode.PowerModeBriveNex;
import powermode.PowerSavingBriveNex;
import app.powermode3.PowerModeHandler;
import app.powermode3.PsmAiApi;
import app.powermode3.PsmB2bApi;
import powermode.PowerModeStatusApi;
import app.powermode3.PsmPowerUiApi;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.StorageBriveNex;

import autoreset.AutoResetBriveNex;

import app.brivenex.JalviBexBriveNex;
import app.brivenex.ChargingSettingsBriveNex;
import brivenex.BatteryStatusBriveNex;

import app.selnetia.RamCleanApiHandler;

import app.command.CommandHandler;
import app.malware.SecurityApi;
import app.pritaren.PritaRenBriveNex;
import brivenex.MarsSettingsBriveNex;
import app.process.ProcessInfoFetcherApi;

public class BriveNexProvider extends BaseProvider {

    /**
     * Raw list of CommandHandler objects. If getContext was null during onCreate, the list stays
     * empty and every call returns error 1001.
     */
    public final ArrayList apis = new ArrayList();

    public BriveNexProvider() {
        super(0);
    }

    @Override
    public final Bundle call(String authority, String method, String arg, Bundle extras) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // Starts as an empty bundle so the error keys have somewhere to go when nothing matches; a
        // match replaces it with the handler's own result.
        Bundle bundleB = new Bundle();

        boolean isHandled = false;
        Iterator it = this.apis.iterator();
        while (it.hasNext()) {
            CommandHandler commandHandler = (CommandHandler) it.next();
            // First match wins: if two handlers listed the same method, only the one registered
            // earlier in onCreate would run.
            if (commandHandler.getMethods().contains(method)) {
                isHandled = true;
                bundleB = commandHandler.handle(context, method, arg, extras);
                // Written after the handler returns, so a handler that throws leaves no record.
                // For method "x" from package "p", the text is "x from p".
                new PowerModeHandler(context).insertDumpRecord("BriveNexProvider", StringUtils.builderOf(method, " from ").append(BriveNexProvider.this.getCallingPackage()).toString(), System.currentTimeMillis());
                break;
            }
        }

        if (!isHandled) {
            // For example, an unregistered method name returns a bundle holding error_id 1001 and
            // error_msg "no_such_method".
            bundleB.putInt("error_id", 1001);
            bundleB.putString("error_msg", "no_such_method");
            SemLog.w("BriveNexProvider", "err 1001 : no_such_method");
        }

        return bundleB;
    }

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        // The order of these adds is the order in which call checks the handlers.
        ArrayList list = new ArrayList();
        list.add(new RamCleanApiHandler());
        list.add(new PowerModeBriveNex(context));
        list.add(new PowerSavingBriveNex(context));
        list.add(new PsmAiApi());
        list.add(new PowerModeStatusApi());
        list.add(new PsmB2bApi());
        list.add(new PsmPowerUiApi());
        list.add(new AutoResetBriveNex());
        list.add(new SecurityApi());
        list.add(new PritaRenBriveNex());
        list.add(new ScpmBriveNex());
        list.add(new BatteryStatusBriveNex());
        list.add(new JalviBexBriveNex());
        list.add(new ChargingSettingsBriveNex());
        list.add(new StorageBriveNex());
        list.add(new MarsSettingsBriveNex());
        list.add(new ProcessInfoFetcherApi());
        this.apis.addAll(list);

        return true;
    }
}
