package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its drawable cut to a circle, with an optional ring of borderWidth pixels in
 * borderColor drawn over the edge.
 */
public class CircleImageView extends ImageView {

    private Paint borderPaint;
    private Path clipPath;
    /**
     * White is only the default colour; no ring is drawn until setBorderWidth gives a width above
     * zero.
     */
    private int borderColor = 0xffffffff;
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        super(context);
        initPaint();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        clipPath = new Path();
        // CENTER_CROP fills the whole square around the circle, so no gap shows inside the clip.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the view has no size and there is nothing to clip to.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The circle fits the shorter side, centred in the view.
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored around the image alone, so the ring drawn after it is not
        // cut by the circle.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so pulling it in by half its width keeps the ring
            // inside the circle: radius 50 and width 4 draw at 48, covering 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
