/*
 * Runs project synchronisation jobs in a background Android service: each start intent becomes an
 * IzxSyncInfo that a single-threaded executor hands to threadBody through SyncThread. threadBody
 * first checks for a forced app update and loads the access token and current user from the local
 * client setting into WebServiceHelper. It then runs up to four stages in order (upload media,
 * upload data, download data, download media), chosen by the sync type. Each stage reports through
 * a broadcast carrying one shared IZXServiceResult, and any non-OK stage ends the run. The stage
 * methods share one token-retry pattern and save progress, such as the upload and download
 * versions, into the client setting.
 */
package com.jalnetor.zxc.services;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectRoom;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxSyncInfo;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.message.IZXData;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.message.IZXServiceResult;
import com.jalnetor.message.IZXUpdateResult;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.SyncDataDao;
import com.jalnetor.renovation.util.ChineseTextUtil;
import com.j256.ormlite.android.apptools.OrmLiteBaseService;

import java.util.Hashtable;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadService extends OrmLiteBaseService<DBHelper> {
	
	
	private static final String TAG = "UploadService";

	private static final Queue<Long> SYNC_QUEUE = new ConcurrentLinkedQueue<Long>();
	private static final Hashtable<Long, IzxSyncInfo> SYNC_TABLE = new Hashtable<Long, IzxSyncInfo>();
	/**
	 * Created as a single-thread executor in onCreate and shut down in onDestroy, so sync jobs run
	 * one at a time in the order onStartCommand submits them.
	 */
	private static ExecutorService EXECUTOR;
	private static Boolean LOCK = false;

	/**
	 * Reads the installed app's version code for the update check; it returns 0 when the package
	 * info can't be found.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			if (packInfo != null) {
				versionCode = packInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * Every outcome is reported by a broadcast whose "status" extra is the same result object, so
	 * a receiver sees the stage and status written just before that broadcast; a null job does
	 * nothing.
	 */
	final void threadBody(IzxSyncInfo izxSyncInfo) {
		if (izxSyncInfo != null) {
			int sync_type = izxSyncInfo.getSyncType();
			long projectIzxid = izxSyncInfo.getProjectIzxid();
			IZXServiceResult result = new IZXServiceResult();
			result.setProjectIzxid(projectIzxid);
			Intent m_localbroadcast = null;
			{	//检测是版本升级
				// The update check comes before any sync work: a null reply is reported as a
				// connection problem and a required forced update stops the job, so no stage runs
				// in either case.
				m_localbroadcast = new Intent();
				m_localbroadcast.setAction("com.jalnetor.zxc.ui.MainReceiver");
				IZXUpdateResult ur = WebServiceHelper.getUpdateVersion(getVersionCode());
				if (ur == null) {
					result.setStatus(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM);
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_网络问题");
					return;
				}
				if (ur.getNeedUpdate() && ur.getForceUpdate() ) {	//如果需要强制升级，则发送强制更新事件
					result.setStatus(IZXMessageConstants.RESPONSE_FORCE_UPDATE);
					result.setMessage(ur.getMessage());
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_强制更新");
					return;
				}
			}
			// WebServiceHelper keeps these values statically; the app path is filled in from the
			// files directory only while it is still empty.
			if (ChineseTextUtil.isNullOrEmpty(WebServiceHelper.getAPP_PATH())) {
				WebServiceHelper.setAPP_PATH(getApplicationContext().getFilesDir().getAbsolutePath());
			}
			
			// The stored token, or null when none is saved, is handed to WebServiceHelper on every
			// job before any stage runs.
			IzxClientSetting cs = getHelper().getClientSetting();
			if (cs.getCurrentAccessToken() != null) {
				WebServiceHelper.setAccessTokenFromString(cs.getCurrentAccessToken());
			} else {
				WebServiceHelper.setAccessToken(null);
			}
			{
				WebServiceHelper.setLocalIzxUser(getHelper().getCurrentUser());
			}
			// Stage selection by sync_type: 0 runs all four stages, 1 runs only the two data
			// stages and 2 runs only the two media stages; any other value runs none after the
			// update check.
			result.setSyncType(sync_type);
			if(sync_type == 0 || sync_type == 2){//sync_type为0代表先更新媒体文件，再更新数据。
				
				// sync_type为2时，只同步媒体文件。
				m_localbroadcast = new Intent();
				m_localbroadcast.setAction("com.jalnetor.zxc.ui.MainReceiver");
				int i_uploadmedia = uploadMediaFile(projectIzxid, cs);
				result.setStatus(i_uploadmedia);
				result.setStage(IZXMessageConstants.RESPONSE_STAGE_UPLOAD_MEDIA);
				Log.i(TAG, "uploadMedia status:" + result.getStatus());
				// A "no update" outcome counts as success, so a project with nothing to upload
				// still goes on to the next stage; both branches broadcast, but only a failure
				// returns early.
				if (result.getStatus() == IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_NO_UPDATE) {
					result.setStatus(IZXMessageConstants.RESPONSE_OK);
				}
				if(result.getStatus() == IZXMessageConstants.RESPONSE_OK || result.getStatus() == IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_NO_UPDATE){
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_uploadMedia");
				}else{
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_uploadMedia");
					return;
				}
			}
			
			if(sync_type == 0 || sync_type == 1){
				m_localbroadcast = new Intent();
				m_localbroadcast.setAction("com.jalnetor.zxc.ui.MainReceiver");
				int i_uploaddata = uploadData(projectIzxid, cs);
				result.setStatus(i_uploaddata);
				result.setStage(IZXMessageConstants.RESPONSE_STAGE_UPLOAD_BEAN);
				Log.i(TAG, "uploadData status:" + result.getStatus());
				if (result.getStatus() == IZXMessageConstants.RESPONSE_UPLOAD_DATA_NO_UPDATE) {
					result.setStatus(IZXMessageConstants.RESPONSE_OK);
				}
				if(result.getStatus() == IZXMessageConstants.RESPONSE_OK || result.getStatus() == IZXMessageConstants.RESPONSE_UPLOAD_DATA_NO_UPDATE){
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_uploadData");
				}else{
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_uploadData");
					return;
				}
			}
			
			if(sync_type == 0 || sync_type == 1){
				m_localbroadcast = new Intent();
				m_localbroadcast.setAction("com.jalnetor.zxc.ui.MainReceiver");
				// downloadData also fills the result's download counts; updated is set true only
				// when new data was saved, so receivers can tell an empty download from a real
				// one.
				int i_download = downloadData(projectIzxid, cs, result);
				result.setStatus(i_download);
				result.setStage(IZXMessageConstants.RESPONSE_STAGE_DOWNLOAD_BEAN);
				if (result.getStatus() == IZXMessageConstants.RESPONSE_DOWNLOAD_DATA_NO_UPDATE) {
					result.setUpdated(false);
					result.setStatus(IZXMessageConstants.RESPONSE_OK);
				}else if (result.getStatus() == IZXMessageConstants.RESPONSE_OK) {
					result.setUpdated(true);
				}
				if(result.getStatus() == IZXMessageConstants.RESPONSE_OK){
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_download");
				}else{
					Log.i(TAG, "downloadData status:" + result.getStatus());
					m_localbroadcast.putExtra("status", result);
					sendBroadcast(m_localbroadcast);
					Log.i(TAG, "sendBroadcast_download");
					return;
				}
			}
			
			// This is the last stage, so its status is broadcast without an early return; for
			// sync_type 0 it runs only after the three earlier stages all succeeded.
			if (sync_type == 0 || sync_type == 2) {
				m_localbroadcast = new Intent();
				m_localbroadcast.setAction("com.jalnetor.zxc.ui.MainReceiver");
				int i_downloadmedia = downloadMediaFile(projectIzxid, cs, result);
				result.setStatus(i_downloadmedia);
				result.setStage(IZXMessageConstants.RESPONSE_STAGE_DOWNLOAD_MEDIA);
				if (result.getStatus() == IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_NO_UPDATE) {
					result.setStatus(IZXMessageConstants.RESPONSE_OK);
				}
				Log.i(TAG, "downloadMediaFile status:" + result.getStatus());
				m_localbroadcast.putExtra("status", result);
				sendBroadcast(m_localbroadcast);
				Log.i(TAG, "sendBroadcast_downloadMediaFile");
			}
			
		}
	}
	
	@Override
	public void onCreate() {
		Log.i(TAG, "start onCreate~~~");
		EXECUTOR = Executors.newSingleThreadExecutor();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "start onDestroy~~~");
		if (EXECUTOR != null) {
			Log.i(TAG, "清空线程Pool");
			// shutdownNow attempts to interrupt the running job and discards jobs not yet started,
			// so pending sync requests are dropped when the service is destroyed.
			EXECUTOR.shutdownNow();
			EXECUTOR = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system recreate the service after it is killed, and it may then
		// deliver a null intent, which is why a null intent queues nothing.
		int result = START_STICKY;
		Log.i(TAG, "Received start id " + startId + ": " + intent);
		if (intent != null) {
			int sync_type = intent.getIntExtra("sync_type", 0);
			// Missing extras default to sync type 0, which runs all stages, and project id 0.
			Long projectIzxid = intent.getLongExtra("sync_project_izxid", 0l);
			IzxSyncInfo izxSyncInfo = new IzxSyncInfo(projectIzxid, sync_type);
			SyncThread syncThread = new SyncThread(this, izxSyncInfo);
			EXECUTOR.execute(syncThread);
			Log.i(TAG, "已加入堆栈，项目id="+ izxSyncInfo.getProjectIzxid());
		}
		return result;
	}

	/**
	 * Uploads each media row the DAO lists as local for the project, marking it localized and
	 * remote-existing right after its upload; the first failed upload or failed local save stops
	 * the loop and returns its code. Null from the DAO means a query failure, and an empty list
	 * means nothing to upload.
	 */
	public Integer uploadMediaFile(Long projectIzxid, IzxClientSetting cs) {
		System.out.println("uploadMedia begin");
		SyncDataDao syncDataDao = new SyncDataDao(getHelper());
		List<IzxMedia> media = syncDataDao.getLocalizedMedia(projectIzxid);
		if (media == null) {
	    	return IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_SQL_EXCEPTION;
	    }
		if (media.size() == 0) {
			return IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_NO_UPDATE;
		}
		// 访问令牌失效时清空令牌并整体重试一次
		for (int i = 0; i < 2; i++) {
			// At most two passes: an OAuth filter error on the first pass clears the token and
			// retries the whole list from its first item, while a second one becomes a login
			// error. Any other WebServiceException returns its own status code. Only a successful
			// second pass saves the token WebServiceHelper then holds into the client setting.
			try {
				for (IzxMedia dm : media) {
					int a_result = WebServiceHelper.uploadMedia(dm);
					if (a_result != IZXMessageConstants.RESPONSE_OK) {
						return a_result;
					}
					dm.setIsLocalized(1);
					dm.setIsRemoteExist(1);
					boolean saved = syncDataDao.updateMedia(dm);
					if (!saved) {
						return IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_LOCAL_SQL_EXCEPTION;
					}
				}
				if (i == 1) {
					cs.setCurrentAccessToken(WebServiceHelper.accessTokenToString());
					getHelper().saveClientSetting(cs);
				}
				break;
			} catch (WebServiceException e) {
				if(e.getStatusCode() == IZXMessageConstants.RESPONSE_OAUTH_FILTER_EXCEPTION){
					if (i == 0) {
						WebServiceHelper.setAccessToken(null);
					} else {
						return IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION;
					}
				}else{
					return e.getStatusCode();
				}
			}
		}
		System.out.println("uploadMedia end");
		return IZXMessageConstants.RESPONSE_OK;
	}
	
	/**
	 * 下载数据 成功返回200,无新数据返回3053,保存失败返回3054
	 */
	public Integer downloadData(Long projectIzxid, IzxClientSetting cs, IZXServiceResult result) {
		// getCurrentVersionId is the version the last uploadData saved, and getUpdateAt is the
		// highest download version stored so far; on a first sync either may be null and becomes
		// 0.
		Long lastUpdateFrom = cs.getCurrentVersionId();
		Long lastUpdateTo = cs.getUpdateAt();
		if (lastUpdateFrom == null) {
			lastUpdateFrom = 0L;
		}
		if (lastUpdateTo == null) {
			lastUpdateTo = 0L;
		}
		IZXData syncData = null;
		SyncDataDao syncDataDao = new SyncDataDao(getHelper());
		for (int i = 0; i < 2; i++) {
			try {
				{
					// Runs inside the retry pass, so an OAuth error while checking pending media
					// also triggers the retry; every id the server returns is marked
					// remote-existing locally.
					List<IzxMedia> pendingMedia = syncDataDao.getPendingDownloadMedia(projectIzxid);
					if (pendingMedia != null && pendingMedia.size() > 0) {
						Long[] remoteIds = WebServiceHelper.isRemoteExist(pendingMedia);
						if (remoteIds != null && remoteIds.length > 0) {
							for(Long id: remoteIds) {
								syncDataDao.markMediaRemoteExist(id);
							}
						}
					}
				}
				// Same two-pass token retry as uploadMediaFile.
				syncData = WebServiceHelper.downloadData(projectIzxid, lastUpdateTo, lastUpdateFrom);
				if (i == 1) {
					cs.setCurrentAccessToken(WebServiceHelper.accessTokenToString());
					getHelper().saveClientSetting(cs);
				}
				break;
			} catch (WebServiceException e) {
				if(e.getStatusCode() == IZXMessageConstants.RESPONSE_OAUTH_FILTER_EXCEPTION){
					if (i == 0) {
						WebServiceHelper.setAccessToken(null);
					} else {
						return IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION;
					}
				}else{
					return e.getStatusCode();
				}
			}
		}
		// The download version is saved before the data is stored and reset if storing fails.
		// Example: stored updateAt is 100 and the server returns version 120, so updateAt becomes
		// 120; if saveSyncData then fails, it is written back as 100 and the next sync asks from
		// 100 again.
		if (syncData != null && syncData.getDownloadVersion() > lastUpdateTo) {
			cs.setUpdateAt(syncData.getDownloadVersion());
			getHelper().saveClientSetting(cs);
		}
		if (syncData == null || syncData.isEmpty()) {
			// Even with no data, receivers still get a count array, filled with ten zeros.
			result.setDownload(new int[10]);
			return IZXMessageConstants.RESPONSE_DOWNLOAD_DATA_NO_UPDATE;
		}
		Boolean saved = syncDataDao.saveSyncData(syncData);
		if (!saved) {
			cs.setUpdateAt(lastUpdateTo);
			getHelper().saveClientSetting(cs);
			return IZXMessageConstants.RESPONSE_DOWNLOAD_DATA_LOCAL_SQL_EXCEPTION;
		} else {			
			boolean hasUpdates = false;
			if (syncData.getIzxAccountingList() != null && syncData.getIzxAccountingList().size() > 0) {
				int c = cs.getUpdatedBilling() == null ? 0 : cs.getUpdatedBilling().intValue();
				cs.setUpdatedBilling((c + syncData.getIzxAccountingList().size()));
				hasUpdates = true;
			}
			if (syncData.getIzxDiaryList() != null && syncData.getIzxDiaryList().size() > 0) {
				int c = cs.getUpdatedDiary() == null ? 0 : cs.getUpdatedDiary().intValue();
				cs.setUpdatedDiary((c + syncData.getIzxDiaryList().size()));
				hasUpdates = true;
			}
			if (syncData.getIzxShoppingList() != null && syncData.getIzxShoppingList().size() > 0) {
				int c = cs.getUpdatedShopping() == null ? 0 : cs.getUpdatedShopping().intValue();
				cs.setUpdatedShopping((c + syncData.getIzxShoppingList().size()));
				hasUpdates = true;
			}
			if (syncData.getIzxTodoList() != null && syncData.getIzxTodoList().size() > 0) {
				int c = cs.getUpdatedTodo() == null ? 0 : cs.getUpdatedTodo().intValue();
				cs.setUpdatedTodo((c + syncData.getIzxTodoList().size()));
				hasUpdates = true;
			}
			if (hasUpdates) {
				getHelper().saveClientSetting(cs);
			}
			
			result.setDownload(syncData.count());
			return IZXMessageConstants.RESPONSE_OK;
		}

	}

	/**
	 * Downloads each media row the DAO lists as remote-existing for the project and marks it
	 * localized; null from the DAO is a local query failure and an empty list means nothing to
	 * fetch. It uses the same two-pass token retry as uploadMediaFile, but the list is queried
	 * again on each pass.
	 */
	public Integer downloadMediaFile(Long projectIzxid, IzxClientSetting cs, IZXServiceResult result) {
		SyncDataDao syncDataDao = new SyncDataDao(getHelper());
		for (int i = 0; i < 2; i++) {
			try {
				List<IzxMedia> media = syncDataDao.getRemoteExistMedia(projectIzxid);
				if (media == null) {
					return IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_LOCAL_SQL_EXCEPTION;
				}
				if (media.size() == 0) {
					return IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_NO_UPDATE;
				}
				for (IzxMedia dm : media) {
					int a_result = WebServiceHelper.downloadMedia(dm);
					if (a_result != IZXMessageConstants.RESPONSE_OK) {
						return a_result;
					}
					dm.setIsLocalized(1);
					boolean saved = syncDataDao.updateMedia(dm);
					if (!saved) {
						return IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_LOCAL_SQL_EXCEPTION;
					}
				}
				if (i == 1) {
					cs.setCurrentAccessToken(WebServiceHelper.accessTokenToString());
					getHelper().saveClientSetting(cs);
				}
				break;
			} catch (WebServiceException e) {
				if(e.getStatusCode() == IZXMessageConstants.RESPONSE_OAUTH_FILTER_EXCEPTION){
					if (i == 0) {
						WebServiceHelper.setAccessToken(null);
					} else {
						return IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION;
					}
				}else{
					return e.getStatusCode();
				}
			}
		}
		System.out.println("downloadMediaFile end");
		return IZXMessageConstants.RESPONSE_OK;
	}

	/**
	 * 上传数据 成功返回200并保存新的版本号,无数据返回3045,失败返回3046
	 */
	public Integer uploadData(Long projectIzxid, IzxClientSetting cs) {
		// versionId starts as the stored upload version and is replaced by the server's reply; a
		// null or negative reply saves nothing and ends as the local SQL error code.
		Long versionId = cs.getCurrentVersionId();
		SyncDataDao syncDataDao = new SyncDataDao(getHelper());
				
		// Null from getSyncData means the local query failed; an empty set means nothing changed
		// locally.
		IZXData syncData = syncDataDao.getSyncData(projectIzxid);
		if(syncData==null){
			return IZXMessageConstants.RESPONSE_UPLOAD_DATA_LOCAL_SQL_EXCEPTION;
		}
		if (syncData.isEmpty()) {
			return IZXMessageConstants.RESPONSE_UPLOAD_DATA_NO_UPDATE;
		}
		
		for (int i = 0; i < 2; i++) {
			try {
				// Same two-pass token retry as uploadMediaFile.
				versionId = WebServiceHelper.uploadData(projectIzxid, syncData);
				if (i == 1) {
					cs.setCurrentAccessToken(WebServiceHelper.accessTokenToString());
					getHelper().saveClientSetting(cs);
				}
				break;
			} catch (WebServiceException e) {
				if(e.getStatusCode() == IZXMessageConstants.RESPONSE_OAUTH_FILTER_EXCEPTION){
					if (i == 0) {
						WebServiceHelper.setAccessToken(null);
					} else {
						return IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION;
					}
				}else{
					return e.getStatusCode();
				}
			}
		}
		
		boolean result = false;
		// Each sent row of every type is stamped with the server version and status 0, then saved
		// back locally; diaries use setUpdateAt instead of setUpdatedAt. Only if that save
		// succeeds does the version become the stored current version, which downloadData later
		// passes as its from value.
		if(syncData!=null && versionId!=null && versionId>=0){
			//如果同步数据不为空，版本号不为空，版本号大于等于0.
			if (syncData.getIzxProjectList() != null) {
				for (IzxProject m : syncData.getIzxProjectList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				} 
			}
			if (syncData.getIzxAccountingList() != null) {
				for (IzxAccounting m : syncData.getIzxAccountingList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxBugetList() != null) {
				for (IzxBuget m : syncData.getIzxBugetList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxProjectRoomList() != null) {
				for (IzxProjectRoom m : syncData.getIzxProjectRoomList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxShoppingList() != null) {
				for (IzxShopping m : syncData.getIzxShoppingList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxTaskList() != null) {
				for (IzxTask m : syncData.getIzxTaskList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxTodoList() != null) {
				for (IzxTodo m : syncData.getIzxTodoList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxProjectUserList() != null) {
				for (IzxProjectUser m : syncData.getIzxProjectUserList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxDiaryList() != null) {
				for (IzxDiary m : syncData.getIzxDiaryList()) {
					m.setUpdateAt(versionId);
					m.setStatus(0);
				}
			}
			if (syncData.getIzxMediaList() != null) {
				for (IzxMedia m : syncData.getIzxMediaList()) {
					m.setUpdatedAt(versionId);
					m.setStatus(0);
				}
			}
			result = syncDataDao.saveSyncData(syncData);
		}
		if(!result){
			//更新失败
			return IZXMessageConstants.RESPONSE_UPLOAD_DATA_LOCAL_SQL_EXCEPTION;
		}
		//保存新的上传版本号
		cs.setCurrentVersionId(versionId);
		getHelper().saveClientSetting(cs);
		
		System.out.println("uploadData version:" + versionId);
		return IZXMessageConstants.RESPONSE_OK;
	}

	/**
	 * One sync job for EXECUTOR. It prints and swallows any Exception from threadBody, so a
	 * failing job doesn't escape run and the executor moves on to the next queued job.
	 */
	static class SyncThread implements Runnable {
		final UploadService service;

		private IzxSyncInfo izxSyncInfo;
		public SyncThread(UploadService service,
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
}
