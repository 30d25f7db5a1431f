package priridex;

/**
 * The host of the power share dialog: the dialog finds its host through this type when attached
 * and hands it the user's answers.
 */
public interface PririDexListener {
}
