/*
 * Holds the views of one timeline row, found once by id when the holder is created so that binding
 * can fill them without repeated lookups. Fields are package or subclass visible so
 * TimelineAdapter can bind text, selection states, click handlers and tags directly. The holder
 * also keeps the adapter that created it.
 */
package com.sydavan.memesocialbook.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavan.memesocialbook.R;

/**
 * TimelineViewHolder class is used to hold the views in the timeline layout
 */

public class TimelineViewHolder extends RecyclerView.ViewHolder{

    final TimelineAdapter adapter;
    protected TextView date;
    protected TextView likeCount;
    protected TextView dislikeCount;

    protected TextView userName;

    protected ImageView photo;
    protected ImageView shareButton;
    protected ImageView followButton;
    protected ImageView starButton;
    protected ImageView dislikeButton;
    protected ImageView likeButton;

    /**
     * Declares its own itemView, which hides the superclass field of the same name; the
     * constructor gives both the same view.
     */
    protected View itemView;


    public TimelineViewHolder(TimelineAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;
        // Every id must exist in the row layout, or the matching field stays null and binding
        // fails with a NullPointerException.
        this.userName = (TextView) itemView.findViewById(R.id.lblUserName);
        this.date = (TextView) itemView.findViewById(R.id.lblDate);
        this.likeCount = (TextView) itemView.findViewById(R.id.lblLikeCount);
        this.dislikeCount = (TextView) itemView.findViewById(R.id.lblDislikeCount);
        this.photo = (ImageView) itemView.findViewById(R.id.imgPhoto);
        this.followButton = (ImageView) itemView.findViewById(R.id.btnFollow);
        this.likeButton = (ImageView) itemView.findViewById(R.id.btnLike);
        this.dislikeButton = (ImageView) itemView.findViewById(R.id.btnDislike);
        this.starButton = (ImageView) itemView.findViewById(R.id.btnStar);
        this.shareButton = (ImageView) itemView.findViewById(R.id.btnShare);

        this.itemView = itemView;
    }
}
