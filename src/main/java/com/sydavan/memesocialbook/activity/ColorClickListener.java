package com.sydavan.memesocialbook.activity;

import android.content.DialogInterface;

import colorpicker.ColorPickerView;

import com.sydavan.memesocialbook.dialog.ColorCallback;

class ColorClickListener implements DialogInterface.OnClickListener {
    final ColorCallback callback;
    final int[] colors;
    final ColorPickerView picker;

    ColorClickListener(ColorCallback callback, int[] colors, ColorPickerView picker) {
        this.callback = callback;
        this.colors = colors;
        this.picker = picker;
    }

    /**
     * With a picker its current color is handed on, otherwise the color at the chosen row.
     */
    public void onClick(DialogInterface dialog, int which) {
        callback.onColorSelected(picker != null ? picker.getCurrentColor() : colors[which]);
    }
}
