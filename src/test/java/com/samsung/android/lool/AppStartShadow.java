package com.samsung.android.lool;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's instrumentation, which also sets apart the services the Application's start asks
 * for. On a phone they have run long before a test's job; the host runs no service, so they are
 * kept in {@link #startRequests} for a test of the start, and the started-services queue that a
 * test reads begins with what its own job asks for.
 */
@Implements(Instrumentation.class)
public class AppStartShadow extends ShadowInstrumentation {
    public static final List<Intent> startRequests = new ArrayList<>();

    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application application) {
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(application);
        startRequests.clear();
        for (Intent request; (request = Shadows.shadowOf(application).getNextStartedService()) != null; ) {
            startRequests.add(request);
        }
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application application);
    }
}
