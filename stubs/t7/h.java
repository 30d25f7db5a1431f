// Stand-in for MPAndroidChart MarkerView under its short name: a layout drawn at the highlighted
// entry.
package t7;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public class h extends RelativeLayout implements d_2 {
    private View chartView;

    public h(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setChartView(View chart) {
        chartView = chart;
    }

    public View getChartView() {
        return chartView;
    }

    /** Offset of the drawing from the point. */
    public b8.d_2 getOffset() {
        return new b8.d_2(-getWidth() / 2f, -getHeight());
    }

    /** Offset for drawing at a point, kept inside the chart. */
    public b8.d_2 c(float posX, float posY) {
        b8.d_2 offset = getOffset();
        float x = offset.b;
        float y = offset.c;
        if (chartView != null) {
            if (posX + x < 0) {
                x = -posX;
            } else if (posX + getWidth() + x > chartView.getWidth()) {
                x = chartView.getWidth() - posX - getWidth();
            }
            if (posY + y < 0) {
                y = -posY;
            } else if (posY + getHeight() + y > chartView.getHeight()) {
                y = chartView.getHeight() - posY - getHeight();
            }
        }
        return new b8.d_2(x, y);
    }

    @Override
    public void b(Entry entry, w7.d_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void a(Canvas canvas, float posX, float posY) {
        b8.d_2 offset = c(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.b, posY + offset.c);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
