package app.welteno;

import android.util.Log;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import platform.ButtonStateUtils;
import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;

/**
 * IssueInfo를 실행 가능한 정책 기준으로 좁히는 해석기다.
 *
 * 인스턴스 상태 없이 static 메서드로 동작한다.
 */
public abstract class IssueResolver {
    /**
     * Resolves the issue policy to executable targets.
     *
     * Unsupported issue types, empty package names, and targets that are not installed
     * or whose version does not match are filtered out. Returns null when no issue remains.
     */
    public static IssueInfo resolveExecutable(ScpmAppIssueActivity context, IssueInfo policy) {
        // One executor instance serves all records.
        WelteNoExecutor issueExecutor = new WelteNoExecutor(context);
        ArrayList executableRecords = new ArrayList();
        if (policy.getRecords().isEmpty()) {
            // A policy read back from intent extras names its targets without records.
            return WelteNoExecutor.isSupportedIssueType(policy.getIssueType(), true)
                    && !issueExecutor.filterInstalledTargets(policy, ButtonStateUtils.getCurrentUserId()).isEmpty() ? policy : null;
        }

        // Each record is checked on its own, and a failing record is skipped without rejecting the
        // whole policy.
        for (AppIssueRecord policyRecord : policy.getRecords()) {
            IssueInfo recordInfo = policy.getRecordInfo(policyRecord);
            if (!WelteNoExecutor.isSupportedIssueType(recordInfo.getIssueType(), true)) {
                Log.w("DC.WelteNoExecutor", "skip: unsupported issueType=" + recordInfo.getIssueType());
                continue;
            }

            ArrayList targetNames = recordInfo.getTargetNames();
            if (targetNames.isEmpty()) {
                Log.i("DC.WelteNoExecutor", "skip: empty packageName");
                continue;
            }

            // Installation and version are checked for the current user only.
            ArrayList filteredNames = issueExecutor.filterInstalledTargets(recordInfo, ButtonStateUtils.getCurrentUserId());
            if (filteredNames.isEmpty()) {
                Log.i("DC.WelteNoExecutor", "skip: target package is not installed or version mismatched, policyVersion=" + recordInfo.getPolicyVersion() + ", targetCount=" + targetNames.size());
                continue;
            }

            // The original record is kept, not the derived recordInfo, so the copy is built from
            // the policy's own records.
            executableRecords.add(policyRecord);
        }

        SemLog.i("DC.WelteNoResolver", "getExecutablePolicy: policyIssues=" + policy.getRecords().size() + ", executableIssues=" + executableRecords.size());
        // A null return tells callers that nothing is executable.
        if (executableRecords.isEmpty()) {
            return null;
        }
        return IssueInfo.copyWithRecords(policy, executableRecords);
    }
}
