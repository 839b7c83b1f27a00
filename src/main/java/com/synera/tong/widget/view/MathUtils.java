/*
 * Geometry helpers for two-finger gestures: distances, midpoints and angles between points or the
 * first two pointers of a MotionEvent; rotate alone is an instance method.
 */
package com.synera.tong.widget.view;

import android.graphics.PointF;
import android.view.MotionEvent;

public class MathUtils
{
	/**
	 * Needs at least two pointers in the event, since it reads pointer index 1; points (0,0) and
	 * (3,4) give 5.
	 */
	public static float distance(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	public static float distance(PointF point0, PointF point1)
	{
		float x = point0.x - point1.x;
		float y = point0.y - point1.y;

		return (float) Math.sqrt(x * x + y * y);
	}

	public static float distance(float x1, float y1, float x2, float y2)
	{
		float x = x1 - x2;
		float y = y1 - y2;

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Writes into the caller's PointF instead of returning a new one, so one instance can be
	 * reused across touch events.
	 */
	public static void midpoint(MotionEvent event, PointF result)
	{
		midpoint(event.getX(0), event.getY(0), event.getX(1), event.getY(1), result);
	}

	public static void midpoint(float x1, float y1, float x2, float y2, PointF result)
	{
		result.x = (x1 + x2) / 2;
		result.y = (y1 + y2) / 2;
	}

	/**
	 * Rotates point in place about origin by rotation in radians; (1,0) about (0,0) by π/2 becomes
	 * about (0,1).
	 */
	public void rotate(PointF point, PointF origin, float rotation)
	{
		float originX = origin.x;
		float originY = origin.y;
		float dx = point.x - originX;
		float dy = point.y - originY;
		point.x = (float) Math.cos(rotation) * dx - (float) Math.sin(rotation) * dy + originX;
		point.y = (float) Math.sin(rotation) * dx + (float) Math.cos(rotation) * dy + originY;
	}

	public static float angle(PointF pointA, PointF pointB)
	{
		return angle(pointA.x, pointA.y, pointB.x, pointB.y);
	}

	public static float angle(float x1, float y1, float x2, float y2)
	{
		// Returns radians from -π to π measured from the positive x-axis; (0,0) to (0,1) gives
		// π/2.
		return (float) Math.atan2(y2 - y1, x2 - x1);
	}

}
