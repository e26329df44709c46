/*
 * A plain stand-in for Lottie's LottieAnimationView, an animation renderer, so that the library's
 * code runs here. The served Lottie is an AAR whose appcompat tree neither resolves under Maven nor
 * compiles with Debian's aapt. It draws no frames: setAnimation shows the colour of the
 * animation's first solid layer as a plain fill.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Lottie's own LottieAnimationView extends AppCompatImageView; this stub extends ImageView
 * directly, which is why the tests read its fill through getDrawable.
 */
public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            // Unlike Lottie, which parses every layer and its keyframes, this stub reads only the
            // first layer's "sc" colour. An animation with no layers, or whose first layer lacks
            // that key, ends in the JSONException branch below.
            JSONObject layer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("layers").getJSONObject(0);
            setImageDrawable(new ColorDrawable(Color.parseColor(layer.getString("sc"))));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to parse animation " + rawRes, e);
        }
    }

    /** Frames are not drawn here, so the count has nothing to repeat. */
    public void setRepeatCount(int count) {
    }

    /** Frames are not drawn here: the fill that setAnimation set stays as it is. */
    public void playAnimation() {
    }
}
