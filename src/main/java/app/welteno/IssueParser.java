package app.welteno;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.datausage.DataUsageHelper;
import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;

/**
 * SCPM 이슈 정책 JSON을 IssueInfo 모델로 변환하는 파서이다.
 *
 * 인스턴스 상태 없이 static 메서드로 동작한다.
 * 최상위 issues 배열이 있으면 이슈별 레코드로, 없으면 단일 정책 객체로 파싱한다.
 */
public final class IssueParser {
    /**
     * `app_version` 값(없으면 `version` 값)을 문자열 목록으로 변환한다.
     */
    public static ArrayList parseAppVersions(JSONObject json) {
        // A JSON null app_version counts as absent and falls back to version.
        Object value = json.opt("app_version");
        if (value == null || JSONObject.NULL.equals(value)) {
            value = json.opt("version");
        }
        return DataUsageHelper.jsonToStringList(value);
    }

    /**
     * 정책 JSON 문자열을 파싱한다.
     *
     * issues 배열이 비어 있지 않으면 이슈별 레코드로, 아니면 단일 정책으로 변환한다.
     *
     * @param policyJson 정책 JSON 문자열
     * @return 파싱 성공 시 IssueInfo, 빈 JSON/패키지 누락/예외 발생 시 null.
     */
    public static IssueInfo parse(String policyJson) {
        // Null or empty input returns null without attempting to parse.
        if (TextUtils.isEmpty(policyJson)) {
            Log.i("DC.WelteNoParser", "parse skip: empty json");
            return null;
        }

        try {
            JSONObject json = new JSONObject(policyJson);
            JSONArray issues = json.optJSONArray("issues");
            // An empty issues array takes the single-policy path, as if issues were absent.
            if (issues != null && issues.length() > 0) {
                return parseIssues(json, issues);
            }
            return parseSingleIssue(json);
        } catch (Exception e) {
            // Any failure, including malformed JSON, is logged and reported as null rather than
            // thrown.
            SemLog.e("DC.WelteNoParser", "parse error", e);
            return null;
        }
    }

    /**
     * 단일 정책 JSON 객체를 IssueInfo로 변환한다.
     *
     * - package_name(또는 packageName) 필드를 패키지 목록으로 변환한다.
     * - app_version(또는 version) 필드를 앱 버전 목록으로 변환해 패키지와 짝지어 채운다.
     * - master_switch, policy_version, noti_period, issue_title, issue_body,
     *   issue_type, show_checkbox 값을 각 JSON 키로 파싱한다.
     */
    public static IssueInfo parseSingleIssue(JSONObject json) {
        IssueInfo policy = new IssueInfo();
        // master_switch defaults to true. Missing numeric fields default to -1, and show_checkbox
        // defaults to 1.
        boolean masterSwitch = json.optBoolean("master_switch", true);
        synchronized (policy) {
            policy.masterSwitch = masterSwitch;
        }
        policy.setPolicyVersion(json.optInt("policy_version", -1));
        policy.setNotiPeriod(json.optInt("noti_period", -1));
        policy.setTitle(json.optString("issue_title", ""));
        policy.setBody(json.optString("issue_body", ""));
        policy.setIssueType(json.optInt("issue_type", -1));
        policy.setShowCheckbox(json.optInt("show_checkbox", 1));

        Object packageValue = json.opt("package_name");
        if (packageValue == null || JSONObject.NULL.equals(packageValue)) {
            packageValue = json.opt("packageName");
        }
        ArrayList packages = DataUsageHelper.jsonToStringList(packageValue);
        ArrayList versions = parseAppVersions(json);

        // A policy without a package is dropped even when its other fields are valid.
        if (packages.isEmpty()) {
            Log.i("DC.WelteNoParser", "parse skip: empty package_name");
            return null;
        }

        DataUsageHelper.fillPairs(policy, packages, versions);
        return policy;
    }

    /**
     * issues 배열의 각 항목을 앱 버전별 AppIssueRecord로 변환해 하나의 IssueInfo에 담는다.
     *
     * 앱 버전이 없으면 빈 버전 하나로 처리하며, 패키지 이름이 없는 레코드는 제외한다.
     */
    public static IssueInfo parseIssues(JSONObject json, JSONArray issues) {
        IssueInfo policy = new IssueInfo();
        // Only master_switch and policy_version are read from the top level. Every other field is
        // read per issue into each record.
        boolean masterSwitch = json.optBoolean("master_switch", true);
        synchronized (policy) {
            policy.masterSwitch = masterSwitch;
        }
        policy.setPolicyVersion(json.optInt("policy_version", -1));
        ArrayList records = new ArrayList();
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issueJson = issues.optJSONObject(i);
            if (issueJson != null) {
                ArrayList versions = parseAppVersions(issueJson);
                // An issue without versions still yields one record, with an empty app version.
                if (versions.isEmpty()) {
                    versions.add("");
                }
                // One record is built per version. For example, versions [v1, v2] yield two
                // records that share the package name and text fields.
                for (String version : (ArrayList<String>) versions) {
                    AppIssueRecord record = new AppIssueRecord();
                    Object packageValue = issueJson.opt("package_name");
                    if (packageValue == null || JSONObject.NULL.equals(packageValue)) {
                        packageValue = issueJson.opt("packageName");
                    }
                    ArrayList packages = DataUsageHelper.jsonToStringList(packageValue);
                    ArrayList recordVersions = parseAppVersions(issueJson);
                    if (!packages.isEmpty()) {
                        // Only the first package name of an issue is used, after trimming. Any
                        // further names are ignored.
                        String packageName = (String) packages.get(0);
                        record.packageName = packageName == null ? "" : packageName.trim();
                    }
                    if (!recordVersions.isEmpty()) {
                        record.setAppVersion((String) recordVersions.get(0));
                    }
                    record.notiPeriod = issueJson.optInt("noti_period", -1);
                    record.title = issueJson.optString("issue_title", "");
                    record.body = issueJson.optString("issue_body", "");
                    record.issueType = issueJson.optInt("issue_type", -1);
                    record.showCheckbox = issueJson.optInt("show_checkbox", 1);
                    // The loop's version replaces any value set from recordVersions above.
                    record.setAppVersion(version);
                    // Records without a package name are dropped. Non-object entries in issues
                    // were already skipped by the null check above.
                    if (!TextUtils.isEmpty(record.getPackageName())) {
                        records.add(record);
                    }
                }
            }
        }
        // This is also reached when every entry was dropped, not only when the array is empty.
        if (records.isEmpty()) {
            Log.i("DC.WelteNoParser", "parse skip: issues array is empty");
            return null;
        }
        policy.setRecords(records);
        return policy;
    }
}
