/*
 * Plays entry animations on one view, picked by an integer type: a slide up, a fade, or a slide in
 * from the left or right, each with a fade-in from transparent. Each variant first sets the view's
 * start offset and alpha, then starts animators whose delay grows with the item position, so list
 * items appear one after another. A position of -1 selects a reverse variant with a fixed delay
 * instead.
 */
package app.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    /**
     * Apply animation to view
     * @param viewToAnimate     : View to apply animation
     * @param position          : Current position of item, -1 for the reverse variant
     * @param animationType     : Type of animation
     */
    public static void animate(View viewToAnimate, int position, int animationType) {
        // Types 1 to 4 are handled; any other value leaves the view as it is, with no offset or
        // alpha change.
        switch (animationType){
            case 1:
                animateSlideVertical(viewToAnimate, position);
                break;
            case 2:
                animateFade(viewToAnimate, position);
                break;
            case 3:
                animateSlideFromLeft(viewToAnimate, position);
                break;
            case 4:
                animateSlideFromRight(viewToAnimate, position);
                break;
        }

    }

    private static void animateSlideVertical(View item, int position){
        boolean isReverse = false;
        if (position == -1) {
            isReverse = true;
        }
        // Shifting to a one-based count makes item 0 wait one full step instead of starting at
        // once; for -1 the count becomes 0, but the reverse constants are used.
        position++;
        item.setTranslationY(isReverse ? 800f : 500f);
        item.setAlpha(0f);
        AnimatorSet animatorSet1;

        animatorSet1 = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(item, "translationY",
                isReverse ? 800 : 500, 0);
        // With only an end value, the animator fades from the current alpha (the 0 set above) to
        // 1. It has no delay of its own, so the fade starts at once while the slide waits.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(item, "alpha", 1);

        // Example: item 2 becomes 3 and waits 300 ms, then slides 500 px in 100 ms; the reverse
        // variant starts at once from 800 px and takes 300 ms.
        objectAnimator1.setStartDelay(isReverse ? 0 : position * 100L);
        objectAnimator1.setDuration((isReverse ? 3 : 1) * 100);

        animatorSet1.playTogether(objectAnimator1, objectAnimator2);
        animatorSet1.start();
    }

    public static void animateFade(View item, int position) {
        boolean isReverse = false;
        if (position == -1) {
            isReverse = true;
        }
        position++;

        item.setAlpha(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animFade = ObjectAnimator.ofFloat(item, "alpha", 0f, .5f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "alpha", 0f);
        animator.start();

        // Example: item 0 waits 1*600/3 = 200 ms and item 4 waits 1000 ms; the reverse variant
        // waits 300 ms. Alpha stays at the 0 set above until the delay ends.
        animFade.setStartDelay(isReverse ? 300 : position * 600L / 3);
        animFade.setDuration(600);

        animatorSet.play(animFade);

        animatorSet.start();
    }

    private static void animateSlideFromLeft(View viewToAnimate, int position){
        boolean isReverse = false;
        if (position == -1) {
            isReverse = true;
        }
        position++;

        float shiftPixel = 400;

        viewToAnimate.setTranslationX(-shiftPixel);
        viewToAnimate.setAlpha(0f);

        AnimatorSet animatorSet1;

        animatorSet1 = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(viewToAnimate, "translationX",
                -shiftPixel, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1);

        ObjectAnimator animFade = ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f);
        animFade.start();

        // Example: item 3 becomes 4 and waits 600 ms, then slides in 150 ms; the reverse variant
        // waits 150 ms and slides in 300 ms.
        objectAnimator1.setStartDelay(isReverse ? 150 : position * 150L);
        objectAnimator1.setDuration((isReverse ? 2 : 1) * 150);

        animatorSet1.playTogether(objectAnimator1, objectAnimator2);
        animatorSet1.start();
    }

    private static void animateSlideFromRight(View viewToAnimate, int position){
        boolean isReverse = false;
        if (position == -1) {
            isReverse = true;
        }
        position++;
        float shiftPixel = 400;
        // Mirror of the left slide: the view starts 400 px to the right and uses the same delays
        // and durations.
        viewToAnimate.setTranslationX(shiftPixel);
        viewToAnimate.setAlpha(0f);

        AnimatorSet animatorSet1;

        animatorSet1 = new AnimatorSet();

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(viewToAnimate, "translationX",
                shiftPixel, 0);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1);

        ObjectAnimator animFade = ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f);
        animFade.start();

        objectAnimator1.setStartDelay(isReverse ? 150 : position * 150L);
        objectAnimator1.setDuration((isReverse ? 2 : 1) * 150);

        animatorSet1.playTogether(objectAnimator1, objectAnimator2);
        animatorSet1.start();
    }
}
