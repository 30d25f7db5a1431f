/*
 * Turns a JSON policy string into a RequestBuilder, or returns null for an empty string. Missing
 * fields get defaults: -1 for policy_version, noti_period and issue_type, "" for the title and
 * body, true for master_switch and 1 for show_checkbox. Each field is written under the builder's
 * lock.
 */
package app.dialog;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.graphics.GradientHelper;

import request.RequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class IssueParser {

    public static RequestBuilder parse(String str) {
        if (TextUtils.isEmpty(str)) {
            Log.i("DC.WelteNoParser", "parse skip: empty json");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            RequestBuilder request = new RequestBuilder();

            // master_switch is matched after trimming the key, so a key with surrounding spaces
            // still counts; a value optBoolean cannot read as a boolean gives false, not the
            // default true.
            Iterator<String> keysIter = jsonObject.keys();
            Boolean masterSwitch = null;
            while (keysIter.hasNext()) {
                String key = keysIter.next();
                if ("master_switch".equals(key.trim())) {
                    masterSwitch = jsonObject.optBoolean(key);
                    break;
                }
            }
            boolean enabled = masterSwitch != null ? masterSwitch : true;
            synchronized (request) {
                request.enabled = enabled;
            }

            int policyVersion = jsonObject.optInt("policy_version", -1);
            synchronized (request) {
                request.position = policyVersion;
            }

            int notiPeriod = jsonObject.optInt("noti_period", -1);
            synchronized (request) {
                request.start = notiPeriod;
            }

            // A missing or JSON-null package_name falls back to packageName; app_version falls
            // back to version the same way below.
            Object rawPackageName = jsonObject.opt("package_name");
            if (rawPackageName == null || JSONObject.NULL.equals(rawPackageName)) {
                rawPackageName = jsonObject.opt("packageName");
            }
            ArrayList<String> packageNames = GradientHelper.toStringList(rawPackageName);

            Object rawAppVersion = jsonObject.opt("app_version");
            if (rawAppVersion == null || JSONObject.NULL.equals(rawAppVersion)) {
                rawAppVersion = jsonObject.opt("version");
            }
            ArrayList<String> appVersions = GradientHelper.toStringList(rawAppVersion);

            GradientHelper.setTargets(request, packageNames, appVersions);

            String title = jsonObject.optString("issue_title", "");
            synchronized (request) {
                request.text = title;
            }

            String body = jsonObject.optString("issue_body", "");
            synchronized (request) {
                request.label = body;
            }

            int issueType = jsonObject.optInt("issue_type", -1);
            synchronized (request) {
                request.limit = issueType;
            }

            // show_checkbox is found with the same trimmed match; a present but non-numeric value
            // gives 0 from optInt, while an absent key gives 1.
            Iterator<String> keysIter2 = jsonObject.keys();
            Integer showCheckbox = null;
            while (keysIter2.hasNext()) {
                String key = keysIter2.next();
                if ("show_checkbox".equals(key.trim())) {
                    showCheckbox = jsonObject.optInt(key);
                    break;
                }
            }
            int level = showCheckbox != null ? showCheckbox : 1;
            synchronized (request) {
                request.level = level;
                return request;
            }
        } catch (Exception e) {
            SemLog.e("DC.WelteNoParser", "parse error", e);
            return null;
        }
    }
}
