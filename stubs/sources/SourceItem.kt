// Stand-in for a source item; an array of them is matched by an array of slots.
package sources

class SourceItem
