// Stand-in for AndroidX DataStore's DataStore<Preferences> (short name h in o2).
package o2

typealias h = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
