/*
 * Reboots the device after the user confirms their device credential, but only when the activity
 * is started by a matching view deep link. onCreate checks the intent's scheme, host and path,
 * stores the main executor, and lets setupViewModel fetch the shared PromptViewModel and point a
 * DelegatingHolder at the support fragment manager. When a reboot is requested, onCreate attaches
 * or reuses a PromptFragment, builds a framework prompt that asks for confirmation, and starts
 * authentication with a cancellation signal and callback kept on the view model. An ActivityResult
 * goes to handleAuthResult, which calls rebootDevice on RESULT_OK and otherwise finishes only when
 * rebootRequested is set.
 */
package com.samsung.android.sm.external.elderly

import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import androidx.fragment.app.g1_2
import analytics.SALogger
import app.excepted.ui.DelegatingHolder
import app.ui2.BiometricRebootCallback
import biometric.AuthenticatorsCompat
import biometric.CallbackFactory
import biometric.CallbackProvider
import biometric.CancellationSignals
import biometric.ConfirmationCompat
import biometric.PromptCompat
import biometric.PromptExecutor
import biometric.PromptFragment
import biometric.PromptResultListener
import biometric.PromptStrings
import biometric.PromptViewModel
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.deterioration.NegativeButtonListener
import com.samsung.android.util.SemLog
import common.ValueHolder
import debug.DebugInfoFormatter
import java.util.concurrent.Executor
import prompt.PromptSpec

/**
 * Activity that triggers device credential authentication and performs a reboot upon success.
 *
 * Launched via a deep link (welratia://dc.device_credential_reboot/reboot).
 * This activity handles the deep link, authenticates the user using their device credential,
 * and reboots the device on success.
 */
class DeviceCredentialRebootActivity : AppCompatActivity() {

    /**
     * Main-thread executor set in onCreate; setupViewModel reads it, so reading it before that
     * assignment throws because it is lateinit.
     */
    lateinit var mExecutor: Executor
    /**
     * Holds the support fragment manager used to find or add the prompt fragment; null until
     * setupViewModel runs, and replaced by a new holder on each call.
     */
    var authHost: DelegatingHolder? = null

    /**
     * True only for the exact deep link checked in onCreate; it decides whether the prompt is
     * shown and whether failures close the activity.
     */
    var rebootRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SemLog.d("DeviceCredentialReboot", "onCreate")

        SALogger.sendSimpleEvent(
            getString(R.string.screenID_WelvoLio),
            getString(R.string.eventID_DeviceCredentialReboot_StartActivity)
        )

        // Handle deep link from Intent
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data
        // The uri is null when the action is not ACTION_VIEW or the intent has no data, and then
        // no reboot is requested.
        if (uri != null) {
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            SemLog.d("DeviceCredentialReboot", "Deep link received - scheme: $scheme, host: $host, path: $path")
            
            // Verify this is our expected deep link for device credential reboot
            if (uri.scheme == "welratia" &&
                uri.host == "dc.device_credential_reboot" &&
                uri.path == "/reboot") {
                // All three parts must match exactly, so a path such as "/reboot/" or a different
                // host leaves the flag false and no prompt appears.
                rebootRequested = true
                SemLog.d("DeviceCredentialReboot", "Valid reboot deep link detected")
            }
        }

        // Must run before setupViewModel, which copies this executor into the view model.
        mExecutor = ContextCompat.getMainExecutor(this)
        
        // Register the activity result callback
        registerForActivityResult(g1_2(2)) { result: ActivityResult ->
            handleAuthResult(this, result)
        }

        // Runs whether or not a reboot was requested, so the view model always gets the executor
        // and BiometricRebootCallback.
        setupViewModel()

        if (rebootRequested) {
            val title = resources.getString(R.string.verify_your_identity)

            if (authHost == null) {
                setupViewModel()
            }

            // Validate and build the prompt information
            if (TextUtils.isEmpty(title)) {
                // The title comes from string resources, so this throws only if that resource
                // resolves to an empty string.
                throw IllegalArgumentException("Title must be set and non-empty.")
            }
            TextUtils.isEmpty(null)
            if (!TextUtils.isEmpty(null)) {
                throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
            }
            val info = PromptSpec(title, 1)

            SemLog.d("DeviceCredentialReboot", "Launching BiometricPrompt for device credential")

            // Both early returns below leave the activity open with no prompt and without
            // finishing.
            val host = authHost!!
            val clientManager = host.fragmentManager as FragmentManager?
            if (clientManager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
                return
            }
            // Committing fragment transactions after onSaveInstanceState is not allowed, so
            // authentication is abandoned in that state.
            if (clientManager.isStateSaved) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
                return
            }

            // Attach the prompt fragment if it is not there yet
            val manager = host.fragmentManager as FragmentManager
            // Looking up the fragment by tag means a second run reuses the attached fragment
            // instead of adding a duplicate.
            var fragment = manager.findFragmentByTag("androidx.biometric.BiometricFragment") as PromptFragment?
            if (fragment == null) {
                fragment = PromptFragment()
                val transaction = a_2(manager)
                transaction.c(0, fragment, "androidx.biometric.BiometricFragment", 1)
                transaction.h(true, true)
                manager.z(true)
                manager.E()
            }
            // A fragment that is not attached to an activity cannot show the prompt, so the launch
            // stops here.
            if (fragment.activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
                return
            }
            // The prompt info is stored on the shared view model before the prompt is built,
            // because the builder steps below read it back from there.
            fragment.viewModel.promptInfo = info
            // promptShowing blocks a second prompt while one is already showing; both flags are
            // set before authenticate is called.
            if (!fragment.viewModel.promptShowing) {
                if (fragment.context == null) {
                    Log.w("BiometricFragment", "Not showing biometric prompt. Context is null.")
                } else {
                    val model = fragment.viewModel
                    model.promptShowing = true
                    model.awaitingResult = true
                    fragment.prepareForPrompt()

                    // Build the framework prompt
                    val builder = PromptCompat.createBuilder(fragment.requireContext().applicationContext)
                    var negativeText: String? = null
                    val promptTitle = fragment.viewModel.promptInfo?.title
                    if (promptTitle != null) {
                        PromptCompat.setTitle(builder, promptTitle)
                    }
                    val fallbackMessage = ""
                    if (fragment.viewModel.promptInfo != null) {
                        negativeText = ""
                    }
                    // A negative button is added only for non-empty text; its listener is created
                    // once and kept on the view model so later prompts reuse it.
                    if (!TextUtils.isEmpty(negativeText)) {
                        var clientExecutor: Executor? = fragment.viewModel.executor
                        if (clientExecutor == null) {
                            // Without a client executor on the view model, a PromptExecutor runs
                            // the negative button listener.
                            clientExecutor = PromptExecutor(1)
                        }
                        val listenerModel = fragment.viewModel
                        if (listenerModel.negativeButtonListener == null) {
                            listenerModel.negativeButtonListener = NegativeButtonListener(listenerModel)
                        }
                        PromptCompat.setNegativeButton(builder, negativeText, clientExecutor, listenerModel.negativeButtonListener)
                    }
                    ConfirmationCompat.setConfirmationRequired(builder, true)
                    // 32768 allows the device credential
                    AuthenticatorsCompat.setAllowedAuthenticators(builder, if (fragment.viewModel.promptInfo != null) 32768 else 0)
                    val biometricPrompt = PromptCompat.build(builder)
                    val context = fragment.context

                    // Lazily create the cancellation signal
                    val signalModel = fragment.viewModel
                    // The holder and its CancellationSignal are created only once and kept on the
                    // view model, so later launches reuse the same signal.
                    if (signalModel.cancellationHolder == null) {
                        signalModel.cancellationHolder = ValueHolder(9, false)
                    }
                    val signalHolder = signalModel.cancellationHolder
                    if ((signalHolder.value as CancellationSignal?) == null) {
                        signalHolder.value = CancellationSignals.create()
                    }
                    val cancellationSignal = signalHolder.value as CancellationSignal?
                    val promptExecutor = PromptExecutor(0)

                    // Lazily create the framework authentication callback
                    val callbackModel = fragment.viewModel
                    // The callback provider wraps a PromptResultListener bound to the view model,
                    // and its framework callback is built once and cached, so results always go
                    // back to the same view model.
                    if (callbackModel.callbackProvider == null) {
                        callbackModel.callbackProvider = CallbackProvider(PromptResultListener(callbackModel))
                    }
                    val callbackProvider = callbackModel.callbackProvider
                    if (callbackProvider.frameworkCallback == null) {
                        callbackProvider.frameworkCallback = CallbackFactory.create(callbackProvider.listener)
                    }
                    val frameworkCallback = callbackProvider.frameworkCallback
                    try {
                        PromptCompat.authenticate(biometricPrompt, cancellationSignal, promptExecutor, frameworkCallback)
                    } catch (e: NullPointerException) {
                        // The NPE is turned into an error result with code 1 and the default error
                        // message, or an empty message when the fragment has no context.
                        Log.e("BiometricFragment", "Got NPE while authenticating with biometric prompt.", e)
                        fragment.reportError(
                            1,
                            if (context != null) context.getString(PromptStrings.default_error_msg) else fallbackMessage
                        )
                    }
                }
            }
        }
    }

    /**
     * Gets PromptViewModel from this activity's ViewModelStore under the standard default key, so
     * repeated calls and configuration changes get the same instance, then sets the executor and
     * callback on it and stores a new DelegatingHolder.
     */
    fun setupViewModel() {
        val callback = BiometricRebootCallback(this)
        val executor = mExecutor
        val host = DelegatingHolder()
        val fragmentManager = supportFragmentManager
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        // Obtain the prompt view model under its default key
        val provider = DebugInfoFormatter.newViewModelProvider(extras, "defaultCreationExtras", store, factory, extras)
        val modelClass = PromptViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = provider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
        ) as PromptViewModel
        host.fragmentManager = fragmentManager
        viewModel.executor = executor
        viewModel.callback = callback
        authHost = host
    }

    /**
     * Performs the actual device reboot.
     */
    fun rebootDevice() {
        // A safe cast yields null rather than throwing when the service is missing or of another
        // type.
        val powerManager = getSystemService(POWER_SERVICE) as? PowerManager

        if (powerManager != null) {
            try {
                SemLog.d("DeviceCredentialReboot", "Rebooting device")
                // PowerManager.reboot needs the REBOOT permission; a SecurityException or any
                // other exception is caught and logged below.
                powerManager.reboot("QR_reboot")
            } catch (e: Exception) {
                SemLog.e("DeviceCredentialReboot", "Failed to reboot: ${e.message}", e)
                // After a failed reboot the activity closes only when it was opened by the reboot
                // deep link.
                if (rebootRequested) finish()
            }
        } else {
            SemLog.e("DeviceCredentialReboot", "PowerManager is null")
            if (rebootRequested) finish()
        }
    }

    /**
     * Handles the device credential result.
     * Performs the reboot upon success, otherwise finishes when launched by the reboot deep link.
     *
     * @param result The activity result containing a result code.
     */
    fun handleAuthResult(activity: DeviceCredentialRebootActivity, result: ActivityResult) {
        // Gets the activity as a parameter; the result callback in onCreate passes this activity,
        // and only RESULT_OK leads to a reboot.
        if (result.resultCode == RESULT_OK) {
            SemLog.d("DeviceCredentialReboot", "Device credential confirmed - performing reboot")
            activity.rebootDevice()
        } else {
            SemLog.w("DeviceCredentialReboot", "Device credential failed or cancelled")
            if (activity.rebootRequested) activity.finish()
        }
    }
}
