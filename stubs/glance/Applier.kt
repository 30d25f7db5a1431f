// Stand-in name for Glance's Applier (z2.b_2) as called under the name glance.Applier.
package glance

typealias Applier = z2.b_2
