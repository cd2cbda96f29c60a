// Stand-in for the chart library's combined line and bar chart view; not the real library.
package d.e.a.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import d.e.a.a.d.i;
import d.e.a.a.d.j;
import d.e.a.a.e.b_2;
import d.e.a.a.e.f_2;
import d.e.a.a.e.k;
import d.e.a.a.e.m;
import d.e.a.a.e.o;

/**
 * A plain chart: keeps its data, axes and highlight and draws bars and lines in their colours,
 * the axes' labels, a border and the marker at the highlighted x index.
 */
public class d_2 extends View {

    /** A view shown at the highlighted entry. */
    public interface Marker {
        void refreshContent(m entry);
    }

    /** The legend; only its shown flag. */
    public static class Legend {
        public boolean a = true;
    }

    public k data;
    public final i xAxis = new i();
    public final j leftAxis = new j();
    public final j rightAxis = new j();
    public final Legend legend = new Legend();
    public String noDataText = "";
    public int borderColor = Color.BLACK;
    public boolean drawBorders;
    public boolean touchEnabled = true;
    /** Highlighted x index and data set index; -1 for none. */
    public int highlightX = -1;
    public int highlightSet = -1;
    public Marker marker;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setData(k chartData) {
        data = chartData;
        data.e();
        highlightX = -1;
        invalidate();
    }

    public void clear() {
        data = null;
        highlightX = -1;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.e();
        }
    }

    /**
     * In this stub this only redraws the chart, while the library's fitScreen also resets any zoom
     * and pan so that the whole data range is shown.
     */
    public void fitScreen() {
        invalidate();
    }

    /**
     * This stub ignores the duration and animates nothing; it only redraws. The library's animateX
     * draws the data in progressively along the x-axis over the given milliseconds.
     */
    public void animateX(int millis) {
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightX = (int) x;
        highlightSet = dataSetIndex;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public i getXAxis() {
        return xAxis;
    }

    public j getAxisLeft() {
        return leftAxis;
    }

    public j getAxisRight() {
        return rightAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /** No grid background is drawn here. */
    public void setDrawGridBackground(boolean draw) {
    }

    /** No zoom here. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** No description is drawn here. */
    public void setDescription(String text) {
    }

    public void setMarkerView(Marker markerView) {
        marker = markerView;
    }

    /** A touch highlights the nearest x index. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.xCount == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final float step = (right() - left()) / Math.max(1, data.xCount - 1);
            highlightValue(Math.round((event.getX() - left()) / step), 0);
        }
        return true;
    }

    /** Room for an axis' labels. */
    private float axisWidth(j axis, int side) {
        float width = 0;
        for (int n = 0; axis.a && n <= 4; n++) {
            width = Math.max(width, paint.measureText(axis.label(labelValue(side, n))) + 6);
        }
        return Math.max(width, 4);
    }

    private float labelValue(int side, int n) {
        return data.min[side] + (data.max[side] - data.min[side]) * n / 4;
    }

    private float left() {
        return axisWidth(leftAxis, 0);
    }

    private float right() {
        return getWidth() - axisWidth(rightAxis, 1);
    }

    private float bottom() {
        return getHeight() - paint.getTextSize() * 2;
    }

    private float xPos(int x) {
        return left() + (right() - left()) * x / Math.max(1, data.xCount - 1);
    }

    private float yPos(f_2 set, float value) {
        final int side = set.d_4.ordinal();
        final float top = paint.getTextSize();
        return bottom() - (bottom() - top) * (value - data.min[side]) / (data.max[side] - data.min[side]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.f().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, 4, getHeight() / 2f, paint);
            return;
        }
        drawAxes(canvas);
        final float barWidth = (right() - left()) / Math.max(2, data.xCount) * 0.8f;
        m highlighted = null;
        int setIndex = 0;
        for (final f_2 set : data.f()) {
            float lastX = 0;
            float lastY = 0;
            for (int n = 0; n < set.entries.size(); n++) {
                final m entry = set.entries.get(n);
                final float x = xPos(entry.x);
                final float y = yPos(set, entry.value);
                paint.setColor(set.color(n));
                if (set.visible && set instanceof b_2) {
                    canvas.drawRect(x - barWidth / 2, Math.min(y, yPos(set, 0)), x + barWidth / 2,
                            Math.max(y, yPos(set, 0)), paint);
                } else if (set.visible && set instanceof o) {
                    final o line = (o) set;
                    paint.setStrokeWidth(line.lineWidth);
                    if (n > 0) {
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    paint.setColor(line.E.isEmpty() ? set.color(n) : line.E.get(n % line.E.size()));
                    canvas.drawCircle(x, y, line.circleRadius, paint);
                }
                if (set.visible && set.l_2) {
                    canvas.drawText(String.valueOf(entry.value), x, y - 4, paint);
                }
                if (entry.x == highlightX && (setIndex == highlightSet || highlighted == null)) {
                    highlighted = entry;
                }
                lastX = x;
                lastY = y;
            }
            setIndex++;
        }
        if (highlighted != null) {
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(xPos(highlightX), paint.getTextSize(), xPos(highlightX), bottom(), paint);
            if (marker != null) {
                marker.refreshContent(highlighted);
                final View view = (View) marker;
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                canvas.save();
                canvas.translate(Math.min(xPos(highlightX), getWidth() - view.getWidth()), 0);
                view.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setStrokeWidth(1);
        final float top = paint.getTextSize();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(left(), top, right(), bottom(), paint);
            paint.setStyle(Paint.Style.FILL);
        }
        final int labels = xAxis.labelCount > 0 ? xAxis.labelCount : data.xCount;
        final int step = Math.max(1, data.xCount / Math.max(1, labels));
        paint.setTypeface(xAxis.d_4);
        for (int x = 0; x < data.xCount; x += step) {
            paint.setColor(xAxis.h);
            canvas.drawLine(xPos(x), top, xPos(x), bottom(), paint);
            paint.setColor(xAxis.f);
            canvas.drawText(String.valueOf(x), xPos(x), getHeight() - 4, paint);
        }
        paint.setColor(xAxis.j_3);
        canvas.drawLine(left(), bottom(), right(), bottom(), paint);
        final j[] axes = {leftAxis, rightAxis};
        for (int side = 0; side < 2; side++) {
            if (!axes[side].a) {
                continue;
            }
            final float axisX = side == 0 ? left() : right();
            paint.setTypeface(axes[side].d_4);
            paint.setColor(axes[side].j_3);
            canvas.drawLine(axisX, top, axisX, bottom(), paint);
            for (int n = 0; n <= 4; n++) {
                final float value = labelValue(side, n);
                final float y = bottom() - (bottom() - top) * n / 4;
                if (axes[side].gridLines) {
                    paint.setColor(axes[side].h);
                    canvas.drawLine(left(), y, right(), y, paint);
                }
                paint.setColor(axes[side].f);
                canvas.drawText(axes[side].label(value), side == 0 ? 2 : right() + 2, y, paint);
            }
        }
    }
}
