// Stand-in for AndroidX WorkManager's constraint-driven stop of a work (as workstop.KillTestOwner): holds the
// launcher the work is stopped through.
package workstop;

public class KillTestOwner {
    public Object launcher;

    public KillTestOwner(Object launcher) {
        this.launcher = launcher;
    }
}
