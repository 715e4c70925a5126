/*
 * Screen that shows the current user's name, portrait and up to two QR images, all taken from
 * myglobal.user. onCreate sets the layout first, so initView can bind the views, size the two QR
 * views and toggle the Weixin row. initData then loads the images into those views.
 */
package com.elvorio.wsy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;
import org.selrivo.imageview.round.RoundedImageView;
import org.selrivo.net.NetConfiguration;

public class myQRActivity extends MyBaseActivity{
	ImageView ivQR1;
	ImageView ivQR2;
	RoundedImageView iv_photo;
	TextView tvName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_qr);
		
		initView();
		initData();
		
	}
	
	void initView(){
		((TextView)findViewById(R.id.tvTitle)).setText("我的二维码");
		findViewById(R.id.btnBack).setOnClickListener(this);
		
		iv_photo = findViewById(R.id.iv_photo);
		tvName = findViewById(R.id.tvName);
		
		ivQR1 = findViewById(R.id.ivQR1);
		ivQR2 = findViewById(R.id.ivQR2);
		// Screen width minus a 40dp margin, halved and used for both sides of each QR view, so the
		// two squares fit one row. With SCR_WIDTH 1080 and 40dp equal to 120px, each side is 480.
		int width = (myglobal.SCR_WIDTH - MyUtil.convertDipToPixels(mContext, 40))/2;
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)ivQR1.getLayoutParams();
		if (lp1 != null) {
			lp1.width = width;
			lp1.height = width;
			ivQR1.setLayoutParams(lp1);
		}
		
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)ivQR2.getLayoutParams();
		if (lp2 != null) {
			lp2.width = width;
			lp2.height = width;
			ivQR2.setLayoutParams(lp2);
		}
		
		// The Weixin row is shown only when the user has a valid Weixin value. initData uses the
		// same test before loading that QR image.
		if(MyUtil.isValid(myglobal.user.getWeixin())) {
			findViewById(R.id.llWeixin).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.llWeixin).setVisibility(View.GONE);
		}
	}
	
	void initData() {
		tvName.setText(myglobal.user.getUserName());
		showImageByLoader(NetConfiguration.getPortraitURL(myglobal.user.getUserIdx(), 0, true,(int)getResources().getDimension(R.dimen.potraitSize),(int)getResources().getDimension(R.dimen.potraitSize)), iv_photo, optionsPortrait, 0);
		
		if(MyUtil.isValid(myglobal.user.getWeixin())) {
			showImageByLoader(myglobal.user.getWeixinQR(), ivQR1, optionsBanner, 1);
		}
		// Same URL form as UtilsMe.getQrcodeUrl with kind 0 and the user's id.
		showImageByLoader(GlobalConst.SERVER_API + "checkQRCodeUrl?platformId=" + ConfigInfo.platformId + "&kind=0&idx="
				+ myglobal.user.getUserIdx(), ivQR2, optionsBanner, 1);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnBack :
			finish();
			break;
		}
	}

	
}
