package app.welteno;

import android.content.DialogInterface;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueNoticeActivity;

/**
 * SCPM 앱 이슈 Notice dialog가 닫히면 Activity를 종료하는 DialogInterface.OnDismissListener이다.
 */
public final class NoticeDismissListener implements DialogInterface.OnDismissListener {
    public final ScpmAppIssueNoticeActivity activity;

    /**
     * 종료 시 finish 호출 대상 Activity 참조를 주입한다.
     */
    public NoticeDismissListener(ScpmAppIssueNoticeActivity activity) {
        this.activity = activity;
    }

    /** dialog가 닫히면 Activity의 finish를 호출한다. */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, including the one after Ok in NoticeClickListener, so
        // closing the dialog always ends the Activity.
        activity.finish();
    }
}
