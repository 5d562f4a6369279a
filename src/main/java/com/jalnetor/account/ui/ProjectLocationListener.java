/*
 * Location callback for MainPanel that saves a network-based fix as text on the current project.
 * Province, city and district are joined without separators, written to the project's province
 * field, and location updates are then stopped; other fix types are ignored and updates keep
 * running.
 */
package com.jalnetor.account.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.db.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class ProjectLocationListener implements BDLocationListener {
	
	final MainPanel host;
	public ProjectLocationListener(final MainPanel mainPanel) {
		
		this.host = mainPanel;
	}
	
	@Override
	public final void onReceiveLocation(final BDLocation location) {
		
		if(location == null) return;
		
		StringBuffer sb = new StringBuffer(256);
		
	 	if(location.getLocType() == BDLocation.TypeNetWorkLocation) {
	 		
	 		sb.append(location.getProvince());
	 		sb.append(location.getCity());
	 		sb.append(location.getDistrict());
	 		
	 		BaseDao baseDao = host.statsDao;
	 		String address = sb.toString();
	 		// store the located address on the current project
	 		try {
	 			Dao dao = baseDao.dbHelper.getDao(IzxProject.class);
	 			// The project id comes from the client setting; if no project matches, the write
	 			// is skipped but location still stops.
	 			IzxProject project = (IzxProject) dao.queryForId(baseDao.dbHelper.getClientSetting().getCurrentProjectId());
	 			if (project != null) {
	 				project.setProvince(address);
	 				project.setStatus(2);
	 				dao.update(project);
	 			}
	 		} catch (SQLException e) {
	 			e.printStackTrace();
	 		}
	 		host.stopLocation();
	 	}
	}

    @Override
    public final void onReceivePoi(BDLocation location) {
         
    }
}
