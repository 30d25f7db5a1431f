// Stand-in for the junk-cleaning SDK's entry point: holds the authorization code, the clear module
// made for it (its options and its junk scan) and the data updater. The module is made only for an authorization the
// SDK accepts; an unchecked code gets a module that stays unauthorized. There is no update server
// here, so an update fails.
package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClearSDKUtils {
    /** Feature set the SDK is asked for. */
    public static Object sFunctionManager;
    /** Authorization code set by setClearSDKEnv. */
    public static String sSDKAuthorizationCode;
    private static ClearModule module;
    private static UpdateImpl updater;

    private ClearSDKUtils() {
    }

    public static synchronized void setClearSDKEnv(String authorizationCode, Object functionManager) {
        sSDKAuthorizationCode = authorizationCode;
        sFunctionManager = functionManager;
    }

    /** Installs the module for an authorization result. */
    public static synchronized void setClearModule(Context context, String authorization) {
        module = new ClearModule(authorization);
    }

    /** The installed module, or an unauthorized one when none was installed. */
    public static synchronized ClearModule getClearModulel(Context context) {
        if (module == null) {
            module = new ClearModule(null);
        }
        return module;
    }

    public static synchronized UpdateImpl getUpdateImpl(Context context) {
        if (updater == null) {
            updater = new UpdateImpl();
        }
        return updater;
    }

    /** The clear module: its options and version. */
    public static final class ClearModule {
        private final String authorization;
        private final Map<String, String> options = new HashMap<>();

        ClearModule(String authorization) {
            this.authorization = authorization;
        }

        /** Whether the SDK accepted the authorization; an unchecked code is not accepted. */
        public boolean isAuthorized() {
            return false;
        }

        public synchronized void setOption(String key, String value) {
            options.put(key, value);
        }

        public synchronized String getOption(String key) {
            return options.get(key);
        }

        public String getSDKVersionName() {
            return "0.0";
        }

        /** The junk scan: the SDK scans only for an authorization it accepted, so this finds nothing. */
        public List<TrashInfo> scan() {
            return new ArrayList<>();
        }
    }

    /** The scan data updater. */
    public static final class UpdateImpl {
        /** Result of an update that could not reach the update server (the network error code). */
        public static final int RESULT_NETWORK_ERROR = -1001;
        private boolean autoUpdate;

        public void setAutoUpdate(boolean value) {
            autoUpdate = value;
        }

        public boolean isAutoUpdate() {
            return autoUpdate;
        }

        /** There is no update server here: the update fails. */
        public int doUpdate() {
            return RESULT_NETWORK_ERROR;
        }
    }
}
