/*
 * Composes an edit screen in which the photo taken from AppUtils.icon sits over a chosen
 * background and an optional bike sticker, then flattens the frame into a bitmap. Two horizontal
 * pickers, filled with 18 backgrounds and 16 bikes, call back into onBackgroundSelected and
 * onBikeSelected. A mode flag decides whether the photo or the sticker gets touch gestures and
 * flips. The eraser button opens EraseActivity and, on an OK return, redisplays the static
 * sourceBitmap. The done button snapshots mainFrame into the static resultBitmap, opens
 * EditingActivity1, and passes RESULT_OK back when that screen returns OK.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import billion.photoeditor.vehicalphotoeditor.R;

import java.util.ArrayList;

import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.BackgroundAdapter;
import unnamed.BaseActivity;
import unnamed.BikeAdapter;
import unnamed.ImageItem;
import unnamed.ImageTouchListener;

public class EditingActivity extends BaseActivity implements BackgroundAdapter.BackgroundSelectListener, BikeAdapter.BikeSelectListener {
    /**
     * Static, so the highlighted background survives across instances of this activity and is
     * handed to the adapter at create time.
     */
    public static int selectedBackgroundPosition;
    /**
     * Static bitmap shared with other screens; after an OK return for request 105,
     * onActivityResult shows whatever this field holds at that moment.
     */
    public static Bitmap sourceBitmap;
    /**
     * Set from mainFrame's drawing cache in the done handler before EditingActivity1 is started;
     * it is not put in the Intent.
     */
    public static Bitmap resultBitmap;
    FrameLayout mainFrame;
    ImageView backgroundImage;
    ImageView bikeImage;
    /**
     * True means the cropped photo receives the touch listener and flips; false means the bike
     * sticker does. It changes only in the switch click handler and in onBikeSelected.
     */
    boolean isImageMode = true;
    /**
     * True means the next flip click mirrors the view, and false means it restores it;
     * isBikeFlipped follows the same rule for the sticker.
     */
    Boolean isImageFlipped = true;
    ImageView croppedImage;
    Boolean isBikeFlipped = true;
    LinearLayout eraserLayout;
    LinearLayout flipLayout;
    LinearLayout bikeLayout;
    LinearLayout backgroundLayout;
    RecyclerView backgroundRecycler;
    RecyclerView bikeRecycler;
    ArrayList<ImageItem> backgroundList;
    BackgroundAdapter backgroundAdapter;
    ArrayList<ImageItem> bikeList;
    BikeAdapter bikeAdapter;
    LinearLayout doneLayout;
    LinearLayout backLayout;
    ImageView switchImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editing);

        backgroundImage = findViewById(R.id.iv_background);
        bikeImage = findViewById(R.id.iv_bikeImage);
        switchImage = findViewById(R.id.iv_SwitchImage);
        croppedImage = findViewById(R.id.iv_cropedImage);
        // Copies the shared AppUtils.icon into sourceBitmap, so this screen and the eraser round
        // trip both go through the same static field.
        sourceBitmap = AppUtils.icon;
        croppedImage.setImageBitmap(sourceBitmap);
        croppedImage.setOnTouchListener(new ImageTouchListener());

        // The lists must exist before the adapters below are built from them.
        loadBackgrounds();
        loadBikes();

        backgroundRecycler = findViewById(R.id.rv_bg);
        backgroundRecycler.setHasFixedSize(true);
        LinearLayoutManager backLayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundRecycler.setLayoutManager(backLayoutmanager);
        // Receives the static position, so the picker highlights the last chosen background even
        // in a new instance.
        backgroundAdapter = new BackgroundAdapter(this, this, backgroundList, selectedBackgroundPosition);
        backgroundRecycler.setAdapter(backgroundAdapter);


        bikeRecycler = findViewById(R.id.rv_bike);
        bikeRecycler.setHasFixedSize(true);
        LinearLayoutManager bikeLayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bikeRecycler.setLayoutManager(bikeLayoutmanager);
        bikeAdapter = new BikeAdapter(this, this, bikeList);
        bikeRecycler.setAdapter(bikeAdapter);


        eraserLayout = findViewById(R.id.ll_eraser);
        flipLayout = findViewById(R.id.ll_flip);
        bikeLayout = findViewById(R.id.ll_bike);
        backgroundLayout = findViewById(R.id.ll_bg);
        doneLayout = findViewById(R.id.ll_done);
        backLayout = findViewById(R.id.ll_back);
        mainFrame = findViewById(R.id.mainframe);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A new instance starts with the field set to true, so this branch makes the photo
        // touchable and leaves the sticker fixed.
        if (isImageMode) {
            bikeImage.setOnTouchListener(null);
            croppedImage.setOnTouchListener(new ImageTouchListener());
            switchImage.setImageResource(R.drawable.switch_image);
        } else {
            bikeImage.setOnTouchListener(new ImageTouchListener());
            croppedImage.setOnTouchListener(null);
            switchImage.setImageResource(R.drawable.switch_sticker);
        }
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toggle in which only one of the two views holds a touch listener at a time,
                // and the switch icon shows which one.
                if (isImageMode) {
                    isImageMode = false;
                    bikeImage.setOnTouchListener(new ImageTouchListener());
                    croppedImage.setOnTouchListener(null);
                    switchImage.setImageResource(R.drawable.switch_sticker);
                } else {
                    isImageMode = true;
                    bikeImage.setOnTouchListener(null);
                    croppedImage.setOnTouchListener(new ImageTouchListener());
                    switchImage.setImageResource(R.drawable.switch_image);
                }
            }
        });
        eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toolbar action first clears both tab highlights and collapses both pickers.
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundRecycler.setVisibility(View.GONE);
                bikeRecycler.setVisibility(View.GONE);
                Intent inError = new Intent(EditingActivity.this, EraseActivity.class);
                // Request code 105 is matched in onActivityResult, which redisplays sourceBitmap.
                startActivityForResult(inError, 105);
                // The fb interstitial is tried first, and AdMob is used only when the fb id is
                // null or empty; onActivityResult uses the opposite order.
                if (AdsHelper.fbInterstitialId2 != null && !AdsHelper.fbInterstitialId2.equals("")) {
                    AdsHelper.showFbInterstitial2();
                } else if (AdsHelper.adMobInterstitialId2 != null && !AdsHelper.adMobInterstitialId2.equals("")) {
                    AdsHelper.showAdMobInterstitial2();
                }

            }
        });
        flipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundRecycler.setVisibility(View.GONE);
                bikeRecycler.setVisibility(View.GONE);
                // Mirrors by using the current scaleY as the magnitude; for example, with scaleY
                // 1.5 the first click sets scaleX to -1.5 and the next click sets it back to 1.5.
                if (isImageMode) {
                    if (isImageFlipped) {
                        croppedImage.setScaleX(-croppedImage.getScaleY());
                        isImageFlipped = false;
                    } else {
                        croppedImage.setScaleX(croppedImage.getScaleY());
                        isImageFlipped = true;
                    }
                } else if (!isImageMode) {
                    if (isBikeFlipped) {
                        bikeImage.setScaleX(-bikeImage.getScaleY());
                        isBikeFlipped = false;
                    } else {
                        bikeImage.setScaleX(bikeImage.getScaleY());
                        isBikeFlipped = true;
                    }
                }
            }
        });

        bikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.bgselect));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundRecycler.setVisibility(View.GONE);
                // The background picker is closed first, so at most one picker is visible; this
                // click toggles the bike picker.
                if (bikeRecycler.getVisibility() == View.GONE) {
                    bikeRecycler.setVisibility(View.VISIBLE);

                } else {
                    bikeRecycler.setVisibility(View.GONE);
                }
            }
        });
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.bgselect));
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                // The background picker toggles here, and the bike picker is always closed
                // afterwards.
                if (backgroundRecycler.getVisibility() == View.GONE) {
                    backgroundRecycler.setVisibility(View.VISIBLE);

                } else {
                    backgroundRecycler.setVisibility(View.GONE);
                }

                bikeRecycler.setVisibility(View.GONE);

            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundRecycler.setVisibility(View.GONE);
                bikeRecycler.setVisibility(View.GONE);
                // The frame's drawing cache is enabled only for this capture and is disabled right
                // after the bitmap is created.
                mainFrame.setDrawingCacheEnabled(true);
                resultBitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
                mainFrame.setDrawingCacheEnabled(false);

                Intent inSave = new Intent(EditingActivity.this, EditingActivity1.class);
                // Request 101: when EditingActivity1 returns OK, onActivityResult sets OK on this
                // screen too and finishes it, which unwinds the chain.
                startActivityForResult(inSave, 101);
                if (AdsHelper.fbInterstitialId2 != null && !AdsHelper.fbInterstitialId2.equals("")) {
                    AdsHelper.showFbInterstitial2();
                } else if (AdsHelper.adMobInterstitialId2 != null && !AdsHelper.adMobInterstitialId2.equals("")) {
                    AdsHelper.showAdMobInterstitial2();
                }
            }
        });


    }

    /**
     * Rebuilds the list from scratch on each call, holding 18 entries in a fixed order from b1 to
     * b18.
     */
    public void loadBackgrounds() {
        backgroundList = new ArrayList<>();
        backgroundList.add(new ImageItem(R.drawable.b1));
        backgroundList.add(new ImageItem(R.drawable.b2));
        backgroundList.add(new ImageItem(R.drawable.b3));
        backgroundList.add(new ImageItem(R.drawable.b4));
        backgroundList.add(new ImageItem(R.drawable.b5));
        backgroundList.add(new ImageItem(R.drawable.b6));
        backgroundList.add(new ImageItem(R.drawable.b7));
        backgroundList.add(new ImageItem(R.drawable.b8));
        backgroundList.add(new ImageItem(R.drawable.b9));
        backgroundList.add(new ImageItem(R.drawable.b10));
        backgroundList.add(new ImageItem(R.drawable.b11));
        backgroundList.add(new ImageItem(R.drawable.b12));
        backgroundList.add(new ImageItem(R.drawable.b13));
        backgroundList.add(new ImageItem(R.drawable.b14));
        backgroundList.add(new ImageItem(R.drawable.b15));
        backgroundList.add(new ImageItem(R.drawable.b16));
        backgroundList.add(new ImageItem(R.drawable.b17));
        backgroundList.add(new ImageItem(R.drawable.b18));


    }

    /**
     * Rebuilds the list from scratch on each call, holding 16 entries from g1 to g16.
     */
    public void loadBikes() {
        bikeList = new ArrayList<>();
        bikeList.add(new ImageItem(R.drawable.g1));
        bikeList.add(new ImageItem(R.drawable.g2));
        bikeList.add(new ImageItem(R.drawable.g3));
        bikeList.add(new ImageItem(R.drawable.g4));
        bikeList.add(new ImageItem(R.drawable.g5));
        bikeList.add(new ImageItem(R.drawable.g6));
        bikeList.add(new ImageItem(R.drawable.g7));
        bikeList.add(new ImageItem(R.drawable.g8));
        bikeList.add(new ImageItem(R.drawable.g9));
        bikeList.add(new ImageItem(R.drawable.g10));
        bikeList.add(new ImageItem(R.drawable.g11));
        bikeList.add(new ImageItem(R.drawable.g12));
        bikeList.add(new ImageItem(R.drawable.g13));
        bikeList.add(new ImageItem(R.drawable.g14));
        bikeList.add(new ImageItem(R.drawable.g15));
        bikeList.add(new ImageItem(R.drawable.g16));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK eraser return refreshes the photo; a cancelled return keeps the current image
        // and shows no ad.
        if (resultCode == RESULT_OK && requestCode == 105) {
            croppedImage.setImageBitmap(sourceBitmap);
            if (AdsHelper.adMobInterstitialId2 != null && !AdsHelper.adMobInterstitialId2.equals("")) {
                AdsHelper.showAdMobInterstitial2();
            } else if (AdsHelper.fbInterstitialId2 != null && !AdsHelper.fbInterstitialId2.equals("")) {
                AdsHelper.showFbInterstitial2();
            }
        }
        // Returns OK to the caller and finishes this screen.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackgroundSelected(int thumb, int pos) {

        // Stores the position in the static field, then redraws every row so the highlight can
        // follow the new choice.
        selectedBackgroundPosition = pos;
        backgroundAdapter.notifyDataSetChanged();
        backgroundImage.setImageResource(thumb);
    }

    @Override
    public void onBikeSelected(int thumb) {

        // Choosing a bike enters sticker mode, just like switching from photo mode: the sticker
        // gets touches, the photo gets none, and the picker closes.
        bikeImage.setImageResource(thumb);
        bikeRecycler.setVisibility(View.GONE);
        isImageMode = false;

        bikeImage.setOnTouchListener(new ImageTouchListener());
        croppedImage.setOnTouchListener(null);
        switchImage.setImageResource(R.drawable.switch_sticker);
    }

    @Override
    protected void onResume() {
        // Each resume loads both interstitials whose ids are set, while the show paths pick only
        // one of them.
        if (AdsHelper.fbInterstitialId2 != null && !AdsHelper.fbInterstitialId2.equals("")) {
            AdsHelper.loadFbInterstitial2(EditingActivity.this);
        }
        if (AdsHelper.adMobInterstitialId2 != null && !AdsHelper.adMobInterstitialId2.equals("")) {
            AdsHelper.loadAdMobInterstitial2(EditingActivity.this);
        }


        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Only the fb interstitial is destroyed here.
        AdsHelper.destroyFbInterstitial2();

        super.onDestroy();
    }
}
