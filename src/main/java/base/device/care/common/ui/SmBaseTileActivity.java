package base.device.care.common.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the windows this app opens over other screens (from a tile, a notification or a system
 * event) to carry a single dialog.
 */
public abstract class SmBaseTileActivity extends AppCompatActivity {
}
