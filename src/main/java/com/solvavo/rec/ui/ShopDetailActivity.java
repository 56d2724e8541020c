/*
 * Shows the details of one shop passed in by the launcher: name, address, two descriptions and a
 * one-page photo pager. The shop object must arrive in the intent under SHOPINFO. onCreate reads
 * it, initPane binds the views and the shared click listener, and initViews then copies the shop's
 * fields into those views. The phone icon opens the dialer with the shop's number. The other
 * button opens an order-publishing screen chosen by whether the user is a customer, passing the
 * shop's address and id.
 */
package com.solvavo.rec.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavo.rec.R;
import com.solvavo.rec.helper.UserHelper;
import com.solvavo.rec.model.s2c.S2cHotShops;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商家详情
 * 
 */
public class ShopDetailActivity extends BaseActivity {
	public static final String SHOPINFO = "shopid";
	private ViewPager mViewPager;
	private PhotosPageAdapter mAdapter;
	private ImageView img_tel;
	private TextView tv_shopname, tv_shopadress, tv_huodongdesc, tv_shopdesc, tv_gostroll;
	private S2cHotShops mShopDetail;

	/**
	 * Puts the shop in as a Serializable extra, which onCreate reads back under the same key.
	 */
	public static void startActivity(Context ctx, S2cHotShops shop) {
		Intent intent = new Intent(ctx, ShopDetailActivity.class);
		intent.putExtra(SHOPINFO, shop);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shop is read before the layout is set. Every later step uses mShopDetail, so the
		// extra is required.
		mShopDetail = (S2cHotShops) getIntent().getSerializableExtra(SHOPINFO);
		setContentView(R.layout.activity_shopdetail);
		initPane();
		// This must follow initPane, because initViews writes into the views that initPane binds.
		initViews();
	}

	@Override
	protected void initPane() {
		super.initPane();
		tv_title_text.setText("商家详情");

		mViewPager = (ViewPager) findViewById(R.id.shopdetail_viewpager);
		img_tel = (ImageView) findViewById(R.id.shopdetail_tel);
		tv_shopname = (TextView) findViewById(R.id.shopdetail_shopname);
		tv_shopadress = (TextView) findViewById(R.id.shopdetail_shopadress);
		tv_huodongdesc = (TextView) findViewById(R.id.shopdetail_huodongdesc);
		tv_shopdesc = (TextView) findViewById(R.id.shopdetail_shopdesc);
		tv_gostroll = (TextView) findViewById(R.id.shopdetail_gostroll);

		img_tel.setOnClickListener(onClickListener);
		tv_gostroll.setOnClickListener(onClickListener);
	}

	private void initViews() {
		tv_shopname.setText(mShopDetail.getMallName());
		tv_shopadress.setText(mShopDetail.getAddress());
		tv_huodongdesc.setText(mShopDetail.getIntroduction1());
		tv_shopdesc.setText(mShopDetail.getIntroduction2());

		mAdapter = new PhotosPageAdapter(this);
		// There is only one photo, so the pager has one page. A null URL still gives one page,
		// which shows the default picture.
		mAdapter.setPhotoUrls(new String[] { mShopDetail.getPhoto() });
		mViewPager.setAdapter(mAdapter);
	}

	private void goDial() {
		// Spaces are stripped, so for example "010 1234" becomes tel:0101234. ACTION_DIAL opens
		// the dialer with the number filled in, without placing the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mShopDetail.getPhone().replace(" ", "")));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.shopdetail_tel:
				goDial();
				break;
			case R.id.shopdetail_gostroll:
				// 跳转抢单界面
				if (UserHelper.isCustomer()) {
					// The numeric shop id is turned into a String with +"" for the target screen.
					CustomerRePublishOrderActivity.startActivity(mContext, mShopDetail.getAddress(), mShopDetail.getId() + "");
				} else {
					CourierRepublishOrderActivity.startActivity(mContext, mShopDetail.getAddress(), mShopDetail.getId() + "");
				}

				break;
			}
		}
	};

	/**
	 * A pager that inflates one image page for each URL in photoUrls.
	 */
	public class PhotosPageAdapter extends PagerAdapter {

		private String[] photoUrls;
		private Context context;
		private DisplayImageOptions picOptions;

		public PhotosPageAdapter(Context context) {
			this.context = context;
			// The default picture covers loading, an empty URI and failure. Images are cached on
			// disk only, and RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
			picOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic).showImageForEmptyUri(R.drawable.default_pic)
					.showImageOnFail(R.drawable.default_pic).cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			// The pager has zero pages until setPhotoUrls is called.
			return this.photoUrls == null ? 0 : this.photoUrls.length;
		}

		public void setPhotoUrls(String[] urls) {
			photoUrls = urls;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The page object is the view itself, as returned by instantiateItem, so comparing by
			// identity is enough.
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added to the container.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view is inflated without a parent and then added to the container by hand,
			// because instantiateItem must add its own page.
			View view = View.inflate(this.context, R.layout.item_shopdetail_shopphoto, null);
			ImageView imgView = (ImageView) view.findViewById(R.id.item_maintainarch_guide_photo);
			ImageLoader.getInstance().displayImage(this.photoUrls[position], imgView, picOptions);
			container.addView(view);
			return view;
		}
	}
}
