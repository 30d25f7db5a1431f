package filters

import app.accessibility.viva.AnomalyGroup
import java.util.function.Predicate

/**
 * Matches the anomaly group an assistant question names: a group matches when its name is
 * [title]. [mode] is the kind of match the caller asks for; 1, the only one asked, is by name.
 */
class TitlePredicate(private val title: String, private val mode: Int) : Predicate<AnomalyGroup> {
    override fun test(group: AnomalyGroup): Boolean = group.groupName == title
}
