/*
 * A list-row view that reads a title, a description and a divider flag from XML attributes,
 * inflates its own layout, and applies those values to it. The attributes have to be read before
 * inflation because the constructor applies the stored fields immediately afterwards. The
 * sub-title text and badge are exposed as public fields and are not set here. viewType is a plain
 * int tag with a getter and setter.
 */
package com.samsung.android.sm.carereport.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ebs.ui.ClickDispatcher;

import com.samsung.android.lool.R;

import styles.Styleable;

public class OptimizeTypeItemView extends LinearLayout {
    public static final int DEFAULT_TYPE_INDEX = 0;

    public final Context context;
    public final ViewGroup container;
    public final TextView descriptionText;
    public final TextView subTitleText;
    public final View badge;

    public String title;
    public boolean showDivider;
    public String description;
    /**
     * Stays 0 until setOptimizeTypeItemViewType is called.
     */
    public int viewType;

    public OptimizeTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // context must be assigned before setStyleable, which uses it to obtain the styled
        // attributes.
        this.context = context;
        removeAllViews();
        setStyleable(attrs);

        LayoutInflater.from(context).inflate(R.layout.app_optimize_item_type_view, this);

        container = (ViewGroup) findViewById(R.id.optimize_type_container);

        TextView titleText = (TextView) findViewById(R.id.optimize_type_title_text);
        titleText.setText(title);

        subTitleText = (TextView) findViewById(R.id.optimize_type_sub_title_text);
        descriptionText = (TextView) findViewById(R.id.optimize_type_description);
        badge = findViewById(R.id.optimize_badge);

        if (description != null && descriptionText != null) {
            descriptionText.setText(description);
        }

        View dividerLine = findViewById(R.id.optimize_type_divider_line);
        // showDivider defaults to true when the attribute is absent, so the line is shown unless
        // XML turns it off.
        dividerLine.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        container.setOnClickListener(new ClickDispatcher(7, this));
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray opts = context.obtainStyledAttributes(attrs,
                Styleable.OptimizeTypeItemView);

        // A missing attribute yields a non-null fallback string, so title and description are
        // never null after this method.
        title = opts.getString(2) != null ? opts.getString(2) : String.valueOf((char) 0);
        showDivider = opts.getBoolean(0, true);
        description = opts.getString(1) != null ? opts.getString(1) : String.valueOf((char) 0);

        // Recycling happens only after all three values are copied into fields; the TypedArray
        // must not be read after this.
        opts.recycle();
    }


    public int getOptimizeTypeItemViewType(){
        return viewType;
    }

    public void setOptimizeTypeItemViewType(int type){
        viewType = type;
    }
}
