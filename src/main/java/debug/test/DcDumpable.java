package debug.test;

import android.content.Context;

import java.util.ArrayList;

/**
 * Implemented by components that report dump rows. The list is raw and untyped.
 */
public interface DcDumpable {
    ArrayList onDcDump(Context context);
}
