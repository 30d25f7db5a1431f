/*
 * Dialog button handler that puts the stored text on the system clipboard as plain text labelled
 * sc_dump, then confirms with a short toast.
 */
package app.privoro.analysis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.samsung.android.lool.R;

public final class ClipboardCopyListener implements DialogInterface.OnClickListener {

    public final String text;

    public final Context context;

    public ClipboardCopyListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager cm =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the click ends here: nothing is copied and no toast appears.
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText("sc_dump", text));
        Toast.makeText(context, R.string.sc_status_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
