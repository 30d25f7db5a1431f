// Stand-in name for Compose unit's TextUnit (units.TextUnitValue) as called under app.unit.Ref.
package app.unit

typealias Ref = units.TextUnitValue
