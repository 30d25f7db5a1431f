/*
 * Shared base for manual-fix pages. Subclasses supply a log tag and a ScoreBoardAction, and this
 * class builds a static header, a single-message list and a two-button bottom bar around that
 * action. onCreate caches both values before any view setup, because restoreArguments,
 * setupListeners, onClick and setupAdapter all read fixInfo. The fix button either executes the
 * action and moves on, or launches the action's intent through intentLauncher. The skip button
 * logs and moves on. logActivityResult logs a returned result and opens the next fragment.
 */
package app.dashboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.f1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcLinearLayoutManager;
import com.samsung.android.sm.common.view.UpToLargeButton;
import com.samsung.android.util.SemLog;

import app.care.background.EmptyAdapter;
import app.scoreboard.ScoreBoardAction;
import app.base.BaseScrollActivity;
import app.base.ScrollListener;
import app.common.CommonUtils;
import app.common.ui.FloatingBottomLayoutAttacher;
import app.dispatch.DispatchRunnable;
import app.logging2.SALogger;

/**
 * Fragment for manual fix.
 */
public abstract class BaseFixFragment extends AbsScoreFixChildFragment implements View.OnClickListener {
    /**
     * Cached from getLogTag in onCreate and used by logActivityResult.
     */
    public String logTag;
    public EmptyAdapter adapter;
    public ScoreBoardAction fixInfo;

    /**
     * Registered while the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created. It is launched from onClick.
     */
    public final e.b_2 intentLauncher = registerForActivityResult(new f1_2(2), new ActivityResultHandler(1, this));

    public abstract String getLogTag();

    public abstract ScoreBoardAction getFixInfoHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are cached before any view setup, and that setup dereferences fixInfo.
        logTag = getLogTag();
        fixInfo = getFixInfoHelper();
    }

    @Override
    public final void restoreArguments(Bundle savedInstance) {
        // Restoring only refreshes the header text, whether or not a bundle was saved.
        updateHeaderText();
    }

    @Override
    public final void inflateLayout(ViewGroup container) {
        super.inflateLayout(container);

        // Scrolls the activity's scroll view back to the top, so each page starts at its
        // beginning.
        if (getActivity() != null) {
            NestedScrollView scrollView = getActivity().findViewById(R.id.dc_app_compat_scroll_view);
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public final void setupViews() {
        ViewStub headerLayout = rootView.findViewById(R.id.header_view_layout);
        headerLayout.setLayoutResource(R.layout.dashboard_fix_header_layout);
        contentView = headerLayout.inflate();
        View gradientView = contentView.findViewById(R.id.content);

        int paddingLeft = gradientView.getPaddingLeft();
        int paddingRight = gradientView.getPaddingRight();
        // Top and bottom padding are cleared; left and right padding are kept.
        gradientView.setPadding(paddingLeft, 0, paddingRight, 0);

        View overlayView = contentView.findViewById(R.id.overlay_view);
        overlayView.setOutlineProvider(null);

        // show the title
        TextView title = contentView.findViewById(R.id.header_title);
        title.setVisibility(View.VISIBLE);

        Handler handler = new Handler(Looper.getMainLooper());
        // Work on the title is posted to the main looper rather than run inline during setup.
        handler.post(new DispatchRunnable(12, title));

        // hide the animated header views
        contentView.findViewById(R.id.header_icon).setVisibility(View.GONE);
        contentView.findViewById(R.id.header_title_animating).setVisibility(View.GONE);

        ImageView gradient = contentView.findViewById(R.id.gradient_view);
        gradient.setVisibility(View.VISIBLE);
        int color = 0;
        // The gradient uses score 0 on every manual-fix page.
        Drawable drawable = CommonUtils.getGradientDrawable(context, color);
        gradient.setBackground(drawable);

        TextView totalPageView = contentView.findViewById(R.id.header_fix_progress);
        Bundle args = getArguments();
        // Page counter: for example, a total of 3 and a current order of 2 formats
        // sb_detail_manual_fix_screen_order with (2, 3). A total of 0 or 1, or missing arguments,
        // hides the counter.
        int totalPageCount = (args != null) ? args.getInt("key_manual_fix_page_total") : 0;
        if (totalPageCount > 1) {
            totalPageView.setVisibility(View.VISIBLE);

            Object[] formatArgs = new Object[2];
            Bundle args2 = getArguments();
            Integer val1 = (args2 != null) ? args2.getInt("key_manual_fix_page_current_order") : 0;
            Integer val2 = 0;
            formatArgs[0] = val1;

            Bundle args3 = getArguments();
            formatArgs[1] = (args3 != null) ? args3.getInt("key_manual_fix_page_total") : val2;

            totalPageView.setText(
                    context.getString(R.string.sb_detail_manual_fix_screen_order,
                            formatArgs));
        } else {
            totalPageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateHeaderText() {
        TextView headerTitle = contentView.findViewById(R.id.header_title);
        headerTitle.setText(fixInfo.getPriority());
        setLocalizedText(headerTitle);
    }

    @Override
    public void setupListeners() {
        // Two-button bottom bar; the lookups below expect this layout to provide manual_fix_btn
        // and skip_btn.
        bottomSheet = FloatingBottomLayoutAttacher.attach(requireActivity(), R.layout.floating_bottom_two_button);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (bottomSheet != null) {
            if (getActivity() != null) {
                FloatingBottomLayoutAttacher.bindScrollable(bottomSheet, recyclerView, false);
            }

            UpToLargeButton manual_fix_btn = bottomSheet.rootView.findViewById(R.id.manual_fix_btn);
            manual_fix_btn.setText(fixInfo.getGroupId());
            manual_fix_btn.setOnClickListener(this);

            UpToLargeButton skip_btn = bottomSheet.rootView.findViewById(R.id.skip_btn);
            skip_btn.setText(R.string.sb_bottom_button_skip);
            skip_btn.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.manual_fix_btn) {
            // The event string for a fix click comes from the action's getColorRes, and for a skip
            // click from getIconRes.
            SALogger.insertEventLog(getScreenId(), context.getString(getFixInfoHelper().getColorRes()));
            // A null intent means the action runs in place and the flow advances immediately.
            // Otherwise the intent is launched and advancing waits for the activity result;
            // createIntent is called a second time for the launch.
            if (fixInfo.createIntent(context) == null) {
                fixInfo.execute(context);
                openNextFragment();
            } else {
                Intent intent = fixInfo.createIntent(context);
                if (intent != null) {
                    intentLauncher.a(intent);
                }
            }
        } else if (v.getId() == R.id.skip_btn) {

            int eventId = getFixInfoHelper().getIconRes();
            String eventIdStr = context.getString(eventId);
            SALogger.insertEventLog(getScreenId(), eventIdStr);
            openNextFragment();
        }
    }

    @Override
    public final void setupAdapter() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            int orientation = 1;
            DcLinearLayoutManager layoutManager = new DcLinearLayoutManager(orientation);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.D0(true);
            recyclerView.E0(true);

            // With no item animator, the single message appears without change animations.
            recyclerView.setItemAnimator(null);

            FragmentActivity activity = getActivity();
            adapter = new EmptyAdapter(activity);
            if ((getActivity() != null) && (getActivity() instanceof ScrollListener)) {
                BaseScrollActivity listener = (BaseScrollActivity) getActivity();
                int paddingBottom = listener.getAppBarHeight();
                adapter.paddingBottom = paddingBottom;
            }

            EmptyAdapter emptyAdapter = adapter;
            int textResId = fixInfo.getOrder();
            // The message resource comes from fixInfo.getOrder(); f() is called only when it
            // differs from the adapter's current value.
            if (emptyAdapter.textResId != textResId) {
                emptyAdapter.textResId = textResId;
                emptyAdapter.f();
            }
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onPaddingChanged(int paddingBottom) {
        // The adapter is null until setupAdapter finds the recycler view.
        if (adapter != null) {
            adapter.paddingBottom = paddingBottom;
        }
    }

    public static void logActivityResult(BaseFixFragment fragment) {
        // Any activity result advances the page; its result code is not inspected here.
        SemLog.i(fragment.logTag, "onActivityResult");
        fragment.openNextFragment();
    }

    @Override
    public final void setupData() {
    }
}
