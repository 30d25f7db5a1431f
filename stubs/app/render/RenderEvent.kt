// Stand-in for Compose UI's pointer event (as app.render.RenderEvent): one input event delivered to a node.
package app.render

interface RenderEvent
