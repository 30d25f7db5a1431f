// Stand-in for Gson's ObjectConstructor: builds one instance of a type.
package construct

interface InstanceFactory {
    fun construct(): Any?
}
