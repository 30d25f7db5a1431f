package reboot

/** A task that the settings policy's single worker thread runs in order (see SettingsPolicy.submitTask). */
interface RebootScheduler : Runnable
