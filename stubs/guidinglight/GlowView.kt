// Stand-in for the guiding light effect library's glow view (as guidinglight.GlowView): the view the light is drawn in.
package guidinglight

import android.content.Context
import lighteffect.EffectView

class GlowView(context: Context) : EffectView(context)
