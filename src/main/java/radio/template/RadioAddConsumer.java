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

    public RadioAddConsumer(ArrayList list, int mode) {
        this.mode = mode;
        this.mList = list;
    }


    @Override
    public final void accept(Object item) {
        int mode = this.mode;
        ArrayList list = this.mList;
        switch (mode) {
            case 0:
                RadioTemplate.parseItem(list, (String) item);
                return;
            default:
                RadioTemplate.serializeItem(list, (RadioTemplate.RadioItem) item);
                return;
        }
    }
}
