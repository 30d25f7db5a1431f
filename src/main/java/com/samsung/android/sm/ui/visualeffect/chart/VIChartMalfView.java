/*
 * Sizes a view to 52% of its width and leaves drawing to a MalfChartRenderer, which it seeds with
 * ten fixed values when the chart is set up. setupChart must run after measuring and before any
 * other data call, since it builds the renderer and its rectangle from the measured size. Further
 * data reaches the renderer in three ways: addValues appends values, refreshValues updates them
 * under a step, and showValues replaces them. Animation frames come from a MalfChartFrameTask that
 * beginAnimation posts and stopAnimation removes.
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
import java.util.Arrays;

public class VIChartMalfView extends View {

	private Context context;
	private int viewWidth = 0;
	private int viewHeight = 0;
	
	// for Malfunction chart animation handler
    Handler handler;
    Runnable frameTask;
    ArrayList<Integer> values;
    MalfChartRenderer chart;

    int valueCount = 0;
    int animStep = 0;
    boolean animationStatus = false;

    int mode;

	
	public VIChartMalfView(Context context) {
		super(context);
		this.context = context;
	}

	public VIChartMalfView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		mode = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// A 1000 px width gives a height of (int)(1000 * 0.52) = 520 px.
		int heightSize = (int) (widthSize * 0.52);

		SemLog.secW("SM_Chart", "widthSize : " + widthSize);
		SemLog.secW("SM_Chart", "heightSize : " + heightSize);
		
		setMeasuredDimension(widthSize, heightSize);

		viewWidth  = widthSize;
		viewHeight = heightSize;
	}
	
    public void setupChart() {
    	// Ten seed values from 10 to 100, so valueCount is 10 when it is passed to init.
    	values = new ArrayList<Integer>(Arrays.asList(10, 20, 30, 40, 50, 60, 70, 80, 90, 100));
    	valueCount = values.size();
    	
    	// for Malfunction chart
    	chart = new MalfChartRenderer();
		Rect leftRect = new Rect();
		leftRect.left = 0;
		leftRect.top = 0;
		leftRect.right = leftRect.left + viewWidth;
		leftRect.bottom = viewHeight;

		Log.d("SM_Chart", "[INFO] Left chart region : left=" + leftRect.left + " / top=" + leftRect.top + " / right="
				+ leftRect.right + " / bottom=" + leftRect.bottom);
		chart.init(this.context, leftRect, valueCount);
		// The seed values are added only after init, so the renderer already knows the count of
		// 10.
		addValues(values);
    }
    
    public void stopAnimation() {
		// Does nothing before beginAnimation, because handler is still null.
		if (handler != null) {
			handler.removeCallbacks(frameTask);
		}    	
    }
    
    public boolean getAnimationStatus() {
    	return animationStatus;
    }

    public void beginAnimation() {
        // Each call starts again from step 0 and replaces handler and frameTask, so stopAnimation
        // removes only the latest task.
        animStep = 0;
        frameTask = new MalfChartFrameTask(this);
        handler = new Handler();
        handler.postDelayed(frameTask, 10);
    }
        
	@Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas);
    }

	public void addValues(ArrayList<Integer> values) {
		for (int i = 0; i < values.size(); i++) {
				chart.addValue(values.get(i));
		}
	}
	
	public void refreshValues(ArrayList<Integer> values, int step) {
       	// The step is set before the loop, so every updateValue call runs under the new step.
       	chart.setStep(step);
		for (int i = 0; i < values.size(); i++) {
				chart.updateValue(values.get(i));
		}
	}
	
	public void showValues(ArrayList<Integer> values) {
		// Mode is switched to 1 before the renderer receives the replacement values.
		mode = 1;
		chart.setValues(values);
	}
    
}
