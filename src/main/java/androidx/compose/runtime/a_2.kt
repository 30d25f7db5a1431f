package androidx.compose.runtime

import androidx.work.impl.WorkDatabase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shares one implementation among three modes chosen by [a]:
 * 0 keeps a stack of nodes with [b] as the root and [c] as the current node,
 * 1 hands out one reusable statement of the [b] database, with [c] marking it as in use,
 * 2 holds the given values and describes itself through [o].
 */
abstract class a_2 : d_2<Any?> {
    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    @JvmField
    var c: Any?

    @JvmField
    val d: Any?

    constructor(first: gn.g_2?, second: ai.g_2?, third: km.o0_2?) {
        a = 2
        b = first
        c = second
        d = third
    }

    override fun b(node: Any?) {
        (d as ArrayList<Any?>).add(c)
        c = node
    }

    override fun g() {
        val stack = d as ArrayList<Any?>
        // Pops the node saved by the matching b. With an empty stack, removeAt(-1) throws
        // IndexOutOfBoundsException, so every g needs an earlier b.
        c = stack.removeAt(stack.size - 1)
    }

    override fun j(): Any? = c

    fun k(): z5.h {
        (b as WorkDatabase).a()
        // Only one caller at a time gets the shared statement, built on first use. While it is
        // held, other callers get a fresh one from m(), and q ignores those.
        if ((c as AtomicBoolean).compareAndSet(false, true)) {
            return (d as Lazy<z5.h>).value
        }
        return m()
    }

    fun l() {
        (d as ArrayList<Any?>).clear()
        // Resetting drops every saved node, so the current node is the root again before p runs.
        c = b
        p()
    }

    fun m(): z5.h {
        val query = n()
        val database = b as WorkDatabase
        database.a()
        database.b()
        return database.h().s().c(query)
    }

    fun q(statement: z5.h) {
        // Only the shared statement frees the slot again.
        if (statement === (d as Lazy<z5.h>).value) {
            (c as AtomicBoolean).set(false)
        }
    }

    override fun toString(): String = when (a) {
        2 -> javaClass.simpleName + ": " + o()
        else -> super.toString()
    }

    constructor(database: WorkDatabase) {
        a = 1
        b = database
        c = AtomicBoolean(false)
        d = lazy { m() }
    }

    constructor(root: Any?) {
        a = 0
        b = root
        d = ArrayList<Any?>()
        c = root
    }

    abstract fun n(): String

    abstract fun o(): jn.c_2

    abstract fun p()
}
