/*
 * Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment library). There is no
 * FragmentManager: the stand-in FragmentStateAdapter attaches a fragment to its host and builds its
 * view once through createViewIn(...), which runs onAttach, onCreate, onCreateView,
 * onViewCreated, onStart and onResume in that order and keeps the view for getView().
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private final int contentLayoutId;
    private Context context;
    private View view;
    private Bundle arguments;
    private boolean created;

    public Fragment() {
        this(0);
    }

    public Fragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false) : null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** Stand-in hook (no FragmentManager here): attaches to host and builds the view once, inside container. */
    public final View createViewIn(Context host, ViewGroup container) {
        if (view != null) return view;
        if (context == null) {
            context = host;
            onAttach(host);
        }
        if (!created) {
            created = true;
            onCreate(null);
        }
        view = onCreateView(getLayoutInflater(), container, null);
        if (view != null) onViewCreated(view, null);
        onStart();
        onResume();
        return view;
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public Context getContext() {
        return context;
    }

    public final Context requireContext() {
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity getActivity() {
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final boolean isAdded() {
        return context != null;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }
}
