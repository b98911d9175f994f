/*
 * Shows the meme-creation menu with two buttons. This fragment's onClick handles both and sends
 * each to a different Navigator screen number.
 */
package com.sydavan.memesocialbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.controller.Navigator;

public class CreateMemeFragment extends Fragment implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Only the two buttons registered in onCreateView reach this switch; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.btnRefrenceList:
                Navigator.openScreen(getActivity(), 4);
                break;
            case R.id.btnCreateNew:
                Navigator.openScreen(getActivity(), 3);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_create_meme, container, false);
        // Listeners go on the inflated root before it is returned, since the buttons exist only
        // after inflation.
        rootView.findViewById(R.id.btnCreateNew).setOnClickListener(this);
        rootView.findViewById(R.id.btnRefrenceList).setOnClickListener(this);
        return rootView;
    }
}
