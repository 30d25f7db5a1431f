package app.zalbemex;

/** Long term charge test page state: the fake-term flag the test menu switches. */
public final class TestLongTermChargePage {
    /** When true the long term charge check runs as if the term had come. */
    public static boolean fakeLTCSettingOn = false;

    private TestLongTermChargePage() {
    }
}
