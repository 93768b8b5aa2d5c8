// Local stand-in for the Naver map SDK's CompassView (the SDK is served by no reachable registry):
// a plain view that layouts can inflate.
package com.naver.maps.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.naver.maps.map.NaverMap;

public class CompassView extends View {
    private NaverMap map;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here; the SDK's compass also shows this map's bearing.
     */
    public void setMap(NaverMap map) {
        this.map = map;
    }

    public NaverMap getMap() {
        return map;
    }
}
