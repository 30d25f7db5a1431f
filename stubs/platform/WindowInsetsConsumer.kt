// Stand-in for a platform listener interface as implemented under the name platform.WindowInsetsConsumer; no
// member of it is called.
package platform

interface WindowInsetsConsumer
