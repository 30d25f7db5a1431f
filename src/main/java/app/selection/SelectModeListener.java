/*
 * Declares a pair of select-mode callbacks, one for start and one for end. The activity hands its
 * listener to the menu's ReceiverRegistry.
 */
package app.selection;

public interface SelectModeListener {
    void onSelectModeStarted();

    void onSelectModeEnded();
}
