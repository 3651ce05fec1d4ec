/*
 * Contract for a step that maps a resource to a result for the requested output width and height;
 * being a Key, it also feeds cache keys.
 */
package app.glide.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideContext;

import engine.Resource;

public interface Transformation<T> extends Key {

  @NonNull
  Resource transform(@NonNull GlideContext context, @NonNull Resource resource, int outWidth,
      int outHeight);

}
