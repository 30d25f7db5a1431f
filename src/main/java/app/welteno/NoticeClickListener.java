package app.welteno;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueNoticeActivity;

import analytics.SALogger;
import app.welteno.data.IssueInfo;

/**
 * SCPM 앱 이슈 dialog 버튼 처리용 DialogInterface.OnClickListener이다.
 *
 * 생성자 인자 action으로 동작을 구분한다:
 * - 0: Notice dialog의 Ok 버튼. 대상 패키지별로 SA 이벤트를 보낸 뒤 dialog를 닫는다.
 * - 그 외: 전달된 문자열을 system clipboard에 복사하고 안내 Toast를 표시한다.
 */
public final class NoticeClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the Notice Ok path, and any other value selects the clipboard copy.
     */
    public final int action;
    public final Context context;
    public final Object data;

    /**
     * 분기 mode를 주입한다. Notice Ok는 ScpmAppIssueNoticeActivity와 IssueInfo, 복사는 복사할 문자열 참조를 가진다.
     */
    public NoticeClickListener(int action, Context context, Object data) {
        this.action = action;
        this.context = context;
        this.data = data;
    }

    /**
     * action 값에 따라 Notice Ok 이벤트를 보내거나 문자열을 클립보드에 복사한다.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // The Ok path requires context to be a ScpmAppIssueNoticeActivity and data to be
                // an IssueInfo. Other types throw ClassCastException.
                ScpmAppIssueNoticeActivity activity = (ScpmAppIssueNoticeActivity) context;
                IssueInfo issueInfo = (IssueInfo) data;

                String screenId = activity.getString(R.string.screenID_ScpmAppIssueNotice);
                String eventId = activity.getString(R.string.eventID_ScpmAppIssue_NoticeOk);

                // One event is sent per target package, and all of them go out before the dialog
                // is dismissed.
                for (String pkgName : issueInfo.getPackageNames()) {
                    SALogger.sendEventWithValueDetailOnly(screenId, eventId, issueInfo.getIssueType(), pkgName);
                }
                dialog.dismiss();
                break;
            default:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service nothing is copied and no toast appears. This path
                // never dismisses the dialog.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("sc_dump", (String) data));
                    Toast.makeText(context, R.string.sc_status_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
