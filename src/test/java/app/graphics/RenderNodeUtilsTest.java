package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderNodeUtilsTest {

    /** A node with a size comes back as a bitmap of that size holding what the node drew. */
    @Test
    public void aNodeWithASizeBecomesABitmapOfWhatItDrew() {
        RenderNode node = new RenderNode("blur");
        node.setPosition(0, 0, 40, 30);
        RecordingCanvas canvas = node.beginRecording();
        canvas.drawColor(Color.RED);
        node.endRecording();

        Bitmap bitmap = RenderNodeUtils.toBitmap(node);

        assertNotNull(bitmap);
        assertEquals(40, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(20, 15));
    }
}
