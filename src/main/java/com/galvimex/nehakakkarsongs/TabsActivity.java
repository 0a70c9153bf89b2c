/*
 * Shows a grid of categories loaded from an XML service and opens the one chosen. onCreate sets up
 * the action bar and grid, then starts a CategoryTask that sends the package name and parses the
 * active category nodes. The task appends them to the grid's list on the UI thread. When a
 * connection is reported, onCreate also registers for GCM push messages. A tap records
 * selectedPosition and either shows a loaded interstitial, whose close calls openCategory, or
 * calls openCategory at once. openCategory either hands off to a redirect or starts MainActivity
 * with that category's extras.
 */
package com.galvimex.nehakakkarsongs;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.nehakakkarsongs.adapter.CategoryGridAdapter;
import com.galvimex.nehakakkarsongs.model.Song;
import com.galvimex.nehakakkarsongs.network.CategoryFetcher;
import com.galvimex.nehakakkarsongs.gcm.ServerUtilities;
import com.galvimex.nehakakkarsongs.gcm.WakeLocker;
import com.galvimex.nehakakkarsongs.util.ConnectionChecker;
import com.galvimex.nehakakkarsongs.util.DialogHelper;
import com.galvimex.nehakakkarsongs.util.XmlParser;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabsActivity extends FragmentActivity implements
		 AdapterView.OnItemClickListener {
    /**
     * connectionChecker is set in onCreate, which always runs before the first onResume.
     */
    protected void onResume() {
        super.onResume();
        if(connectionChecker.isConnected()){
            adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
            // The banner of an earlier resume is replaced, not kept beside the new one.
            if (adView != null) {
                adsLayout.removeView(adView);
                adView.destroy();
            }

            adView = new AdView(this);
            adView.setAdUnitId(AppConstants.bannerAdUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            adsLayout.addView(adView);
            // Apply Ad Request for Loading Banner Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.loadAd(adRequest);
            // A new interstitial on each connected resume, so an ad that was shown and closed is
            // replaced.
            interstitial = new InterstitialHelper(this,AppConstants.interstitialAdUnitId);
            interstitial.interstitial.setAdListener(adListener);
            interstitial.loadAd();
        }


    }
	private ArrayList<Object> categoryItems;

    /**
     * Built once in onCreate and reused by every CategoryTask, including the ones Retry starts.
     */
    private String categoryUrl;
	/**
	 * Each Song here holds a category, as parseCategories reads it from the XML service.
	 */
	private ArrayList<Song> categories;
    private ConnectionChecker connectionChecker;
    private LinearLayout adsLayout;
    private AdView adView;
    private CategoryGridAdapter categoryAdapter;
    private CategoryTask categoryTask;
	/**
	 * A single builder is reused. Each showErrorDialog call sets title, message and both buttons
	 * again before creating a new dialog from it.
	 */
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Sent with every category request; it holds a single pair, the app's package name.
	 */
	private ArrayList<NameValuePair> requestParams;

	private void shareApp(){
		Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareText = "Neha Kakkar Songs https://play.google.com/store/apps/details?id=com.galvimex.nehakakkarsongs";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(sharingIntent, "Share This App"));
	}
	/**
	 * Retry starts a new load through loadCategories, and Cancel ends the activity.
	 */
	private void showErrorDialog(String message){
		dialogBuilder.setTitle(getResources().getString(R.string.app_name));
		dialogBuilder.setMessage(message);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				loadCategories();
			}
		});
		dialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialogBuilder.show();
	}
    /**
     * Null until a connected onResume; showCategoryWithAd opens the category directly while it is
     * null.
     */
    private InterstitialHelper interstitial = null;
    /**
     * Only onAdClosed acts, opening the category at selectedPosition.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {
            openCategory();
        }
    };
    /**
     * -1 until a grid tap; openCategory indexes categories with it.
     */
    public int selectedPosition = -1;
	/**
	 * Builds a new task on every call, because an AsyncTask runs only once; startup and Retry both
	 * come through here.
	 */
	private void loadCategories(){
		categoryTask = new CategoryTask();
		categoryTask.execute(categoryUrl);
	}

    TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_activity);
		titleText = (TextView) findViewById(R.id.textView3);
        // Tapping the title text opens the info dialog.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		ImageButton myImageButton = (ImageButton) mCustomView.findViewById(R.id.shareit);
		myImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		dialogBuilder = new AlertDialog.Builder(this);
		categoryUrl = AppConstants.xmlServiceUrl+"?format=xml&appId=120";
        // A stored "RatingAttempt" count of 0 is replaced by 5; any other count is left as it is.
        int launchCount = DialogHelper.getCount(TabsActivity.this,"RatingAttempt");
        if(launchCount==0){
            DialogHelper.setCount(TabsActivity.this,5,"RatingAttempt");
        }
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        ratingEnabled = mPrefs.getBoolean("RatingKey", false);
		// The same list object is handed to the adapter below, and each successful load appends to
		// it.
		categories = new ArrayList<Song>();
		categoryItems = new ArrayList<Object>();
		ExpandedGridView gridView = (ExpandedGridView) findViewById(R.id.thumbGV);
		gridView.setExpanded(true);
		gridView.setOnItemClickListener(this);
		//create the grid adapter and set it to display
		categoryAdapter=new CategoryGridAdapter(categories,this);
		gridView.setAdapter(categoryAdapter);
        // Capacity 1 because exactly one pair is added.
        requestParams = new ArrayList<NameValuePair>(1);
		requestParams.add(new BasicNameValuePair("PackageName",getPackageName()));
		// Starts before connectionChecker exists; the task does not use it.
		loadCategories();
        connectionChecker = new ConnectionChecker(TabsActivity.this);
        // Push registration is attempted only when a connection is reported at creation.
        if(connectionChecker.isConnected()){
            // Either check throws when the device or the manifest is not set up for GCM.
            GCMRegistrar.checkDevice(this);

            GCMRegistrar.checkManifest(this);

            // register this device for push notifications
            registerReceiver(mHandleMessageReceiver,
                    new IntentFilter("com.galvimex.nehakakkarsongs.pushnotification.DISPLAY_MESSAGE"));
            receiverRegistered = true;

            // Three cases follow. An empty id starts GCM registration, an id the server already
            // knows needs nothing, and otherwise the id is sent to the server on a background
            // task.
            final String regId = GCMRegistrar.getRegistrationId(this);

            // check if already registered
            if (regId.equals("")) {
                // register this device for push notifications
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
            } else if (GCMRegistrar.isRegisteredOnServer(this)) {
                // device is already registered on our server
            } else {
                // try to register device on our server

                gcmTask = new AsyncTask<Void, Void, Void>() {


                    // The server registration call runs here, off the UI thread.
                    protected Void doInBackground(Void... params) {

                        ServerUtilities.register(TabsActivity.this, regId);
                        return null;
                    }

                    protected void onPostExecute(Void result) {
                        // gcmTask returns to null once the server call has finished.
                        gcmTask = null;
                    }

                };
                // execute the task
                gcmTask.execute(null, null, null);
            }
        }

	}

    /**
     * Non-null only while the server registration task is running.
     */
    AsyncTask<Void, Void, Void> gcmTask;
    // Set once onCreate registers mHandleMessageReceiver; onDestroy then unregisters it.
    private boolean receiverRegistered;
	/**
	 * Task loading category
	 * 
	 */
	private class CategoryTask extends
			AsyncTask<String, Void, String> {

		/**
		 * Raw XML reply from the service, parsed by parseCategories on the same worker thread.
		 */
		private String requestXml;
		/**
		 * An empty string means success. onPostExecute uses it to choose between the error dialog
		 * and showing the results.
		 */
		private String errorMessage="";
		private final ProgressDialog progressDialog = new ProgressDialog(TabsActivity.this,R.style.AlertDialogCustom);
		private  CategoryFetcher categoryFetcher = new CategoryFetcher();
		// Filled in the background, then added to categories on the UI thread in onPostExecute.
		private final ArrayList<Song> loadedCategories = new ArrayList<Song>();

		/**
		 * An Exception node anywhere in the reply sets errorMessage to its text, and then no
		 * category is read.
		 */
		private void parseCategories() {

			XmlParser parser = new XmlParser();
			Document doc = parser.parse(requestXml);
			// check for Exception node in xml

			NodeList exceptionNode = doc.getElementsByTagName("Exception");

			if (exceptionNode.getLength() > 0) {
				// Only the first Exception node is used.
				errorMessage = exceptionNode.item(0).getTextContent();
			} else {
				errorMessage = "";
			}

			if (errorMessage.equals("")) {
				NodeList nl = doc.getElementsByTagName("category");
				// looping through all category nodes <category>
				for (int i = 0; i < nl.getLength(); i++) {
					Song category = new Song();

					Element e = (Element) nl.item(i);

					category.setIsActive(parser.getValue(e,
							"isActive"));

					// Only categories whose isActive is "1" are kept.
					if (category.getIsActive().equalsIgnoreCase("1")) {
						category.setItemId(parser.getValue(e,"item_ID")); 
						category.setCategoryContent(parser.getValue(e,
								"category_content"));
						category.setTitle(parser.getValue(e, "name"));
						category.setKeyword(parser.getValue(e, "keyword"));
						category.setImage(parser.getValue(e, "image"));
						category.setPlaylistCode(parser.getValue(e, "playlist_code"));
						// "1" becomes "true" and any other value "false", the form that
						// openCategory and MainActivity compare against.
						category.setIsPlaylist(parser.getValue(e, "isPlaylist").equals("1")?"true":"false");
						category.setSortOrder(parser.getValue(e, "sortOrder"));
						category.setIsRedirect(parser.getValue(e, "isRedirect").equals("1")?"true":"false");
						category.setRedirectionPackage(parser.getValue(e,"redirection_package"));
						loadedCategories.add(category);
					}
				}
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {

				// Runs on a worker thread and passes requestParams along with the URL.
				requestXml = categoryFetcher.fetch(categoryUrl,requestParams);
				parseCategories();
			} catch (IOException e) {
				// An IOException skips parsing, so loadedCategories stays empty and the connection
				// message is shown.
				errorMessage ="Error: Internet connection problem.";
			}
			// The result is unused; the outcome travels through errorMessage and loadedCategories.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			if (!errorMessage.equalsIgnoreCase("")) {
				showErrorDialog(errorMessage);
			}else{
				categories.addAll(loadedCategories);
				// The adapter holds categories, so notifying it adds the new cells to the grid.
				categoryAdapter.notifyDataSetChanged();
			}
		}


		public CategoryTask() {
		}

		/**
		 * The progress dialog cannot be cancelled, so the grid cannot be used until the load ends.
		 */
		protected void onPreExecute() {

			super.onPreExecute();

			progressDialog.setTitle(getResources()
					.getString(R.string.app_name));
			progressDialog.setMessage("Loading.....");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// unregisterReceiver throws for a receiver that was never registered, so it runs only
		// after the registration in onCreate.
		if (receiverRegistered) {
			unregisterReceiver(mHandleMessageReceiver);
		}
		super.onDestroy();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed without any action.
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Set before any ad is shown, so onAdClosed opens the category that was tapped.
        selectedPosition = position;
        showCategoryWithAd();
	}

    public void showCategoryWithAd(){
        if(interstitial != null && interstitial.interstitial.isLoaded()){
            interstitial.interstitial.show();
        }else{
            openCategory();
        }

    }
    public void openCategory(){
        // getIsRedirect holds the redirect flag as "true" or "false".
        if(categories.get(selectedPosition).getIsRedirect().equalsIgnoreCase("true")){
            // The category's redirection package goes to DialogHelper instead of opening a video
            // list.
            DialogHelper.openRedirect(categories.get(selectedPosition).getRedirectionPackage(), TabsActivity.this);
        }else{

            // The extra keys must match what MainActivity.onCreate reads: Keyword, PlayListCode,
            // IsPlayList and category_content.
            Intent i = new Intent(TabsActivity.this,MainActivity.class);
            i.putExtra("Keyword",categories.get(selectedPosition).getKeyword());//For Video Player
			i.putExtra("PlayListCode",categories.get(selectedPosition).getPlaylistCode());//For Video Player
			i.putExtra("IsPlayList",categories.get(selectedPosition).getIsPlaylist());//For Video Player
			i.putExtra("category_content", categories.get(selectedPosition).getCategoryContent());
            startActivity(i);
        }
    }
    private Boolean ratingEnabled;

    /**
     * Back starts FirstView and ends this activity instead of simply finishing it.
     */
    @Override
    public void onBackPressed() {
        Intent intentMainLanding = new Intent(TabsActivity.this, FirstView.class);
        startActivity(intentMainLanding);
        finish();
    }
    private final Handler handler = new Handler();
	boolean firstRun = true;
    /**
     * Registered in onCreate for the DISPLAY_MESSAGE action when connected. On each broadcast it
     * takes the wake lock and releases it, without reading the intent.
     */
    private final BroadcastReceiver mHandleMessageReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {


                    WakeLocker.acquire(getApplicationContext());



                    WakeLocker.release();
                }
            };
	//shows the info dialog
    void showInfoDialog() {
        //inflate dialog view from resources
        LayoutInflater factory = LayoutInflater.from(this);
        // custom_action is the dialog body; the dialog can be cancelled, and OK only closes it.
        View view = factory.inflate(R.layout.custom_action, null);
        //set up dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setView(view);
        TextView txtVersion = (TextView) view.findViewById(R.id.textView3);

        builder.setCancelable(true).setPositiveButton("OK", null);
        AlertDialog infoDialog = builder.create();
        // Set before show, so the opening animation uses this style.
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        infoDialog.show();
    }
}
