package effect;

/**
 * Holds the effect view that an effect's animations update (null while there is none).
 */
public class EffectViewHolder {
    public EffectView effectView;

    public EffectView getEffectView() {
        return effectView;
    }
}
