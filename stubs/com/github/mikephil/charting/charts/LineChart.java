// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the
// members that the app calls. Own code, written from its callers; a line chart draws its points plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart: each data set a line through its points (x and y scaled to the data's range), the area below
 * it filled with its drawable when asked, the x axis' labels (its formatter's texts) along the bottom.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxisRenderer rendererXAxis = new XAxisRenderer();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MarkerView marker;
    private LineData data;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxisRenderer getRendererXAxis() { return rendererXAxis; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public LineData getData() { return data; }

    /** The lines to draw; the axes' labels are set from their range. */
    public void setData(LineData data) {
        this.data = data;
        float[] range = range();
        xAxis.computeEntries(range[0], range[1]);
        axisLeft.computeEntries(range[2], range[3]);
        invalidate();
    }

    /** The data's lowest and highest x, then y. */
    private float[] range() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) return new float[] {0f, 0f, 0f, 0f};
        return new float[] {minX, maxX, minY, maxY};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float labels = rendererXAxis.getPaintAxisLabels().getTextSize() * 1.5f;
        viewPortHandler.setChartDimens(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - labels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, MPAndroidChart writes its no-data text in the view; this stub draws
        // nothing.
        if (data == null || data.getEntryCount() == 0) return;
        float[] r = range();
        android.graphics.RectF box = viewPortHandler.getContentRect();
        float spanX = r[1] - r[0] == 0f ? 1f : r[1] - r[0];
        float spanY = r[3] - r[2] == 0f ? 1f : r[3] - r[2];
        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float x = box.left + (e.getX() - r[0]) / spanX * box.width();
                float y = box.bottom - (e.getY() - r[2]) / spanY * box.height();
                // Points are joined by straight segments only, with no circles or value texts at
                // them. MPAndroidChart draws both by default and follows a data set's cubic or
                // stepped mode.
                if (first) line.moveTo(x, y); else line.lineTo(x, y);
                first = false;
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(box.right, box.bottom);
                area.lineTo(box.left, box.bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            linePaint.setStyle(Paint.Style.STROKE);
            // Every line is 3 pixels wide here, whatever line width its data set holds;
            // MPAndroidChart strokes each line with that width.
            linePaint.setStrokeWidth(3f);
            linePaint.setColor(set.getColor());
            canvas.drawPath(line, linePaint);
        }
        // Only the x axis' labels are drawn. There are no y axis labels, grid lines, legend or
        // description, all of which MPAndroidChart draws by default.
        Paint labels = rendererXAxis.getPaintAxisLabels();
        labels.setColor(xAxis.getTextColor());
        float[] values = xAxis.getEntries();
        for (int i = 0; i < values.length; i++) {
            String text = xAxis.getFormattedLabel(i);
            float x = box.left + box.width() * i / Math.max(1, values.length - 1) - labels.measureText(text) / 2;
            x = Math.max(0f, Math.min(getWidth() - labels.measureText(text), x));
            canvas.drawText(text, x, getHeight() - getPaddingBottom() - labels.descent(), labels);
        }
    }
}
