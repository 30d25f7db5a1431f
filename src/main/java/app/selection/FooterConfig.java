/*
 * Declares three queries about a list footer: whether items exist, whether the footer is shown,
 * and its type.
 */
package app.selection;

public interface FooterConfig {
    boolean hasItems();

    boolean isFooterShown();

    int getFooterType();
}
