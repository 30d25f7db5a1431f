/*
 * Wraps the platform RuntimeShader, handing the shader source to the superclass constructor.
 */
package shader;

import android.graphics.RuntimeShader;

public final class ShaderProgram extends RuntimeShader {

    public ShaderProgram(String source) {
        super(source);
    }
}
