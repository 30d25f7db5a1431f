// Stand-in for AppCompat AlertDialog: its Builder fills a platform AlertDialog (title, message, list, custom view
// and buttons) and the dialog shows, hides and dismisses that platform dialog. A subclass that builds its own
// content is a plain dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AlertDialog extends AppCompatDialog implements DialogInterface {
    final android.app.AlertDialog platform;

    protected AlertDialog(Context context, android.app.AlertDialog platform) {
        super(context);
        this.platform = platform;
    }

    /** A subclass builds its own content; it is shown as a plain dialog. */
    protected AlertDialog(Context context) {
        this(context, 0);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.platform = null;
    }

    /** Places the dialog window with its top-left corner at (x, y) on the screen. */
    public void semSetAnchor(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
    }

    public Button getButton(int whichButton) {
        return platform == null ? null : platform.getButton(whichButton);
    }

    public ListView getListView() {
        return platform == null ? null : platform.getListView();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (platform != null) {
            platform.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (platform != null) {
            platform.setTitle(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    public void setMessage(CharSequence message) {
        if (platform != null) {
            platform.setMessage(message);
        }
    }

    public void setView(View view) {
        if (platform != null) {
            platform.setView(view);
        }
    }

    public void setIcon(int resId) {
        if (platform != null) {
            platform.setIcon(resId);
        }
    }

    public void setIcon(Drawable icon) {
        if (platform != null) {
            platform.setIcon(icon);
        }
    }

    public void setButton(int whichButton, CharSequence text, final DialogInterface.OnClickListener listener) {
        if (platform != null) {
            platform.setButton(whichButton, text, listener == null ? null : (d, w) -> listener.onClick(this, w));
        }
    }

    @Override
    public void setContentView(View view) {
        if (platform != null) {
            platform.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (platform != null) {
            platform.setContentView(layoutResId);
        } else {
            super.setContentView(layoutResId);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return platform != null ? platform.findViewById(id) : super.findViewById(id);
    }

    @Override
    public Window getWindow() {
        return platform != null ? platform.getWindow() : super.getWindow();
    }

    @Override
    public void show() {
        if (platform != null) {
            platform.show();
        } else {
            super.show();
        }
    }

    @Override
    public void hide() {
        if (platform != null) {
            platform.hide();
        } else {
            super.hide();
        }
    }

    @Override
    public void dismiss() {
        if (platform != null) {
            platform.dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (platform != null) {
            platform.cancel();
        } else {
            super.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        return platform != null ? platform.isShowing() : super.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        if (platform != null) {
            platform.setCancelable(flag);
        } else {
            super.setCancelable(flag);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (platform != null) {
            platform.setCanceledOnTouchOutside(cancel);
        } else {
            super.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        if (platform == null) {
            super.setOnDismissListener(listener);
            return;
        }
        platform.setOnDismissListener(listener == null ? null : d -> listener.onDismiss(this));
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        if (platform == null) {
            super.setOnCancelListener(listener);
            return;
        }
        platform.setOnCancelListener(listener == null ? null : d -> listener.onCancel(this));
    }

    @Override
    public void setOnShowListener(final DialogInterface.OnShowListener listener) {
        if (platform == null) {
            super.setOnShowListener(listener);
            return;
        }
        platform.setOnShowListener(listener == null ? null : d -> listener.onShow(this));
    }

    @Override
    public void setOnKeyListener(final DialogInterface.OnKeyListener listener) {
        if (platform == null) {
            super.setOnKeyListener(listener);
            return;
        }
        platform.setOnKeyListener(listener == null ? null : (d, code, event) -> listener.onKey(this, code, event));
    }

    public static class Builder {
        private final Context context;
        private final android.app.AlertDialog.Builder platform;
        private final AlertDialog[] created = new AlertDialog[1];
        private DialogInterface.OnCancelListener onCancel;
        private DialogInterface.OnDismissListener onDismiss;
        private DialogInterface.OnKeyListener onKey;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.platform = new android.app.AlertDialog.Builder(context, themeResId);
        }

        public Context getContext() {
            return platform.getContext();
        }

        private DialogInterface.OnClickListener wrap(final DialogInterface.OnClickListener listener) {
            return listener == null ? null : (d, which) -> listener.onClick(created[0] != null ? created[0] : d, which);
        }

        private DialogInterface.OnMultiChoiceClickListener wrap(final DialogInterface.OnMultiChoiceClickListener l) {
            return l == null ? null : (d, which, checked) -> l.onClick(created[0] != null ? created[0] : d, which, checked);
        }

        public Builder setTitle(CharSequence title) {
            platform.setTitle(title);
            return this;
        }

        public Builder setTitle(int titleId) {
            platform.setTitle(titleId);
            return this;
        }

        public Builder setCustomTitle(View customTitleView) {
            platform.setCustomTitle(customTitleView);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            platform.setMessage(message);
            return this;
        }

        public Builder setMessage(int messageId) {
            platform.setMessage(messageId);
            return this;
        }

        public Builder setIcon(int iconId) {
            platform.setIcon(iconId);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            platform.setIcon(icon);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            platform.setPositiveButton(text, wrap(listener));
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            platform.setPositiveButton(textId, wrap(listener));
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            platform.setNegativeButton(text, wrap(listener));
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            platform.setNegativeButton(textId, wrap(listener));
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            platform.setNeutralButton(text, wrap(listener));
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            platform.setNeutralButton(textId, wrap(listener));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            platform.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            onCancel = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismiss = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            onKey = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            platform.setItems(items, wrap(listener));
            return this;
        }

        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            platform.setItems(itemsId, wrap(listener));
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            platform.setAdapter(adapter, wrap(listener));
            return this;
        }

        public Builder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn) {
            platform.setCursor(cursor, wrap(listener), labelColumn);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            platform.setSingleChoiceItems(items, checkedItem, wrap(listener));
            return this;
        }

        public Builder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            platform.setSingleChoiceItems(itemsId, checkedItem, wrap(listener));
            return this;
        }

        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
            platform.setSingleChoiceItems(adapter, checkedItem, wrap(listener));
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            platform.setMultiChoiceItems(items, checkedItems, wrap(listener));
            return this;
        }

        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            platform.setMultiChoiceItems(itemsId, checkedItems, wrap(listener));
            return this;
        }

        public Builder setView(View view) {
            platform.setView(view);
            return this;
        }

        public Builder setView(int layoutResId) {
            platform.setView(layoutResId);
            return this;
        }

        /** Makes the dialog object around the built platform dialog. */
        protected AlertDialog wrap(Context context, android.app.AlertDialog dialog) {
            return new AlertDialog(context, dialog);
        }

        public AlertDialog create() {
            android.app.AlertDialog dialog = platform.create();
            AlertDialog wrapper = wrap(context, dialog);
            created[0] = wrapper;
            if (onCancel != null) {
                wrapper.setOnCancelListener(onCancel);
            }
            if (onDismiss != null) {
                wrapper.setOnDismissListener(onDismiss);
            }
            if (onKey != null) {
                wrapper.setOnKeyListener(onKey);
            }
            return wrapper;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
