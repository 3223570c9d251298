/*
 * Cache keys feed their identifying bytes into a MessageDigest, and CHARSET fixes UTF-8 for any
 * text they write.
 */
package cache;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A cache key: equal keys write the same bytes to a digest.
 */
public interface Key {
  Charset CHARSET = StandardCharsets.UTF_8;

  void updateDigest(@NonNull MessageDigest messageDigest);
}
