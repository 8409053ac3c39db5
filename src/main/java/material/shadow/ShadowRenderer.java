/*
 * Paints soft shadow gradients for the corners and straight edges of a shape onto a Canvas.
 * setShadowColor derives three alpha levels of one color, and drawCorner uses them in a radial
 * gradient over an arc while drawEdge uses them in a vertical linear gradient over a rectangle.
 * The gradient color and position arrays are static, so all instances share them and each draw
 * call refills them before building its shader. Both draw methods change the RectF passed to them,
 * and each wraps its drawing in save and restore.
 */
package material.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowRenderer {
    /**
     * Static arrays shared by all instances; drawCorner and drawEdge refill their entries on each
     * call.
     */
    private static final int[] linearColors = new int[3];
    private static final float[] linearPositions = new float[3];
    private static final int[] radialColors = new int[4];
    private static final float[] radialPositions = new float[4];
    /**
     * Reused across drawCorner calls and rewound before each outward corner.
     */
    private final Path cornerPath = new Path();
    private int shadowColorEnd;
    private int shadowColorMiddle;
    private int shadowColorStart;
    /**
     * Transparent, so drawing with it paints nothing visible.
     */
    private Paint cornerFillPaint = new Paint();
    @NonNull
    private final Paint shadowPaint;
    @NonNull
    private final Paint cornerShadowPaint;
    @NonNull
    private final Paint edgeShadowPaint;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        this.shadowPaint = new Paint();
        // shadowPaint is created before this call because setShadowColor sets its color.
        this.setShadowColor(shadowColor);
        this.cornerFillPaint.setColor(Color.TRANSPARENT);
        this.cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
        this.cornerShadowPaint.setStyle(Paint.Style.FILL);
        // Copies the dither flag and fill style from the corner paint.
        this.edgeShadowPaint = new Paint(this.cornerShadowPaint);
    }

    public void drawCorner(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int shadowElevation, float startAngle, float sweepAngle) {
        // A negative sweep draws the shadow inside the arc with reversed colors
        boolean drawInsideShadow = sweepAngle < 0.0F;
        Path shadowPath = this.cornerPath;
        if (drawInsideShadow) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.shadowColorEnd;
            radialColors[2] = this.shadowColorMiddle;
            radialColors[3] = this.shadowColorStart;
        } else {
            // For an outward corner, a pie wedge from the bounds center along the arc is built so
            // the shape itself can be clipped out below.
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();
            // Grows the caller's bounds outward by the elevation; a 20 by 20 rect with elevation 4
            // becomes 28 by 28.
            bounds.inset(-shadowElevation, -shadowElevation);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.shadowColorStart;
            radialColors[2] = this.shadowColorMiddle;
            radialColors[3] = this.shadowColorEnd;
        }

        // Zero or negative width returns before any gradient or drawing.
        float radius = bounds.width() / 2.0F;
        if (radius <= 0.0F) {
            return;
        }

        // Places the shadow band in the outer elevation pixels: radius 14 with elevation 4 gives
        // about 0.714, and the middle stop falls halfway to 1, about 0.857.
        float cornerRadiusRatio = 1.0F - shadowElevation / radius;
        radialPositions[1] = cornerRadiusRatio;
        radialPositions[2] = cornerRadiusRatio + (1.0F - cornerRadiusRatio) / 2.0F;
        this.cornerShadowPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, radialColors, radialPositions, Shader.TileMode.CLAMP));
        // save and restore keep the matrix and clip changes local to this corner.
        canvas.save();
        canvas.concat(matrix);
        if (!drawInsideShadow) {
            // Clipping out the wedge leaves only the area outside the shape for the shadow.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, this.cornerFillPaint);
        }

        // useCenter is true, so the arc is filled as a wedge from the center.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, this.cornerShadowPaint);
        canvas.restore();
    }

    public void drawEdge(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int shadowElevation) {
        // Extends the bottom by the elevation, then shifts the rect up by the same amount: top 10
        // and bottom 20 with elevation 4 become top 6 and bottom 20.
        bounds.bottom += shadowElevation;
        bounds.offset(0.0F, -shadowElevation);
        // The gradient runs from the transparent end color at the top to the start color at the
        // bottom.
        linearColors[0] = this.shadowColorEnd;
        linearColors[1] = this.shadowColorMiddle;
        linearColors[2] = this.shadowColorStart;
        this.edgeShadowPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, this.edgeShadowPaint);
        canvas.restore();
    }

    @NonNull
    public Paint getShadowPaint() {
        return this.shadowPaint;
    }

    public void setShadowColor(int shadowColor) {
        // Alpha values on the 0 to 255 scale: 68 near the shape, 20 at the middle stop, 0 at the
        // outer end.
        this.shadowColorStart = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.shadowColorMiddle = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.shadowColorEnd = ColorUtils.setAlphaComponent(shadowColor, 0);
        // The general shadow paint takes the strongest of the three colors.
        this.shadowPaint.setColor(this.shadowColorStart);
    }

    static {
        // Fixed stops; radialPositions[1] and [2] are set on each drawCorner call from the
        // elevation and radius.
        linearPositions[0] = 0.0F;
        linearPositions[1] = 0.5F;
        linearPositions[2] = 1.0F;
        radialPositions[0] = 0.0F;
        radialPositions[3] = 1.0F;
    }
}
