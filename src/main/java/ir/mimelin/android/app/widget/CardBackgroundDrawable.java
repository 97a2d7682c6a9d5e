package ir.mimelin.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import ir.mimelin.android.app.dialog.Logger;

/**
 * Draws a linear gradient clipped to a rounded rectangle whose corner radius grows with the
 * drawable's width.
 */
public class CardBackgroundDrawable extends Drawable {

    private Path path = new Path();
    private RectF boundsF = new RectF();
    private RectF clipRect = new RectF();
    private GradientDrawable gradient;

    public CardBackgroundDrawable(Context context, int[] gradients, int angle) {
        Logger.logError("CardBackgroundDrawable: CardBackgroundDrawable");
        gradient = new GradientDrawable();
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // When two or more colors are passed, the caller's array is changed in place, because
        // applyAlphaToColors writes back into it.
        gradient.setColors(applyAlphaToColors(gradients));
        gradient.setOrientation(orientationFromAngle(-angle));
    }

    private int[] applyAlphaToColors(int[] colors) {
        Logger.logError("CardBackgroundDrawable: setAlphaOnColors ");
        // A null or empty array becomes one color of 0 (fully transparent). A single color is
        // returned unchanged, with no alpha applied.
        if (colors == null || colors.length == 0) {
            return new int[]{0};
        } else if (colors.length == 1) {
            return colors;
        } else {
            // Alpha falls linearly from 255 on the first color to 237 on the last. With three
            // colors that gives 255, 246, 237. Integer division truncates the in-between steps.
            int startAlpha = 255;
            int endAlpha = 255 - 18;
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.argb(
                        startAlpha + i * (endAlpha - startAlpha) / (colors.length - 1),
                        Color.red(colors[i]),
                        Color.green(colors[i]),
                        Color.blue(colors[i])
                );
            }
        }
        return colors;
    }

    private GradientDrawable.Orientation orientationFromAngle(int angle) {
        Logger.logError("CardBackgroundDrawable: getOrientationFromAngle ");
        // Snaps to the nearest multiple of 45, so 100 becomes round(2.22) * 45 = 90. Any result
        // outside 0..315, negatives included, falls to the default LEFT_RIGHT. The constructor
        // passes the negated angle.
        angle = angle % 45 == 0 ? angle : (int) Math.round(angle / 45f) * 45;
        switch (angle) {
            case 0:
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Logger.logError("CardBackgroundDrawable: onBoundsChange ");
        super.onBoundsChange(bounds);
        boundsF.set(bounds);
        // The radius is 1.904762% of the width. At the intrinsic width of 330 that is about 6.3
        // px.
        final float CORNER_PERCENTAGE = 0.01904762F;
        float radius = boundsF.width() * CORNER_PERCENTAGE;
        path.reset();
        path.addRoundRect(boundsF, radius, radius, Path.Direction.CW);
        // The gradient takes the same bounds as the path so that it fills the clipped area
        // exactly.
        gradient.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Logger.logError("CardBackgroundDrawable: draw ");
        Rect bounds = getBounds();
        canvas.save();
        // The clip must be set before the gradient is drawn, or the corners would be painted
        // square.
        canvas.clipPath(path);
        canvas.save();
        canvas.translate(-bounds.left, -bounds.top);
        canvas.restore();
        gradient.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Always reports opaque, whatever alpha the colors carry.
        return PixelFormat.OPAQUE;
    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size is 330 x 205.
        return 205;
    }

    @Override
    public int getIntrinsicWidth() {
        return 330;
    }
}
