/*
 * Base activity for Bluetooth device screens. init switches the adapter on if it is off, takes the
 * title from the "title" intent extra, looks up the devId, status and animation views, and loads a
 * rotation that uses this class as its interpolator. Subclasses drive the spinner with
 * startAnimation and stopAnimation and report progress through setStatus.
 */
package com.user.activity.clm;

import android.bluetooth.BluetoothAdapter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmelor.user.R;
import com.ralvoro.BaseAct;

public class BleBaseAct extends BaseAct implements Interpolator {
    protected String mTitle;

    protected TextView devId, status;
    protected ImageView animationView;
    protected Animation rotateAnimation;

    @Override
    protected void init() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
            BluetoothAdapter.getDefaultAdapter().enable();

        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);

        devId = (TextView) findViewById(R.id.devId);
        status = (TextView) findViewById(R.id.status);
        animationView = (ImageView) findViewById(R.id.animation);

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rot);
        rotateAnimation.setInterpolator(this);
    }

    /**
     * Starts only when no animation is attached, so repeated calls don't restart the spin.
     */
    public void startAnimation() {
        if (animationView.getAnimation() == null)
            animationView.startAnimation(rotateAnimation);
    }

    public void stopAnimation() {
        rotateAnimation.cancel();
        animationView.clearAnimation();
    }

    public void setStatus(String s) {
        status.setText(s);
    }

    public String getStatus() {
        return status.getText().toString();
    }

    /**
     * Returns the input unchanged, so the rotation runs at a constant speed.
     */
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
