// Stand-in name for Glance EmittableSpacer (l3.n_2) as called under the name glancelayout.EmittableSpacer.
package glancelayout

typealias EmittableSpacer = l3.n_2
