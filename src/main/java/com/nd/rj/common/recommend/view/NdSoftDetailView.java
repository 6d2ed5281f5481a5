/*
 * Shows the details of one recommended program in a full-screen activity without a title bar.
 * onCreate reads a heading string and a serialized SoftInfo from the launching Intent under the
 * keys "title" and "data". It fills the name, license, company and description views, and turns
 * the integer part of the rating into a row of five on/off star images. It then asks
 * AsyncImageLoader for the icon. The back button and the detail area each get a listener object
 * built with this activity, and the detail area carries the shown SoftInfo as its tag.
 */
package com.nd.rj.common.recommend.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResDrawable;
import com.nd.rj.common.ResId;
import com.nd.rj.common.recommend.AsyncImageLoader;
import com.nd.rj.common.recommend.model.SoftInfo;

public class NdSoftDetailView extends Activity {

	/**
	 * Despite its name, this holds the back button, and it is the view that receives backListener.
	 */
	private Button							detailButton;
	private RelativeLayout					detailLayout;
	private TextView						titleView, nameView, licenseView, companyView, descView;
	private ImageView						star1View, star2View, star3View, star4View, star5View, iconView;
	/**
	 * Both listeners are constructed with this activity when the instance is created, so they
	 * already exist when onCreate attaches them.
	 */
	private View.OnClickListener	backListener	= new BackClickListener(this);
	private View.OnClickListener	detailListener	= new DetailClickListener(this);
	private AsyncImageLoader			imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.soft_detail);

		this.detailButton = (Button) findViewById(ResId.back_button);
		this.detailButton.setOnClickListener(this.backListener);

		this.detailLayout = (RelativeLayout) findViewById(ResId.detail_layout);
		this.detailLayout.setOnClickListener(this.detailListener);

		this.titleView = (TextView) findViewById(ResId.title_text);
		this.nameView = (TextView) findViewById(ResId.soft_name);
		this.licenseView = (TextView) findViewById(ResId.soft_license);
		this.companyView = (TextView) findViewById(ResId.soft_company);
		this.star1View = (ImageView) findViewById(ResId.star1);
		this.star2View = (ImageView) findViewById(ResId.star2);
		this.star3View = (ImageView) findViewById(ResId.star3);
		this.star4View = (ImageView) findViewById(ResId.star4);
		this.star5View = (ImageView) findViewById(ResId.star5);
		this.iconView = (ImageView) findViewById(ResId.soft_icon);
		this.descView = (TextView) findViewById(ResId.soft_desc);
		this.imageLoader = new AsyncImageLoader(this);
		// The caller supplies the heading text as the "title" extra.
		this.titleView.setText(this.getIntent().getStringExtra("title"));

		// The "data" extra must be present and must be a SoftInfo, because it is dereferenced
		// below without any check.
		SoftInfo softInfo = (SoftInfo) this.getIntent().getSerializableExtra("data");

		this.nameView.setText(softInfo.getSoftName());
		// The license is wrapped in brackets, so a license of "Free" is shown as "(Free)".
		this.licenseView.setText("(" + softInfo.getLicense() + ")");
		this.companyView.setText(softInfo.getScompany());
		this.descView.setText(softInfo.getDsescribe());

		// The displayed item is kept as the tag of the same layout that detailListener is attached
		// to.
		this.detailLayout.setTag(softInfo);

		// ratings above 5 show five stars, ratings of 0 or below show one
		switch (Math.min((int) softInfo.getFRating(), 5)) {
			// The cast truncates toward zero before the clamp, so a rating of 3.8 selects case 3
			// and lights three stars, and 0.9 selects case 0; only negative values reach default.
			default:
			case 0:
				this.star1View.setImageResource(ResDrawable.star_on);
				this.star2View.setImageResource(ResDrawable.star_off);
				this.star3View.setImageResource(ResDrawable.star_off);
				this.star4View.setImageResource(ResDrawable.star_off);
				this.star5View.setImageResource(ResDrawable.star_off);
				break;
			case 1:
				this.star1View.setImageResource(ResDrawable.star_on);
				this.star2View.setImageResource(ResDrawable.star_off);
				this.star3View.setImageResource(ResDrawable.star_off);
				this.star4View.setImageResource(ResDrawable.star_off);
				this.star5View.setImageResource(ResDrawable.star_off);
				break;
			case 2:
				this.star1View.setImageResource(ResDrawable.star_on);
				this.star2View.setImageResource(ResDrawable.star_on);
				this.star3View.setImageResource(ResDrawable.star_off);
				this.star4View.setImageResource(ResDrawable.star_off);
				this.star5View.setImageResource(ResDrawable.star_off);
				break;
			case 3:
				this.star1View.setImageResource(ResDrawable.star_on);
				this.star2View.setImageResource(ResDrawable.star_on);
				this.star3View.setImageResource(ResDrawable.star_on);
				this.star4View.setImageResource(ResDrawable.star_off);
				this.star5View.setImageResource(ResDrawable.star_off);
				break;
			case 4:
				this.star1View.setImageResource(ResDrawable.star_on);
				this.star2View.setImageResource(ResDrawable.star_on);
				this.star3View.setImageResource(ResDrawable.star_on);
				this.star4View.setImageResource(ResDrawable.star_on);
				this.star5View.setImageResource(ResDrawable.star_off);
				break;
			case 5:
				this.star1View.setImageResource(ResDrawable.star_on);
				this.star2View.setImageResource(ResDrawable.star_on);
				this.star3View.setImageResource(ResDrawable.star_on);
				this.star4View.setImageResource(ResDrawable.star_on);
				this.star5View.setImageResource(ResDrawable.star_on);
				break;
		}

		Drawable cachedImage = this.imageLoader.loadIcon(softInfo.getIcoPath(), softInfo);

		// A null result means the loader has no image for this icon path yet, so the bundled
		// default icon is shown instead.
		if (cachedImage == null) {
			this.iconView.setImageResource(ResDrawable.default_icon);
		} else {
			this.iconView.setImageDrawable(cachedImage);
		}
	}
}
