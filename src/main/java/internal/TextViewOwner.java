/*
 * Wraps a FontHolderView so that font request code can reach it through the TextViewHolder
 * interface.
 */
package internal;

import typeface.FontRequestCallback;

public class TextViewOwner implements FontRequestCallback.TextViewHolder {
  public final FontHolderView view;

  public TextViewOwner(FontHolderView view) {
    this.view = view;
  }
}
