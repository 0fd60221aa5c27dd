/*
 * Shows a grid of photo thumbnails loaded from bundled assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as the wallpaper or share it. The adapter
 * builds asset keys from one string array for the thumbnail cache, while the activity reads a
 * second array for the full-size files. Setting a wallpaper first needs storage write permission.
 * It then copies the asset to public storage, registers the copy with the media store and hands it
 * to a chooser, with fallbacks to a wallpaper chooser utility or to writing the asset straight to
 * the wallpaper manager. A receiver registered in onCreate and unregistered in onDestroy shows a
 * toast after that direct write.
 */
package com.mivorio.dev623845.app693758;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery111486 extends MivorioActivity implements ItemClickListener {
    GalleryAdapter adapter;
    /**
     * Request code stored before asking for storage access. The rationale dialog's listener reads
     * it later, and the value 2 matches the case handled in onRequestPermissionsResult.
     */
    int requestCode;
    /**
     * -1 means the theme has not been read yet; onCreate fills it once from OptionsMenuHandler.
     */
    int themeId = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so every instance shares one helper; checkSettings delegates to it.
     */
    private static MivorioActivity.SettingsHelper helper = new MivorioActivity.SettingsHelper();
    /**
     * Computed once when the class loads. It gates the wallpaper menu entry and setWallpaper, and
     * setWallpaper also passes it to exportAsset as the forWallpaper flag.
     */
    private static boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
    private static boolean shareEnabled = true;
    /**
     * Position chosen in the context menu, kept so that setWallpaper can still run when the
     * permission result arrives later.
     */
    private int selectedPosition;
    private int cachedIndex = -1;
    /**
     * Set to true just before a direct WallpaperManager write, so the receiver shows a toast only
     * for wallpaper changes this screen caused.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * columnWidth and spanCount stay 0 until onCreate derives them from the display size.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;

    /**
     * Position n shows the asset named by entry n of the photo index array, so the item count
     * equals that array's length.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {
        Resources resources;
        String[] photoFiles;
        int photoIndexResId = R.array.Gallery111486_photo_index_files;

        /**
         * Forwards taps to the ItemClickListener and builds the long-press menu for one cell.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View view, int thumbSize, ItemClickListener itemClickListener) {
                super(view);
                clickListener = itemClickListener;
                view.setOnClickListener(this);
                // The menu listener is attached only when at least one menu entry will be added,
                // so a long press never opens a menu that has only a title.
                if (wallpaperEnabled || shareEnabled)
                    view.setOnCreateContextMenuListener(this);
                thumbnail = view.findViewById(R.id.thumbnail);
                // Each thumbnail becomes a thumbSize square, so cells fill the column width that
                // onCreate computed.
                if (thumbnail != null)
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // This can be RecyclerView.NO_POSITION (-1) while the holder is being removed;
                    // the value is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu, View v, final ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes the menu item id, which onContextItemSelected reads
                // back. Group 1 marks the wallpaper entry and group 3 marks the share entry.
                final int menuItemIndex = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, menuItemIndex, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, menuItemIndex, 0, R.string.photo_context_menu_share);
            }
        }

        private final LayoutInflater inflater;
        private ThumbnailCache thumbnailCache = null;
        private int thumbSize;
        private ItemClickListener itemClickListener;

        /**
         * The file list is read once here, so the item count stays fixed for the adapter's
         * lifetime.
         */
        public GalleryAdapter(Context context, int thumbSize, ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);
            thumbnailCache = ThumbnailCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexResId);
            this.thumbSize = thumbSize;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public final ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(v, thumbSize, itemClickListener);
        }

        @Override
        public final void onBindViewHolder(ThumbnailHolder holder, int position) {
            if ((holder == null) || (holder.thumbnail == null))
                return;
            {
                // The cache key is the fixed asset folder prefix plus this entry's file name.
                String fileTag = "Gallery111486/gallery_693758_623845_111486/" + photoFiles[position];
                ImageLoadTask task = new ImageLoadTask(holder.thumbnail, fileTag);
                // The view is tagged with the key it now expects before the cache is asked for it.
                holder.thumbnail.setTag(fileTag);
                BitmapDrawable drawable = thumbnailCache.getDrawable(fileTag, task);
                // When the cache already holds the drawable, it is shown at once and the tag is
                // cleared because no load is pending.
                if (drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }
    }

    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A wallpaper change made outside the direct write path leaves the flag false, so no
            // toast appears. The flag is reset so that only one toast follows each write.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the full-size asset at index into the public Pictures/Islamic Wallpaper folder and
     * asks the media scanner to index it. Wallpaper exports are named "wallpaper" with the asset's
     * extension; other exports keep the asset's file name. Returns null when the index maps to an
     * empty entry. A copy IOException is logged and the partial file deleted; the URI is still
     * returned.
     */
    private Uri exportAsset(int index, boolean forWallpaper) {
        String filename = "";
        File file = null;
        // An empty string here means the index maps to an empty entry, which leads to the null
        // return at the end.
        String assetPath = getAssetPath(index);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();
                int extIndex = lastPathSegment.lastIndexOf(".");
                // The substring starts at the last dot, so it includes the dot. For example,
                // "photo.png" gives ".png", and a wallpaper export then becomes "wallpaper.png".
                String extension = lastPathSegment.substring(extIndex);
                filename = lastPathSegment;
                if (forWallpaper) {
                    if ((lastPathSegment != null) && (!"".equals(lastPathSegment))) {
                        extIndex = lastPathSegment.lastIndexOf(".");
                        extension = lastPathSegment.substring(extIndex);
                        filename = "wallpaper";
                    } else {
                        extension = ".jpg";
                        filename = "wallpaper";
                    }
                } else {
                    if ((lastPathSegment == null) || ("".equals(lastPathSegment))) {
                        extension = ".jpg";
                        filename = "image";
                    }
                }
                File pictureDir;
                // On newer platforms the public Pictures directory comes from the platform;
                // otherwise the path is built under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Islamic Wallpaper");
                } else {
                    pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Islamic Wallpaper");
                }
                // The folder is created on first use so the copy below has somewhere to go.
                if (!pictureDir.exists())
                    pictureDir.mkdirs();
                String picturePath = pictureDir.getAbsolutePath();
                String uri = null;
                // Adds a number to the name instead of overwriting an existing file.
                if (picturePath != null)
                    uri = uniqueFileUri(picturePath, filename, extension);

                Uri fileUri = null;
                if (uri != null) {
                    fileUri = Uri.parse(uri);
                    if (fileUri != null)
                        file = new File(fileUri.getPath());
                }

                if (file != null) {
                    try {
                        // Reads the asset through a file descriptor and writes it into the new
                        // file.
                        copyStream(getResources().getAssets().openFd(assetPath), file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        file.delete();
                    }
                }

                return fileUri;
            }
        }

        return null;
    }

    /**
     * Tries the plain name first, then adds 1, 2, … before the extension until the name is free.
     * For example, with "wallpaper.jpg" and "wallpaper1.jpg" already present, the result is
     * "wallpaper2.jpg".
     */
    private static String uniqueFileUri(String dir, String originalFileName, String extension) {
        File f;
        String fileName = originalFileName + extension;
        f = new File(dir, fileName);
        int index = 0;
        while (f.exists()) {
            index++;
            fileName = originalFileName + index + extension;
            f = new File(dir, fileName);
        }
        return "file://" + dir + File.separator + fileName;
    }

    /**
     * Copies in 8192-byte chunks through buffered streams. Each IOException is printed and
     * rethrown, and both streams are closed in finally whether or not the copy succeeds.
     */
    private static void copyStream(AssetFileDescriptor assetFd, File outFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            int len;
            // read returns -1 at end of stream, and only the len bytes actually read are written.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    private String getAssetPath(int index) {
        // Reads the full-size file list, not the thumbnail index list the adapter uses. The index
        // must lie within this array, and an empty entry yields "".
        String[] photoFiles = getResources().getStringArray(R.array.Gallery111486_photo_files);
        if (!"".equals(photoFiles[index])) {
            return "Gallery111486/gallery_693758_623845_111486/" + photoFiles[index];
        } else {
            return "";
        }
    }

    /**
     * Tries three ways in order: the system "set as" chooser on an exported copy, then the
     * wallpaper chooser utility, then writing the asset straight to WallpaperManager. On the last
     * branch it writes directly from the start.
     */
    private void setWallpaper(int index) {
        if (wallpaperEnabled) {
            // The chooser route is used on newer platforms or when WallpaperUtils reports "set as"
            // support; otherwise the asset is written directly.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperUtils.supportsSetAs())) {
                if (wallpaperEnabled) {
                    String imageName = getAssetPath(index);
                    if (imageName != "") {
                        // wallpaperEnabled is true inside this branch, so the copy is named
                        // "wallpaper" plus the asset's extension.
                        Uri wallpaperUri = exportAsset(index, wallpaperEnabled);
                        File wallpaperFile = new File(wallpaperUri.getPath());
                        Uri mediaUri;
                        // Look up the exported file in the media store, registering it if needed
                        String path = wallpaperFile.getAbsolutePath();
                        // Looks for an existing media store row whose DATA column equals the
                        // exported file's absolute path.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{path}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                        } else if (wallpaperFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, path);
                            mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            mediaUri = null;
                        }
                        if (cursor != null)
                            cursor.close();

                        if (mediaUri != null) {
                            // ACTION_ATTACH_DATA with an image type lets apps that accept "set as"
                            // act on the content URI. The grant flags give them access to it.
                            Intent wallpaperActivity = new Intent(Intent.ACTION_ATTACH_DATA);
                            wallpaperActivity.setDataAndType(mediaUri, "image/*");
                            wallpaperActivity.putExtra("mimeType", "image/*");
                            wallpaperActivity.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent wallpaperChooser =
                                    Intent.createChooser(wallpaperActivity, getString(R.string.set_as_chooser_title));
                            // NEW_TASK is added to the chooser intent before it is started.
                            wallpaperChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(wallpaperChooser);
                                return;
                            } catch (ActivityNotFoundException ex) {
                                if (WallpaperUtils.hasWallpaperChooser()) {
                                    WallpaperUtils.showWallpaperChooser(this);
                                    return;
                                }
                                try {
                                    if (imageName != "") {
                                        try {
                                            // The flag is set before setStream so that the
                                            // WALLPAPER_CHANGED broadcast this write triggers
                                            // produces the success toast.
                                            wallpaperPending = true;
                                            InputStream inputStream = getResources().getAssets().open(imageName);
                                            WallpaperManager.getInstance(this).setStream(inputStream);
                                            inputStream.close();
                                            return;
                                        } catch (IOException ex2) {
                                            // Cleared on failure so that a later, unrelated
                                            // wallpaper change does not show a success toast.
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    } else
                                        return;
                                } catch (NullPointerException ex2) {
                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                // Set the wallpaper directly from the asset
                String imageName = getAssetPath(index);
                // Same direct write as the last fallback above, used when the chooser route is not
                // available.
                if (imageName != "") {
                    try {
                        wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(imageName);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        inputStream.close();
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int index) {
        try {
            // The detail screen is loaded by name. If the class cannot be found, the tap does
            // nothing.
            Class<?> cls = Class.forName("com.mivorio.dev623845.app693758.Gallery111486_Content");
            Intent contentIntent = new Intent(this, cls);
            // CLEAR_TOP, and the tapped position is passed as "index_position" for the detail
            // screen to read.
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent.putExtra("index_position", index);
            Navigator.startActivity(this, contentIntent);
        } catch (ClassNotFoundException ex) {
        }
    }

    @Override
    protected final boolean isHomeActivity() {
        return false;
    }

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final boolean checkSettings() {
        // "none" is passed to the shared helper's check.
        return helper.check(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    final protected String getActivityTitle() {
        return getString(R.string.Gallery111486_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        // Reloads the banner into the content ad container after the superclass refresh.
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdBanner.load(this, adLayout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for WALLPAPER_CHANGED for the whole life of the activity; onDestroy unregisters
        // the receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, filter);
        if (themeId == -1)
            themeId = OptionsMenuHandler.getThemeId(this);
        initLayout();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Targets columns of about a third of the shorter side. On a 1080×1920 display:
            // min(360, 640) = 360, 1080 / 360 = 3 columns, 3 is not below 3.0, and the width stays
            // 1080 / 3 = 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // Rounds the column count up when the width does not divide evenly. On a 1920×1080
            // display: 1920 / 360 = 5, 5 < 5.33, so 6 columns.
            if (spanCount < (double) display.getWidth() / (double) columnWidth)
                spanCount++;
            // Spreads the width evenly over the final column count; in the 6-column case that
            // gives 1920 / 6 = 320 pixels each.
            columnWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            // The recomputed column width becomes the square thumbnail size.
            adapter = new GalleryAdapter(this, columnWidth, this);
            // Spacing is added only to the grid layout.
            if (layoutType == 1) {
                float spacing = 4.0F;
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, spacing));
            }
            recyclerView.setAdapter(adapter);
        }
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdBanner.load(this, adLayout);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored when the menu was built. NO_POSITION, for a
        // holder without a current position, is left to the superclass.
        int position = item.getItemId();
        // NO_POSITION is -1 and cannot be used as an index, so the superclass handles it.
        if (position == RecyclerView.NO_POSITION)
            return super.onContextItemSelected(item);
        switch (item.getGroupId()) {
            case 1:
                if (!wallpaperEnabled)
                    break;
                // Both values are stored before the permission check, so the later result callback
                // knows which photo to use.
                this.requestCode = 2;
                this.selectedPosition = position;
                // Exporting writes to public storage, so write permission must be granted before
                // setWallpaper runs.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener onClickListener =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the OK button goes on to request the permission;
                                        // cancel just closes the dialog.
                                        if (which != Dialog.BUTTON_POSITIVE)
                                            return;
                                        ActivityCompat.requestPermissions(Gallery111486.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                requestCode);
                                    }
                                };
                        new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                    } else {
                        // The literal 2 is the same code that onRequestPermissionsResult handles.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                    }
                    // The wallpaper is set later, from onRequestPermissionsResult, if the
                    // permission is granted.
                    return true;
                }
                setWallpaper(position);
                break;
            // No menu entry is added with group 2, so this case is never reached from the menu
            // built above.
            case 2:
                break;
            case 3:
                if (!shareEnabled)
                    break;
                Intent shareIntent = null;
                if (shareEnabled) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The MIME type is always image/jpeg, whatever the asset's extension.
                    intent.setType("image/jpeg");
                    String imageName = getAssetPath(position);
                    if (imageName != "") {
                        // The asset is shared through a content provider URI built from the asset
                        // path, so no copy is written to storage.
                        Uri uri = Uri.parse("content://com.mivorio.dev623845.app693758.provider.FileAssetProvider/" + imageName);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
                    }
                }
                if (shareIntent != null) {
                    startActivity(shareIntent);
                    return true;
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        this.unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // grantResults may be empty if the request was interrupted, so the length is
                // checked before reading it.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Continues the wallpaper action deferred in onContextItemSelected, using the
                    // position stored there.
                    setWallpaper(selectedPosition);
                }
                return;
            }
        }
        // Other request codes go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
