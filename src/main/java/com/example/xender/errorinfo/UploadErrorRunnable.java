/*
 * Runs on the thread UploadErrorManager.start creates and uploads the report held in the manager's
 * error field.
 */
package com.example.xender.errorinfo;

import com.ali.fixHelper;

class UploadErrorRunnable implements Runnable {
	final UploadErrorManager manager;

	static {
		fixHelper.fixfunc(new int[]{832, 1});
	}

	UploadErrorRunnable(UploadErrorManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Reads error when run starts, not when the runnable is created.
		manager.getResult(manager.error);
	}
}
