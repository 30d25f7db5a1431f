package app.scroll;

import app.base.BaseDialogActivity;

/**
 * The dialog screens' base under the name they extend: a BaseDialogActivity (its dialog theme and
 * its anchoring from the launching intent).
 */
public abstract class AnchoredDialogActivity extends BaseDialogActivity {
}
