package app.cachekey;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.Key;
import util.Util;

/**
 * Cache key made of another key plus an int. Two instances match only when both parts match.
 */
public final class KeyWithInt implements Key {
  public final Key key;
  public final int number;

  public KeyWithInt(int number, Key key) {
    this.number = number;
    this.key = key;
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    key.updateDigest(messageDigest);
    // Appends the number as 4 big-endian bytes after the inner key's digest; for example, 1 adds
    // 00 00 00 01. Swapping this order would change every digest.
    messageDigest.update(
            ByteBuffer.allocate(4)
                    .putInt(number)
                    .array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof KeyWithInt) {
      KeyWithInt other = (KeyWithInt) o;
      return number == other.number && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, number);
  }
}
