/*
 * Applies the result of a font request to a text holder, using the fallback typeface when the
 * request fails. A cancelled callback ignores any result. Otherwise it cancels the holder's
 * current callback and recalculates only when the typeface reference actually changes.
 */
package typeface;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import internal.FontHolderView;
import internal.TextViewOwner;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class FontRequestCallback extends CallbackWithHandler {
  public boolean cancelled;

  public final Typeface fallbackTypeface;

  public final TextViewHolder textViewHolder;

  public final void applyFont(Typeface typeface) {
    if (!cancelled) {
      // textViewHolder must be a TextViewOwner, or this cast throws ClassCastException.
      FontHolderView holder = ((TextViewOwner) textViewHolder).view;
      FontRequestCallback callback = holder.fontCallback;
      boolean changed = true;
      // a newer font result cancels any pending callback on the holder
      if (callback != null) {
        // If the holder's callback is this object, it cancels itself, so its later results are
        // dropped.
        callback.cancelled = true;
      }
      if (holder.typeface != typeface) {
        holder.typeface = typeface;
      } else {
        changed = false;
      }
      if (changed) {
        holder.recalculate();
      }
    }
  }

  public FontRequestCallback(TextViewHolder textViewHolder,
      Typeface fallbackTypeface) {
    this.fallbackTypeface = fallbackTypeface;
    this.textViewHolder = textViewHolder;
  }

  @Override
  public void onFontRequestFailed(int errorCode) {
    applyFont(fallbackTypeface);
  }

  @Override
  public void onFontRetrieved(Typeface typeface, boolean isFontLoadedAsync) {
    applyFont(typeface);
  }

  public interface TextViewHolder {

  }
}
