/*
 * A single Function class whose kind, fixed at construction, selects one of many unrelated
 * mappings. These include reading fields from DetailItem, AppData, PkgUid and AnomalyAppData
 * values, calling helper methods in other libraries, a cast, a stream, an integer division and a
 * clone. apply casts its input to the type its kind expects, so a mismatched kind and input throws
 * ClassCastException.
 */
package score.filter;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.sdk.routines.v3.internal.HandlerProvider;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.score.data.DetailItem;
import com.samsung.scsp.error.ErrorSupplier;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.util.DeviceUtil;
import com.samsung.scsp.odm.dos.common.OdmDosHeader;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

import app.bridge.AnomalyUtils;
import effects.Interpolators;
import items.HeaderItem;
import items.ListItem;
import strings.StringConverter;

import java.util.ArrayList;
import java.util.function.Function;

public final class ItemMapper implements Function {
    /**
     * Any value outside 0 to 22 falls to the default branch, which clones a DetailItem.
     */
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 11 map the same way.
                return ((DetailItem) input).pkgUid;
            case 1:
                return ((AppData) input).getPkgUid();
            case 2:
                return ((DetailItem) input).pkgUid.uid;
            case 3:
                // Turns each list into a stream, the shape Stream.flatMap expects from its mapper.
                return ((ArrayList) input).stream();
            case 4:
                return HandlerProvider.a((String) input);
            case 5:
                return ErrorSupplier.b((Throwable) input);
            case 6:
                return OdmDosTargetHeader.a((ApiContext) input);
            case 7:
                return OdmDosHeader.getIssueTrackerHeader((ApiContext) input);
            case 8:
                // Throws ClassCastException unless the HeaderItem is also a ListItem.
                return ListItem.class.cast((HeaderItem) input);
            case 9:
                // Integer division truncates toward zero: 57 maps to 5 and -57 to -5.
                return Integer.valueOf(((Integer) input).intValue() / 10);
            case 10:
                return ((DetailItem) input).score;
            case 11:
                return ((DetailItem) input).pkgUid;
            case 12:
                return ((Entry) input).a();
            case 13: {
                String str = (String) input;
                Custom40 custom40 = Interpolators.CUSTOM_40;
                // Ignores its input and returns a new empty list on each call.
                return new ArrayList();
            }
            case 14:
                return StringConverter.convert((String) input);
            case 15:
                return ((AppData) input).label;
            case 16:
                return ((AppData) input).getPkgUid().uid;
            case 17:
                return ((PkgUid) input).uid;
            case 18:
                return DeviceUtil.j((Context) input);
            case 19:
                return ((AnomalyAppDataForTest) input).packageName;
            case 20:
                return ((AppData) input).packageName;
            case 21:
                return ((AnomalyAppData) input).packageName;
            case 22:
                return AnomalyUtils.toSummary((AnomalyAppData) input);
            default:
                return ((DetailItem) input).clone();
        }
    }
}
