// Stand-in for Compose UI's Autofill: the autofill of a composition. No member of it is called.
package autofill

interface Autofill
