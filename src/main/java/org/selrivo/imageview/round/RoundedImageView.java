/*
 * ImageView that clips its picture to a rounded rectangle covering the whole view. The path and
 * the rectangle are reused fields, so each draw only resets them instead of allocating new ones.
 */
package org.selrivo.imageview.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture with rounded corners, each a quarter of the shorter side.
 */
public class RoundedImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200x100 view the radius is 100 / 4 = 25; a zero-sized view gets radius 0.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the picture drawn by super.onDraw, so anything drawn
        // after onDraw is not cut.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
