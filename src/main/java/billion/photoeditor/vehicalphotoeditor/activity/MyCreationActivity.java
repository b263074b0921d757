/*
 * Lists the images saved in the app's folder on external storage and lets the user view, share or
 * delete each one. onCreate fills the static creationPaths list through loadImages, then hands
 * that same list to an ImageListAdapter. The adapter calls back into zoomImage, shareImage and
 * confirmDelete with a list position. Because the adapter and these callbacks share one list, a
 * deletion made here reaches the adapter through refreshImages. When a network is available, the
 * bottom container gets one of three ad kinds, chosen by which ad id is set.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.vehicalphotoeditor.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ImageListAdapter;

public class MyCreationActivity extends BaseActivity implements ImageListAdapter.ImageActionListener {

    RecyclerView recyclerView;
    TextView noImageText;
    ImageView backButton;
    /**
     * Static and shared with the adapter; every position passed to the callbacks below indexes
     * into this list.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    ImageListAdapter adapter;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Cleared first because the static list would otherwise keep the entries from an earlier
        // visit and list each image twice.
        creationPaths.clear();
        // The folder is the external storage root plus AppUtils.appName, and only its direct
        // entries are scanned, not subfolders.
        loadImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppUtils.appName + "/"));

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        noImageText = (TextView) findViewById(R.id.noimage);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is built even when the list is empty, but it is attached only when there is
        // something to show.
        adapter = new ImageListAdapter(this, this, creationPaths);
        if (creationPaths != null && creationPaths.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noImageText.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        } else {
            noImageText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        adContainer = (LinearLayout) findViewById(R.id.llAdView);
        if (AppUtils.isNetworkAvailable(this)) {
            // Only the first non-empty id is used, in this order: fbNativeBannerId, then
            // admobNativeId, then bannerAdId for a plain banner view.
            if (AdsHelper.fbNativeBannerId != null && !AdsHelper.fbNativeBannerId.equals("")) {
                AdsHelper.loadFbNativeBannerAd(this, adContainer);
            } else if (AdsHelper.admobNativeId != null && !AdsHelper.admobNativeId.equals("")) {
                AdsHelper.loadAdMobNativeAd(this, adContainer);
            } else if (AdsHelper.bannerAdId != null && !AdsHelper.bannerAdId.equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(AdsHelper.bannerAdId);
                adView.loadAd(new AdRequest.Builder().build());
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        }
    }

    // Walks the folder in reverse listing order; files of 1 KB or less are skipped
    private void loadImages(File fileOrDirectory) {
        // listFiles returns null when the folder is missing or unreadable, so the list stays empty
        // and onCreate shows the no-image text.
        File[] fileList = fileOrDirectory.listFiles();
        if (null != fileList) {
            // Iterating from the end adds entries in reverse: a listing of [a.jpg, b.png] gives
            // creationPaths [b.png, a.jpg].
            for (int i = fileList.length - 1; i >= 0; i--) {
                String imgPath = fileList[i].toString();
                File file = new File(imgPath);
                Log.d(file.length() + "", file.length() + "");
                // The limit is inclusive: a 1024-byte file is skipped, and a 1025-byte file goes
                // on to the extension check.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    creationPaths.add(imgPath);
                }
                System.out.println(imgPath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void zoomImage(final int position) {
        final Dialog dialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height = (int) ((double) displayMetrics.heightPixels * 1.0D);
        final int width = (int) ((double) displayMetrics.widthPixels * 1.0D);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        dialog.getWindow().setLayout(width, height);

        final ImageView zoomimage = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        // The stored string is a plain file path, parsed as a URI and shown in the dialog's image
        // view, which fills the display's pixel width and height.
        zoomimage.setImageURI(Uri.parse(creationPaths.get(position)));

        dialog.show();
    }

    @Override
    public void shareImage(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.appName + " Create By : " +
                AppUtils.storeUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider",
                new File(creationPaths.get(position))));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void confirmDelete(final int position) {
        final MyCreationActivity activity = this;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Confirm Delete...");
        builder1.setMessage("Are you sure to delete this?");
        builder1.setIcon(R.drawable.ic_deleted);

        builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // position was captured when the dialog opened, and the path is read before the
                // list entry is removed so the matching file is deleted.
                File file = new File(creationPaths.get(position));

                if (file.exists()) {
                    file.delete();
                }
                // Removing the entry from the shared list and then calling refreshImages keeps the
                // adapter's positions in step with the list.
                creationPaths.remove(position);
                adapter.refreshImages();
                // When the last image goes, only a toast appears; the list view stays visible and
                // the empty text is not switched back on.
                if (creationPaths.size() == 0) {
                    Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder1.show();
    }
}
