package priridex;

/**
 * An event of wireless power sharing, as the battery service reports it (sharing turned on or
 * off, a device receiving, a retry, or the error that stopped sharing). Sent between the
 * receivers, services and screens as a serializable extra.
 */
public enum PririDexEvent {
    NONE(Kind.NONE),
    TX_ENABLED(Kind.NONE),
    TX_DISABLED(Kind.DISMISS),
    TX_RETRY(Kind.PENDING),
    RX_CONNECTED(Kind.NONE),
    ERROR_TX_SOC_DRAIN(Kind.FINAL),
    ERROR_TX_CABLE(Kind.FINAL),
    ERROR_TX_HIGH_TEMP(Kind.RECOVERABLE),
    ERROR_TX_LOW_TEMP(Kind.RECOVERABLE),
    ERROR_RX_UNSAFE_TEMP(Kind.RECOVERABLE),
    ERROR_TX_FOD(Kind.FINAL),
    ERROR_RX_CHG_SWITCH(Kind.FINAL),
    ERROR_RX_CS100(Kind.FINAL),
    ERROR_TX_CAMERA_ON(Kind.RECOVERABLE),
    ERROR_TX_ETC(Kind.FINAL),
    ERROR_TX_OCP(Kind.FINAL),
    ERROR_TX_MIS_ALIGN(Kind.DISCONNECTED),
    ERROR_TX_5V_TA(Kind.FINAL),
    ERROR_NO_DEVICE(Kind.DISCONNECTED);

    private enum Kind { NONE, DISMISS, PENDING, RECOVERABLE, DISCONNECTED, FINAL }

    private final Kind kind;

    PririDexEvent(Kind kind) {
        this.kind = kind;
    }

    /** Sharing was turned off, so a shown sharing dialog closes. */
    public boolean isDismissEvent() {
        return kind == Kind.DISMISS;
    }

    /** Sharing is being tried again. */
    public boolean isPending() {
        return kind == Kind.PENDING;
    }

    /** Sharing stopped for a cause that may clear by itself (temperature, camera in use). */
    public boolean isRecoverable() {
        return kind == Kind.RECOVERABLE;
    }

    /** The receiving device is gone or out of place. */
    public boolean isDisconnected() {
        return kind == Kind.DISCONNECTED;
    }
}
