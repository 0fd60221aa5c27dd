/*
 * Shows one gallery's photos in a swipeable pager and lets the user toggle captions, share a photo
 * or set it as wallpaper. The photo list comes from a string array of asset file names;
 * PhotoPagerAdapter builds a viewer fragment for each position and keeps weak references so
 * caption changes can reach live pages. Sharing copies the asset into private storage and hands it
 * out through a FileProvider URI. Setting a wallpaper first passes a storage-permission check,
 * then either streams the asset to WallpaperManager or exports it to public Pictures storage and
 * offers it to other apps. The captionsShown flag is shared by the menu, the page listener, the
 * adapter and saved state, while wallpaperPending links a wallpaper request to the toast shown
 * when the system broadcasts the change.
 */
package com.mivorio.dev623845.app693758;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery111486_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
   /**
    * Shared by every instance; checkSettings passes it this activity together with "none".
    */
   private static MivorioActivity.SettingsHelper themeHelper = new MivorioActivity.SettingsHelper();
   int selectedIndex = -1;
   PhotoPagerAdapter pagerAdapter;
   PhotoViewPager pager;
   /**
    * When true, onCreate moves the pager to the "index_position" extra of the launching intent.
    */
   private boolean restorePosition = true;
   /**
    * Decided once per instance from the device; when false, the wallpaper menu entries are removed
    * and wallpaper actions do nothing.
    */
   private boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
   private boolean shareEnabled = true;
   private boolean captionsEnabled = true;
   /**
    * Registered in onCreate and unregistered in onDestroy, so it listens only while the activity
    * exists.
    */
   private final BroadcastReceiver wallpaperSetReceiver = new WallpaperSetReceiver();
   /**
    * Set just before the wallpaper is written directly, and cleared on failure or when the
    * receiver shows its success toast.
    */
   private boolean wallpaperPending = false;
   /**
    * Current caption visibility, restored from saved state under "CaptionState" and read by the
    * adapter when it builds new pages.
    */
   private boolean captionsShown = captionsEnabled;
   private ThumbnailCache thumbnailCache = null;
   /**
    * Set to 2 before a permission request; the dialog listener passes it on, and
    * onRequestPermissionsResult acts only on code 2.
    */
   private int requestCode;


   /**
    * Copies the asset at index into a new file under a fixed subfolder of public Pictures storage
    * and returns its file URI, or null when the index has no asset. For a wallpaper, the base name
    * becomes "wallpaper" with the asset's extension, so "a/b/sea.png" is saved as wallpaper.png,
    * or as wallpaper1.png if that name is taken.
    */
   private Uri exportAsset(int index, boolean asWallpaper) {
      String assetPath = this.getAssetPath(index);
      File file = null;
      if(assetPath != "") {
         Uri assetUri = Uri.parse(assetPath);
         if(assetUri != null) {
            String name = assetUri.getLastPathSegment();
            String extension = name.substring(name.lastIndexOf("."));
            if(asWallpaper) {
               if(name != null && !"".equals(name)) {
                  extension = name.substring(name.lastIndexOf("."));
                  name = "wallpaper";
               } else {
                  name = "wallpaper";
                  extension = ".jpg";
               }
            } else if(name == null || "".equals(name)) {
               name = "image";
               extension = ".jpg";
            }

            File directory;
            // Before API 8 there is no call for the public Pictures directory, so the same folder
            // is built by hand under the external storage root.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
               directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                       File.separator + "Islamic Wallpaper");
            } else {
               directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                       + File.separator + "Islamic Wallpaper");
            }

            // mkdirs also creates any missing parent folders; if creation fails, opening the
            // output file later throws, and the catch below handles it.
            if(!directory.exists()) {
               directory.mkdirs();
            }

            String path = directory.getAbsolutePath();
            if(path != null) {
               path = uniqueFileUri(path, name, extension);
            }

            Uri fileUri;
            if(path != null) {
               fileUri = Uri.parse(path);
               if(fileUri != null) {
                  file = new File(fileUri.getPath());
               }
            } else {
               fileUri = null;
            }

            if(file != null) {
               try {
                  // openFd works only for assets stored uncompressed in the package; a compressed
                  // asset throws IOException here.
                  copyStream(this.getResources().getAssets().openFd(assetPath), file);
                  // The scan broadcast lets MediaStore index the new file, which the wallpaper
                  // path then looks up by its _data path.
                  this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                  return fileUri;
               } catch (IOException e) {
                  e.printStackTrace();
                  // Removes the partly written file so that no truncated image is left behind.
                  file.delete();
                  return fileUri;
               }
            }

            return fileUri;
         }
      }

      return null;
   }

   private static String uniqueFileUri(String directory, String baseName, String extension) {
      String fileName = baseName + extension;

      File candidate;
      for(int counter = 0; (candidate = new File(directory, fileName)).exists(); fileName = baseName + counter + extension) {
         ++counter;
      }

      return "file://" + directory + File.separator + fileName;
   }

   /**
    * Sets caption visibility on the page at position, ignoring positions outside the adapter's
    * range such as -1 or one past the last page. instantiateItem returns the fragment the pager
    * already holds, or creates one through getItem.
    */
   private void applyCaptionState(int position, boolean visible, boolean animate) {
      if(position >= 0 && position < this.pagerAdapter.getCount()) {
         PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.pager, position);
         if(fragment != null) {
            fragment.setCaptionVisible(visible, animate);
         }

      }
   }

   /**
    * Streams the descriptor's contents into file through an 8 KB buffer until read returns -1.
    * Both streams are closed in finally, input first, and an exception from the copy or from
    * closing is printed and rethrown to the caller.
    */
   private static void copyStream(AssetFileDescriptor descriptor, File file) throws IOException {
      InputStream input = null;
      OutputStream output = null;

      try {
         byte[] buffer = new byte[8192];
         input = new BufferedInputStream(descriptor.createInputStream());
         output = new BufferedOutputStream(new FileOutputStream(file));

         while(true) {
            int read = input.read(buffer);
            if(read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
         throw e;
      } finally {
         try {
            if(input != null) {
               input.close();
            }

            if(output != null) {
               output.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw e;
         }
      }
   }

   /**
    * Builds an ACTION_SEND intent for the photo at index, or returns null when sharing is off, the
    * index has no asset or any step fails. The asset is copied into the app's private files
    * directory under the current time in milliseconds plus its extension, so "a/sea.jpg" becomes
    * <millis>.jpg. The copy is exposed through the provider authority made of the package name
    * plus ".provider".
    */
   private Intent createShareIntent(int index) {
      if(this.shareEnabled) {
         Intent intent = new Intent(Intent.ACTION_SEND);
         intent.setType("image/*");
         String assetPath = this.getAssetPath(index);
         if(assetPath != "") {
            String extension = assetPath.substring(assetPath.lastIndexOf("."));
            String fileName = System.currentTimeMillis() + extension;
            File file = new File(this.getFilesDir(), fileName);

            try {
               InputStream input = this.getAssets().open(assetPath);
               byte[] buffer = new byte[1024];
               FileOutputStream output = new FileOutputStream(file);

               while(true) {
                  int read = input.read(buffer, 0, 1024);
                  // A read of 0 or -1 ends the copy; both streams are closed before the URI is
                  // made, so the file is complete when it is shared.
                  if(read <= 0) {
                     output.close();
                     input.close();
                     Uri uri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file);
                     // Grants the receiving app read access to the content URI.
                     intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                     intent.putExtra(Intent.EXTRA_STREAM, uri);
                     return intent;
                  }

                  output.write(buffer, 0, read);
               }
            } catch (Exception e) {
               ;
            }
         }
      }

      return null;
   }

   /**
    * Wraps the share intent in a system chooser titled with the share_using string; returns null
    * whenever createShareIntent does.
    */
   private Intent createShareChooser(int index) {
      if(this.shareEnabled) {
         Intent intent = this.createShareIntent(index);
         if(intent != null) {
            return Intent.createChooser(intent, this.getString(R.string.share_using));
         }
      }

      return null;
   }

   /**
    * Maps a pager position to its asset path by putting the gallery folder in front of the entry
    * in the photo files array. Returns the empty string for a negative or too-large index or a
    * blank entry, and callers compare against that empty string to skip work.
    */
   private String getAssetPath(int index) {
      String[] files = this.getResources().getStringArray(R.array.Gallery111486_photo_files);
      if(index >= 0 && index < files.length && !"".equals(files[index])) {
         return "Gallery111486/gallery_693758_623845_111486/" + files[index];
      } else {
         return "";
      }
   }

   /**
    * Sets the photo at index as wallpaper by one of two routes. Before API 9, when WallpaperUtils
    * reports no set-as support, the asset is streamed straight to WallpaperManager. Otherwise it
    * is exported to public storage, registered in MediaStore and offered to other apps through an
    * ACTION_ATTACH_DATA chooser, with direct setting kept as the last fallback.
    */
   private void setWallpaper(int index) {
      if(this.wallpaperEnabled) {
         if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperUtils.supportsSetAs()) {
            String assetPath = this.getAssetPath(index);
            if(assetPath != "") {
               try {
                  // Set before setStream so that WallpaperSetReceiver shows the success toast when
                  // the resulting change is broadcast.
                  this.wallpaperPending = true;
                  InputStream stream = this.getResources().getAssets().open(assetPath);
                  WallpaperManager.getInstance(this).setStream(stream);
                  stream.close();
                  return;
               } catch (IOException e) {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  return;
               }
            }

            return;
         }

         if(this.wallpaperEnabled) {
            String assetPath = this.getAssetPath(index);
            if(assetPath != "") {
               // wallpaperEnabled is true here, so the export is saved under the "wallpaper" base
               // name.
               Uri exportedUri = this.exportAsset(index, this.wallpaperEnabled);
               File file = new File(exportedUri.getPath());
               String absolutePath = file.getAbsolutePath();
               // Looks up the exported file's MediaStore row by its absolute path, so an existing
               // entry is reused rather than added again.
               Cursor cursor = this.getContentResolver()
                       .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                               new String[]{absolutePath}, null);
               Uri mediaUri;
               if(cursor != null && cursor.moveToFirst()) {
                  int id = cursor.getInt(cursor.getColumnIndex("_id"));
                  mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
               } else if(file.exists()) {
                  ContentValues values = new ContentValues();
                  values.put("_data", absolutePath);
                  mediaUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
               } else {
                  mediaUri = null;
               }

               if(cursor != null) {
                  cursor.close();
               }

               if(mediaUri != null) {
                  Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                  intent.setDataAndType(mediaUri, "image/*");
                  intent.putExtra("mimeType", "image/*");
                  // Grants read and write access to the URI; the chooser starts in a new task.
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                  Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                  chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                  try {
                     this.startActivity(chooser);
                     return;
                  } catch (ActivityNotFoundException e) {
                     if(WallpaperUtils.hasWallpaperChooser()) {
                        WallpaperUtils.showWallpaperChooser(this);
                        return;
                     }

                     // No app can take the image, so set it directly
                     try {
                        if(assetPath != "") {
                           try {
                              this.wallpaperPending = true;
                              InputStream stream = this.getResources().getAssets().open(assetPath);
                              WallpaperManager.getInstance(this).setStream(stream);
                              stream.close();
                              return;
                           } catch (IOException ioException) {
                              this.wallpaperPending = false;
                              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                              return;
                           }
                        }

                        return;
                     } catch (NullPointerException nullPointerException) {
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Runs setWallpaper for the current page once WRITE_EXTERNAL_STORAGE is held. If the permission
    * is missing and the system advises a rationale, a dialog explains why and requests it only on
    * OK; otherwise it is requested at once. In both request cases, the wallpaper is set later from
    * onRequestPermissionsResult.
    */
   private void ensureStoragePermission() {
      requestCode = 2;
      if(android.support.v4.content.ContextCompat
              .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
         if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
               public final void onClick(DialogInterface dialog, int which) {
                  switch(which) {
                  // Any button but the positive one leaves the permission unrequested.
                  case DialogInterface.BUTTON_POSITIVE:
                     String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                     ActivityCompat.requestPermissions(Gallery111486_Content.this, permissions, requestCode);

                  default:
                  }
               }
            };
            String message = this.getString(R.string.file_save_permission_request);
            (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener).create().show();
            return;
         }

         String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
         ActivityCompat.requestPermissions(this, permissions, 2);
         return;
      }

      this.setWallpaper(this.pager.getCurrentItem());
   }

   public final void onPageScrollStateChanged(int state) {
   }

   /**
    * While dragging, the current page and the page to its right are both partly visible, so both
    * get the current caption state without animation.
    */
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
      this.applyCaptionState(position, this.captionsShown, false);
      this.applyCaptionState(position + 1, this.captionsShown, false);
   }

   protected final boolean isContentScreen() {
      return true;
   }

   public final void onPageSelected(int position) {
      // Applies the shared caption state to the newly selected page without animation.
      this.applyCaptionState(position, this.captionsShown, false);
   }

   public final String[] getActivityClasses() {
      return this.getResources().getStringArray(R.array.activity_000_classes);
   }

   protected final String getActivityType() {
      return "Photo";
   }

   protected final String getActivityTitle() {
      return this.getString(R.string.Gallery111486_activity_title);
   }

   protected final boolean checkSettings() {
      return themeHelper.check(this, "none");
   }

   protected final void setContentLayout() {
      this.setContentView(R.layout.photo_main);
   }

   /**
    * Maps the two unpinned detail styles from the base activity to their pinned versions and
    * passes any other style through unchanged.
    */
   protected final int getThemeStyle() {
      int style = super.getThemeStyle();
      if(style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
         style = R.style.DetailOverrides_PinnedWithBackgroundImage;
      } else if(style == R.style.DetailOverrides_UnpinnedNoImage) {
         style = R.style.DetailOverrides_PinnedNoImage;
      }

      return style;
   }

   public final void refreshAds() {
      super.refreshAds();
      AdBanner.show(this, this.findViewById(R.id.contentAdLayout), AdConfig.Location.CONTENT);
   }

   public void onBackPressed() {
      super.onBackPressed();
   }

   /**
    * Handles context menu items by group id, matching onCreateContextMenu: group 1 sets the
    * wallpaper through the permission check and group 3 opens the share chooser. Group 2 is
    * consumed with no action, and other groups, or a pager with no current item, go to the
    * superclass.
    */
   public boolean onContextItemSelected(MenuItem item) {
      int currentItem = this.pager.getCurrentItem();
      if(currentItem != -1) {
         switch(item.getGroupId()) {
         case 1:
            if(this.wallpaperEnabled) {
               this.ensureStoragePermission();
            }
            break;
         case 2:
            break;
         case 3:
            if(this.shareEnabled) {
               Intent intent = this.createShareChooser(currentItem);
               if(intent != null) {
                  this.startActivity(intent);
               }
            }
            break;
         default:
            return super.onContextItemSelected(item);
         }

         return true;
      }

      return super.onContextItemSelected(item);
   }

   /**
    * Order matters: captionsShown is settled before the adapter is attached, because getItem reads
    * it when building the first pages.
    */
   public void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      this.initLayout();
      if(savedState != null) {
         this.captionsShown = savedState.getBoolean("CaptionState", true);
      } else {
         this.captionsShown = this.captionsEnabled;
      }

      this.thumbnailCache = ThumbnailCache.getInstance(this);
      // Listens for the system wallpaper-changed broadcast to confirm a wallpaper set from this
      // screen.
      IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
      this.registerReceiver(this.wallpaperSetReceiver, filter);
      this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
      this.pager = this.findViewById(R.id.pager);
      // The gap between pages is 16 dp whatever the screen density.
      this.pager.setPageMargin((int)TypedValue
              .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics()));
      this.pager.setAdapter(this.pagerAdapter);
      this.pager.setOnPageChangeListener(this);
      // Opens at the position passed as the "index_position" extra; a missing extra or -1 leaves
      // the pager on its first page.
      if(this.restorePosition) {
         Bundle extras = this.getIntent().getExtras();
         int position;
         if(extras != null) {
            position = extras.getInt("index_position", -1);
         } else {
            position = -1;
         }

         if(position != -1) {
            this.pager.setCurrentItem(position, false);
         }
      }

      AdBanner.show(this, this.findViewById(R.id.contentAdLayout), AdConfig.Location.CONTENT);
   }

   /**
    * Group ids 1 and 3 here are the ones onContextItemSelected switches on; each entry appears
    * only when its feature is enabled.
    */
   public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
      super.onCreateContextMenu(menu, view, info);
      menu.setHeaderTitle(R.string.photo_context_menu_title);
      if(this.wallpaperEnabled) {
         menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
      }

      if(this.shareEnabled) {
         menu.add(3, 0, 0, R.string.photo_context_menu_share);
      }

   }

   /**
    * Removes the menu entries for disabled captions or wallpaper, and adds the share action in
    * code under the R.id.share id that onOptionsItemSelected handles.
    */
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
      if(menu != null) {
         if(!this.captionsEnabled) {
            menu.removeItem(R.id.captions);
         }

         if(!this.wallpaperEnabled) {
            menu.removeItem(R.id.set_as_wallpaper);
         }
      }

      if(this.shareEnabled) {
         MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
         if(shareItem != null) {
            // Shows the share action in the app bar at all times rather than in the overflow.
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
         }
      }

      return super.onCreateOptionsMenu(menu);
   }

   public void onDestroy() {
      super.onDestroy();
      // Pairs with the registration in onCreate.
      this.unregisterReceiver(this.wallpaperSetReceiver);
   }

   /**
    * Toggling captions animates only the visible page, then updates without animation every other
    * page the adapter still holds through its weak references. Pages whose fragments were
    * destroyed or collected pick up captionsShown when getItem rebuilds them.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      switch(item.getItemId()) {
      case R.id.captions:
         this.captionsShown = !this.captionsShown;
         int currentItem = this.pager.getCurrentItem();
         this.applyCaptionState(currentItem, this.captionsShown, true);

         for(int position = 0; position < this.pagerAdapter.getCount(); ++position) {
            Fragment cached = null;
            WeakReference<Fragment> reference = this.pagerAdapter.fragments.get(position);
            if(reference != null) {
               cached = reference.get();
            }

            PhotoViewerFragment fragment = (PhotoViewerFragment)cached;
            if(position != currentItem && fragment != null) {
               fragment.setCaptionVisible(this.captionsShown, false);
            }
         }

         return true;
      case R.id.set_as_wallpaper:
         this.ensureStoragePermission();
         return true;
      case R.id.share:
         Intent chooser = this.createShareChooser(this.pager.getCurrentItem());
         if(chooser != null) {
            this.startActivity(chooser);
         }
         return true;
      default:
         return super.onOptionsItemSelected(item);
      }
   }

   protected void onPause() {
      super.onPause();
   }

   /**
    * Only request code 2 is handled here, and only a grant goes on to set the wallpaper; a denial
    * does nothing, and any other code goes to the superclass.
    */
   public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
      if(code != 2) {
         super.onRequestPermissionsResult(code, permissions, grantResults);
      } else if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         this.setWallpaper(this.pager.getCurrentItem());
         return;
      }

   }

   protected void onRestoreInstanceState(Bundle savedState) {
      if(savedState != null) {
         // A missing key defaults to visible captions, as in onCreate.
         this.captionsShown = savedState.getBoolean("CaptionState", true);
      }

      super.onRestoreInstanceState(savedState);
   }

   protected void onResume() {
      super.onResume();
   }

   /**
    * Saves caption visibility under the same "CaptionState" key that onCreate and
    * onRestoreInstanceState read.
    */
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if(outState != null) {
         outState.putBoolean("CaptionState", this.captionsShown);
      }

   }

   protected void onStart() {
      super.onStart();
   }

   protected void onStop() {
      super.onStop();
   }

   /**
    * Supplies one PhotoViewerFragment for each entry in the photo files array and records the live
    * fragment at each position. The map holds weak references, so it never keeps a fragment alive
    * by itself. Entries are cleared on destroy and replaced on each instantiate, so readers must
    * expect null.
    */
   public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
      Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();


      public PhotoPagerAdapter(FragmentManager manager) {
         super(manager);
      }

      public final void destroyItem(ViewGroup container, int position, Object object) {
         super.destroyItem(container, position, object);
         WeakReference<Fragment> reference = this.fragments.get(position);
         if(reference != null) {
            reference.clear();
         }

      }

      public final int getCount() {
         // Reads the array on each call, so the page count always equals the number of file
         // entries.
         return Gallery111486_Content.this.getResources().getStringArray(R.array.Gallery111486_photo_files).length;
      }

      /**
       * The titles and captions arrays are indexed by the same position as the files, so each must
       * have at least as many entries as the file list.
       */
      public final Fragment getItem(int position) {
         Resources resources = Gallery111486_Content.this.getResources();
         if(resources != null) {
            String[] files = resources.getStringArray(R.array.Gallery111486_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery111486_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery111486_photo_captions);
            if(files != null && titles != null && captions != null) {
               return PhotoViewerFragment.newInstance("Gallery111486/gallery_693758_623845_111486/" + files[position],
                       titles[position], captions[position], Gallery111486_Content.this.captionsShown, Gallery111486_Content.this.thumbnailCache);
            }
         }

         return null;
      }

      public final Object instantiateItem(ViewGroup container, int position) {
         Object item = super.instantiateItem(container, position);
         if(item != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)item;
            WeakReference<Fragment> reference = this.fragments.get(position);
            if(reference != null) {
               reference.clear();
            }

            // Replaces the earlier reference, so the map points at the fragment most recently
            // handed to the pager for that position.
            this.fragments.put(position, new WeakReference<>(fragment));
         }

         return item;
      }
   }

   /**
    * Turns a wallpaper-changed broadcast into a success toast only when this activity started the
    * change, then clears the flag so that later changes made elsewhere stay silent.
    */
   private final class WallpaperSetReceiver extends BroadcastReceiver {
      public final void onReceive(Context context, Intent intent) {
         if(Gallery111486_Content.this.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Gallery111486_Content.this.wallpaperPending = false;
         }

      }
   }
}
