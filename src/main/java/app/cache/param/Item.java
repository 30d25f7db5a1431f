/*
 * Base for a content provider that exposes no data rows and answers a small set of call() methods,
 * with subclasses supplying the per-tag logic. The mode set at construction decides behaviour.
 * With mode 0, every query, type, insert, delete and update call throws; with any other mode, they
 * return null or 0. Only mode 1 answers call(), mapping each method name to one of the four
 * abstract methods or to a fixed reply. Any other mode, and any unknown name, fall through to the
 * platform's default call handling.
 */
package app.cache.param;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

public abstract class Item extends ContentProvider {
    /**
     * Set once by the subclass constructor and read by call() and every data-access override.
     */
    public final int mode;

    public Item(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up, so creation always reports success.
        return true;
    }

    /**
     * Invoked by the isSupport call for its effect only; the reply is -1 whatever it does.
     */
    public abstract void checkSupport(String tag);

    /**
     * Its result is returned unchanged under the return key.
     */
    public abstract String getCurrentParam(String tag);

    /**
     * Its result is the only call reply stored under label_params instead of return.
     */
    public abstract String getLabelParam(String tag, String param, boolean isNegative);

    /**
     * Its result is returned as a decimal string, e.g. 3 becomes "3".
     */
    public abstract int onActResult(String tag, String param, boolean isNegative);

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        // Same pattern in each data-access method below: mode 0 throws
        // UnsupportedOperationException, and every other mode returns an empty answer of null or
        // 0.
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("unspported operation");
            default:
                return null;
        }
    }

    @Override
    public final String getType(Uri uri) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("unsupported operation");
            default:
                return null;
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("unsupported operation");
            default:
                return null;
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("unsupported operation");
            default:
                return 0;
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("unsupported operation");
            default:
                return 0;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle bundle) {
        switch (mode) {
            case 1:
                Bundle bundle2;
                // Runs the rest of the call under this process's identity instead of the caller's.
                Binder.clearCallingIdentity();
                Bundle bundle3 = new Bundle();
                String string;
                int onActResult;
                boolean isNegative;
                // Switching on a null method name throws NullPointerException; each handled branch
                // also reads the extras bundle, so null extras throw too.
                switch (method) {
                    case "getSDKVersionCode":
                        bundle.getString("tag");
                        // Fixed version reply of 20000, whatever the tag.
                        bundle3.putString("return", String.valueOf(20000));
                        return bundle3;
                    case "onAct":
                        string = bundle.getString("tag");
                        String string1 = bundle.getString("param");
                        isNegative = bundle.getBoolean("is_negative");
                        bundle.getBoolean("is_recovery");
                        // When an all_param list is present, the action is reported as 1 without
                        // calling onActResult.
                        if (bundle.getStringArrayList("all_param") != null) {
                            onActResult = 1;
                        } else {
                            onActResult = onActResult(string, string1, isNegative);
                        }
                        bundle3.putString("return", String.valueOf(onActResult));
                        return bundle3;
                    case "getCurrentParam":
                        bundle3.putString("return", getCurrentParam(bundle.getString("tag")));
                        return bundle3;
                    case "getLabelParam":
                        string = bundle.getString("tag");
                        String param = bundle.getString("param");
                        isNegative = bundle.getBoolean("is_negative");
                        bundle3.putString("label_params", getLabelParam(string, param, isNegative));
                        return bundle3;
                    case "isValid":
                        bundle.getString("tag");
                        bundle.getString("param");
                        bundle.getBoolean("is_negative");
                        // Always reports 0 without asking the subclass.
                        bundle3.putString("return", String.valueOf(0));
                        return bundle3;
                    case "isSupport":
                        checkSupport(bundle.getString("tag"));
                        bundle3.putString("return", String.valueOf(-1));
                        return bundle3;
                    default:
                        bundle2 = super.call(method, arg, bundle);
                        return bundle2;
                }
            default:
                bundle2 = super.call(method, arg, bundle);
                return bundle2;
        }
    }
}
