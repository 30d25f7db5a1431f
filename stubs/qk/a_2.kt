// Stand-in for the analytics SDK's request constants under the short name a_2 (qk): a is the salt of the request
// hash; the SDK's own salt is no part of this stand-in, so it is empty.
package qk

object a_2 {
    const val a = ""
}
