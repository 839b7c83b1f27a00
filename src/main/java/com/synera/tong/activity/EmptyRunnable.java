/*
 * A Runnable whose run does nothing, for places that need some task.
 */
package com.synera.tong.activity;

final class EmptyRunnable implements Runnable {
	@Override
	public void run() {
	}
}
