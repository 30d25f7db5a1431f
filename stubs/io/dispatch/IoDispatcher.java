// Stand-in for kotlinx-coroutines' IO dispatcher object (as io.dispatch.IoDispatcher): Dispatchers.IO.
package io.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();

    private IoDispatcher() {
    }
}
