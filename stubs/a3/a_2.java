// Stand-in for Glance Action (package a3 is glance action's short package): what a click on an element does.
package a3;

public interface a_2 {
}
