package app.cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import cache.Key;

/**
 * Cache key wrapping any non-null object. Equality and hash follow the object's own equals and
 * hashCode.
 */
public final class ObjectKey implements Key {

  public final Object object;

  public ObjectKey(@NonNull Object object) {
    this.object = Objects.requireNonNull(object, "Argument must not be null");
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // The digest uses toString, so equal objects must also print the same text to produce the same
    // digest.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
        return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{object=" + object + '}';
  }
}
