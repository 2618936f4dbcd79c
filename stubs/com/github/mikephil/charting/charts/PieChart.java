// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a pie chart draws its slices plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.List;

/**
 * A pie (ring) chart: each entry a slice in its data set's colour, the hole (a percentage of the radius)
 * in the hole colour. A tap selects the slice under it and tells the listener; the selected slice is
 * drawn shifted outwards by the data set's selection shift.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private PieData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float centerTextRadiusPercent = 100f;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public PieData getData() { return data; }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public float getHoleRadius() { return holeRadius; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public float getTransparentCircleRadius() { return transparentCircleRadius; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public float getCenterTextRadiusPercent() { return centerTextRadiusPercent; }

    public void setCenterTextRadiusPercent(float percent) { centerTextRadiusPercent = percent; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public boolean isRotationEnabled() { return rotationEnabled; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    /**
     * With nothing selected, this gives an empty array, while MPAndroidChart's gives null.
     */
    public Highlight[] getHighlighted() { return highlighted == null ? new Highlight[0] : new Highlight[] {highlighted}; }

    /** Selects the slice at the highlight's x (its index), or clears the selection; tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        PieEntry entry = null;
        if (high != null && data != null) {
            int index = (int) high.getX();
            List<PieEntry> values = data.getDataSet().getValues();
            if (index >= 0 && index < values.size()) entry = values.get(index);
        }
        highlighted = entry == null ? null : high;
        if (callListener && listener != null) {
            if (entry == null) listener.onNothingSelected(); else listener.onValueSelected(entry, high);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted touch is handled: there is no drag rotation, whatever isRotationEnabled
        // says. Tapping the selected slice again selects it anew, whereas MPAndroidChart rotates
        // on drag and clears a selection that is tapped twice.
        if (event.getAction() != MotionEvent.ACTION_UP || data == null) return true;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float dx = event.getX() - cx, dy = event.getY() - cy;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.hypot(dx, dy);
        int index = -1;
        if (distance <= radius && distance >= radius * holeRadius / 100f) {
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
            index = sliceAt((float) angle);
        }
        if (index < 0) highlightValue(null, true);
        else highlightValue(new Highlight(index, data.getDataSet().getValues().get(index).getValue(), 0), true);
        return true;
    }

    private int sliceAt(float angle) {
        float sum = data.getYValueSum();
        if (sum <= 0f) return -1;
        float start = 0f;
        List<PieEntry> values = data.getDataSet().getValues();
        for (int i = 0; i < values.size(); i++) {
            float sweep = values.get(i).getValue() / sum * 360f;
            if (angle >= start && angle < start + sweep) return i;
            start += sweep;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float shift = set.getSelectionShift();
        float radius = Math.min(getWidth(), getHeight()) / 2f - shift;
        if (radius <= 0f || sum <= 0f) return;
        float start = -90f;
        List<PieEntry> values = set.getValues();
        for (int i = 0; i < values.size(); i++) {
            float sweep = values.get(i).getValue() / sum * 360f;
            float offset = highlighted != null && (int) highlighted.getX() == i ? shift : 0f;
            double middle = Math.toRadians(start + sweep / 2f);
            float ox = (float) Math.cos(middle) * offset, oy = (float) Math.sin(middle) * offset;
            oval.set(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            start += sweep;
        }
        // Only the slices and the hole are drawn here: no transparent circle, entry labels,
        // values, legend or description, though the setters above store their settings.
        // MPAndroidChart draws each of these by default.
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
    }
}
