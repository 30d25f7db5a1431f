/*
 * Reduces a policy to the targets that can run for the current user. Each entry is checked on its
 * own in a single-entry copy of the builder. The entries that pass every check are gathered into
 * one new copy, and null is returned when none pass.
 */
package app.dialog;

import android.util.Log;

import app.compat.GlobalCompat;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;
import com.samsung.android.util.SemLog;

import request.RequestEntry;
import request.RequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class IssueResolver {
    public static RequestBuilder getExecutablePolicy(ScpmAppIssueActivity activity, RequestBuilder builder) {
        WelteNoExecutor executor = new WelteNoExecutor(activity);
        ArrayList copyEntries = builder.copyEntries();
        ArrayList entries = new ArrayList();
        Iterator it = copyEntries.iterator();
        while (it.hasNext()) {
            RequestEntry entry = (RequestEntry) it.next();
            ArrayList singleEntry = new ArrayList();
            singleEntry.add(entry);
            // Checking one entry per copy lets findTargets judge each package separately, so one
            // failing package does not drop the others.
            RequestBuilder copy = RequestBuilder.copy(builder, singleEntry);
            if (!WelteNoExecutor.isSupportedIssue(copy.getLimit(), true)) {
                StringBuilder shorthandText = new StringBuilder();
                shorthandText.append("skip: unsupported issueType=");
                shorthandText.append(copy.getLimit());
                Log.w("DC.WelteNoExecutor", shorthandText.toString());
            } else if (copy.copyEntries().isEmpty()) {
                Log.i("DC.WelteNoExecutor", "skip: empty packageName");
            } else {
                // An empty findTargets result for the current user skips the entry; the log names
                // this as a package that is not installed or has a mismatched version.
                if (executor.findTargets(copy, GlobalCompat.getMyUserId()).isEmpty()) {
                    StringBuilder shorthandText2 = new StringBuilder();
                    shorthandText2.append("skip: target package is not installed or version mismatched, policyVersion=");
                    shorthandText2.append(copy.getPosition());
                    shorthandText2.append(", targetCount=");
                    shorthandText2.append(copy.copyEntries().size());
                    Log.i("DC.WelteNoExecutor", shorthandText2.toString());
                } else {
                    entries.add(entry);
                }
            }
        }
        SemLog.i("DC.WelteNoResolver", "getExecutablePolicy: policyTargets=" + copyEntries.size() + ", executableTargets=" + entries.size());
        // Example: three entries of which two pass give a copy holding those two, while zero
        // passing gives null, so callers must handle null.
        return entries.isEmpty() ? null : RequestBuilder.copy(builder, entries);
    }
}
