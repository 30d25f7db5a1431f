package score.filter

/** What a score worker is built with: the listener it reports its data to. */
typealias WorkerParams = score.OptDataListener
