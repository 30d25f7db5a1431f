// Stand-in for AndroidX Room's DatabaseConfiguration (as s5.MigrationContainer): the migrations registered by start and
// end version, and whether a missing migration may be replaced by recreating the tables.
package s5

import java.util.TreeMap
import t5.SchemaMigration

class MigrationContainer(
    val registry: Registry,
    val allowDowngrade: Boolean,
    val requireMigration: Boolean,
    val migrationNotRequiredFrom: Set<Int>?
) {
    /** Room's MigrationContainer: start version to (end version to migration). */
    class Registry {
        val migrations: MutableMap<Int, TreeMap<Int, SchemaMigration>> = HashMap()

        fun addMigration(migration: SchemaMigration) {
            migrations.getOrPut(migration.startVersion) { TreeMap() }[migration.endVersion] = migration
        }
    }
}
