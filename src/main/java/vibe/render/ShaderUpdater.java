/*
 * Consumer of a RuntimeShader whose behavior is fixed by the constructor that built it. The form
 * taking a ShaderEffect first sets that effect's current shader's uSize uniform to the two ints as
 * floats. The form taking a SpotShaderEffect last writes the RGBA parts of a packed color int into
 * the effect's scales array at the given spot index. It then uploads the whole array as
 * uSpotColors. Either form skips the upload when the shader it would update is null.
 */
package vibe.render;

import android.graphics.Color;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

import app.shader.SpotShaderEffect;

public final class ShaderUpdater implements Consumer {
   public final ShaderEffect target;
   public final int mode;
   public final int first;
   public final int second;

   public ShaderUpdater(ShaderEffect a1, int a2, int a3) {
      this.mode = 0;
      this.target = a1;
      this.first = a2;
      this.second = a3;
   }

   public ShaderUpdater(int a1, int a2, SpotShaderEffect a3) {
      this.mode = 1;
      this.first = a1;
      this.target = a3;
      this.second = a2;
   }

   public final void accept(Object object) {
      int mode = this.mode;
      RuntimeShader shader = (RuntimeShader)object;

      if(mode != 0) {
         SpotShaderEffect spotShaderEffect = (SpotShaderEffect)this.target;
         Color color = Color.valueOf(this.first);
         // Each spot stores its color as four consecutive RGBA floats
         spotShaderEffect.scales[this.second * 4] = color.red();
         spotShaderEffect.scales[this.second * 4 + 1] = color.green();
         spotShaderEffect.scales[4 * this.second + 2] = color.blue();
         spotShaderEffect.scales[4 * this.second + 3] = color.alpha();
         RuntimeShader spotShader = spotShaderEffect.shader;
         if(spotShader != null) {
            spotShader.setFloatUniform("uSpotColors", spotShaderEffect.scales);
         }
      }
      else {
         RuntimeShader current = this.target.shaderInstance();
         if(current != null) {
            current.setFloatUniform("uSize", ((float)this.first), ((float)this.second));
         }
      }
   }
}
