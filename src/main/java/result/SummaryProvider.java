package result;

import app.scoreboard.ScoreBoardItem;

/**
 * The score board item of a result page, under the name the memory and security result pages give it.
 */
public interface SummaryProvider extends ScoreBoardItem {
}
