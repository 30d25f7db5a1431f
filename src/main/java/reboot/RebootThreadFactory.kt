package reboot

import java.util.concurrent.ThreadFactory

/** Makes the worker thread of the settings policy's executor. */
class RebootThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r)
}
