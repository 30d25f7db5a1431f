package radio.template;

import com.samsung.android.sdk.routines.v3.template.RadioTemplate;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Dispatches on mode: mode 0 expects a String, any other mode a RadioTemplate.RadioItem. Both go
 * to RadioTemplate (parseItem or serializeItem) together with mList.
 */
public final class RadioAddConsumer implements Consumer
{
    public final int mode;
    public final ArrayList mList;

    public RadioAddConsumer(ArrayList arrayList, int i) {
        this.mode = i;
        this.mList = arrayList;
    }


    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        ArrayList arrayList = this.mList;
        switch (i) {
            case 0:
                RadioTemplate.parseItem(arrayList, (String) obj);
                return;
            default:
                RadioTemplate.serializeItem(arrayList, (RadioTemplate.RadioItem) obj);
                return;
        }
    }
}
