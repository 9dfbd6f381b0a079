/*
 * Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment library). There is no
 * FragmentManager: the stand-in FragmentStateAdapter builds a fragment's view once through
 * createViewIn(...), which runs onCreateView with its host's inflater and keeps the view for
 * getView().
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Stand-in hook (no FragmentManager here): builds the view once, inside container. */
    public final View createViewIn(Context host, ViewGroup container) {
        if (view == null) view = onCreateView(LayoutInflater.from(host), container, null);
        return view;
    }

    public View getView() {
        return view;
    }
}
