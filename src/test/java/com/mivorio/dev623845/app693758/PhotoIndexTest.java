package com.mivorio.dev623845.app693758;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

    @Test
    public void gridShowsEachThumbnailDecodedAsGlideConfigurationAsks() throws Exception {
	Gallery111486 index = Screens.openIndex().get();
	final RecyclerView recycler = (RecyclerView)index.findViewById(R.id.recycler);
	assertEquals(4, recycler.getAdapter().getItemCount());
	Screens.idleUntil(new Callable<Boolean>() {
	    public Boolean call() {
		for (int i = 0; i < 4; i++) {
		    if (((ImageView)recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
			return false;
		    }
		}
		return true;
	    }
	});
	BitmapDrawable thumbnail = (BitmapDrawable)((ImageView)recycler.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable();
	assertEquals(Bitmap.Config.ARGB_8888, thumbnail.getBitmap().getConfig());
    }
}
