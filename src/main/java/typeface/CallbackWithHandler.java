/*
 * The two outcomes of a font request: a typeface, flagged if it loaded asynchronously, or an error
 * code.
 */
package typeface;

import android.graphics.Typeface;

/**
 * Receives the result of a font request.
 */
public abstract class CallbackWithHandler {
  public abstract void onFontRetrieved(Typeface typeface, boolean isFontLoadedAsync);

  public abstract void onFontRequestFailed(int errorCode);
}
