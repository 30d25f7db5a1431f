/*
 * Backs up and restores one of three settings groups as XML, with kind choosing the group: 0 is
 * the excepted app RAM list kept by ValvaRenRepo, 1 is one battery protection flag in
 * SettingsPrefs, and any other value is the EBS app list kept by SuspensionManager. Each
 * BackupModule method is a when on kind that forwards to the matching private helper. collectData
 * builds the model that writeToXml serializes, and readFromXml builds the model that restoreData
 * consumes. Each parser's XPath mirrors the elements its writer emits, under a BackupElements
 * root.
 */
package app.backup

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException
import android.util.Log

import app.backup.xml.BackupXmlParser
import app.backup.xml.BackupXmlWriter
import app.battery.SettingsPrefs
import app.battery.usage.HashUtils
import app.ebs.util.EbsUtils
import app.ebs2.SuspensionManager
import app.model.PackageListModel
import app.model.PririDexToggleModel
import app.model.ServiceListModel
import app.provider.contract.ValvaRenColumns
import app.selnetia.ValvaRenRepo
import app.analytics.util.NamedContext

import com.samsung.android.sm.core.data.PkgUid

import org.w3c.dom.DOMException
import org.w3c.dom.NodeList

class XmlBackupModule(val kind: Int) : BackupModule {
    override fun readFromXml(parser: BackupXmlParser): Any {
        return when (kind) {
            0 -> parseExceptedAppRAMXml(parser)
            1 -> parseBatteryXml(parser)
            else -> parseEbsXml(parser)
        }
    }

    override fun collectData(context: Context): Any {
        return when (kind) {
            0 -> buildDataModelFromDb_ExceptedAppRam(context)
            1 -> buildDataModelFromDb_Battery(context)
            else -> buildDataModelFromDb_Ebs(context)
        }
    }

    /**
     * o must be the model type built for the same kind, for example a PackageListModel when kind
     * is 0; any other type throws ClassCastException before anything is restored.
     */
    override fun restoreData(context: NamedContext, o: Any): Boolean {
        return when (kind) {
            0 -> restoreDbFromDataModel_ExceptedAppRam(
                context,
                o as PackageListModel
            )
            1 -> restoreDbFromDataModel_Battery(context, o as PririDexToggleModel)
            else -> restoreDbFromDataModel_Ebs(context, o as ServiceListModel)
        }
    }

    override fun writeToXml(writer: BackupXmlWriter, o: Any): Boolean {
        return when (kind) {
            0 -> writeExceptedAppRamListToXml(writer, o as PackageListModel)
            1 -> writeBatteryToXml(writer, o as PririDexToggleModel)
            else -> writeEbsListToXml(writer, o as ServiceListModel)
        }
    }

    private fun parseEbsXml(parser: BackupXmlParser): ServiceListModel {
        Log.i(TAG_EBS, "parseXml: ")
        val data = ServiceListModel()
        val ret = ArrayList<PkgUid>()
        // Errors are logged rather than thrown, so a model is always returned, holding the entries
        // parsed before the error, or none if node selection failed.
        try {
            val nodeList = parser.selectNodes("/BackupElements/EbsApp/App/item")
            parseEbsAppList(ret, nodeList)
        } catch (e: Exception) {
            Log.w(TAG_EBS, "getNodeList err", e)
        }

        data.items = ret

        return data
    }

    private fun buildDataModelFromDb_Ebs(context: Context): ServiceListModel {
        val data = ServiceListModel()
        // Collects only on devices eligible for extreme battery; otherwise the model keeps its
        // initial items.
        if (EbsUtils.isExtremeBatteryEligible(context)) {
            data.items = SuspensionManager.getInstance(context).fetcher
                .backupUnsuspendableApps

            Log.i(
                TAG_EBS, "buildDataModelFromDb getEbsAppBackupList size: " + data.items.size
            )
        }
        return data
    }

    private fun restoreDbFromDataModel_Ebs(context: Context, data: ServiceListModel): Boolean {
        // On ineligible devices nothing is restored, and true is returned in both cases.
        if (EbsUtils.isExtremeBatteryEligible(context)) {
            Log.i(TAG_EBS, "restoreDbFromDataModel: ")
            val list = data.items
            SuspensionManager.getInstance(context).restoreEbsAppList(list)
        }
        return true
    }

    /**
     * Writes an EbsApp element with one App per entry, each holding a package_name String item and
     * a uid int item, the layout parseEbsAppList reads back in pairs.
     */
    private fun writeEbsListToXml(writer: BackupXmlWriter, data: ServiceListModel): Boolean {
        val list = data.items
        var result: Boolean
        var result2: Boolean
        Log.i(TAG_EBS, "writeEbsListToXml: " + list.size)
        result2 = writer.startElement("EbsApp")
        for (item in list) {
            // && stops at the first failed write within an entry: if startElement("App") fails,
            // neither item is written and result is false.
            result = writer.startElement("App") &&
                    writer.writeItem("String", "package_name", item.pkgName)
            // The combination below uses the non-short-circuit and, so endElement("App") runs even
            // after a failed write; one failed entry keeps result2 false for the rest of the loop.
            result = result &&
                    writer.writeItem("int", "uid", item.uid.toString())
            // each entry's result is combined with the earlier ones
            result2 = writer.endElement("App") and result and result2
        }
        // The outer element is closed before the final &&, even when an entry failed; the return
        // is true only if every call succeeded.
        result = writer.endElement("EbsApp")

        return result && result2
    }

    /**
     * Pairs item nodes in document order: a package_name item sets a pending name, and the next
     * uid item completes a PkgUid and clears it. Example: package_name=a, uid=10, uid=11 gives
     * only (a, 10), since the second uid finds no pending name. A second package_name before a uid
     * replaces the pending one.
     */
    fun parseEbsAppList(ret: ArrayList<PkgUid>, ebsAppList: NodeList) {
        Log.i(TAG_EBS, "parseEbsAppList: ")
        var packageName = ""

        for (i in 0 until ebsAppList.length) {
            try {
                val node = ebsAppList.item(i)
                // A node with no attributes or no name attribute throws NullPointerException here;
                // the catch logs it and only that node is skipped.
                if (KEY_PACKAGE_NAME == node.attributes.getNamedItem("name").nodeValue) {
                    packageName = node.textContent
                } else if (KEY_UID == node.attributes.getNamedItem("name").nodeValue) {
                    // A non-numeric uid throws before the pending name is cleared, so
                    // package_name=a, uid=x, uid=5 yields (a, 5).
                    val uid = Integer.parseInt(node.textContent)
                    if ("" != packageName) {
                        ret.add(PkgUid(packageName, uid))
                        packageName = ""
                    }
                }
            } catch (e: DOMException) {
                Log.w(TAG_EBS, "parseFasList err", e)
            } catch (e: NumberFormatException) {
                Log.w(TAG_EBS, "parseFasList err", e)
            } catch (e: NullPointerException) {
                Log.w(TAG_EBS, "parseFasList err", e)
            }
        }
    }

    /**
     * Reads items named have_ever_turn_on_battery_protection; the last match wins, and with none,
     * or on an error, enabled keeps its prior value.
     */
    private fun parseBatteryXml(parser: BackupXmlParser): PririDexToggleModel {
        val data = PririDexToggleModel()

        try {
            val nodeList = parser.selectNodes("/BackupElements/Battery/item")
            for (i in 0 until nodeList.length) {
                val item = nodeList.item(i)
                if (HashUtils.attributeEquals(item, "name", "have_ever_turn_on_battery_protection")) {
                    // toBoolean is true only for "true" in any letter case, so any other text,
                    // even an empty element, gives false.
                    data.enabled = item.textContent.toBoolean()
                    Log.i(
                        TAG_BATTERY, "parseData : data.isTurnOnJalviBex = " + data.enabled
                    )
                }
            }
        } catch (e: Exception) {
            Log.w(TAG_BATTERY, "getNodeList err", e)
        }

        return data
    }

    /**
     * The prefs key carries a key_ prefix that the XML item name lacks; restore writes back to the
     * same prefixed key.
     */
    private fun buildDataModelFromDb_Battery(context: Context): PririDexToggleModel {
        val data = PririDexToggleModel()
        Log.i(TAG_BATTERY, "buildDataModelFromDb")

        val result = SettingsPrefs.getInstance(context).getBoolean("key_have_ever_turn_on_battery_protection")
        Log.i(TAG_BATTERY, "getHaveEverTurnOnJalviBexInfo : result = $result")
        data.enabled = result
        return data
    }

    private fun restoreDbFromDataModel_Battery(
        context: NamedContext,
        data: PririDexToggleModel
    ): Boolean {
        Log.i(TAG_BATTERY, "restore : data.isTurnOnJalviBex = " + data.enabled)
        SettingsPrefs.getInstance(context).putBoolean("key_have_ever_turn_on_battery_protection", data.enabled)
        return true
    }

    private fun writeBatteryToXml(writer: BackupXmlWriter, model: PririDexToggleModel): Boolean {
        Log.i(TAG_BATTERY, "writeToXml")

        var result = writer.startElement("Battery")
        result = result && writer.writeItem("boolean", "have_ever_turn_on_battery_protection", model.enabled.toString())
        return result && writer.endElement("Battery")
    }


    private fun buildDataModelFromDb_ExceptedAppRam(context: Context): PackageListModel {
        val data = PackageListModel()

        val valvaRenRepo = ValvaRenRepo(context)
        val list = valvaRenRepo.queryExceptedPkgUids()
        data.items = list

        return data
    }

    /**
     * Queues one insert per backed-up entry that matches an installed app by package name
     * (ignoring case) and exact uid; entries for apps not installed, or installed under another
     * uid, are dropped.
     */
    private fun restoreDbFromDataModel_ExceptedAppRam(
        context: NamedContext,
        data: PackageListModel
    ): Boolean {
        val item = data.items
        val valvaRenRepo = ValvaRenRepo(context)
        val modelList = valvaRenRepo.getInstalledAppsData()
        val resolver = context.contentResolver
        var ops = ArrayList<ContentProviderOperation>()

        for (pkg in item) {
            val packageName: String = pkg.pkgName
            val uid: Int = pkg.uid
            if (!modelList.isEmpty()) {
                for (k in modelList.indices) {
                    if (modelList[k].packageName.equals(pkg.pkgName, ignoreCase = true) && modelList[k].uid == uid) {
                        ops.add(ContentProviderOperation.newInsert(ValvaRenColumns.CONTENT_URI)
                                .withValue("package_name", packageName)
                                .withValue("uid", uid)
                                .build())
                        break
                    }
                }
            }
        }

        // apply the inserts in batches of at most 100 operations
        while (ops.size > 100) {
            // Example with 250 inserts: the loop applies 100, then the next 100, and the final
            // call applies the last 50; exactly 100 skips the loop.
            try {
                resolver.applyBatch("com.samsung.android.sm", ArrayList(ops.subList(0, 100)))
            } catch (e: RemoteException) {
                Log.w(TAG_EXCEPTED_APP_RAM, "applyBatch err", e)
            } catch (e: OperationApplicationException) {
                Log.w(TAG_EXCEPTED_APP_RAM, "applyBatch err", e)
            }

            // The rest is copied on whether or not the batch succeeded, so a failed batch is
            // logged and dropped while later batches still run.
            ops = ArrayList(ops.subList(100, ops.size))
        }
        try {
            // Runs with whatever is left, which is an empty list when nothing matched.
            resolver.applyBatch("com.samsung.android.sm", ops)
        } catch (ee: RemoteException) {
            Log.w(TAG_EXCEPTED_APP_RAM, "applyBatch err", ee)
        } catch (e: OperationApplicationException) {
            Log.w(TAG_EXCEPTED_APP_RAM, "applyBatch err", e)
        }

        return true
    }

    /**
     * Same layout and result rules as writeEbsListToXml, under an ExceptedAppRam element.
     */
    private fun writeExceptedAppRamListToXml(writer: BackupXmlWriter, data: PackageListModel): Boolean {
        val itemList = data.items
        var result: Boolean
        var result2: Boolean
        result2 = writer.startElement("ExceptedAppRam")
        for (pkg in itemList) {
            result = writer.startElement("App") &&
                    writer.writeItem("String", "package_name", pkg.pkgName)
            result = result &&
                    writer.writeItem("int", "uid", pkg.uid.toString())
            // each entry's result is combined with the earlier ones
            result2 = writer.endElement("App") and result and result2
        }
        result = writer.endElement("ExceptedAppRam")
        return result && result2
    }

    private fun parseExceptedAppRAMXml(parser: BackupXmlParser): PackageListModel {
        val data = PackageListModel()

        val ret = ArrayList<PkgUid>()
        try {
            val fasList = parser.selectNodes("/BackupElements/ExceptedAppRam/App/item")
            parseExceptedAppRamList(ret, fasList)
        } catch (e: Exception) {
            Log.w(TAG_EXCEPTED_APP_RAM, "getNodeList err", e)
        }

        data.items = ret

        return data
    }

    /**
     * Same pairing as parseEbsAppList: a package_name waits for the next uid, unpaired uids are
     * ignored, and a failing node is logged and skipped.
     */
    fun parseExceptedAppRamList(ret: ArrayList<PkgUid>, exceptedAppList: NodeList) {
        var packageName = ""

        for (i in 0 until exceptedAppList.length) {
            try {
                val node = exceptedAppList.item(i)
                if (KEY_PACKAGE_NAME == node.attributes.getNamedItem("name").nodeValue) {
                    packageName = node.textContent
                } else if (KEY_UID == node.attributes.getNamedItem("name").nodeValue) {
                    val uid = Integer.parseInt(node.textContent)
                    if ("" != packageName) {
                        ret.add(PkgUid(packageName, uid))
                        packageName = ""
                    }
                }
            } catch (e: DOMException) {
                Log.w(TAG_EXCEPTED_APP_RAM, "parseFasList err", e)
            } catch (e: NumberFormatException) {
                Log.w(TAG_EXCEPTED_APP_RAM, "parseFasList err", e)
            } catch (e: NullPointerException) {
                Log.w(TAG_EXCEPTED_APP_RAM, "parseFasList err", e)
            }
        }
    }

    companion object {

        private const val TAG_EBS = "BnrModuleEbs"
        private const val TAG_BATTERY = "BnrModuleBattery"
        private const val TAG_EXCEPTED_APP_RAM = "BnrModuleAppExceptedRam"
        /**
         * Must match the names the writers pass to writeItem, since the parsers pair items by this
         * name attribute.
         */
        private const val KEY_PACKAGE_NAME = "package_name"
        private const val KEY_UID = "uid"
    }
}
