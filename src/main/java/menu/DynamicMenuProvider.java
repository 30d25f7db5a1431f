package menu;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.settings.external.DynamicMenuData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of a provider that offers menu entries to the settings app: it keeps the entries by key in
 * {@link #menus} and hands them out for "get_menu_list"; a subclass takes switch changes in
 * {@link #onCheckedChanged}. It serves no table.
 */
public abstract class DynamicMenuProvider extends ContentProvider {
    public HashMap menus = new HashMap();
    public String authority;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        if (info != null) {
            this.authority = info.authority;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Whether the entry of {@code key} took the new switch state. */
    public boolean onCheckedChanged(String key, boolean isChecked) {
        return false;
    }

    /** "get_menu_list" gives the entries under "menu_list"; other methods give an empty bundle. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("get_menu_list".equals(method)) {
            ArrayList<DynamicMenuData> list = new ArrayList<>();
            for (Object data : this.menus.values()) {
                list.add((DynamicMenuData) data);
            }
            result.putParcelableArrayList("menu_list", list);
        }
        return result;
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
