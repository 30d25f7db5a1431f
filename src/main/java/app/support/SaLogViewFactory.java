/*
 * Factory for the log printer service whose kind, fixed at construction, selects what each call
 * builds. Kind 0 gives the overlay position as a Point from the service's current X and Y. Kind 1
 * gives the inflated overlay layout bound into a LogViewHolder. Any other kind gives a main-looper
 * Handler whose messages go to ServiceMessageHandler. Each call creates a new object, and nothing
 * is cached here. Kind 1 looks up the required children in a fixed order and throws on the first
 * one missing.
 */
package app.support;

import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.service.messages.ServiceMessageHandler;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService;

import views.ViewLookup;

import java.text.SimpleDateFormat;

import app.ui.binding.LogViewHolder;

import kotlin.jvm.functions.Function0;

public final class SaLogViewFactory implements Function0<Object> {
    public final int kind;
    public final SaLogPrinterService service;

    public SaLogViewFactory(SaLogPrinterService saLogPrinterService, int kind) {
        this.kind = kind;
        this.service = saLogPrinterService;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SaLogPrinterService saLogPrinterService = this.service;
        switch (kind) {
            case 0:
                SimpleDateFormat simpleDateFormat = SaLogPrinterService.timeFormat;
                // The Point is built from the fields at call time, so later moves of the overlay
                // need a fresh call.
                return new Point(saLogPrinterService.overlayX, saLogPrinterService.overlayY);
            case 1:
                SimpleDateFormat simpleDateFormat2 = SaLogPrinterService.timeFormat;
                // The layout is inflated with no parent and not attached, using the service itself
                // as the inflater's context.
                View inflate = LayoutInflater.from(saLogPrinterService).inflate(R.layout.sa_log_printer_service_layout, null, false);
                // Binds every view of the layout; the first missing one is reported below
                int viewId = R.id.filter_event_button;
                Button button = (Button) ViewLookup.findChildViewById(R.id.filter_event_button, inflate);
                // viewId is advanced before each lookup, so on failure it still names the view
                // that was not found. For example, if log_clear_button is absent, the nesting
                // stops there and the exception names log_clear_button.
                if (button != null) {
                    viewId = R.id.filter_flow_button;
                    Button button2 = (Button) ViewLookup.findChildViewById(R.id.filter_flow_button, inflate);
                    if (button2 != null) {
                        viewId = R.id.filter_status_button;
                        Button button3 = (Button) ViewLookup.findChildViewById(R.id.filter_status_button, inflate);
                        if (button3 != null) {
                            viewId = R.id.log_clear_button;
                            Button button4 = (Button) ViewLookup.findChildViewById(R.id.log_clear_button, inflate);
                            if (button4 != null) {
                                viewId = R.id.log_close_button;
                                Button button5 = (Button) ViewLookup.findChildViewById(R.id.log_close_button, inflate);
                                if (button5 != null) {
                                    viewId = R.id.log_printer_textview;
                                    TextView textView = (TextView) ViewLookup.findChildViewById(R.id.log_printer_textview, inflate);
                                    if (textView != null) {
                                        viewId = R.id.log_scroll_view;
                                        ScrollView scrollView = (ScrollView) ViewLookup.findChildViewById(R.id.log_scroll_view, inflate);
                                        if (scrollView != null) {
                                            viewId = R.id.move_button;
                                            Button button6 = (Button) ViewLookup.findChildViewById(R.id.move_button, inflate);
                                            if (button6 != null) {
                                                // The root view is cast to LinearLayout, so the
                                                // layout's root must be one.
                                                return new LogViewHolder((LinearLayout) inflate, button, button2, button3, button4, button5, textView, scrollView, button6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The ID is turned into its resource name, so the message names the missing view
                // rather than giving a bare integer.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
            default:
                SimpleDateFormat simpleDateFormat3 = SaLogPrinterService.timeFormat;
                // The Handler is bound to the main looper, so its messages are handled on the UI
                // thread whichever thread calls this.
                return new Handler(saLogPrinterService.getMainLooper(), new ServiceMessageHandler(saLogPrinterService, 1));
        }
    }
}
