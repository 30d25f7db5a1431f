/*
 * Returns an untyped ArrayList built for a Context when onDcDump is called.
 */
package app.dump2;

import android.content.Context;

import java.util.ArrayList;

public interface DumpProvider {
    ArrayList onDcDump(Context context);
}
