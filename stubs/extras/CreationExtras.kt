// Stand-in for AndroidX CreationExtras as named extras.CreationExtras: the extras a ViewModel factory is handed
// (lifecycle.extras.CreationExtras).
package extras

typealias CreationExtras = lifecycle.extras.CreationExtras
