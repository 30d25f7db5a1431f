package jalrilor;

/** Told the RAM Plus size (in MB) the user confirmed in the option dialog. */
public interface WidgetContext {
    void onConfirmed(int size);
}
