// Stand-in for Kotlin reflection's KClassifier under the short name e_2 (dm): a class or a type parameter.
package dm

interface e_2
