package helper;

import app.scoreboard.ScoreBoardItem;

/**
 * The score board item of a result page, under the name the storage and ads result pages give it.
 */
public interface ResultHelper extends ScoreBoardItem {
}
