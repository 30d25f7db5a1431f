// Stand-in for a slot that one source item fills.
package slots

class Slot
