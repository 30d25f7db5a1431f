/*
 * Listener with a shared DEFAULT presenter; it collects into a list for a ClassDescriptor and
 * receives MemberDescriptor events.
 */
package app.compose;

import descriptors.ClassDescriptor;
import descriptors.MemberDescriptor;

import java.util.ArrayList;

public interface ComposeListener {
    DailyUsagePresenter DEFAULT = new DailyUsagePresenter(7);

    void collect(ClassDescriptor context, ArrayList dumpList);

    void onEvent(MemberDescriptor event);
}
