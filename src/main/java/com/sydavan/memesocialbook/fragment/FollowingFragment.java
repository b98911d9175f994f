/*
 * Shows the following list in a pull-to-refresh layout whose adapter starts with no data. A pull
 * is handed to FollowingRefreshListener, whose delayed RefreshDoneTask later stops the spinner
 * through the package-visible refreshLayout.
 */
package com.sydavan.memesocialbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.adapter.FollowingAdapter;
import com.sydavan.memesocialbook.components.PullRefreshLayout;

public class FollowingFragment extends Fragment {

    /**
     * Package-visible so that RefreshDoneTask can stop the refresh animation.
     */
    PullRefreshLayout refreshLayout;
    private ListView listView;
    private FollowingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_following, container, false);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        listView = (ListView) rootView.findViewById(R.id.listView);
        // Created with null data; nothing in this fragment fills it later.
        adapter = new FollowingAdapter(getActivity(), null);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new FollowingRefreshListener(this));
        refreshLayout.setRefreshStyle(2, getActivity().getResources().getString(R.string.refreshing));

        return rootView;
    }
}
