package app.preview

/** The group part of a launcher host key (a single bit: 1, 2, 4, ...). */
data class HostKeyGroup(val value: Int)
