// Stand-in for kotlin-reflect's SimpleType (as types.ComposeResult): a type that is not flexible.
package types

interface ComposeResult : ComposeType
