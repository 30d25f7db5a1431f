// Stand-in for AndroidX BiometricPrompt.PromptInfo (as prompt.PromptSpec): the prompt's title and the authenticators
// it allows.
package prompt

class PromptSpec(val title: CharSequence, val allowedAuthenticators: Int)
