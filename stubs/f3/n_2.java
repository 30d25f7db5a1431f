// Stand-in for Glance's widget update request message (short name n_2): the app widget id and layout it carries.
package f3;

import androidx.glance.appwidget.protobuf.k_2;
import androidx.glance.appwidget.protobuf.v_2;

import java.io.IOException;

public final class n_2 extends androidx.glance.appwidget.protobuf.x_2 {
    public int appWidgetId;
    public w_2 layout;

    /** newBuilder. */
    public static v_2 E() {
        return new v_2(new n_2());
    }

    @Override
    protected void writeFields(k_2 out) throws IOException {
        if (appWidgetId != 0) {
            out.writeTag(1, 0);
            out.writeVarint(appWidgetId & 0xFFFFFFFFL);
        }
        if (layout != null) {
            out.writeMessage(2, layout);
        }
    }

    public static v_2 newBuilder() {
        return E();
    }
}
