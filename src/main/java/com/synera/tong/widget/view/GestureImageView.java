/*
 * Pans and zooms an image by keeping all its placement in one Matrix. onTouchEvent turns drags and
 * pinches into postTranslate and postScale calls, and every change goes through apply, which pulls
 * the image back into view before showing it. A fling after a one-finger drag builds a
 * FlingAnimation, and the frame runnable drives its update calls once per display frame until
 * update returns false or a new touch clears it. fit sets the fitted scale, which is also the
 * lower zoom limit, and runs again whenever the view's size changes.
 */
package com.synera.tong.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Shows its image through a matrix: one finger drags and flings it, two fingers zoom it about their
 * midpoint. A touch that never moves past the touch slop is a tap, passed to onTap and then to the
 * click listener.
 */
public class GestureImageView extends ImageView {

	protected final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	private final PointF mid = new PointF();
	/**
	 * downX and downY mark where the touch began, for the slop test. lastDistance is the finger
	 * spacing at the previous pinch step. minScale stays 0.1 until fit runs.
	 */
	private float downX, downY, lastDistance, minScale = 0.1f;
	/**
	 * moved means the gesture passed the slop or used two fingers, so ACTION_UP is not a tap.
	 * pinched means two fingers were down at some point, so the gesture ends without a fling.
	 */
	private boolean moved, pinched;
	private VelocityTracker velocity;
	private Animation animation;
	/**
	 * Time of the previous animation step. The runnable passes update the milliseconds elapsed
	 * since then.
	 */
	private long frameTime;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// A null animation, left by a new touch, ends the loop. Otherwise update decides
			// whether another frame is posted.
			if (animation != null && animation.update(GestureImageView.this, now - frameTime)) {
				frameTime = now;
				postOnAnimation(this);
			} else {
				animation = null;
			}
		}
	};

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows the whole image, keeping its aspect, centred in the view.
	 */
	public void fit() {
		Drawable d = getDrawable();
		// Skips when there is no image or the view has no size yet. onSizeChanged calls it again
		// once the view is laid out.
		if (d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0) {
			return;
		}
		// For a 2000x1000 image in a 1000x800 view, min(0.5, 0.8) = 0.5: the width fits exactly,
		// and apply centres the image vertically.
		minScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(minScale, minScale);
		apply();
	}

	/** Current zoom: image pixels to view pixels. */
	public float scale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Reads only the x scale. This class only ever applies equal x and y factors, so the value
		// holds for both axes.
		return values[Matrix.MSCALE_X];
	}

	/** Zooms by factor about (x, y) in view pixels, between the fitted size and 4 times natural size. */
	protected void zoom(float factor, float x, float y) {
		float scale = scale();
		// The target scale is clamped to [minScale, max(4, minScale)] and then turned back into a
		// relative factor. At scale 3.5 with factor 2, the target 7 is cut to 4, so the matrix
		// gets 4 / 3.5, about 1.14. Taking the max with minScale keeps the upper bound valid when
		// the fitted scale is above 4.
		factor = Math.max(minScale, Math.min(Math.max(4f, minScale), scale * factor)) / scale;
		matrix.postScale(factor, factor, x, y);
		apply();
	}

	protected void move(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		apply();
	}

	/** Called for a tap at (x, y) in view pixels. */
	protected void onTap(float x, float y) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocity == null) {
			velocity = VelocityTracker.obtain();
		}
		velocity.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			animation = null;
			// A new touch stops a running fling at once.
			removeCallbacks(frame);
			downX = event.getX();
			downY = event.getY();
			last.set(downX, downY);
			moved = pinched = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = MathUtils.distance(event);
			MathUtils.midpoint(event, mid);
			// A second finger turns the gesture into a pinch, which is never a tap and never ends
			// in a fling.
			moved = pinched = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When pointer 0 lifts, the drag continues from pointer 1, and otherwise from pointer
			// 0. This keeps the image from jumping when one finger stays down after a pinch.
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(rest), event.getY(rest));
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float distance = MathUtils.distance(event);
				// The image first follows the midpoint's movement and then scales about the new
				// midpoint by the change in finger spacing. Fingers going from 100 to 150 px apart
				// zoom by 1.5.
				float x = mid.x, y = mid.y;
				MathUtils.midpoint(event, mid);
				matrix.postTranslate(mid.x - x, mid.y - y);
				zoom(distance / lastDistance, mid.x, mid.y);
				lastDistance = distance;
			} else {
				// The drag starts only after the finger leaves the slop radius around the down
				// point. Because last is updated on every move, the distance covered before that
				// is never applied.
				if (!moved && MathUtils.distance(downX, downY, event.getX(), event.getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					moved = true;
				}
				if (moved) {
					move(event.getX() - last.x, event.getY() - last.y);
				}
				last.set(event.getX(), event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap runs onTap before the click listener.
			if (!moved) {
				onTap(event.getX(), event.getY());
				performClick();
			} else if (!pinched) {
				// Velocity in pixels per second.
				velocity.computeCurrentVelocity(1000);
				fling(velocity.getXVelocity(), velocity.getYVelocity());
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Both up and cancel release the tracker, and the next event obtains a new one.
			velocity.recycle();
			velocity = null;
			break;
		}
		return true;
	}

	private void fling(float vx, float vy) {
		FlingAnimation fling = new FlingAnimation();
		fling.setVelocityX(vx);
		fling.setVelocityY(vy);
		fling.setListener(new FlingAnimationListener() {
			@Override
			public void onMove(float moveX, float moveY) {
				move(moveX, moveY);
			}

			@Override
			public void onComplete() {
			}
		});
		// The animation is stored before the first frame is posted so the runnable finds it, and
		// frameTime is set so the first step sees only the time until that frame.
		animation = fling;
		frameTime = SystemClock.uptimeMillis();
		postOnAnimation(frame);
	}

	/**
	 * Keeps the image on screen (centred on an axis where it is smaller than the view) and shows the
	 * matrix.
	 */
	private void apply() {
		Drawable d = getDrawable();
		if (d != null && getWidth() > 0) {
			// Maps the image's bounds through the matrix to get where it is drawn in view pixels.
			RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(r);
			matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
		}
		setImageMatrix(matrix);
		invalidate();
	}

	private static float shift(float start, float end, int size) {
		// On an axis where the image fits, it is centred: start 100 and end 300 in a 1000 px view
		// give (1000 - 100 - 300) / 2 = 300, moving it to 400..600. Otherwise an edge that leaves
		// a gap is pulled back to the view's edge, so start 50 gives -50.
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
