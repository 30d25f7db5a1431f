package component;

/** Reports a component's status code. */
public interface StatusProvider {
    int getStatus();
}
