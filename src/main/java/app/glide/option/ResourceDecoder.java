/*
 * Contract for turning a source of type T into a Resource of Z: handles reports whether this
 * decoder suits the source under the given options, and decode may return null.
 */
package app.glide.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import engine.Resource;

public interface ResourceDecoder<T, Z> {

  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
