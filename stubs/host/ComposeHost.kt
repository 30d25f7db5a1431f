// Stand-in for a Compose UI platform interface as implemented under the name host.ComposeHost; no member of it
// is called.
package host

interface ComposeHost
