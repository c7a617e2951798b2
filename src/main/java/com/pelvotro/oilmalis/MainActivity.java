/*
 * Shows a swipeable run of pages built from the JSONObj passed in the launching Intent, starting
 * at its "position" extra, and keeps a 1-based page label in step with the ViewPager. Swipes, the
 * navigation buttons and a go-to dialog all move the pager. Each page selection and each button
 * click calls showAds, which counts these events and shows a preloaded interstitial once a
 * threshold is reached. A fresh interstitial is created and loaded in onStart and again right
 * after each display.
 */
package com.pelvotro.oilmalis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvotro.oilmalis.util.SectionsPagerAdapter;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Fixed page count that bounds next, end and go-to, while the adapter is sized from obj.data.
     */
    public static int totalPages = 94;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ImageView mImageView;
    ViewPager mViewPager;
    TextView pageNo;
    int position;
    JSONObj obj;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "app";
    /**
     * Events counted since the last interstitial; a button that changes the page counts twice,
     * once in onClick and once in onPageSelected.
     */
    int navigationCount;
    /**
     * Starts at 4 and becomes 6 after the first display. Tracing showAds: the fifth event sees a
     * count of 4 and shows, then the count resets and is incremented to 1. The sixth event after
     * that is the next one to show.
     */
    int showCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        // obj must be present, since obj.data is read on the next statement.
        obj = (JSONObj) intent.getSerializableExtra("obj");
        boolean isSet = intent.getBooleanExtra("isSet", false);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), obj.data.size(), obj.data, isSet);

        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(position);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.end).setOnClickListener(this);
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.gotoBtn).setOnClickListener(this);
        pageNo = findViewById(R.id.pageno);
        // The label is 1-based, so position 0 shows "1".
        pageNo.setText((position + 1) + "");

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This position parameter shadows the field, so the field keeps the starting page.
                pageNo.setText((position + 1) + "");
                showAds();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the keep-screen-on flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        mViewPager.invalidate();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, replacing any earlier interstitial with a
        // new one.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    private void loadInterstitial() {
        // The request carries a request agent tag and marks one device as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .addTestDevice("FA1E47C126323E85C753564A1A12BE49")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    private void loadNextAd() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));
        // All three callbacks are empty, so reloading is driven only by showAds and onStart.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }


    // Shows an interstitial once enough navigation events have been counted
    private void showAds() {
        // If the ad is not loaded yet, the counter keeps rising, so the ad shows on the first
        // event after it loads.
        if (mInterstitialAd.isLoaded() && navigationCount >= showCount) {
            navigationCount = 0;
            showCount = 6;
            mInterstitialAd.show();
            // The ad object that was just shown is replaced at once, so the next one starts
            // loading.
            loadNextAd();
        }
        navigationCount++;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                if (mViewPager.getCurrentItem() > 0) {
                    int pos = mViewPager.getCurrentItem() - 1;
                    mViewPager.setCurrentItem(pos);
                    if (pos + 1 >= 0)
                        pageNo.setText((pos + 1) + "");
                }

                break;
            case R.id.next:
                if (mViewPager.getCurrentItem() < totalPages) {
                    int pos = mViewPager.getCurrentItem() + 1;
                    mViewPager.setCurrentItem(pos);
                    if (pos + 1 <= totalPages)
                        pageNo.setText((pos + 1) + "");
                }
                break;

            case R.id.end:
                // Jumps to index totalPages - 1 and labels it with totalPages, for example 93 and
                // "94".
                mViewPager.setCurrentItem(totalPages - 1);
                pageNo.setText(totalPages + "");

                break;
            case R.id.start:
                mViewPager.setCurrentItem(0);
                pageNo.setText(1 + "");

                break;
            case R.id.home:
                finish();
                break;
            case R.id.gotoBtn:
                showGoToDialog();
                break;
        }

        // Runs after every click, including home and go-to, so these also count as navigation
        // events.
        showAds();
    }

    private void showGoToDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.go_to_layout);
        dialog.setTitle("Enter Page Number");
        Button dialogButton = dialog.findViewById(R.id.goto_btn_click);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText pageNumText = dialog.findViewById(R.id.pageNumText);

                int index;
                try {
                    // On empty or non-numeric input the dialog stays open.
                    index = Integer.parseInt(pageNumText.getText().toString());
                } catch (NumberFormatException e) {
                    // Ignore empty or non-numeric input
                    return;
                }
                // Input is 1-based, so entering 10 selects index 9. Out-of-range numbers leave the
                // dialog open. Here the label is updated only through onPageSelected.
                if (index > 0 && index <= totalPages) {
                    mViewPager.setCurrentItem(index - 1);
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }
}
