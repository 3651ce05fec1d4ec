/*
 * Chains several transformations into one by applying them in constructor order, each step taking
 * the previous step's result. The whole chain acts as a single cache key, and its identity is the
 * ordered list of steps.
 */
package app.glide.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideContext;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import engine.Resource;

public final class MultiTransformation<T> implements Transformation<T> {
    /**
     * Fixed-size list backed by the constructor's array; its order sets both the output and the
     * cache key.
     */
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is rejected, so transform always has at least one step's result to
        // return.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public final Resource transform(@NonNull GlideContext context, @NonNull Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;

        for (Transformation<T> transformation : (List<Transformation<T>>) transformations) {
            Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
            // A replaced intermediate result is recycled, but never the caller's input and never a
            // resource that a step returned unchanged. Example with steps A and B: A turns r into
            // r1 and B turns r1 into r2, so r1 is recycled and r2 returned; if B returned r1
            // itself, nothing is recycled.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        return previous;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every step writes to the digest in order, so a reordered chain yields a different disk
        // cache key.
        for (Transformation transformation : (List<Transformation>) transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            // Equal when both lists hold equal steps in the same order.
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return transformations.hashCode();
    }
}
