/*
 * Unit tests, run under Robolectric, for three helpers: the view entry animation, the ripple state
 * and color checks, and the shadow renderer's corner and edge drawing. Each test builds the
 * helper's input directly and checks the view, color or rectangle it leaves behind. The shadow
 * test also counts canvas saves to see whether a corner was drawn at all.
 */
package com.cyratec.cinemaxxhubz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import app.anim.ViewAnimator;

import material.ripple.RippleUtils;
import material.shadow.ShadowRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * The view is returned right after animate, so the assertions see the start state the
     * animation sets.
     */
    private static View animated(int position, int type) {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewAnimator.animate(view, position, type);
        return view;
    }

    @Test
    public void eachAnimationTypeSetsItsStartStateAndOtherTypesLeaveTheViewAlone() {
        // Type 1 offsets Y by an amount that depends on the position: 500 at position 2 and 800 at
        // position -1. Types 3 and 4 start at -400 and +400 on X.
        assertEquals(500f, animated(2, 1).getTranslationY(), 0);
        assertEquals(800f, animated(-1, 1).getTranslationY(), 0);
        assertEquals(-400f, animated(0, 3).getTranslationX(), 0);
        assertEquals(400f, animated(0, 4).getTranslationX(), 0);
        for (int type = 1; type <= 4; type++) {
            assertEquals(0f, animated(0, type).getAlpha(), 0);
        }
        // Type 7 is not one of the handled types, so alpha stays 1 and both translations stay 0.
        View untouched = animated(0, 7);
        assertEquals(1f, untouched.getAlpha(), 0);
        assertEquals(0f, untouched.getTranslationX() + untouched.getTranslationY(), 0);
    }

    @Test
    public void rippleStateNeedsEnabledAndAnActiveState() {
        int enabled = android.R.attr.state_enabled, pressed = android.R.attr.state_pressed;
        int focused = android.R.attr.state_focused, hovered = android.R.attr.state_hovered;
        // Enabled must appear together with at least one of pressed, focused or hovered. Order and
        // a repeated enabled do not matter, and an empty array gives false.
        assertTrue(RippleUtils.hasEnabledActiveState(new int[]{pressed, enabled}));
        assertTrue(RippleUtils.hasEnabledActiveState(new int[]{enabled, focused}));
        assertTrue(RippleUtils.hasEnabledActiveState(new int[]{enabled, hovered, enabled}));
        assertFalse(RippleUtils.hasEnabledActiveState(new int[]{enabled}));
        assertFalse(RippleUtils.hasEnabledActiveState(new int[]{pressed, focused}));
        assertFalse(RippleUtils.hasEnabledActiveState(new int[0]));
        ColorStateList colors = ColorStateList.valueOf(0xff112233);
        // A non-null list comes back as the same instance; null becomes a list whose default color
        // is 0.
        assertSame(colors, RippleUtils.sanitizeRippleColor(colors));
        assertEquals(0, RippleUtils.sanitizeRippleColor(null).getDefaultColor());
    }

    /** A canvas that counts its saves. */
    private static class CountingCanvas extends Canvas {
        int saves;

        CountingCanvas() {
            // The canvas draws into a real 200 by 200 ARGB bitmap.
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public int save() {
            saves++;
            return super.save();
        }
    }

    @Test
    public void shadowRendererGrowsOuterCornersMovesEdgesAndSkipsAZeroWidthCorner() {
        ShadowRenderer renderer = new ShadowRenderer();
        CountingCanvas canvas = new CountingCanvas();
        RectF outer = new RectF(0, 0, 100, 100);
        // With a sweep of 90 the corner is outer and the rectangle grows by the elevation, 10, on
        // every side; with -90 it is inner and keeps its bounds. Each drawn corner saves the
        // canvas once, hence two saves.
        renderer.drawCorner(canvas, new Matrix(), outer, 10, 180, 90);
        assertEquals(new RectF(-10, -10, 110, 110), outer);
        RectF inner = new RectF(0, 0, 100, 100);
        renderer.drawCorner(canvas, new Matrix(), inner, 10, 180, -90);
        assertEquals(new RectF(0, 0, 100, 100), inner);
        assertEquals(2, canvas.saves);

        // A zero-width rectangle with elevation 0 draws nothing, so the save count stays at two.
        renderer.drawCorner(canvas, new Matrix(), new RectF(50, 50, 50, 80), 0, 180, 90);
        assertEquals(2, canvas.saves);

        RectF edge = new RectF(0, 0, 100, 10);
        // The edge moves its top up by the elevation, from 0 to -4, and keeps its other sides.
        renderer.drawEdge(canvas, new Matrix(), edge, 4);
        assertEquals(new RectF(0, -4, 100, 10), edge);
        assertEquals(0x44000000, renderer.getShadowPaint().getColor());
    }
}
