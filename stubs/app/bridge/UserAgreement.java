// Stand-in for the analytics SDK's user agreement: whether the user agreed to send diagnostic data.
package app.bridge;

public interface UserAgreement {
    boolean isAgreed();
}
