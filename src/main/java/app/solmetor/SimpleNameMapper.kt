/*
 * Maps a NamedItem to the simple name of its runtime class, shared through one instance.
 */
package app.solmetor

import constraints.NamedItem

class SimpleNameMapper : Function1<NamedItem, String> {
    override fun invoke(item: NamedItem): String = item.javaClass.simpleName

    companion object {
        val instance = SimpleNameMapper()
    }
}
