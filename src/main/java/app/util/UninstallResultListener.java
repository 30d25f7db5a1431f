package app.util;

/** Hears how the uninstall of a package ended: the result code and whether it succeeded. */
public interface UninstallResultListener {
    void onResult(String packageName, int result, boolean success);
}
