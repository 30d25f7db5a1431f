// Stand-in name for Compose UI's FocusTargetNode (n0.t_2) as called under the name focus.AnimationSource.
package focus

typealias AnimationSource = n0.t_2
