// Stand-in: a plain local replacement of the colour picker library view, only the members the app calls.
package colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour field on top (x = hue; upper half fades in saturation, lower half fades out brightness)
 * and a swatch strip below: left the starting colour, right the current colour.
 */
public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private final float density;
    private Bitmap field;
    private int color = Color.WHITE;
    private int currentColor = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /** Sets the colour the picker started from (left swatch). */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setCurrentColor(int color) {
        currentColor = color;
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(240 * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 3 / 4, heightMeasureSpec));
    }

    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int fieldHeight = fieldHeight();
        if (width <= 0 || fieldHeight <= 0) {
            return;
        }
        if (field == null || field.getWidth() != width || field.getHeight() != fieldHeight) {
            field = createField(width, fieldHeight);
        }
        canvas.drawBitmap(field, 0, 0, null);
        paint.setColor(color);
        canvas.drawRect(0, fieldHeight, width / 2f, getHeight(), paint);
        paint.setColor(currentColor);
        canvas.drawRect(width / 2f, fieldHeight, width, getHeight(), paint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        int fieldHeight = fieldHeight();
        if (x >= 0 && x < getWidth() && y >= 0 && y < fieldHeight) {
            currentColor = colorAt(x / getWidth(), y / fieldHeight);
            invalidate();
        }
        return true;
    }

    private int fieldHeight() {
        return getHeight() - Math.round(32 * density);
    }

    private static Bitmap createField(int width, int height) {
        int[] pixels = new int[width * height];
        for (int x = 0; x < width; x++) {
            int hue = pureHue((float) x / width);
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = shade(hue, (float) y / height);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Colour at the given fractions (0..1) of the field's width and height. */
    private static int colorAt(float fx, float fy) {
        return shade(pureHue(fx), fy);
    }

    private static int pureHue(float fx) {
        return Color.HSVToColor(new float[] {fx * 360f, 1f, 1f});
    }

    /** Applies the vertical saturation/brightness ramp to a fully saturated, full-brightness hue. */
    private static int shade(int hue, float fy) {
        float saturation = fy < 0.5f ? fy * 2f : 1f;
        float value = fy < 0.5f ? 1f : 1f - (fy - 0.5f) * 2f;
        return Color.rgb(channel(Color.red(hue), saturation, value),
                channel(Color.green(hue), saturation, value),
                channel(Color.blue(hue), saturation, value));
    }

    private static int channel(int pure, float saturation, float value) {
        return Math.round(value * (255f - saturation * (255 - pure)));
    }
}
