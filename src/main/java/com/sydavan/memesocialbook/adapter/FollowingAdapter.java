/*
 * Shows followed users as list rows with a name, an "@"-prefixed user name and a delete button.
 * Rows are recycled through a FollowingViewHolder kept in each view's tag. Each bind stores the
 * row position in the delete button's tag and registers the adapter as its listener. A click then
 * reads that position back and shows it in a toast.
 */
package com.sydavan.memesocialbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.model.FollowingUser;
import com.sydavan.memesocialbook.util.Toaster;

import java.util.List;

/**
 * FollowingAdapter class populates the list of followed users.
 */

public class FollowingAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List users;

    public FollowingAdapter(Context context, List users){
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return (users == null) ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns whatever getUser gives, which is null for every index as shown.
        return getUser(i);
    }

    public FollowingUser getUser(int index){
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FollowingViewHolder holder = null;
        if (view==null){
            holder = new FollowingViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_following, viewGroup, false);
            holder.nameText = (TextView) view.findViewById(R.id.lblName);
            holder.countText = (TextView) view.findViewById(R.id.lblCount);
            holder.deleteButton = view.findViewById(R.id.btnDelete);
            holder.photoView = (ImageView) view.findViewById(R.id.imgUser);
            view.setTag(holder);
        }else{
            holder = (FollowingViewHolder) view.getTag();
        }
        // The tag is rewritten on every bind because a recycled row can now stand for a different
        // position than when it was inflated.
        holder.deleteButton.setTag(i);
        holder.deleteButton.setOnClickListener(this);
        // Elements of the untyped list must be FollowingUser, or this cast throws.
        FollowingUser user = (FollowingUser) users.get(i);
        holder.nameText.setText(user.getName());
        holder.countText.setText("@"+user.getUserName());

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                int currentIndex = (Integer) view.getTag();
                Toaster.showToast(context, "Delete Click of index : "+currentIndex);
                break;
            default:
                break;
        }
    }
}
