/*
 * Builds the address step of the wizard. The user can type a zone, pick a stored address from the
 * list, or use the text shown in addressText, which sits beside a location client that is started
 * here. The listeners and the text watcher share the package fields useAddressText, clearIcon,
 * zoneInput and addressAdapter to decide which source counts. The location client is started at
 * the end of onCreate, stopped by the next click, and unregistered and stopped in onDestroy.
 */
package com.jalnetor.zxc.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.AddressAdapter;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.account.ui.BaseActivity;

import java.util.List;

public class ProjectAddress extends BaseActivity {
	private View closeButton;
	private ListView addressList;
	public LocationClient locationClient = null;
	/**
	 * Built in the field initializer with this page; it is registered on the client in onCreate
	 * and unregistered in onDestroy.
	 */
	public AddressLocationListener locationListener = new AddressLocationListener(this);
	public ProjectLocationNotifier notifyListener = null;
	
	private View nextButton;
	private View clearButton;

	ImageView clearIcon;
	public TextView addressText;
	EditText zoneInput;
	
	IzxProject project;
	AddressAdapter addressAdapter;
	
	/**
	 * When true, the next listener reads the address from addressText instead of the list
	 * selection; the clear task and the text watcher reset it to false.
	 */
	boolean useAddressText = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_address);
		
		project = (IzxProject) getIntent().getSerializableExtra(IzxProject.class.getName());
		closeButton = this.findViewById(R.id.project_address_delete);
		
		//设置来源页面不同时重新设置标题。
		if(project!=null&&project.getFrom()==100){
			((TextView)this.findViewById(R.id.project_address_title)).setText("装修预算评估1/4");
			((ImageView)this.findViewById(R.id.project_address_delete_icon)).setImageResource(R.drawable.icon_home);
			((TextView)this.findViewById(R.id.project_address_delete_text)).setText("取消");
		}
		closeButton.setOnClickListener(new ProjectAddressCloseListener(this));
		
		addressList = (ListView) this.findViewById(R.id.project_address_alternative);
		// With a null or empty list no adapter is set and addressAdapter stays null, which the
		// next listener and the text watcher both check before use.
		List<IzxAddress> addresses = new ProjectRepository(this.getHelper()).listAddresses();
		if(addresses!=null && addresses.size()>0){
			addressAdapter = new AddressAdapter(this, addresses);
			addressAdapter.setListener(new ProjectAddressClearListener(this));
			addressList.setAdapter(addressAdapter);
		}
		
		nextButton = this.findViewById(R.id.project_address_next);
		nextButton.setOnClickListener(new ProjectAddressNextListener(this));
		
		addressText = (TextView) this.findViewById(R.id.project_address_current);
		
		clearButton = this.findViewById(R.id.project_address_clear_location);
		
		clearIcon = (ImageView) this.findViewById(R.id.project_address_clear_icon);
		zoneInput = (EditText)this.findViewById(R.id.project_address_input);
		// The watcher clears the list selection once the zone input is non-empty, so a typed zone
		// replaces other choices.
		zoneInput.addTextChangedListener(new ProjectAddressTextWatcher(this));
		clearButton.setOnClickListener(new AddressToggleListener(this));
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);//是否打开GPS
		option.setCoorType("bd09ll");//设置返回值的坐标类型。
		option.setServiceName("com.baidu.location.service_v2.9");//设置定位服务的client端。
		option.setPoiExtraInfo(false);//是否需要POI的电话和地址等详细信息
		option.setAddrType("all");
		// A 3000 ms span asks for a fresh fix every three seconds until the client is stopped.
		option.setScanSpan(3000);//扫描间隔时间
		option.setPriority(2);
		option.setPoiNumber(10);
		option.disableCache(true);// 禁止启用缓存定位
		locationClient.setLocOption(option);
		// Started only after setLocOption, so the first request already uses these options.
		locationClient.start();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is removed before stopping, so no callback reaches this page once it is
		// destroyed.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
	}
}
