/*
 * Holds eight named int constants in name order; values rise down the list but skip numbers, so
 * 0x7f0802ae is followed by 0x7f0802b4, and 0x7f0802b6 by 0x7f0802ba.
 */
package sesl.resources;

public abstract class GlanceDrawables {

    public static final int sesl_glance_dim_effect = 0x7f0802ae;

    public static final int sesl_glance_left_leaf_background_shape = 0x7f0802b4;

    public static final int sesl_glance_left_speech_balloon_background_shape = 0x7f0802b5;

    public static final int sesl_glance_no_effect = 0x7f0802b6;

    public static final int sesl_glance_progress_material_mono = 0x7f0802ba;

    public static final int sesl_glance_right_leaf_background_shape = 0x7f0802bb;

    public static final int sesl_glance_right_speech_balloon_background_shape = 0x7f0802bc;

    public static final int sesl_glance_vector_drawable_progress_bar_mono = 0x7f0802bd;

}
