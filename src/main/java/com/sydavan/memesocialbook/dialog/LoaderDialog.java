/*
 * Full-screen translucent dialog that shows a circular fill loader with a percentage label;
 * callers show it and push progress values from 0 to 100 through updateProgress, which drives both
 * views.
 */
package com.sydavan.memesocialbook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.components.fillableloader.CircularFillableLoaders;

public class LoaderDialog extends Dialog {
    private CircularFillableLoaders loader;
    private TextView percentageText;

    public LoaderDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.view_fillable_loader);
        loader = (CircularFillableLoaders)findViewById(R.id.circularFillableLoaders);
        percentageText = (TextView)findViewById(R.id.lblPercentage);
        // Starts at 0, so the label reads 0% and the loader gets 100 before any update arrives.
        updateProgress(0);
    }

    public void updateProgress(int progress) {
        // The loader receives the remaining amount, so 30% progress gives the loader 70.
        loader.setProgress(100 - progress);
        // At exactly 100 the label value is lowered by 5, so it reads 95% while the loader is at
        // 0.
        if(progress == 100) {
            progress -= 5;
        }
        percentageText.setText(progress + "%");
    }
}
