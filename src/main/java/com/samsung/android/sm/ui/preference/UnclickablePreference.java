/*
 * Shows a preference through a fixed custom layout and, on every bind, copies the preference title
 * into the layout's description text view.
 */
package com.samsung.android.sm.ui.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

public class UnclickablePreference extends Preference {

    public UnclickablePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnclickablePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        setLayoutResource(R.layout.preference_unclickable_layout);

    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The layout set in initLayout is expected to contain tv_description, and the title is
        // written into it each time the row is bound.
        TextView descriptionView = (TextView) view.findViewById(R.id.tv_description);
        descriptionView.setText(getTitle());
    }
}
