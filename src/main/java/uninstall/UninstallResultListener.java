package uninstall;

/** Hears how the uninstall of a package ended. */
public interface UninstallResultListener {
    void onUninstallResult(int resultCode, String packageName);
}
