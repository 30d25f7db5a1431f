package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a usage card: its summary part with the usage row and the percent text. */
public final class UsageCardBinding {
    public final SummaryLayout summaryLayout;

    public UsageCardBinding(Context context) {
        summaryLayout = new SummaryLayout(context);
    }

    public static final class SummaryLayout {
        public final LinearLayout container;
        public final UsageLayout usageLayout;

        SummaryLayout(Context context) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            usageLayout = new UsageLayout(context);
            container.addView(usageLayout.container);
        }
    }

    public static final class UsageLayout {
        public final LinearLayout container;
        public final View percentView;

        UsageLayout(Context context) {
            container = new LinearLayout(context);
            percentView = new TextView(context);
            container.addView(percentView);
        }
    }
}
