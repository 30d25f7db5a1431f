package scoreboard;

import app.glance.TaggedHolder;
import model.CategoryInfo;

/**
 * A category row of the score board: bound to the click holder and column mode once, then to its
 * data and visibility on each update.
 */
public interface CategoryBindable {
    void bindHolder(TaggedHolder holder, int viewMode);

    void bindInfo(CategoryInfo info);

    void bindVisibility(CategoryInfo info, boolean visible, boolean animate);
}
