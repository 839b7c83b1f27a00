/*
 * Draws a LinearLayout with two rounded corners, either both at the top or both at the bottom.
 * draw renders the children into a cached offscreen bitmap sized by onSizeChanged, erases each
 * corner outside a quarter circle, then copies the bitmap onto the real canvas. The radius and the
 * rounded edge come from the round_angle styleable attributes when the view is inflated from XML.
 */
package com.synera.tong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.packageutil.PackageUtils;
import com.synera.tong.R;

import java.lang.ref.SoftReference;

/**
 * 圆角布局
 */
public class RoundAngLinnerLayout extends LinearLayout
{
	/* 圆角的绘制 */
	private Paint bitmapPaint; // 主要画bitmap
	private Paint cornerPaint; // 主要画圆角

	/**
	 * Held softly so the system may reclaim the bitmap under memory pressure; draw then builds a
	 * new one.
	 */
	private SoftReference<Bitmap> cacheBitmap; // 内软引用
	private int cornerRadius; // 半径大小
	/**
	 * Stays false when built without attributes, giving bottom corners; with attributes it
	 * defaults to true, giving top corners.
	 */
	private boolean topRounded; // 是否时顶层的两个圆角
	private int viewWidth;
	private int viewHeight;

	public RoundAngLinnerLayout(Context context)
	{
		super(context);
		init(context, null);
	}

	public RoundAngLinnerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public RoundAngLinnerLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 主要画圆角
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true); // 抗锯齿
		// DST_OUT clears the destination wherever this paint draws, so filling a corner path makes
		// those pixels transparent.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		// 画bitmap
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint.setXfermode(null);

		// 默认的圆角半径大小
		cornerRadius = PackageUtils.dipToPx(context, 10.0F);
		if (attrs != null)
		{
			// 获取半径属性
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.round_angle);
			cornerRadius = typedArray.getDimensionPixelSize(R.styleable.round_angle_round_radius, cornerRadius);
			topRounded = typedArray.getBoolean(R.styleable.round_angle_round_top, true);
			typedArray.recycle();
		}

	}

	@Override
	public void draw(Canvas canvas)
	{
		Bitmap bitmap = (cacheBitmap != null) ? cacheBitmap.get() : null;
		// A new bitmap is needed when none is cached, the reference was cleared, it was recycled
		// or the size changed; this relies on onSizeChanged having set a nonzero size, since
		// createBitmap rejects zero dimensions.
		if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != viewWidth || bitmap.getHeight() != viewHeight)
		{
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			cacheBitmap = new SoftReference<Bitmap>(bitmap);
		}
		else
		{
			// A reused bitmap still holds the last frame, so it is cleared before the children
			// draw again.
			bitmap.eraseColor(Color.TRANSPARENT);
		}

		Canvas bmpCanvas = new Canvas(bitmap);
		// Children draw into the offscreen bitmap so the DST_OUT corners erase only this view's
		// pixels.
		super.draw(bmpCanvas);

		// 画顶部或底部的两个圆角
		if (topRounded)
		{
			// draw top left corner
			Path path = new Path();
			path.moveTo(0, cornerRadius);
			path.lineTo(0, 0);
			path.lineTo(cornerRadius, 0);
			// With cornerRadius 10 the path runs (0,10) to (0,0) to (10,0), then along the circle
			// centred at (10,10) back to (0,10), so only the area outside that quarter circle is
			// cleared.
			path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), -90, -90);
			path.close();
			bmpCanvas.drawPath(path, cornerPaint);

			// draw top right corner
			path = new Path();
			path.moveTo(viewWidth, cornerRadius);
			path.lineTo(viewWidth, 0);
			path.lineTo(viewWidth - cornerRadius, 0);
			// Mirrors the left corner: the arc runs from the circle's top point clockwise to its
			// right point at (viewWidth, cornerRadius).
			path.arcTo(new RectF(viewWidth - cornerRadius * 2, 0, viewWidth, cornerRadius * 2), -90, 90);
			path.close();
			bmpCanvas.drawPath(path, cornerPaint);
		}
		else
		{
			// draw bottom left corner
			Path path = new Path();
			path.moveTo(0, viewHeight - cornerRadius);
			path.lineTo(0, viewHeight);
			path.lineTo(cornerRadius, viewHeight);
			// The arc starts at the circle's bottom point and sweeps to its left point at (0,
			// viewHeight - cornerRadius).
			path.arcTo(new RectF(0, viewHeight - cornerRadius * 2, cornerRadius * 2, getHeight()), 90, 90);
			path.close();
			bmpCanvas.drawPath(path, cornerPaint);

			// draw bottom right corner
			path = new Path();
			path.moveTo(viewWidth - cornerRadius, viewHeight);
			path.lineTo(viewWidth, viewHeight);
			path.lineTo(viewWidth, viewHeight - cornerRadius);
			// The arc runs from the circle's right point to its bottom point, closing the bottom
			// right corner.
			path.arcTo(new RectF(viewWidth - cornerRadius * 2, viewHeight - cornerRadius * 2, viewWidth, viewHeight),
					0, 90);
			path.close();
			bmpCanvas.drawPath(path, cornerPaint);

		}
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
	}

	/**
	 * 当View的大小变化时回调的方法
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// These sizes drive both the bitmap size and the corner positions in draw.
		viewWidth = w;
		viewHeight = h;
	}
}
