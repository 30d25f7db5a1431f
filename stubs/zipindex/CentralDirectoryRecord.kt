// Stand-in for okio's zip end-of-central-directory record: entry count, where the directory starts, comment length.
package zipindex

class CentralDirectoryRecord(
    @JvmField val entryCount: Long,
    @JvmField val centralDirectoryOffset: Long,
    @JvmField val commentByteCount: Int
)
