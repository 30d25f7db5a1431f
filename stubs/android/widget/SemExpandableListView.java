// Stand-in for the phone platform's ExpandableListView variant: the framework ExpandableListView.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SemExpandableListView extends ExpandableListView {
    public SemExpandableListView(Context context) { super(context); }
    public SemExpandableListView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SemExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
    public SemExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
