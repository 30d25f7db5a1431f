package config;

/**
 * Base of the render effect configs handed to VibeRenderEffectBase; type tells which effect a
 * config is for.
 */
public abstract class BaseConfig {
    public final int type;

    protected BaseConfig(int type) {
        this.type = type;
    }
}
