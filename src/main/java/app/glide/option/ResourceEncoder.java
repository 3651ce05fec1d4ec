/*
 * Encoder for Resource values that also reports, from the options, which EncodeStrategy to use.
 */
package app.glide.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
