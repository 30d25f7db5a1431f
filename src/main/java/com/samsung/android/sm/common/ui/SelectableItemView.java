/*
 * Radio-button list row configured from XML attributes. The constructor reads the styleable
 * attributes first, then inflates the row layout into itself, then finds each child by id and
 * applies the title, summary text and visibility flags. Every child lookup is null-checked, so a
 * layout without one of these views still builds. Checked state is read from and written to the
 * inner radio button. Click listeners set on this view are wrapped and attached to the inner
 * container.
 */
package com.samsung.android.sm.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.common.ui.ClickDelegate;


public class SelectableItemView extends RelativeLayout {
    public static final int DEFAULT_STYLE_VALUE = 0;
    public final View container;
    public final Context context;
    public Boolean dividerVisible;
    public final RadioButton radioButton;
    public String summaryText;
    public Boolean summaryVisible;
    public String titleText;
    public final TextView title;
    public final TextView summary;

    public SelectableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        removeAllViews();
        // Must run before the text and visibility are applied below, because it fills titleText,
        // summaryText and both Boolean flags; without it summaryVisible and dividerVisible stay
        // null and the booleanValue calls fail.
        setStyleable(attrs);
        LayoutInflater.from(context).inflate(R.layout.selectable_item_view, this);
        this.container = findViewById(R.id.selectable_item_container);
        this.radioButton = (RadioButton) findViewById(R.id.radio_button);
        this.title = (TextView) findViewById(R.id.title);
        this.summary = (TextView) findViewById(R.id.summary);
        View divider = findViewById(R.id.divider_line);
        if (this.title != null) {
            this.title.setText(this.titleText);
        }
        if (this.summary != null) {
            this.summary.setText(this.summaryText);
            // Both flags default to visible when the attribute is absent.
            this.summary.setVisibility(this.summaryVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(this.dividerVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray ta = this.context.obtainStyledAttributes(attrs, R.styleable.SelectableItemView);
        // Indices follow the attribute order of the R.styleable.SelectableItemView array, not the
        // order the fields are read here.
        this.titleText = ta.getString(1);
        this.summaryText = ta.getString(2);
        this.summaryVisible = Boolean.valueOf(ta.getBoolean(3, true));
        this.dividerVisible = Boolean.valueOf(ta.getBoolean(0, true));
        ta.recycle();
    }

    /**
     * Returns false when the layout has no radio button, just as for an unchecked one.
     */
    public final boolean isChecked() {
        return this.radioButton != null && this.radioButton.isChecked();
    }

    public final void setChecked(boolean checked) {
        if (this.radioButton != null) {
            this.radioButton.setChecked(checked);
        }
    }

    public final void setSummary(String s) {
        if (this.summary == null) {
            return;
        }
        // A null or empty string hides the summary but leaves summaryText and the shown text
        // unchanged, so a later non-empty call replaces them.
        if (s == null || s.isEmpty()) {
            this.summary.setVisibility(View.GONE);
            return;
        }
        this.summaryText = s;
        this.summary.setText(s);
        // The attribute flag still decides: with summaryVisible false, a new non-empty summary
        // updates the text but stays hidden.
        this.summary.setVisibility(this.summaryVisible.booleanValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling also disables the inner container, which holds the click listener, and dims
        // the whole row to 40% opacity.
        findViewById(R.id.selectable_item_container).setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener goes on the container through a ClickDelegate, not on this view. If the
        // layout has no container, the listener is dropped.
        if (this.container != null) {
            this.container.setOnClickListener(new ClickDelegate(l, 0));
        }
    }
}
