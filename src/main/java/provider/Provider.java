package provider;

import app.scoreboard.ScoreBoardItem;

/**
 * The score board item of a result page, under the name the change-setting and battery result pages give it.
 */
public interface Provider extends ScoreBoardItem {
}
