/*
 * Process-wide state shared by the app's screens: public status flags, the current account and
 * project, per-area sync flags and the client setting that Start loads at launch. clearUpdateFlag
 * resets one area's update counter in the stored setting and raises dataChanged when it does so.
 * Clearing the billing, diary or shopping sync flag also raises unsynced, which only setUnsynced
 * lowers.
 */
package com.jalnetor.zxc;

import android.app.Application;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.db.DBHelper;

import java.io.File;

public class ZXApplication
	extends Application
{
	public boolean isSyncing=false;
	public boolean isLoading=false;
	public boolean isSaving=false;
	public boolean isOffline=false;
	public boolean dataChanged=false;
	public boolean isFirstRun=false;
	public boolean isPaused=false;
	public boolean isNetworkAvailable=false;
	public boolean isDebug=false;
	public boolean projectChanged=false;
	public boolean shoppingUpdated=false;
	public boolean todoUpdated=false;

	private String filesDirPath=null; 

	private String currentProjectId=null;
	private String currentAccount=null;
	private boolean unsynced=false;
	private boolean billingSynced=false;
	private boolean diarySynced=false;
	private boolean shoppingSynced=false;
	private IzxClientSetting clientSetting=null;

	public boolean isRefreshing=false;
	
	/**
	 * get the absolute path of the internal files directory with
	 * File.separator as suffix.
	 */
	public String getFilesDirPath(){
		// Computed on the first call and reused after that; the trailing separator lets callers
		// append a stored file name directly.
		if(filesDirPath==null)
			filesDirPath=getApplicationContext().getFilesDir().getAbsolutePath()+File.separator;
		return filesDirPath;
	}

	/**
	 * Reads the setting from db, zeroes the counter that matches beanType and saves it. A counter
	 * that is already null or 0 returns without saving or touching dataChanged. A beanType that
	 * matches no branch goes straight to the save with nothing changed.
	 */
	public void clearUpdateFlag(int beanType, DBHelper db)
	{
		IzxClientSetting c=db.getClientSetting();
		if(beanType==Constants.BEAN_TYPE_ACCTOUNTING){ //billing
			if(c.getUpdatedBilling() != null && c.getUpdatedBilling()!=0)
				c.setUpdatedBilling(0);
			else
				return;
		}else if(beanType==Constants.BEAN_TYPE_SHOPPING){ //shopping
			if(c.getUpdatedShopping() != null && c.getUpdatedShopping()!=0)
				c.setUpdatedShopping(0);
			else
				return;
		}else if(beanType==Constants.BEAN_TYPE_DIARY){ //diary
			
			if(c.getUpdatedDiary() != null && c.getUpdatedDiary()!=0) 
				c.setUpdatedDiary(0);
			else
				return;
		}else if(beanType==Constants.BEAN_TYPE_TODO){ //todo
			if(c.getUpdatedTodo() != null && c.getUpdatedTodo()!=0) 
				c.setUpdatedTodo(0);
			else
				return;
		}
		
		this.dataChanged=true;
		db.saveClientSetting(c);
	}

	public void setClientSetting(IzxClientSetting clientSetting)
	{
		this.clientSetting = clientSetting;
	}
	
	public void setCurrentAccount(String currentAccount)
	{
		this.currentAccount = currentAccount;
	}

	public void setBillingSynced(boolean billingSynced)
	{
		// A false value marks the whole app unsynced; true leaves unsynced as it was.
		if(!billingSynced) this.unsynced=true;
		this.billingSynced = billingSynced;
	}

	public IzxClientSetting getClientSetting()
	{
		return this.clientSetting;
	}
	
	public void setDiarySynced(boolean diarySynced)
	{
		if(!diarySynced) this.unsynced=true;
		this.diarySynced = diarySynced;
	}

	public void setShoppingSynced(boolean shoppingSynced)
	{
		if(!shoppingSynced) this.unsynced=true;
		this.shoppingSynced = shoppingSynced;
	}

	public boolean isBillingSynced()
	{
		return this.billingSynced;
	}
	public void setUnsynced(boolean unsynced)
	{
		this.unsynced = unsynced;
	}
	
	public boolean isDiarySynced()
	{
		return this.diarySynced;
	}

	public boolean isShoppingSynced()
	{
		return this.shoppingSynced;
	}
	public boolean isUnsynced()
	{
		return this.unsynced;
	}
	public String getCurrentProjectId(){
		// With a setting present, the id is read from it again on every call; without one, the
		// last value read is returned, or null if none was ever read.
		if(this.clientSetting!=null)
			currentProjectId=this.clientSetting.getCurrentProjectId().toString();
		return currentProjectId;
	}
}
