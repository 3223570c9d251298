/** The tests decode and draw real images. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.app.photofillter.enhancephotoquality;

import org.robolectric.annotation.GraphicsMode;
