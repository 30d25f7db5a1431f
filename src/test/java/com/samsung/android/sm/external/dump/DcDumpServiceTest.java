package com.samsung.android.sm.external.dump;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dumpsys of the service writes the app's state and then stops the service. */
@RunWith(RobolectricTestRunner.class)
public class DcDumpServiceTest {

    @Test
    public void dumpWritesStateAndStops() {
        DcDumpService service = Robolectric.buildService(DcDumpService.class).create().get();
        StringWriter out = new StringWriter();
        service.dump(FileDescriptor.out, new PrintWriter(out, true), new String[0]);

        assertFalse(out.toString().trim().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
