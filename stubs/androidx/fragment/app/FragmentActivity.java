/*
 * Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment library): a plain
 * Activity that hosts the stand-in Fragments a FragmentStateAdapter creates.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
