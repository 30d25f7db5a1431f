package app.preview

/** The mode part of a launcher host key: 1 or 2. */
data class HostKeyMode(val value: Int)
