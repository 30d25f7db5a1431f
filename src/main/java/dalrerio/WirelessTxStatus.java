/*
 * Status codes for wireless power sharing, each holding a fixed integer code. The helper methods
 * classify a status by comparing codes rather than the constants themselves.
 */
package dalrerio;

public enum WirelessTxStatus {
    NONE(-1),
    TX_DISABLED(0),
    TX_ENABLED(1),
    RX_CONNECTED(3),
    ERROR_TX_FOD(5),
    ERROR_TX_HIGH_TEMP(6),
    ERROR_TX_CABLE(7),
    ERROR_TX_LOW_TEMP(8),
    ERROR_TX_SOC_DRAIN(9),
    ERROR_TX_CAMERA_ON(10),
    ERROR_TX_OCP(11),
    ERROR_TX_5V_TA(12),
    ERROR_TX_MIS_ALIGN(13),
    ERROR_TX_ETC(14),
    ERROR_RX_UNSAFE_TEMP(15),
    ERROR_RX_CHG_SWITCH(16),
    ERROR_CHG_SWITCH(17),
    ERROR_RX_CS100(18),
    ERROR_NO_DEVICE(19),
    TX_RETRY(20);

    /**
     * Codes are not contiguous: 2 and 4 are unused, NONE is -1, and TX_RETRY is 20.
     */
    public final int code;

    WirelessTxStatus(int code) {
        this.code = code;
    }

    /**
     * Only RX_CONNECTED, code 3, returns true.
     */
    public final boolean isRxConnected() {
        return code == RX_CONNECTED.code;
    }

    public final boolean isTxDisabled() {
        return code == TX_DISABLED.code;
    }

    /**
     * All fifteen ERROR_ constants are listed and their codes run from 5 to 19 with no gaps, so
     * this is true exactly for codes 5 through 19. NONE, TX_DISABLED, TX_ENABLED, RX_CONNECTED and
     * TX_RETRY return false.
     */
    public final boolean isError() {
        int i = code;
        return i == ERROR_TX_FOD.code ||
                i == ERROR_TX_HIGH_TEMP.code ||
                i == ERROR_RX_UNSAFE_TEMP.code ||
                i == ERROR_RX_CHG_SWITCH.code ||
                i == ERROR_CHG_SWITCH.code ||
                i == ERROR_RX_CS100.code ||
                i == ERROR_TX_CABLE.code ||
                i == ERROR_TX_LOW_TEMP.code ||
                i == ERROR_TX_SOC_DRAIN.code ||
                i == ERROR_TX_CAMERA_ON.code ||
                i == ERROR_TX_OCP.code ||
                i == ERROR_TX_MIS_ALIGN.code ||
                i == ERROR_TX_ETC.code ||
                i == ERROR_TX_5V_TA.code ||
                i == ERROR_NO_DEVICE.code;
    }
}
