package com.sydavan.memesocialbook.components.fillableloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle that fills from the bottom up. The progress value is the EMPTY part:
 * 100 draws an empty circle, 0 a full one.
 */
public class CircularFillableLoaders extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 100;

    public CircularFillableLoaders(Context context) {
        this(context, null);
    }

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF3F51B5);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0xFF1A237E);
        outlinePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - outlinePaint.getStrokeWidth() / 2f;
        if (radius <= 0) {
            return;
        }
        float level = cy - radius + 2 * radius * progress / 100f;
        canvas.save();
        canvas.clipRect(0, level, getWidth(), getHeight());
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, outlinePaint);
    }
}
