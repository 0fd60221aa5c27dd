/*
 * Configures Glide to decode images preferring full 32-bit ARGB_8888 bitmaps over smaller formats,
 * and registers no extra components.
 */
package com.mivorio.dev623845.app693758;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
   public final void applyOptions(Context context, GlideBuilder builder) {
      builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
   }

   public final void registerComponents(Context context, Glide glide) {
   }
}
