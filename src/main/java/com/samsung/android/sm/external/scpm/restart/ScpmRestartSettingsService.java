/*
 * Carries out a device-restart policy in steps chosen by the intent action. The clear action
 * registers the helper with SCPM. The update action parses the stored policy data, compares its
 * level with the saved version and resets the restart state and alarm. The alarm-register action
 * re-reads the policy, checks its conditions and the restart count, then reboots in kernel or
 * platform mode. These steps share state through RestartSettingsDatabase slots 0 (version), 1
 * (restart enabled flag) and 2 (restart count), and through fields created lazily on this
 * instance.
 */
package com.samsung.android.sm.external.scpm.restart;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import app.compat.DcFeatureConfig;
import app.condition.ConditionCheckerHelper;
import app.logging2.SALogger;
import app.monitor.WelvoLioManager;
import app.reboot2.RebootConditionChecker;
import app.restart.RestartAlarmUtils;
import app.restart.RestartLogStore;
import app.restart.RestartSettingsDatabase;
import app.restart.RestartSettingsParser;
import app.scan.ScanItem;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import welratia.scpm.DcScpmHelper;

import service.BaseIntentService;

import storage.StorageUtils;

/**
 * [진입] Intent Action → onHandleIntent()
 *
 * ── Configuration Clear Actions ──
 *   CLEAR_SERVICE    → SCPM 등록 (클리어)
 *
 * ── Configuration Update Actions ──
 *   UPDATE_SERVICE   → 정책 업데이트 → 재시작 알람 등록
 *   ALARM_REGISTER_SERVICE → 기기 상태 확인 및 재시작 기록 → 재시작 실행
 */
public class ScpmRestartSettingsService extends BaseIntentService {

    private static final String TAG = "ScpmRestartSettingsService";


    /**
     * Once initComponents runs, this holds this instance, and it is the context passed to every
     * helper built here.
     */
    public ScpmRestartSettingsService service = null;
    public DcScpmHelper settingsStore;
    /**
     * This is created only on the alarm path, and later intents handled by the same instance reuse
     * it.
     */
    public WelvoLioManager rebootController;


    public ScpmRestartSettingsService() {
        super(TAG);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // When the intent is null or the "user.owner" property check fails, the method returns
        // before initComponents, so the fields stay unset.
        if (intent == null || !DcFeatureConfig.isPropertyEnabled("user.owner")) return;

        // 초기화 확인
        initComponents();

        SemLog.d(TAG, "action:" + intent.getAction());

        // SCPM 데이터 초기화 (등록)
        if ("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_CLEAR_SERVICE".equals(intent.getAction())) {
            settingsStore.registerWithScpm();
        }
        // SCPM 데이터 업데이트
        else if ("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_UPDATE_SERVICE".equals(intent.getAction())) {
            String rawData = settingsStore.getPolicyData();
            // If the normalized data is empty, parsing is skipped and policy stays null, which
            // sends the code to the else branch below.
            rawData = StorageUtils.normalize(rawData);
            ScanItem policy = null;

            if (!TextUtils.isEmpty(rawData)) {
                RestartSettingsParser parser = new RestartSettingsParser(service);
                policy = parser.parsePolicy(rawData);
            }

            RestartSettingsDatabase db = new RestartSettingsDatabase(service);
            RestartAlarmUtils alarmUtils = new RestartAlarmUtils(service);

            // 항목 0: 정책 버전, 1: 재시작 정책 적용 여부, 2: 재시작 횟수
            if (policy != null) {
                Log.i(TAG, "update policy version:" + policy.level + ", " + db.getData(0, 0));
                // For example, a stored version of 3 (0 when nothing is stored) and a new level of
                // 4 set the version to 4, the flag to 1 and the count to 0, then replace the
                // alarm. An equal or lower level changes nothing, not even the alarm.
                if (policy.level > db.getData(0, 0)) {
                    db.setData(0, policy.level);
                    db.setData(1, 1);
                    db.setData(2, 0);
                    // The old alarm is cancelled before registering, so the alarm is re-armed
                    // under the new version.
                    alarmUtils.cancelRestartAlarm();
                    alarmUtils.registerRestartAlarm();
                }
            } else {
                // When the policy is missing or fails to parse, restarts are turned off and the
                // alarm is cancelled, while the stored version and count are kept.
                db.setData(1, 0);
                alarmUtils.cancelRestartAlarm();
            }
        }
        // 재시작 알람 등록 (기기 상태 확인 및 재시작 실행)
        else if ("com.samsung.android.sm.ACTION_SCPM_RESTART_SETTINGS_ALARM_REGISTER_SERVICE".equals(intent.getAction())) {
            RestartSettingsDatabase db = new RestartSettingsDatabase(service);
            // The flag defaults to 0, so a database with no stored flag skips the whole reboot
            // path.
            if (db.getData(1, 0) == 1) {
                if (rebootController == null) {
                    rebootController = new WelvoLioManager(service, 9);
                }

                String rawData = settingsStore.getPolicyData();
                rawData = StorageUtils.normalize(rawData);
                ScanItem policy = null;

                if (!TextUtils.isEmpty(rawData)) {
                    RestartSettingsParser parser = new RestartSettingsParser(service);
                    policy = parser.parsePolicy(rawData);
                }

                // When the policy cannot be read, the alarm is registered again so the check is
                // retried, and the count stays as it is.
                if (policy == null) {
                    Log.i(TAG, "reboot fail - restartType:" + ", isSatisfied:false, preProcess:false, without condition:false");
                    RestartAlarmUtils alarmUtils = new RestartAlarmUtils(service);
                    alarmUtils.registerRestartAlarm();
                    return;
                }

                boolean isSatisfied = ConditionCheckerHelper.isConditionMet(policy.items);
                // When the conditions fail, the method returns without re-registering the alarm
                // and without touching any database slot.
                if (!isSatisfied) {
                    Log.i(TAG, "Satisfied is false because conditions fail");
                    return;
                }

                // 재시작 파라미터 추출
                boolean ignoreCondition = policy.enabled;
                String restartType = policy.title != null ? policy.title : "";

                boolean preProcess = RebootConditionChecker.checkCondition((Context) rebootController.context);
                boolean isRebootReady = rebootController.checkRebootReady();
                SemLog.d(TAG, "registerReboot - " + ignoreCondition + ", " + restartType + ", " + preProcess + ", " + isRebootReady);
                // A reboot is tried when both the pre-process check and the readiness check pass,
                // or when the policy's enabled value says to skip the conditions.
                if ((preProcess && isRebootReady) || ignoreCondition) {
                    // 재시작 횟수 제한 확인
                    if (db.getData(2, Integer.MAX_VALUE) >= policy.count) {
                        Log.i(TAG, "Satisfied is false because restart count exceeds the maximum restart count");
                        db.setData(1, 0);
                    } else {
                        // The count is raised and the log record is written before the reboot
                        // call, so the attempt is recorded before the device goes down.
                        db.setData(2, db.getData(2, Integer.MAX_VALUE) + 1);
                        RestartLogStore logHistory = new RestartLogStore(service, 0);
                        logHistory.insertDumpRecord(
                            "ScpmRestartSettings",
                            "reboot: restartType:" + restartType + ", without condition:" + ignoreCondition,
                            System.currentTimeMillis()
                        );

                        // 재시작 실행
                        if ("kernel".equals(restartType)) {
                            SemLog.d(TAG, "rebootSilently - kernelReboot");
                            SALogger.insertEventLog(
                                getString(R.string.screenID_Scpm_Service),
                                getString(R.string.eventID_SCPM_Restart_Kernel)
                            );
                            // The kernel path records the reset time with false and the platform
                            // path with true. Both hold a two-second wake lock before rebooting.
                            rebootController.recordResetTime(false);
                            ((PowerManager.WakeLock) rebootController.wakeLock).acquire(2000L);
                            rebootController.rebootDevice("full_reset.dc");
                        } else if ("platform".equals(restartType)) {
                            SemLog.d(TAG, "rebootSilently - platformReboot");
                            SALogger.insertEventLog(
                                getString(R.string.screenID_Scpm_Service),
                                getString(R.string.eventID_SCPM_Restart_Platform)
                            );
                            // The summary is appended after "silent.sec#" as the reboot reason; a
                            // null summary becomes the text "null" through string concatenation.
                            String reason = policy.summary;
                            rebootController.recordResetTime(true);
                            ((PowerManager.WakeLock) rebootController.wakeLock).acquire(2000L);
                            rebootController.rebootDevice("silent.sec#" + reason);
                        }
                    }
                }
            } else {
                // The flag is not 1, either because no policy was applied, the count limit was
                // reached, or the last update found no policy.
                SemLog.d(TAG, "registerReboot - isNeedRestart == false");
            }
        }
    }

    /**
     * 컴포넌트 초기화
     */
    private void initComponents() {
        // Each field is assigned only while it is null, so repeated intents reuse the same store
        // and context.
        if (service == null) service = this;
        if (settingsStore == null) settingsStore = new DcScpmHelper(service, "dc-device-restart-settings-vos-7d6f");
    }
}
