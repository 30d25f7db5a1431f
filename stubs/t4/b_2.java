// Stand-in for the app picker library's app data list factory type under its short name b_2 (package t4): what a
// picker module hands its controllers; no member of it is called here.
package t4;

public interface b_2 {
}
