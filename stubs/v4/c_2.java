// Stand-in for the app picker library's package manager helper under its short name c_2 (package v4), a b_2; no
// member of it is called here.
package v4;

public class c_2 implements b_2 {
}
