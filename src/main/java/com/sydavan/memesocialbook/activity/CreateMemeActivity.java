package com.sydavan.memesocialbook.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import colorpicker.ColorPickerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.config.AdConfig;
import com.sydavan.memesocialbook.dialog.LoaderDialog;
import com.sydavan.memesocialbook.model.ReferenceMeme;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.task.FetchUploadTokenTask;
import com.sydavan.memesocialbook.task.PostRequestTask;
import com.sydavan.memesocialbook.task.SaveImageTask;
import com.sydavan.memesocialbook.task.ShareImageTask;
import com.sydavan.memesocialbook.util.Toaster;

import java.io.ByteArrayOutputStream;

/**
 * The meme editor: an image with two editable captions. The menu changes the caption that has
 * focus (the first by default), and saves, shares or publishes the meme. A "data" extra
 * (ReferenceMeme) fills the captions and the image.
 */
public class CreateMemeActivity extends AppCompatActivity {
    TextView firstLabel;
    TextView secondLabel;
    String firstFont;
    String secondFont;
    int firstTextSize;
    int secondTextSize;
    String savedImagePath;
    LoaderDialog uploadDialog;
    AdView bannerAd;
    Handler adShowHandler = new AdShowHandler(this);
    Handler interstitialHandler = new UpdateHandler(this);
    private Handler createHandler = new CreateMemeHandler(this);
    private View memeContainer;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meme);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        memeContainer = findViewById(R.id.memeContainer);
        firstLabel = (TextView) findViewById(R.id.lblTextFirst);
        secondLabel = (TextView) findViewById(R.id.lblTextSecond);
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("data")) {
            ReferenceMeme meme = (ReferenceMeme) b.getSerializable("data");
            firstLabel.setText(meme.getTopText());
            secondLabel.setText(meme.getBottomText());
            Picasso.with(this).load(meme.getImageBaseUrl() + meme.getImageName()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_error_fallback).into((ImageView) findViewById(R.id.imgMeme));
        }
        bannerAd = (AdView) findViewById(R.id.bannerAd);
        bannerAd.setAdListener(new AdLoadedListener(this));
        findViewById(R.id.btnCloseAd).setOnClickListener(new HideAdClickListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.interstitialUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        loadBannerAd();
        createHandler.sendEmptyMessage(0);
    }

    final Context getActivityContext() {
        return this;
    }

    /**
     * Makes the meme square, as wide as the screen.
     */
    final void resizeMemeContainer() {
        ViewGroup.LayoutParams params = memeContainer.getLayoutParams();
        params.height = getResources().getDisplayMetrics().widthPixels;
        memeContainer.setLayoutParams(params);
    }

    final void loadBannerAd() {
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

    final void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Publishes the meme as JPEG with its captions; the upload dialog shows the progress.
     */
    final void publishMeme() {
        uploadDialog = new LoaderDialog(this);
        uploadDialog.show();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        getMemeBitmap().compress(Bitmap.CompressFormat.JPEG, 90, image);
        JsonObject meme = new JsonObject();
        meme.addProperty("userId", SessionManager.getInstance(this).getUserId());
        meme.addProperty("title", firstLabel.getText().toString());
        meme.addProperty("topText", firstLabel.getText().toString());
        meme.addProperty("bottomText", secondLabel.getText().toString());
        meme.addProperty("image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
        new PostRequestTask(this, new PublishCallback(this), new ProgressCallback(this)).execute(meme.toString());
    }

    final void showColorList(TextView textView) {
        String[] values = getResources().getStringArray(R.array.color_values);
        int[] colors = new int[values.length];
        for (int i = 0; i < values.length; i++)
            colors[i] = Color.parseColor(values[i]);
        new AlertDialog.Builder(this).setTitle(R.string.color)
                .setItems(R.array.color_names, new ColorClickListener(new TextColorCallback(this, textView), colors, null)).show();
    }

    /**
     * The picker starts at the background color last chosen for the label, kept as its tag.
     */
    final void showTaggedColorPicker(TextView textView) {
        int color = textView.getTag() != null ? (Integer) textView.getTag() : Color.TRANSPARENT;
        ColorPickerView picker = new ColorPickerView(this);
        picker.setColor(color);
        picker.setCurrentColor(color);
        new AlertDialog.Builder(this).setView(picker).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new ColorClickListener(new BackgroundColorCallback(this, textView), null, picker)).show();
    }

    private void showChoices(int titleId, String[] names, Object[] values, Callback callback) {
        new AlertDialog.Builder(this).setTitle(titleId).setItems(names, new ChoiceClickListener(callback, values)).show();
    }

    private Bitmap getMemeBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(memeContainer.getWidth(), memeContainer.getHeight(), Bitmap.Config.ARGB_8888);
        memeContainer.draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_meme, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        TextView label = secondLabel.hasFocus() ? secondLabel : firstLabel;
        switch (item.getItemId()) {
            case R.id.action_text_size:
                String[] sizes = getResources().getStringArray(R.array.text_sizes);
                Integer[] sizeValues = new Integer[sizes.length];
                for (int i = 0; i < sizes.length; i++)
                    sizeValues[i] = Integer.valueOf(sizes[i]);
                showChoices(R.string.text_size, sizes, sizeValues, new TextSizeCallback(this, label));
                break;
            case R.id.action_font:
                String[] fonts = getResources().getStringArray(R.array.fonts);
                showChoices(R.string.font, fonts, fonts, new TypefaceCallback(this, label));
                break;
            case R.id.action_color:
                showChoices(R.string.color, getResources().getStringArray(R.array.text_style_options), new Integer[]{0, 1}, new TextStyleCallback(this, label));
                break;
            case R.id.action_save:
                new SaveImageTask(this, getMemeBitmap(), "meme_" + System.currentTimeMillis(), new ImageSaveCallback(this)).execute();
                break;
            case R.id.action_share:
                new ShareImageTask(this, getMemeBitmap(), new StringResultCallback(this)).execute();
                break;
            case R.id.action_publish:
                if (SessionManager.getInstance(this).isLoggedIn())
                    new FetchUploadTokenTask(this, new ResultRefreshCallback(this), true).execute();
                else
                    Toaster.showToast(this, getResources().getString(R.string.please_login_first));
                break;
            case R.id.action_timeline:
                startActivity(new Intent(this, HomeActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
