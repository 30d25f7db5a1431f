/*
 * Exposes preferred-content operations (insertion, analysis, preference lookup, counting,
 * deletion) through one API object. At construction it picks, for each operation, the
 * highest-versioned implementation class not newer than the version context.getSdkVersion()
 * reports, and instantiates it reflectively with the model string. Each public method hands its
 * module to useApi. useApi returns resultNotSupportedVelmelinVersion when no module was picked;
 * otherwise it logs the call, runs the operation and turns thrown exceptions into error results.
 * Every method runs on the caller's thread except the listener overload of
 * analyzeGeneralPreferredContent, which runs on a Default-dispatcher coroutine scope owned by the
 * instance.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.RunestoneModule
import com.samsung.android.rubin.sdk.common.SupportedRunestoneApi
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getRunestoneVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultListener
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.fence.getSdkVersion
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis.GeneralPreferredContentAnalysis
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis.analysisModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count.GeneralPreferredContentCount
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count.countModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion.GeneralPreferredContentDeletion
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion.deleteModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion.GeneralPreferredContentInsertion
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion.insertionModules
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContent
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContentLog
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.preference.GeneralPreferredContentPreference
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.preference.preferenceModules
import com.samsung.android.rubin.sdk.util.notifyListener
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VelmelinGeneralPreferredContentApi(model: String, context: Context) : SupportedRunestoneApi {

    /**
     * Throws NotRegisteredException when no Context is registered with the service locator, before
     * any module is built.
     */
    constructor(model: String) : this(model, ContextLookup())

    /**
     * Parent of every coroutine launched through coroutineScope; because it is a supervisor, one
     * failed child does not cancel the others.
     */
    private val pendingJobs = SupervisorJob()
    private val coroutineScope = CoroutineScope(getCoroutineContext())

    // Instantiates the newest module whose required version the installed service supports
    private fun createModule(modules: Iterable<Class<out Any>>, model: String, context: Context): Any? {
        val currentSdkVersion = AppVersion(context.getSdkVersion())
        // Unversioned classes get UNKNOWN_VERSION, classes newer than the current version are
        // dropped, and the greatest remaining version wins, with the first listed kept on a tie.
        // For versions A < B with the current version between them, only A is built; with both at
        // or below it, B is built.
        val matchedModule = modules.map {
            RunestoneModule(it, it.getRunestoneVersion() ?: UNKNOWN_VERSION)
        }.filter { it.version <= currentSdkVersion }
            .maxWithOrNull(compareBy { it.version })

        // Only the first constructor that Java reflection returns is tried, with model as its sole
        // argument. The result is null when nothing matched, while a constructor with another
        // signature throws out of the property initializer and so out of the API constructor.
        val module = matchedModule
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance(model)

        return module
    }

    // Logs the module class together with the API method found on the call stack
    private fun logCalledModule(module: Any) {
        // [^kt] skips the "Api.kt" file-name occurrence. For
        // "x.VelmelinFooApi.bar(VelmelinFooApi.kt:10)", group 1 is "bar(VelmelinFooApi.kt:10)".
        val packageString = "\\.Runestone.+Api\\.([^kt].+)"
        val stack = Thread.currentThread().stackTrace.map { it.toString() }
        // The first frame matching the short pattern is taken as the caller; if no frame matches,
        // nothing is logged.
        val caller = stack.firstOrNull { Pattern.compile("\\.Runestone.+Api\\.").matcher(it).find() }

        caller?.let {
            val pattern = Pattern.compile(packageString)
            val matcher = pattern.matcher(it)

            // name is null when the capture pattern fails on the chosen frame.
            val name = if (matcher.find(0)) matcher.group(1) else null
            i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : " + module::class.simpleName + " -> " + name)
        }
    }

    /**
     * Called from the coroutineScope initializer, so pendingJobs must already be assigned above
     * it.
     */
    private fun getCoroutineContext(): CoroutineContext = Dispatchers.Default + pendingJobs

    /**
     * These initializers must stay below pendingJobs and coroutineScope, since properties
     * initialize in declaration order. A missing or wrongly typed module becomes null through as?,
     * and useApi maps null to resultNotSupportedVelmelinVersion.
     */
    private val insertionModule = createModule(insertionModules, model, context)
        as? GeneralPreferredContentInsertion

    private val analysisModule = createModule(analysisModules, model, context)
        as? GeneralPreferredContentAnalysis

    private val preferenceModule = createModule(preferenceModules, model, context)
        as? GeneralPreferredContentPreference

    private val countModule = createModule(countModules, model, context)
        as? GeneralPreferredContentCount

    private val deletionModule = createModule(deleteModules, model, context)
        as? GeneralPreferredContentDeletion

    /**
     * Lazy, so it reads the module fields only after they are initialized; entries are null for
     * unmatched modules.
     */
    override val modules: List<Any?> by lazy {
        listOf(
            insertionModule,
            analysisModule,
            preferenceModule,
            countModule,
            deletionModule
        )
    }

    /**
     * Runs on the caller's thread; the listener overload below runs the asynchronous variant
     * off-thread.
     */
    fun analyzeGeneralPreferredContent(): ApiResult<Unit, GeneralPreferenceResultCode> {
        return analysisModule.useApi {
            analyzeBlocking()
        }
    }

    fun countLogs(): ApiResult<Int, GeneralPreferenceResultCode> {
        return countModule.useApi {
            count()
        }
    }

    fun deleteLogs(): ApiResult<Unit, GeneralPreferenceResultCode> {
        return deletionModule.useApi {
            delete()
        }
    }

    fun getGeneralPreferredContentPreference(): ApiResult<List<GeneralPreferredContent>, GeneralPreferenceResultCode> {
        return preferenceModule.useApi {
            preference()
        }
    }

    fun insertGeneralPreferredContentLog(
        log: GeneralPreferredContentLog
    ): ApiResult<Unit, GeneralPreferenceResultCode> {
        return insertionModule.useApi {
            addLog(log)
        }
    }

    fun insertGeneralPreferredContentLogs(
        logs: List<GeneralPreferredContentLog>
    ): ApiResult<Unit, GeneralPreferenceResultCode> {
        // Uses the same insertion module as addLog, passing the whole list in one call.
        return insertionModule.useApi {
            submitLogBulk(logs)
        }
    }

    fun submitPreferredContentLog(): ApiResult<Unit, GeneralPreferenceResultCode> {
        return insertionModule.useApi {
            submitLog()
        }
    }

    fun analyzeGeneralPreferredContent(
        listener: ApiResultListener<Unit, GeneralPreferenceResultCode>
    ) {
        // Returns at once; the result, including errors mapped by useApi, goes to notifyListener
        // from a Default-dispatcher thread.
        coroutineScope.launch {
            val result = analysisModule.useApi {
                analyzeAsynchronous()
            }
            notifyListener(result, listener)
        }
    }

    /**
     * A null receiver means no module matched and yields resultNotSupportedVelmelinVersion; since
     * block always returns a non-null result, the elvis fires only then. The specific catch
     * clauses must stay ahead of catch Exception, which would otherwise swallow them; throwables
     * that are not Exceptions propagate.
     */
    private inline fun <T : Any, reified R : Any> T?.useApi(block: T.() -> ApiResult<R, GeneralPreferenceResultCode>): ApiResult<R, GeneralPreferenceResultCode> {
        return try {
            this?.let {
                // Logged before running, so calls that fail are logged too.
                logCalledModule(it)
                it.block()
            } ?: ApiResult.ERROR(GeneralPreferenceResultCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // Mapped without logging.
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotAllowedPackage)
        } catch (exception: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${exception.message}")
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        } catch (exception: Exception) {
            e(GeneralPreferenceResultCode.logger, "Error occurred while using api")
            e(GeneralPreferenceResultCode.logger, exception.stackTraceToString())
            ApiResult.ERROR(GeneralPreferenceResultCode.resultNotDefinedError)
        }
    }
}
