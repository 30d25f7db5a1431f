package app.preview;

/**
 * Widget size modes, each a single bit from 1 to 64; the default is no mode.
 */
public final class SizeModes {
    public static final int default_$backing$ = 0;

    private SizeModes() {
    }
}
