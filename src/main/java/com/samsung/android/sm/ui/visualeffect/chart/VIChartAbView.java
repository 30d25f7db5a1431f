/*
 * Sizes a view to 52% of its width and leaves all drawing to a ChartRenderer, which it feeds with
 * values and drives with frame tasks posted on a Handler. setupChart must run after the first
 * measure pass, because it builds the chart rectangle from the measured size. It also creates the
 * renderer that loadData, updateData and onDraw all rely on. Frames come from an AbChartFrameTask
 * that beginAnimation posts and stopAnimation removes.
 */
package com.samsung.android.sm.ui.visualeffect.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class VIChartAbView extends View {

	private Context context;
	private int viewWidth = 0;
	private int viewHeight = 0;
	
	// for General chart animation handler
    Handler handler;
    Runnable frameTask;
    ChartRenderer chart;

    int animStep;
    boolean animationStatus = false;
    int frameCount = 0;
    
	public VIChartAbView(Context context) {
		super(context);
		this.context = context;
	}

	public VIChartAbView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Height comes only from width, whatever height the parent offered: a 1000 px width gives
		// (int)(1000 * 0.52) = 520 px.
		int heightSize = (int) (widthSize * 0.52);

		SemLog.secW("SM_Chart", "widthSize : " + widthSize);
		SemLog.secW("SM_Chart", "heightSize : " + heightSize);
		
		setMeasuredDimension(widthSize, heightSize);

		// Both are kept for setupChart and stay 0 until onMeasure has run.
		viewWidth  = widthSize;
		viewHeight = heightSize;
	}
	
    public void setupChart() {
		// for general chart
        chart = new ChartRenderer();

        animStep = 0;
        
		Rect chartRect = new Rect();
		chartRect.left = 0;
		chartRect.top = 0;
		chartRect.right = chartRect.left + viewWidth;
		chartRect.bottom = viewHeight;

		Log.d("SM_Chart", "[INFO] Left chart region : left=" + chartRect.left + " / top=" + chartRect.top + " / right="
				+ chartRect.right + " / bottom=" + chartRect.bottom);
        
        // The chart covers the whole measured view, from (0, 0) to (viewWidth, viewHeight).
        chart.init(this.context, chartRect, 30);
		
    }
    
    public void stopAnimation() {
		if (handler != null) {
			// Does nothing before beginAnimation, because handler is still null.
			handler.removeCallbacks(frameTask);
		}    	
    }
    
    public boolean getAnimationStatus() {
    	return animationStatus;
    }

    public void updateData(int step, ArrayList<Integer> values) {
        animStep = step;
        // Only step 1 changes the renderer; any other step just records animStep.
        if (animStep == 1) {
        	chart.setValues(values);
            chart.setMode(1);
        }
    }

    public void beginAnimation() {
        frameCount = 0;
        frameTask = new AbChartFrameTask(this);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. Each call replaces handler and frameTask, so stopAnimation removes only
        // the most recent task.
        handler = new Handler();
        handler.postDelayed(frameTask, 10);
    }
        
	@Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas);
    }

	public void loadData(ArrayList<Integer> values) {
		for (int i = 0; i < values.size(); i++) {
			chart.addValue(values.get(i));
		}
       	// Mode 0 is set only after every value has been added, and then prepare and start run in
       	// that order.
       	chart.setMode(0);
       	chart.prepare();
        chart.start();
	}
    
}
