package app.testmenu;

/** A test menu category that hosts the auto care test rows. */
public interface MelvoTiaHost {
}
