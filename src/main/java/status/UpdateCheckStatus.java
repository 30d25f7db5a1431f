package status;

/**
 * One step of the app update check: the button status ("network_disabled", "update_check_started",
 * "update_check_completed", ...) and, once the check completes, its result code.
 */
public final class UpdateCheckStatus {
    public final String buttonStatus;
    public final String updateResult;

    public UpdateCheckStatus(String buttonStatus, String updateResult) {
        this.buttonStatus = buttonStatus;
        this.updateResult = updateResult;
    }
}
