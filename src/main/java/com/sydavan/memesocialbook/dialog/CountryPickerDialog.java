package com.sydavan.memesocialbook.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Single-choice list of country names; picking one passes the name to the callback.
 */
public class CountryPickerDialog extends AlertDialog implements AdapterView.OnItemClickListener {
    private final Callback callback;
    private final List<String> names = new ArrayList<String>();

    public CountryPickerDialog(Context context, Callback callback, String current) {
        super(context);
        this.callback = callback;
        for (String code : Locale.getISOCountries()) {
            names.add(new Locale("", code).getDisplayCountry());
        }
        Collections.sort(names);
        setTitle(R.string.select_country);
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(this);
        int index = names.indexOf(current);
        if (index >= 0) {
            listView.setItemChecked(index, true);
            listView.setSelection(index);
        }
        setView(listView);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onResult(names.get(position));
        dismiss();
    }
}
