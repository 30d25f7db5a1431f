/*
 * Holds pending requests in a list. dequeue removes and returns the element at index 0, and
 * returns null if the list is empty. isExistSameRequest logs and checks each element in turn for
 * one that equals the given request.
 */
package app.request.queue;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * Request Queue.
 */
public final class RequestQueue {
    /**
     * Must be assigned before either method is called, because neither method creates the list.
     */
    public ArrayList queue;

    public final Object dequeue() {
        ArrayList queue = this.queue;
        if (queue.isEmpty()) {
            SemLog.d("RequestQueue", "dequeue, request queue is empty");
            return null;
        }
        return queue.remove(0);
    }

    public final boolean isExistSameRequest(RunnableRequest request) {
        ArrayList queue = this.queue;
        if (queue.isEmpty()) {
            SemLog.d("RequestQueue", "isExistSameRequest, request queue is empty");
            return false;
        }
        for (int i = 0; i < queue.size(); i++) {
            Object nextRequest = queue.get(i);
            SemLog.d("RequestQueue", "request : " + request + ", in queue request : " + nextRequest);
            // With RunnableRequest.equals, a match means only the same requestType, whatever
            // runnable either request carries.
            if (request.equals(nextRequest)) {
                return true;
            }
        }
        return false;
    }
}
