/*
 * Keeps one insertion-ordered map that serves two roles: addMigrations files SchemaMigration
 * objects into per-start-version TreeMaps under it, while the command methods look up values by
 * string id and treat them as WelnetixCommandProcessor instances to report names, report input
 * types or run them.
 */
package app.core

import android.util.Log
import command.DataType
import guide.InteractiveGuideStateManager
import app.monitor.IncludedLayouts
import t5.SchemaMigration
import app.toggle.WelnetixCommandProcessor
import java.util.TreeMap

class CommandRegistry(
    val commands: LinkedHashMap<Any, Any>
) {
    // Every variant starts with an empty map.
    constructor(variant: Int) : this(LinkedHashMap())

    /** The enhancement of each predefined method, keyed by owner.name(descriptor); a later entry replaces one. */
    val signatures: MutableMap<String, signature.MethodSignature> = LinkedHashMap()

    /**
     * A migration with the same start and end version as an earlier one replaces it after a
     * warning; for example, adding 1→2 twice keeps only the second.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val endVersion = migration.endVersion

            // Migrations are grouped by start version, sorted by end version
            @Suppress("UNCHECKED_CAST")
            val targetMap = commands.getOrPut(startVersion) { TreeMap<Int, SchemaMigration>() } as TreeMap<Int, SchemaMigration>

            if (targetMap.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration ${targetMap[endVersion]} with $migration")
            }

            targetMap[endVersion] = migration
        }
    }

    /**
     * Names come out in the map's insertion order, since commands is a LinkedHashMap, and disabled
     * processors are left out.
     */
    fun getEnabledCommandNames(): ArrayList<String> {
        return commands.values
            .filter { (it as WelnetixCommandProcessor).isEnabled() }
            .mapTo(ArrayList()) { (it as WelnetixCommandProcessor).outputType.key }
    }

    fun getCommandInfo(commandId: String): DataType {
        val commandProcessor = commands[commandId] as WelnetixCommandProcessor?

        if (commandProcessor != null) {
            return commandProcessor.inputType
        }

        // An unknown id still yields a DataType, built from the id itself with an empty second
        // field.
        return DataType(commandId, "", null, null, 2)
    }

    fun executeCommand(commandId: String, action: InteractiveGuideStateManager, included: IncludedLayouts) {
        val commandProcessor = commands[commandId] as WelnetixCommandProcessor?
        if (commandProcessor != null && commandProcessor.isEnabled()) {
            commandProcessor.execute(action, included)
        } else {
            // A missing or disabled processor reports failure through included instead of running.
            included.handleError(2, "message_fail")
        }
    }
}
