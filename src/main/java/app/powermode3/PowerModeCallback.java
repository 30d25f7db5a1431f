/*
 * Supplies a power-mode option's reported value, setting key and summary text.
 */
package app.powermode3;

public interface PowerModeCallback {
    String getRutValue();
    String getSettingKey();
    String getSummary();
}
