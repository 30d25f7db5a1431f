// Stand-in for kotlin-reflect's asKCallableImpl under the short name z1_2 (gm): the reflection implementation behind
// a callable, with its caller (n) and its default-arguments caller (f), each over a JVM member (b); null for a
// callable that has none.
package gm

import java.lang.reflect.Member

object z1_2 {
    interface Caller {
        fun b(): Member?
    }

    interface CallableImpl {
        fun n(): Caller?

        fun f(): Caller?
    }

    @JvmStatic
    fun a(callable: Any?): CallableImpl? = callable as? CallableImpl
}
