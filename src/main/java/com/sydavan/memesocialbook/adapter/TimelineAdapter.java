/*
 * Binds meme items to RecyclerView rows and turns button taps into calls on an
 * OnItemActionListener. Each row is wrapped in a TimelineViewHolder that keeps a reference back to
 * this adapter. Binding fills text, selection states and the image, and stamps the row position
 * into each clickable view's tag. One shared click handler reads that tag back, checks the
 * session, and sends the position to the listener method matching the view id. The item list can
 * be replaced with setItems, which refreshes the whole list.
 */
package com.sydavan.memesocialbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.listener.OnItemActionListener;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Toaster;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * TimelineAdapter class is responsible for showing the memes in an interactive UI.
 */
public class TimelineAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    private List items;

    /**
     * Receives only list positions; the listener is expected to look the item up itself.
     */
    private OnItemActionListener listener;

    public TimelineAdapter(Context context, List items, OnItemActionListener listener){
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is passed along but every row uses the same layout.
        return createHolder(viewGroup, i);
    }

    /**
     * Inflates a timeline row and wraps it in a holder.
     */
    public TimelineViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_line, viewGroup, false);
        // Inflated with the parent but not attached, which RecyclerView requires; attaching itself
        // would fail once the holder is added.
        return new TimelineViewHolder(this, view);
    }

    // Binds the meme at the given position and tags every clickable view with that position.
    public void bindHolder(TimelineViewHolder holder, int position) {

        // Elements of the untyped list must be MemeItem, or this cast throws.
        MemeItem item = (MemeItem) items.get(position);

        holder.userName.setText(item.getUserName());
        holder.date.setText(AppUtils.formatDate(item.getDate()));
        holder.likeCount.setText(String.valueOf(item.getLikeCount()));
        holder.dislikeCount.setText(String.valueOf(item.getDislikeCount()));

        // The same adapter handles every button on every row and tells them apart by view id in
        // onClick.
        holder.starButton.setOnClickListener(this);
        holder.shareButton.setOnClickListener(this);
        holder.followButton.setOnClickListener(this);
        holder.likeButton.setOnClickListener(this);
        holder.dislikeButton.setOnClickListener(this);
        holder.photo.setOnClickListener(this);

        // Tags are rewritten on each bind because a recycled holder can now show a different
        // position than when it was created.
        holder.photo.setTag(position);
        holder.starButton.setTag(position);
        holder.shareButton.setTag(position);
        holder.followButton.setTag(position);
        holder.likeButton.setTag(position);
        holder.dislikeButton.setTag(position);

        // A status of exactly 1 shows as selected; any other value, such as 0, shows as
        // unselected.
        holder.likeButton.setSelected(item.getLikeStatus() == 1);
        holder.dislikeButton.setSelected(item.getDislikeStatus() == 1);
        holder.starButton.setSelected(item.isStarred());
        holder.followButton.setSelected(item.isFollowing());

        // The address is base URL plus file name, joined as is. Loading into a recycled ImageView
        // replaces its previous request, so an old image does not land on the new row.
        Picasso.with(context)
                .load(item.getImageBaseUrl() + item.getImageName())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error_fallback)
                .into(holder.photo);
    }

    public void setItems(List items){
        // Notifies a full data change, so every visible row is rebound from the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items!=null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((TimelineViewHolder) viewHolder, i);
    }

    @Override
    public void onClick(View view) {
        // Tag is read before the login check, so every registered view must carry an Integer tag,
        // which bindHolder sets.
        int position = (Integer) view.getTag();
        // When no user is logged in, a toast is shown and no listener method runs for any button.
        if (!SessionManager.getInstance(context).isLoggedIn()){
            Toaster.showToast(context, context.getResources().getString(R.string.please_login_first));
            return;
        }
        // Ids other than the six bound views fall through to default and are ignored.
        switch (view.getId()){
            case R.id.btnStar:
                listener.onStar(position);
                break;
            case R.id.btnFollow:
                listener.onFollow(position);
                break;
            case R.id.btnShare:
                listener.onShare(position);
                break;
            case R.id.btnLike:
                listener.onLike(position);
                break;
            case R.id.btnDislike:
                listener.onDislike(position);
                break;
            case R.id.imgPhoto:
                listener.onItemDetail(position);
                break;
            default:
                break;
        }
    }
}
