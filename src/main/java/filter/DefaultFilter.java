package filter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread that analytics tasks run on, in the order they are handed over. */
public final class DefaultFilter implements ltc.HardPhase, ltc.HighSocPhase {
    private static volatile ExecutorService executor;

    public final int kind;

    private DefaultFilter() {
        this(0);
    }

    /** A handle on the shared thread; kind tells the callers' uses apart. */
    public DefaultFilter(int kind) {
        this.kind = kind;
    }

    public static ExecutorService getInstance() {
        if (executor == null) {
            synchronized (DefaultFilter.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable task) {
        getInstance().execute(task);
    }

    // Kinds 12 and 13 are the long-term-charge phases run with the test menu's fake term: 12 the
    // hard phase of devices without battery protection, 13 the high-charge phase of those with it.
    // Their notices come after 15 and 30 minutes on the charger instead of two and seven days.

    @Override
    public java.util.LinkedHashMap<String, String> checkConditions(android.content.Context context) {
        return kind == 13 ? ltc.HighSocPhase.super.checkConditions(context) : ltc.HardPhase.super.checkConditions(context);
    }

    @Override
    public void start(android.content.Context context) {
        if (kind == 13) {
            ltc.HighSocPhase.super.start(context);
        } else {
            ltc.HardPhase.super.start(context);
        }
    }

    @Override
    public int getFirstPhaseThreshold() {
        return 15;
    }

    @Override
    public int getSecondPhaseThreshold() {
        return 30;
    }

    @Override
    public long getFirstPhaseTime() {
        return 900000L;
    }

    @Override
    public long getSecondPhaseTime() {
        return 1800000L;
    }
}
