// Stand-in for kotlin-reflect's BuiltInsBinaryVersion (as hn.ProtoBinaryVersion): the version of the built-ins
// format; current is the one this reader understands.
package hn

import app.bitflags.BinaryVersion

class ProtoBinaryVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        @JvmField
        val current = ProtoBinaryVersion(1, 0, 7)
    }
}
