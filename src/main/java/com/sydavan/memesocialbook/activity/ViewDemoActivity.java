/*
 * Demo screen for the color picker view. It inflates a layout holding one ColorPickerView and sets
 * the view's color to red and its current color to green.
 */
package com.sydavan.memesocialbook.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import colorpicker.ColorPickerView;

import com.sydavan.memesocialbook.R;

public class ViewDemoActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_demo);
        ColorPickerView view = (ColorPickerView) findViewById(R.id.colorPicker);
        view.setColor(Color.RED);
        view.setCurrentColor(Color.GREEN);
    }
}
