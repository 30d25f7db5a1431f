package androidx.compose.runtime

/** One lambda class whose body is chosen by [tag]. */
class i_2(val tag: Int)
