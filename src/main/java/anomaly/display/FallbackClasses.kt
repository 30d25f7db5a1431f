package anomaly.display

/** The classes that stand for classes no module declares: the not-found classes table. */
typealias FallbackClasses = ff.a_2
