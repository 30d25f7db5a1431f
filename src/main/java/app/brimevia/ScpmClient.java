/*
 * Talks to a policy content provider. register sends the package name through callProvider, stores
 * the token it gets back in shared preferences and turns the reply into a result object.
 * openSuspiciousAppsFile opens a read-only file descriptor at a URI built from a token and a fixed
 * parameter name. callProvider adds the stored token, when there is one, and an app id to the
 * caller's Bundle before calling the provider's root URI. Each entry point catches its own
 * failures and returns null, an empty Bundle or an error result instead of throwing.
 */
package app.brimevia;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.util3.MiscUtils;

public final class ScpmClient {
    /**
     * Log tag shared by all three methods, fixed in the constructor.
     */
    public final String tag;
    public final Context context;

    public ScpmClient(Context ctx) {
        this.context = ctx;
		this.tag = "[SCPMSDK][1.0.0803][Configuration]";
    }

    /**
     * The caller owns the returned descriptor and must close it. Null comes back when the URI
     * can't be built or the provider can't open the file, because every Throwable is caught.
     */
    public final ParcelFileDescriptor openSuspiciousAppsFile(){
        String tag = this.tag;
        String param = "DC_SUSPICIOUS_APPS_SETTINGS";
        Log.i(tag, "openFile : parameter = DC_SUSPICIOUS_APPS_SETTINGS");
        try {
            // The path has two segments under the provider authority: the token from
            // MiscUtils.getStoredToken, then the parameter name.
            Uri uri = Uri.parse("content://com.samsung.android.scpm.policy/" + MiscUtils.getStoredToken(context) + "/" + param);
            return context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (Throwable e) {
            Log.e(tag, "Unknown exception : " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends the calling package name to the provider's register method and keeps the token it
     * hands back. Any Exception along the way becomes result 2 with code 90000000 and the
     * exception message.
     */
    public final app.util4.ScpmResult register() {
        String tag = this.tag;
        Log.i(tag, "register : " + "YOUR_APP_ID");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", context.getPackageName());
            new Bundle();
            // callProvider catches its own errors and returns an empty Bundle, which is treated
            // as an error here.
            Object o = callProvider("register", "", bundle);
            if (o != null && ((Bundle) o).isEmpty()) throw new IllegalStateException("provider call failed");
            // If the reply is null, the empty check above is skipped and this read throws; the
            // catch below turns that into the error result.
            String token = ((Bundle) o).getString("token");
            Log.d(tag, "register token received : " + (token != null));
            // Stored in the private store under the app id plus "_token". apply writes to disk
            // later, but the value is readable from the preferences object at once.
            context.getSharedPreferences("scpm.token.store", Context.MODE_PRIVATE).edit().putString("YOUR_APP_ID" + "_token", token).apply();
            return app.util4.ScpmResult.fromBundle((Bundle) o);
        } catch (Exception e) {
            Log.e(tag, "cannot register package : " + e.getMessage());
            return new app.util4.ScpmResult(2, 90000000, "There is an exception, please check  { " + e.getMessage() + "}");
        }
    }

    /**
     * The caller's Bundle is changed in place: it gets a token key when one is stored and an appId
     * key in every case. cmd becomes the provider method name and appId the string arg.
     */
    public final Bundle callProvider(String cmd, String appId, Bundle bundle) {

        String tag = this.tag;
        Context context = this.context;
        try {
            String packageName = "YOUR_APP_ID";
            Log.i(tag, "call : Method = " + cmd + ", arg = " + appId);
            String storedToken = MiscUtils.getStoredToken(context);
            Log.d(tag, "call appId : " + packageName + ", token set : " + (storedToken != null));
            // Without a stored token the key is left out rather than sent as null.
            if (storedToken != null) {
                bundle.putString("token", storedToken);
            }
            bundle.putString("appId", packageName);
            return context.getContentResolver().call(Uri.parse("content://com.samsung.android.scpm.policy/"), cmd, appId, bundle);
        } catch (Throwable e) {
            Log.e(tag, "Unknown exception");
            e.printStackTrace();
            return new Bundle();
        }
    }
}
