package app.welteno;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.velmelin.utils.VelmelinUtils;
import app.welteno.data.IssueInfo;

/**
 * SCPM 이슈 알림 상태를 SharedPreferences로 관리하는 상태 관리자이다.
 *
 * 여러 키를 함께 읽고 쓰는 작업은 static 필드 `lock` 으로 동기화한다.
 */
public final class IssuePrefs implements anomaly.display.RangeUtils.IssueState {
    /**
     * The lock is static so every instance, all backed by the same preference file, shares it.
     */
    public static final Object lock = new Object();

    public final SharedPreferences prefs;

    /** applicationContext 기반 SharedPreferences 핸들을 확보한다. */
    public IssuePrefs(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context appContext = applicationContext != null ? applicationContext : context;
        this.prefs = appContext.getSharedPreferences("scpm_app_issue_pref", Context.MODE_PRIVATE);
    }

    /**
     * 정책 서명 문자열을 생성해 동일 정책 재처리 여부 판단에 사용한다.
     * 버전, 이슈 키, 알림 주기, 유형, 제목, 본문, 체크박스 표시 여부, 앱 버전을 결합한다.
     */
    public static String policySignature(IssueInfo policy) {
        // Any change to a listed field changes the signature. App versions join in list order, so
        // reordering them also counts as a change.
        return policy.getPolicyVersion()
                + "|"
                + VelmelinUtils.buildIssueKey(policy)
                + "|"
                + policy.getNotiPeriod()
                + "|"
                + policy.getIssueType()
                + "|"
                + policy.getTitle()
                + "|"
                + policy.getBody()
                + "|"
                + policy.isShowCheckbox()
                + "|"
                + policy.getAppVersions();
    }

    /**
     * 접두어와 대상 키를 ':'로 결합한 대상별 상태 키를 생성한다.
     */
    public static String buildKey(String prefix, String key) {
        // For example, buildKey("last_policy_key", "k") gives "last_policy_key:k".
        return prefix + ":" + key;
    }

    /**
     * 활성 알림 키 집합, 전역 마지막 알림 키, 대상별 마지막 알림 키를 모아 반환한다.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final HashSet getActiveNotificationKeys() {
        HashSet activeKeys;
        // The active set and the per-target keys are read together under the lock, so they match
        // the state left by clearNotification's combined edit.
        synchronized (lock) {
            activeKeys = getStringSet("active_notification_keys");
            String lastKey = prefs.getString("last_notification_key", "");
            if (!TextUtils.isEmpty(lastKey)) {
                activeKeys.add(lastKey);
            }

            Map<String, ?> allValues = prefs.getAll();
            if (allValues != null) {
                for (Map.Entry<String, ?> entry : allValues.entrySet()) {
                    String entryKey = entry.getKey();
                    // This matches per-target keys made by buildKey("last_notification_key", ...).
                    // Their values are collected, not the key suffixes.
                    if (!entryKey.startsWith("last_notification_key:")) {
                        continue;
                    }

                    Object entryValue = entry.getValue();
                    if (entryValue instanceof String) {
                        String notificationKey = (String) entryValue;
                        if (!TextUtils.isEmpty(notificationKey)) {
                            activeKeys.add(notificationKey);
                        }
                    }
                }
            }
        }
        return activeKeys;
    }

    /**
     * 지정 키에 저장된 문자열 Set을 복사해 반환한다.
     */
    public final HashSet getStringSet(String key) {
        // The stored set is copied because SharedPreferences forbids modifying the set it returns.
        // Callers may freely change the copy.
        Set values = prefs.getStringSet(key, Collections.EMPTY_SET);
        if (values == null) {
            return new HashSet();
        }
        return new HashSet(values);
    }

    /**
     * 대상별로 저장된 마지막 정책 서명이 현재 정책의 서명과 같은지 확인한다.
     */
    public final boolean isPolicyUnchanged(IssueInfo policy) {
        String prefKey = buildKey("last_policy_key", VelmelinUtils.buildIssueKey(policy));
        String lastPolicyKey = prefs.getString(prefKey, "");
        // A signature always contains '|' separators, so a target with nothing stored reads as
        // changed.
        return TextUtils.equals(lastPolicyKey, policySignature(policy));
    }

    /**
     * 대상 키를 활성 알림 키 집합에서 빼고 대상별 알림 시각, 정책 서명, 알림 키를 제거한다.
     * 전역 마지막 알림 키가 같으면 함께 제거한다.
     */
    @Override
    public final void clearNotification(String preferenceKey) {
        synchronized (lock) {
            // This read-modify-write of the active set must stay inside the lock, together with
            // the read.
            HashSet activeKeys = getStringSet("active_notification_keys");
            activeKeys.remove(preferenceKey);
            SharedPreferences.Editor editor = prefs.edit()
                    .putStringSet("active_notification_keys", activeKeys)
                    .remove(buildKey("last_notified_at", preferenceKey))
                    .remove(buildKey("last_policy_key", preferenceKey))
                    .remove(buildKey("last_notification_key", preferenceKey));
            // The global key is removed only when its stored value equals preferenceKey.
            if (TextUtils.equals(prefs.getString("last_notification_key", ""), preferenceKey)) {
                editor.remove("last_notification_key");
            }
            // apply writes to disk asynchronously but updates the in-memory values at once, so
            // later reads see the change.
            editor.apply();
        }
    }

}
