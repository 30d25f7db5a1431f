// Stand-in for a Compose geometry value a lambda passes through (short name f_2 in o0).
package o0

class f_2
