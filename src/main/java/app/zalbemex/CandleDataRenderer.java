/*
 * List-item contract: title, description, and an action performed by run().
 */
package app.zalbemex;

public interface CandleDataRenderer {
    String getDescription();

    String getTitle();

    void run();
}
