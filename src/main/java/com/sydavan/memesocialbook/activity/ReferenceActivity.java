/*
 * Screen that lists reference memes. It attaches an empty ReferenceMemeAdapter at once and asks
 * ApiClient for the list; ReferenceListCallback fills the adapter when the result arrives. Tapping
 * an item, through ReferenceItemClickListener, opens CreateMemeActivity with the chosen
 * ReferenceMeme under the "data" extra.
 */
package com.sydavan.memesocialbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.adapter.ReferenceMemeAdapter;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ReferenceMeme;

public class ReferenceActivity extends AppCompatActivity {
    /**
     * Package-visible so the list callback and the item click listener can reach it; it is created
     * with null items until the callback supplies them.
     */
    ReferenceMemeAdapter adapter;
    private ListView listView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refrence);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setupToolbar();
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ReferenceMemeAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReferenceItemClickListener(this));
        // Requested only after the adapter is attached to the list, so the result can be shown as
        // soon as it arrives.
        ApiClient.loadReferenceMemes(this, createCallback());
    }

    private Callback createCallback() {
        return new ReferenceListCallback(this);
    }

    /**
     * The meme goes into the intent as an extra, so ReferenceMeme has to fit one of putExtra's
     * Serializable or Parcelable overloads.
     */
    final void openCreateMeme(ReferenceMeme meme) {
        Intent intent = new Intent(this, CreateMemeActivity.class);
        intent.putExtra("data", meme);
        startActivity(intent);
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.refrenceList);
        toolbar.setCollapsible(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The toolbar's up arrow finishes this screen; every item is then passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
