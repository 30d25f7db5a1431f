// Stand-in for Compose UI Owner as called under the name HostOwner (package hosting): the view that hosts a
// composition's layout nodes.
package hosting;

public interface HostOwner {
}
