package eula;

/**
 * The keys under which the security engine's store keeps the addresses of its two documents once
 * its terms are accepted: index 0 the terms and conditions, index 1 the privacy notice (the keys
 * of their texts with "_url").
 */
public final class EulaTextResources {
    public static final String[] URL_KEYS = {
            "security_engine_term_and_condition_url",
            "security_engine_privacy_notice_url"
    };

    public static final String[] links = URL_KEYS;

    private EulaTextResources() {
    }
}
