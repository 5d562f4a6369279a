/*
 * Builds a centred loading dialog from the loading layout and starts a frame animation on its
 * image view when its window focus changes. show only builds and configures the dialog, so the
 * caller still calls Dialog.show on the result. A static field keeps the most recently built
 * dialog.
 */
package com.jalnetor.zxc.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.jalnetor.zxc.R;

/**
 * 进度对话框
 *
 */
public final class LoadingDialog extends Dialog {
	
	private Context context = null;
	
	/**
	 * Replaced on every show call. onWindowFocusChanged does nothing until show has run at least
	 * once.
	 */
	private static LoadingDialog instance = null;
	public boolean animating = false;
	
	
	private LoadingDialog(Context ctx){
		super(ctx, R.style.loadingDialog);
	}

	/**   
	 * onWindowFocusChanged(圖片播放)
	 */   
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		if(null == instance){
			return;
		}

	    ImageView imageView = (ImageView)findViewById(R.id.loadingImageView);
	    // With animating false, the image's existing background is started unchanged. The layout
	    // must then give it an AnimationDrawable, or the cast below fails.
	    if(animating){
	    	imageView.setBackgroundResource(R.anim.animation_frame_loading);
	    }
	    // Runs on both focus gain and focus loss, and either way it calls start.
	    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
	    animationDrawable.start();
	}
	
	public static LoadingDialog show(Context ctx) {
		instance = new LoadingDialog(ctx);
		
		instance.setContentView(R.layout.loading);
		// Centres the dialog window on screen.
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		
		return instance;
	}
}
