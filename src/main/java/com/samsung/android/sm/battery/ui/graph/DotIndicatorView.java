/*
 * A row of two page dots. Clicking a dot highlights it and reports its index to a listener. Each
 * dot's accessibility delegate rebuilds the dot's content description for every event it sends.
 * setSelected dims every dot except the chosen one.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;

public class DotIndicatorView extends LinearLayout implements View.OnClickListener {

    private static final int PAGE_NUM = 2;

    private final Context context;
    OnIndicatorClickListener indicatorClickListener;
    private LinearLayout[] dots;

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void initViews() {
        View view;
        view = inflate(context, R.layout.dot_indicator_layout, this);
        dots = new LinearLayout[PAGE_NUM];

        // Ids are stepped by one from page_0, so the loop needs each dot's id to follow the
        // previous one directly.
        int i = 0;
        int id = R.id.page_0;
        while (i < PAGE_NUM) {
            dots[i] = (LinearLayout) view.findViewById(id);
            final int position = i;
            dots[i].setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    // Builds "page n of 2" for this dot. Focus on the first dot adds the
                    // default-page text, and a click adds the current-page text; for example,
                    // focusing dot 0 gives tts_pager(1, 2) plus ", " plus the default-page string.
                    StringBuilder pageStr = new StringBuilder("");
                    pageStr.append(context.getString(R.string.tts_pager, Integer.valueOf(position + 1),
                            Integer.valueOf(PAGE_NUM)));
                    if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        if (position == 0) {
                            pageStr.append(", ").append(context.getString(R.string.tts_pager_default_page));
                        }
                    } else if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                        pageStr.append(", ").append(context.getString(R.string.tts_pager_current_page));
                    }
                    dots[position].setContentDescription(pageStr.toString());
                    pageStr.setLength(0);
                    super.sendAccessibilityEvent(host, eventType);
                }
            });
            dots[i].setOnClickListener(this);
            i++;
            id++;
        }
        // The first dot starts highlighted.
        setSelected(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.page_0) {
            setSelected(0);
            // A listener must be set through setOnIndicatorClickListener before any dot is
            // clicked.
            indicatorClickListener.onIndicatorClick(0);
        } else if (v.getId() == R.id.page_1) {
            setSelected(1);
            indicatorClickListener.onIndicatorClick(1);
        }
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        this.indicatorClickListener = listener;
    }

    /**
     * Selected dot index, highlight current dot, also clear other dots highlight UI
     */
    public void setSelected(int position) {
        // Sets the alpha of each dot's first child to 0.8 for the chosen dot and 0.4 for the rest;
        // a position outside 0..1 dims both dots.
        for (int i = 0; i < PAGE_NUM; i++) {
            if (i == position) {
                //highlight current dot
                dots[i].getChildAt(0).setAlpha(0.8f);
            } else {
                //un-highlight other dots
                dots[i].getChildAt(0).setAlpha(0.4f);
            }
        }
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int page);
    }
}
