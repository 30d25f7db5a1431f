// Stand-in for the support-library AlertDialog (android.support.v7.app): the AndroidX AlertDialog, with a Builder
// that makes dialogs of this name.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends androidx.appcompat.app.AlertDialog {
    protected AlertDialog(Context context, android.app.AlertDialog platform) {
        super(context, platform);
    }

    public static class Builder extends androidx.appcompat.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected androidx.appcompat.app.AlertDialog wrap(Context context, android.app.AlertDialog dialog) {
            return new AlertDialog(context, dialog);
        }

        @Override
        public AlertDialog create() {
            return (AlertDialog) super.create();
        }

        @Override
        public AlertDialog show() {
            return (AlertDialog) super.show();
        }
    }
}
