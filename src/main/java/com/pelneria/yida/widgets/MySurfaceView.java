/*
 * Runs a render thread that redraws a transparent surface, set above the window, roughly every 20
 * ms. Each frame draws a top-left square of bitmapOne that shrinks by 5 pixels per frame.
 * surfaceCreated starts the thread, and run alternates drawFrame and shrink. surfaceDestroyed
 * stops the loop through the shared running flag and recycles the bitmaps.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
    private SurfaceHolder holder;
    private Paint paint;
    private Bitmap bitmapOne,bitmapTwo,bitmapThree,bitmapFour;
    private boolean running;
    private Canvas canvas;
    private Thread renderThread;
    /**
     * Starts at 0 and counts down by 5 per frame; the drawn square side is 300 + shrinkOffset.
     */
    private int shrinkOffset;
    private int counter;//循环计数器
    private int frameCount;//循环计数器
    public MySurfaceView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        holder = getHolder();
        setZOrderOnTop(true);//将SurFaceview置于窗口顶
        holder.setFormat(PixelFormat.TRANSPARENT);//将SurFaceView置于窗口顶后，需要将其背景设置为透明的，因此需要使用TRANSPARENT
        holder.addCallback(this);
    }

    public void shrink() {
        shrinkOffset -= 5;
    }

    /**
     * Clears the surface with CLEAR mode, then switches to SRC so the bitmap replaces pixels
     * instead of blending. Source and destination rects are equal, so the region is copied without
     * scaling. The sides go 300, 295 and so on down to 5. At -300 that frame is only cleared and
     * the offset resets, so the next cycle starts at 295.
     */
    public void drawFrame() {
        try {
            canvas = holder.lockCanvas();
            if (null != canvas) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPaint(paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                canvas.save();
                if(shrinkOffset>-300){
                    canvas.drawBitmap(bitmapOne, new Rect(0,0,300+shrinkOffset,300+shrinkOffset), new Rect(0,0,300+shrinkOffset,300+shrinkOffset), paint);
                    canvas.restore();
                    frameCount++;

                }else{
                    shrinkOffset=0;
                }

            }
        } catch (Exception e) {
            return;
        } finally {
            // Runs even after the catch returns, so a locked canvas is always posted back.
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
        }
    }
    @Override
    public void run() {
        while(running) {
            Long ts = System.currentTimeMillis();
            drawFrame();
            shrink();
            Long te = System.currentTimeMillis();
            // Paces frames to about 20 ms: a frame that took 7 ms sleeps 13 ms, and one over 20 ms
            // does not sleep.
            if((te-ts)<20){
                try {
                    Thread.sleep(20-(te-ts));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running=true;
        // Resets the animation so each new surface starts from the full 300-pixel square, and
        // starts a new thread for it.
        shrinkOffset=0;
        counter=0;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running makes run's loop exit after its current frame. Each bitmap is then
        // recycled and its field cleared once the recycle is confirmed.
        running=false;
        if (bitmapOne != null) {
            bitmapOne.recycle();
            if (bitmapOne.isRecycled()) {
                bitmapOne = null;
            }
        }

        if (bitmapTwo != null) {
            bitmapTwo.recycle();
            if (bitmapTwo.isRecycled()) {
                bitmapTwo = null;
            }
        }

        if (bitmapThree != null) {
            bitmapThree.recycle();
            if (bitmapThree.isRecycled()) {
                bitmapThree = null;
            }
        }

        if (bitmapFour != null) {
            bitmapFour.recycle();
            if (bitmapFour.isRecycled()) {
                bitmapFour = null;
            }
        }

    }
}
