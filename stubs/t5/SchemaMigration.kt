// Stand-in for AndroidX Room's Migration (as t5.SchemaMigration): moves a database from one version to another.
package t5

import z5.SupportDatabase

abstract class SchemaMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: SupportDatabase)
}
