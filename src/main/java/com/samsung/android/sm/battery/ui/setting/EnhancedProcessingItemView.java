/*
 * A RelativeLayout row holding a radio button, title, summary and divider line, filled from XML
 * attributes read at construction. The constructor stores the context and calls initView, which
 * reads the attributes through setStyleable before inflating, so the values are ready when the
 * child views are filled. Afterwards only the radio button's checked state can be changed from
 * outside.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.AppStyleables;

public class EnhancedProcessingItemView extends RelativeLayout {

    private RadioButton radioButton;
    private TextView titleView;
    private TextView summaryView;
    private View dividerLine;

    private String title;
    private String summary;
    /**
     * Boxed, but always assigned from getBoolean in setStyleable before initView unboxes it, so it
     * is never null there.
     */
    private Boolean dividerVisible;

    private Context context;

    public EnhancedProcessingItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Clears any children so the inflate below gives exactly one set of row views.
        removeAllViews();
        setStyleable(attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.enhanced_processing_item_view, this);

        radioButton = findViewById(R.id.radio_button);
        // The title id is taken from the androidx.core.ktx R class, not the app's R.
        titleView = findViewById(androidx.core.ktx.R.id.title);
        summaryView = findViewById(R.id.summary);
        dividerLine = findViewById(R.id.divider_line);

        titleView.setText(title);
        summaryView.setText(summary);
        dividerLine.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppStyleables.EnhancedProcessingItemView);

        // Indices follow the AppStyleables.EnhancedProcessingItemView array: 1 title, 2 summary, 0
        // divider flag. A missing title or summary gives null, which setText shows as empty text.
        title = typedArray.getString(1);
        summary = typedArray.getString(2);
        // The divider shows unless the layout sets it to false.
        dividerVisible = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public void setRadioChecked(boolean checked) {
        radioButton.setChecked(checked);
    }
}
