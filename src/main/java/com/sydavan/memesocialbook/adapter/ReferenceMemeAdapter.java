/*
 * Lists reference memes, each row showing top and bottom caption text over an image loaded
 * asynchronously with Picasso. The list can be swapped with setItems, which tells attached views
 * to refresh. Rows are recycled through a ReferenceMemeViewHolder kept in each view's tag. The
 * adapter also handles clicks on a delete button id by showing a toast with the index stored in
 * the clicked view's tag.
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
import com.sydavan.memesocialbook.model.ReferenceMeme;
import com.sydavan.memesocialbook.util.Toaster;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ReferenceMemeAdapter extends BaseAdapter implements View.OnClickListener{

    private List items;
    private Context context;

    public ReferenceMemeAdapter(Context context, List items){
        this.items = items;
        this.context = context;
    }

    public ReferenceMeme getMeme(int index){
        // Throws if the index is outside the list or the element is not a ReferenceMeme.
        return (ReferenceMeme) items.get(index);
    }

    public void setItems(List items){
        this.items = items;
        // Without this notification, attached list views would keep showing rows from the old
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return (items==null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getMeme(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are only stable while the list order stays
        // the same.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReferenceMemeViewHolder holder = null;

        if (view==null){
            holder = new ReferenceMemeViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_refrence_meme, viewGroup, false);

            holder.topText = (TextView) view.findViewById(R.id.lblTop);
            holder.bottomText = (TextView) view.findViewById(R.id.lblBottom);
            holder.memeImage = (ImageView) view.findViewById(R.id.imgMeme);

            view.setTag(holder);
        }else{
            holder = (ReferenceMemeViewHolder) view.getTag();
        }

        ReferenceMeme item = (ReferenceMeme) items.get(i);

        holder.topText.setText(item.getTopText());
        holder.bottomText.setText(item.getBottomText());

        // The image address is the base URL and file name joined with no separator added. The
        // placeholder shows while loading and the error drawable if loading fails. Loading into a
        // recycled ImageView replaces any earlier request for that view.
        Picasso.with(context)
                .load(item.getImageBaseUrl() + item.getImageName())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error_fallback)
                .into(holder.memeImage);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                // Expects an Integer tag on the clicked view; any other tag makes this cast throw.
                int currentIndex = (Integer) view.getTag();
                Toaster.showToast(context, "Delete Click of index : "+currentIndex);
                break;
            default:
                break;
        }
    }
}
