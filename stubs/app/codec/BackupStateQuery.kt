// Stand-in for Compose text's EmojiSupportMatch (as app.codec.BackupStateQuery): how emoji are matched.
package app.codec

class BackupStateQuery(val value: Int) {
    override fun equals(other: Any?): Boolean = other is BackupStateQuery && other.value == value
    override fun hashCode(): Int = value
}
