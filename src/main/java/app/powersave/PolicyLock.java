package app.powersave;

/**
 * A plain monitor object: holders synchronize on it to create their single instance once.
 */
public final class PolicyLock {
}
