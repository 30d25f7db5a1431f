// Stand-in for the support-library AppCompatActivity (android.support.v7.app): the AndroidX AppCompatActivity.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    public AppCompatActivity() {
    }
}
