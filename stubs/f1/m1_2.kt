// Stand-in for a Compose UI node type whose observer lambda only checks its target (short name m1_2 in f1).
package f1

class m1_2
