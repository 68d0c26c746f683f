/*
 * Keeps one integer progress clamped between min and max; setProgress is the only path that
 * changes it, repainting and notifying the listener, and both setMin and dragging use it. onDraw
 * turns progress into a sweep along the arc and progressAt turns a touch angle back into progress,
 * so the two mappings must stay inverse. A drag reports each changed value, then onProgressChanged
 * once on lift or cancel.
 */
package ehlb.com.lorradex.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import knob.OnCrollerChangeListener;

/**
 * A round knob. A 270 degree track in the secondary colour, the progress arc in the primary colour
 * and an indicator dot. Dragging around the centre sets the progress between min and max.
 */
public class KnobView extends View {
    /**
     * Canvas angles run clockwise from three o'clock since y grows downward: 135 is lower left and
     * the sweep ends at 45, lower right, leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private OnCrollerChangeListener listener;

    public KnobView(Context context) {
        this(context, null);
    }

    public KnobView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[] {trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(0xFF9E9E9E);
        progressPaint.setColor(0xFF9E9E9E);
        indicatorPaint.setColor(0xFF9E9E9E);
    }

    public void setProgressPrimaryColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressSecondaryColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        // Re-clamps the current value to the new bound, which may move progress and notify the
        // listener.
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    /** Kept within min and max; a change is reported to the listener. */
    public void setProgress(int value) {
        int clamped = Math.max(min, Math.min(max, value));
        // Equal values skip the repaint and the callback.
        if (clamped != progress) {
            progress = clamped;
            invalidate();
            if (listener != null) {
                listener.onProgressUpdate(this, progress);
            }
        }
    }

    /** The new listener is told the current progress at once, so it starts in step. */
    public void setOnCrollerChangeListener(OnCrollerChangeListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onProgressUpdate(this, progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        // Shrinking by a stroke width on each side keeps the round caps inside the view: a 200x300
        // view with a 16 px stroke gets a 168 px square at left 16, top 66.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);
        // The max of 1 avoids dividing by zero when min equals max; progress 50 of 0..100 gives
        // 135 degrees.
        float sweep = SWEEP_ANGLE * (progress - min) / Math.max(1, max - min);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);
        double angle = Math.toRadians(START_ANGLE + sweep);
        // Three stroke widths inside the arc keep the dot off the ring; with 135 degrees of sweep
        // the angle is 270, so the dot sits straight above the centre.
        float radius = size / 2f - 3 * inset;
        canvas.drawCircle(arcBounds.centerX() + (float) (radius * Math.cos(angle)),
                arcBounds.centerY() + (float) (radius * Math.sin(angle)), inset, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag, then falls through so the
                // first touch also sets progress.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onProgressChanged(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The progress at a touch point, by its angle around the centre; the gap at the bottom snaps to the nearer end. */
    private int progressAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Adding 720 keeps the result positive; straight up (-90) gives 135, which maps to 50 of
        // 0..100.
        double fromStart = (degrees - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // In the gap the nearer end wins: at 60 degrees fromStart is 285, 15 past the end, so
            // max; straight down gives 315, the midpoint, so min.
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        return min + (int) Math.round(fromStart / SWEEP_ANGLE * (max - min));
    }
}
