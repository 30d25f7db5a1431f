/*
 * A two-argument function object whose constructor picks one of three behaviours, held in kind.
 * Kind 0 forwards mode to the content's Preview. Kind 1 draws WidgetButton at the width read from
 * the current packed size. Kind 2 maps the current packed size to a preview size and a colour
 * style. It then supplies an unspecified widget size to a remembered WidgetSizeContent for that
 * size and style.
 */
package app.widget;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import composable.ComposableLambdas;
import app.widget.util.WidgetUtilsKt;
import kotlin.jvm.functions.Function2;
import glanceui.CompositionLocals;
import kotlin.Unit;
import app.preview.SizeFlag;
import preview.PreviewDefaults;
import app.preview.WidgetPreviewHelper;
import app.preview.WidgetSizeUtils;
import units.PackedSize;
import v1.g_2;

public final class PreviewSizeLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final int mode;
    public final Object source;

    public PreviewSizeLambda(int mode, WidgetContent source, androidx.datastore.preferences.protobuf.j_2 config) {
        // Only the third argument is kept as source. The WidgetContent argument is not stored.
        this.kind = 1;
        this.mode = mode;
        this.source = config;
    }

    public PreviewSizeLambda(Context source, int mode) {
        this.kind = 2;
        this.source = source;
        this.mode = mode;
    }

    /**
     * The trailing int only tells this constructor apart from the others. It is not stored.
     */
    public PreviewSizeLambda(WidgetContent source, int mode, int unused) {
        this.kind = 0;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                WidgetContent contentObj = (WidgetContent) source;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                ((Integer) p1).getClass();
                // The second argument must be a non-null Integer, but Preview always gets m_2.v(1)
                // instead of it.
                contentObj.Preview(mode, composer, androidx.compose.runtime.m_2.v(1));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.datastore.preferences.protobuf.j_2 density = (androidx.datastore.preferences.protobuf.j_2) source;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                int flags = (Integer) p1;
                // Draws only when composer.N accepts the low flag bit and a two-bit field other
                // than 2. Otherwise composer.Q is called instead.
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    float pxWidth = PackedSize.widthOf(((g_2) composer.i(CompositionLocals.LocalPackedSize)).a);
                    Object defaultSize = PreviewDefaults.value;
                    // Passes mode as the size, a fixed style of 1, and the width taken from
                    // LocalPackedSize.
                    WidgetUtilsKt.WidgetButton(this.mode, 1, pxWidth, density);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
        }
        // kind == 2: pick the preview size matching the current size, or the closest one
        {
            Context context = (Context) source;
            androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
            int flags = (Integer) p1;
            if (composer.N(flags & 1, (flags & 3) != 2)) {
                Log.i("SmWidget.Glance.WelraTiaAppWidget", "--------------------providePreview");
                WidgetPreviewHelper helper = new WidgetPreviewHelper(context);
                long resolved = ((g_2) composer.i(CompositionLocals.LocalPackedSize)).a;
                Map sizeMap = helper.getSizeMap();
                Map.Entry bestMatch = null;
                // An empty map throws at once, naming helper.style. This keeps the nearest-size
                // search below from running with no entries.
                if (sizeMap.isEmpty()) {
                    throw new IllegalStateException("No preview size map for previewType=" + helper.style);
                }
                // An exact match is the first entry, in the map's iteration order, whose packed
                // size equals the resolved size.
                Iterator it = ((Iterable) sizeMap.entrySet()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (PackedSize.equalsSize(((g_2) ((Map.Entry) next).getValue()).a, resolved)) {
                        bestMatch = (Map.Entry) next;
                        break;
                    }
                }
                int bestSize;
                if (bestMatch != null) {
                    bestSize = ((SizeFlag) bestMatch.getKey()).getValue();
                } else {
                    // Find nearest by absolute width+height difference
                    Iterator it2 = ((Iterable) sizeMap.entrySet()).iterator();
                    if (!it2.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    Map.Entry nearest = (Map.Entry) it2.next();
                    // Each later entry replaces the current nearest only when its
                    // width-plus-height distance is strictly smaller, so ties keep the earlier
                    // entry. With a resolved size of 100x100, an entry of 90x100 (distance 10)
                    // beats 120x110 (distance 30).
                    for (; it2.hasNext(); ) {
                        long currentPx = ((g_2) nearest.getValue()).a;
                        float currentDiffWidth = Math.abs(PackedSize.widthOf(currentPx) - PackedSize.widthOf(resolved));
                        float currentDiffHeight = Math.abs(PackedSize.heightOf(currentPx) - PackedSize.heightOf(resolved));
                        float currentDiff = currentDiffWidth + currentDiffHeight;
                        Map.Entry candidate = (Map.Entry) it2.next();
                        long px = ((g_2) candidate.getValue()).a;
                        float diffWidth = Math.abs(PackedSize.widthOf(px) - PackedSize.widthOf(resolved));
                        float diffHeight = Math.abs(PackedSize.heightOf(px) - PackedSize.heightOf(resolved));
                        float diff = diffWidth + diffHeight;
                        if (Float.compare(currentDiff, diff) > 0) {
                            nearest = candidate;
                        }
                    }
                    // bestSize is the SizeFlag value, not the packed size. The log below looks the
                    // size up again by wrapping it in a new SizeFlag.
                    bestSize = ((SizeFlag) nearest.getKey()).getValue();
                }

                List previewSizes = WidgetPreviewHelper.Companion.getSortedSizes();
                // A mode of 2 selects type 2, logged as monotone. Any other mode selects type 1,
                // logged as colorful.
                int type = (mode == 2) ? 2 : 1;
                // "colorful" or "monotone"
                Log.i("SmWidget.Glance.WelraTiaAppWidget",
                        " size : " + sizeMap.get(new SizeFlag(bestSize)) + ", style : " + ((type == 2) ? "monotone" : "colorful"));

                // The remembered WidgetSizeContent gets the chosen size and type, inside a
                // LocalWidgetSize binding set to the unspecified value.
                androidx.compose.runtime.m_2.a(
                        CompositionLocals.LocalWidgetSize.a(WidgetSizeUtils.unspecifiedValue),
                        ComposableLambdas.remember(735916806,
                                new WidgetSizeContent(context, bestSize, type), composer),
                        composer,
                        56);
            } else {
                composer.Q();
            }
            return Unit.INSTANCE;
        }
    }
}
