/*
 * Draws a waveform, given as a byte array in the waveform field, as connected line segments that
 * span the view's width. Nothing is drawn while waveform is null.
 */
package com.bratevan.videocutter.VideoEditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {

    public Paint paint = new Paint();
    public Rect bounds = new Rect();
    public byte[] waveform = null;
    public float[] linePoints;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        paint.setStrokeWidth(1.0f);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0,128,255));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform != null) {
            // The point buffer is reused across draws and grows only when it is too small. It
            // holds four floats (x1, y1, x2, y2) per sample.
            if (linePoints == null || linePoints.length < waveform.length * 4) {
                linePoints = new float[waveform.length * 4];
            }
            bounds.set(0,0,getWidth(),getHeight());
            // each pair of neighbouring samples becomes one line segment around the vertical centre
            for (int i =0 ; i < waveform.length - 1 ; i ++) {
                linePoints[i * 4] =  bounds.width() * i / (waveform.length-1);
                // Adding 128 and casting back to byte turns an unsigned sample centred on 128 into
                // a signed one. With height 200, a sample of -128 maps to 0 and gives y = 100 (the
                // centre). A sample of 0 maps to -128 and gives 100 + 100 * -128 / 128 = 0 (the
                // top). The arithmetic is integer.
                linePoints[i * 4 + 1] = bounds.height()/2 + bounds.height()/2 * ((byte)(waveform[i]+128))/128;

                // x positions also use integer division: with width 300 and 4 samples, segment 1
                // runs from x = 100 to x = 200.
                linePoints[i * 4 + 2] =  bounds.width() *(i+1)/(waveform.length-1);
                linePoints[i * 4 + 3] = bounds.height()/2 + bounds.height()/2 * ((byte)(waveform[i+1]+128))/128;

            }

            canvas.drawLines(linePoints,paint);
        }
    }
}
