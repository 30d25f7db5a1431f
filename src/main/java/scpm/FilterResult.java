/*
 * ScpmResult that also carries a file descriptor, a token and a filter id. fromBundle reads the
 * base fields through ScpmResult.fromBundle and the filter id from the bundle, leaving token null;
 * fromException builds an error result with result 2, code 90000000 and the exception message,
 * with token and filter id null.
 */
package scpm;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import device.scpm.ScpmResult;

public final class FilterResult extends ScpmResult {
    public final ParcelFileDescriptor descriptor;
    public final String token;
    public final String filterId;

    public FilterResult(int i, int i2, String str, ParcelFileDescriptor parcelFileDescriptor) {
        super(i, i2, str);
        this.descriptor = parcelFileDescriptor;
        this.token = null;
        this.filterId = null;
    }

    /** A result with the request's token and filter id. */
    public FilterResult(int result, int resultCode, String message, String token, String filterId,
            ParcelFileDescriptor descriptor) {
        super(result, resultCode, message);
        this.descriptor = descriptor;
        this.token = token;
        this.filterId = filterId;
    }

    public static FilterResult fromBundle(Bundle bundle, ParcelFileDescriptor fd) {
        ScpmResult result = ScpmResult.fromBundle(bundle);
        // A null bundle gives a null filter id here instead of an exception.
        String filterId = bundle != null ? bundle.getString("filterId", null) : null;
        return new FilterResult(result.result, result.resultCode, result.message, null, filterId, fd);
    }

    public static FilterResult fromException(Exception exception) {
        return new FilterResult(
                2,
                90000000,
                "There is an exception, please check  { " + exception.getMessage() + "}",
                null);
    }
}
