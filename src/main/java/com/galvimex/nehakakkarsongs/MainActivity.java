/*
 * Lists the videos of one category, either a playlist's items or a keyword search, fetched one
 * page at a time from a video API and shown in an expandable list. onCreate reads the launch
 * extras, builds the first request URL and starts a VideoListTask. onScroll builds the next-page
 * URL from nextPageToken as the list nears its end. The task's onPostExecute appends the page and
 * stores the new token, and isLoading blocks a second page request while one runs. A tap records
 * selectedPosition, then either shows a loaded interstitial, whose close opens the video, or opens
 * VideoActivity directly.
 */
package com.galvimex.nehakakkarsongs;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvimex.nehakakkarsongs.adapter.VideoListAdapter;
import com.galvimex.nehakakkarsongs.model.Category;
import com.galvimex.nehakakkarsongs.model.Video;
import com.galvimex.nehakakkarsongs.network.VideoFetcher;
import com.galvimex.nehakakkarsongs.util.ApiConfig;
import com.galvimex.nehakakkarsongs.util.ConnectionChecker;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends Activity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    //JSON video info and list
    private ArrayList<Video> videos;
    //adapter for retrieved videos
    private VideoListAdapter videoAdapter;
    //request structure
    private String searchType;
    /**
     * Set only when the category is not a playlist, with each space already turned into '+' so it
     * goes straight into the query string.
     */
    private String keyword;
    /**
     * The "IsPlayList" extra; onCreate calls equalsIgnoreCase on it, so the extra must be present.
     */
    private String isPlaylist;
    /**
     * Sent as playlistId on every playlistItems request, for the first page and for later pages
     * alike.
     */
    private String playlistCode;
    /**
     * Page size for every request URL, kept as a string because it is only ever concatenated.
     */
    private String maxResults = "10";
    /**
     * Holds the URL of the latest request, which the Retry button of showErrorDialog sends again.
     */
    private String requestUrl, searchQuery = "";
    /**
     * nextPageToken is null until the first page arrives, and VideoListTask uses that as its
     * fresh-request test. While it is null the task shows the progress dialog and reports errors
     * in a dialog; once it is set, errors become a toast.
     */
    private String nextPageToken, pageTokenOverride;

    //use for loading more videos as you scroll
    private boolean isLoading = false;
    private VideoListTask searchTask;
    private TextView contentText;
    /**
     * Text of the "category_content" extra, shown above the list.
     */
    private String categoryContent = "";
    private LinearLayout adsLayout;
    private AdView adView;
    /**
     * Created at the end of onCreate; onResume, which always runs after onCreate, is its first
     * user.
     */
    private ConnectionChecker connectionChecker;
    /**
     * Null until a connected onResume; showVideoWithAd opens the video directly while it is null.
     */
    private InterstitialHelper interstitial = null;

    /**
     * When no connection is reported, nothing here changes, and any banner and interstitial from
     * an earlier resume stay in place.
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
            // A fresh interstitial is built on each connected resume, so an ad that was shown and
            // closed is replaced when the activity returns.
            interstitial = new InterstitialHelper(MainActivity.this,AppConstants.interstitialAdUnitId);
            // The listener's onAdClosed calls openVideo, so selectedPosition must be set
            // before the interstitial is shown.
            interstitial.interstitial.setAdListener(adListener);
            interstitial.loadAd();
        }
    }

    /**
     * Opens a chooser listing apps that accept plain text and hands them a fixed line naming the
     * app and its store page.
     */
    private void shareApp(){
        Intent sharingIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareText = "Neha Kakkar Songs https://play.google.com/store/apps/details?id=com.galvimex.nehakakkarsongs";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sharingIntent, "Share This App"));
    }

    /**
     * Only onAdClosed acts, opening the video at selectedPosition. The other two
     * callbacks are empty.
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
            openVideo();
        }
    };
    /**
     * -1 until the first tap. openVideo indexes videos with it, and only onItemClick sets it
     * before showVideoWithAd runs.
     */
    public int selectedPosition = -1;


    /**
     * Required by OnScrollListener; paging depends on onScroll alone.
     */
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    //loads the next page of videos when the list nears its end
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {


        // isLoading is set once a request starts and cleared in onPostExecute, so scroll events
        // during a fetch are ignored.
        if (!isLoading) {
            if (pageTokenOverride != null) {
                // Loads only once the last visible item is within two rows of the end. For
                // example, with 10 items loaded and 5 visible, firstVisibleItem must reach 3.
                if (firstVisibleItem + visibleItemCount < totalItemCount - 2)
                    return;

                requestUrl = ApiConfig.apiUrl + "search?part=snippet&q=" + searchQuery.replaceAll(" ", "+")
                        + "&key=" + ApiConfig.key + "&maxResults=" + maxResults
                        + "&pageToken=" + pageTokenOverride;
            } else {
                // Example: with 10 rows loaded and 6 visible from row 2, 2 + 6 = 8 >= 10 - 2, so
                // the next page is requested. A null or empty token stops paging.
                if (nextPageToken != null && !nextPageToken.equals("") && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {

                    //get next page of videos
                    if (searchType.equalsIgnoreCase("playlist")) {
                        requestUrl = ApiConfig.apiUrl + "playlistItems?part=snippet&playlistId=" + playlistCode
                                + "&key=" + ApiConfig.key
                                + "&maxResults=" + maxResults + "&pageToken=" + nextPageToken;
                    } else {
                        // keyword already has its spaces turned into '+' in onCreate.
                        requestUrl = ApiConfig.apiUrl + "search?part=snippet&q=" + keyword
                                + "&key=" + ApiConfig.key + "&maxResults=" + maxResults
                                + "&pageToken=" + nextPageToken;
                    }

                    searchTask = new VideoListTask();
                    searchTask.execute(requestUrl);

                } else {
                    return;
                }
            }

            // Reached only after a request URL was built; the early returns above leave isLoading
            // false.
            isLoading = true;
        }
    }

    /**
     * Fetches one page off the UI thread. The first Category in the result carries the next page
     * token and the videos of that page.
     */
    private class VideoListTask extends AsyncTask<String, Void, ArrayList<Category>> {
        //progress bar
        private ProgressDialog progressDialog = new ProgressDialog(MainActivity.this, R.style.AlertDialogCustom);

        //overall video fetcher
        private VideoFetcher apiFetcher;

        public VideoListTask() {
        }

        //retrieving videos
        protected ArrayList<Category> doInBackground(String... urls) {

            // A new fetcher on each run, so the errorMessage that onPostExecute reads belongs to
            // this request only.
            apiFetcher = new VideoFetcher();
            //setting playlist request type as necessary
            apiFetcher.setSearchType(searchType);
            // Only the first URL passed to execute is used.
            return apiFetcher.fetchVideos(urls[0]);
        }

        protected void onPreExecute() {
            //check if it is a fresh request
            //do not want the progress bar to show if loading more videos onscroll
            if (nextPageToken == null) {
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

        }

        //loading videos asynchronously
        protected void onPostExecute(ArrayList<Category> response) {
            //fresh loading
            if (nextPageToken == null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Cleared before the error check, so after a failed page, scrolling near the end again
            // can request it once more.
            isLoading = false;

            // A set errorMessage means the fetch failed, and response is then not read.
            if (apiFetcher.errorMessage != null) {
                // A stored token means earlier pages are already shown, so the list stays and only
                // a toast appears. Without one, the first page failed, and the dialog offers Retry
                // or closing the activity.
                if (nextPageToken != null)
                    Toast.makeText(getApplicationContext(), "Internet problem, unable to load more videos..", Toast.LENGTH_SHORT).show();
                else
                    showErrorDialog(apiFetcher.errorMessage, MainActivity.this);
            } else {
                //fill page token for next video results
                nextPageToken = response.get(0).getNextPageToken();
                //add new results
                videos.addAll(response.get(0).getVideos());
                // videoAdapter was given this videos list in onCreate, and notifying it redraws
                // the rows with the appended page.
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The dialog cannot be dismissed by Back. Cancel ends this activity through finish, and Retry
     * sends requestUrl again in a new task. context only hosts the dialog.
     */
    public void showErrorDialog(String message, final Activity context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                                finish();

                            }
                        })
                .setPositiveButton("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                try {
                                    // Adds the stored token only when the URL has none. With
                                    // nextPageToken null, the URL is sent again unchanged.
                                    if (nextPageToken != null && !requestUrl.contains("pageToken")) {
                                        requestUrl += "&pageToken=" + nextPageToken;
                                    }
                                    // A new task each time, because an AsyncTask instance can run
                                    // only once.
                                    searchTask = new VideoListTask();
                                    searchTask.execute(requestUrl);
                                } catch (Exception e) {
                                    Log.e("Exception", e.toString());
                                }
                            }
                        }).setCancelable(false).show();
    }


    /**
     * Stores the tapped row so that openVideo, which may run later from onAdClosed, opens the
     * video the user chose.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        selectedPosition = position;
        showVideoWithAd();
    }

    /**
     * interstitial stays null after a resume without connection, and then the video opens at once.
     */
    public void showVideoWithAd(){
        if(interstitial != null && interstitial.interstitial.isLoaded()){
            interstitial.interstitial.show();
        }else{
            openVideo();
        }

    }
    private Intent launchIntent;
    /**
     * Passes only the video id, under the key "videoId" that VideoActivity reads when its player
     * is ready.
     */
    public void openVideo(){
        Intent videoIntent = new Intent(MainActivity.this,VideoActivity.class);
        videoIntent.putExtra("videoId", videos.get(selectedPosition).getVideoId());
        startActivity(videoIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getActionBar();
        // Colors the action bar from the actionBar color resource; the custom view set below
        // replaces the home icon and title.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionBar)));

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        ImageButton myImageButton = (ImageButton) mCustomView.findViewById(R.id.shareit);
        // The share button in the custom bar opens the share chooser.
        myImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);

        launchIntent = getIntent();
        isPlaylist = launchIntent.getStringExtra("IsPlayList");
        categoryContent = launchIntent.getStringExtra("category_content");
        // TabsActivity.openCategory passes "true" or "false" here; the case-insensitive match on
        // "true" chooses the playlist endpoint.
        if(isPlaylist.equalsIgnoreCase("true"))
        {

            playlistCode = launchIntent.getStringExtra("PlayListCode");

            // Example: playlistCode "PL1" gives apiUrl +
            // "playlistItems?part=snippet&playlistId=PL1&key=" + key + "&maxResults=10".
            requestUrl = ApiConfig.apiUrl + "playlistItems?part=snippet&playlistId=" + playlistCode
                    + "&key=" + ApiConfig.key
                    + "&maxResults=" + maxResults;

            searchType = "playlist";
        }
        else
        {
            searchType = "search";
            keyword = launchIntent.getStringExtra("Keyword");
            // Spaces become '+', so "top hits" is sent as "top+hits"; other characters are sent
            // unchanged.
            keyword = keyword.replaceAll(" ", "+");
            requestUrl = ApiConfig.apiUrl + "search?part=snippet&q=" + keyword
                    + "&key=" + ApiConfig.key
                    + "&maxResults=" + maxResults;
        }

        //set up for handling video display as first launched
        videos = new ArrayList<Video>();

        //get the list view and set up its adapter
        ExpandableHeightListView lView = (ExpandableHeightListView) findViewById(R.id.videoLV);
        contentText = (TextView) findViewById(R.id.txtcontent);
        contentText.setText(categoryContent);
        // The adapter starts over the empty list, which each finished page then extends.
        videoAdapter = new VideoListAdapter(this, videos);

        lView.setAdapter(videoAdapter);
        lView.setExpanded(true);
        // This activity handles both scrolling, for paging, and taps, for opening a video.
        lView.setOnScrollListener(this);

        lView.setOnItemClickListener(this);

        //request videos from API
        searchTask = new VideoListTask();
        // First page: nextPageToken is still null, so the task shows its progress dialog.
        searchTask.execute(requestUrl);

        connectionChecker = new ConnectionChecker(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home ends this activity and returns to the one that launched it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        // Releases the banner created by the last connected onResume.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
