/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a FlingListener.
 * onTouchEvent passes each event to a ScaleGestureDetector first and then to handleTouch.
 * handleTouch tracks one active pointer, starts a drag once the movement from the anchor reaches
 * the touch slop, and on lift reports a fling when the tracked velocity is high enough.
 * activePointerIndex is computed again after each event and read by getFocusX and getFocusY on the
 * next one.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {

  /**
   * Both thresholds come from ViewConfiguration, scaled for the device.
   */
  public final float touchSlop;
  public final float minFlingVelocity;

  public final ScaleGestureDetector scaleDetector;

  public FlingListener listener;

  public VelocityTracker velocityTracker;
  public boolean dragging;

  public float lastX;
  public float lastY;

  /**
   * -1 means no pointer is active; activePointerIndex holds the matching index for the latest
   * event.
   */
  public int activePointerId = -1;
  public int activePointerIndex = 0x00;

  public TouchGestureDetector(Context context, FlingListener flingListener) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    this.touchSlop = configuration.getScaledTouchSlop();

    this.listener = flingListener;
    ScaleGestureDetector.OnScaleGestureListener mOnScaleGestureListener =
        new ScaleGestureDetector.OnScaleGestureListener() {
          // These hide the outer lastX and lastY and keep the previous scale focus, so scale
          // tracking and drag tracking do not interfere.
          public float lastX;
          public float lastY = 0;

          @Override
          public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // NaN or infinite factors are rejected, so the listener never receives them.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
              return false;
            }
            if (scaleFactor >= 0) {
              // Passes the factor, the focus and the focus shift since the previous scale step;
              // for example, a focus moving from 100 to 112 gives a shift of 12.
              listener.onScale(scaleFactor,
                  detector.getFocusX(), detector.getFocusY(), detector.getFocusX() - lastX,
                  detector.getFocusY() - lastY);
              lastX = detector.getFocusX();
              lastY = detector.getFocusY();
            }
            return true;
          }

          @Override
          public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Records the starting focus, so the first onScale reports only the movement since the
            // gesture began.
            lastX = detector.getFocusX();
            lastY = detector.getFocusY();
            return true;
          }

          @Override
          public void onScaleEnd(ScaleGestureDetector detector) {

          }
        };
    this.scaleDetector = new ScaleGestureDetector(context, mOnScaleGestureListener);
  }

  public final float getFocusX(MotionEvent ev) {
    try {
      // If the stored index is invalid for this event, for example -1 when findPointerIndex found
      // no pointer, getX throws and the first pointer's x is used.
      return ev.getX(activePointerIndex);
    } catch (Exception e) {
      return ev.getX();
    }
  }

  public final float getFocusY(MotionEvent ev) {
    try {
      return ev.getY(activePointerIndex);
    } catch (Exception e) {
      return ev.getY();
    }
  }

  public boolean isDragging() {
    return dragging;
  }

  public boolean isScaling() {
    return scaleDetector.isInProgress();
  }

  public boolean onTouchEvent(MotionEvent event) {
    try {
      // The scale detector sees every event, including the ones handleTouch treats as a drag.
      scaleDetector.onTouchEvent(event);
      return handleTouch(event);
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException from either step is swallowed, and the event still counts as
      // handled.
      return true;
    }
  }

  public final boolean handleTouch(MotionEvent ev) {
    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = ev.getPointerId(0);

        // A new tracker is obtained on each down; the up and cancel branches recycle it.
        velocityTracker = VelocityTracker.obtain();
        if (null != velocityTracker) {
          velocityTracker.addMovement(ev);
        }

        // The down position becomes the anchor that the slop is measured from.
        lastX = getFocusX(ev);
        lastY = getFocusY(ev);
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE: {
        final float x = getFocusX(ev);
        final float y = getFocusY(ev);
        final float dx = x - lastX, dy = y - lastY;

        // Until dragging starts, lastX and lastY stay at the anchor, so small moves add up. For
        // example, moves of 3 and then 5 px along x give distances 3 and 8; with a slop of 8 the
        // second move starts the drag.
        if (!dragging) {
          // 使用勾股定理计算欧氏距离。
          dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
        }
        if (dragging) {
          // The listener receives the step since the last reported position; the tracker records
          // only the moves made while dragging.
          listener.onDrag(dx, dy);
          lastX = x;
          lastY = y;
          if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
          }
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        // Cancel drops the tracker without reporting a fling.
        activePointerId = -1;

        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        activePointerId = -1;

        if (dragging) {
          if (null != velocityTracker) {
            lastX = getFocusX(ev);
            lastY = getFocusY(ev);

            // 计算滑动速度
            velocityTracker.addMovement(ev);
            // A unit of 1000 gives velocities in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
            // 速度达到最小fling速度时回调fling
            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
              // Reports the lift point with both velocities negated.
              listener.onFling(lastX, lastY, -vX, -vY);
            }
          }
        }
        // The tracker is recycled on every up, whether or not a drag happened, so the next down
        // starts fresh.
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }
      case MotionEvent.ACTION_POINTER_UP: {
        final int pointerIndex = PointerUtils.getPointerIndex(ev.getAction());
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
          // When the active pointer lifts, the other one of the first two pointers takes over and
          // becomes the new anchor, so the drag does not jump.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = ev.getPointerId(newPointerIndex);
          lastX = ev.getX(newPointerIndex);
          lastY = ev.getY(newPointerIndex);
        }
        break;
      }
      default:
        break;
    }

    // When no pointer is active, the index of pointer id 0 is looked up instead; the result may be
    // -1, which getFocusX and getFocusY then handle.
    activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
    return true;
  }
}
