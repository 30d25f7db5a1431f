// Stand-in for Glance Image's semantics block (package l1): sets the content description of the semantics it is
// given to its text.
package l1;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import o3.Semantics;
import o3.SemanticsConfiguration;

public final class SemanticsBlock implements Function1<Object, Unit> {
    public final String text;
    public final int kind;

    public SemanticsBlock(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object semantics) {
        ((SemanticsConfiguration) semantics).props.put(Semantics.descriptionKey, Collections.singletonList(text));
        return Unit.INSTANCE;
    }
}
