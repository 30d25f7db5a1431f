/*
 * Pairs a request type with the Runnable to run for it. Two requests are equal when they are the
 * same object or both are RunnableRequest with the same requestType. The runnable plays no part in
 * equality and only appears in toString.
 */
package app.request.queue;

/**
 * Runnable request to achieve using Request Queue.
 */
public final class RunnableRequest {
    public final int requestType;
    public final Runnable runnable;

    public RunnableRequest(int requestType, Runnable runnable) {
        this.requestType = requestType;
        this.runnable = runnable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && RunnableRequest.class == other.getClass()) {
                RunnableRequest otherRequest = (RunnableRequest) other;
                if (this.requestType == otherRequest.requestType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "request type : " + this.requestType + " runnable : " + this.runnable;
    }
}
