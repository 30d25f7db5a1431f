package priridex;

/**
 * An event of wireless power sharing, as the battery service reports it (sharing turned on or
 * off, a device receiving, a retry, or the error that stopped sharing). Sent between the
 * receivers, services and screens as a serializable extra.
 */
public enum PririDexEvent {
    NONE(-1, Kind.NONE),
    TX_ENABLED(1, Kind.NONE),
    TX_DISABLED(0, Kind.DISMISS),
    TX_RETRY(20, Kind.PENDING),
    RX_CONNECTED(3, Kind.NONE),
    ERROR_TX_SOC_DRAIN(9, Kind.FINAL),
    ERROR_TX_CABLE(7, Kind.FINAL),
    ERROR_TX_HIGH_TEMP(6, Kind.RECOVERABLE),
    ERROR_TX_LOW_TEMP(8, Kind.RECOVERABLE),
    ERROR_RX_UNSAFE_TEMP(15, Kind.RECOVERABLE),
    ERROR_TX_FOD(5, Kind.FINAL),
    ERROR_RX_CHG_SWITCH(16, Kind.FINAL),
    ERROR_RX_CS100(18, Kind.FINAL),
    ERROR_TX_CAMERA_ON(10, Kind.RECOVERABLE),
    ERROR_TX_ETC(14, Kind.FINAL),
    ERROR_TX_OCP(11, Kind.FINAL),
    ERROR_TX_MIS_ALIGN(13, Kind.DISCONNECTED),
    ERROR_TX_5V_TA(12, Kind.FINAL),
    ERROR_NO_DEVICE(19, Kind.DISCONNECTED);

    private enum Kind { NONE, DISMISS, PENDING, RECOVERABLE, DISCONNECTED, FINAL }

    /** The status code, the same as the wireless sharing status of the same name. */
    public final int id;
    private final Kind kind;

    PririDexEvent(int id, Kind kind) {
        this.id = id;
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

    /** A device is receiving the shared power. */
    public boolean isConnected() {
        return this == RX_CONNECTED;
    }

    /** The event with the given status code; NONE for a code no event has. */
    public static PririDexEvent fromId(int id) {
        for (PririDexEvent event : values()) {
            if (event.id == id) {
                return event;
            }
        }
        return NONE;
    }
}
