/*
 * Stand-in for the cocos2d-x engine's GL view (org.cocos2dx.lib.Cocos2dxGLSurfaceView), which is
 * not served: a plain view in the game's place, with no renderer behind it, that keeps whether it
 * takes several pointers at once.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    private boolean mMultipleTouchEnabled = true;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(40, 20, 80));
    }

    /**
     * Only stored, as nothing handles touches here; the real view ignores extra pointers when this
     * is false.
     */
    public void setMultipleTouchEnabled(boolean multipleTouchEnabled) {
        mMultipleTouchEnabled = multipleTouchEnabled;
    }

    public boolean isMultipleTouchEnabled() {
        return mMultipleTouchEnabled;
    }
}
