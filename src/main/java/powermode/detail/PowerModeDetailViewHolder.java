package powermode.detail;

/** The holder of a power mode row. */
public class PowerModeDetailViewHolder {
}
