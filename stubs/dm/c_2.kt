// Stand-in for kotlin.reflect.KCallable under the short name c_2 (dm): a function or property read through
// reflection.
package dm

interface c_2
