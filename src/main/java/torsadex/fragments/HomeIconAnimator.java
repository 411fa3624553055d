/*
 * Runnable that HomeFragment posts 500 ms after onResume to reveal four home icons and drop each
 * in with a DropOut animation. Durations grow by 500 ms per icon, from 500 up to 2000, so the
 * icons land one after another even though all four start together.
 */
package torsadex.fragments;

import android.view.View;
import android.widget.ImageView;

import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

final class HomeIconAnimator implements Runnable {
    /**
     * The icons are found through this fragment's activity, so run must only execute while it is
     * attached; HomeFragment removes the pending callback in onStop and onDestroyView.
     */
    final HomeFragment homeFragment;

    HomeIconAnimator(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void run() {
        ImageView icon1 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_1);
        ImageView icon2 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_2);
        ImageView icon3 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_3);
        ImageView icon4 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_4);
        /** Make the views visible */
        icon1.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.VISIBLE);
        icon3.setVisibility(View.VISIBLE);
        icon4.setVisibility(View.VISIBLE);
        /** Next, create a DropOut animation for each icon, set its staggered timing, and play it on the icon view */
        YoYo.AnimationComposer animationObject = YoYo.with(Techniques.DropOut);
        animationObject.duration(500);
        animationObject.playOn(icon1);

        animationObject = YoYo.with(Techniques.DropOut);
        animationObject.duration(1000);
        animationObject.playOn(icon2);

        animationObject = YoYo.with(Techniques.DropOut);
        animationObject.duration(1500);
        animationObject.playOn(icon3);

        animationObject = YoYo.with(Techniques.DropOut);
        animationObject.duration(2000);
        animationObject.playOn(icon4);
    }
}
