/*
 * Builds scale and rotate animations that pivot on the view's centre and keep their end state
 * after they finish.
 */
package com.sydavan.memesocialbook.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimationUtil {
    public static Animation createScaleAnimation(float from, float to, int duration) {

        // The same factor applies to both axes, with the pivot at half the width and height. For
        // example, scaling from 1 to 0.5 shrinks the view evenly toward its centre.
        Animation anim = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(duration);
        // Fill-after with fill enabled keeps the final transform once the duration ends, so the
        // view does not snap back.
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        return anim;
    }

    public static void animateRotation(View target, float from, float to, int duration) {
        // The animation starts at once. from and to are in degrees, so 0 to 180 turns the view
        // upside down.
        target.startAnimation(createRotateAnimation(from, to, duration));
    }

    public static Animation createRotateAnimation(float from, float to, int duration) {
        Animation anim = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        return anim;
    }
}
