/*
 * Draws a circular battery gauge: a filled background circle with everything after it clipped to
 * that circle. setProgress clamps and stores the level and triggers a redraw, while setCharging
 * starts or cancels an endless animator whose updates shift the wave's phase and redraw. While
 * charging with a level above zero, a sine-wave fill rises to the level, and the rounded-down
 * percentage is drawn on top. At level zero a fixed status text replaces the percentage. Attach
 * and detach restart or stop the animator so it only runs while the view is in a window.
 */
package com.vellalia.charging.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ChargeWaveView extends View {
    private Paint bgPaint;
    private Paint chargePaint;
    private Paint wavePaint;
    private Paint textPaint;
    private float progress = 0;
    private boolean isCharging = false;
    private ValueAnimator waveAnimator;
    private Path wavePath = new Path();
    /**
     * Phase shift in pixels, from 0 up to the view width, written by the animator and read by
     * drawWaveEffect.
     */
    private float waveOffset = 0;

    public ChargeWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        setupAnimations();
    }

    private void initPaints() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#0A63BD"));

        chargePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chargePaint.setColor(Color.parseColor("#4CAF50"));

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(Color.parseColor("#007FFF"));
        wavePaint.setAlpha(150);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(48);
    }

    private void setupAnimations() {
        waveAnimator = ValueAnimator.ofFloat(0, 1);
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(animation -> {
            // Over each two-second cycle the offset runs from 0 to the width; since one sine
            // period spans the width, the wave repeats without a jump, e.g. width 400 moves 0 to
            // 400.
            waveOffset = (float) animation.getAnimatedValue() * getWidth();
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Keeps a 10 px margin inside the smaller side, e.g. 300x400 gives 150 - 10 = 140.
        int radius = Math.min(width, height) / 2 - 10;

        // 绘制背景圆
        canvas.drawCircle(width/2, height/2, radius, bgPaint);

        // 设置裁剪区域为圆形
        Path clipPath = new Path();
        clipPath.addCircle(width/2, height/2, radius, Path.Direction.CCW);
        // The wave path covers the full view width, so this clip is what keeps it inside the
        // circle.
        canvas.clipPath(clipPath);

        // 绘制电量百分比
        if (progress > 0) {
            // A level of zero shows the status text even while charging, and no wave is drawn.
            if (isCharging) {
                // 动态波浪充电效果
                drawWaveEffect(canvas, width, height, radius);
            }
            
            // 绘制电量百分比文字
            String text = (int)progress + "%";
            float textWidth = textPaint.measureText(text);
            // The +15 pushes the baseline down so the 48 px text sits near the vertical center.
            canvas.drawText(text, width/2 - textWidth/2, height/2 + 15, textPaint);
        } else {
            // 电池检测中状态
            String checkText = "电池检测中";
            float textWidth = textPaint.measureText(checkText);
            canvas.drawText(checkText, width/2 - textWidth/2, height/2 + 15, textPaint);
        }
    }

    private void drawWaveEffect(Canvas canvas, int width, int height, int radius) {
        wavePath.reset();
        float waveHeight = radius * 0.1f;
        // Level 100 puts the line at the circle's top and 0 at its bottom; height 400, radius 140,
        // level 25 gives 200 - 140 + 280 * 0.75 = 270.
        float baseLine = height/2 - radius + (radius*2 * (1 - progress/100));
        
        // 生成波浪线
        wavePath.moveTo(0, baseLine);
        for (int i = 0; i <= width; i+=20) {
            // Amplitude is 10% of the radius, 14 px for radius 140, and the offset slides the
            // crest sideways.
            float y = (float) (baseLine + waveHeight * Math.sin((waveOffset + i) * 2 * Math.PI / width));
            wavePath.lineTo(i, y);
        }
        // Dropping to the bottom corners and closing makes the area under the wave a filled shape.
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();
        
        canvas.drawPath(wavePath, wavePaint);
    }

    public void setProgress(float progress) {
        // Holds the level within 0 to 100, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCharging(boolean charging) {
        this.isCharging = charging;
        if (charging) {
            waveAnimator.start();
        } else {
            waveAnimator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the wave if charging was left on when an earlier detach cancelled the animator.
        if (isCharging && !waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The endless animator would otherwise keep running and hold this view and its activity.
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
