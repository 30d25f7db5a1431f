// Stand-in for a short-named marker interface a_2 (cl) that the merged helper classes implement; it declares no
// members.
package cl

interface a_2
