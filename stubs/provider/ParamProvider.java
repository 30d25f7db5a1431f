// Stand-in for the routines SDK's parameter provider (as provider.ParamProvider): the content provider the routines
// app calls to read an action's current parameter, its label, whether it is supported, and to apply it. Each call
// method reaches the member of the same name; the app answers through its overrides.
package provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public abstract class ParamProvider extends ContentProvider {
    /** The SDK version the provider speaks. */
    public final int version;

    public ParamProvider(int version) {
        this.version = version;
    }

    public abstract String getCurrentParam(String tag);

    public abstract String getLabelParam(String tag, String param, boolean isNegative);

    public abstract void checkSupport(String tag);

    public abstract int onActResult(String tag, String param, boolean isNegative);

    @Override
    public boolean onCreate() {
        return true;
    }

    /** method is the member to reach, arg the action's tag; extras carry "param" and "isNegative". */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        String param = extras != null ? extras.getString("param") : null;
        boolean isNegative = extras != null && extras.getBoolean("isNegative", false);
        Bundle result = new Bundle();
        switch (method) {
            case "getCurrentParam":
                result.putString("param", getCurrentParam(arg));
                return result;
            case "getLabelParam":
                result.putString("label", getLabelParam(arg, param, isNegative));
                return result;
            case "checkSupport":
                checkSupport(arg);
                return result;
            case "onAct":
                result.putInt("result", onActResult(arg, param, isNegative));
                return result;
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
