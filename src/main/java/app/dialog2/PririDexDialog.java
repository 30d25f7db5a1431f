/*
 * A final RecordHolder that adds nothing: its constructor passes the item, listener, sorter, flag,
 * number and source unchanged to the superclass.
 */
package app.dialog2;

import app.rules.impl.RecordHolder;
import app.rules.model.Record;
import app.rules.model.RecordListener;
import app.rules.model.RecordSource;
import app.rules.order.RecordSorter;

public final class PririDexDialog extends RecordHolder {
    public PririDexDialog(Record item, RecordListener listener, RecordSorter sorter, boolean flag1, int num1, RecordSource source) {
        super(item, listener, sorter, flag1, num1, source);
    }
}
