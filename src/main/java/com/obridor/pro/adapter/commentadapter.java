/*
 * Renders comments with inline replies and keeps each comment's fold state in player's static
 * arrays, indexed by adapter position. The constructor grows those arrays to at least the comment
 * count and keeps the entries already set. Each bind rebuilds a comment's reply rows as plain
 * TextViews from its sublist JSON. It shows one reply or all of them, depending on the fold state,
 * and the toggle flips that state and redraws the whole list. Reply JSON that fails to parse falls
 * back to an empty object.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obridor.pro.R;
import com.obridor.pro.activity.player;
import com.obridor.pro.list.list_comment;
import com.obridor.pro.tool.AnimationUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The vod's comments, each with its replies. Past FOLD replies a comment's replies are folded;
 * player.subms[i] set means comment i is unfolded, and player.shouqipl[i] then holds its fold
 * button's text. The reply button sets player.CommentID and opens the reply form.
 */
public class commentadapter extends RecyclerView.Adapter<commentadapter.ViewHolder> {
    /** Replies shown while folded. */
    private static final int FOLD = 1;
    private final Context context;
    private final List<list_comment> comments;

    public commentadapter(Context context, List<list_comment> comments) {
        this.context = context;
        this.comments = comments;
        // Kept per position across pages, so a loaded page keeps what was unfolded.
        player.subms = grow(player.subms, comments.size());
        // Sized to subms' length, not the comment count, so both arrays stay the same length even
        // when subms was already longer.
        player.shouqipl = grow(player.shouqipl, player.subms.length);
    }

    /**
     * Never shrinks. A null array gives a fresh one of the given size, and a long enough array
     * comes back as is. A shorter array is copied and padded with nulls. Example: length 3 and
     * size 5 keep the first three entries and add two nulls.
     */
    private static String[] grow(String[] states, int size) {
        if (states == null) {
            return new String[size];
        }
        return states.length >= size ? states : Arrays.copyOf(states, size);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<list_comment> getComments() {
        return comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_comment item = comments.get(position);
        Glide.with(holder.commenticon).load(item.getIcon()).into(holder.commenticon);
        holder.commentname.setText(item.getName());
        holder.commenttext.setText(item.getText());
        holder.commenttime.setText(item.getAddtime());
        holder.commentreply.setOnClickListener(v -> {
            // Sets the comment being replied to in player before the reply form fades in over 300
            // ms.
            player.CommentID = item.getId();
            player.showhfpl = true;
            AnimationUtils.fadeInSlideUp(player.sendcommentlayoutsub, 300L, true);
        });

        JSONArray sublist = item.getSublist();
        int count = sublist == null ? 0 : sublist.length();
        // Only null or non-null matters here; the stored comment id is not read when binding.
        boolean unfolded = player.subms[position] != null;
        // Example: with 4 replies, the folded state shows 1 and the unfolded state shows 4.
        int shown = unfolded ? count : Math.min(count, FOLD);
        // Holders are recycled, so reply views from the previous bind must be cleared before
        // adding new ones.
        holder.commentsublist.removeAllViews();
        for (int i = 0; i < shown; i++) {
            // Each reply is parsed from its string form; one that fails to parse renders with an
            // empty name and text.
            holder.commentsublist.addView(replyView(object(sublist.optString(i))));
        }
        // The reply box is hidden only when the comment has no replies.
        holder.commentsublist.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The toggle appears only when replies exceed FOLD; with one reply or none it is hidden.
        if (count > FOLD) {
            holder.commentmore.setVisibility(View.VISIBLE);
            // When folded, the label carries the total reply count, for example 4 for four
            // replies.
            holder.commentmore.setText(unfolded ? player.shouqipl[position] : context.getString(R.string.playerlists_unfold, count));
            holder.commentmore.setOnClickListener(v -> {
                // The state is read at tap time rather than from the bound value, so the toggle
                // always flips the current state.
                if (player.subms[position] != null) {
                    player.subms[position] = null;
                    player.shouqipl[position] = null;
                } else {
                    player.subms[position] = item.getId();
                    player.shouqipl[position] = context.getString(R.string.playerlists_fold);
                }
                // Redraws every row so the new fold state and label show.
                notifyDataSetChanged();
            });
        } else {
            holder.commentmore.setVisibility(View.GONE);
        }
    }

    /** "name：text" with the name in the darker colour. */
    private TextView replyView(JSONObject reply) {
        // user_info is itself parsed from its string form, so a reply without it gets an empty
        // name.
        String name = object(reply.optString("user_info")).optString("name");
        SpannableStringBuilder text = new SpannableStringBuilder(name + "：");
        // The span covers only the name and the colon, because it is set before the text is
        // appended. SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended text out of the span.
        text.setSpan(new ForegroundColorSpan(context.getColor(R.color.playerlists_text)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(reply.optString("text"));
        TextView view = new TextView(context);
        view.setTextColor(context.getColor(R.color.playerlists_subtext));
        // setTextSize(float) uses sp, so this is 13 sp.
        view.setTextSize(13);
        // 3 dp of vertical padding in pixels, for example 6 px at density 2.0.
        int pad = Math.round(3 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setText(text);
        return view;
    }

    /** Nested objects may come as JSON or as JSON text. */
    private static JSONObject object(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView commenticon;
        final TextView commentname, commenttext, commenttime, commentreply, commentmore;
        final LinearLayout commentsublist;

        ViewHolder(View itemView) {
            super(itemView);
            commenticon = itemView.findViewById(R.id.commenticon);
            commentname = itemView.findViewById(R.id.commentname);
            commenttext = itemView.findViewById(R.id.commenttext);
            commenttime = itemView.findViewById(R.id.commenttime);
            commentreply = itemView.findViewById(R.id.commentreply);
            commentmore = itemView.findViewById(R.id.commentmore);
            commentsublist = itemView.findViewById(R.id.commentsublist);
        }
    }
}
