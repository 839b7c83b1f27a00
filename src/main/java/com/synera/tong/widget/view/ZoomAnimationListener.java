/*
 * Receives the scale and focal point of each zoom step, then a completion call.
 */
package com.synera.tong.widget.view;

public interface ZoomAnimationListener
{
	public void onZoom(float scale, float focalX, float focalY);

	public void onComplete();
}
