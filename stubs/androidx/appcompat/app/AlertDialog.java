// Stand-in for AppCompat AlertDialog: its Builder fills a platform AlertDialog (title, message, list, custom view
// and buttons) and the dialog shows, hides and dismisses that platform dialog.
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

    AlertDialog(Context context, android.app.AlertDialog platform) {
        super(context);
        this.platform = platform;
    }

    public Button getButton(int whichButton) {
        return platform.getButton(whichButton);
    }

    public ListView getListView() {
        return platform.getListView();
    }

    @Override
    public void setTitle(CharSequence title) {
        platform.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        platform.setTitle(titleId);
    }

    public void setMessage(CharSequence message) {
        platform.setMessage(message);
    }

    public void setView(View view) {
        platform.setView(view);
    }

    public void setIcon(int resId) {
        platform.setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        platform.setIcon(icon);
    }

    public void setButton(int whichButton, CharSequence text, final DialogInterface.OnClickListener listener) {
        platform.setButton(whichButton, text, listener == null ? null : (d, w) -> listener.onClick(this, w));
    }

    @Override
    public void setContentView(View view) {
        platform.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResId) {
        platform.setContentView(layoutResId);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return platform.findViewById(id);
    }

    @Override
    public Window getWindow() {
        return platform.getWindow();
    }

    @Override
    public void show() {
        platform.show();
    }

    @Override
    public void hide() {
        platform.hide();
    }

    @Override
    public void dismiss() {
        platform.dismiss();
    }

    @Override
    public void cancel() {
        platform.cancel();
    }

    @Override
    public boolean isShowing() {
        return platform.isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        platform.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        platform.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        platform.setOnDismissListener(listener == null ? null : d -> listener.onDismiss(this));
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        platform.setOnCancelListener(listener == null ? null : d -> listener.onCancel(this));
    }

    @Override
    public void setOnShowListener(final DialogInterface.OnShowListener listener) {
        platform.setOnShowListener(listener == null ? null : d -> listener.onShow(this));
    }

    @Override
    public void setOnKeyListener(final DialogInterface.OnKeyListener listener) {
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

        public AlertDialog create() {
            android.app.AlertDialog dialog = platform.create();
            AlertDialog wrapper = new AlertDialog(context, dialog);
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
