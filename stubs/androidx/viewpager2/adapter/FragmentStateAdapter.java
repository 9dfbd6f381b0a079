/*
 * Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (AndroidX ViewPager2 library): a
 * RecyclerView.Adapter whose pages are fragments. Each page holder is an empty full-size
 * FrameLayout; the page's fragment (from createFragment) builds its view once, with the holder as
 * parent, and that view is moved into the page holder whenever the pager rebuilds its pages.
 */
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setSaveEnabled(false);
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout container = (FrameLayout) holder.itemView;
        View view = createFragment(position).createViewIn(activity, container);
        if (view == null || view.getParent() == container) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.removeAllViews();
        container.addView(view);
    }
}
