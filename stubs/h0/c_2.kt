// Stand-in for a Compose runtime diagnostics interface under its short name c_2 (package h0, beside the stack trace
// builder j_2): androidx.compose.runtime.c0_2 implements it around a composition; no member of it is called.
package h0

interface c_2
