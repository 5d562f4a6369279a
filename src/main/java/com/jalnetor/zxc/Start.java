/*
 * Splash screen that fades its layout in over two seconds, then loads the stored client setting,
 * hands it to the application object and opens the next screen. When the setting holds a current
 * account, that account is also stored in the application, and the user goes to Main unless the
 * setting marks a logout; every other case goes to BeforeLogin.
 */
package com.jalnetor.zxc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.account.ui.BeforeLogin;
import com.jalnetor.account.ui.Main;

public class Start
	extends BaseActivity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		View view=View.inflate( this, R.layout.start, null );
		setContentView( view );
		
		// Opacity rises from 0.3 to 1.0 over 2000 ms, and the routing below runs only when this
		// run ends.
		AlphaAnimation aa=new AlphaAnimation( 0.3f, 1.0f );
		aa.setDuration( 2000 );
		view.startAnimation( aa );
		aa.setAnimationListener( new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd( Animation animation )
			{
				ProjectRepository db=new ProjectRepository(getHelper());
				IzxClientSetting clientSetting=db.dbHelper.getClientSetting();
				
				((ZXApplication) getApplication()).setClientSetting( clientSetting );
				
				Intent intent=null;
				if(clientSetting.getCurrentUserAccount()!=null){
					((ZXApplication) getApplication()).setCurrentAccount(clientSetting.getCurrentUserAccount());
					if(clientSetting.isLogout()){
						intent=new Intent(Start.this, BeforeLogin.class);
					}else{
						intent=new Intent(Start.this, Main.class);
					}
				}else{
					intent=new Intent(Start.this, BeforeLogin.class);
				}
				startActivity( intent );
				// Finishing removes the splash from the back stack, so Back from the next screen
				// does not return here.
				Start.this.finish();
			}
			
			@Override
			public void onAnimationRepeat( Animation animation )
			{
			}
			
			@Override
			public void onAnimationStart( Animation animation )
			{
			}
		});
	}
	
}
