// Stand-in for the app picker library's default app data list factory under its short name c_2 (package t4), a
// b_2; no member of it is called here.
package t4;

public class c_2 implements b_2 {
}
