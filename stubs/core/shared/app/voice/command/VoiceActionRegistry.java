// Stand-in for the assistant SDK's action registry under its named API (as
// core.shared.app.voice.command.VoiceActionRegistry): the same registry as its short-named form b_2; the app
// registers a handler per action id, and no assistant on this device sends actions.
package core.shared.app.voice.command;

import android.content.Context;

import com.samsung.android.sdk.bixby2.b_2;

public final class VoiceActionRegistry {
    private static final VoiceActionRegistry INSTANCE = new VoiceActionRegistry();

    private VoiceActionRegistry() {
    }

    /** Sets up the registry for the application. */
    public static void init(Context context) {
        b_2.a(context);
    }

    public static VoiceActionRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the handler of an action id; a later handler for the same id replaces it. */
    public void register(String actionId, Object handler) {
        b_2.a().a(actionId, handler);
    }

    public Object getHandler(String actionId) {
        return b_2.a().b(actionId);
    }
}
