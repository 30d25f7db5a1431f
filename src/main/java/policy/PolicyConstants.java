package policy;

/**
 * Constants of the policy client's requests.
 */
public final class PolicyConstants {
    /** Salt appended before a request's hash is taken; this build knows none. */
    public static final String HASH_SALT = "";

    private PolicyConstants() {
    }
}
