/*
 * Feeds the navigation drawer list from two parallel resource arrays: menu labels and menu icons,
 * matched by index. Row views are recycled through a DrawerViewHolder stored in each view's tag.
 * The adapter also acts as a click listener that reacts to the delete button id by showing a toast
 * with the index held in the clicked view's tag.
 */
package com.sydavan.memesocialbook.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.util.Toaster;

public class DrawerMenuAdapter extends BaseAdapter implements View.OnClickListener {

    private String[] menuItems;
    private Context context;
    private TypedArray menuIcons;

    public DrawerMenuAdapter(Context context) {
        this.context = context;
        // The label array sets the row count, so the icon array needs at least as many entries for
        // every row to find its icon.
        menuItems = context.getResources().getStringArray(R.array.drawer_menu);
        menuIcons = context.getResources().obtainTypedArray(R.array.drawer_menu_icon);
    }

    @Override
    public int getCount() {
        return menuItems.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no data object or id; getView reads straight from the arrays by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DrawerViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle; a recycled row reuses the
        // holder saved in its tag, avoiding repeated findViewById calls.
        if (view==null){
            viewHolder = new DrawerViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_row_item, viewGroup, false);
            viewHolder.title = (TextView) view.findViewById(R.id.lblMenu);
            viewHolder.icon = (ImageView) view.findViewById(R.id.imgIcon);
            view.setTag(viewHolder);
        }else{
            viewHolder = (DrawerViewHolder) view.getTag();
        }
        viewHolder.title.setText(menuItems[i]);
        // getResourceId falls back to -1 when the entry at i holds no resource id.
        viewHolder.icon.setImageResource(menuIcons.getResourceId(i, -1));
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnDelete:
                // Expects the clicked view's tag to be an Integer position; any other tag type
                // makes this cast throw.
                int currentListPosition = (Integer) view.getTag();
                Toaster.showToast(context, "Delete Click of index : "+currentListPosition);
                break;
            default:
                break;
        }
    }
}
