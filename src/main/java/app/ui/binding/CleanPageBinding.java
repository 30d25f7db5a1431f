package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;

/**
 * The views of the memory page's clean sections: the cache result, the description with its memory
 * bar, fix button and details, and the virus and storage sections. All are built in code under one
 * vertical container; all but the memory bar start hidden.
 */
public final class CleanPageBinding {
    public final LinearLayout root;
    public final CacheLayout cacheLayout;
    public final DescriptionLayout descriptionLayout;
    public final SectionLayout virusLayout;
    public final SectionLayout storageLayout;

    public CleanPageBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        cacheLayout = new CacheLayout(context);
        descriptionLayout = new DescriptionLayout(context);
        virusLayout = new SectionLayout(context);
        storageLayout = new SectionLayout(context);
        root.addView(cacheLayout.resultView.container);
        root.addView(descriptionLayout.container);
        root.addView(virusLayout.container);
        root.addView(storageLayout.container);
    }

    public static final class CacheLayout {
        public final ResultView resultView;

        CacheLayout(Context context) {
            resultView = new ResultView(context);
        }
    }

    public static final class ResultView {
        public final LinearLayout container;
        public final View progressBar;
        public final View titleText;
        public final View sizeText;
        public final View unitText;

        ResultView(Context context) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            progressBar = new ProgressBar(context, null);
            titleText = new TextView(context);
            sizeText = new TextView(context);
            unitText = new TextView(context);
            for (View v : new View[]{progressBar, titleText, sizeText, unitText}) {
                v.setVisibility(View.GONE);
                container.addView(v);
            }
        }
    }

    public static final class DescriptionLayout {
        public final LinearLayout container;
        /** The memory in use, as a bar of the total. */
        public final ProgressBar memoryBar;
        public final TextView summaryText;
        public final Button fixNowButton;
        public final View detailView;
        public final Button cleanButton;

        DescriptionLayout(Context context) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            memoryBar = new ProgressBar(context, null);
            container.addView(memoryBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (8 * context.getResources().getDisplayMetrics().density)));
            summaryText = new TextView(context);
            fixNowButton = new Button(context);
            detailView = new TextView(context);
            cleanButton = new Button(context);
            for (View v : new View[]{summaryText, fixNowButton, detailView, cleanButton}) {
                v.setVisibility(View.GONE);
                container.addView(v);
            }
        }
    }

    public static final class SectionLayout {
        public final LinearLayout container;

        SectionLayout(Context context) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setVisibility(View.GONE);
        }
    }
}
