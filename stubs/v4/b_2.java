// Stand-in for the app picker library's package manager helper type under its short name b_2 (package v4); no
// member of it is called here.
package v4;

public interface b_2 {
}
