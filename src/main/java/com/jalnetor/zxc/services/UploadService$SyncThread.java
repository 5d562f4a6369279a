package com.jalnetor.zxc.services;

import com.jalnetor.beans.IzxSyncInfo;

/**
 * Runs one sync pass and only prints any exception, so the next queued pass still runs.
 */
class UploadService$SyncThread implements Runnable {
	final UploadService service;

	private IzxSyncInfo izxSyncInfo;
	public UploadService$SyncThread(UploadService service,
			IzxSyncInfo izxSyncInfo) {
		this.service = service;
		this.izxSyncInfo = izxSyncInfo;
	}
	@Override
	public void run() {
		try {
			service.threadBody(izxSyncInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
