package hooks

/** The id and type code under which the score board knows an item. */
interface ScoreBoardHook {
    val id: Int

    val typeCode: Int
}
