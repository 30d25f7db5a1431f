/*
 * Builds the processor map for a registry service from fifteen LazyServiceFactory suppliers on its
 * application context. The suppliers are ordered 0, 11 to 14, 1 to 9, then 10. Each supplier is
 * invoked in turn, and one that throws is logged and left out instead of aborting the build. The
 * surviving processors are put into a LinkedHashMap keyed by getKey, so iteration follows the
 * supplier order.
 */
package app.toggle;

import android.content.Context;

import app.widget.util.WidgetUtilsKt;

import com.samsung.android.sm.external.service.init.RegistryService;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kl.m_2;
import kl.n_2;

import ll.n0_2;
import ll.s_2;
import ll.t_2;

import kotlin.jvm.functions.Function0;

public abstract class WelnetixCommandProcessorFactory {
    public static final LinkedHashMap createProcessors(RegistryService registryService) {
        Context applicationContext = registryService.getApplicationContext();
        // Supplier 10 is created first but placed last in the list, so its processor is inserted
        // last.
        LazyServiceFactory lazyServiceFactory = new LazyServiceFactory(applicationContext, 10);
        List listOf = s_2.listOf((Object[]) new Function0[]{new LazyServiceFactory(applicationContext, 0), new LazyServiceFactory(applicationContext, 11), new LazyServiceFactory(applicationContext, 12), new LazyServiceFactory(applicationContext, 13), new LazyServiceFactory(applicationContext, 14), new LazyServiceFactory(applicationContext, 1), new LazyServiceFactory(applicationContext, 2), new LazyServiceFactory(applicationContext, 3), new LazyServiceFactory(applicationContext, 4), new LazyServiceFactory(applicationContext, 5), new LazyServiceFactory(applicationContext, 6), new LazyServiceFactory(applicationContext, 7), new LazyServiceFactory(applicationContext, 8), new LazyServiceFactory(applicationContext, 9), lazyServiceFactory});
        Iterable iterable = listOf;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (true) {
            Object failure;
            if (it.hasNext()) {
                Object next = it.next();
                // Processors that fail to be created are logged and left out.
                try {
                    // Any Throwable, not just Exception, is caught, so one failing supplier cannot
                    // stop the others.
                    failure = (WelnetixCommandProcessor) ((Function0) next).invoke();
                } catch (Throwable createFailure) {
                    failure = WidgetUtilsKt.toFailure(createFailure);
                }
                // Whenever n_2.a gives a non-null value for the result, it is logged as the error.
                if (n_2.a(failure) != null) {
                    SemLog.e("DC.WelnetixCommandProcessorFactory", "Failed to create WelnetixCommandProcessor", n_2.a(failure));
                }
                // An m_2 result is turned into null, so the null check below drops it.
                if (failure instanceof m_2) {
                    failure = null;
                }
                WelnetixCommandProcessor processor = (WelnetixCommandProcessor) failure;
                if (processor != null) {
                    arrayList.add(processor);
                }
            } else {
                // The map's initial capacity comes from n0_2.k0 of the list size and is never
                // below 16.
                int i = n0_2.k0(t_2.collectionSizeOrDefault(arrayList, 10));
                if (i < 16) {
                    i = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(i);
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Object next2 = it2.next();
                        // If two processors share a key, the later one replaces the earlier, and
                        // the entry keeps its first position.
                        linkedHashMap.put(((WelnetixCommandProcessor) next2).getKey(), next2);
                    } else {
                        return linkedHashMap;
                    }
                }
            }
        }
    }
}
