// Stand-in for the Kotlin function type that fills a Glance update request: it is handed the request's builder.
package listeners;

public interface FrameListener {
    void invoke(androidx.glance.appwidget.protobuf.v_2 builder);
}
