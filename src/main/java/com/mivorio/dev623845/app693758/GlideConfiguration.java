package com.mivorio.dev623845.app693758;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
   public final void a(f_2 builder) {
      // Prefer 32-bit ARGB_8888 decoding, trading memory for full colour and alpha.
      builder.g = DecodeFormat.PREFER_ARGB_8888;
   }
}
