/*
 * Stand-in: appcompat-v7 28.0.0 (the version served) no longer carries the deprecated
 * ActionBarActivity that Drawer_main extends; it was only another name for AppCompatActivity.
 */
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
