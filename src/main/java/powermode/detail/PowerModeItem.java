package powermode.detail;

/** One power mode row of the power mode detail list. */
public class PowerModeItem {
}
