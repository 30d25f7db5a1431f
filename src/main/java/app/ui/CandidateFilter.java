package app.ui;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import app.battery5.Metrics;

/**
 * Keeps the apps of a list by whether another list holds the same app (same package name and the
 * same uid, which these entries keep as their priority): mode 0 keeps those it lacks, any other
 * mode those it holds.
 */
public final class CandidateFilter implements Predicate {
    public final List apps;
    public final int mode;

    public CandidateFilter(List apps, int mode) {
        this.apps = apps;
        this.mode = mode;
    }

    @Override
    public boolean test(Object obj) {
        Metrics candidate = (Metrics) obj;
        boolean held = false;
        for (Object item : apps) {
            Metrics app = (Metrics) item;
            if (Objects.equals(app.getName(), candidate.getName()) && app.getPriority() == candidate.getPriority()) {
                held = true;
                break;
            }
        }
        return mode == 0 ? !held : held;
    }
}
