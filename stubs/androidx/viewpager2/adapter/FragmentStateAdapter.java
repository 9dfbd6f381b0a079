/*
 * Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (AndroidX ViewPager2 library): a
 * RecyclerView.Adapter whose pages are fragments. Each item id (by default its position) gets one
 * fragment from createFragment, kept while the id is in the data; its view is built once (with
 * the page holder as parent) and moved into the page holder whenever the pager rebuilds its pages.
 */
package androidx.viewpager2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentActivity activity;
    private final Fragment parentFragment;
    private final Map<Long, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity, null);
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(null, fragment);
    }

    private FragmentStateAdapter(FragmentActivity activity, Fragment parentFragment) {
        this.activity = activity;
        this.parentFragment = parentFragment;
        super.setHasStableIds(true);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { dropRemoved(); }
            @Override public void onItemRangeRemoved(int start, int count) { dropRemoved(); }
        });
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }

    private void dropRemoved() {
        for (Iterator<Long> it = fragments.keySet().iterator(); it.hasNext(); ) {
            if (!containsItem(it.next())) it.remove();
        }
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long id = getItemId(position);
        Fragment fragment = fragments.get(id);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(id, fragment);
        }
        FrameLayout container = holder.getContainer();
        View view = fragment.createViewIn(host(container), container);
        if (view == null || view.getParent() == container) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.removeAllViews();
        container.addView(view);
    }

    private Context host(ViewGroup container) {
        if (activity != null) return activity;
        if (parentFragment != null && parentFragment.getContext() != null) return parentFragment.getContext();
        return container.getContext();
    }
}
