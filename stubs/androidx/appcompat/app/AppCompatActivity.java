/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat library): an Activity
 * (through the stand-in FragmentActivity) with no compat theming or action bar of its own.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
